package com.evnenix.yalliyalli.ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evnenix.yalliyalli.R;

import k.w.b.f;

/**
 * This fragment UI is used to display no results for searching...
 */
public final class NoResultFragment extends Fragment {

    @Override
    public View l0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        f.f(inflater, "inflater");

        // The view is inflated without attaching it to container. It is this fragment's whole UI,
        // with no binding or listeners.
        View view = inflater.inflate(R.layout.fragment_no_result, container, false);
        f.b(view, "inflater.inflate(R.layou…result, container, false)");

        return view;
    }
}
