/*
 * Shows the app's main screen: a toolbar with account and notification buttons, one content area,
 * and a bottom navigation bar that swaps four tab fragments into that area. onCreate sets up the
 * toolbar, commits the home tab and registers the activity as the navigation listener. Each later
 * tab tap reaches onNavigationItemSelected, which puts the matching pre-built fragment in place of
 * the shown one. onBackPressed closes the activity only on a second press within two seconds.
 */
package com.evnenix.yalliyalli.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.evnenix.yalliyalli.R;
import com.evnenix.yalliyalli.following.FollowingFragment;
import com.evnenix.yalliyalli.history.HistoryFragment;
import com.evnenix.yalliyalli.ui.account.AccountActivity;
import com.evnenix.yalliyalli.ui.notification.NotificationActivity;
import com.evnenix.yalliyalli.ui.search.SearchFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MainActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * One instance of each tab fragment per MainActivity, reused by every tab switch.
     */
    private final MainFragment homeFragment = new MainFragment();
    private final SearchFragment searchFragment = new SearchFragment();
    private final FollowingFragment followingFragment = new FollowingFragment();
    private final HistoryFragment reviewFragment = new HistoryFragment();

    private final long backPressInterval = 2000L;  // Max time between two back presses (ms)
    private long lastBackPressedTime;

    /**
     * The first press only records its time and shows the close message; a second press within
     * backPressInterval finishes the activity. Because lastBackPressedTime starts at 0, the first
     * press ever gives a huge duration and takes the message branch. Example: presses at t=10000
     * and t=11500 are 1500 ms apart, so the activity finishes; presses at t=10000 and t=12500 are
     * 2500 ms apart, so the message shows again and 12500 becomes the new reference time.
     */
    @Override
    public void onBackPressed() {
        String msg = getString(R.string.closemessage);
        long now = System.currentTimeMillis();
        long timeDuration = now - lastBackPressedTime;

        // A negative duration, which happens if the system clock moved back, also takes the
        // message branch instead of exiting.
        if (0L <= timeDuration && backPressInterval >= timeDuration) {
            // exit the application
            finish();
        } else {
            lastBackPressedTime = now;
            Toast.makeText(getApplicationContext(), String.valueOf(msg), Toast.LENGTH_SHORT).show();
        }
    }

    /** Called when the activity is first created.  */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Shows the Up arrow; onOptionsItemSelected consumes its press without navigating.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // Hides the activity title so the toolbar shows only its own buttons.
            supportActionBar.setDisplayShowTitleEnabled(false);
        }

        AppCompatImageButton btnAccount = (AppCompatImageButton) toolbar.findViewById(R.id.btnAccount);
        btnAccount.setOnClickListener(v -> openAccount());

        AppCompatImageButton btnNotification = (AppCompatImageButton) toolbar.findViewById(R.id.btnNotification);
        // The notification button starts hidden; its click listener only matters once something
        // makes the button visible.
        btnNotification.setVisibility(View.GONE);
        btnNotification.setOnClickListener(v -> openNotifications());

        // Add main fragment
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Only the home tab is placed here; the navigation listener registered below handles every
        // later switch. This also runs when the activity is recreated, so a restored fragment is
        // replaced by this activity's new homeFragment.
        transaction.replace(R.id.main_replacer, homeFragment);
        transaction.commit();

        BottomNavigationView navigationView = (BottomNavigationView) findViewById(R.id.navigationView);
        navigationView.setOnNavigationItemSelectedListener(this);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        AppBarLayout appbar = (AppBarLayout) findViewById(R.id.appbar);
        // Re-expands the collapsing app bar so each newly chosen tab starts with the toolbar fully
        // shown.
        appbar.setExpanded(true, true);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment;
        switch (menuItem.getItemId()) {
            case R.id.following:
                fragment = followingFragment;
                break;
            case R.id.home:
                fragment = homeFragment;
                break;
            case R.id.review:
                fragment = reviewFragment;
                break;
            case R.id.search:
                fragment = searchFragment;
                break;
            // An unknown item id returns without committing, which leaves the current fragment in
            // place; returning true still lets the bar mark the item as selected.
            default:
                return true;
        }
        transaction.replace(R.id.main_replacer, fragment);
        transaction.commit();
        return true;
    }

    public final void openAccount() {
        Intent intent = new Intent(this, AccountActivity.class);
        startActivity(intent);
    }

    public final void openNotifications() {
        Intent intent = new Intent(this, NotificationActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up/Home is consumed here with no further action; any other item goes to the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            // Respond to the action bar's Up/Home button
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
