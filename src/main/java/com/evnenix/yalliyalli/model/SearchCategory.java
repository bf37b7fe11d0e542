/*
 * Holds one search category label and its int icon, read from and written to the JSON keys
 * "category" and "icon". Instances cannot change after construction and compare by both values.
 */
package com.evnenix.yalliyalli.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class SearchCategory {
    @SerializedName("category")
    private final String category;
    @SerializedName("icon")
    private final int icon;

    /**
     * Throws before any field is set if category is null.
     */
    public SearchCategory(String category, int icon) {
        Intrinsics.checkNotNullParameter(category, "category");
        this.category = category;
        this.icon = icon;
    }

    public final String getCategory() {
        return category;
    }

    public final int getIcon() {
        return icon;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || ((o instanceof SearchCategory) && Intrinsics.areEqual(this.category, ((SearchCategory) o).category) && this.icon == ((SearchCategory) o).icon);
    }

    @Override
    public int hashCode() {
        String str = this.category;
        // Multiplies the category's hash by 31 and adds the icon, so two entries with the same
        // label hash apart by their icon values.
        return ((str != null ? str.hashCode() : 0) * 31) + this.icon;
    }

    @Override
    public String toString() {
        return "SearchCategory(category=" + this.category + ", icon=" + this.icon + ")";
    }
}
