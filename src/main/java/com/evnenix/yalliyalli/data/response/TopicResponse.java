/*
 * Gson fills this holder with one topic's name and a page of its Content items, together with the
 * total, page count and page size. Getters cover only the topic and the contents. toString prints
 * the contents under the label "list", even though the JSON key is "contents".
 */
package com.evnenix.yalliyalli.data.response;

import com.evnenix.yalliyalli.model.Content;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TopicResponse {
    @SerializedName("contents")
    private List<Content> contents;
    @SerializedName("page_count")
    private int pageCount;
    @SerializedName("page_size")
    private int pageSize;
    @SerializedName("topic")
    private String topic;
    @SerializedName("total")
    private int total;

    public final List<Content> getContents() {
        return this.contents;
    }

    public final String getTopic() {
        return this.topic;
    }

    public String toString() {
        return "TopicResponse(topic=" + this.topic + ", total=" + this.total + ", pageCount=" + this.pageCount + ", pageSize=" + this.pageSize + ", list=" + this.contents + ")";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TopicResponse)) {
            return false;
        }
        TopicResponse topicResponse = (TopicResponse) obj;
        // The topic string is compared first, and a null topic equals only another null topic.
        return Intrinsics.areEqual(this.topic, topicResponse.topic) && this.total == topicResponse.total && this.pageCount == topicResponse.pageCount && this.pageSize == topicResponse.pageSize && Intrinsics.areEqual(this.contents, topicResponse.contents);
    }

    public int hashCode() {
        String topic2 = this.topic;
        // The topic's hash comes first, and a null topic counts as 0. For example, topic null,
        // total 1, pageCount 1 and pageSize 10 give (((0*31+1)*31+1)*31+10)*31 = 31062.
        int result = (((((((topic2 != null ? topic2.hashCode() : 0) * 31) + this.total) * 31) + this.pageCount) * 31) + this.pageSize) * 31;
        List<Content> list = this.contents;
        return result + (list != null ? list.hashCode() : 0);
    }
}
