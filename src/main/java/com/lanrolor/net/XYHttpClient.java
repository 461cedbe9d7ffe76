package com.lanrolor.net;

import android.os.Handler;
import android.os.Looper;

import com.lanrolor.utils.PathUtils;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HTTP client of the app. The async calls run on a background thread and report to their
 * {@link JsonHttpResHandler} on the main looper, so they may be called from any thread.
 */
public class XYHttpClient {

    private static final int TIMEOUT = 15 * 1000;
    private static final String CHARSET = "UTF-8";
    private static final String LINE_END = "\r\n";

    private static final ExecutorService sExecutor = Executors.newCachedThreadPool();

    /**
     * Posts the pairs in order as an application/x-www-form-urlencoded UTF-8 form. A null value
     * is sent as an empty string.
     */
    public static void asyncPost(final String url, final JsonHttpResHandler handler, final List<NameValuePair> params) {
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    StringBuilder form = new StringBuilder();
                    for (NameValuePair pair : params) {
                        if (form.length() > 0) {
                            form.append('&');
                        }
                        form.append(URLEncoder.encode(pair.getName(), CHARSET)).append('=');
                        form.append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), CHARSET));
                    }
                    post(url, "application/x-www-form-urlencoded; charset=" + CHARSET,
                            form.toString().getBytes(CHARSET), handler);
                } catch (IOException e) {
                    postFailure(handler, e, e.getMessage());
                }
            }
        });
    }

    /**
     * Posts a multipart/form-data body: every pair as a text field (null value as an empty
     * string), then every file as a file part under its form field name. A file whose path is not
     * a local file (an image already on the server, known by its URL) is left out.
     */
    public static void postFile(final String url, final JsonHttpResHandler handler, final List<NameValuePair> params,
                                final UploadFile[] files) {
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String boundary = "----XYFormBoundary" + System.currentTimeMillis();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    for (NameValuePair pair : params) {
                        write(body, "--" + boundary + LINE_END);
                        write(body, "Content-Disposition: form-data; name=\"" + pair.getName() + "\"" + LINE_END);
                        write(body, LINE_END);
                        write(body, (pair.getValue() == null ? "" : pair.getValue()) + LINE_END);
                    }
                    for (UploadFile file : files) {
                        if (file.getFilePath() == null || !new File(file.getFilePath()).isFile()) {
                            continue;
                        }
                        File source = new File(file.getFilePath());
                        write(body, "--" + boundary + LINE_END);
                        write(body, "Content-Disposition: form-data; name=\"" + file.getFormFieldName()
                                + "\"; filename=\"" + source.getName() + "\"" + LINE_END);
                        write(body, "Content-Type: application/octet-stream" + LINE_END);
                        write(body, LINE_END);
                        PathUtils.copy(new FileInputStream(source), body);
                        write(body, LINE_END);
                    }
                    write(body, "--" + boundary + "--" + LINE_END);
                    post(url, "multipart/form-data; boundary=" + boundary, body.toByteArray(), handler);
                } catch (IOException e) {
                    postFailure(handler, e, e.getMessage());
                }
            }
        });
    }

    /**
     * Fetches the page synchronously (call it off the main thread) and returns its body as UTF-8
     * text.
     *
     * @throws IOException on a network error or a non-2xx status
     */
    public static String get(String url) throws IOException {
        HttpURLConnection conn = open(url);
        try {
            int status = conn.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new IOException("HTTP " + status + " for " + url);
            }
            return read(conn.getInputStream());
        } finally {
            conn.disconnect();
        }
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        return conn;
    }

    /** Sends the body on the calling (background) thread and posts the outcome to the main looper. */
    private static void post(String url, String contentType, byte[] body, final JsonHttpResHandler handler)
            throws IOException {
        HttpURLConnection conn = open(url);
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", contentType);
            conn.setFixedLengthStreamingMode(body.length);
            OutputStream out = conn.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }
            final int status = conn.getResponseCode();
            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            final String content = in == null ? "" : read(in);
            if (status < 200 || status >= 300) {
                postFailure(handler, new IOException("HTTP " + status + " for " + url), content);
                return;
            }
            JSONObject json = null;
            try {
                json = new JSONObject(content);
            } catch (JSONException e) {
                // not a JSON object: delivered as text
            }
            final JSONObject response = json;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (response != null) {
                        handler.onSuccess(status, response);
                    } else {
                        handler.onSuccess(content);
                    }
                }
            });
        } finally {
            conn.disconnect();
        }
    }

    private static void postFailure(final JsonHttpResHandler handler, final Throwable error, final String content) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.onFailure(error, content);
            }
        });
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PathUtils.copy(in, out);
        return out.toString(CHARSET);
    }

    private static void write(OutputStream out, String text) throws IOException {
        out.write(text.getBytes(CHARSET));
    }
}
