/*
 * Binds label child entries into lable_item cells, setting each name and loading its icon URL
 * through GlideImageLoader with the hosting activity.
 */
package com.taldevan.joybuy.modules.main.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.bean.LablesInfo;
import com.taldevan.joybuy.quickAdapter.BaseQuickAdapter;
import com.taldevan.joybuy.quickAdapter.BaseViewHolder;
import com.taldevan.joybuy.utii.GlideImageLoader;

import java.util.List;

public class ScoreLablesAdapter extends BaseQuickAdapter<LablesInfo.DataBean.ChildBean, BaseViewHolder> {
    private Activity activity;

    public ScoreLablesAdapter(Activity activity, List<LablesInfo.DataBean.ChildBean> data) {
        super(R.layout.lable_item, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, LablesInfo.DataBean.ChildBean item) {
        // The item must be non-null, because name and icon are read with no null check.
        helper.setText(R.id.tv_name, item.name);
        GlideImageLoader.displayImage(activity, item.icon, (ImageView) helper.getView(R.id.iv_src));
    }
}
