/*
 * Renders each second-level category as a row with its name and a grid of its third-level
 * children, each showing a name and an optional image. Tapping a child posts two things over
 * RxBus: first a main-screen switch event to index 0, then a Message carrying the first-level name
 * and the child's name. It then closes the activity. setFClaName must be called before any tap for
 * the first-level name to be non-null.
 */
package com.taldevan.joybuy.modules.main.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.rxbus2.RxBus;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.core.constant.Constant;
import com.taldevan.joybuy.modules.main.bean.HomeShopClassifyInfo;
import com.taldevan.joybuy.modules.main.bean.MainEventBean;
import com.taldevan.joybuy.quickAdapter.BaseQuickAdapter;
import com.taldevan.joybuy.quickAdapter.BaseViewHolder;
import com.taldevan.joybuy.weight.adapter.ViewHolder;
import com.taldevan.joybuy.weight.adapter.abslistview.CommonAdapter;
import com.talromex.commonlibrary.utils.TextUtils;

import java.util.Collections;
import java.util.List;

public class CommondityClassificationAdapter extends BaseQuickAdapter<HomeShopClassifyInfo.DataBean.ChrBeanX, BaseViewHolder> {
    private Activity activity;
    /**
     * Set only by setFClaName and sent under the fcName key.
     */
    String fcname;
    public CommondityClassificationAdapter(Activity activity) {
        super(R.layout.layout_classify_rv_item);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeShopClassifyInfo.DataBean.ChrBeanX item) {
        helper.setText(R.id.tv_classify_name, item.getSClaName());
        GridView gv_shop = (GridView) helper.getView(R.id.gv_shop);
        List<HomeShopClassifyInfo.DataBean.ChrBeanX.ChrBean> chr = item.getChr();
        // A null child list becomes an empty one, so the grid shows nothing and the click handler
        // never indexes a null list.
        if (chr == null)
            chr = Collections.emptyList();
        CommonAdapter<HomeShopClassifyInfo.DataBean.ChrBeanX.ChrBean> adapter = new CommonAdapter<HomeShopClassifyInfo.DataBean.ChrBeanX.ChrBean>(activity, R.layout.layout_super_nav_rv_item, chr) {
            @Override
            public void convert(ViewHolder holder, HomeShopClassifyInfo.DataBean.ChrBeanX.ChrBean item) {
                ImageView iv_src = (ImageView) holder.getView(R.id.iv_src);
                holder.setText(R.id.tv_name, item.getTClaName());
                if (!TextUtils.isEmpty(item.getTClaImg())) {
                    String tClaImg = item.getTClaImg();
                    Glide.with(iv_src).load(tClaImg).into(iv_src);
                } else {
                    // Clearing cancels any load still aimed at a reused cell, so an earlier
                    // child's image cannot land in it after it is blanked.
                    Glide.with(iv_src).clear(iv_src);
                    iv_src.setImageDrawable(null);
                }
            }
        };
        gv_shop.setAdapter(adapter);
        // chr is reassigned above, so the lambda needs this effectively final copy.
        List<HomeShopClassifyInfo.DataBean.ChrBeanX.ChrBean> finalChr = chr;
        gv_shop.setOnItemClickListener((parent, view, position, id) -> {
             String tClaName = finalChr.get(position).getTClaName();

                RxBus.getDefault().post(new MainEventBean().setWhat(Constant.MAIN_SWITCH_EVENT).setIndex(0));
                Message msg = Message.obtain();
                msg.what = Constant.GOCLASSIFYTAB;
                Bundle bundle1 = new Bundle();
                bundle1.putString("fcName", fcname);
                bundle1.putString("tClaName", tClaName);
                msg.setData(bundle1);
                // The child name is carried both in the bundle and as the message object.
                msg.obj = tClaName;
                RxBus.getDefault().post(msg);
                activity.finish();
        });
    }

    public void setFClaName(String fcClaName) {
        this.fcname = fcClaName;
    }
}
