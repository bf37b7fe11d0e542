package com.evnenix.yalliyalli.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.core.widget.NestedScrollView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * NestedScrollView with one header view inside its content. When scrolling carries the header past
 * the top edge, the header is held there (translationY) and the stick listener hears it once;
 * scrolling back above it frees the header and the free listener hears it.
 */
public class StickyScrollView extends NestedScrollView {
    private View header;
    private Function1<? super View, Unit> stickListener;
    private Function1<? super View, Unit> freeListener;
    private boolean stuck;

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHeader(View header) {
        this.header = header;
        updateHeader(getScrollY());
    }

    public void setStickListener(Function1<? super View, Unit> listener) {
        this.stickListener = listener;
    }

    public void setFreeListener(Function1<? super View, Unit> listener) {
        this.freeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateHeader(t);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateHeader(getScrollY());
    }

    private void updateHeader(int scrollY) {
        if (header == null) {
            return;
        }
        // The header's top within the scrolled content
        int top = 0;
        View view = header;
        while (view != null && view != this) {
            top += view.getTop();
            ViewParent parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
        boolean stick = scrollY > top;
        header.setTranslationY(stick ? scrollY - top : 0);
        if (stick != stuck) {
            stuck = stick;
            Function1<? super View, Unit> listener = stick ? stickListener : freeListener;
            if (listener != null) {
                listener.invoke(header);
            }
        }
    }
}
