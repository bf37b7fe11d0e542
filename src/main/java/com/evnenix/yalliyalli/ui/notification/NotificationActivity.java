/*
 * Shows a notification screen whose layout is bound to a NotificationViewModel and whose toolbar
 * shows a custom title text instead of the action bar title. After setup, onCreate subscribes to
 * the view model's result LiveData for the activity's lifecycle. Each emitted pair is read only
 * for its Integer code: 1 and 2 are logged, and 3 also opens MainActivity and closes this screen.
 * The toolbar's up button closes the screen without opening anything.
 */
package com.evnenix.yalliyalli.ui.notification;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.evnenix.yalliyalli.R;
import com.evnenix.yalliyalli.databinding.NotificationBinding;
import com.evnenix.yalliyalli.ui.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Notification screen; observes the view model's result codes and
 * returns to the main screen on code 3.
 */
public final class NotificationActivity extends AppCompatActivity {
    private String tag = "NotificationActivity";

    /**
     * Created with the activity object, so each activity instance has its own view model; the data
     * binding and the observer below both use this same instance.
     */
    private final NotificationViewModel viewModel = new NotificationViewModel();

    private final void observeNotifications() {
        Log.i(tag, "onActivityCreated");

        // The observer is tied to this activity's lifecycle, so it gets values only while the
        // activity is started and is removed when it is destroyed. A null pair, a null code, or
        // any code other than 1 to 3 is ignored.
        viewModel.getResult().observe(this, r -> {
            Integer integer = r != null ? r.getSecond() : null;
            if (integer != null && integer == 1) {
                Log.i(tag,"1");
            }
            else if (integer != null && integer == 2) {
                Log.i(tag,"2");
            }
            else if (integer != null && integer == 3) {
                Log.i(tag,"3");
                navigateToMain();
            }
        });
    }

    /**
     * finish() after startActivity takes this screen off the back stack, so Back from MainActivity
     * does not come back here.
     */
    public final void navigateToMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title is read before the layout is set and is later written into the toolbar's own
        // TextView.
        String text = getString(R.string.notification);
        NotificationBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_notification);
        viewDataBinding.setNotificationViewModel(viewModel);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        // Must run before getSupportActionBar(), which returns null until a toolbar is installed
        // as the action bar.
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The built-in title is hidden so that only the toolbar_title TextView shows text.
            actionBar.setDisplayShowTitleEnabled(false);
        }

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
        }

        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(text);

        // Subscribes only after the binding and toolbar are ready, because code 3 can navigate
        // away as soon as a value arrives.
        observeNotifications();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Throws a NullPointerException naming "item" if the framework passes null.
        Intrinsics.checkNotNullParameter(item, "item");

        int id = item.getItemId();
        // android.R.id.home is the up arrow enabled in onCreate; returning true marks the event
        // handled.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
