/*
 * Runs the app once under Robolectric as a single test. It starts the local backend, sets up
 * LaunchActivity and waits until it starts another activity or finishes, then builds MainActivity
 * itself and waits for rvMainList to show rows. The decor view is drawn into a bitmap saved as
 * target/main-screen.png, and the text of every visible view is printed.
 */
package com.evnenix.yalliyalli;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnenix.yalliyalli.ui.launch.LaunchActivity;
import com.evnenix.yalliyalli.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;

/**
 * The app's host for a local run (README: `mvn test -Dtest=AppHost`): starts the backend stand-in,
 * launches LaunchActivity as Android would, follows it to MainActivity, then saves a screenshot of
 * that screen to target/main-screen.png and prints the screen's text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost {
    @Test
    public void start() throws Exception {
        BackendServer server = Backend.start();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Backend.await(() -> shadowOf(launch).getNextStartedActivity() != null || launch.isFinishing());
        // Robolectric only records the activity LaunchActivity starts, so MainActivity is built
        // here from a fresh intent.
        Intent next = new Intent(launch, MainActivity.class);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        View root = main.get().getWindow().getDecorView();
        // The list is null-checked first, as it may not be in the view tree yet.
        Backend.await(() -> root.findViewById(R.id.rvMainList) != null
                && ((ViewGroup) root.findViewById(R.id.rvMainList)).getChildCount() > 0);
        // 720 by 1280 pixels is the configured 360 by 640 dp at xhdpi, which scales by 2.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        // Layout must follow measure and come before draw, or the views have no size or position.
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        System.out.println("MainActivity is showing. Screenshot: " + file.getAbsolutePath());
        System.out.println("Screen text:" + text);
        server.stop();
    }

    private static void collectText(View view, StringBuilder text) {
        // A toolbar button's word sizes to its button, so a hidden button leaves it zero wide.
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0) {
            // Returning here skips the whole subtree, so nothing inside a hidden group is printed.
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
