/*
 * Shows liked contents as a paged list on top of SubtitlesFragment, which supplies the title view,
 * adapter and page counter and calls the loadSubtitles override here from onCreateView and
 * loadNextPage. Each request carries the user token if present, the language code, the page, a
 * page size of ten, the default time-zone ID and the stored Firebase token. The reply's first
 * entry gives a like date that becomes the title in the locale's date style, and the contents of
 * every entry are appended. Any reply without entries moves the shared page counter back by one.
 */
package com.evnenix.yalliyalli.fragments;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.format.DateFormat;
import android.util.Log;

import com.evnenix.yalliyalli.R;
import com.evnenix.yalliyalli.model.Content;
import com.evnenix.yalliyalli.model.History;
import com.evnenix.yalliyalli.network.service.ApiClient;
import com.evnenix.yalliyalli.data.response.App;
import com.evnenix.yalliyalli.data.response.HistoryContentsResponse;
import com.evnenix.yalliyalli.data.response.UserPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.Unit;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LikedSubtitlesFragment extends SubtitlesFragment {
    /**
     * Subject 0 and the blank title string go into the arguments, and the no-argument form lets
     * the system rebuild the fragment.
     */
    public LikedSubtitlesFragment() {
        super(0, R.string.blank_string);
    }

    private String logTag ="FragmentLikedSubtitles";
    @Override
    public void loadSubtitles(int subjectId, int pageNumber) {
        UserPreferences sharedPref = App.companion.getSharedPreference();
        // An empty string is sent when the saved token is null or whitespace only; otherwise the
        // value is prefixed with "token ".
        final String allToken;
        String token =sharedPref.getUserToken();
        if (token == null || StringsKt.isBlank(token)) {
            allToken = "";
        }else {
            allToken = "token " + token;
        }
        Log.i(logTag, "timezone: "+ TimeZone.getDefault());
        // Ten items per page; subjectId is not sent, and the default time zone goes along as its
        // ID, e.g. Asia/Seoul.
        ApiClient.INSTANCE.historyService()
                .getLikedContents(allToken, App.companion.getLangCode(), pageNumber, 10, TimeZone.getDefault().getID(),sharedPref.getFirebaseToken())
                .enqueue(new Callback<HistoryContentsResponse>() {
                    @Override
                    public void onResponse(@NotNull Call<HistoryContentsResponse> call, @NotNull Response<HistoryContentsResponse> response) {
                        Log.i(logTag, "onResponse: " + response.toString());
                        // A fragment that has left the screen has nothing to show the page in.
                        if (!isAdded()) return;

                        // A non-2xx reply has a null body under Retrofit, and isSuccessful is not
                        // checked here, so such a reply takes the outer else branch and moves the
                        // counter back.
                        HistoryContentsResponse resp = response.body();
                        if (resp != null) {
                            Log.i(logTag, String.valueOf(resp));
                            Collection<History> histories = resp.getList();
                            // An empty or missing list clears the title, leaves the adapter as it
                            // was and steps the page counter back, so the next load asks for the
                            // same page again.
                            if (histories == null || histories.isEmpty()) {
                                applyTitle("");
                                setPageNumber(getPageNumber() - 1);
                            } else {
                                // The first entry supplies the date for the title.
                                History history = resp.getList()
                                        .get(0);
                                // The like date of the first entry alone decides the title; if it
                                // is null the title is left unchanged and the items are still
                                // appended.
                                String dateString = history.getLikeDate();
                                if (dateString != null) {
                                    // The resources' configuration locale feeds getDatePattern to
                                    // pick the display form.
                                    String myFormat = LikedSubtitlesFragment.this.getDatePattern(getResources().getConfiguration().locale);
                                    @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat);
                                    // The server text is read as default-time-zone local time and
                                    // printed in the same zone; input that does not fit this
                                    // layout makes parse throw.
                                    @SuppressLint("SimpleDateFormat") SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                    try {
                                        dateString = dateFormat.format(sourceFormat.parse(dateString));
                                    } catch (ParseException e) {
                                        // Once the exception leaves onResponse, the page's items
                                        // are never added and the page counter stays advanced.
                                        throw rethrow(e);
                                    }

                                    applyTitle(dateString);
                                }
                                // Every entry of the page adds its items, in the order returned.
                                for (History entry : histories) {
                                    List<Content> list = entry.getContents();
                                    // Entries whose content list is null add nothing.
                                    if (list != null) getAdapter().addItems(list);
                                }
                            }
                        } else setPageNumber(getPageNumber() - 1);
                    }

                    @Override
                    public void onFailure(@NotNull Call<HistoryContentsResponse> call, @NotNull Throwable t) {
                        // Failures step the page counter back, as in SubtitlesFragment.
                        t.printStackTrace();
                        Log.i(logTag, "onFailure: " + Unit.INSTANCE);
                        // Example: a failed request for page 5 resets the counter to 4, so the
                        // next loadNextPage requests page 5 again.
                        setPageNumber(getPageNumber() - 1);
                    }

                    // Lets the checked exception propagate unchanged
                    @SuppressWarnings("unchecked")
                    private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                        // Erasure turns the cast to T into a no-op, so the checked exception
                        // passes through onResponse without a throws clause.
                        throw (T) thrown;
                    }

                });
    }

    /**
     * Delegates to the inherited setTitle, so it works only after onCreateView has found the title
     * view.
     */
    private void applyTitle(String date){
        setTitle(date);
    }
    /**
     * From API 18, getBestDateTimePattern rearranges the month-day-year skeleton for the given
     * locale; earlier releases use the skeleton unchanged.
     */
    public String getDatePattern(Locale locale) {
        String myFormat = "MM/dd/yyyy";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            myFormat = DateFormat.getBestDateTimePattern(locale, myFormat);
        }
        return myFormat;
    }

}
