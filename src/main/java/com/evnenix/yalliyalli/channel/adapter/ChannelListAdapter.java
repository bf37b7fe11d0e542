/*
 * Shows a list of channel rows followed by one footer row that is always last. getItemCount
 * reports one more than the list size, and getItemViewType marks that final position as the
 * footer. onCreateViewHolder and onBindViewHolder then pick the matching layout and holder from
 * that type. Tapping a channel row opens its channel screen. Tapping the footer forwards to an
 * optional FooterClickListener set by the owner.
 */
package com.evnenix.yalliyalli.channel.adapter;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.evnenix.yalliyalli.R;
import com.evnenix.yalliyalli.model.Channel;

import java.util.ArrayList;
import java.util.List;

public final class ChannelListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int footerViewType = 1;
    /**
     * Never assigned, so channel rows use view type 0, which differs from the footer's 1;
     * onCreateViewHolder treats any type other than this one as the footer.
     */
    private int itemViewType;
    /**
     * May stay null; the footer's click handler checks for null before calling it, so a tap with
     * no listener set does nothing but log.
     */
    private FooterClickListener footerListener;
    private final ArrayList<Channel> items;

    public final FooterClickListener getFooterListener() {
        return this.footerListener;
    }

    public final void setFooterListener(FooterClickListener listener) {
        this.footerListener = listener;
    }

    public ChannelListAdapter() {
        this.items = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        if (viewType == this.itemViewType) {
            view =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_following_channel, parent, false);
            viewHolder =  new ChannelViewHolder(view);

        } else {
            view =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_following_channel_add, parent, false);
            viewHolder = new FooterViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder holder,
            int position
    ) {
        // A position equal to the list size is the extra footer slot; e.g. with 3 channels,
        // positions 0 to 2 bind channels and position 3 binds the footer. The casts rely on
        // getItemViewType having chosen the holder type for the same position.
        if (position == this.items.size()) {
            ((ChannelListAdapter.FooterViewHolder) holder).bind();
        } else {
            Channel it = this.items.get(position);
            ((ChannelListAdapter.ChannelViewHolder) holder).bind(it);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == this.items.size() ? this.footerViewType : this.itemViewType;
    }

    @Override
    public int getItemCount() {
        // The extra 1 keeps the footer present even when the list is empty, giving a count of 1.
        return this.items.size() + 1;
    }

    public final void addItems(List<Channel> items) {
        this.items.addAll(items);
        // Redraws every row, including the footer, whose position moves with the list size.
        notifyDataSetChanged();
    }

    public final void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }

    public interface FooterClickListener {
        void onFooterClick();
    }

    /**
     * Holds the title and logo views of a channel row, looked up once when the row view is created
     * and reused on every bind.
     */
    public final class ChannelViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;
        private final ImageView logoView;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.tvChannelTitle);
            this.logoView = itemView.findViewById(R.id.ivChannelLogo);
        }

        /**
         * Requires the logo view to exist in the layout; if it is missing, a NullPointerException
         * is thrown before the click listener is attached. Each bind replaces the row's click
         * listener so a recycled row opens the channel it now shows.
         */
        public final void bind(Channel c) {
            TextView tvTitle = this.titleView;
            tvTitle.setText(c.getChannel());

            RequestBuilder<Drawable> with = Glide.with(itemView)
                    .load(c.getImageLocation())
                    .placeholder(R.drawable.img_place_holder_channel);
            ImageView imageView = this.logoView;
            if (imageView != null) {
                with.into(imageView);
                itemView.setOnClickListener(new ChannelViewHolderClickListener(c,
                        this));
            } else {
                throw new NullPointerException();
            }
        }
    }

    public final class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }

        public final void bind() {
            // A new listener is set on every bind, but the footer listener is read at click time,
            // so one set after binding still takes effect.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    Log.i("FooterViewHolder", "setOnClickListener");
                    FooterClickListener listener = ChannelListAdapter.this.getFooterListener();
                    if (listener != null) {
                        listener.onFooterClick();
                    }

                }
            });

        }
    }
}
