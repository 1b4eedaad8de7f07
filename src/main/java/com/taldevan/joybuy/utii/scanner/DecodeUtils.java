package com.taldevan.joybuy.utii.scanner;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.taldevan.joybuy.modules.main.ui.acitivity.ScannerSonActivity;

import java.lang.ref.WeakReference;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

/**
 * Decoding of QR codes and bar codes from pictures picked in the album.
 */
public class DecodeUtils {

    /** Decodes in the background and hands the text to the scanner screen, if it is still there. */
    public static class DecodeAsyncTask extends AsyncTask<Bitmap, Void, String> {

        private final WeakReference<ScannerSonActivity> mActivity;

        public DecodeAsyncTask(ScannerSonActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        protected String doInBackground(Bitmap... bitmaps) {
            Bitmap bitmap = bitmaps.length > 0 ? bitmaps[0] : null;
            return bitmap == null ? null : QRCodeDecoder.syncDecodeQRCode(bitmap);
        }

        @Override
        protected void onPostExecute(String result) {
            ScannerSonActivity activity = mActivity.get();
            if (activity == null || activity.isFinishing()) return;
            if (TextUtils.isEmpty(result)) {
                Toast.makeText(activity, "未发现二维码/条码", Toast.LENGTH_SHORT).show();
            } else {
                activity.getResult(result);
            }
        }
    }
}
