package com.evnenix.yalliyalli.ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evnenix.yalliyalli.R;

/**
 * The situations section at the top of the search page; it shows the section heading only.
 */
public final class SituationsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_situations, container, false);
    }
}
