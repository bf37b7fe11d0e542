/*
 * Wraps the next response-body converter Retrofit would pick, which is Gson in ApiClient, in
 * NullOnEmptyConverter so that an empty body converts to null.
 */
package com.evnenix.yalliyalli.network.service;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class ApiConverterFactory extends Converter.Factory {
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations,
                                                            Retrofit retrofit) {
        // Looks up converters registered after this factory; Retrofit throws if none of them
        // handles the type.
        Converter<ResponseBody, ?> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
        return new NullOnEmptyConverter<>(delegate);
    }
}
