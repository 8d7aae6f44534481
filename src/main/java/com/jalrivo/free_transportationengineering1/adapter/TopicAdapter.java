/*
 * RecyclerView adapter that shows each TopicModel title in a list_item row. A tap starts the
 * intent that onTopicClick builds, and subclasses override that method to change the target.
 */
package com.jalrivo.free_transportationengineering1.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrivo.free_transportationengineering1.R;
import com.jalrivo.free_transportationengineering1.activity.EditNotification;
import com.jalrivo.free_transportationengineering1.model.TopicModel;

import java.util.ArrayList;

public class TopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<TopicModel> topicList;
    Context context;

    public TopicAdapter(ArrayList<TopicModel> topicList, Context context) {
        this.topicList = topicList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. Binding casts
        // the inflated root to TextView, so list_item's root must be a TextView.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TopicModel topic = topicList.get(position);
        ((TextView) holder.itemView).setText(topic.getTitle());
        // The listener is set again on every bind, so a recycled row opens the topic it shows now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(onTopicClick(topic));
            }
        });
    }

    /**
     * By default a tap opens the reminder editor. The topic id doubles as request_code, so each
     * topic has one alarm slot and editing it again replaces the old alarm.
     */
    Intent onTopicClick(TopicModel topic) {
        return new Intent(context, EditNotification.class).putExtra("topic_id", topic.getId())
                .putExtra("topic_name", topic.getTitle()).putExtra("request_code", topic.getId());
    }

    @Override
    public int getItemCount() {
        return topicList.size();
    }
}
