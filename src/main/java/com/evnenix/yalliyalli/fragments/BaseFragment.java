package com.evnenix.yalliyalli.fragments;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

/*
  Base class for the subtitles fragment
  and the titles fragment
 */


public abstract class BaseFragment extends Fragment {

    /**
     * Both values go into the fragment's arguments, from which each subclass restores its own copy
     * when the system recreates the fragment.
     */
    public BaseFragment(int subjectId, int titleResId) {
        Bundle arguments = new Bundle();
        arguments.putInt("subjectId", subjectId);
        arguments.putInt("titleResId", titleResId);
        setArguments(arguments);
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
