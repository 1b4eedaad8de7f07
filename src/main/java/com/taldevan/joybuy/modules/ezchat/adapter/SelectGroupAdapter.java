/*
 * Drives a multi-select list of groups, with each group's choice held in its bean's check flag.
 * The constructor resets all flags, and convert binds group name and avatar and keeps the flag in
 * step with the checkbox. getCheckData gathers the flagged groups, and the sort-letter helpers
 * turn letter keys into positions.
 */
package com.taldevan.joybuy.modules.ezchat.adapter;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.ezchat.bean.GroupInfoBean;
import com.taldevan.joybuy.quickAdapter.BaseQuickAdapter;
import com.taldevan.joybuy.quickAdapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：多选群列表
 */
public class SelectGroupAdapter extends BaseQuickAdapter<GroupInfoBean.DataBean, BaseViewHolder> {


    private Activity activity;

    public SelectGroupAdapter(Activity activity, List<GroupInfoBean.DataBean> datas) {
        super(R.layout.item_select_group, datas);
        this.activity = activity;
        // Clears flags on the caller's beans, so a new adapter always starts with nothing chosen.
        initMap();
    }


    /**
     * 将所有项重置为未选中
     */
    private void initMap() {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setCheck(false);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupInfoBean.DataBean item) {
        //赋值，设置监听
        if (item != null) {
            //名字
            helper.setText(R.id.tv_group_name, item.getGroupName());
            //选中
            CheckBox cb_chose = (CheckBox) helper.getView(R.id.cb_chose);
            // The listener captures this item; it must be replaced before setChecked below so the
            // recycled checkbox's old listener is gone when the new state is set.
            cb_chose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    item.setCheck(isChecked);
                }
            });
            //图片
            String url = item.getGroupAvatar();
            if (url != null) {
                Glide.with(activity).load(url)
                        .into((ImageView) helper.getView(R.id.iv_group_avatar));
            } else {
                // Passing null through Glide still replaces the view's prior request instead of
                // leaving another group's avatar shown.
                Glide.with(activity).load((String) null)
                        .into((ImageView) helper.getView(R.id.iv_group_avatar));
            }
            //赋值
            cb_chose.setChecked(item.isCheck());
        }

    }

    /**
     * 获取选中的列表
     */
    public List<GroupInfoBean.DataBean> getCheckData() {
        List<GroupInfoBean.DataBean> chooseList = new ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isCheck()) {
                chooseList.add(getData().get(i));
            }
        }
        return chooseList;
    }

    /**
     * 获取指定下标sort
     */
    public String getSortLetters(int position) {
        if (getData().isEmpty()) return null;
        return getData().get(position).getSortLetters();
    }

    /**
     * 获取指定sort的首个下标
     */
    public int getSortLettersFirstPosition(String sort) {
        // Scans from 0 and returns the first exact match, so for letters A, B, B and "B" the
        // result is 1; no match gives -1.
        if (getData() == null || getData().isEmpty()) return -1;
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getSortLetters().equals(sort)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 获取当前sort下一个sort的首个下标
     */
    public int getNextSortLetterPosition(int sort) {
        // Stops at the first index after sort whose letter differs from the letter at sort; when
        // sort is the last index the size check returns -1.
        if (getData().isEmpty() || getData().size() <= sort + 1) return -1;
        for (int i = sort + 1; i < getData().size(); i++) {
            if (!getData().get(sort).getSortLetters().equals(getData().get(i).getSortLetters())) {
                return i;
            }
        }

        return -1;
    }
}
