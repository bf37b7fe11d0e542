/*
 * Loads every content of one topic in a single request and hands it to the SubtitlesFragment list
 * it inherits. The inherited onCreateView calls this loadSubtitles with the restored subject ID as
 * the topic. The topic name either goes into the title view or, when a TitleListener is set, goes
 * to the listener and the title view is hidden. Unlike the paged loaders, this one ignores the
 * page argument, and its callback never touches the page counter.
 */
package com.evnenix.yalliyalli.fragments;

import android.util.Log;
import android.view.View;

import com.evnenix.yalliyalli.R;
import com.evnenix.yalliyalli.model.Content;
import com.evnenix.yalliyalli.network.service.ApiClient;
import com.evnenix.yalliyalli.data.response.App;
import com.evnenix.yalliyalli.data.response.TopicResponse;
import com.evnenix.yalliyalli.data.response.UserPreferences;

import java.util.List;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
   All contents of a given topic
  */
public class TopicFragment extends SubtitlesFragment {

    /**
     * For the system when it recreates the fragment; SubtitlesFragment.onCreate restores the topic
     * from the arguments.
     */
    public TopicFragment() {
        // The topic ID 0 and blank title reach the arguments Bundle, which
        // SubtitlesFragment.onCreate reads.
        this(0);
    }

    public TopicFragment(int subjectId) {
        this(subjectId, R.string.blank_string);
    }

    public TopicFragment(int subjectId,int titleResId) {
        super(subjectId, titleResId);
        // Kept in this class's own field, which shadows the private one in SubtitlesFragment and
        // is returned by the getTitleResId override.
        this.titleResId=titleResId;
    }

    private final int titleResId;
    /**
     * When set, this receives the topic name instead of the fragment's title view.
     */
    private  TitleListener listener;

    private String logTag ="FragmentTopic";

    public interface TitleListener {
        void onTitle(String title);
    }

    // Load all data associated with topicId
    @Override
    public void loadSubtitles(int topicId, int pageNumber) {
        UserPreferences sharedPref = App.companion.getSharedPreference();

        // The Firebase token is required; a null one ends the call with NullPointerException
        // before any request is made.
        String deviceId = sharedPref.getFirebaseToken();
        if (deviceId == null) {
            throw new NullPointerException();
        }
        // Always asks for page 1 with Integer.MAX_VALUE as the page size, so the whole topic comes
        // back in one reply whatever pageNumber is.
        ApiClient.INSTANCE.dataService()
                .getTopic(topicId, App.companion.getLangCode(),1, Integer.MAX_VALUE,deviceId)
                .enqueue(new Callback<TopicResponse>() {
                    @Override
                    public void onResponse(@NotNull Call<TopicResponse> call, @NotNull Response<TopicResponse> response) {
                        Log.i(logTag, "onResponse: " + response.toString());

                        TopicResponse resp = response.body();
                        if (resp != null) {
                            Log.i(logTag, String.valueOf(resp));
                            List<Content> list=resp.getContents();
                            getAdapter().addItems(list);
                            // Without a listener the name goes into the inherited title view; with
                            // one, the listener gets it and the title view is removed from the
                            // layout with GONE.
                            if (getListener() == null) setTitle(resp.getTopic());
                            else {
                                listener.onTitle(resp.getTopic());
                                TopicFragment.this.getTitleView().setVisibility(View.GONE);
                            }

                        }else Log.i(logTag,"list is NULLLLLLLLLLLL");

                    }
                    @Override
                    public void onFailure(@NotNull Call<TopicResponse> call, @NotNull Throwable t) {
                        t.printStackTrace();
                        // Only logged; no retry is made, and the page counter is not changed.
                        Log.i(logTag, "onFailure: " + Unit.INSTANCE);
                    }

                });
    }

    @Override
    public int getTitleResId() {
        return titleResId;
    }

    public final TitleListener getListener() {
        return listener;
    }

    /**
     * Takes effect only for replies that arrive after it is called, because the check happens
     * inside onResponse.
     */
    public final void setListener(TitleListener titleListener) {
        listener =titleListener;
    }


}
