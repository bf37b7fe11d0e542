/*
 * Holds one channel as Gson reads it from JSON, with each field bound to its snake_case key
 * through @SerializedName. Values are readable only through getters. equals, hashCode and toString
 * all cover the same eight fields, so two channels with identical data compare equal and hash
 * alike.
 */
package com.evnenix.yalliyalli.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class Channel {
    @SerializedName(
            value = "channel_id"
    )
    private int channelId;
    @SerializedName(
            value = "image_location"
    )
    private String imageLocation;
    @SerializedName(
            value = "channel"
    )
    private String channel;
    @SerializedName(
            value = "channel_desc"
    )
    private String description;
    @SerializedName(
            value = "follow"
    )
    private boolean follow;
    /**
     * The three counts are Integer, not int, so a key missing from the JSON leaves them null,
     * while channelId and follow fall back to 0 and false.
     */
    @SerializedName(
            value = "follow_count"
    )
    private Integer followCount;
    @SerializedName(
            value = "topic_count"
    )
    private Integer topicCount;
    @SerializedName(
            value = "content_count"
    )
    private Integer contentCount;

    public final int getChannelId() {
        return this.channelId;
    }

    public final String getImageLocation() {
        return this.imageLocation;
    }

    public final String getChannel() {
        return this.channel;
    }

    public final String getDescription() {
        return this.description;
    }

    public final boolean getFollow() {
        return this.follow;
    }

    public final Integer getFollowCount() {
        return this.followCount;
    }

    public final Integer getTopicCount() {
        return this.topicCount;
    }

    public final Integer getContentCount() {
        return this.contentCount;
    }

    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof Channel) {
                Channel that = (Channel)other;
                // Intrinsics.areEqual compares with equals and treats two nulls as equal, so a
                // channel with a null description still matches another channel whose description
                // is null.
                if(this.channelId == that.channelId && Intrinsics.areEqual(this.imageLocation, that.imageLocation) && Intrinsics.areEqual(this.channel, that.channel) && Intrinsics.areEqual(this.description, that.description) && this.follow == that.follow && Intrinsics.areEqual(this.followCount, that.followCount) && Intrinsics.areEqual(this.topicCount, that.topicCount) && Intrinsics.areEqual(this.contentCount, that.contentCount)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Each field's hash is added and the running value multiplied by 31, with null and false
        // counting as 0 and int overflow wrapping silently. For example, channelId 0, follow true
        // and every other field null gives 1 multiplied by 31 three times, which is 29791.
        int result = this.channelId * 31;
        result = (result + (this.imageLocation != null ? this.imageLocation.hashCode() : 0)) * 31;
        result = (result + (this.channel != null ? this.channel.hashCode() : 0)) * 31;
        result = (result + (this.description != null ? this.description.hashCode() : 0)) * 31;
        result = (result + (this.follow ? 1 : 0)) * 31;
        result = (result + (this.followCount != null ? this.followCount.hashCode() : 0)) * 31;
        result = (result + (this.topicCount != null ? this.topicCount.hashCode() : 0)) * 31;
        return result + (this.contentCount != null ? this.contentCount.hashCode() : 0);
    }

    public String toString() {
        // The imageLocation value is printed under the label logoLocation, so log output shows
        // that label rather than the field name.
        return "Channel(channelId=" + this.channelId + ", logoLocation=" + this.imageLocation + ", channel=" + this.channel + ", description=" + this.description + ", follow=" + this.follow + ", followCount=" + this.followCount + ", topicCount=" + this.topicCount + ", contentCount=" + this.contentCount + ")";
    }
}
