/*
 * Shows one channel's subtitle contents as a vertical list loaded ten at a time, and gives
 * subclasses the same view, adapter, title and page counter to fill from other sources.
 * onCreateView inflates the layout, sets the title from the resource ID, resets the counter to 1,
 * starts the first request through the overridable loadSubtitles and then builds the RecyclerView.
 * The Retrofit callback arrives later on the main thread, so the adapter exists by the time items
 * are appended. loadNextPage advances the counter before each request, and this class's loader
 * moves it back one on every empty, unsuccessful or failed reply, so the same page is asked for
 * again.
 */
package com.evnenix.yalliyalli.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenix.yalliyalli.R;
import com.evnenix.yalliyalli.channel.adapter.SubtitleAdapter;
import com.evnenix.yalliyalli.network.service.ApiClient;
import com.evnenix.yalliyalli.data.response.App;
import com.evnenix.yalliyalli.data.response.ChannelContentsResponse;
import com.evnenix.yalliyalli.ui.components.BottomSpaceDecoration;

import java.util.Collection;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
  Subtitles list fragment; also the base class of the
  history, liked and topic subtitles fragments
*/
@SuppressLint("ValidFragment")
public class SubtitlesFragment extends BaseFragment {

    /**
     * Channel ID handed to loadSubtitles; restored from the arguments in onCreate.
     */
    private int subjectId;
    private int titleResId;
    private String logTag ="FragmentSubtitles";
    public SubtitleAdapter adapter;
    public TextView titleView;

    /**
     * Number of the last page requested, read and set by subclasses through the protected
     * accessors.
     */
    private int pageNumber=1;
    /**
     * For the system when it recreates the fragment; onCreate restores the values from the
     * arguments.
     */
    public SubtitlesFragment() {
        // Chains to subject 0 and the blank title, which end up in the arguments through
        // BaseFragment.
        this(0);
    }

     public SubtitlesFragment(int subjectId) {
        this(subjectId, R.string.blank_string);
    }


    /**
     * The fields are filled here and again from the arguments in onCreate, so a recreated fragment
     * gets the values of the instance it replaces.
     */
    public SubtitlesFragment(int subjectId, int titleResId) {
        super(subjectId, titleResId);
        this.subjectId = subjectId;
        this.titleResId = titleResId;
    }
/*
  Vertical list with spacing below the items
*/
    private void setupRecyclerView(View view) {
        RecyclerView rvSubtitles = (RecyclerView)view.findViewById(R.id.rvSubtitles);
        adapter = new SubtitleAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        rvSubtitles.setLayoutManager(layoutManager);
        rvSubtitles.setAdapter(adapter);

        // Converts 20 dp to pixels for the current density and truncates, e.g. 20 × 2.0 gives 40
        // px.
        int bottomSpacePx = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 20f, getResources().getDisplayMetrics());
        rvSubtitles.addItemDecoration(new  BottomSpaceDecoration(bottomSpacePx));
        // Each call builds a fresh adapter, so a view created again after onCreateView does not
        // keep items from the previous adapter.
        adapter.clearItems();
    }

    @NotNull
    public final SubtitleAdapter getAdapter() {
        return this.adapter;
    }

    /**
     * Protected so that subclass callbacks can step the page back after an empty or failed load.
     */
    protected int getPageNumber() {
        return pageNumber;
    }

    protected void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

//     Load subtitles associated with given channel id
    public void loadSubtitles(int channelId, int pageNumber) {
        // Asks for the given page with ten items per page and the literal "-order_by" as the last
        // argument.
        ApiClient.INSTANCE.channelService()
                .getChannelContents(channelId, App.companion.getLangCode(), pageNumber, 10,"-order_by")
                .enqueue(new Callback<ChannelContentsResponse>() {
                    @NotNull
                    private String subtitles;
                    @NotNull
                    private String noMoreData;
                    {
                        // These strings are read when the callback object is created, during
                        // loadSubtitles, so the fragment must already be attached to a context
                        // then, or getString throws.
                        String text = SubtitlesFragment.this.getString(R.string.subtitles);
                        subtitles=text;
                        text = SubtitlesFragment.this.getString(R.string.no_more_data);
                        noMoreData=text;

                    }
                    @Override
                    public void onResponse(@NotNull Call<ChannelContentsResponse> call, @NotNull Response<ChannelContentsResponse> response) {
                        Log.i(logTag, "onResponse: " + response.toString());
                        // A fragment that has left the screen has no view or toast to update.
                        if (!isAdded()) return;

                        // Non-2xx replies, null bodies and empty lists all undo the increment made
                        // by loadNextPage.
                        if (response.isSuccessful()) {
                            ChannelContentsResponse resp = response.body();
                            if (resp != null) {
                                Log.i(logTag, String.valueOf(resp));
                                // The title shows the server's total, not the number loaded so
                                // far, e.g. a total of 37 gives "37 " followed by the subtitles
                                // string.
                                setTitle(resp.getTotal()+" "+subtitles);
                                Collection<?> list = resp.getList();
                                // Example: with three pages on the server, a request for page 4
                                // returns nothing, shows the no-more-data toast and sets the
                                // counter back to 3, so the next scroll asks for page 4 again.
                                if (list == null || list.isEmpty()){
                                    showToast(String.valueOf(noMoreData));
                                    setPageNumber(getPageNumber()-1);
                                }
                                else {
                                    // addItems is called with each new page, in the order the
                                    // pages arrive.
                                    getAdapter().addItems(resp.getList());
                                }
                            }
                            else {
                                setPageNumber(getPageNumber()-1);
                            }
                        }
                        else setPageNumber(getPageNumber()-1);
                    }

                    @Override
                    public void onFailure(@NotNull Call<ChannelContentsResponse> call, @NotNull Throwable t) {
                        t.printStackTrace();
                        Log.i(logTag, "onFailure: " + Unit.INSTANCE);
                        setPageNumber(getPageNumber()-1);
                    }

                });
    }
    /**
     * TopicFragment overrides this, and onCreateView reads the title through it.
     */
    public int getTitleResId() {
        return titleResId;
    }
    @NotNull
    public final TextView getTitleView() {
        return this.titleView;
    }

    /**
     * The resource is read as text and passed to setTitle, so it needs the title view from
     * onCreateView.
     */
    public void setTitleRes(int resId) {
        this.setTitle(getResources().getText(resId).toString());
    }

    public void setTitle(@NotNull String title) {
        this.titleView.setText(title);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.subjectId = requireArguments().getInt("subjectId");
        this.titleResId = requireArguments().getInt("titleResId");
    }

    @Override
    @NotNull
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subtitles, container, false);
        this.titleView = view.findViewById(R.id.tvTitle);
        this.setTitleRes(this.getTitleResId());
        // Each new view starts again from page 1, matching the new, empty adapter that
        // setupRecyclerView builds.
        this.pageNumber = 1;
        // The request starts before the RecyclerView is set up; this works because the callback
        // runs later, after onCreateView has returned.
        this.loadSubtitles(this.subjectId, this.pageNumber);
        this.setupRecyclerView(view);
        return view;
    }

    @Override
    public void loadNextPage() {
         // The counter goes up before the request, so a failed load must lower it again, which the
         // callbacks do.
         setPageNumber(getPageNumber()+1);
        this.loadSubtitles(this.subjectId, getPageNumber());
    }
}
