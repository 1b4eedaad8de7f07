package com.taldevan.joybuy.utii;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a URL, file path or drawable id into an ImageView, skipping hosts that are already gone.
 */
public class GlideImageLoader {

    public static void displayImage(Context context, Object src, ImageView imageView) {
        if (context == null || imageView == null) return;
        if (context instanceof Activity && (((Activity) context).isDestroyed() || ((Activity) context).isFinishing())) return;
        Glide.with(context).load(src).into(imageView);
    }

    public static void displayImage(Fragment fragment, Object src, ImageView imageView) {
        if (fragment == null || fragment.getActivity() == null || imageView == null) return;
        Glide.with(fragment).load(src).into(imageView);
    }
}
