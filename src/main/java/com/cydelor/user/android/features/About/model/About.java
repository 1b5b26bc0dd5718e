/*
 * Holds one About entry; description is fixed once it is constructed, while the topic can be
 * replaced later through setTopic.
 */
package com.cydelor.user.android.features.About.model;

/**
 * One topic of the About screen with its text.
 */
public class About {
    private String description;
    private String topic;

    public About(String description, String topic) {
        this.description = description;
        this.topic = topic;
    }

    public String getDescription() {
        return description;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
