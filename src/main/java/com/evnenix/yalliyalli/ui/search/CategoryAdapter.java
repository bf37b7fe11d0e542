/*
 * Keeps SearchCategory items in a list that addItems appends to and clear empties, redrawing every
 * row each time. RecyclerView sizes itself from getItemCount, inflates item_category rows in
 * onCreateViewHolder and fills each through CategoryViewHolder.bind with the item at that
 * position.
 */
package com.evnenix.yalliyalli.ui.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnenix.yalliyalli.R;
import com.evnenix.yalliyalli.model.SearchCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the search category strip, each showing a category's icon above its label.
 */
public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    private final ArrayList<SearchCategory> items = new ArrayList<>();
    private CategoryListener listener;

    /**
     * Listener for the category rows; it has no callbacks yet.
     */
    public interface CategoryListener {
    }

    public final void setListener(CategoryListener listener) {
        this.listener = listener;
    }

    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Appends in order without dropping duplicates, so adding the same page twice shows its rows
     * twice.
     */
    public final void addItems(List<SearchCategory> items) {
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    public final void clear() {
        this.items.clear();
        this.notifyDataSetChanged();
    }

    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        holder.bind(this.items.get(position));
    }

    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Attach is false because RecyclerView adds the row itself; the parent only lends layout
        // params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        return new CategoryViewHolder(view);
    }

    /**
     * Static, since bind needs only the category and nothing from the adapter.
     */
    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iconView;
        private final TextView labelView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.ivCategory);
            labelView = (TextView) itemView.findViewById(R.id.tvCategory);
        }

        public final void bind(SearchCategory category) {
            // getIcon must return a drawable resource id, because setImageResource loads the image
            // by that id.
            iconView.setImageResource(category.getIcon());
            labelView.setText(category.getCategory());
        }
    }
}
