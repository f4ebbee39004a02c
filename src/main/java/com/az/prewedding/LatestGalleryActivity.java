/*
 * Shows a grid of images whose relative paths arrive as a JSON array from latest.json. onCreate
 * sets up the image loader and an adapter that starts empty, then asks WEBAPIHelper for the file,
 * but only if there is a network connection. setRecentResponse appends each parsed path, and the
 * grid then draws one ImageView per path.
 */
package com.az.prewedding;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.json.JSONArray;
import org.json.JSONException;

import helper.Constants;
import helper.WEBAPIHelper;
import utils.NetworkConnection;

// Grid of the latest images; the body lists their paths under BASE_URL
public class LatestGalleryActivity extends Activity {
    ArrayAdapter<String> images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_latest_gallery);
        // The loader must be initialised before getView calls displayImage, so this step comes
        // before the adapter is attached.
        Constants.imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        // Layout resource 0 is never inflated, because getView is overridden and builds its own
        // ImageView.
        images = new ArrayAdapter<String>(this, 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The grid hands back a recycled cell as convertView, and reusing it avoids a new
                // view per scroll; a fresh ImageView is made only when there is none to reuse.
                ImageView imageView = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                Constants.imageLoader.displayImage(Constants.BASE_URL + getItem(position), imageView);
                return imageView;
            }
        };
        ((GridView) findViewById(R.id.grid_latest)).setAdapter(images);
        if (NetworkConnection.hasConnection(this)) {
            new WEBAPIHelper(Constants.LatestImages, this, true).callRequestGet("latest.json");
        } else {
            Toast.makeText(this, R.string.no_connection, Toast.LENGTH_SHORT).show();
        }
    }

    public void setRecentResponse(String response) throws JSONException {
        // A body that is not a JSON array throws here, before anything is added, so the grid stays
        // empty.
        JSONArray array = new JSONArray(response);
        for (int i = 0; i < array.length(); i++) {
            images.add(array.getString(i));
        }
    }
}
