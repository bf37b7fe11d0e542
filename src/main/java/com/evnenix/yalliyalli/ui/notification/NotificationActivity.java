package com.evnenix.yalliyalli.ui.notification;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.c;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.e;

import com.evnenix.yalliyalli.R;
import com.evnenix.yalliyalli.databinding.NotificationBinding;
import com.evnenix.yalliyalli.ui.main.MainActivity;

import k.w.b.f;

/**
 * Notification screen; observes the view model's result codes and
 * returns to the main screen on code 3.
 */
public final class NotificationActivity extends c {
    private String tag = "NotificationActivity";

    private final NotificationViewModel viewModel = new NotificationViewModel();

    /**
     * Codes 1 and 2 are only logged, and code 3 leaves for the main screen. A null pair, a null
     * code or any other value is ignored.
     */
    private final void observeNotifications() {
        Log.i(tag, "onActivityCreated");

        viewModel.getResult().g(this, r -> {
            Integer integer = r != null ? r.d() : null;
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
     * finish() after startActivity keeps this screen off the back stack, so Back from the main
     * screen does not return here.
     */
    public final void navigateToMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String text = getString(R.string.notification);
        NotificationBinding viewDataBinding = (NotificationBinding) e.d(this, R.layout.activity_notification);
        viewDataBinding.setNotificationViewModel(viewModel);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        H(toolbar);
        androidx.appcompat.app.a ab = A();
        if (ab != null) {
            ab.t(true);
        }
        androidx.appcompat.app.a ab1 = A();
        if (ab1 != null) {
            ab1.u(false);
        }

        androidx.appcompat.app.a ab3 = A();
        if (ab3 != null) {
            ab3.s(true);
        }

        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(text);

        observeNotifications();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        f.f(item, "item");

        int id = item.getItemId();
        // The toolbar's up arrow closes this screen and returns true to mark the event handled.
        // All other items go to the superclass.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
