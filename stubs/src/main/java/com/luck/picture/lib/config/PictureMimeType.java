// Stand-in for PictureSelector (com.luck.picture.lib): media kinds to pick, and the kind of a picked file's MIME type.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    /** 1 for an image, 2 for a video, 3 for an audio MIME type (an unknown type counts as image). */
    public static int pictureToVideo(String pictureType) {
        if (pictureType != null && pictureType.startsWith("video")) return 2;
        if (pictureType != null && pictureType.startsWith("audio")) return 3;
        return 1;
    }
}
