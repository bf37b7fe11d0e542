/*
 * Shows the search results for one keyword as two lists, topics and channels, which are fetched
 * separately from the search service. When the view is created, it records the keyword in a capped
 * search history kept in shared preferences, wires both RecyclerViews and starts both requests
 * with a page size of 4. The two Retrofit callbacks update the lists and buttons asynchronously
 * through the static accessors here, and they share the noResultShown flag. The "view more"
 * buttons those callbacks set up call loadResults and loadChannels to fetch again with no page
 * limit.
 */
package com.evnenix.yalliyalli.ui.search;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenix.yalliyalli.R;
import com.evnenix.yalliyalli.channel.adapter.FollowChannelAdapter;
import com.evnenix.yalliyalli.channel.adapter.TopicAdapter;
import com.evnenix.yalliyalli.data.response.App;
import com.evnenix.yalliyalli.network.service.ApiClient;
import com.evnenix.yalliyalli.ui.components.BottomSpaceDecoration;

import java.util.LinkedList;

import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;

public final class SearchResultsFragment extends Fragment {
    private final String logTag = "FragmentResult";
    private String keyword;
    /**
     * Initial page size for both searches; the callbacks also subtract it from the total to label
     * the "view more" buttons.
     */
    private final int pageSize = 4;
    /**
     * Written by both callbacks: the first one to find no items sets it to true, so a second empty
     * response knows to show the no-result group. It starts false in each fragment instance.
     */
    private boolean noResultShown;
    private Group groupNoResult;
    private RecyclerView rvResults;
    private RecyclerView rvChannels;
    public TopicAdapter topicsAdapter;
    public FollowChannelAdapter channelAdapter;
    private Button btnShowMoreResults;
    private Button btnShowMoreChannels;

    public SearchResultsFragment() {
        this(null);
    }

    /**
     * The keyword is kept in the arguments too, from which onCreate restores it when the system
     * recreates the fragment.
     */
    public SearchResultsFragment(String keyword) {
        this.keyword = keyword;
        Bundle arguments = new Bundle();
        arguments.putString("keyword", keyword);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the keyword from the arguments, so a fragment the system recreates with the
        // no-argument constructor, which leaves the field null, still searches for it.
        this.keyword = requireArguments().getString("keyword");
    }

    public static final Group getGroupNoResult(SearchResultsFragment fragment) {
        return fragment.groupNoResult;
    }

    public static final boolean isNoResultShown(SearchResultsFragment fragment) {
        return fragment.noResultShown;
    }

    public static final int getPageSize(SearchResultsFragment fragment) {
        return fragment.pageSize;
    }

    public static final RecyclerView getRvResults(SearchResultsFragment fragment) {
        return fragment.rvResults;
    }

    public static final String getLogTag(SearchResultsFragment fragment) {
        return fragment.logTag;
    }

    public static final void loadChannels(SearchResultsFragment fragment, View view, String keyword, int pageNumber, int pageSize) {
        fragment.fetchChannels(view, keyword, pageNumber, pageSize);
    }

    public static final void loadResults(SearchResultsFragment fragment, View view, String keyword, int pageNumber, int pageSize) {
        fragment.fetchResults(view, keyword, pageNumber, pageSize);
    }

    public static final void setNoResultShown(SearchResultsFragment fragment, boolean b) {
        fragment.noResultShown = b;
    }

    /**
     * Newest first and capped at 20: with 20 entries stored, the new one goes to index 0 and the
     * oldest, now at index 20, is dropped. A keyword searched twice is stored twice.
     */
    private final void addSearchHistory(String keyword) {
        LinkedList<String> history = this.loadSearchHistory();
        history.add(0, keyword);
        if (history.size() > 20) {
            history.removeLast();
        }

        this.saveSearchHistory(history);
    }

    /**
     * Stored as a JSON array string under "search_history" in private preferences.
     * commit() writes before returning, so the entry is stored before onCreateView goes on to
     * inflate the layout.
     */
    private final void saveSearchHistory(LinkedList<String> history) {
        Activity activity = this.getActivity();
        SharedPreferences sharedPreferences;
        SharedPreferences.Editor editor;
        if (activity != null) {
            sharedPreferences = activity.getSharedPreferences("com.evnenix.yalliyalli", Context.MODE_PRIVATE);
        } else {
            sharedPreferences = null;
        }

        editor = sharedPreferences.edit();
        JSONArray array = new JSONArray();
        int i = 0;

        for (int size = history.size(); i < size; ++i) {
            array.put(history.get(i));
        }

        // An empty list writes null, which SharedPreferences treats as removing the key, so a
        // later load falls back to "[]"; addSearchHistory always adds an entry first, so it never
        // gets here with an empty list.
        if (!history.isEmpty()) {
            editor.putString("search_history", array.toString());
        } else {
            editor.putString("search_history", (String) null);
        }

        Log.i(this.logTag, "setSearchHistory: " + history.toString());
        editor.commit();
    }

