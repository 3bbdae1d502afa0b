/*
 * Downloads an image over HTTP and decodes it into a Bitmap in one blocking call, reporting every
 * failure as a null result instead of an exception.
 */
package com.rallevio.oldani.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageHelper {

    public static Bitmap getImageByUrl(String imgUrl){
        Bitmap returnBitmap = null;
        URL url;
        HttpURLConnection conn;
        BufferedInputStream bis = null;
        InputStream is = null;

        try {
            url = new URL(imgUrl);
            // Opening and reading the connection is synchronous network I/O, so this method must
            // be called off the Android main thread.
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.connect();

            is = conn.getInputStream();
            bis = new BufferedInputStream(is);

            returnBitmap = BitmapFactory.decodeStream(bis);

        } catch (Exception e) {
            returnBitmap = null;
        } catch (Error e) {
            returnBitmap = null;
        }finally {
            try {
                if (is != null)
                    is.close();
                if (bis != null)
                    bis.close();
            } catch (Exception e) {
                // closing failures are ignored
            }

        }

        return returnBitmap;
    }
}
