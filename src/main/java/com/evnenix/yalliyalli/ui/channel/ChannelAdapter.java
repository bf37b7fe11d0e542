/*
 * Shows a list of topics, where each row has the topic's HTML title and a horizontally swiped
 * ViewPager2 of that topic's contents. Topics are appended or cleared through addTopics and
 * clearTopics, and each change rebinds every row. Each pager is set up once, when its holder is
 * created: a page transformer lets part of the next page show, and a decoration adds side margins.
 * Each bind then gives the pager a new ContentAdapter and the row a click listener that opens
 * TopicActivity for that topic's id.
 */
package com.evnenix.yalliyalli.ui.channel;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.evnenix.yalliyalli.R;
import com.evnenix.yalliyalli.channel.adapter.ContentAdapter;
import com.evnenix.yalliyalli.model.Content;
import com.evnenix.yalliyalli.model.Topic;
import com.evnenix.yalliyalli.ui.components.HorizontalSpaceDecoration;
import com.evnenix.yalliyalli.ui.topic.TopicActivity;

import java.util.ArrayList;
import java.util.List;

public final class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ViewHolder> {

    private final String logTag = "ChannelAdapter";

    private final ArrayList<Topic> items = new ArrayList();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.getPager().setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // Keeps the neighbouring page laid out even though it is off screen, so the translated
        // next page has a view to draw.
        holder.getPager().setOffscreenPageLimit(1);
        holder.getPager().setCurrentItem(0);
        // Both dimensions come back in pixels. For example, a visible part of 24 px plus a margin
        // of 16 px gives an offset of 40 px.
        final float offset = parent.getResources().getDimension(R.dimen.pager_next_item_visible)
                + parent.getResources().getDimension(R.dimen.pager_current_item_horizontal_margin);
        // The same offset is used for every row, because the resources are read from the parent
        // and do not change between rows.
        ViewPager2.PageTransformer transformer = new OffsetPageTransformer(offset);
        holder.getPager().setPageTransformer(transformer);
        Context context = view.getContext();
        HorizontalSpaceDecoration decoration = new HorizontalSpaceDecoration(context, R.dimen.pager_current_item_horizontal_margin);
        // Adds the margin on both the left and the right of every page inside the pager.
        holder.getPager().addItemDecoration(decoration);
        Log.i(logTag, "onCreateViewHolder");
        return holder;
    }

    static final class OffsetPageTransformer implements ViewPager2.PageTransformer {
        final float offset;

        OffsetPageTransformer(float offset) {
            this.offset = offset;
        }

        @Override
        public final void transformPage(View page, float position) {
            // Position 0, the current page, is not moved. Position 1 is shifted left by the offset
            // (-40 px with the example above), so its edge shows beside the current page. Position
            // -1 is shifted right by the same amount.
            page.setTranslationX(-offset * position);
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private final ViewPager2 pager;
        private final TextView titleView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            this.pager = itemView.findViewById(R.id.vpChannel);
        }

        public final void bind(Topic topic, int position) {
            titleView.setText(HtmlCompat.fromHtml(topic.getTopic(), HtmlCompat.FROM_HTML_MODE_COMPACT));
            bindChannels(topic.getContents());
            // A new listener replaces the one from any earlier bind, so a recycled row opens the
            // topic it shows now.
            itemView.setOnClickListener(new ItemClickListener(topic, this, topic));
        }

        private void bindChannels(List<Content> contents) {
            // When the contents are null or empty, no adapter is created and the pager's adapter is
            // removed, so a recycled row shows no other topic's contents.
            if (contents == null || contents.isEmpty()) {
                pager.setAdapter(null);
                return;
            } else {
                ContentAdapter adapter = new ContentAdapter();
                adapter.addItems(contents);
                pager.setAdapter(adapter);
            }
        }

        static final class ItemClickListener implements View.OnClickListener {
            final Topic topic;
            final ViewHolder holder;

            ItemClickListener(Topic topic, ViewHolder holder, Topic item) {
                this.topic = topic;
                this.holder = holder;
            }


            @Override
            public final void onClick(View it) {
                // Uses the row view's context to start the activity.
                holder.openTopic(holder.itemView, topic.getTopicId());
            }
        }

        public final void openTopic(View view, int id) {
            Intent intent = new Intent(view.getContext(), TopicActivity.class);
            // The id is passed as an int extra under the key "topicId".
            intent.putExtra("topicId", id);
            view.getContext().startActivity(intent);
        }

        public final ViewPager2 getPager() {
            return this.pager;
        }

    }

    public final void clearTopics() {
        items.clear();
        // Rebinds every row, since this adapter reports no finer-grained changes.
        notifyDataSetChanged();
    }

    public final void addTopics(List<Topic> items) {
        // Appends after the existing topics and keeps duplicates. Call clearTopics first to
        // replace the list.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position comes from RecyclerView and lies within the current list size.
        Topic topic = this.items.get(position);
        holder.bind(topic, position);
    }
}
