// Stand-in for CameraKit (com.flurgle.camerakit): receives what the CameraView captured.
package com.flurgle.camerakit;

import java.io.File;

public abstract class CameraListener {
    public void onPictureTaken(byte[] jpeg) {
    }

    public void onVideoTaken(File video) {
    }
}
