/*
 * Switches the history_linear container between two child lists: a HistorySubtitlesFragment and a
 * LikedSubtitlesFragment. Both are built once with this fragment and reused. currentFragment
 * remembers the last tab chosen. Each button click replaces the container with its list and pushes
 * a back stack entry, so Back returns to the earlier list. The chip group listener only logs.
 */
package com.evnenix.yalliyalli.history;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.evnenix.yalliyalli.R;
import com.evnenix.yalliyalli.fragments.HistorySubtitlesFragment;
import com.evnenix.yalliyalli.fragments.LikedSubtitlesFragment;
import com.google.android.material.chip.ChipGroup;

public final class HistoryFragment extends Fragment {
    /**
     * Starts as the history list, and only the two click handlers change it. It lives in the
     * fragment instance, so the chosen tab survives the view being rebuilt.
     */
    private Fragment currentFragment;
    /**
     * Each list is built once for each HistoryFragment, so switching tabs puts back the same
     * instances.
     */
    private final HistorySubtitlesFragment historyFragment = new HistorySubtitlesFragment();
    private final LikedSubtitlesFragment likedFragment = new LikedSubtitlesFragment();
    private final String tag = "FragmentHistory";

    public HistoryFragment() {
        this.currentFragment = this.historyFragment;
    }

    private final void setupTabListeners(View view) {
        ((ChipGroup) view.findViewById(R.id.cgChannel)).setOnCheckedChangeListener(
                new ChipGroup.OnCheckedChangeListener() {
                    @Override
                    public final void onCheckedChanged(ChipGroup chipGroup, int checkedId) {
                        // Logs the group only; the two buttons below do the actual switching.
                        Log.i(HistoryFragment.this.tag, "setOnCheckedChangeListener: " + chipGroup);
                    }
                });
        view.findViewById(R.id.btnHistory).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // Runs even when the history list is already showing, and each click adds
                        // one back stack entry.
                        HistoryFragment.this.currentFragment = HistoryFragment.this.historyFragment;
                        FragmentTransaction transaction = HistoryFragment.this.getChildFragmentManager().beginTransaction();
                        transaction.replace(R.id.history_linear, HistoryFragment.this.currentFragment);
                        transaction.addToBackStack(null);
                        transaction.commit();
                    }
                });
        view.findViewById(R.id.btnLiked).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // Same steps as the history button. The liked list becomes the one that is
                        // reattached on the next onCreateView.
                        HistoryFragment.this.currentFragment = HistoryFragment.this.likedFragment;
                        FragmentTransaction transaction = HistoryFragment.this.getChildFragmentManager().beginTransaction();
                        transaction.replace(R.id.history_linear, HistoryFragment.this.currentFragment);
                        transaction.addToBackStack(null);
                        transaction.commit();
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Log.i(this.tag, "onCreateView");
        // The view is inflated without attaching it, and the listeners are set before it is
        // returned.
        View view = layoutInflater.inflate(R.layout.fragment_history, viewGroup, false);
        setupTabListeners(view);
        // The remembered tab is reattached every time the view is created, as the base of the
        // back stack rather than an entry on it.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.history_linear, this.currentFragment);
        transaction.commit();

        return view;
    }
}
