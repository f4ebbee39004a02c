/*
 * Runs an asynchronous HTTP GET and hands the body to one of two screens. A constructor fixes the
 * request code and target screen. callRequestGet prefixes Constants.BASE_URL and shows a progress
 * dialog if asked. On success it decodes the body as UTF-8 and passes it to setRecentResponse on
 * the screen matching the code. Failures re-issue the same request, with Total_Count shared across
 * retries, and dissmissDialog clears the dialog when the request ends.
 */
package helper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.view.LayoutInflater;

import com.az.prewedding.LatestGalleryActivity;
import com.az.prewedding.StartScreenActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class WEBAPIHelper {
    private AsyncHttpClient client = new AsyncHttpClient();
    /**
     * Count of retries made so far; it is never reset, so it spans every call made on this
     * instance.
     */
    int Total_Count = 0;
    /**
     * Compared against the Constants request codes to pick which screen receives the body.
     */
    int requestNumber;
    Activity activity;
    LatestGalleryActivity latestGalleryActivity;
    StartScreenActivity startScreenActivity;
    ProgressDialog progressDlg;
    boolean loadingMessage = false;
    LayoutInflater layoutInflater;

    /**
     * Only the RecentProperties branch of onSuccess uses the screen stored here; the other screen
     * field stays null.
     */
    public WEBAPIHelper(int requestNumber, StartScreenActivity startScreenActivity, boolean loadingMessage) {
        this.requestNumber = requestNumber;
        this.startScreenActivity = startScreenActivity;
        this.loadingMessage = loadingMessage;
        this.activity = startScreenActivity;
        progressDlg = new ProgressDialog(activity);
    }

    /**
     * Only the LatestImages branch uses the screen stored here; the dialog is created now but
     * shown only when loadingMessage is true.
     */
    public WEBAPIHelper(int requestNumber, LatestGalleryActivity latestGalleryActivity, boolean loadingMessage) {
        this.requestNumber = requestNumber;
        this.latestGalleryActivity = latestGalleryActivity;
        this.loadingMessage = loadingMessage;
        this.activity = latestGalleryActivity;
        progressDlg = new ProgressDialog(activity);
    }

    public void callRequestGet(String url) {
        // Timeout in milliseconds, set again on every call, including retries.
        client.setTimeout(60000);
        // Only spaces are escaped, so "new images" is sent as "new%20images" and other characters
        // pass through unchanged.
        client.get(Constants.BASE_URL + url.replace(" ", "%20"), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                if (loadingMessage) {
                    progressDlg.setMessage("Please Wait");
                    progressDlg.show();
                }
            }

            @Override
            public void onCancel() {
                dissmissDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // Any other code reaches the default case, and only the dialog is dismissed.
                    switch (requestNumber) {
                        case Constants.RecentProperties:
                            startScreenActivity.setRecentResponse(new String(responseBody, "UTF-8"));
                            break;
                        case Constants.LatestImages:
                            latestGalleryActivity.setRecentResponse(new String(responseBody, "UTF-8"));
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    // Errors from decoding or from the screen's handler are logged, not rethrown.
                    Log.d("API", e.toString());
                } finally {
                    // Runs after either outcome, so a success always ends with the dialog cleared.
                    dissmissDialog();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Retry a limited number of times before giving up
                if (Total_Count < 3) {
                    // The check runs before the increment, so three retries follow the first
                    // failure, making at most four attempts, and the dialog stays up between them.
                    Total_Count++;
                    callRequestGet(url);
                } else {
                    dissmissDialog();
                }
            }
        });
    }

    /**
     * After dismissing, it sets the field to null, so later calls do nothing. An exception from
     * dismiss is swallowed and still clears the field.
     */
    public void dissmissDialog() {
        try {
            if (progressDlg != null) {
                if (progressDlg.isShowing()) {
                    progressDlg.dismiss();
                }
                progressDlg = null;
            }
        } catch (Exception ignored) {
            progressDlg = null;
        }
    }
}
