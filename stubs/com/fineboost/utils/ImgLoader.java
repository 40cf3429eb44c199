// Stand-in for the ad SDK's ImgLoader (not served): downloads images (those of the ad servers from their
// stand-in) into a file cache on a background thread, and decodes and sets them on image views on the main thread.
package com.fineboost.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.fineboost.utils.http.Request;
import com.fineboost.utils.http.Response;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import adserver.AdServer;

public class ImgLoader {
    private static final ImgLoader instance = new ImgLoader();
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String cacheDir = System.getProperty("java.io.tmpdir");

    public static ImgLoader getInstance() {
        return instance;
    }

    public void setCacheDir(String cacheDir) {
        this.cacheDir = cacheDir;
    }

    public boolean exists(String url) {
        return url != null && file(url).exists();
    }

    public Bitmap getCache(String url) {
        if (!exists(url)) {
            return null;
        }
        try (InputStream in = new FileInputStream(file(url))) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    public void cacheImg(final String url) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(url);
            }
        });
    }

    public void loadImg(final String url, final ImageView imageView) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(url);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = getCache(url);
                        if (bitmap != null) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private File file(String url) {
        return new File(cacheDir, Integer.toHexString(url.hashCode()));
    }

    private void download(String url) {
        if (url == null || exists(url)) {
            return;
        }
        File tmp = new File(file(url).getPath() + ".tmp");
        try {
            Response served = AdServer.answer(new Request("GET", url));
            HttpURLConnection connection = served != null ? null : (HttpURLConnection) new URL(url).openConnection();
            InputStream in = served != null ? new ByteArrayInputStream(served.responseContent) : connection.getInputStream();
            OutputStream out = new FileOutputStream(tmp);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
            if (connection != null) {
                connection.disconnect();
            }
            tmp.renameTo(file(url));
        } catch (Exception e) {
            tmp.delete();
            DLog.e("image download failed: " + url, e);
        }
    }
}
