/*
 * Drives capture through one Handler. A touch-down schedules mStartRecord after LONG_PRESS_MS, and
 * a release before then cancels it and takes a picture. Once recording runs, mTick redraws the
 * progress every TICK_MS until a release or the time limit calls stopRecording. The camera's
 * listener callbacks store the capture as a timestamp-named file and pass its path to confirm,
 * which opens the preview for a result. The camera starts in onResume and stops in onPause, after
 * any pending or running recording is ended.
 */
package com.taldevan.joybuy.modules.ezchat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.flurgle.camerakit.CameraListener;
import com.flurgle.camerakit.CameraView;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.activity.BaseActivity;
import com.taldevan.joybuy.core.constant.Constant;
import com.taldevan.joybuy.utii.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Capture screen: a tap on iv_camera_btn takes a picture, holding it records a video of at most
 * MAX_RECORD_MS. The capture is saved under Constant.APP_CACHE_IMAGE / APP_CACHE_VIDEO and shown in
 * CameraResultActivity; when confirmed there, the caller gets result code RESULT_IMAGE (0x5001) with
 * the "imagePath" extra or RESULT_VIDEO (0x5002) with "videoPath". The views come from
 * CameraActivity_ViewBinding.
 */
public class CameraActivity extends BaseActivity {
    public static final int RESULT_IMAGE = 0x5001;
    public static final int RESULT_VIDEO = 0x5002;
    /**
     * Request code for the preview screen; onActivityResult acts only on answers that carry it.
     */
    private static final int REQUEST_CONFIRM = 0x5003;
    private static final long LONG_PRESS_MS = 500;
    private static final long MAX_RECORD_MS = 10000;
    private static final long TICK_MS = 100;

    CameraView mCameraView;
    ImageView mIvFlash;
    NumberProgressBar mProgressBar;
    ImageView mIvCamera;
    ImageView mIvExit;
    ImageView mIvChange;
    TextView mTvTip;

    /**
     * A Handler created on the activity's thread, so both runnables and their view updates run
     * there.
     */
    private final Handler mHandler = new Handler();
    private boolean mRecording;
    /**
     * Wall-clock start of the running recording. It is reset to 0 on each touch-down, so if it is
     * still 0 at release, no recording began during that press.
     */
    private long mRecordStart;

    private final Runnable mStartRecord = new Runnable() {
        @Override
        public void run() {
            mRecording = true;
            mRecordStart = System.currentTimeMillis();
            mProgressBar.setProgress(0);
            mProgressBar.setVisibility(View.VISIBLE);
            mTvTip.setVisibility(View.INVISIBLE);
            mCameraView.startRecordingVideo();
            mHandler.postDelayed(mTick, TICK_MS);
        }
    };

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long elapsed = System.currentTimeMillis() - mRecordStart;
            // Percent of the limit used, capped at 100: after 2,500 ms this is 2500 * 100 / 10000
            // = 25.
            mProgressBar.setProgress((int) Math.min(100, elapsed * 100 / MAX_RECORD_MS));
            // Stopping here at the limit leaves mRecordStart non-zero, so the later release
            // neither stops again nor takes a picture.
            if (elapsed >= MAX_RECORD_MS) {
                stopRecording();
            } else {
                mHandler.postDelayed(this, TICK_MS);
            }
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_camera);
        mProgressBar.setMax(100);
        mProgressBar.setVisibility(View.INVISIBLE);
        mTvTip.setText("轻触拍照，长按摄像");
    }

    @Override
    protected void setListener() {
        mIvExit.setOnClickListener(this);
        mIvChange.setOnClickListener(this);
        mIvFlash.setOnClickListener(this);
        mIvCamera.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mRecordStart = 0;
                        mHandler.postDelayed(mStartRecord, LONG_PRESS_MS);
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // A release before LONG_PRESS_MS cancels the pending start, which turns
                        // the press into a tap.
                        mHandler.removeCallbacks(mStartRecord);
                        // A running recording is stopped. Otherwise only a real lift with no
                        // recording during this press takes a picture, so a cancelled gesture, or
                        // a press whose recording already ended at the limit, does nothing.
                        if (mRecording) {
                            stopRecording();
                        } else if (mRecordStart == 0 && event.getAction() == MotionEvent.ACTION_UP) {
                            mCameraView.captureImage();
                        }
                        return true;
                    default:
                        return true;
                }
            }
        });
        mCameraView.setCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(byte[] jpeg) {
                File file = newFile(Constant.APP_CACHE_IMAGE, ".jpg");
                // try-with-resources closes the stream on success and on failure. On failure the
                // user gets a toast and no preview opens.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(jpeg);
                } catch (IOException e) {
                    ToastUtil.showToast("图片保存失败");
                    return;
                }
                confirm("imagePath", file.getAbsolutePath());
            }

            @Override
            public void onVideoTaken(File video) {
                File file = newFile(Constant.APP_CACHE_VIDEO, ".mp4");
                // The recording is moved into the video cache folder. If the rename fails, the
                // camera's own file path is passed on instead.
                confirm("videoPath", video.renameTo(file) ? file.getAbsolutePath() : video.getAbsolutePath());
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_exit:
                finish();
                break;
            case R.id.iv_change:
                mCameraView.toggleFacing();
                break;
            case R.id.iv_flash_status:
                mIvFlash.setSelected(mCameraView.toggleFlash() == 1);
                break;
            default:
                break;
        }
    }

    private void stopRecording() {
        mRecording = false;
        mHandler.removeCallbacks(mTick);
        mProgressBar.setVisibility(View.INVISIBLE);
        mTvTip.setVisibility(View.VISIBLE);
        mCameraView.stopRecordingVideo();
    }

    private static File newFile(String dir, String suffix) {
        // Creates the folder on demand; the file name is the current time in milliseconds followed
        // by suffix.
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return new File(folder, System.currentTimeMillis() + suffix);
    }

    private void confirm(String key, String path) {
        // The preview's answer comes back in onActivityResult under REQUEST_CONFIRM.
        Intent intent = new Intent(this, CameraResultActivity.class);
        intent.putExtra(key, path);
        startActivityForResult(intent, REQUEST_CONFIRM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Confirmed captures are handed on unchanged; a retake stays on this screen.
        if (requestCode == REQUEST_CONFIRM && (resultCode == RESULT_IMAGE || resultCode == RESULT_VIDEO)) {
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCameraView.start();
    }

    @Override
    protected void onPause() {
        // A press held across a pause must not start recording later, and a running recording is
        // stopped before the camera itself is stopped.
        mHandler.removeCallbacks(mStartRecord);
        if (mRecording) {
            stopRecording();
        }
        mCameraView.stop();
        super.onPause();
    }
}
