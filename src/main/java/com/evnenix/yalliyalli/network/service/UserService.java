/*
 * Retrofit interface for account calls: email and social sign-in, fetching the signed-in user,
 * password reset, updating the user's device id, and feedback. Sign-in calls return a Token, and
 * the other user calls take an Authorization header string.
 */
package com.evnenix.yalliyalli.network.service;

import com.evnenix.yalliyalli.model.Token;
import com.evnenix.yalliyalli.model.User;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface UserService {
    /**
     * The argument named id is sent as the email form field.
     */
    @POST("/sign-in/")
    @FormUrlEncoded
    Call<Token> signIn(@Field("email") String id,
                       @Field("password") String password);

    @POST("/social/facebook/")
    @FormUrlEncoded
    Call<Token> facebookSignIn(@Field("access_token") String token);

    @GET("/me")
    Call<User> getMe(@Header("Authorization") String token,
                     @Query("system") String system);

    @POST("/me/password/reset")
    @FormUrlEncoded
    Call<Void> resetPassword(@Field("email") String email);

    @POST("/social/google-oauth2/app/")
    @FormUrlEncoded
    Call<Token> googleSignIn(@Field("access_token") String token);

    /**
     * Sends only device_id, and the response body is converted to a String.
     */
    @PUT("/yy/user/")
    @FormUrlEncoded
    Call<String> updateUser(@Header("Authorization") String token,
                            @Field("device_id") String device_id);

    /**
     * All six form fields are strings, content_id included, and Retrofit omits any that are null.
     */
    @POST("/yy/feedback/")
    @FormUrlEncoded
    Call<Void> sendFeedback(@Header("Authorization") String token,
                            @Field("language") String language,
                            @Field("content_type") String content_type,
                            @Field("content_id") String content_id,
                            @Field("content") String content,
                            @Field("device_os") String device_os,
                            @Field("device_id") String device_id);
}
