/*
 * Lists topics by title in a RecyclerView and opens TopicActivity for the one tapped. addItems
 * appends and clearItems empties the backing list, each followed by a full refresh. bind renders
 * the topic text as HTML and sets a click listener that passes the topic's id on through
 * openTopic.
 */
package com.evnenix.yalliyalli.channel.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenix.yalliyalli.R;
import com.evnenix.yalliyalli.model.Topic;
import com.evnenix.yalliyalli.ui.topic.TopicActivity;

import java.util.ArrayList;
import java.util.List;

public final class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.TopicViewHolder> {
    /**
     * Changed only by addItems, which appends, and clearItems, which empties it.
     */
    private final ArrayList<Topic> items = new ArrayList<>();

    public int getItemCount() {
        return this.items.size();
    }

    public final void addItems(List<Topic> items) {
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    /**
     * Needed before loading a replacement list, since addItems keeps existing rows.
     */
    public final void clearItems() {
        this.items.clear();
        this.notifyDataSetChanged();
    }

    public void onBindViewHolder(TopicViewHolder holder, int position) {
        Topic it = this.items.get(position);
        holder.bind(it, position);
    }

    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic, parent, false);
        return new TopicViewHolder(view);
    }

    public static final class TopicViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;

        public TopicViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            TextView descriptionView = itemView.findViewById(R.id.tv_description);
        }

        /**
         * Uses the clicked view's context to start the activity; the intent sets no flags and
         * carries only the topicId extra.
         */
        private final void openTopic(View view, int topicId) {
            Intent intent = new Intent(view.getContext(), TopicActivity.class);
            intent.putExtra("topicId", topicId);
            view.getContext().startActivity(intent);
        }

        /**
         * Reassigns the title and listener on each bind, so a recycled row opens the topic it now
         * shows rather than an earlier one.
         */
        public final void bind(Topic t, int position) {
            titleView.setText(HtmlCompat.fromHtml(t.getTopic(), HtmlCompat.FROM_HTML_MODE_COMPACT));
            itemView.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    // Captures t from this bind call, so the id sent is the one for the topic
                    // currently displayed.
                    openTopic(itemView, t.getTopicId());
                }
            });
        }
    }

}
