/*
 * Feeds a RecyclerView with Content rows for one topic. Items arrive through addItems into a list
 * that only grows; RecyclerView asks onCreateViewHolder for row views and onBindViewHolder to fill
 * them. The inner holder's bind renders the HTML text fields, loads the thumbnail and channel logo
 * with Glide, and wires two click targets. A row click opens ContentActivity with the content id
 * and getTopicId, while a tap on the channel strip opens ChannelActivity with the channel id.
 */
package com.evnenix.yalliyalli.channel.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evnenix.yalliyalli.R;
import com.evnenix.yalliyalli.model.Content;
import com.evnenix.yalliyalli.ui.channel.ChannelActivity;
import com.evnenix.yalliyalli.ui.content.ContentActivity;

import java.util.ArrayList;
import java.util.List;

public class MainContentAdapter extends RecyclerView.Adapter<MainContentAdapter.ContentViewHolder> {
    private final int topicId;
    private String logTag = "MainContentAdapter";
    /**
     * Only addItems changes this list and nothing removes entries, so an item keeps its position
     * once added.
     */
    private final ArrayList<Content> items = new ArrayList<>();

    public MainContentAdapter(int topicId) {
        this.topicId = topicId;
    }

    /**
     * Overridable, and row clicks read it through this method, so a subclass's value is what
     * reaches ContentActivity as the topicId extra.
     */
    public int getTopicId() {
        return topicId;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.i(logTag, "onCreateViewHolder:" + viewType);
        View view =
            LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_content, parent, false);
        return new ContentViewHolder(view);
    }

    /**
     * Non-static so bind can reach the enclosing adapter's getTopicId for the click intent.
     */
    public final class ContentViewHolder extends RecyclerView.ViewHolder {
        private final TextView descriptionView;
        private final ImageView thumbnailView;
        private final TextView contentKrView;
        private final TextView contentView;
        private final LinearLayout channelLayout;
        private final ImageView channelLogoView;
        private final TextView channelTitleView;

        public ContentViewHolder(View itemView) {
            super(itemView);
            descriptionView = itemView.findViewById(R.id.tv_description);
            thumbnailView = itemView.findViewById(R.id.iv_thumbnail);
            contentKrView = itemView.findViewById(R.id.tv_content_kr);
            contentView = itemView.findViewById(R.id.tv_content);
            channelLayout = itemView.findViewById(R.id.layout_channel);
            channelLogoView = itemView.findViewById(R.id.iv_channel_logo);
            channelTitleView = itemView.findViewById(R.id.tv_channel_title);
        }

        /**
         * Runs again each time RecyclerView reuses this holder, so every view and both listeners
         * are reassigned, and Glide's into replaces any earlier load still pending for the same
         * ImageView.
         */
        public final void bind(Content c) {
            // Parsed as HTML in compact mode, so markup in the tags string is rendered rather than
            // shown as raw text.
            descriptionView.setText(HtmlCompat.fromHtml(c.getTags(), HtmlCompat.FROM_HTML_MODE_COMPACT));

            Glide.with(itemView)
                .load(c.getImageLocation())
                .placeholder(R.drawable.img_place_holder_video)
                .into(thumbnailView);

            // getContent fills the tv_content_kr view and getContentTrans fills tv_content.
            contentKrView.setText(HtmlCompat.fromHtml(c.getContent(), HtmlCompat.FROM_HTML_MODE_COMPACT));
            contentView.setText(HtmlCompat.fromHtml(c.getContentTrans(), HtmlCompat.FROM_HTML_MODE_COMPACT));

            Glide.with(itemView)
                .load(c.getChannel().getImageLocation())
                .placeholder(R.drawable.img_place_holder_channel)
                .into(channelLogoView);

            channelTitleView.setText(c.getChannel().getChannel());
            itemView.setOnClickListener(v -> {
                Intent i = new Intent(itemView.getContext(), ContentActivity.class);
                // With SINGLE_TOP, if a ContentActivity is already on top of the task, it receives
                // this intent through onNewIntent instead of a new instance being created.
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                i.putExtra("contentId", c.getContentId());
                i.putExtra("topicId", getTopicId());
                itemView.getContext().startActivity(i);
            });
            // A tap inside this strip is consumed here, so it opens the channel rather than the
            // content.
            channelLayout.setOnClickListener(v -> {
                Intent i = new Intent(itemView.getContext(), ChannelActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                i.putExtra("channelId", c.getChannel().getChannelId());
                itemView.getContext().startActivity(i);
            });
        }
    }

    /**
     * An empty list still triggers the refresh; notifyDataSetChanged rebinds every visible row,
     * not only the appended ones.
     */
    public final void addItems(List<Content> items) {
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }
}
