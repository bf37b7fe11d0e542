/*
 * Handles the topic half of a search, in the same way as ChannelSearchCallback: on a successful
 * response it toggles the "view more" results button, sets the title count and refills the topics
 * adapter of the owning SearchResultsFragment. Unlike the channel side, it also hides the title
 * and the results list when both searches are empty, and shows them again when items arrive. It
 * shares the fragment's no-result flag with the channel callback, so which views end up showing
 * depends on which response lands first. Failures are only logged.
 */
package com.evnenix.yalliyalli.ui.search;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.evnenix.yalliyalli.R;
import com.evnenix.yalliyalli.data.response.ChannelTopicsResponse;

import java.util.Collection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ResultSearchCallback implements Callback<ChannelTopicsResponse> {
    final SearchResultsFragment fragment;
    final View view;
    final String keyword;
    /**
     * Page size of this request; Integer.MAX_VALUE after a "view more" click, which keeps the
     * button hidden from then on.
     */
    final int pageSize;


    ResultSearchCallback(SearchResultsFragment fragment, View view, int pageSize, String keyword) {
        this.fragment = fragment;
        this.view = view;
        this.pageSize = pageSize;
        this.keyword = keyword;
    }

    @Override
    public void onResponse(Call<ChannelTopicsResponse> call, Response<ChannelTopicsResponse> response) {
        Log.i(SearchResultsFragment.getLogTag(fragment), "onResponse: " + response.toString());
        // A fragment that has left the screen has no views or strings to use.
        if (!fragment.isAdded()) return;
        if (response.isSuccessful()) {
            ChannelTopicsResponse body = response.body();
            if (body != null) {
                // Looked up in the view the search was started with rather than through a fragment
                // accessor.
                TextView tvResultTitle = (TextView) this.view.findViewById(R.id.tvResultTitle);
                if (body.getTotal() > this.pageSize) {
                    SearchResultsFragment.getBtnShowMoreResults(fragment).setVisibility(View.VISIBLE);
                    SearchResultsFragment.getBtnShowMoreResults(fragment).setText(fragment.getString(R.string.view_more) + " (" + (body.getTotal() - SearchResultsFragment.getPageSize(fragment)) + ")");
                    SearchResultsFragment.getBtnShowMoreResults(fragment).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View it) {
                            // reload with no page limit
                            SearchResultsFragment.loadResults(fragment, view, keyword, 1, Integer.MAX_VALUE);
                        }
                    });
                } else {
                    SearchResultsFragment.getBtnShowMoreResults(fragment).setVisibility(View.GONE);
                }

                Collection items = body.getList();
                if (items == null || items.isEmpty()) {
                    if (SearchResultsFragment.isNoResultShown(fragment)) {
                        // Reached only when the channel search had already set the flag, that is
                        // when both searches returned nothing; the title and list are hidden so
                        // only the no-result group shows.
                        SearchResultsFragment.getGroupNoResult(fragment).setVisibility(View.VISIBLE);
                        tvResultTitle.setVisibility(View.GONE);
                        SearchResultsFragment.getRvResults(fragment).setVisibility(View.GONE);
                    }

                    SearchResultsFragment.setNoResultShown(fragment, true);
                } else {
                    SearchResultsFragment.setNoResultShown(fragment, false);
                    // Each visibility is reset here because an earlier empty response may have
                    // hidden the title and the list.
                    tvResultTitle.setVisibility(View.VISIBLE);
                    tvResultTitle.setText(body.getTotal() + " " + fragment.getString(R.string.titles));
                    SearchResultsFragment.getGroupNoResult(fragment).setVisibility(View.GONE);
                    SearchResultsFragment.getRvResults(fragment).setVisibility(View.VISIBLE);
                    // Clearing first makes the reply replace the list, so a "view more" reload
                    // from page 1 does not repeat items.
                    fragment.getTopicsAdapter().clearItems();
                    fragment.getTopicsAdapter().addItems(body.getList());
                }
            }

        }
    }

    @Override
    public void onFailure(Call<ChannelTopicsResponse> call, Throwable t) {
        Log.i(SearchResultsFragment.getLogTag(fragment), "onFailure: " + t.getMessage());
        t.printStackTrace();
    }
}
