package com.evnenix.yalliyalli.ui.account;

import android.text.util.Linkify;

import java.util.regex.Matcher;

// Drops the matched text, so the link's URL is the scheme alone.
final class EmptyUrlTransform implements Linkify.TransformFilter {
    /**
     * Stateless, so one shared instance serves every Linkify call.
     */
    public static final EmptyUrlTransform INSTANCE = new EmptyUrlTransform();

    @Override
    public final String transformUrl(Matcher matcher, String url) {
        return "";
    }

    private EmptyUrlTransform() {
    }
}
