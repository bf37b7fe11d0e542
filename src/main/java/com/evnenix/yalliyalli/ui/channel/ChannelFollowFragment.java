/*
 * Shows channels loaded from the channel service in a vertical RecyclerView backed by a
 * FollowChannelAdapter, with a 20 dp gap below every row except the last. onCreateView creates the
 * adapter first, then starts an asynchronous request for page 1, then attaches the adapter to the
 * list. When a successful response arrives with a non-empty list, the callback replaces the
 * adapter's items. The page size travels in the fragment arguments under "page". The auth header
 * is built from the stored user token.
 */
package com.evnenix.yalliyalli.ui.channel;

import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenix.yalliyalli.R;
import com.evnenix.yalliyalli.channel.adapter.FollowChannelAdapter;
import com.evnenix.yalliyalli.data.response.App;
import com.evnenix.yalliyalli.data.response.ChannelsResponse;
import com.evnenix.yalliyalli.network.service.ApiClient;
import com.evnenix.yalliyalli.ui.components.BottomSpaceDecoration;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ChannelFollowFragment extends Fragment {
    public FollowChannelAdapter adapter;

    private String logTag;

    /**
     * Passed unchanged as the page size of the channel request. It is kept in the arguments
     * too, from which onCreate restores it when the system recreates the fragment.
     */
    private int pageSize;

    public ChannelFollowFragment() {
        // With no argument, the page size is 0, and 0 is also what gets stored in the arguments.
        this(0);
    }

    public ChannelFollowFragment(int pageSize) {
        this.pageSize = pageSize;
        this.logTag = "FragmentChannelFollow";
        Bundle arguments = new Bundle();
        arguments.putInt("page", pageSize);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The constructors always set the arguments, so requireArguments does not throw here.
        // getInt returns 0 if the key is absent.
        this.pageSize = requireArguments().getInt("page");
    }

    private final void setupRecyclerView(View view) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rvChannelFollow);
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        recyclerView.setLayoutManager(layoutManager);
        FollowChannelAdapter adapter = this.adapter;
        // The adapter is assigned in onCreateView before this method runs. If it is still null, a
        // Kotlin uninitialized-property exception naming "adapter" is thrown.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        } else {
            recyclerView.setAdapter(adapter);
            float dp = (float) 20;
            // Converts 20 dp to pixels for the current screen density. At a density of 2.0 this
            // gives 40 px.
            int margin = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, dp, this.getResources().getDisplayMetrics());
            recyclerView.addItemDecoration(new BottomSpaceDecoration(margin));
        }
    }

    private final void fetchFollowedChannels(View view) {
        App.Companion companion = App.companion;
        String authToken = companion.getSharedPreference().getUserToken();
        // A null, empty or whitespace-only token becomes an empty header value. Any other token is
        // sent as "token <value>".
        if (authToken != null && !StringsKt.isBlank(authToken)) {
            authToken = "token " + authToken;
        } else {
            authToken = "";
        }
        // Always requests page 1, passing the language code, the page size, the sort string
        // "-order_by" and the Firebase token.
        Call<ChannelsResponse> followedChannels =
                ApiClient.INSTANCE.channelService()
                        .getChannels(authToken, companion.getLangCode(),
                                1, pageSize, "-order_by", companion.getSharedPreference().getFirebaseToken());
        // The callback runs later, after onCreateView has finished setupRecyclerView, so the
        // adapter is already attached when items arrive.
        followedChannels.enqueue(new Callback<ChannelsResponse>() {
            @Override
            public void onResponse(Call<ChannelsResponse> call, Response<ChannelsResponse> response) {
                Log.i(logTag, "onResponse: " + response.toString());
                // Responses that are not successful are only logged, and the current items stay.
                if (response.isSuccessful()) {
                    ChannelsResponse body = response.body();
                    if (body != null) {
                        Collection<?> list = body.getList();
                        // A null or empty list leaves the existing items untouched. Only a
                        // non-empty list clears them and replaces them.
                        if (list != null && !list.isEmpty()) {
                            ChannelFollowFragment.this.getAdapter().clear();
                            ChannelFollowFragment.this.getAdapter().addItems(body.getList());
                        }
                    }
                    Log.i(logTag, String.valueOf(body));
                }
            }

            @Override
            public void onFailure(Call<ChannelsResponse> call, Throwable t) {
                // Failures are logged only. Nothing is retried, and the list is not changed.
                Log.i(logTag, "onFailure: " + t.getMessage());
                t.printStackTrace();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_channel_follow, container, false);
        this.adapter = new FollowChannelAdapter();
        // The adapter must exist before this call, because the response callback reads it through
        // getAdapter.
        fetchFollowedChannels(view);
        setupRecyclerView(view);
        return view;
    }

    /**
     * Throws instead of returning null when the adapter has not been created yet.
     */
    public final FollowChannelAdapter getAdapter() {
        FollowChannelAdapter followChannelAdapter = this.adapter;
        if (followChannelAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        } else {
            return followChannelAdapter;
        }
    }
}
