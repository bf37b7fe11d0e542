/*
 * Shows channels with a follow toggle and sends follow or unfollow requests to the server when the
 * toggle changes. Each row binds the logo, the HTML-formatted title and description, and the
 * toggle state from the Channel. A FollowCheckedListener then routes toggle changes to the
 * holder's static follow and unfollow helpers, which call the private request methods. Those
 * methods build an auth header from the stored user token, add the stored Firebase token, and
 * enqueue an asynchronous call whose outcome is only logged. Tapping elsewhere on the row opens
 * the channel screen.
 */
package com.evnenix.yalliyalli.channel.adapter;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.evnenix.yalliyalli.R;
import com.evnenix.yalliyalli.model.Channel;
import com.evnenix.yalliyalli.network.service.ApiClient;
import com.evnenix.yalliyalli.data.response.App;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FollowChannelAdapter extends RecyclerView.Adapter<
        FollowChannelAdapter.FollowChannelViewHolder> {

    /**
     * Display order; addItems appends and clear empties, each followed by a full refresh.
     */
    private final ArrayList<Channel> items;

    public FollowChannelAdapter() {
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public FollowChannelViewHolder onCreateViewHolder(ViewGroup parent,
                                     int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_follow, parent, false);
        return new FollowChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(
            FollowChannelViewHolder holder,
            int position
    ) {
        Channel it = items.get(position);
        holder.bind(it);
    }

    public final void addItems(List<Channel> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public final void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }

    public static final class FollowChannelViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up in the constructor; bind throws a NullPointerException if the layout lacks
         * this view.
         */
        private ImageView logoView;
        private final TextView descriptionView;
        private final ToggleButton followButton;

        /**
         * Log tag shared by the callbacks of both requests through getTag.
         */
        private final String tag = "ChannelAdapter.ViewHold";
        private final TextView titleView;

        public FollowChannelViewHolder(View itemView) {
            super(itemView);
            this.logoView = itemView.findViewById(R.id.iv_channel_logo);
            this.titleView = itemView.findViewById(R.id.tv_channel_title);
            this.descriptionView = itemView.findViewById(R.id.tv_channel_description);
            this.followButton = itemView.findViewById(R.id.btn_follow);
        }

        /**
         * Runs whenever the toggle becomes checked. The callback only logs, so the toggle keeps
         * its new state whatever the server answers.
         */
        private final void requestFollow(int channelId) {
            App.Companion companion = App.companion;
            String token = companion.getSharedPreference().getUserToken();

            // The header value stays empty when there is no saved token or it is blank; otherwise
            // it is "token " plus the token, e.g. abc gives "token abc".
            String finalToken = "";
            if (!(token == null || StringsKt.isBlank(token))) {
                finalToken = "token " + token;
            }

            // The stored Firebase token is sent as the login id argument of the request.
            String loginId = companion.getSharedPreference().getFirebaseToken();
            // enqueue returns at once; Retrofit reports the outcome later through onResponse for
            // any HTTP reply, error codes included, or through onFailure when no reply arrives.
            ApiClient.INSTANCE.channelService().follow(finalToken, channelId, loginId)
                    .enqueue(new Callback<Void>() {
                        @Override
                        public void onResponse(Call<Void> call, Response<Void> response) {
                            Log.i(FollowChannelViewHolder.getTag(FollowChannelViewHolder.this), "onResponse: " + response.toString());
                            response.isSuccessful();
                        }

                        @Override
                        public void onFailure(Call<Void> call,
                                      Throwable t) {
                            Log.i(FollowChannelViewHolder.getTag(FollowChannelViewHolder.this), "onFailure: " + t.getMessage());
                            t.printStackTrace();
                        }
                    });
        }

        /**
         * Same as requestFollow but on the unfollow endpoint, with the same header and login id
         * rules.
         */
        private final void requestUnfollow(int channelId) {
            App.Companion companion = App.companion;
            String token = companion.getSharedPreference().getUserToken();

            String finalToken = "";
            if (!(token == null || StringsKt.isBlank(token))) {
                finalToken = "token " + token;
            }

            String loginId = companion.getSharedPreference().getFirebaseToken();
            ApiClient.INSTANCE.channelService().unfollow(finalToken, channelId, loginId)
                    .enqueue(new Callback<Void>() {
                        @Override
                        public void onResponse(Call<Void> call, Response<Void> response) {
                            Log.i(FollowChannelViewHolder.getTag(FollowChannelViewHolder.this), "onResponse: " + response.toString());
                            response.isSuccessful();
                        }

                        @Override
                        public void onFailure(Call<Void> call,
                                      Throwable t) {
                            Log.i(FollowChannelViewHolder.getTag(FollowChannelViewHolder.this), "onFailure: " + t.getMessage());
                            t.printStackTrace();
                        }
                    });
        }

        public final void bind(Channel c) {
            RequestBuilder<Drawable> with = Glide.with(itemView)
                    .load(c.getImageLocation())
                    .placeholder(R.drawable.img_place_holder_channel);
            ImageView imageView = this.logoView;
            // If the logo view is missing, a NullPointerException is thrown and neither listener
            // is set.
            if (imageView != null) {
                with.into(imageView);
                this.titleView.setText(HtmlCompat.fromHtml(c.getChannel(), HtmlCompat.FROM_HTML_MODE_COMPACT));
                this.descriptionView.setText(HtmlCompat.fromHtml(c.getDescription(), HtmlCompat.FROM_HTML_MODE_COMPACT));
                ToggleButton btnFollow = this.followButton;
                // Detach the previous listener so restoring the state of a recycled view sends no request
                btnFollow.setOnCheckedChangeListener(null);
                // The checked state comes from the model, so a recycled row shows this channel's
                // state, not the previous channel's.
                btnFollow.setChecked(c.getFollow());
                // A fresh listener captures this channel, so a toggle sends its id and not that of
                // the channel the row showed before.
                this.followButton.setOnCheckedChangeListener(new FollowCheckedListener(c, this));
                itemView.setOnClickListener(new FollowChannelClickListener(c, this));
            } else {
                throw new NullPointerException();
            }
        }

        /**
         * Lets the anonymous request callbacks log under this holder's tag.
         */
        public static final String getTag(FollowChannelViewHolder holder) {
            return holder.tag;
        }

        /**
         * follow and unfollow are the entry points FollowCheckedListener uses to reach the private
         * request methods.
         */
        public static final void unfollow(FollowChannelViewHolder holder,
                                          int channelId) {
            holder.requestUnfollow(channelId);
        }

        public static final void follow(FollowChannelViewHolder holder,
                                        int channelId) {
            holder.requestFollow(channelId);
        }
    }
}
