// Stand-in for the ad SDK's HttpUtils (not served): GET and HEAD over HttpURLConnection on a background
// thread; params go into the query string; the callback runs on the main looper. A status outside 2xx is
// a failure.
package com.fineboost.utils.http;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void get(String url, Callback callback) {
        call(new Request("GET", url), callback);
    }

    public static void get(String url, Map<String, String> params, Callback callback) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        get(builder.build().toString(), callback);
    }

    public static void head(String url, Callback callback) {
        call(new Request("HEAD", url), callback);
    }

    private static void call(final Request request, final Callback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final Response response = execute(request);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(response);
                        }
                    });
                } catch (final IOException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(request, e);
                        }
                    });
                }
            }
        });
    }

    private static Response execute(Request request) throws IOException {
        Response served = adserver.AdServer.answer(request);
        if (served != null) {
            return served;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            connection.setRequestMethod(request.method);
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + request.url);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (!"HEAD".equals(request.method)) {
                InputStream in = connection.getInputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                in.close();
            }
            return new Response(body.toByteArray(), connection.getHeaderFields());
        } finally {
            connection.disconnect();
        }
    }
}
