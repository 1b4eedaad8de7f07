/*
 * Shows one capture from CameraActivity and sends the decision back. processLogic reads both path
 * extras and picks the video or the image view. okClick returns the path under the matching result
 * code. resetClick removes the file and answers RESULT_CANCELED, which CameraActivity ignores, so
 * the user can capture again.
 */
package com.taldevan.joybuy.modules.ezchat.ui;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.activity.BaseActivity;

import java.io.File;

/**
 * Preview of CameraActivity's capture (extra "imagePath" or "videoPath"). iv_ok returns it with
 * CameraActivity.RESULT_IMAGE / RESULT_VIDEO and the same extra; iv_reset deletes the file and goes
 * back to capturing. The views come from CameraResultActivity_ViewBinding.
 */
public class CameraResultActivity extends BaseActivity {
    VideoView mVideoView;
    ImageView mImageView;

    private String mImagePath;
    private String mVideoPath;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_camera_result);
    }

    @Override
    protected void setListener() {
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The preview video repeats until the user decides.
                mp.setLooping(true);
                mVideoView.start();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mImagePath = getIntent().getStringExtra("imagePath");
        mVideoPath = getIntent().getStringExtra("videoPath");
        // The image path wins when both extras are set; a video is assumed only when the image
        // path is empty or absent.
        boolean video = TextUtils.isEmpty(mImagePath);
        mVideoView.setVisibility(video ? View.VISIBLE : View.GONE);
        mImageView.setVisibility(video ? View.GONE : View.VISIBLE);
        if (video) {
            mVideoView.setVideoPath(mVideoPath);
        } else {
            Glide.with(this).load(new File(mImagePath)).fitCenter().into(mImageView);
        }
    }

    void okClick() {
        Intent data = new Intent();
        if (TextUtils.isEmpty(mImagePath)) {
            data.putExtra("videoPath", mVideoPath);
            setResult(CameraActivity.RESULT_VIDEO, data);
        } else {
            data.putExtra("imagePath", mImagePath);
            setResult(CameraActivity.RESULT_IMAGE, data);
        }
        finish();
    }

    void resetClick() {
        // Deletes whichever file the preview showed, chosen the same way as in processLogic. With
        // neither extra present, nothing is deleted.
        String path = TextUtils.isEmpty(mImagePath) ? mVideoPath : mImagePath;
        if (path != null) {
            new File(path).delete();
        }
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the video player when the screen goes away, whether or not a video was played.
        mVideoView.stopPlayback();
        super.onDestroy();
    }
}
