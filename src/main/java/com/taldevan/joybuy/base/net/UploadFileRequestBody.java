/*
 * Streams a file into an OkHttp request in 8 KB chunks. After each chunk it reports the bytes
 * written so far and the file length to the observer, so a multipart upload can show progress.
 * contentLength is the file size, read again from disk on each call.
 */
package com.taldevan.joybuy.base.net;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.BufferedSink;

/**
 * A file part that reports the bytes written so far to the upload observer.
 */
public class UploadFileRequestBody extends RequestBody {
    private final File mFile;
    private final FileUploadObserver<ResponseBody> mObserver;

    public UploadFileRequestBody(File file, FileUploadObserver<ResponseBody> observer) {
        this.mFile = file;
        this.mObserver = observer;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("multipart/form-data");
    }

    @Override
    public long contentLength() {
        return mFile.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = contentLength();
        long written = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = new FileInputStream(mFile)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                sink.write(buffer, 0, read);
                written += read;
                // Progress needs a known total, so an empty file or a missing observer reports
                // nothing. For example, a 20000-byte file typically reports 8192, 16384, then
                // 20000.
                if (mObserver != null && total > 0) mObserver.onProgressChange(written, total);
            }
        }
    }
}
