/*
 * Scans codes with the camera through a QRCodeView, or decodes an image the user picks from the
 * gallery. The camera starts in onStart and stops in onStop. An all-digit scan result goes to the
 * ScanBottomView for a shop lookup, and the activity stays open. Any other result is returned to
 * the caller as "result_content" with RESULT_OK, and the activity finishes. Gallery images arrive
 * in onActivityResult, are downscaled into a Bitmap, and are posted through MyHandler, which
 * starts DecodeUtils.DecodeAsyncTask.
 */
package com.taldevan.joybuy.modules.main.ui.acitivity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.activity.BaseActivity;
import com.taldevan.joybuy.utii.scanner.DecodeUtils;
import com.taldevan.joybuy.utii.scanner.UriTofilePath;
import com.taldevan.joybuy.weight.ScanBottomView;

import java.lang.ref.WeakReference;
import java.util.regex.Pattern;

public class ScannerSonActivity extends BaseActivity {

    private RelativeLayout rl_back;
    private RelativeLayout rl_dcim;
    private ImageView troch;//手电筒

    private QRCodeView mQRCodeView;
    //请求访问相册
    public final int PERMISSION_REQUEST_CODE_WRITE_EXTERNAL_STORAGE = 17;
    /**
     * Request code for the gallery pick, checked again in onActivityResult.
     */
    public final int REQUEST_CODE_GET_PIC_URI = 18;
    /**
     * The only message "what" value that MyHandler acts on.
     */
    public final int MESSAGE_DECODE_FROM_BITMAP = 0;
    /**
     * Anchored pattern that allows digits only; because of "*", an empty string also matches.
     */
    public final static String REGET_NUMBER = "^[0-9]*$"; //判读是否是全数字
    public MyHandler mHandler;

    /**
     * Records whether the flashlight is on; each torch tap flips it to choose both the icon and
     * the open or close call.
     */
    private boolean trochStatus = false;

    ScanBottomView scanBottomView;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_scanner);

        setStatusBarImmerse();
        trochStatus = false;
        mQRCodeView = findViewById(R.id.zxingview);

        rl_back = findViewById(R.id.rl_back);
        rl_dcim = findViewById(R.id.rl_dcim);
        troch = findViewById(R.id.iv_torch);
        scanBottomView = findViewById(R.id.sbv_scan_shop) ;
        mQRCodeView.changeToScanQRCodeStyle();

        // Created on the UI thread, so the no-arg Handler constructor binds it to the main looper
        // and handleMessage runs there.
        mHandler = new MyHandler(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        rl_back.setOnClickListener(this);
        rl_dcim.setOnClickListener(this);
        troch.setOnClickListener(this);
        mQRCodeView.setDelegate(new QRCodeView.Delegate() {
            @Override
            public void onScanQRCodeSuccess(String result) {
                Log.d("扫描结果", "result:" + result);
                vibrate();
                // For example, "690123" goes to queryShopDetail together with the scan view, and
                // the activity stays open; "abc1" is returned to the caller and the activity
                // finishes.
                if (result != null && isNumberString(result)){//数字字符串
                    scanBottomView.queryShopDetail(result,mQRCodeView);
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("result_content", result);
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }

            @Override
            public void onScanQRCodeOpenCameraError() {
                Toast.makeText(ScannerSonActivity.this, "打开相机错误！", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera is started on every onStart and stopped in onStop, so it is held only while
        // the activity is visible.
        mQRCodeView.startCamera();
        mQRCodeView.showScanRect();
        mQRCodeView.startSpot();
    }

    @Override
    protected void onStop() {
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.rl_dcim) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                goPicture();
            } else {
                // This branch only asks for the permission; it does not open the gallery itself.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PERMISSION_REQUEST_CODE_WRITE_EXTERNAL_STORAGE);
            }
        } else if (id == R.id.iv_torch) {
            // Each tap flips the state, so taps alternate between open and close.
            trochStatus = !trochStatus;
            if (trochStatus) {
                troch.setImageResource(R.drawable.troch_open);
                mQRCodeView.openFlashlight();
            } else {
                troch.setImageResource(R.drawable.troch_close);
                mQRCodeView.closeFlashlight();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_GET_PIC_URI) {
                Uri uri = data.getData();
                // The picked content Uri is turned into a file path because the decoder below
                // reads from a path.
                String imagePath = UriTofilePath.getFilePathByUri(this, uri);
                Log.e(TAG, "onActivityResult: imagePath:" + imagePath);
                Bitmap bitmap = getDecodeAbleBitmap(imagePath);
                Log.e(TAG, "onActivityResult: bitmap:" + bitmap);
                // The bitmap travels as msg.obj; MyHandler casts it back and hands it to the
                // background decode task.
                Message msg = mHandler.obtainMessage(MESSAGE_DECODE_FROM_BITMAP, bitmap);
                mHandler.sendMessage(msg);
                Log.e(TAG, "onActivityResult: uri:" + uri.toString());
            }
        }
    }

    /**
     * Loads the image at a size suited to decoding. The first pass reads only the dimensions, and
     * the second pass decodes at a sample size derived from the height.
     */
    private static Bitmap getDecodeAbleBitmap(String pathName) {
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(pathName, opts);
            // Divides the height by 200 and truncates. A 1000 px tall image gives 5, so it is
            // decoded at about one fifth of its size; a 150 px image gives 0.
            int sampleSize = (int) (opts.outHeight / (float) 200);
            opts.inJustDecodeBounds = false;
            // Images shorter than 200 px are decoded at full size, then enlarged 1.5 times; for
            // example, 150 px tall becomes 225 px.
            if (sampleSize <= 0) {
                opts.inSampleSize = 1;
                Bitmap bitmap = BitmapFactory.decodeFile(pathName, opts);
                Matrix matrix = new Matrix();
                matrix.postScale(1.5f, 1.5f); //长和宽放大缩小的比例
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                return bitmap;
            }
            opts.inSampleSize = sampleSize;
            return BitmapFactory.decodeFile(pathName, opts);
        } catch (Exception e) {
            return null;
        }
    }

    //打开相册
    private void goPicture() {
        // Opens any app that can return an image; the result comes back under
        // REQUEST_CODE_GET_PIC_URI.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_GET_PIC_URI);
    }


    /**
     * Holds the activity only weakly, so a queued message does not keep a destroyed activity
     * alive; messages arriving after it is collected are dropped.
     */
    private static class MyHandler extends Handler {
        private WeakReference<ScannerSonActivity> activity;

        MyHandler(ScannerSonActivity activity) {
            this.activity = new WeakReference<>(activity);
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ScannerSonActivity act = activity.get();
            if (act != null) {
                if (msg.what == act.MESSAGE_DECODE_FROM_BITMAP) {
                    Bitmap bitmap = (Bitmap) msg.obj;
                    new DecodeUtils.DecodeAsyncTask(act).execute(bitmap);
                }
            }
        }
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // A short 100 ms buzz to confirm each camera scan.
        vibrator.vibrate(100);
    }

    /**
     * Returns a decoded string to the caller the same way a non-numeric camera scan does, then
     * finishes.
     */
    public void getResult(String result) {
        Intent intent = new Intent();
        intent.putExtra("result_content", result);
        setResult(RESULT_OK, intent);
        finish();
    }

    private boolean isNumberString(String result) {
        return Pattern.matches(REGET_NUMBER, result);
    }
}
