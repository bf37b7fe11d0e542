/*
 * Holds one topic as mapped from JSON: its id, title, ordering value and a list of Content
 * entries. Equality and hashing cover all four fields, so two topics are equal only when their
 * content lists are equal element by element.
 */
package com.evnenix.yalliyalli.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class Topic {
    @SerializedName("topic_id")
    private int topicId;

    @SerializedName("topic")
    private String topic;

    /**
     * Has no getter but still takes part in equals, hashCode and toString.
     */
    @SerializedName("order_by")
    private int orderBy;

    @SerializedName("contents")
    private List<Content> contents;


    public final List<Content> getContents() {
        return contents;
    }

    public final String getTopic() {
        return topic;
    }

    public final int getTopicId() {
        return topicId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return other instanceof Topic && topicId == ((Topic) other).topicId && Intrinsics.areEqual(topic, ((Topic) other).topic) && orderBy == ((Topic) other).orderBy && Intrinsics.areEqual(contents, ((Topic) other).contents);
        }
    }

    @Override
    public int hashCode() {
        // For topicId 1, a null topic, orderBy 2 and null contents this gives ((31 + 0) * 31 + 2)
        // * 31 + 0 = 29853.
        return (((topicId * 31 + (topic != null ? topic.hashCode() : 0)) * 31 + orderBy)) * 31 + (contents != null ? contents.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Topic(topicId=" + topicId + ", topic=" + topic + ", orderBy=" + orderBy +  ", contents=" + contents + ")";
    }
}
