/*
 * Topic list whose row tap runs a new search for the tapped title, instead of opening the reminder
 * editor.
 */
package com.jalrivo.free_transportationengineering1.adapter;

import android.content.Context;
import android.content.Intent;

import com.jalrivo.free_transportationengineering1.activity.SearchResultActivity;
import com.jalrivo.free_transportationengineering1.model.TopicModel;

import java.util.ArrayList;

public class SearchedTopicAdapter extends TopicAdapter {

    public SearchedTopicAdapter(ArrayList<TopicModel> topicList, Context context) {
        super(topicList, context);
    }

    /**
     * Overrides the hook TopicAdapter calls on each row click. The title becomes the query extra.
     */
    @Override
    Intent onTopicClick(TopicModel topic) {
        return new Intent(context, SearchResultActivity.class).putExtra("query", topic.getTitle());
    }
}
