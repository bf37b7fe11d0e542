/*
 * Handles taps on a whole content row by opening the content screen in single-top mode. It passes
 * the item's id as the "contentId" extra, using the context of the holder's row view.
 */
package com.evnenix.yalliyalli.channel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evnenix.yalliyalli.model.Content;
import com.evnenix.yalliyalli.ui.content.ContentActivity;

final class ContentClickListener implements View.OnClickListener {
    final Content content;
    final ContentAdapter.ContentViewHolder holder;

    ContentClickListener(Content content,
                         ContentAdapter.ContentViewHolder holder) {
        this.content = content;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        Context context = holder.itemView.getContext();
        Intent intent = new Intent(context, ContentActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("contentId", this.content.getContentId());
        holder.itemView.getContext().startActivity(intent);
    }
}
