/*
 * Holds a help topic as the parent row of an expandable list; getChildList hands its questions to
 * the adapter. topic, description, count and the question list are fixed by the constructor, and
 * only counter changes later.
 */
package com.cydelor.user.android.features.Help.Model;

import com.bignerdranch.expandablerecyclerview.model.Parent;

import java.util.List;

/**
 * A help topic with its questions. counter stays true until the topic's first opening is counted.
 */
public class HelpBasic implements Parent<HelpContent> {
    private String topic;
    private String description;
    private int count;
    private List<HelpContent> helpContent;
    /**
     * Starts as true for every new topic, so a newly loaded list counts each topic's first opening
     * again.
     */
    private boolean counter = true;

    public HelpBasic(String topic, String description, int count, List<HelpContent> helpContent) {
        this.topic = topic;
        this.description = description;
        this.count = count;
        this.helpContent = helpContent;
    }

    public String getTopic() {
        return topic;
    }

    public String getDescription() {
        return description;
    }

    public int getCount() {
        return count;
    }

    public List<HelpContent> getHelpContent() {
        return helpContent;
    }

    public boolean isCounter() {
        return counter;
    }

    public void setCounter(boolean counter) {
        this.counter = counter;
    }

    /**
     * Returns the same list that getHelpContent returns, so changes to it show up in both.
     */
    @Override
    public List<HelpContent> getChildList() {
        return helpContent;
    }

    /**
     * Every topic starts collapsed.
     */
    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }
}
