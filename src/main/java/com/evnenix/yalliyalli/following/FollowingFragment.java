/*
 * Shows the channels the user follows as a horizontal strip, and fills the follow_linear container
 * below it. onCreateView binds the three views and sends one request for page 1. The Retrofit
 * callback then picks the layout. If the list is missing or empty, the strip is hidden, the add
 * icon and the info text are shown, and the shared ChannelFollowFragment replaces the container.
 * Otherwise the strip is filled, and a LatestUpdateFragment is added if the container is empty.
 * The strip's footer also opens the ChannelFollowFragment. Each request carries the stored user
 * token, the language code and the Firebase token from App.
 */
package com.evnenix.yalliyalli.following;

import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenix.yalliyalli.R;
import com.evnenix.yalliyalli.model.Channel;
import com.evnenix.yalliyalli.network.service.ApiClient;
import com.evnenix.yalliyalli.data.response.App;
import com.evnenix.yalliyalli.data.response.ChannelsResponse;
import com.evnenix.yalliyalli.channel.adapter.ChannelListAdapter;
import com.evnenix.yalliyalli.ui.channel.ChannelFollowFragment;
import com.evnenix.yalliyalli.ui.components.RightSpaceDecoration;

import java.util.List;

import kotlin.Unit;
import kotlin.text.StringsKt;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FollowingFragment extends Fragment {
    /**
     * Built once with 10 and reused by every showChannelFragment call, so replace() always puts
     * back this same instance.
     */
    private final ChannelFollowFragment channelFragment = new ChannelFollowFragment(10);
    public ImageView ivChannelAdd;

    /**
     * Assigned in onCreateView before the request is sent, so the callback finds them set. The
     * getters below return null before that point.
     */
    public RecyclerView rvFolloingChannels;
    private String tag = "FollowingActivity";
    public TextView tvFollowingInfo;

    public FollowingFragment() {
        // the view model is created but not kept
        new FollowingViewModel();
    }

    /**
     * Only onCreateView calls this, with page 1. The view is kept for the callback, which passes
     * it to setupChannelList for its context.
     */
    private final void loadFollowingChannels(final View view, int page) {
        App.Companion companion = App.companion;
        String userToken = companion.getSharedPreference().getUserToken();
        // A null or blank token becomes an empty string. Any other value gets a prefix: a stored
        // "abc" is sent as "token abc".
        if (userToken == null || StringsKt.isBlank(userToken)) {
            userToken = "";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("token ");
            sb.append(userToken);
            userToken = sb.toString();
        }
        // Passes Integer.MAX_VALUE as the fourth argument, where LatestUpdateFragment passes 10.
        // enqueue returns at once, and the result arrives later in the callback.
        ApiClient.INSTANCE.channelService().getFollows(userToken, companion.getLangCode(), page, Integer.MAX_VALUE, companion.getSharedPreference().getFirebaseToken()).enqueue(

                new Callback<ChannelsResponse>() {
                    @Override
                    public void onResponse(Call<ChannelsResponse> call, Response<ChannelsResponse> response) {
                        Log.i(FollowingFragment.this.tag, "onResponse: " + response.toString());
                        // A fragment that has left the screen has no views or child fragments to
                        // update.
                        if (!isAdded()) return;
                        // An unsuccessful status or a null body leaves the views as they were
                        // inflated. Only the response line above is logged.
                        if (response.isSuccessful()) {
                            ChannelsResponse body = response.body();
                            if (body != null) {
                                String logTag = FollowingFragment.this.tag;
                                Log.i(logTag, body.toString() + "");

                                // A null list is handled like an empty one, so the
                                // ChannelFollowFragment is shown whenever there are no channels to
                                // draw.
                                if (body.getList() == null || body.getList().isEmpty()) {
                                    rvFolloingChannels.setVisibility(View.GONE);
                                    ivChannelAdd.setVisibility(View.VISIBLE);
                                    tvFollowingInfo.setVisibility(View.VISIBLE);
                                    showChannelFragment();

                                } else {
                                    rvFolloingChannels.setVisibility(View.VISIBLE);
                                    // INVISIBLE still takes up layout space, whereas the strip
                                    // uses GONE when it is hidden.
                                    ivChannelAdd.setVisibility(View.INVISIBLE);
                                    tvFollowingInfo.setVisibility(View.INVISIBLE);
                                    // Passes the view captured when the request was made. A view
                                    // created later gets its own request and callback from its own
                                    // onCreateView.
                                    setupChannelList(view, body.getList());

                                    // add() leaves whatever is already in follow_linear in place,
                                    // so it runs only while the container is empty; a recreated
                                    // view keeps the child it already holds. The answer may come
                                    // after the activity saved its state, hence the state loss
                                    // allowed.
                                    if (getChildFragmentManager().findFragmentById(R.id.follow_linear) == null) {
                                        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                                        transaction.add(R.id.follow_linear, new LatestUpdateFragment());
                                        transaction.addToBackStack(null);
                                        transaction.commitAllowingStateLoss();
                                    }

                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ChannelsResponse> call, Throwable t) {
                        String logTag = FollowingFragment.this.tag;
                        t.printStackTrace();
                        // printStackTrace() returns nothing, so kotlin.Unit is what gets logged
                        Log.i(logTag, "onFailure: " + Unit.INSTANCE);
                    }
                });
    }

    /**
     * Builds a fresh adapter and a horizontal layout manager for the strip, then fills it. The
     * adapter's footer callback opens the ChannelFollowFragment, the same as an empty list does.
     */
    private final void setupChannelList(View view, List<Channel> list) {
        ChannelListAdapter channelListAdapter = new ChannelListAdapter();
        channelListAdapter.setFooterListener(new ChannelListAdapter.FooterClickListener() {
            @Override
            public void onFooterClick() {
                showChannelFragment();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false);
        this.rvFolloingChannels.setLayoutManager(linearLayoutManager);
        this.rvFolloingChannels.setAdapter(channelListAdapter);
        // 20dp in pixels, e.g. 40px at density 2.0.
        RightSpaceDecoration rightSpaceDecoration = new RightSpaceDecoration((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.0f, getResources().getDisplayMetrics()));
        this.rvFolloingChannels.addItemDecoration(rightSpaceDecoration);
        channelListAdapter.clear();
        // Items are added after the adapter is attached, so the RecyclerView draws whatever
        // addItems puts into it.
        channelListAdapter.addItems(list);
    }

    public final ImageView getIvChannelAdd() {
        return this.ivChannelAdd;
    }

    public final RecyclerView getRvFolloingChannels() {
        return this.rvFolloingChannels;
    }

    public final TextView getTvFollowingInfo() {
        return this.tvFollowingInfo;
    }

    /**
     * Whatever is in follow_linear is swapped for the shared picker. Back then restores the
     * previous child. Called from the response too, which may come after the activity saved its
     * state.
     */
    public final void showChannelFragment() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.follow_linear, this.channelFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The view is inflated without attaching it; the fragment manager adds the returned view
        // to viewGroup itself.
        View view = layoutInflater.inflate(R.layout.fragment_following, viewGroup, false);
        this.rvFolloingChannels = view.findViewById(R.id.rvFolloingChannels);
        this.ivChannelAdd = view.findViewById(R.id.ivChannelAdd);
        this.tvFollowingInfo = view.findViewById(R.id.tvFollowingInfo);
        // Runs on every view creation, so coming back to this fragment reloads the follows and
        // rebuilds the strip.
        loadFollowingChannels(view, 1);
        return view;
    }
}
