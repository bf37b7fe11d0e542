/*
 * Opens the channel screen for the channel that a content item belongs to. It passes that
 * channel's id as the "channelId" extra and takes the context from the holder's row view.
 * ContentAdapter attaches it to the channel area of each content row.
 */
package com.evnenix.yalliyalli.channel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evnenix.yalliyalli.model.Content;
import com.evnenix.yalliyalli.ui.channel.ChannelActivity;

final class ChannelClickListener implements View.OnClickListener {
    final Content content;
    final ContentAdapter.ContentViewHolder holder;

    ChannelClickListener(Content content,
                         ContentAdapter.ContentViewHolder holder) {
        this.content = content;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        Context context = holder.itemView.getContext();
        Intent intent = new Intent(context, ChannelActivity.class);
        // Single-top launch reuses the channel screen when it already sits at the top of its task
        // instead of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("channelId", this.content.getChannel().getChannelId());
        holder.itemView.getContext().startActivity(intent);
    }
}
