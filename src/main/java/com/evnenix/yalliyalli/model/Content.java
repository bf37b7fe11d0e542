/*
 * Holds one content item as Gson reads it from JSON, including its owning Channel as a nested
 * object. Only six of the fourteen fields have getters. The others, such as contentLocation,
 * sourceUrl and orderBy, are read only by equals, hashCode and toString. Those three methods cover
 * all fourteen fields, so two items differ if any one of them differs, including the nested
 * channel and the isLike flag.
 */
package com.evnenix.yalliyalli.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class Content {
    @SerializedName(
            value = "content_id"
    )
    private int contentId;
    @SerializedName(
            value = "content_location"
    )
    private String contentLocation;
    @SerializedName(
            value = "content_mime_type"
    )
    private String contentMimeType;
    @SerializedName(
            value = "image_location"
    )
    private String imageLocation;
    @SerializedName(
            value = "image_mime_type"
    )
    private String imageMimeType;
    @SerializedName(
            value = "source_url"
    )
    private String sourceUrl;
    /**
     * like_count and view_count are kept as strings, so equality compares their text: "10" and
     * "010" are different values.
     */
    @SerializedName(
            value = "like_count"
    )
    private String likeCount;
    @SerializedName(
            value = "view_count"
    )
    private String viewCount;
    @SerializedName(
            value = "order_by"
    )
    private String orderBy;
    @SerializedName(
            value = "tags"
    )
    private String tags;
    @SerializedName(
            value = "content"
    )
    private String content;
    @SerializedName(
            value = "content_trans"
    )
    private String contentTrans;
    /**
     * isLike is a primitive, so a missing is_like key leaves it false.
     */
    @SerializedName(
            value = "is_like"
    )
    private boolean isLike;
    /**
     * The nested channel is compared and hashed through Channel.equals and Channel.hashCode. A
     * change in any of its eight fields, such as follow_count, therefore makes two otherwise
     * identical items unequal.
     */
    @SerializedName(
            value = "channel"
    )
    private Channel channel;

    public final int getContentId() {
        return this.contentId;
    }

    public final String getTags() {
        return this.tags;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getContentTrans() {
        return this.contentTrans;
    }

    public final String getImageLocation() {
        return this.imageLocation;
    }

    public final Channel getChannel() {
        return this.channel;
    }

    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof Content) {
                Content that = (Content)other;
                // Fields are checked left to right and && stops at the first difference, so the
                // nested channel comparison runs only when every other field matches.
                if(this.contentId == that.contentId && Intrinsics.areEqual(this.contentLocation, that.contentLocation) && Intrinsics.areEqual(this.contentMimeType, that.contentMimeType) && Intrinsics.areEqual(this.imageLocation, that.imageLocation) && Intrinsics.areEqual(this.imageMimeType, that.imageMimeType) && Intrinsics.areEqual(this.sourceUrl, that.sourceUrl) && Intrinsics.areEqual(this.likeCount, that.likeCount) && Intrinsics.areEqual(this.viewCount, that.viewCount) && Intrinsics.areEqual(this.orderBy, that.orderBy) && Intrinsics.areEqual(this.tags, that.tags) && Intrinsics.areEqual(this.content, that.content) && Intrinsics.areEqual(this.contentTrans, that.contentTrans) && this.isLike == that.isLike && Intrinsics.areEqual(this.channel, that.channel)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Uses the same scheme as Channel.hashCode: fields go in declaration order, and each step
        // adds a field's hash (0 for null or false) and multiplies by 31, letting int overflow
        // wrap. The last field, channel, is added without a final multiply.
        int result = this.contentId * 31;
        result = (result + (this.contentLocation != null ? this.contentLocation.hashCode() : 0)) * 31;
        result = (result + (this.contentMimeType != null ? this.contentMimeType.hashCode() : 0)) * 31;
        result = (result + (this.imageLocation != null ? this.imageLocation.hashCode() : 0)) * 31;
        result = (result + (this.imageMimeType != null ? this.imageMimeType.hashCode() : 0)) * 31;
        result = (result + (this.sourceUrl != null ? this.sourceUrl.hashCode() : 0)) * 31;
        result = (result + (this.likeCount != null ? this.likeCount.hashCode() : 0)) * 31;
        result = (result + (this.viewCount != null ? this.viewCount.hashCode() : 0)) * 31;
        result = (result + (this.orderBy != null ? this.orderBy.hashCode() : 0)) * 31;
        result = (result + (this.tags != null ? this.tags.hashCode() : 0)) * 31;
        result = (result + (this.content != null ? this.content.hashCode() : 0)) * 31;
        result = (result + (this.contentTrans != null ? this.contentTrans.hashCode() : 0)) * 31;
        result = (result + (this.isLike ? 1 : 0)) * 31;
        return result + (this.channel != null ? this.channel.hashCode() : 0);
    }

    public String toString() {
        // orderBy is printed under the label orderNy.
        return "Content(contentId=" + this.contentId + ", contentLocation=" + this.contentLocation + ", contentMimeType=" + this.contentMimeType + ", imageLocation=" + this.imageLocation + ", imageMimeType=" + this.imageMimeType + ", sourceUrl=" + this.sourceUrl + ", likeCount=" + this.likeCount + ", viewCount=" + this.viewCount + ", orderNy=" + this.orderBy + ", tags=" + this.tags + ", content=" + this.content + ", contentTrans=" + this.contentTrans + ", isLike=" + this.isLike + ", channel=" + this.channel + ")";
    }
}
