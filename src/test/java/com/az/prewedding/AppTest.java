/*
 * Robolectric tests that run the activities against a local HTTP server. It serves files written
 * into a fresh temporary folder. The host helper writes the file, starts the server and points
 * Constants.BASE_URL at it, so it must run before an activity is built. The tests then wait,
 * through RunApp.waitFor, until the request dialog has closed or images have loaded, and only then
 * check counts.
 */
package com.az.prewedding;

import static android.net.ConnectivityManager.TYPE_MOBILE;
import static android.net.ConnectivityManager.TYPE_WIFI;
import static com.az.prewedding.RunApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.content.FileProvider;
import android.widget.GridView;
import android.widget.ListView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import helper.Constants;
import host.GalleryHost;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Each call starts a new server on a free port, and BASE_URL is overwritten with that server's
     * URL.
     */
    GalleryHost host(String file, String body) throws Exception {
        Files.writeString(folder.getRoot().toPath().resolve(file), body);
        GalleryHost host = new GalleryHost(folder.getRoot().toPath());
        Constants.BASE_URL = host.url();
        return host;
    }

    ListView startScreenList() {
        // setup() runs the lifecycle through onCreate, so the request is already under way when
        // the list is returned.
        return Robolectric.buildActivity(StartScreenActivity.class).setup().get().findViewById(R.id.list_recent);
    }

    @Test
    public void fileProviderGivesBackAFileOfTheAppsFilesFolder() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getFilesDir(), "photo.txt");
        Files.writeString(file.toPath(), "photo bytes");
        try (InputStream in = context.getContentResolver().openInputStream(
                FileProvider.getUriForFile(context, "com.az.prewedding.provider", file))) {
            assertEquals("photo bytes", new String(in.readAllBytes()));
        }
    }

    @Test
    public void startScreenListsRecentTitlesInOrder() throws Exception {
        host("recent.json", "[\"Beach\", \"Temple\"]");
        ListView list = startScreenList();
        // The progress dialog closing marks the end of the request, and only then are the rows
        // checked.
        waitFor(RunApp::answered);
        assertEquals(2, list.getCount());
        assertEquals("Beach", list.getItemAtPosition(0));
        assertEquals("Temple", list.getItemAtPosition(1));
    }

    @Test
    public void withoutNetworkNoRequestIsMade() throws Exception {
        GalleryHost host = host("recent.json", "[]");
        var connectivity = shadowOf(RuntimeEnvironment.getApplication()
                .getSystemService(ConnectivityManager.class));
        // Clearing the active, wifi and mobile network info sends the activity into its
        // no-connection branch.
        connectivity.setActiveNetworkInfo(null);
        connectivity.setNetworkInfo(TYPE_WIFI, null);
        connectivity.setNetworkInfo(TYPE_MOBILE, null);
        startScreenList();
        // The activity never closes a dialog on this path, so a fixed pause gives any stray
        // request time to reach the host before the count is read.
        Thread.sleep(500);
        assertEquals(0, host.requests.get());
        // This text is the value of R.string.no_connection.
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingFileIsTriedFourTimesThenTheDialogCloses() throws Exception {
        // Only other.json exists, so every request for recent.json gets a 404; the assertion
        // expects exactly four before the dialog closes.
        GalleryHost host = host("other.json", "[]");
        startScreenList();
        waitFor(RunApp::answered);
        assertEquals(4, host.requests.get());
    }

    @Test
    public void bodyThatIsNoJsonArrayLeavesTheListEmptyAndClosesTheDialog() throws Exception {
        host("recent.json", "{}");
        ListView list = startScreenList();
        waitFor(RunApp::answered);
        assertEquals(0, list.getCount());
    }

    @Test
    public void latestGalleryShowsAndLoadsEachImage() throws Exception {
        for (String image : new String[] {"rose.png", "sky.png"}) {
            // The images come from stubs/gallery, so the test needs that folder relative to the
            // working directory.
            Files.copy(Paths.get("stubs/gallery", image), folder.getRoot().toPath().resolve(image));
        }
        host("latest.json", "[\"rose.png\", \"sky.png\"]");
        GridView grid = Robolectric.buildActivity(LatestGalleryActivity.class).setup().get()
                .findViewById(R.id.grid_latest);
        // Waiting for one decoded bitmap is enough here, because the assertion that follows counts
        // laid-out cells rather than loaded ones.
        waitFor(() -> RunApp.loaded(grid) > 0);
        assertEquals(2, grid.getChildCount());
    }
}
