/*
 * Holds the full record of one content item as Gson reads it from JSON: the Content fields plus
 * its sentences, topic and category ids, and a video source map. Getters expose nine of the
 * fifteen fields, while equals, hashCode and toString use all fifteen. The nested Channel, the
 * sentence list and the map are compared through their own equals.
 */
package com.evnenix.yalliyalli.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

public final class ContentDetail {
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
    @SerializedName(
            value = "like_count"
    )
    private String likeCount;
    @SerializedName(
            value = "is_like"
    )
    private boolean isLike;
    @SerializedName(
            value = "view_count"
    )
    private String viewCount;
    @SerializedName(
            value = "channel"
    )
    private Channel channel;
    /**
     * The list stays null when the key is absent. List equality is order-sensitive and uses each
     * element's equals, so the same sentences in another order make two details unequal.
     */
    @SerializedName(
            value = "sentences"
    )
    private List<Sentence> sentences;
    /**
     * topicId and categoryId are ints, so a missing key reads as 0 and cannot be told apart from
     * an id of 0.
     */
    @SerializedName(
            value = "topic_id"
    )
    private int topicId;
    @SerializedName(
            value = "category_id"
    )
    private int categoryId;
    /**
     * The flag and the map are parsed independently, and nothing here ties is_video_source being
     * true to video_source being non-null.
     */
    @SerializedName(
            value = "is_video_source"
    )
    private boolean isVideoSource;
    /**
     * Keys and values are both strings as delivered in the JSON object, and Map equality ignores
     * entry order.
     */
    @SerializedName(
            value = "video_source"
    )
    private Map<String, String> videoSource;

    public final String getContentLocation() {
        return this.contentLocation;
    }

    public final String getLikeCount() {
        return this.likeCount;
    }

    /**
     * The getter for isLike is named isLike(), as is isVideoSource(), unlike the getX form used
     * for the other fields.
     */
    public final boolean isLike() {
        return this.isLike;
    }

    public final Channel getChannel() {
        return this.channel;
    }

    public final List<Sentence> getSentences() {
        return this.sentences;
    }

    public final int getTopicId() {
        return this.topicId;
    }

    public final int getCategoryId() {
        return this.categoryId;
    }

    public final boolean isVideoSource() {
        return this.isVideoSource;
    }

    /**
     * Returns the stored map itself, so changes a caller makes to it show up in this object's
     * equals and hashCode.
     */
    public final Map<String, String> getVideoSource() {
        return this.videoSource;
    }

    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof ContentDetail) {
                ContentDetail that = (ContentDetail)other;
                // Primitive fields are compared with ==, and object fields through areEqual, which
                // accepts two nulls as equal.
                if(this.contentId == that.contentId && Intrinsics.areEqual(this.contentLocation, that.contentLocation) && Intrinsics.areEqual(this.contentMimeType, that.contentMimeType) && Intrinsics.areEqual(this.imageLocation, that.imageLocation) && Intrinsics.areEqual(this.imageMimeType, that.imageMimeType) && Intrinsics.areEqual(this.sourceUrl, that.sourceUrl) && Intrinsics.areEqual(this.likeCount, that.likeCount) && this.isLike == that.isLike && Intrinsics.areEqual(this.viewCount, that.viewCount) && Intrinsics.areEqual(this.channel, that.channel) && Intrinsics.areEqual(this.sentences, that.sentences) && this.topicId == that.topicId && this.categoryId == that.categoryId && this.isVideoSource == that.isVideoSource && Intrinsics.areEqual(this.videoSource, that.videoSource)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        int result = this.contentId * 31;
        result = (result + (this.contentLocation != null ? this.contentLocation.hashCode() : 0)) * 31;
        result = (result + (this.contentMimeType != null ? this.contentMimeType.hashCode() : 0)) * 31;
        result = (result + (this.imageLocation != null ? this.imageLocation.hashCode() : 0)) * 31;
        result = (result + (this.imageMimeType != null ? this.imageMimeType.hashCode() : 0)) * 31;
        result = (result + (this.sourceUrl != null ? this.sourceUrl.hashCode() : 0)) * 31;
        result = (result + (this.likeCount != null ? this.likeCount.hashCode() : 0)) * 31;
        result = (result + (this.isLike ? 1 : 0)) * 31;
        result = (result + (this.viewCount != null ? this.viewCount.hashCode() : 0)) * 31;
        result = (result + (this.channel != null ? this.channel.hashCode() : 0)) * 31;
        result = (result + (this.sentences != null ? this.sentences.hashCode() : 0)) * 31;
        // The int ids are added directly rather than through a hash; for example, topicId 3 adds 3
        // before the multiply by 31.
        result = (result + this.topicId) * 31;
        result = (result + this.categoryId) * 31;
        result = (result + (this.isVideoSource ? 1 : 0)) * 31;
        return result + (this.videoSource != null ? this.videoSource.hashCode() : 0);
    }

    public String toString() {
        // viewCount is printed under the label view_Count.
        return "ContentDetail(contentId=" + this.contentId + ", contentLocation=" + this.contentLocation + ", contentMimeType=" + this.contentMimeType + ", imageLocation=" + this.imageLocation + ", imageMimeType=" + this.imageMimeType + ", sourceUrl=" + this.sourceUrl + ", likeCount=" + this.likeCount + ", isLike=" + this.isLike + ", view_Count=" + this.viewCount + ", channel=" + this.channel + ", sentences=" + this.sentences + ", topicId=" + this.topicId + ", categoryId=" + this.categoryId + ", isVideoSource=" + this.isVideoSource + ", videoSource=" + this.videoSource + ")";
    }
}
