package com.taldevan.joybuy.utii;

import java.io.File;

public class FileHelper {

    /** The file's size in kilobytes (1024 bytes). */
    public static double getFileSizeByKb(File file) {
        return file.length() / 1024d;
    }
}
