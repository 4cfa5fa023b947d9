/*
 * Sends HTTP requests through one shared OkHttp client and delivers each outcome to an
 * OnResponseListener on the main thread. The public methods only build a Request, either a GET
 * with query parameters or a multipart POST, and hand it to send, which enqueues it. A successful
 * answer is either parsed as JSON into beanClass or, when saveTo is given, streamed into that
 * file, and the listener gets the bean or the file. Transport failures report code -1, non-2xx
 * answers their HTTP code, and failures while reading the body -2.
 */
package com.android.project.http.util;

import android.os.Handler;
import android.os.Looper;

import com.android.project.http.lsn.OnResponseListener;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Requests to the app's server. Relative paths go to its host; answers reach the listener on
 * the main thread.
 */
public class NetRequest {
    /**
     * Prefix for relative paths; getFormRequest also accepts full URLs, while multipart always
     * prepends this.
     */
    public static final String HOST = "http://www.app.example";
    /**
     * One client shared by every request, so connections and threads are pooled.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Moves callbacks from OkHttp's background threads onto the main thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    // GET, the JSON answer read into beanClass
    public static void getFormRequest(String path, Map<String, String> params, Class<?> beanClass, OnResponseListener listener) {
        // A path starting with "http" is used as is; any other is appended to HOST, e.g.
        // "/talkingphoto/feedback" becomes HOST followed by that path. HttpUrl.get throws
        // IllegalArgumentException for a malformed URL, here in the caller's thread and before any
        // listener call.
        HttpUrl.Builder url = HttpUrl.get(path.startsWith("http") ? path : HOST + path).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                // addQueryParameter encodes the name and value for the query string.
                url.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        // saveTo is null, so the answer is parsed into beanClass.
        send(new Request.Builder().url(url.build()).build(), beanClass, null, listener);
    }

    public static void getFormRequest(String url, Class<?> beanClass, OnResponseListener listener) {
        getFormRequest(url, null, beanClass, listener);
    }

    // POST of files and fields, the JSON answer read into beanClass
    public static void postFileRequest(String path, Map<String, String> params, Map<String, File> files, Class<?> beanClass, OnResponseListener listener) {
        send(multipart(path, params, files), beanClass, null, listener);
    }

    // POST of files and fields, the answer saved as saveTo
    public static void fetchFileRequest(String path, Map<String, String> params, Map<String, File> files, File saveTo, OnResponseListener listener) {
        send(multipart(path, params, files), null, saveTo, listener);
    }

    private static Request multipart(String path, Map<String, String> params, Map<String, File> files) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                body.addFormDataPart(param.getKey(), param.getValue());
            }
        }
        // files must not be null, unlike params; each entry becomes a part named by its key,
        // carrying the file's name and bytes.
        for (Map.Entry<String, File> file : files.entrySet()) {
            body.addFormDataPart(file.getKey(), file.getValue().getName(), RequestBody.create(MediaType.get("application/octet-stream"), file.getValue()));
        }
        // The path is always appended to HOST, so a full URL is not accepted here.
        return new Request.Builder().url(HOST + path).post(body.build()).build();
    }

    private static void send(Request request, final Class<?> beanClass, final File saveTo, final OnResponseListener listener) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                error(-1, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the response and its body on every path, the early
                // return included.
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        error(r.code(), r.message());
                        return;
                    }
                    Object result;
                    if (saveTo != null) {
                        // Replaces any file already at saveTo.
                        Files.copy(r.body().byteStream(), saveTo.toPath(), StandardCopyOption.REPLACE_EXISTING);
                        result = saveTo;
                    } else {
                        // Gson returns null for an empty body, so onComplete can receive a null
                        // result.
                        result = new Gson().fromJson(r.body().string(), beanClass);
                    }
                    // totalCount is always 0 here; msg is the HTTP reason phrase.
                    handler.post(() -> listener.onComplete(result, 0, r.message()));
                } catch (Exception e) {
                    // Body read, file write or JSON parse errors; -2 keeps them apart from
                    // transport failures (-1) and HTTP codes.
                    error(-2, e.toString());
                }
            }

            private void error(int code, String msg) {
                handler.post(() -> listener.onInternError(code, msg));
            }
        });
    }
}
