package com.lorrefen.weather;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.net.URL;

/**
 * Shows a loader drawable at once, then the image downloaded off the UI thread. On a failed
 * download the loader stays.
 */
public class ImageLoader {

    public ImageLoader(Context context) {
    }

    public void DisplayImage(final String url, int loader, final ImageView imageView) {
        imageView.setImageResource(loader);
        // A recycled row may be bound to another url before this download ends.
        imageView.setTag(url);
        // The thread pool lets several rows download at once instead of queueing on the serial
        // executor.
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... arg0) {
                try {
                    return BitmapFactory.decodeStream(new URL(url).openStream());
                } catch (IOException e) {
                    Log.e("ImageLoader", "No image from " + url, e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // A null bitmap (failed or undecodable download) leaves the loader; a changed tag
                // means a newer url owns the view.
                if (bitmap != null && url.equals(imageView.getTag())) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
