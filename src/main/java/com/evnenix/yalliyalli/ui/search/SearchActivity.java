package com.evnenix.yalliyalli.ui.search;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.c;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.m_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.n_2;

import com.evnenix.yalliyalli.R;

import k.w.b.f;

/**
 * This Activity is used for searching functionality
 */
public final class SearchActivity extends c {
    private static final SearchFragment2 homeFragment = new SearchFragment2();

    static {
        new NoResultFragment();
    }

    private String tag = "MainActivity";

    public final void showSearchResults(String keyword) {
        f.f(keyword, "keyword");

        n_2 transaction = q().a();
        transaction.k(R.id.main_replacer, new SearchResultsFragment(keyword));
        transaction.h();
    }

    public final void showHome() {
        n_2 transaction = q().a();
        transaction.k(R.id.main_replacer, homeFragment);
        transaction.h();
    }

    public final Fragment getCurrentFragment() {
        Fragment fragment = q().c(R.id.main_replacer);
        return fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        H(toolbar);
        androidx.appcompat.app.a ab = A();
        if (ab != null) {
            ab.t(true);
        }
        androidx.appcompat.app.a ab1 = A();
        if (ab1 != null) {
            ab1.u(true);
        }

        androidx.appcompat.app.a ab3 = A();
        if (ab3 != null) {
            ab3.s(true);
        }

        // The keyword comes only from the launching intent and stays fixed for the activity's
        // life, so every later search reuses it.
        final String keyword = getIntent().getStringExtra("keyword");
        Log.i(tag, "keyword: " + keyword);

        final ImageButton btnSearch = (m_2) toolbar.findViewById(R.id.btnSearch);
        btnSearch.setVisibility(View.VISIBLE);
        // The button toggles. From the SearchFragment2 screen it shows results for the launch
        // keyword, and from any other fragment it returns to that screen.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (SearchActivity.this.getCurrentFragment() instanceof SearchFragment2) {
                    if (keyword == null) {
                        f.m();
                        throw null;
                    }
                    SearchActivity.this.showSearchResults(keyword);
                } else {
                    SearchActivity.this.showHome();
                }
            }
        });

        // A launch without a "keyword" extra ends in an exception here.
        if (keyword == null) {
            f.m();
            throw null;
        }
        // The first screen shown is the results list, not SearchFragment2.
        showSearchResults(keyword);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        f.f(item, "item");

        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
