/*
 * Shows the topics of one channel as a paged list, ten per request, with a title that reports the
 * server's total. The page counter starts at 0, and onCreateView resets it, calls loadNextPage for
 * page 1 and only then builds the RecyclerView and its ChannelAdapter, which the later callback
 * fills. loadNextPage pre-increments the counter and stores back the value loadTitles returns. The
 * callback steps the counter back by one on an empty list, a null body, an HTTP error or a network
 * failure, so the same page is requested next time.
 */
package com.evnenix.yalliyalli.fragments;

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
import com.evnenix.yalliyalli.network.service.ApiClient;
import com.evnenix.yalliyalli.data.response.App;
import com.evnenix.yalliyalli.data.response.ChannelTopicsResponse;
import com.evnenix.yalliyalli.ui.channel.ChannelAdapter;
import com.evnenix.yalliyalli.ui.components.BottomSpaceDecoration;

import java.util.Collection;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
  Titles fragment : paged list of the titles
  of the channel subjectId
 */
public final class TitlesFragment extends BaseFragment {

    /**
     * Channel whose topics are requested; restored from the arguments in onCreate.
     */
    private int subjectId;
    private int titleResId;

    private String logTag ="FragmentTitles";
    public ChannelAdapter adapter;
    public TextView titleView;

    /**
     * Starts at 0 and is reset to 0 in onCreateView, which then calls loadNextPage; that
     * pre-increments to 1 for the first request.
     */
    private int pageNumber=0;
    /**
     * For the system when it recreates the fragment; onCreate restores the values from the
     * arguments.
     */
    public TitlesFragment() {
        // Subject 0 and the blank title resource reach the arguments Bundle through BaseFragment.
        this(0);
    }

    public TitlesFragment(int subjectId) {
        this(subjectId, R.string.blank_string);
    }


    /**
     * The fields are set here for direct construction; onCreate sets them again from the arguments
     * for a recreated fragment.
     */
    public TitlesFragment(int subjectId, int titleResId) {
        super(subjectId, titleResId);
        this.subjectId = subjectId;
        this.titleResId = titleResId;
    }

    /*
      Vertical list with spacing below the items
    */
    private void setupRecyclerView(View view) {
        RecyclerView rvSubtitles = view.findViewById(R.id.rvSubtitles);
        adapter = new com.evnenix.yalliyalli.ui.channel.ChannelAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        rvSubtitles.setLayoutManager(layoutManager);
        rvSubtitles.setAdapter(adapter);

        // 20 dp converted to whole pixels for this screen, e.g. at density 3.0 this is 60 px.
        int bottomSpacePx = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 20f, getResources().getDisplayMetrics());
        rvSubtitles.addItemDecoration(new  BottomSpaceDecoration(bottomSpacePx));
        // The adapter is new on every call, so a recreated view starts with no topics.
        adapter.clearTopics();
    }

    @NotNull
    public final ChannelAdapter getAdapter() {
        return this.adapter;
    }

    // Load one page of titles of the given channel
    private int  loadTitles(int channelId, int pageNumber) {
        // Ten topics per page, with null as the last argument.
        ApiClient.INSTANCE.channelService()
                .getChannelTopics(channelId, App.companion.getLangCode(), pageNumber, 10,null)
                .enqueue(new Callback<ChannelTopicsResponse>() {
                    @NotNull
                    private String titles;
                    @NotNull
                    private String noMoreData;
                    {
                        // Resolved when the callback is built inside loadTitles, which requires
                        // the fragment to be attached to a context at that moment.
                        String text = TitlesFragment.this.getString(R.string.titles);
                        titles=text;
                        text = TitlesFragment.this.getString(R.string.no_more_data);
                        noMoreData=text;
                    }
                    @Override
                    public void onResponse(@NotNull Call<ChannelTopicsResponse> call, @NotNull Response<ChannelTopicsResponse> response) {
                        Log.i(logTag, "onResponse: " + response.toString());
                        // A fragment that has left the screen has no view or toast to update.
                        if (!isAdded()) return;

                        // Any path other than a non-empty list undoes the pre-increment made by
                        // loadNextPage.
                        if (response.isSuccessful()) {
                            ChannelTopicsResponse resp = response.body();
                            if (resp != null) {
                                Log.i(logTag, String.valueOf(resp));

                                TextView title=getTitleView();
                                // This class has no setTitle, so the total plus the titles string
                                // is written straight to the view, e.g. "12 " followed by the
                                // titles string.
                                title.setText(resp.getTotal()+" "+titles);
                                Collection<?> list= resp.getList();
                                // An empty or null list shows the no-more-data toast and lowers
                                // the counter, so a later loadNextPage asks for the same page
                                // again.
                                if(list == null || list.isEmpty()) {
                                    showToast(String.valueOf(noMoreData));
                                    setPageNumber(getPageNumber()-1);
                                }
                                else {
                                    // Each successful page is appended after the topics already
                                    // shown.
                                    getAdapter().addTopics(resp.getList());
                                }
                            }
                            else {
                                setPageNumber(getPageNumber()-1);
                            }
                        }
                        else
                            setPageNumber(getPageNumber()-1) ;

                    }

                    @Override
                    public void onFailure(@NotNull Call<ChannelTopicsResponse> call, @NotNull Throwable t) {
                        t.printStackTrace();
                        Log.i(logTag, "onFailure: " + Unit.INSTANCE);
                        // Example: a network failure on page 2 resets the counter to 1, so the
                        // next call requests page 2 again.
                        setPageNumber(getPageNumber()-1);

                    }

                });
         // Returns the parameter, not the field, so the result is the page just requested,
         // computed before any callback runs.
         return pageNumber;
    }

    @Override
    public void loadNextPage() {
         // Example: with the counter at 0, ++ makes it 1, page 1 is requested, and 1 is stored
         // back; a callback that later lowers the counter is not overwritten, because it runs
         // after this assignment.
         pageNumber=this.loadTitles(this.subjectId, ++pageNumber);
    }

    /**
     * Private accessors used only by the callbacks in this class.
     */
    private int getPageNumber() {
        return pageNumber;
    }

    private void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }
    public int getTitleResId() {
        return titleResId;
    }
    @NotNull
    public final TextView getTitleView() {
        return this.titleView;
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
        // Uses the same layout and view IDs as SubtitlesFragment.
        View view = inflater.inflate(R.layout.fragment_subtitles, container, false);
        this.titleView = view.findViewById(R.id.tvTitle);

        getTitleView().setText(getResources().getText(getTitleResId()));
        // Reset to 0 so that the pre-increment in loadNextPage asks for page 1 each time a view is
        // created.
        this.pageNumber = 0;
        this.loadNextPage();
        // Built after the request is sent; the callback arrives later on the main thread, by which
        // time the adapter exists.
        this.setupRecyclerView(view);
        return view;
    }


}
