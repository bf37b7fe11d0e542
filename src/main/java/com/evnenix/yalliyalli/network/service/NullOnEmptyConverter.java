package com.evnenix.yalliyalli.network.service;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * The delegate is held as a raw type, so its result is passed back unchecked as Object.
 */
final class NullOnEmptyConverter<F, T> implements Converter<ResponseBody, Object> {
    final Converter delegate;

    NullOnEmptyConverter(Converter delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object convert(ResponseBody body)
            throws IOException {
        // An empty body yields null instead of being passed to the delegate
        if (body.contentLength() == 0) {
            return null;
        }

        // Non-empty bodies, including those of unknown length, go to the delegate.
        return delegate.convert(body);
    }
}
