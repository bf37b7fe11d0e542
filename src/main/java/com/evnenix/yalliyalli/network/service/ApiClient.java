/*
 * Builds one Retrofit instance when the class loads and hands out typed service proxies from it.
 * Responses pass through ApiConverterFactory before Gson. An OkHttp interceptor can send every
 * request to another server.
 */
package com.evnenix.yalliyalli.network.service;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class ApiClient {
    public static final ApiClient INSTANCE = new ApiClient();

    private final static Retrofit retrofit;
    static {
        Retrofit.Builder builder = new Retrofit.Builder();

        builder.baseUrl("https://api.backend.example");
        // This factory is added before Gson, so it is asked first for every response type and
        // wraps whichever converter comes after it.
        builder.addConverterFactory(new ApiConverterFactory());
        builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
        // When the system property yalliyalli.server names a server (e.g. http://127.0.0.1:8080),
        // every request, absolute URLs included, goes there with its path and query kept.
        builder.client(new OkHttpClient.Builder().addInterceptor(chain -> {
            String server = System.getProperty("yalliyalli.server");
            if (server == null) {
                return chain.proceed(chain.request());
            }
            // HttpUrl.get throws IllegalArgumentException when the property is not a valid http or
            // https URL.
            HttpUrl target = HttpUrl.get(server);
            // For example, a request for /yy/channels?page_count=1 keeps that path and query. A
            // server value without a port gets its scheme's default port, 80 for http.
            HttpUrl url = chain.request().url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
            return chain.proceed(chain.request().newBuilder().url(url).build());
        }).build());

        retrofit = builder.build();
    }

    private ApiClient() {
    }

    /**
     * Each call builds a new proxy from the shared Retrofit instance.
     */
    public final UserService userService() {
        return retrofit.create(UserService.class);
    }

    public final DataService dataService() { return retrofit.create(DataService.class); }

    public final SearchService searchService() { return retrofit.create(SearchService.class); }

    public final ChannelService channelService() { return retrofit.create(ChannelService.class); }

    public final HistoryService historyService() { return retrofit.create(HistoryService.class); }

    public final EtcService etcService() {
        return retrofit.create(EtcService.class);
    }
}
