package helper;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class Constants {
    public static String BASE_URL = "http://www.gallery-host.example/";
    /**
     * Request codes; WEBAPIHelper's switch matches these values as the literals 1 and 2.
     */
    public static final int RecentProperties = 1;
    public static final int LatestImages = 2;
    public static ArrayList<Integer> imagelist;
    public static ImageLoader imageLoader = ImageLoader.getInstance();

}
