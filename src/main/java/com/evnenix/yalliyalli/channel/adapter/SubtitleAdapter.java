/*
 * Lists Content entries as subtitle rows in a RecyclerView. The list changes only through
 * addItems, which appends, and clearItems, which empties it, and both end with a full refresh.
 * Each bound row shows a thumbnail through Glide, the content as a plain-text title, the
 * HTML-parsed translation and the channel name, and a tap opens ContentActivity with just the
 * content id.
 */
package com.evnenix.yalliyalli.channel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evnenix.yalliyalli.R;
import com.evnenix.yalliyalli.model.Content;
import com.evnenix.yalliyalli.ui.content.ContentActivity;

import java.util.ArrayList;
import java.util.List;

public final class SubtitleAdapter extends RecyclerView.Adapter<SubtitleAdapter.SubtitleViewHolder> {
    /**
     * Calling clearItems then addItems swaps in a fresh result set; addItems alone keeps the old
     * rows and adds the new ones after them.
     */
    private final ArrayList<Content> items = new ArrayList<>();

    public int getItemCount() {
        return this.items.size();
    }

    public final void addItems(List<Content> items) {
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    public final void clearItems() {
        this.items.clear();
        this.notifyDataSetChanged();
    }

    public void onBindViewHolder(SubtitleViewHolder holder, int position) {
        Content it = this.items.get(position);
        holder.bind(it, position);
    }

    public SubtitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subtitle, parent, false);
        return new SubtitleViewHolder(view);
    }

    /**
     * Static, unlike the MainContentAdapter holder, because bind needs nothing from the adapter.
     */
    public static final class SubtitleViewHolder extends RecyclerView.ViewHolder {
        private ImageView thumbnailView;
        private final TextView titleView;
        private final TextView descriptionView;
        private final TextView noteView;

        public SubtitleViewHolder(View itemView) {
            super(itemView);
            thumbnailView = (ImageView) itemView.findViewById(R.id.iv_thumbnail);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            descriptionView = (TextView) itemView.findViewById(R.id.tv_description);
            noteView = (TextView) itemView.findViewById(R.id.tv_note);
        }

        /**
         * Runs again whenever this holder is reused for another item, so every view and the click
         * listener are reassigned to match c.
         */
        public final void bind(Content c, int position) {
            Glide.with(itemView)
                    .load(c.getImageLocation())
                    .placeholder(R.drawable.img_place_holder_video)
                    .into(thumbnailView);
            TextView tvTitle = titleView;
            // Set as plain text, unlike the description and note, so any markup in getContent
            // appears literally.
            tvTitle.setText(c.getContent());
            descriptionView.setText(HtmlCompat.fromHtml(c.getContentTrans(), HtmlCompat.FROM_HTML_MODE_COMPACT));
            // The channel name goes through HTML parsing before display.
            noteView.setText(HtmlCompat.fromHtml(c.getChannel().getChannel(), HtmlCompat.FROM_HTML_MODE_COMPACT));
            itemView.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    Context context = itemView.getContext();
                    // No FLAG_ACTIVITY_SINGLE_TOP here, unlike MainContentAdapter, so a top-of-task
                    // ContentActivity gets a new instance rather than this intent.
                    Intent intent = new Intent(context, ContentActivity.class);
                    // Only the content id is sent; unlike MainContentAdapter rows, no topicId
                    // extra is added.
                    intent.putExtra("contentId", c.getContentId());
                    itemView.getContext().startActivity(intent);
                }
            });
        }
    }

}
