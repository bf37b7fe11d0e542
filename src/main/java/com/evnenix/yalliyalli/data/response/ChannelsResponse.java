/*
 * Gson fills this holder from one page of channels. FollowingFragment reads its list to build the
 * followed-channels strip, and treats a null list the same as an empty one. The page count and
 * page size appear only in toString, equals and hashCode.
 */
package com.evnenix.yalliyalli.data.response;

import com.evnenix.yalliyalli.model.Channel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelsResponse {
    @SerializedName("list")
    private List<Channel> list;
    @SerializedName("page_count")
    private int pageCount;
    @SerializedName("page_size")
    private int pageSize;
    @SerializedName("total")
    private int total;

    public final List<Channel> getList() {
        return this.list;
    }

    public final int getTotal() {
        return this.total;
    }

    public String toString() {
        return "ChannelsResponse(total=" + this.total + ", pageCount=" + this.pageCount + ", pageSize=" + this.pageSize + ", list=" + this.list + ")";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChannelsResponse)) {
            return false;
        }
        ChannelsResponse channelsResponse = (ChannelsResponse) obj;
        // Two responses are equal when all three counts match and their lists are equal or both
        // null.
        return this.total == channelsResponse.total && this.pageCount == channelsResponse.pageCount && this.pageSize == channelsResponse.pageSize && Intrinsics.areEqual(this.list, channelsResponse.list);
    }

    public int hashCode() {
        // For example, total 2, pageCount 1 and pageSize 2 give ((2*31+1)*31+2)*31 = 60605, before
        // the list's hash is added.
        int result = ((((this.total * 31) + this.pageCount) * 31) + this.pageSize) * 31;
        List<Channel> list2 = this.list;
        return result + (list2 != null ? list2.hashCode() : 0);
    }
}
