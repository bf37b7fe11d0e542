/*
 * Fragment that only inflates fragment_no_result and returns it, with no data, listeners or state.
 * The inflater is checked for null, and the view is inflated without attaching it, since the
 * fragment manager adds it to the container.
 */
package com.evnenix.yalliyalli.ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evnenix.yalliyalli.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * This fragment UI is used to display no results for searching...
 */
public final class NoResultFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        View view = inflater.inflate(R.layout.fragment_no_result, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou…result, container, false)");

        return view;
    }
}
