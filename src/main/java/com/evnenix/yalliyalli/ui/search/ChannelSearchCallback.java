/*
 * Handles the channel half of a search: when a channel search response arrives, it toggles the
 * "view more" button, shows the channel count and refills the channel adapter of the
 * SearchResultsFragment that made the request. It reads and writes that fragment's views and its
 * no-result flag through static accessors on the fragment. It shares the flag with
 * ResultSearchCallback, so the no-result group appears only when both searches come back empty. A
 * failed call is only logged.
 */
package com.evnenix.yalliyalli.ui.search;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.evnenix.yalliyalli.R;
import com.evnenix.yalliyalli.data.response.ChannelsResponse;

import java.util.Collection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ChannelSearchCallback implements Callback<ChannelsResponse> {
    final SearchResultsFragment fragment;
    final View view;
    final String keyword;
    /**
     * Page size of the request this callback answers, not the fragment's own; after a "view more"
     * reload it is Integer.MAX_VALUE, so the total can never exceed it and the button is hidden.
     */
    final int pageSize;


    ChannelSearchCallback(SearchResultsFragment fragment, int pageSize, View view, String keyword) {
        this.fragment = fragment;
        this.pageSize = pageSize;
        this.view = view;
        this.keyword = keyword;
    }

    @Override
    public void onResponse(Call<ChannelsResponse> call, Response<ChannelsResponse> response) {
        Log.i(SearchResultsFragment.getLogTag(fragment), "onResponse: " + response.toString());
        // A fragment that has left the screen has no views or strings to use.
        if (!fragment.isAdded()) return;
        // The UI changes only when response.isSuccessful() and the body is non-null; otherwise the
        // response is just logged.
        if (response.isSuccessful()) {
            ChannelsResponse body = response.body();
            if (body != null) {
                if (body.getTotal() > this.pageSize) {
                    SearchResultsFragment.getBtnShowMoreChannels(fragment).setVisibility(View.VISIBLE);
                    // The count subtracts the fragment's page size of 4, not this.pageSize; with a
                    // total of 10 the label reads the view_more string followed by " (6)".
                    SearchResultsFragment.getBtnShowMoreChannels(fragment).setText(fragment.getString(R.string.view_more) + " (" + (body.getTotal() - SearchResultsFragment.getPageSize(fragment)) + ")");
                    SearchResultsFragment.getBtnShowMoreChannels(fragment).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View it) {
                            // reload with no page limit
                            SearchResultsFragment.loadChannels(fragment, view, keyword, 1, Integer.MAX_VALUE);
                        }
                    });
                } else {
                    SearchResultsFragment.getBtnShowMoreChannels(fragment).setVisibility(View.GONE);
                }

                Collection items = body.getList();
                if (items == null || items.isEmpty()) {
                    // The flag is true here only if the topic search already came back empty, so
                    // the group appears once both are empty; either search that finds items sets
                    // the flag back to false.
                    if (SearchResultsFragment.isNoResultShown(fragment)) {
                        SearchResultsFragment.getGroupNoResult(fragment).setVisibility(View.VISIBLE);
                    }

                    SearchResultsFragment.setNoResultShown(fragment, true);
                } else {
                    SearchResultsFragment.setNoResultShown(fragment, false);
                    TextView tvChannels = (TextView) this.view.findViewById(R.id.tvChannels);
                    tvChannels.setText(body.getTotal() + " " + fragment.getString(R.string.channels));
                    SearchResultsFragment.getGroupNoResult(fragment).setVisibility(View.GONE);
                    // Clearing first makes each response replace the list rather than append to
                    // it, so a "view more" reload, which returns page 1 again with the rest, does
                    // not duplicate items.
                    fragment.getChannelAdapter().clear();
                    fragment.getChannelAdapter().addItems(body.getList());
                }
            }

        }
    }

    @Override
    public void onFailure(Call<ChannelsResponse> call, Throwable t) {
        Log.i(SearchResultsFragment.getLogTag(fragment), "onFailure: " + t.getMessage());
        t.printStackTrace();
    }
}
