/*
 * Retrofit interface for channel lists, single channels, their topics and contents, following, and
 * the followed feed. Paged calls send page_count and page_size. Where an Authorization header is
 * present, it carries the token string exactly as given.
 */
package com.evnenix.yalliyalli.network.service;

import com.evnenix.yalliyalli.data.response.ChannelContentsResponse;
import com.evnenix.yalliyalli.data.response.ChannelTopicsResponse;
import com.evnenix.yalliyalli.data.response.ChannelsResponse;
import com.evnenix.yalliyalli.model.Channel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ChannelService {
    /**
     * The sort order goes in sort_type. Retrofit leaves a null String query parameter out of the
     * URL and a null header out of the request.
     */
    @GET("/yy/channels")
    Call<ChannelsResponse> getChannels(@Header("Authorization") String token,
                                       @Query("language") String language,
                                       @Query("page_count") int page,
                                       @Query("page_size") int limit,
                                       @Query("sort_type") String sort,
                                       @Query("device_id") String deviceId);

    /**
     * The channel id fills the path, so 12 gives /yy/channels/12, and the body is converted
     * straight to a Channel.
     */
    @GET("/yy/channels/{channel_id}")
    Call<Channel> getChannel(@Header("Authorization") String token,
                             @Path("channel_id") int channelId,
                             @Query("language") String language,
                             @Query("device_id") String deviceId);

    /**
     * No token or device id is sent for topics or contents; page and limit are passed as given.
     */
    @GET("/yy/channels/{channel_id}/topics")
    Call<ChannelTopicsResponse> getChannelTopics(@Path("channel_id") int channelId,
                                                 @Query("language") String language,
                                                 @Query("page_count") int page,
                                                 @Query("page_size") int limit,
                                                 @Query("sort_type") String sort);

    @GET("/yy/channels/{channel_id}/contents")
    Call<ChannelContentsResponse> getChannelContents(@Path("channel_id") int channelId,
                                                     @Query("language") String language,
                                                     @Query("page_count") int page,
                                                     @Query("page_size") int limit,
                                                     @Query("sort_type") String sort);

    /**
     * Sends device_id as a form-encoded PUT body. The Void result means the response body is
     * discarded.
     */
    @PUT("/yy/channels/{channel_id}/follow/")
    @FormUrlEncoded
    Call<Void> follow(@Header("Authorization") String token,
                      @Path("channel_id") int channelId,
                      @Field("device_id") String deviceId);

    /**
     * Same as follow but on the unfollow path, with the same form field and trailing slash.
     */
    @PUT("/yy/channels/{channel_id}/unfollow/")
    @FormUrlEncoded
    Call<Void> unfollow(@Header("Authorization") String token,
                        @Path("channel_id") int channelId,
                        @Field("device_id") String deviceId);

    /**
     * Lists followed channels, paged and without a sort parameter.
     */
    @GET("/yy/follows")
    Call<ChannelsResponse> getFollows(@Header("Authorization") String token,
                                      @Query("language") String language,
                                      @Query("page_count") int page,
                                      @Query("page_size") int limit,
                                      @Query("device_id") String deviceId);

    /**
     * Returns contents from followed channels, paged the same way.
     */
    @GET("/yy/follows/contents")
    Call<ChannelContentsResponse> getFollowContents(@Header("Authorization") String token,
                                                    @Query("language") String language,
                                                    @Query("page_count") int page,
                                                    @Query("page_size") int limit,
                                                    @Query("device_id") String deviceId);
}
