/*
 * Retrofit interface for categories, topics, content details, likes and play logs. Some calls send
 * optional extra parameters through a map. DefaultImpls picks the log type for sendContentLog from
 * a bit mask.
 */
package com.evnenix.yalliyalli.network.service;

import com.evnenix.yalliyalli.data.response.TopicResponse;
import com.evnenix.yalliyalli.data.response.TopicsResponse;
import com.evnenix.yalliyalli.model.ContentDetail;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface DataService {
    /**
     * The response is converted to a raw List<Object>, so the shape of each element is left to the
     * caller.
     */
    @GET("/yy/category")
    Call<List<Object>> getCategories(@Query("language") String language,
                                     @Query("type") String type);

    /**
     * Page and limit are Integer, so null leaves page_count or page_size out of the query.
     */
    @GET("/yy/main/category/{tag_id}/topics")
    Call<TopicsResponse> getTopicsByTag(@Header("Authorization") String token,
                                        @Path("tag_id") String tagId,
                                        @Query("language") String language,
                                        @Query("page_count") Integer page,
                                        @Query("page_size") Integer limit,
                                        @Query("device_id") String deviceId);

    /**
     * The int argument fills topic_id in the path.
     */
    @GET("/yy/topics/{topic_id}")
    Call<TopicResponse> getTopic(@Path("topic_id") int tagId,
                                 @Query("language") String language,
                                 @Query("page_count") Integer page,
                                 @Query("page_size") Integer limit,
                                 @Query("device_id") String deviceId);

    /**
     * Every entry of option becomes an extra query parameter. Retrofit rejects a null map, or a
     * null key or value, with an exception.
     */
    @GET("/yy/contents/{content_id}")
    Call<ContentDetail> getContent(@Header("Authorization") String token,
                                   @Path("content_id") int contentId,
                                   @Query("language") String language,
                                   @Query("device_id") String deviceId,
                                   @QueryMap Map<String, String> option);

    /**
     * The option entries become extra form fields next to device_id, under the same null rules as
     * a query map.
     */
    @PUT("/yy/contents/{content_id}/like/")
    @FormUrlEncoded
    Call<Void> like(@Header("Authorization") String token,
                    @Path("content_id") int content_id,
                    @Field("device_id") String deviceId,
                    @FieldMap Map<String, String> option);

    @PUT("/yy/contents/{content_id}/unlike/")
    @FormUrlEncoded
    Call<Void> unlike(@Header("Authorization") String token,
                      @Path("content_id") int content_id,
                      @Field("device_id") String deviceId,
                      @FieldMap Map<String, String> option);

    /**
     * Posts one log record of the given type for referenceId; DefaultImpls supplies a default
     * type.
     */
    @FormUrlEncoded
    @POST("/yy/logs/")
    Call<Void> sendContentLog(@Header("Authorization") String token,
                              @Field("device_id") String deviceId,
                              @Field("type") String type,
                              @Field("reference_id") int referenceId);

    /**
     * Any handler value other than null is refused. With mask 5, 5 & 4 is 4, so the type becomes
     * content-play; with mask 3, 3 & 4 is 0, so the given type is sent.
     */
    final class DefaultImpls {
        // Uses "content-play" as the log type when bit 4 of mask is set
        public static Call sendContentLog(DataService service, String token, String deviceId, String type,
                                          int referenceId, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendContentLog");
            }
            return service.sendContentLog(token, deviceId, (mask & 4) != 0 ? "content-play" : type, referenceId);
        }
    }
}
