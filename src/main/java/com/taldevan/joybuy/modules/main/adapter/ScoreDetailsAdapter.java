/*
 * Shows a list of detail images, where each item is an image URL that Glide loads into the row's
 * ImageView.
 */
package com.taldevan.joybuy.modules.main.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.quickAdapter.BaseQuickAdapter;
import com.taldevan.joybuy.quickAdapter.BaseViewHolder;

import java.util.List;

public class ScoreDetailsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private final Activity mActivity;

    public ScoreDetailsAdapter(Activity activity, List<String> squareImageEntities) {
        super(R.layout.item_sales_details, squareImageEntities);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

            // Shows the default placeholder until the image loads, caches both the source and
            // transformed images on disk, skips the fade-in animation, scales the image to fit
            // inside the view and runs at low priority relative to other requests.
            RequestBuilder<Drawable> requestBuilder = Glide.with(mActivity).load(item)
                    .placeholder(R.drawable.bg_img_defalut)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .fitCenter()
                    .priority(Priority.LOW);

            requestBuilder.into((ImageView) helper.getView(R.id.iv_details));
    }


}
