/*
 * Lists content items, each row showing tags, a thumbnail, the text from getContent and
 * getContentTrans, and the owning channel's logo and name. Items only accumulate through addItems,
 * since nothing removes them. Binding fills every view from the Content and wires two click
 * targets. The whole row opens the content screen through ContentClickListener. The channel area
 * opens that channel through ChannelClickListener.
 */
package com.evnenix.yalliyalli.channel.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.evnenix.yalliyalli.R;
import com.evnenix.yalliyalli.model.Content;

import java.util.ArrayList;
import java.util.List;

public final class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ContentViewHolder> {

    /**
     * Backing list in display order; addItems is the only method that changes it.
     */
    private final ArrayList<Content> items;

    public ContentAdapter() {
        this.items = new ArrayList<>();
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent,
                               int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_content, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(
            ContentViewHolder holder,
            int position
    ) {
        // The position indexes straight into items, so getItemCount must stay equal to its size.
        Content it = items.get(position);
        holder.bind(it);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final void addItems(List<Content> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Static, so it holds no adapter reference; every child view is found once here and reused
     * across binds.
     */
    public static final class ContentViewHolder extends RecyclerView.ViewHolder {

        private final TextView contentKrView;
        private final LinearLayout channelLayout;
        private final TextView descriptionView;
        private final TextView channelTitleView;
        private final ImageView thumbnailView;
        private final ImageView channelLogoView;
        private final TextView contentView;

        public ContentViewHolder(View itemView) {
            super(itemView);
            this.descriptionView = itemView.findViewById(R.id.tv_description);
            this.thumbnailView = itemView.findViewById(R.id.iv_thumbnail);
            this.contentKrView = itemView.findViewById(R.id.tv_content_kr);
            this.contentView = itemView.findViewById(R.id.tv_content);
            this.channelLayout = itemView.findViewById(R.id.layout_channel);
            this.channelLogoView = itemView.findViewById(R.id.iv_channel_logo);
            this.channelTitleView = itemView.findViewById(R.id.tv_channel_title);
        }

        public final void bind(Content c) {
            // The tag, content and contentTrans strings are parsed as HTML in compact mode, so
            // markup in them renders as styling rather than as raw tags.
            this.descriptionView.setText(HtmlCompat.fromHtml(c.getTags(), HtmlCompat.FROM_HTML_MODE_COMPACT));
            RequestBuilder<Drawable> with = Glide.with(itemView)
                    .load(c.getImageLocation())
                    .placeholder(R.drawable.img_place_holder_video);
            ImageView imageView = this.thumbnailView;
            // Both image views must exist: a missing thumbnail or channel logo view ends the bind
            // with a NullPointerException, and the click listeners below are then not attached.
            if (imageView != null) {
                with.into(imageView);
                this.contentKrView.setText(HtmlCompat.fromHtml(c.getContent(), HtmlCompat.FROM_HTML_MODE_COMPACT));
                this.contentView.setText(HtmlCompat.fromHtml(c.getContentTrans(), HtmlCompat.FROM_HTML_MODE_COMPACT));
                RequestBuilder<Drawable> with2 = Glide.with(itemView)
                        .load(c.getChannel().getImageLocation())
                        .placeholder(R.drawable.img_place_holder_channel);
                ImageView imageView2 = this.channelLogoView;
                if (imageView2 != null) {
                    with2.into(imageView2);
                    TextView tvChannelTitle = this.channelTitleView;
                    tvChannelTitle.setText(c.getChannel().getChannel());
                    // Listeners are replaced on each bind so a recycled row goes to its current
                    // item. The channel area is a child view with its own listener, so taps there
                    // open the channel instead of the content.
                    itemView.setOnClickListener(new ContentClickListener(c, this));
                    this.channelLayout.setOnClickListener(new ChannelClickListener(c, this));
                    return;
                }
                throw new NullPointerException();
            }
            throw new NullPointerException();
        }
    }
}
