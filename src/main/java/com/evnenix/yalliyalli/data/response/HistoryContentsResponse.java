/*
 * Gson fills this holder from one page of History entries, together with the total, page count and
 * page size. Only the list has a getter; the three counts can be read only through toString,
 * equals and hashCode.
 */
package com.evnenix.yalliyalli.data.response;

import com.evnenix.yalliyalli.model.History;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryContentsResponse {
    @SerializedName("list")
    private List<History> list;
    @SerializedName("page_count")
    private int pageCount;
    @SerializedName("page_size")
    private int pageSize;
    @SerializedName("total")
    private int total;

    public final List<History> getList() {
        return this.list;
    }

    public String toString() {
        return "HistoryContentsResponse(total=" + this.total + ", pageCount=" + this.pageCount + ", pageSize=" + this.pageSize + ", list=" + this.list + ")";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HistoryContentsResponse)) {
            return false;
        }
        HistoryContentsResponse historyContentsResponse = (HistoryContentsResponse) obj;
        // The counts are compared first, so the list comparison runs only when the counts already
        // match.
        return this.total == historyContentsResponse.total && this.pageCount == historyContentsResponse.pageCount && this.pageSize == historyContentsResponse.pageSize && Intrinsics.areEqual(this.list, historyContentsResponse.list);
    }

    public int hashCode() {
        // For example, total 1, pageCount 1 and pageSize 1 give ((1*31+1)*31+1)*31 = 30783, and a
        // null list adds 0.
        int result = ((((this.total * 31) + this.pageCount) * 31) + this.pageSize) * 31;
        List<History> list2 = this.list;
        return result + (list2 != null ? list2.hashCode() : 0);
    }
}
