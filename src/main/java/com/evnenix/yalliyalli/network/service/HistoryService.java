/*
 * Retrofit interface for the paged contents history and the liked contents. Both calls share one
 * shape: a token header plus language, page_count, page_size, time_zone and device_id. Both return
 * HistoryContentsResponse.
 */
package com.evnenix.yalliyalli.network.service;

import com.evnenix.yalliyalli.data.response.HistoryContentsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface HistoryService {
    /**
     * time_zone is sent as given, so the caller chooses its format. Retrofit leaves out any null
     * String value, time_zone included.
     */
    @GET("/yy/history/contents")
    Call<HistoryContentsResponse> getHistoryContents(@Header("Authorization") String token,
                                                     @Query("language") String language,
                                                     @Query("page_count") int page,
                                                     @Query("page_size") int limit,
                                                     @Query("time_zone") String timeZone,
                                                     @Query("device_id") String deviceId);

    /**
     * Same parameters as getHistoryContents, on the liked path.
     */
    @GET("/yy/history/liked/contents")
    Call<HistoryContentsResponse> getLikedContents(@Header("Authorization") String token,
                                                   @Query("language") String language,
                                                   @Query("page_count") int page,
                                                   @Query("page_size") int limit,
                                                   @Query("time_zone") String timeZone,
                                                   @Query("device_id") String deviceId);
}
