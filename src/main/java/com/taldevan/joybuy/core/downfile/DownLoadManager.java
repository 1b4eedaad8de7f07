/*
 * downFile fetches the body through ApiService.downloadFile on the io scheduler and writes it to
 * disk in save on that same thread. It then delivers the saved absolute path, or the error
 * message, through the callback on the main thread. Progress is posted to the main thread through
 * a Handler after every 8 KB read. getInstance lazily builds one shared instance with
 * double-checked locking, and the volatile field makes the fully built instance visible to other
 * threads.
 */
package com.taldevan.joybuy.core.downfile;

import android.os.Handler;
import android.os.Looper;

import com.taldevan.joybuy.core.retrofit.ApiClient;
import com.taldevan.joybuy.core.retrofit.ApiService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * Downloads a file into a folder, naming it after the last segment of its URL. Every callback
 * arrives on the main thread.
 */
public class DownLoadManager {
    private static volatile DownLoadManager sInstance;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static DownLoadManager getInstance() {
        if (sInstance == null) {
            synchronized (DownLoadManager.class) {
                if (sInstance == null) sInstance = new DownLoadManager();
            }
        }
        return sInstance;
    }

    public void downFile(String url, String destDir, DownFileCallback callback) {
        ApiClient.retrofit().create(ApiService.class).downloadFile(url)
                .subscribeOn(Schedulers.io())
                .map(body -> save(body, new File(destDir, fileName(url)), callback))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, e -> callback.onFail(String.valueOf(e.getMessage())));
    }

    private static String fileName(String url) {
        String name = url;
        int cut = name.indexOf('?');
        if (cut >= 0) name = name.substring(0, cut);
        name = name.substring(name.lastIndexOf('/') + 1);
        // Drops the query, then keeps what follows the last slash. For example, a URL ending in
        // /files/b.apk?v=2 gives b.apk, while a URL ending in a slash falls back to the URL's hash
        // code.
        return name.isEmpty() ? String.valueOf(url.hashCode()) : name;
    }

    private String save(ResponseBody body, File file, DownFileCallback callback) throws IOException {
        File dir = file.getParentFile();
        // Creates any missing parent folders; if that fails, the download stops with an
        // IOException.
        if (dir != null && !dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        // Is -1 when the server sends no length, and is passed to onProgress unchanged.
        long total = body.contentLength();
        long done = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                // Copied into a final local because the lambda runs later on the main thread, by
                // which time done has moved on.
                final long progress = done;
                mMainHandler.post(() -> callback.onProgress(progress, total));
            }
        } finally {
            // Closes the body even when writing fails, releasing the connection.
            body.close();
        }
        return file.getAbsolutePath();
    }
}
