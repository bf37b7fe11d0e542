/*
 * Adapter for the home feed list: each row shows a topic title above a horizontal ViewPager2 of
 * that topic's contents. The first row uses a dark layout and DarkContentAdapter; every other row
 * uses the regular layout and MainContentAdapter. getItemViewType and onBindViewHolder both base
 * that choice on whether the position is 0. All topics sit in one list that MainFragment clears
 * and extends, and each change rebinds every row.
 */
package com.evnenix.yalliyalli.ui.main;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.evnenix.yalliyalli.R;
import com.evnenix.yalliyalli.channel.adapter.MainContentAdapter;
import com.evnenix.yalliyalli.channel.adapter.DarkContentAdapter;
import com.evnenix.yalliyalli.model.Content;
import com.evnenix.yalliyalli.model.Topic;
import com.evnenix.yalliyalli.ui.components.HorizontalSpaceDecoration;
import com.evnenix.yalliyalli.ui.topic.TopicActivity;

import java.util.ArrayList;
import java.util.List;

public final class TopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ArrayList<Topic> topics = new ArrayList<>();

    @Override
    public int getItemCount() {
        return topics.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is type 0 (dark); every other position is type 1.
        return position != 0 ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TopicViewHolder viewHolder = (TopicViewHolder) holder;
        if (position != 0) {
            // The view type passed to bind matches getItemViewType, so each holder's layout and
            // its pager adapter agree.
            viewHolder.bind(topics.get(position), 1);
        } else {
            viewHolder.bind(topics.get(0), 0);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_dark, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel, parent, false);
        }
        // Pager setup runs once per created holder, so the page transformer and spacing decoration
        // are not added again when the holder is rebound to another topic.
        TopicViewHolder holder = new TopicViewHolder(view);
        holder.getViewPager().setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // keep 1 extra page to the left and to the right
        // to make sure pages are cached and pre-layout of these pages is done
        holder.getViewPager().setOffscreenPageLimit(1);
        // start at index 0
        holder.getViewPager().setCurrentItem(0);

        // The distance each neighbouring page is pulled toward the current one: the visible part
        // of the next page plus the current page's horizontal margin.
        float pageWidth = parent.getResources().getDimension(R.dimen.pager_next_item_visible) + parent.getResources().getDimension(R.dimen.pager_current_item_horizontal_margin);
        // A page at position 1 (the next one) moves left by pageWidth and a page at -1 moves right
        // by it, so neighbours peek in from both sides; the current page, at 0, does not move.
        holder.getViewPager().setPageTransformer((page, position) ->
                page.setTranslationX(-pageWidth * position));

        holder.getViewPager().addItemDecoration(
                new HorizontalSpaceDecoration(view.getContext(), R.dimen.pager_current_item_horizontal_margin)
        );
        return holder;
    }

    public static final class TopicViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final ViewPager2 viewPager;

        public TopicViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            viewPager = (ViewPager2) itemView.findViewById(R.id.vpChannel);
        }

        /**
         * Builds a new content adapter on every bind, so a recycled row never keeps the previous
         * topic's pages; DarkContentAdapter is used through the MainContentAdapter type.
         */
        private void bindPagerAdapter(int topicId, List<Content> contents, int viewType) {
            MainContentAdapter contentAdapter;
            if (viewType == 0) {
                contentAdapter = new DarkContentAdapter(topicId);
            } else {
                contentAdapter = new MainContentAdapter(topicId);
            }
            contentAdapter.addItems(contents);
            viewPager.setAdapter(contentAdapter);
        }

        public final void bind(Topic topic, int viewType) {
            // The topic text is parsed as HTML in compact mode, so any markup in it renders as
            // styling.
            titleView.setText(HtmlCompat.fromHtml(topic.getTopic(), HtmlCompat.FROM_HTML_MODE_COMPACT));
            bindPagerAdapter(topic.getTopicId(), topic.getContents(), viewType);
            // Tapping the row opens TopicActivity with the topic id under the extra "topicId";
            // each bind replaces the previous listener.
            itemView.setOnClickListener(v -> openTopic(itemView, topic.getTopicId()));
        }

        public final void openTopic(View view, int topicId) {
            Intent intent = new Intent(view.getContext(), TopicActivity.class);
            intent.putExtra("topicId", topicId);
            view.getContext().startActivity(intent);
        }

        public final ViewPager2 getViewPager() {
            return viewPager;
        }
    }

    public final void clearTopics() {
        topics.clear();
        // notifyDataSetChanged rebinds every row and recreates every row's pager adapter, after an
        // append as well as after a clear.
        notifyDataSetChanged();
    }

    public final void addTopics(List<Topic> items) {
        // items must not be null; MainFragment checks for null and empty lists before calling
        // this.
        topics.addAll(items);
        notifyDataSetChanged();
    }
}
