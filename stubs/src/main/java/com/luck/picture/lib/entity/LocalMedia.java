// Stand-in for PictureSelector (com.luck.picture.lib): one picked media file, with its compressed copy if one was made.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;
    private final String pictureType;
    private final long duration;
    private String compressPath;

    public LocalMedia(String path, String pictureType, long duration) {
        this.path = path;
        this.pictureType = pictureType;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    /** The MIME type, e.g. "image/jpeg" or "video/mp4". */
    public String getPictureType() {
        return pictureType;
    }

    /** Play length in ms (0 for an image). */
    public long getDuration() {
        return duration;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public boolean isCompressed() {
        return compressPath != null;
    }

    /** This picker does not crop. */
    public String getCutPath() {
        return null;
    }

    public boolean isCut() {
        return false;
    }
}
