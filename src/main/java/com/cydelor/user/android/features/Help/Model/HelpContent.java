/*
 * Holds one help question with its answer, optional video and count. Firebase fills it through the
 * no-argument constructor, and two screen-only flags sit beside the stored fields.
 */
package com.cydelor.user.android.features.Help.Model;

import com.google.firebase.database.Exclude;

/**
 * A question of a help topic as Firebase holds it; expanded and counter are the screen's own.
 */
public class HelpContent {
    private String question;
    private String answer;
    private String video;
    private int count;
    private boolean expanded;
    private boolean counter;

    /**
     * Firebase needs this no-argument constructor to create the object before it fills the fields.
     */
    public HelpContent() {
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public String getVideo() {
        return video;
    }

    public int getCount() {
        return count;
    }

    /**
     * Both accessors are excluded, so expanded stays out of Firebase reads and writes and starts
     * false.
     */
    @Exclude
    public boolean isExpanded() {
        return expanded;
    }

    @Exclude
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * counter starts false here, unlike HelpBasic's counter, which starts true.
     */
    @Exclude
    public boolean isCounter() {
        return counter;
    }

    @Exclude
    public void setCounter(boolean counter) {
        this.counter = counter;
    }
}
