/*
 * Shows the topics that match the query extra. First it adds the query to the keyword history in
 * AppDefaults, unless it is already there. Then it posts the query to the web service through
 * Volley. The reply's Response array becomes TopicModel items in a TopicAdapter, whose taps open
 * the reminder editor. An empty result shows the no_topic text, and a network error shows a toast.
 */
package com.jalrivo.free_transportationengineering1.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.jalrivo.free_transportationengineering1.R;
import com.jalrivo.free_transportationengineering1.adapter.TopicAdapter;
import com.jalrivo.free_transportationengineering1.model.TopicModel;
import com.jalrivo.free_transportationengineering1.utilities.AppDefaults;
import com.jalrivo.free_transportationengineering1.utilities.CommonUtilities;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SearchResultActivity extends AppCompatActivity {

    RecyclerView topicList;
    TextView noTopic;
    /**
     * Filled only by the response callback, which Volley delivers on the main thread.
     */
    ArrayList<TopicModel> mtopicList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        final String query = getIntent().getStringExtra("query");
        topicList = (RecyclerView) findViewById(R.id.topic_list);
        topicList.setLayoutManager(new LinearLayoutManager(this));
        noTopic = (TextView) findViewById(R.id.no_topic);

        String[] keywords = AppDefaults.loadArray("KeywordArray", this);
        // New queries go at the end, so the history keeps search order. With {traffic} saved,
        // searching bridge saves {traffic, bridge}. Searching traffic again saves nothing.
        if (!Arrays.asList(keywords).contains(query)) {
            keywords = Arrays.copyOf(keywords, keywords.length + 1);
            keywords[keywords.length - 1] = query;
            AppDefaults.saveArray(keywords, "KeywordArray", this);
        }

        // serviceUrl is read for each request, so a change to the webservice.url property takes
        // effect on the next search.
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.POST, CommonUtilities.serviceUrl(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            // A parse failure stops the loop but keeps the topics already added.
                            // If the second item had no id, only the first would be listed.
                            JSONArray topics = new JSONObject(s).getJSONArray("Response");
                            for (int i = 0; i < topics.length(); i++) {
                                TopicModel topic = new TopicModel();
                                topic.setId(topics.getJSONObject(i).getInt("id"));
                                topic.setTitle(topics.getJSONObject(i).getString("title"));
                                mtopicList.add(topic);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Zero results, or a failure on the first item, leave the list empty and
                        // show the no-topic text.
                        if (mtopicList.isEmpty()) {
                            noTopic.setVisibility(View.VISIBLE);
                        } else {
                            topicList.setAdapter(new TopicAdapter(mtopicList, SearchResultActivity.this));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On this path neither the list nor the no-topic text is shown, only the toast.
                Toast.makeText(SearchResultActivity.this, "Could not reach the server", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("subId", CommonUtilities.MY_APP_ID);
                params.put("api_key", CommonUtilities.API_KEY);
                params.put("method", "search");
                params.put("query", query);
                return params;
            }
        });
    }
}
