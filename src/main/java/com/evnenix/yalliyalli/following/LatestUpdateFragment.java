/*
 * Fills a subtitles list with the contents of the channels the user follows, ten per page. It
 * overrides the base class's loadSubtitles. SubtitlesFragment owns the adapter, and this class
 * only builds the request and appends each page that comes back. FollowingFragment adds it under
 * the followed-channels strip.
 */
package com.evnenix.yalliyalli.following;

import android.util.Log;

import com.evnenix.yalliyalli.R;
import com.evnenix.yalliyalli.network.service.ApiClient;
import com.evnenix.yalliyalli.data.response.App;
import com.evnenix.yalliyalli.data.response.ChannelContentsResponse;
import com.evnenix.yalliyalli.fragments.SubtitlesFragment;

import kotlin.Unit;
import kotlin.text.StringsKt;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LatestUpdateFragment extends SubtitlesFragment {

    private String tag = "FragmentLatestUpdate";

    public LatestUpdateFragment() {
        // Passes 0 and the subtitle string resource to the SubtitlesFragment constructor.
        super(0, R.string.subtitle);
    }

    @Override
    public void loadSubtitles(int position, int page) {
        App.Companion companion = App.companion;
        String userToken = companion.getSharedPreference().getUserToken();
        // Uses the same header rule as FollowingFragment: a blank or null token sends "", and any
        // other value is sent as "token " followed by the value.
        if (userToken == null || StringsKt.isBlank(userToken)) {
            userToken = "";
        } else {
            userToken = "token " + userToken;
        }
        // The page number comes straight from the caller, and 10 is the fourth argument. The call
        // runs asynchronously, so pages can arrive in any order if several are requested close
        // together.
        ApiClient.INSTANCE.channelService().getFollowContents(userToken, companion.getLangCode(), page, 10, companion.getSharedPreference().getFirebaseToken()).enqueue(


                new Callback<ChannelContentsResponse>() {
                    @Override
                    public void onResponse(Call<ChannelContentsResponse> call, Response<ChannelContentsResponse> response) {
                        Log.i(LatestUpdateFragment.this.tag, "onResponse: " + response.toString());
                        ChannelContentsResponse body = response.body();
                        // Any response whose body parsed is used, whatever its status code.
                        if (body != null) {
                            String logTag = LatestUpdateFragment.this.tag;
                            Log.i(logTag, body.toString() + "");
                            // The body's list is handed to the base class's adapter as it is,
                            // including when it is null.
                            LatestUpdateFragment.this.getAdapter().addItems(body.getList());
                        }
                    }

                    @Override
                    public void onFailure(Call<ChannelContentsResponse> call, Throwable t) {
                        String logTag = LatestUpdateFragment.this.tag;
                        t.printStackTrace();
                        // printStackTrace() returns nothing, so kotlin.Unit is what gets logged
                        Log.i(logTag, "onFailure: " + Unit.INSTANCE);
                    }
                });
    }
}
