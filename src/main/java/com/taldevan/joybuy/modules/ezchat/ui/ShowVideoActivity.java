/*
 * processLogic hands the path to the VideoView with a MediaController and shows the loading views.
 * The listeners set up in setListener then hide those views and start playback once the video is
 * prepared, close the screen at completion, or show a toast and close on an error. onPause and
 * onDestroy pause and release the player.
 */
package com.taldevan.joybuy.modules.ezchat.ui;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.activity.BaseActivity;
import com.taldevan.joybuy.utii.ToastUtil;

/**
 * Plays the video at the "VIDEO_PATH" extra (a local file or a URL) with the system controls,
 * showing a loading bar until playback can start, and closes when it ends. The controls show
 * the buffered share, which the video view tracks itself.
 * The views come from ShowVideoActivity_ViewBinding.
 */
public class ShowVideoActivity extends BaseActivity {
    VideoView mVideoView;
    TextView mTvProgress;
    ProgressBar mProgressBar;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_show_video);
    }

    @Override
    protected void setListener() {
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                showProgress(false);
                mVideoView.start();
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                finish();
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                ToastUtil.showToast("视频无法播放");
                finish();
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        String path = getIntent().getStringExtra("VIDEO_PATH");
        // Without a path there is nothing to play, so the screen closes before the player is set
        // up.
        if (TextUtils.isEmpty(path)) {
            finish();
            return;
        }
        MediaController controller = new MediaController(this);
        // Anchoring keeps the controls positioned over the video view.
        controller.setAnchorView(mVideoView);
        mVideoView.setMediaController(controller);
        showProgress(true);
        mVideoView.setVideoPath(path);
    }

    private void showProgress(boolean show) {
        mProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        mTvProgress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only while playing, so a stopped or not yet prepared view is left as it is.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (mVideoView != null) {
            // Stops playback and frees the player before the activity is torn down.
            mVideoView.stopPlayback();
        }
        super.onDestroy();
    }
}
