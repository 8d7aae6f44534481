/*
 * Plain holder for a topic's numeric id and title. Search replies fill it and the topic adapters
 * read it.
 */
package com.jalrivo.free_transportationengineering1.model;

public class TopicModel {

    int id;
    String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
