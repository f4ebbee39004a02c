/*
 * Static values shared across the app: the API base address, request codes, an image list and one
 * image loader.
 */
package helper;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class Constants {
    /**
     * Not final, and WEBAPIHelper reads it on every request, so reassigning it redirects later
     * calls.
     */
    public static String BASE_URL = "http://www.gallery-host.example/";
    /**
     * Request codes, which WEBAPIHelper's switch matches.
     */
    public static final int RecentProperties = 1;
    public static final int LatestImages = 2;
    public static ArrayList<Integer> imagelist;
    public static ImageLoader imageLoader = ImageLoader.getInstance();

}
