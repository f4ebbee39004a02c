/*
 * Shows the titles from recent.json in a list and offers a button that opens
 * LatestGalleryActivity. The request is sent from onCreate only when a connection is found;
 * otherwise a no-connection toast appears. setRecentResponse appends the parsed titles in array
 * order.
 */
package com.az.prewedding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;

import helper.Constants;
import helper.WEBAPIHelper;
import utils.NetworkConnection;

// Launcher screen: recent titles, and the way to the latest gallery
public class StartScreenActivity extends Activity {
    ArrayAdapter<String> titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_screen);
        // Each title is shown through the row_title layout, so that layout must be a TextView for
        // ArrayAdapter to fill it.
        titles = new ArrayAdapter<>(this, R.layout.row_title);
        ((ListView) findViewById(R.id.list_recent)).setAdapter(titles);
        findViewById(R.id.btn_latest).setOnClickListener(
                v -> startActivity(new Intent(this, LatestGalleryActivity.class)));
        if (NetworkConnection.hasConnection(this)) {
            // The fetched file is resolved against Constants.BASE_URL, which the tests point at a
            // local server.
            new WEBAPIHelper(Constants.RecentProperties, this, true).callRequestGet("recent.json");
        } else {
            Toast.makeText(this, R.string.no_connection, Toast.LENGTH_SHORT).show();
        }
    }

    public void setRecentResponse(String response) throws JSONException {
        // If the body is not a JSON array, this line throws and the list stays empty.
        JSONArray array = new JSONArray(response);
        for (int i = 0; i < array.length(); i++) {
            // Adding in index order keeps the list in the same order as the JSON array.
            titles.add(array.getString(i));
        }
    }
}
