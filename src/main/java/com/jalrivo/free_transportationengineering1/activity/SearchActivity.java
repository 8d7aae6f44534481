/*
 * Search screen. An autocomplete box suggests keywords saved in shared preferences, and a list
 * below it shows searched topics fetched from the web service. Pressing Enter, tapping a
 * suggestion or tapping the box's right-hand icon all go through submit. submit hides the
 * keyboard, rejects an empty query, checks connectivity and opens SearchResultActivity with the
 * query. The topic list is loaded once in onCreate by a Volley POST whose JSON reply fills
 * mtopicList and, when it is non-empty, a SearchedTopicAdapter.
 */
package com.jalrivo.free_transportationengineering1.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.jalrivo.free_transportationengineering1.R;
import com.jalrivo.free_transportationengineering1.adapter.SearchedTopicAdapter;
import com.jalrivo.free_transportationengineering1.adapter.TopicAdapter;
import com.jalrivo.free_transportationengineering1.model.TopicModel;
import com.jalrivo.free_transportationengineering1.services.MyApplication;
import com.jalrivo.free_transportationengineering1.utilities.AdManager;
import com.jalrivo.free_transportationengineering1.utilities.AppDefaults;
import com.jalrivo.free_transportationengineering1.utilities.CommonUtilities;
import com.jalrivo.free_transportationengineering1.utilities.InternetConnection;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BannerActivity {

    RecyclerView SearchedList;
    ArrayAdapter<String> adapter;
    /**
     * Suggestion source for the autocomplete box. It starts empty and is replaced by the array
     * loaded from preferences under the keywordArray key.
     */
    String[] Keyword = new String[0];
    String keywordArray = "KeywordArray";
    AutoCompleteTextView search;
    RelativeLayout list_layout;
    TextView noText,searchHeading;
    String Searched_topic;
    ArrayList<TopicModel> mtopicList;
    TopicAdapter mAdapter;
    SearchedTopicAdapter mSearchedAdapter;
    Tracker mTracker;
    String url;
    ProgressBar topic_progressBar;
    /**
     * ResponseCode from the service reply: 202 shows the no-data text, and 200 fills the topic
     * list.
     */
    public int TOPIC_RESPONSE_CODE;
    String[] topics = new String[0];
    /**
     * Set to true only after a 200 reply with at least one topic, which is also when
     * mSearchedAdapter is created, so the adapter is attached only once it exists.
     */
    Boolean status = false;


    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        //BOTTOM BANNER
        setupAdAtBottom();

        //  Interstitial Ad which could be pre-cached
        InterstitialAd interstitial = AdManager.getAd();
        if (interstitial != null) {
            interstitial.show();
        }
        //  Create the interstitial ad object.
        new AdManager(this, "ca-app-pub-0000000000000000/0000000000").createAd();

        //Initialize url
        url = CommonUtilities.serviceUrl();
        //GOOGLE ANALYTICS
        mTracker = ((MyApplication) getApplication()).getTracker(MyApplication.TrackerName.APP_TRACKER);
        mTracker.setScreenName(getResources().getString(R.string.app_name) + ": search Activity ");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        //Load keywords
        if (!isFirstTime()) {
            // isFirstTime returns the stored flag before setting it, so this load runs only on the
            // very first launch, while the flag is still false.
            Keyword = AppDefaults.loadArray(keywordArray, this);
        }


        // Keeps the soft keyboard hidden when the screen opens, even though the search box can
        // take focus.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        search = (AutoCompleteTextView) findViewById(R.id.searchbox);
        topic_progressBar = (ProgressBar) findViewById(R.id.notes_progressBar);

        noText = (TextView) findViewById(R.id.noData);
        list_layout = (RelativeLayout) findViewById(R.id.listLayout);
        searchHeading = (TextView) findViewById(R.id.notes_heading_text);
        SearchedList = (RecyclerView) findViewById(R.id.searched_list);
        mtopicList = new ArrayList<>();

        SearchedList.setFocusable(false);

        // The request is asynchronous, so the layout manager set next is in place before any reply
        // arrives; the adapter itself is attached in onResponse.
        sendSearchedRequest();
        SearchedList.setLayoutManager(new GridLayoutManager(this, 1));

        // Loaded again unconditionally, so the suggestion adapter below always uses the saved
        // array whatever the first-run branch did.
        Keyword = AppDefaults.loadArray(keywordArray, this);

        adapter = new ArrayAdapter<String>
                (this, R.layout.list_item, R.id.product_name, Keyword);

        // AutoCompleteTextView applies a threshold of 1 for any value at or below 0, so
        // suggestions appear after the first typed character.
        search.setThreshold(0);
        search.setAdapter(adapter);
        search.setTextColor(Color.BLUE);
        topic_progressBar.setVisibility(View.VISIBLE);
        topic_progressBar.setProgress(4);

        search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                search.setThreshold(0);
                search.setAdapter(adapter);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //Submit on pressing enter
        search.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_DOWN submits once per Enter press. Returning false lets
                // the key event continue to the view's default handling.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    //GOOGLE ANALYTICS
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Action")
                            .setAction("Keypad Submit(search Activity)")
                            .build());
                    // Perform action on key press

                    submit();

                }
                return false;
            }
        });

        search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Action")
                        .setAction("Suggesstion Submit(search Activity)")
                        .build());
                // Picking a suggestion puts its text into the box before this listener runs, so
                // submit reads the chosen keyword.
                submit();
            }
        });

        search.setOnTouchListener(new View.OnTouchListener() {
            // A release counts as a tap on the search icon when its raw x lies within the icon's
            // width of the box's right edge. With getRight() 1000 and a 64-pixel icon, any
            // ACTION_UP at x ≥ 936 submits and is consumed by returning true. Other touches return
            // false so normal editing still works.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // index 2 is the right compound drawable (the search icon)
                if (event.getAction() == MotionEvent.ACTION_UP && event.getRawX() >= (search.getRight() - search.getCompoundDrawables()[2].getBounds().width())) {
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Action")
                            .setAction("search icon Submit (search Activity)")
                            .build());
                    submit();
                    return true;
                }
                return false;
            }
        });


    }


    /**
     * Shared by all three submit triggers. The query is read once and passed to
     * SearchResultActivity as the "query" extra.
     */
    public void submit() {
        View view = this.getCurrentFocus();
        String query = search.getText().toString();

        // getCurrentFocus returns null when no view has focus, so the keyboard is hidden only when
        // there is a focused view to supply the window token.
        if (view != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        // The regex "" matches only the empty string, so an empty box shows the prompt, while a
        // query of only spaces passes through.
        if (query.matches("")) {
            Toast.makeText(SearchActivity.this,
                    "Enter some Topic here", Toast.LENGTH_LONG).show();
        } else {
            if (InternetConnection.checkConnection(SearchActivity.this)) {
                Intent i = new Intent(this, SearchResultActivity.class);
                i.putExtra("query", query);
                startActivity(i);
                noText.setVisibility(View.INVISIBLE);
            } else {
                Toast.makeText(this, "Please connect internet to get search Result", Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Posts the form built in getParams to the service url. Volley delivers the callbacks on the
     * main thread, so the views are updated directly. The progress bar is hidden on any reply,
     * whether or not it parses.
     */
    private void sendSearchedRequest() {
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        if (topic_progressBar.getVisibility() == View.VISIBLE) {
                            topic_progressBar.setProgress(0);
                            topic_progressBar.setVisibility(View.INVISIBLE);
                        }
                        try {
                            JSONObject result = new JSONObject(s);

                            // The Response array is read before ResponseCode, so a reply without
                            // that array goes to the JSONException branch and shows the no-data
                            // text whatever its code.
                            JSONArray SearchedTopics = result.getJSONArray("Response");

                            TOPIC_RESPONSE_CODE = result.getInt("ResponseCode");
                            if (TOPIC_RESPONSE_CODE == 202) {
                                noText.setVisibility(View.VISIBLE);


                            } else if (TOPIC_RESPONSE_CODE == 200) {
                                // Each element's query field becomes the title of a new TopicModel
                                // appended to mtopicList. A reply with three elements adds three
                                // models, and status turns true below.
                                for (int i = 0; i < SearchedTopics.length(); i++) {
                                    String Title = SearchedTopics.getJSONObject(i).getString("query");

                                    TopicModel searchedTopic = new TopicModel();
                                    searchedTopic.setTitle(Title);


                                    mtopicList.add(searchedTopic);

                                    Log.e("Called", Title);
                                }
                                if (SearchedTopics.length() > 0) {
                                    status = true;
                                    mSearchedAdapter = new SearchedTopicAdapter(mtopicList, SearchActivity.this);


                                }
                                if (TOPIC_RESPONSE_CODE != 200) {
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            topic_progressBar.setVisibility(View.INVISIBLE);
                                        }
                                    });


                                }


                            }
                        } catch (JSONException e) {
                            noText.setVisibility(View.VISIBLE);
                            e.printStackTrace();
                        }
                        // When status is false, no adapter is set and the list stays blank. This
                        // covers a 202 reply, an empty array and a parse failure.
                        if (status) {
                            SearchedList.setAdapter(mSearchedAdapter);
                            mSearchedAdapter.notifyDataSetChanged();
                        }

                    }

                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(SearchActivity.this, volleyError.getMessage(), Toast.LENGTH_SHORT).show();

            }
        }) {
            // Sent as POST form fields: the app id, the API key and the method name that asks the
            // service for searched results.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("subId", CommonUtilities.MY_APP_ID);
                params.put("api_key", CommonUtilities.API_KEY);
                params.put("method", "searchedResult");

                return params;
            }
        };
        Volley.newRequestQueue(this).add(request);
    }

    /**
     * Returns the RunBefore flag as it was before this call and sets it to true if it was false.
     * So the first launch gets false, and every later launch gets true.
     */
    boolean isFirstTime() {
        SharedPreferences preferences =
                getSharedPreferences(AppDefaults.sharedPrefrence, Context.MODE_PRIVATE);
        boolean ranBefore = preferences.getBoolean("RunBefore", false);
        if (!ranBefore) {
            // first time
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("RunBefore", true);
            editor.apply();
        }
        return ranBefore;
    }

    /**
     * Click handler for the layout's back control: queues a new interstitial, then closes the
     * screen.
     */
    public void back(View v) {
        new AdManager(this, "ca-app-pub-0000000000000000/0000000000").createAd();
        finish();
    }


}
