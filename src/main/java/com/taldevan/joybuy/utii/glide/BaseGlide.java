/*
 * Glide module that sets no options of its own. When components are registered, it logs a line and
 * calls UnsafeOkHttpClient.getUnsafeOkHttpClient() without keeping the result.
 */
package com.taldevan.joybuy.utii.glide;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.GlideModule;

public class BaseGlide implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder glideBuilder) {

    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        Log.e("chsh", "11111111111111111111111");
        UnsafeOkHttpClient.getUnsafeOkHttpClient();
    }
}
