/*
 * Shows group members as a multi-select list and stores each row's choice on the member bean's
 * check flag. The constructor clears all flags, convert wires each checkbox to write back into its
 * bean, and getCheckData reads the flags back. The sort-letter helpers find positions by each
 * bean's letter key.
 */
package com.taldevan.joybuy.modules.ezchat.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.bean.QueryAssociationDetailInfos;
import com.taldevan.joybuy.quickAdapter.BaseQuickAdapter;
import com.taldevan.joybuy.quickAdapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CheckAtFriendAdapter extends BaseQuickAdapter<QueryAssociationDetailInfos.DataBean.MembersBean, BaseViewHolder> {


    /**
     * Used only as the Glide context, so image loads follow this activity's lifecycle.
     */
    private Activity activity;

    public CheckAtFriendAdapter(Activity activity, List<QueryAssociationDetailInfos.DataBean.MembersBean> datas) {
        super(R.layout.item_select_group, datas);
        this.activity = activity;
        // Runs after super so getData() already holds the passed list; because the beans are the
        // caller's objects, any check left on them from earlier use is cleared here.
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
    protected void convert(BaseViewHolder helper, QueryAssociationDetailInfos.DataBean.MembersBean item) {
        //赋值，设置监听
        if (item != null) {
            //名字
            helper.setText(R.id.tv_group_name, item.getMemberName());
            //选中
            CheckBox cb_chose = (CheckBox) helper.getView(R.id.cb_chose);
            // The listener is replaced before setChecked below, so on a recycled row the old
            // item's listener never receives the new item's state; setChecked then only writes the
            // item's own value back.
            cb_chose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    item.setCheck(isChecked);
                }
            });
            //图片
            String url = item.getMemberAvatar();
            // Null still goes through Glide, so the view's earlier request from a recycled row is
            // replaced.
            if (url != null) {
                Glide.with(activity).
                        load(url)
                        .into((ImageView) helper.getView(R.id.iv_group_avatar));
            } else {
                Glide.with(activity).
                        load((String) null)
                        .into((ImageView) helper.getView(R.id.iv_group_avatar));
            }
            //赋值
            cb_chose.setChecked(item.isCheck());
            //显示
            if (item.isVisible()) {
                cb_chose.setVisibility(View.VISIBLE);
            } else {
                // GONE hides the box without clearing the item's flag, so a hidden member still
                // counts in getCheckData if it was checked.
                cb_chose.setVisibility(View.GONE);
            }


        }

    }

    /**
     * 获取选中的列表
     */
    public List<QueryAssociationDetailInfos.DataBean.MembersBean> getCheckData() {
        List<QueryAssociationDetailInfos.DataBean.MembersBean> chooseList = new ArrayList<>();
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
        // sort is a position, not a letter: for letters A, A, B, C and sort 0, index 1 matches and
        // 2 is returned; sort 3 gives -1 since 4 <= 3 + 1.
        if (getData().isEmpty() || getData().size() <= sort + 1) return -1;
        for (int i = sort + 1; i < getData().size(); i++) {
            if (!getData().get(sort).getSortLetters().equals(getData().get(i).getSortLetters())) {
                return i;
            }
        }

        return -1;
    }
}
