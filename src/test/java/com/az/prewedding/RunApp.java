/*
 * Plays the whole app flow against the stubs/gallery folder and prints what appears. It prints the
 * recent titles, then clicks the latest button and starts the gallery from the intent that click
 * produced. It prints how many images were shown and loaded, and finally stops the server. The
 * static helpers waitFor, answered and loaded are also used by AppTest.
 */
package com.az.prewedding;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import helper.Constants;
import host.GalleryHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

// The start (see README): plays the host, with the stand-in over stubs/gallery
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void run() throws Exception {
        GalleryHost host = new GalleryHost(Paths.get("stubs/gallery"));
        Constants.BASE_URL = host.url();
        StartScreenActivity start = Robolectric.buildActivity(StartScreenActivity.class).setup().get();
        waitFor(RunApp::answered);
        ListView list = start.findViewById(R.id.list_recent);
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println(list.getItemAtPosition(i));
        }
        start.findViewById(R.id.btn_latest).performClick();
        // The click only records an intent in Robolectric, so the gallery is built explicitly from
        // that recorded intent.
        GridView grid = Robolectric.buildActivity(LatestGalleryActivity.class,
                shadowOf(start).getNextStartedActivity()).setup().get().findViewById(R.id.grid_latest);
        // This waits until every laid-out cell holds a bitmap, not just the first one.
        waitFor(() -> loaded(grid) > 0 && loaded(grid) == grid.getChildCount());
        System.out.println(grid.getChildCount() + " images shown, " + loaded(grid) + " loaded");
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        host.server.stop(0);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The limit is at most 200 rounds of 50 ms, about 10 s; the sleep lets server and loader
        // threads run, and idling the main looper runs the work they post, such as adapter updates
        // and dialog dismissal.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // If the condition never became true, this fails the test instead of letting it go on with
        // partial data.
        assertTrue(done.getAsBoolean());
    }

    static boolean answered() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // This is false before any dialog has been shown, so it cannot pass before the request
        // starts.
        return dialog != null && !dialog.isShowing();
    }

    static int loaded(GridView grid) {
        int count = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            // A cell counts as loaded only once the loader has set a BitmapDrawable, and only
            // laid-out children are counted.
            if (((ImageView) grid.getChildAt(i)).getDrawable() instanceof BitmapDrawable) {
                count++;
            }
        }
        return count;
    }
}
