/*
 * Three GET calls to absolute URLs, which override ApiClient's base URL; each response body
 * arrives as a String.
 */
package com.evnenix.yalliyalli.network.service;

import retrofit2.Call;
import retrofit2.http.GET;

public interface EtcService {
    @GET("https://api.config.example/service-url?system=yalliyalli&key=terms-of-service")
    Call<String> getTermsOfService();

    @GET("https://api.config.example/service-url?system=yalliyalli&key=privacy-policy")
    Call<String> getPrivacyPolicy();

    @GET("https://api.config.example/service-url?system=yalliyalli&key=faq")
    Call<String> getFaq();
}
