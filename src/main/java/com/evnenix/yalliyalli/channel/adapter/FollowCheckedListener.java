/*
 * Turns a follow toggle change into a server request: checked calls follow and unchecked calls
 * unfollow on the holder, each with the channel id captured at bind time. It fires for any
 * checked-state change while attached, programmatic ones included, so bind detaches it before
 * restoring the saved state.
 */
package com.evnenix.yalliyalli.channel.adapter;

import android.widget.CompoundButton;

import com.evnenix.yalliyalli.model.Channel;

final class FollowCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final Channel channel;
    final FollowChannelAdapter.FollowChannelViewHolder holder;

    FollowCheckedListener(Channel channel,
                          FollowChannelAdapter.FollowChannelViewHolder holder) {
        this.channel = channel;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            FollowChannelAdapter.FollowChannelViewHolder.follow(
                    holder,
                    this.channel.getChannelId()
            );
        } else {
            FollowChannelAdapter.FollowChannelViewHolder.unfollow(
                    holder,
                    this.channel.getChannelId()
            );
        }
    }
}
