/*
 * Builds the category strip for search, a horizontal RecyclerView of eleven entries, each pairing
 * a localized label with an icon resource. onCreateView inflates fragment_categories and runs
 * setupCategories on that view before returning it, so the list is filled before the view is
 * shown. Each setup builds a new CategoryAdapter with a new CategoryClickListener, attaches the
 * adapter, the layout manager and a spacing decoration, then loads the fixed category list.
 */
package com.evnenix.yalliyalli.ui.search;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenix.yalliyalli.R;
import com.evnenix.yalliyalli.model.SearchCategory;
import com.evnenix.yalliyalli.ui.components.RightSpaceDecoration;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * This fragment is used to display list of categories for searching...
 */
public final class CategoriesFragment extends Fragment {

    private final void setupCategories(View view) {
        // The layout must contain rvCategories; if it does not, findViewById returns null and
        // setLayoutManager throws.
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rvCategories);

        CategoryAdapter adapter = new CategoryAdapter();
        // The listener is set before any items are added, so every item has it from the start.
        adapter.setListener(new CategoryClickListener());

        // false keeps items in normal, non-reversed order.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false);

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);

        // 10 dp is scaled by screen density and the cast truncates.
        // At density 2.625 that gives 26.25, so 26 px. At density 1.0 it stays 10 px.
        int space = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, getResources().getDisplayMetrics());
        // The decoration receives the pixel value computed above, not the 10 dp figure.
        recyclerView.addItemDecoration(new RightSpaceDecoration(space));

        String celeb = getString(R.string.search_celeb);
        // Each getString result is checked; a null would throw a NullPointerException carrying the
        // quoted expression as its message.
        Intrinsics.checkNotNullExpressionValue(celeb, "getString(R.string.search_celeb)");
        String kpop = getString(R.string.search_Kpop);
        Intrinsics.checkNotNullExpressionValue(kpop, "getString(R.string.search_Kpop)");
        String movie = getString(R.string.search_movie);
        Intrinsics.checkNotNullExpressionValue(movie, "getString(R.string.search_movie)");
        String drama = getString(R.string.search_drama);
        Intrinsics.checkNotNullExpressionValue(drama, "getString(R.string.search_drama)");
        String food = getString(R.string.search_food);
        Intrinsics.checkNotNullExpressionValue(food, "getString(R.string.search_food)");
        String beauty = getString(R.string.search_beauty);
        Intrinsics.checkNotNullExpressionValue(beauty, "getString(R.string.search_beauty)");
        String travel = getString(R.string.search_travel);
        Intrinsics.checkNotNullExpressionValue(travel, "getString(R.string.search_travel)");
        String fashion = getString(R.string.search_fashion);
        Intrinsics.checkNotNullExpressionValue(fashion, "getString(R.string.search_fashion)");
        String education = getString(R.string.search_education);
        Intrinsics.checkNotNullExpressionValue(education, "getString(R.string.search_education)");
        String documentary = getString(R.string.search_documentary);
        Intrinsics.checkNotNullExpressionValue(documentary, "getString(R.string.search_documentary)");
        String entertainment = getString(R.string.search_entertainment);
        Intrinsics.checkNotNullExpressionValue(entertainment, "getString(R.string.search_entertainment)");

        // List order is display order, from celeb at the left to entertainment at the right,
        // eleven entries in all. Each icon is a drawable resource id, not a loaded image.
        ArrayList<SearchCategory> categories = new ArrayList<>();
        categories.add(new SearchCategory(celeb, R.drawable.ic_celeb_normal));
        categories.add(new SearchCategory(kpop, R.drawable.ic_kpop_normal));
        categories.add(new SearchCategory(movie, R.drawable.ic_movie_normal));
        categories.add(new SearchCategory(drama, R.drawable.ic_drama_normal));
        categories.add(new SearchCategory(food, R.drawable.ic_food_normal));
        categories.add(new SearchCategory(beauty, R.drawable.ic_beauty_normal));
        categories.add(new SearchCategory(travel, R.drawable.ic_travel_normal));
        categories.add(new SearchCategory(fashion, R.drawable.ic_fashion_normal));
        categories.add(new SearchCategory(education, R.drawable.ic_education_normal));
        categories.add(new SearchCategory(documentary, R.drawable.ic_documentary_normal));
        categories.add(new SearchCategory(entertainment, R.drawable.ic_entertainment_normal));

        // The adapter is filled only after it is attached to the RecyclerView; clear() runs first,
        // then the eleven categories are added in the order above.
        adapter.clear();
        adapter.addItems(categories);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container; the container is still passed so the layout's root gets matching layout
        // params.
        View view = inflater.inflate(R.layout.fragment_categories, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou…gories, container, false)");

        setupCategories(view);

        return view;
    }
}
