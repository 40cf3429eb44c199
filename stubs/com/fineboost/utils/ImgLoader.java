// Stand-in for the ad SDK's ImgLoader (not served): downloads images into a file cache on a background
// thread and sets them on image views on the main thread.
package com.fineboost.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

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
        return exists(url) ? BitmapFactory.decodeFile(file(url).getPath()) : null;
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
                final Bitmap bitmap = getCache(url);
                if (bitmap != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                }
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
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(tmp);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
            connection.disconnect();
            tmp.renameTo(file(url));
        } catch (Exception e) {
            tmp.delete();
            DLog.e("image download failed: " + url, e);
        }
    }
}