    private final LinkedList<String> loadSearchHistory() {
        Activity activity = this.getActivity();

        SharedPreferences sharedPreferences;
        String stringHistory;
        if (activity != null) {
            sharedPreferences = activity.getSharedPreferences("com.evnenix.yalliyalli", Context.MODE_PRIVATE);
        } else {
            sharedPreferences = null;
        }

        if (sharedPreferences != null) {
            // A missing key yields "[]", which parses to an empty list.
            stringHistory = sharedPreferences.getString("search_history", "[]");
        } else {
            stringHistory = null;
        }

        LinkedList<String> history = new LinkedList<>();
        if (stringHistory != null) {
            try {
                JSONArray jsArray = new JSONArray(stringHistory);
                int i = 0;

                for (int cnt = jsArray.length(); i < cnt; ++i) {
                    history.add(jsArray.optString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return history;
    }

    private final void setupChannelsList(View view) {
        this.channelAdapter = new FollowChannelAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(view.getContext());
        this.rvChannels.setLayoutManager(manager);
        this.rvChannels.setAdapter(this.channelAdapter);
        // 10 dp converted to pixels for the current screen, for example 20 px at a density of 2.0,
        // used as the bottom gap between items.
        int spacingInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0F, this.getResources().getDisplayMetrics());
        BottomSpaceDecoration sideMarginItemDecoration = new BottomSpaceDecoration(spacingInPixels);
        this.rvChannels.addItemDecoration(sideMarginItemDecoration);
    }

    private final void setupResultsList(View view) {
        this.topicsAdapter = new TopicAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(view.getContext());
        this.rvResults.setLayoutManager(manager);
        this.rvResults.setAdapter(this.topicsAdapter);
        int spacingInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0F, this.getResources().getDisplayMetrics());
        BottomSpaceDecoration sideMarginItemDecoration = new BottomSpaceDecoration(spacingInPixels);
        this.rvResults.addItemDecoration(sideMarginItemDecoration);
    }

    private final void startSearch(View view, String keyword) {
        // Both lists start at page 1 with the default page size of 4.
        this.searchAll(view, keyword, 1, this.pageSize);
    }

    private final void searchAll(View view, String keyword, int pageNumber, int pageSize) {
        this.fetchResults(view, keyword, pageNumber, pageSize);
        this.fetchChannels(view, keyword, pageNumber, pageSize);
    }

    private final void fetchChannels(View view, String keyword, int number, int pageSize) {
        String requestToken;
        String token = App.companion.getSharedPreference().getUserToken();
        // blank-string check from the Kotlin runtime
        if (token != null && !StringsKt.isBlank(token)) {
            // A null or blank token sends an empty string instead of the "token " prefixed value.
            requestToken = "token " + token;
        } else {
            requestToken = "";
        }

        // The callback gets this call's page size, so after a "view more" reload with
        // Integer.MAX_VALUE it hides the button.
        ApiClient.INSTANCE.searchService().searchChannels(requestToken, keyword, App.companion.getLangCode(), number, pageSize, "-order_by", App.companion.getSharedPreference().getFirebaseToken()).enqueue(new ChannelSearchCallback(this, pageSize, view, keyword));
    }

    private final void fetchResults(View view, String keyword, int number, int pageSize) {
        // Always asks for page 1, whatever number is passed, and sends no user token, unlike
        // fetchChannels.
        ApiClient.INSTANCE.searchService().searchTopics(keyword, App.companion.getLangCode(), 1, pageSize, "-order_by", App.companion.getSharedPreference().getFirebaseToken()).enqueue(new ResultSearchCallback(this, view, pageSize, keyword));
    }

    public final TopicAdapter getTopicsAdapter() {
        return this.topicsAdapter;
    }

    public final FollowChannelAdapter getChannelAdapter() {
        return this.channelAdapter;
    }

    public static final Button getBtnShowMoreResults(SearchResultsFragment fragment) {
        return fragment.btnShowMoreResults;
    }

    public static final Button getBtnShowMoreChannels(SearchResultsFragment fragment) {
        return fragment.btnShowMoreChannels;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(this.logTag, "onCreateView");
        // Runs on every view creation, so coming back to this fragment from the back stack records
        // the keyword again.
        this.addSearchHistory(this.keyword);
        View view = inflater.inflate(R.layout.fragment_result, container, false);
        this.groupNoResult = (Group) view.findViewById(R.id.groupNoResult);
        this.btnShowMoreResults = (Button) view.findViewById(R.id.btnShowMoreResults);
        this.btnShowMoreChannels = (Button) view.findViewById(R.id.btnShowMoreChannels);
        // Each list is looked up before its setup call, which uses the field; all views and
        // adapters are in place before startSearch because the callbacks read them when the
        // responses arrive.
        this.rvResults = (RecyclerView) view.findViewById(R.id.rvResults);
        this.setupResultsList(view);
        this.rvChannels = (RecyclerView) view.findViewById(R.id.rvChannels);
        this.setupChannelsList(view);
        this.startSearch(view, this.keyword);
        return view;
    }
}
