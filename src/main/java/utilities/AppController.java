/*
 * Holds the app-wide Volley request queue and image loader on the Application object, which any
 * screen reaches through getInstance(). The queue and the loader are each created lazily on first
 * use. The loader is built on that queue and keeps recent bitmaps in memory by URL.
 */
package utilities;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * The Application: one Volley request queue for the app, and an ImageLoader over it.
 */
public class AppController extends Application {
    private static AppController mInstance;
    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance() returns null until the system has run this onCreate.
        mInstance = this;
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // Uses the application context, so the queue does not keep any Activity alive.
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public ImageLoader getImageLoader() {
        if (mImageLoader == null) {
            mImageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
                // LruCache counts entries by default, so this holds at most 20 bitmaps, whatever
                // their size in bytes.
                private final LruCache<String, Bitmap> cache = new LruCache<>(20);

                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return mImageLoader;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // With the tag set, a caller can later cancel every request queued under it through
        // RequestQueue.cancelAll(tag).
        req.setTag(tag);
        getRequestQueue().add(req);
    }
}
