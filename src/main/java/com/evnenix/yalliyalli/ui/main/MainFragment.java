/*
 * Shows the home feed: category chips above a paged list of topics loaded from the data service.
 * onCreateView binds the views and loads categories. A successful, non-empty category response
 * wires up the chip listener and the list, then fetches page 1 for categoryId. Chip changes and
 * scrolling near the end both call fetchTopics, which either replaces the list (page 1) or appends
 * to it. The categoryId field is shared by the chip listener, the scroll listener and the
 * stale-response check in fetchTopics.
 */
package com.evnenix.yalliyalli.ui.main;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenix.yalliyalli.R;
import com.evnenix.yalliyalli.model.Content;
import com.evnenix.yalliyalli.model.Topic;
import com.evnenix.yalliyalli.network.service.ApiClient;
import com.evnenix.yalliyalli.data.response.App;
import com.evnenix.yalliyalli.data.response.TopicsResponse;
import com.evnenix.yalliyalli.ui.components.BottomSpaceDecoration;
import com.evnenix.yalliyalli.ui.components.EndlessScrollListener;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.List;

import kotlin.Unit;
import kotlin.text.StringsKt;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MainFragment extends Fragment {

    private String logTag = "FragmentMain";

    private ChipGroup cgCategory;
    private ConstraintLayout noResult;
    private ProgressBar pbLoading;
    private RecyclerView rvMainList;

    private TopicAdapter topicAdapter;
    private EndlessScrollListener scrollListener;

    /**
     * The category loaded at start, before any chip is checked; chip selection overwrites it with
     * the chip's tag.
     */
    private int categoryId = 10001;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        bindViews(view);
        loadCategories(view);
        return view;
    }

    private void bindViews(View view) {
        cgCategory = (ChipGroup) view.findViewById(R.id.cgCategory);
        noResult = (ConstraintLayout) view.findViewById(R.id.noResult);
        pbLoading = (ProgressBar) view.findViewById(R.id.pb_loading);
        rvMainList = (RecyclerView) view.findViewById(R.id.rvMainList);
    }

    private void loadCategories(View view) {
        showLoading();
        // The loading bar shown above is hidden on every path that does not go on to fetchTopics;
        // on that path, fetchTopics' own callback hides it instead.
        ApiClient.INSTANCE.dataService().getCategories(App.companion.getLangCode(), "main-category").enqueue(new Callback<List<Object>>() {

            @Override
            public void onResponse(Call<List<Object>> call, Response<List<Object>> response) {
                Log.i(logTag, "onResponse: " + response.toString());

                List<Object> categories = response.body();

                if (response.isSuccessful()) {
                    if (categories == null) {
                        hideLoading();
                        return;
                    }

                    // Both setups run even for an empty category list, so the listener and an
                    // empty list are in place; only the topic fetch is skipped.
                    setupCategoryChips(view, categories);
                    setupRecyclerView(view);

                    Log.i(logTag, String.valueOf(categories));

                    if (!categories.isEmpty()) {
                        fetchTopics(view, categoryId, 1);
                        return;
                    }
                }
                hideLoading();
            }

            @Override
            public void onFailure(Call<List<Object>> call, Throwable throwable) {
                hideLoading();
            }
        });
    }

    /**
     * Only logs the category count and attaches a checked-change listener to the chip group; the
     * received list is not turned into chips here. Checking a chip overwrites the shared
     * categoryId and reloads from page 1.
     */
    public final void setupCategoryChips(View view, List<Object> categories) {
        Log.i(logTag, "CategoryViewHolder " + categories.size());
        if (cgCategory != null) {
            cgCategory.setOnCheckedChangeListener(new ChipGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(ChipGroup chipGroup, int checkedId) {
                    Chip checked = (Chip) view.findViewById(checkedId);
                    Log.i(logTag, "checked: " + checked.getText());

                    // Each chip's tag must hold a decimal category id, or parseInt throws
                    // NumberFormatException.
                    categoryId = Integer.parseInt(checked.getTag().toString());
                    fetchTopics(view, categoryId, 1);
                }
            });
        }
    }

    /**
     * Creates a fresh adapter and endless-scroll listener. fetchTopics' callback uses both, which
     * works because loadCategories calls this method before its first fetch.
     */
    private void setupRecyclerView(View view) {
        topicAdapter = new TopicAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        rvMainList.setLayoutManager(layoutManager);

        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView recyclerView) {
                Log.i(logTag, "onLoadMore(" + page + ": Int, " + totalItemsCount + ": Int)");

                // Reads the categoryId field at call time, so paging follows whichever chip is
                // checked now; the page passed in is as EndlessScrollListener counts it.
                fetchTopics(view, categoryId, page + 1);
            }
        };
        rvMainList.addOnScrollListener(scrollListener);

        rvMainList.setAdapter(topicAdapter);
        rvMainList.addItemDecoration(new BottomSpaceDecoration(0));
    }

    private void fetchTopics(View view, int categoryId, int page) {
        showLoading();
        App.Companion app = App.companion;
        String token = app.getSharedPreference().getUserToken();
        // The header is "token " plus the stored token, e.g. "token xyz", or an empty string when
        // no token is stored or it is blank.
        String authorization = (token == null || StringsKt.isBlank(token)) ? "" : "token " + token;
        // Asks for 10 topics per page and also sends the language code and the stored Firebase
        // token.
        ApiClient.INSTANCE.dataService().getTopicsByTag(authorization, String.valueOf(categoryId), app.getLangCode(), page, 10, app.getSharedPreference().getFirebaseToken())
                .enqueue(new Callback<TopicsResponse>() {

                    @Override
                    public void onResponse(Call<TopicsResponse> call, Response<TopicsResponse> response) {
                        // The stale check below returns without hiding the loading bar; the newer
                        // request that changed categoryId called showLoading and hides the bar in
                        // its own callback.
                        Log.i(logTag, "onResponse: " + response.toString());
                        // A page of a category that is no longer checked is dropped, so two
                        // categories never mix in the list.
                        if (categoryId != MainFragment.this.categoryId) return;

                        // Retrofit gives a null body for an unsuccessful response, so errors skip
                        // to hideLoading and leave the list unchanged.
                        TopicsResponse topicsResponse = response.body();
                        if (topicsResponse != null) {

                            Log.i(logTag, String.valueOf(topicsResponse));

                            // Later pages are appended; a null or empty later page adds nothing
                            // and keeps the list as it was.
                            if (page != 1) {
                                List<Topic> topics = topicsResponse.getList();
                                if (topics != null && !topics.isEmpty()) {
                                    topicAdapter.addTopics(topicsResponse.getList());

                                    // Log each topic and its contents
                                    for (Topic topic : topicsResponse.getList()) {
                                        Log.i(logTag, String.valueOf(topic));
                                        for (Content content : topic.getContents()) {
                                            Log.i(logTag, String.valueOf(content));
                                        }
                                    }
                                }
                            } else {
                                // Page 1 starts over: the scroll listener's paging state is reset
                                // and the old topics are cleared before the new ones are added. An
                                // empty page 1 shows the no-result view instead.
                                scrollListener.resetState();
                                topicAdapter.clearTopics();

                                List<Topic> topics = topicsResponse.getList();
                                if (topics == null || topics.isEmpty()) {
                                    noResult.setVisibility(View.VISIBLE);
                                } else {
                                    topicAdapter.addTopics(topicsResponse.getList());
                                }
                            }
                        }
                        hideLoading();
                    }

                    @Override
                    public void onFailure(Call<TopicsResponse> call, Throwable t) {
                        // A failure only hides the loading bar; the list and any no-result view
                        // stay as they were.
                        t.printStackTrace();
                        Log.i(logTag, "onFailure: " + Unit.INSTANCE);
                        hideLoading();
                    }
                });
    }

    private void showLoading() {
        Log.i(logTag, "showLoading");
        // Hiding noResult here keeps an earlier empty result from showing during a new load;
        // hideLoading does not bring it back, so only a page-1 response decides whether it
        // reappears.
        noResult.setVisibility(View.GONE);
        pbLoading.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        Log.i(logTag, "hideLoading");
        pbLoading.setVisibility(View.GONE);
    }
}
