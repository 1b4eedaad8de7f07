package com.taldevan.joybuy.modules.ezchat.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.activity.BaseActivity;

import java.io.File;

/**
 * Full-screen zoomable image: the local file of the "filePath" extra when it exists, otherwise the
 * "pic_url" extra loaded at screen size, with tv_show_big loading that URL at full size.
 * A tap on the image closes the screen. The views come from ShowImageActivity_ViewBinding.
 */
public class ShowImageActivity extends BaseActivity {
    PhotoView mIvImage;
    TextView mTvShowBig;

    private String mPicUrl;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_show_image);
    }

    @Override
    protected void setListener() {
        mIvImage.enable();
        mIvImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        String filePath = getIntent().getStringExtra("filePath");
        mPicUrl = getIntent().getStringExtra("pic_url");
        boolean local = !TextUtils.isEmpty(filePath) && new File(filePath).exists();
        mTvShowBig.setVisibility(!local && !TextUtils.isEmpty(mPicUrl) ? View.VISIBLE : View.GONE);
        Glide.with(this).load(local ? new File(filePath) : mPicUrl)
                .placeholder(R.drawable.bg_img_defalut).error(R.drawable.aurora_picture_not_found)
                .fitCenter().into(mIvImage);
    }

    /**
     * Loads the remote image at its original size.
     */
    void showBigImage() {
        mTvShowBig.setVisibility(View.GONE);
        Glide.with(this).load(mPicUrl).override(Target.SIZE_ORIGINAL).fitCenter().into(mIvImage);
    }
}
