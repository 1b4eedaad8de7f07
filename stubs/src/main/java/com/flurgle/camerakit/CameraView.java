// Stand-in for CameraKit (com.flurgle.camerakit): a camera preview (android.hardware.Camera on a SurfaceView) that takes JPEG pictures and records MP4 video.
package com.flurgle.camerakit;

import android.content.Context;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.File;
import java.io.IOException;
import java.util.List;

@SuppressWarnings("deprecation")
public class CameraView extends FrameLayout implements SurfaceHolder.Callback {
    private final SurfaceView surface;
    private boolean started, surfaceReady, flashOn;
    private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    private int cameraId = -1;
    private Camera camera;
    private MediaRecorder recorder;
    private File videoFile;
    private CameraListener listener;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surface = new SurfaceView(context);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surface.getHolder().addCallback(this);
    }

    public void setCameraListener(CameraListener listener) {
        this.listener = listener;
    }

    public void start() {
        started = true;
        open();
    }

    public void stop() {
        started = false;
        release();
    }

    public void captureImage() {
        if (camera == null) return;
        camera.takePicture(null, null, (jpeg, cam) -> {
            cam.startPreview();
            if (listener != null) listener.onPictureTaken(jpeg);
        });
    }

    public void startRecordingVideo() {
        if (camera == null || recorder != null) return;
        videoFile = new File(getContext().getCacheDir(), "video_" + System.currentTimeMillis() + ".mp4");
        camera.unlock();
        recorder = new MediaRecorder();
        try {
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setProfile(CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_HIGH));
            recorder.setOutputFile(videoFile.getPath());
            recorder.setOrientationHint(facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90);
            recorder.setPreviewDisplay(surface.getHolder().getSurface());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            Log.e("CameraView", "cannot record", e);
            endRecording();
        }
    }

    /** Stops recording; the listener gets the MP4 file if anything was recorded. */
    public void stopRecordingVideo() {
        if (recorder == null) return;
        try {
            recorder.stop();
        } catch (RuntimeException e) { // stopped before any frame was written
            videoFile.delete();
        }
        File file = videoFile;
        endRecording();
        if (listener != null && file.exists()) listener.onVideoTaken(file);
    }

    /** Switches between the back and the front camera; returns the new Camera.CameraInfo facing. */
    public int toggleFacing() {
        facing = facing == Camera.CameraInfo.CAMERA_FACING_BACK ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        release();
        open();
        return facing;
    }

    /** Turns the flash on or off; returns 1 when it is now on, 0 when off. */
    public int toggleFlash() {
        flashOn = !flashOn;
        applyFlash();
        return flashOn ? 1 : 0;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        open();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        release();
    }

    private void open() {
        if (!started || !surfaceReady || camera != null) return;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing || cameraId < 0) cameraId = i;
            if (info.facing == facing) break;
        }
        if (cameraId < 0) return;
        try {
            camera = Camera.open(cameraId);
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surface.getHolder());
            applyFlash();
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e("CameraView", "cannot open camera " + cameraId, e);
            release();
        }
    }

    private void applyFlash() {
        if (camera == null) return;
        Camera.Parameters parameters = camera.getParameters();
        String mode = flashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    private void endRecording() {
        recorder.release();
        recorder = null;
        if (camera != null) camera.lock();
    }

    private void release() {
        if (recorder != null) stopRecordingVideo();
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
