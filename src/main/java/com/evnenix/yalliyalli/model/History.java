/*
 * Groups content items under a view date and a like date, as Gson reads them from JSON. The dates
 * stay strings rather than parsed types. equals, hashCode and toString cover all three fields.
 */
package com.evnenix.yalliyalli.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class History {
    @SerializedName(
            value = "view_date"
    )
    private String viewDate;
    @SerializedName(
            value = "like_date"
    )
    private String likeDate;
    /**
     * The list is compared in order with Content.equals on each element, so reordering the same
     * items changes equality.
     */
    @SerializedName(
            value = "contents"
    )
    private List<Content> contents;

    public final String getViewDate() {
        return this.viewDate;
    }

    public final String getLikeDate() {
        return this.likeDate;
    }

    public final List<Content> getContents() {
        return this.contents;
    }

    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof History) {
                History that = (History)other;
                if(Intrinsics.areEqual(this.viewDate, that.viewDate) && Intrinsics.areEqual(this.likeDate, that.likeDate) && Intrinsics.areEqual(this.contents, that.contents)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // The hash starts from viewDate rather than an int id, with null counting as 0, so all
        // three fields null give a hash of 0.
        int result = (this.viewDate != null ? this.viewDate.hashCode() : 0) * 31;
        result = (result + (this.likeDate != null ? this.likeDate.hashCode() : 0)) * 31;
        return result + (this.contents != null ? this.contents.hashCode() : 0);
    }

    public String toString() {
        return "History(viewDate=" + this.viewDate + ", likeDate=" + this.likeDate + ", contents=" + this.contents + ")";
    }
}
