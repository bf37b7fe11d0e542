/*
 * Shows the same content rows as MainContentAdapter but inflates a dark row layout; item storage,
 * binding and both click targets are inherited unchanged.
 */
package com.evnenix.yalliyalli.channel.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evnenix.yalliyalli.R;

public final class DarkContentAdapter extends MainContentAdapter {
    private final int topicId;

    public DarkContentAdapter(int topicId) {
        super(topicId);
        this.topicId = topicId;
    }

    @Override
    public int getTopicId() {
        return topicId;
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's logging is skipped; the holder is the parent's inner class, so its bind
        // still calls getTopicId on this adapter.
        return new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_content_dark, parent, false));
    }

}
