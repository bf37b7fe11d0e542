/*
 * Hosts search in one container, main_replacer, that holds either a shared SearchFragment or a new
 * SearchResultsFragment built for a keyword. The launch Intent must carry a "keyword" extra;
 * onCreate throws a NullPointerException without it and otherwise shows results for it first. The
 * toolbar's search button uses getCurrentFragment to switch between the two: results from
 * SearchFragment, SearchFragment from anything else.
 */
package com.evnenix.yalliyalli.ui.search;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.evnenix.yalliyalli.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * This Activity is used for searching functionality
 */
public final class SearchActivity extends AppCompatActivity {
    /**
     * Static, so this one SearchFragment is shared by every SearchActivity in the process and
     * reused by each showHome call.
     */
    private static final SearchFragment homeFragment = new SearchFragment();

    static {
        new NoResultFragment();
    }

    private String tag = "MainActivity";

    public final void showSearchResults(String keyword) {
        Intrinsics.checkNotNullParameter(keyword, "keyword");

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment sits in main_replacer; a new results fragment is built
        // on every call.
        transaction.replace(R.id.main_replacer, new SearchResultsFragment(keyword));
        // commit() only schedules the change, so getCurrentFragment called right after may still
        // return the previous fragment.
        transaction.commit();
    }

    public final void showHome() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.main_replacer, homeFragment);
        transaction.commit();
    }

    public final Fragment getCurrentFragment() {
        // Returns null while main_replacer holds no fragment, which the button treats as not being
        // SearchFragment.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_replacer);
        return fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide the toolbar with btnSearch inside it, and the main_replacer
        // container.
        setContentView(R.layout.activity_search);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
        }

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // getStringExtra returns null when the Intent has no "keyword" extra.
        final String keyword = getIntent().getStringExtra("keyword");
        Log.i(tag, "keyword: " + keyword);

        final ImageButton btnSearch = (AppCompatImageButton) toolbar.findViewById(R.id.btnSearch);
        btnSearch.setVisibility(View.VISIBLE);
        // The button toggles. From the SearchFragment screen it shows results for the launch
        // keyword, and from any other fragment it returns to that screen.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (SearchActivity.this.getCurrentFragment() instanceof SearchFragment) {
                    // keyword is the same final value checked in onCreate, which throws before
                    // this listener can run with null.
                    if (keyword == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    SearchActivity.this.showSearchResults(keyword);
                } else {
                    SearchActivity.this.showHome();
                }
            }
        });

        // A missing extra ends onCreate here with a NullPointerException, so the activity cannot
        // start without a keyword.
        if (keyword == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The first screen shown is the results list, not SearchFragment.
        showSearchResults(keyword);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");

        int id = item.getItemId();
        // The up arrow enabled above closes this activity instead of going to a parent screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
