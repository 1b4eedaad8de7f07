/*
 * Binds navigation entries, each shown as a title and a picture in
 * R.layout.layout_super_nav_rv_item. The title falls back to an empty string when null. Glide is
 * always called, with either the picture URL or null, so a recycled cell never keeps another
 * entry's image.
 */
package com.taldevan.joybuy.modules.main.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.bean.SuperNavDetailInfo;
import com.taldevan.joybuy.quickAdapter.BaseQuickAdapter;
import com.taldevan.joybuy.quickAdapter.BaseViewHolder;
import com.talromex.commonlibrary.utils.TextUtils;

import java.util.Objects;

public class SuperNavAdapter extends BaseQuickAdapter<SuperNavDetailInfo, BaseViewHolder> {
    /**
     * Glide requests are scoped to this Activity.
     */
    private Activity mActivity;
    public SuperNavAdapter(Activity activity) {
        super(R.layout.layout_super_nav_rv_item);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, SuperNavDetailInfo item) {
        ImageView imageView = helper.getView(R.id.iv_src);
        helper.setText(R.id.tv_name, Objects.toString(item.getTitle(), ""));
        // Without a picture URL, Glide is given a null model so the view is cleared.
        if (!TextUtils.isEmpty(item.getPicUrl())) {
            Glide.with(mActivity).load(item.getPicUrl()).into(imageView);
        } else {
            Glide.with(mActivity).load((String) null).into(imageView);
        }
    }
}
