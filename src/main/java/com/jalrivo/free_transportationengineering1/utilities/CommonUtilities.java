/*
 * Fields sent with every web-service request, and the endpoint. The webservice.url system property
 * can override the endpoint.
 */
package com.jalrivo.free_transportationengineering1.utilities;

public class CommonUtilities {

    public static final String MY_APP_ID = "0";
    public static final String API_KEY = "YOUR_API_KEY";

    public static String serviceUrl() {
        return System.getProperty("webservice.url", "https://api.example/webservices/rest.php?");
    }
}
