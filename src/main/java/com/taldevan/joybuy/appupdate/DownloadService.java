/*
 * Runs one update download per intent on the IntentService worker thread, so queued intents are
 * handled one after another. onHandleIntent reads the extras, opens the channel and a progress
 * notification, and passes the builder and manager to download. download streams the response into
 * update.apk and updates that same notification each time the whole percentage changes. On success
 * the notification switches to a done state and install hands the file to the installer; an
 * IOException leaves a failure state instead. Every run writes to the same file name, replacing
 * any earlier download.
 */
package com.taldevan.joybuy.appupdate;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the APK named by the "url" extra, showing the progress in a notification under the
 * "title" extra (or the app name), then opens the package installer on it.
 */
public class DownloadService extends IntentService {
    /**
     * Progress, done and failure updates all reuse this id, so one notification is replaced rather
     * than new ones stacking up.
     */
    private static final int NOTIFY_ID = 0x2301;
    private static final String CHANNEL_ID = "app_update";

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A missing intent or an empty url ends the work without any notification.
        if (intent == null || TextUtils.isEmpty(intent.getStringExtra(Constants.APK_DOWNLOAD_URL))) return;
        String url = intent.getStringExtra(Constants.APK_DOWNLOAD_URL);
        String title = intent.getStringExtra(Constants.APK_DOWNLOAD_TITLE);
        if (TextUtils.isEmpty(title)) title = getApplicationInfo().loadLabel(getPackageManager()).toString();

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist from API 26; low importance shows the notification without sound.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(title)
                .setContentText("0%")
                .setOnlyAlertOnce(true)
                .setProgress(100, 0, false);
        manager.notify(NOTIFY_ID, builder.build());

        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // Falls back to internal storage when getExternalFilesDir returns null because external
        // storage is unavailable.
        File apk = new File(dir != null ? dir : getFilesDir(), "update.apk");
        try {
            download(url, apk, manager, builder);
            builder.setSmallIcon(android.R.drawable.stat_sys_download_done).setProgress(0, 0, false).setContentText("下载完成");
            manager.notify(NOTIFY_ID, builder.build());
            install(apk);
        } catch (IOException e) {
            e.printStackTrace();
            builder.setSmallIcon(android.R.drawable.stat_notify_error).setProgress(0, 0, false).setContentText("下载失败");
            manager.notify(NOTIFY_ID, builder.build());
        }
    }

    private void download(String url, File file, NotificationManager manager, NotificationCompat.Builder builder) throws IOException {
        // A blocking execute is used because this already runs on the worker thread;
        // try-with-resources closes the response on every path.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            // A non-2xx code or a missing body becomes an IOException, which onHandleIntent turns
            // into the failure notification.
            if (!response.isSuccessful() || body == null) throw new IOException("HTTP " + response.code());
            long total = body.contentLength();
            long done = 0;
            int shown = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    // When the length is unknown (contentLength -1) the percentage stays 0. For
                    // example, 30000 of 120000 bytes gives 25.
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    // Notifies only when the whole percentage changes, so there are about 100
                    // updates at most however many 8 KB reads happen.
                    if (percent != shown) {
                        shown = percent;
                        manager.notify(NOTIFY_ID, builder.setProgress(100, percent, false).setContentText(percent + "%").build());
                    }
                }
            }
        }
    }

    private void install(File apk) {
        // From API 24 a file uri cannot be handed to another app, so a content uri from the
        // FileProvider with authority <package>.fileprovider is used instead.
        Uri uri = Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk)
                : Uri.fromFile(apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is required to start an activity from a service context, and the read grant
        // lets the installer open the content uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
