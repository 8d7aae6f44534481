// Stand-in for the app's web service (rest.php), which can't be reached here, on 127.0.0.1.
package com.jalrivo.free_transportationengineering1;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.*;

public class WebServiceStub implements HttpHandler {

    static final String[] CATALOGUE = {"Traffic Flow", "Traffic Signal Design", "Pavement Design",
            "Highway Geometric Design", "Traffic Volume Studies", "Railway Engineering"};

    final Set<String> searched = new LinkedHashSet<>();
    HttpServer server;

    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/webservices/rest.php", this);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/webservices/rest.php?";
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : new Scanner(exchange.getRequestBody()).nextLine().split("&")) {
            String[] field = pair.split("=", 2);
            params.put(field[0], URLDecoder.decode(field[1], "UTF-8"));
        }
        List<String> rows = new ArrayList<>();
        String query = params.get("query");
        if ("search".equals(params.get("method"))) {
            searched.add(query);
            for (int id = 1; id <= CATALOGUE.length; id++) {
                if (CATALOGUE[id - 1].toLowerCase().contains(query.toLowerCase())) {
                    rows.add("{\"id\":" + id + ",\"title\":" + JSONObject.quote(CATALOGUE[id - 1]) + "}");
                }
            }
        } else if ("searchedResult".equals(params.get("method"))) {
            for (String earlier : searched) {
                rows.add("{\"query\":" + JSONObject.quote(earlier) + "}");
            }
        }
        byte[] answer = ("{\"ResponseCode\":" + (rows.isEmpty() ? 202 : 200) + ",\"Response\":["
                + String.join(",", rows) + "]}").getBytes("UTF-8");
        exchange.sendResponseHeaders(200, answer.length);
        exchange.getResponseBody().write(answer);
        exchange.close();
    }
}
