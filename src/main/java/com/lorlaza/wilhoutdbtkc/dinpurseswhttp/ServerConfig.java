/*
 * Sends URL-encoded form posts over HttpURLConnection and delivers the result on the main thread.
 * post fixes the URL on the caller's thread, then hands send to a cached pool of daemon threads.
 * send writes the encoded form, reads the body only for status 200, maps connection failures to
 * codes -2 and -1, logs every outcome and, when there is a callback, posts it to the main looper.
 * The instance is a synchronized lazy singleton, so all posts share one pool.
 */
package com.lorlaza.wilhoutdbtkc.dinpurseswhttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lorlaza.restraineddeformityiocfn.recognisingtatic.Logger;
import com.norsatia.yjzx.MainActivity;
import com.norsatia.yjzx.ToolActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Posts forms to the game server. The base URL is "http://" + serverHost + ":" + serverPort + "/"
 * from AppConfig.json; the request runs off the main thread and answers on it.
 */
public class ServerConfig {

    private static ServerConfig instance;

    /**
     * A cached pool starts a thread for each concurrent post and reuses idle ones, so posts never
     * queue behind each other; daemon threads do not keep the process alive.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "server-post");
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * Synchronized, so concurrent first calls still get one instance and one thread pool.
     */
    public static synchronized ServerConfig getInstance() {
        if (instance == null) {
            instance = new ServerConfig();
        }
        return instance;
    }

    /**
     * The configured base URL, ending in "/".
     */
    public String getMiddleUrl() {
        // These are passed as defaults to GetAppConfig and are used alone while there is no
        // context, giving a URL built from exactly these two values.
        String host = "127.0.0.1";
        String port = "18765";
        Context context = MainActivity.mContext;
        // GetAppConfig must not see a null context: it would load nothing and keep that for good.
        if (context != null) {
            host = ToolActivity.GetAppConfig(context, "serverHost", host);
            port = ToolActivity.GetAppConfig(context, "serverPort", port);
        }
        return "http://" + host + ":" + port + "/";
    }

    /**
     * Posts params (null values sent empty) to base + path, or to the configured base + path when
     * base is empty. cb may be null when nobody waits for the answer.
     */
    public void post(String base, final String path, final Map<String, String> params, final HttpCallback cb) {
        // The URL is fixed here, before the task is queued, so a context that appears later does
        // not change a post already waiting. base and path are joined with no separator, so one of
        // them must supply the "/".
        final String url = (TextUtils.isEmpty(base) ? getMiddleUrl() : base) + path;
        // The params map is read later on a pool thread; callers must not change it after post
        // returns.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                send(url, path, params, cb);
            }
        });
    }

    private void send(String url, String path, Map<String, String> params, final HttpCallback cb) {
        int code;
        String body;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // Connecting may take up to 10 s, and each read may wait up to 15 s; a timeout is an
            // IOException and ends with code -1.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // try-with-resources closes the output stream, which finishes the request body before
            // the status is read.
            try (OutputStream out = conn.getOutputStream()) {
                out.write(encode(params).getBytes("UTF-8"));
            }
            // Waits for the status line, sending the request first if it has not gone out yet.
            code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                try (InputStream in = conn.getInputStream()) {
                    body = read(in);
                }
            } else {
                // Any other status keeps its code and passes only text such as "HTTP 404" as the
                // error; the server's error body is not read.
                body = "HTTP " + code;
            }
            conn.disconnect();
        } catch (ConnectException | UnknownHostException e) {
            code = -2;
            body = e.toString();
        } catch (IOException e) {
            code = -1;
            body = e.toString();
        }
        // Logged whether or not anyone listens, with the full body or error text.
        Logger.debug("post " + path + " -> " + code + " " + body);
        if (cb == null) {
            return;
        }
        final int finalCode = code;
        final String finalBody = body;
        // A Handler on the main looper moves the callback off the pool thread, so cb may touch
        // views.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // 200 is the only success, so a 200 whose body reports an application error still
                // goes to onSuccess.
                if (finalCode == HttpURLConnection.HTTP_OK) {
                    cb.onSuccess(finalBody);
                } else {
                    cb.onFailure(finalBody, finalCode);
                }
            }
        });
    }

    /**
     * Builds key=value pairs joined by "&", with each side percent-encoded as UTF-8 and spaces
     * turned into "+". E.g. {a: "x y", b: null} gives a=x+y&b=, in the map's iteration order. A
     * null map gives an empty body.
     */
    private static String encode(Map<String, String> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                String value = entry.getValue() == null ? "" : entry.getValue();
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
            }
        }
        return sb.toString();
    }

    /**
     * Copies the stream in 4 KB chunks until read returns -1, then decodes all the bytes at once
     * as UTF-8, so a multi-byte character split across two chunks still decodes correctly.
     */
    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
