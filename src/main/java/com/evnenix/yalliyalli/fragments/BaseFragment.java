package com.evnenix.yalliyalli.fragments;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

/*
  Base class for the subtitles fragment
  and the titles fragment
 */


public abstract class BaseFragment extends Fragment {

    /**
     * Both arguments are ignored here; each subclass stores its own copy.
     */
    public BaseFragment(int subjectId, int titleResId) {
    }

    /**
     * Fetches the page after the one loaded last.
     */
    public abstract void loadNextPage();


    public final void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT)
                .show();
    }


}
