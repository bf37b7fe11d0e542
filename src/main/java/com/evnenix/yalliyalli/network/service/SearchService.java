/*
 * Retrofit interface for keyword search over topics and channels. The keyword travels in the
 * search query parameter, and results are paged and sorted by the values the caller passes.
 */
package com.evnenix.yalliyalli.network.service;

import com.evnenix.yalliyalli.data.response.ChannelTopicsResponse;
import com.evnenix.yalliyalli.data.response.ChannelsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface SearchService {
    /**
     * Topic search sends no Authorization header.
     */
    @GET("/yy/search/topics")
    Call<ChannelTopicsResponse> searchTopics(@Query("search") String keyword,
                                             @Query("language") String language,
                                             @Query("page_count") int page,
                                             @Query("page_size") int limit,
                                             @Query("sort_type") String sort,
                                             @Query("device_id") String deviceId);

    /**
     * Channel search adds the token header; everything else matches searchTopics. Retrofit
     * URL-encodes the keyword, so spaces and non-ASCII text are sent encoded.
     */
    @GET("/yy/search/channels")
    Call<ChannelsResponse> searchChannels(@Header("Authorization") String token,
                                          @Query("search") String keyword,
                                          @Query("language") String language,
                                          @Query("page_count") int page,
                                          @Query("page_size") int limit,
                                          @Query("sort_type") String sort,
                                          @Query("device_id") String deviceId);
}
