/*
 * Handles taps on a row in FollowChannelAdapter by opening the channel screen in single-top mode.
 * It passes the bound channel's id as the "channelId" extra and takes the context from the
 * holder's row view.
 */
package com.evnenix.yalliyalli.channel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evnenix.yalliyalli.model.Channel;
import com.evnenix.yalliyalli.ui.channel.ChannelActivity;

final class FollowChannelClickListener implements View.OnClickListener {
    final Channel channel;
    final FollowChannelAdapter.FollowChannelViewHolder holder;

    FollowChannelClickListener(Channel channel,
                               FollowChannelAdapter.FollowChannelViewHolder holder) {
        this.channel = channel;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        Context context = holder.itemView.getContext();
        Intent intent = new Intent(context, ChannelActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("channelId", this.channel.getChannelId());
        holder.itemView.getContext().startActivity(intent);
    }
}
