/*
 * Binds each ShareBean to a share_item_layout row. Glide loads the bean's URL into the main image,
 * and a second image shows one of two drawables depending on the bean's selected flag.
 */
package com.taldevan.joybuy.modules.main.business.share.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.business.share.bean.ShareBean;
import com.taldevan.joybuy.quickAdapter.BaseQuickAdapter;
import com.taldevan.joybuy.quickAdapter.BaseViewHolder;

import java.util.List;

/**
 * 作用：    分享页面选择图片的适配器
 */
public class ShareAdapter extends BaseQuickAdapter<ShareBean, BaseViewHolder> {
    public ShareAdapter(List<ShareBean> data) {
        super(R.layout.share_item_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareBean item) {
        RelativeLayout mRoot = helper.getView(R.id.rl_root);
        ImageView mImg = helper.getView(R.id.iv_img);
        ImageView mSelect = helper.getView(R.id.iv_selected);
        Glide.with(mContext).load(item.getUrl()).into(mImg);
        // The indicator is set in both branches because rows can be reused; setting it only when
        // selected would leave a stale tick on a reused row.
        if (item.isSelect()){
            mSelect.setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_yes));

        }else {
            mSelect.setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_no));
        }


    }

}
