/*
 * Gson fills this holder from one page of topics, matching each field to its serialized name: the
 * Topic list, total, page count and page size. Callers read only the list and the total; all four
 * fields decide toString, equals and hashCode.
 */
package com.evnenix.yalliyalli.data.response;

import com.evnenix.yalliyalli.model.Topic;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelTopicsResponse {
    @SerializedName("list")
    private List<Topic> list;
    @SerializedName("page_count")
    private int pageCount;
    @SerializedName("page_size")
    private int pageSize;
    @SerializedName("total")
    private int total;

    public final List<Topic> getList() {
        return this.list;
    }

    public final int getTotal() {
        return this.total;
    }

    public String toString() {
        return "ChannelTopicsResponse(total=" + this.total + ", pageCount=" + this.pageCount + ", pageSize=" + this.pageSize + ", list=" + this.list + ")";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChannelTopicsResponse)) {
            return false;
        }
        ChannelTopicsResponse channelTopicsResponse = (ChannelTopicsResponse) obj;
        // The int counts are compared first, and the lists last through Intrinsics.areEqual, which
        // also accepts two nulls.
        return this.total == channelTopicsResponse.total && this.pageCount == channelTopicsResponse.pageCount && this.pageSize == channelTopicsResponse.pageSize && Intrinsics.areEqual(this.list, channelTopicsResponse.list);
    }

    public int hashCode() {
        // For example, total 0, pageCount 0 and pageSize 20 give ((0*31+0)*31+20)*31 = 620, and
        // that stays 620 when the list is null.
        int result = ((((this.total * 31) + this.pageCount) * 31) + this.pageSize) * 31;
        List<Topic> list2 = this.list;
        return result + (list2 != null ? list2.hashCode() : 0);
    }
}
