/*
 * Gson fills this holder from one page of channel contents, matching each field to its serialized
 * name: the item list plus the total, page count and page size. Only the list and the total have
 * getters, but all four fields take part in toString, equals and hashCode.
 */
package com.evnenix.yalliyalli.data.response;

import com.evnenix.yalliyalli.model.Content;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelContentsResponse {
    @SerializedName("list")
    private List<Content> list;
    @SerializedName("page_count")
    private int pageCount;
    @SerializedName("page_size")
    private int pageSize;
    @SerializedName("total")
    private int total;

    public final List<Content> getList() {
        return this.list;
    }

    public final int getTotal() {
        return this.total;
    }

    public String toString() {
        return "ChannelContentsResponse(total=" + this.total + ", pageCount=" + this.pageCount + ", pageSize=" + this.pageSize + ", list=" + this.list + ")";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChannelContentsResponse)) {
            return false;
        }
        ChannelContentsResponse channelContentsResponse = (ChannelContentsResponse) obj;
        // Intrinsics.areEqual treats two null lists as equal, so two pages without lists are
        // compared by their counts alone.
        return this.total == channelContentsResponse.total && this.pageCount == channelContentsResponse.pageCount && this.pageSize == channelContentsResponse.pageSize && Intrinsics.areEqual(this.list, channelContentsResponse.list);
    }

    public int hashCode() {
        // Folds the counts with 31. For example, total 3, pageCount 1 and pageSize 10 give
        // ((3*31+1)*31+10)*31 = 90644, and a null list adds 0.
        int result = ((((this.total * 31) + this.pageCount) * 31) + this.pageSize) * 31;
        List<Content> list2 = this.list;
        return result + (list2 != null ? list2.hashCode() : 0);
    }
}
