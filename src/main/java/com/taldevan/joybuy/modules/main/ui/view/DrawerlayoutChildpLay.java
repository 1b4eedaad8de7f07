/*
 * Side-drawer sub-panel that lists GoodsActionInfo show-data entries and reports the user's
 * choice. The constructor inflates the panel and fills its list from the given data through
 * ScreeningListAdapter. setOnMeanCallBack supplies the listener, plus the label and container that
 * mirror the current choice. The adapter's selection callback and the back button both go through
 * meanCallBack; the back button reports null. setOnMeanCallBack must run before any selection or
 * back tap, because both paths use those fields without null checks.
 */
package com.taldevan.joybuy.modules.main.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.adapter.ScreeningListAdapter;
import com.taldevan.joybuy.modules.main.bean.GoodsActionInfo;

import java.util.List;

public class DrawerlayoutChildpLay extends FrameLayout {

    private TextView mTextView;
    private RelativeLayout mRelativelayout;
    private Context mCtx;
    private List<GoodsActionInfo.DataBean.ShowDataBean> mData;
    private ListView select_brand_list;
    private ScreeningListAdapter mAdapter;
    private int position;
    /**
     * Receives the chosen entry, or null when the user backs out of the panel.
     */
    private onMeanCallBack meanCallBack;
    private GoodsActionInfo.DataBean.ShowDataBean cityBean;

    public interface onMeanCallBack {
        void isDisMess(GoodsActionInfo.DataBean.ShowDataBean addressName);
    }

    public void setOnMeanCallBack(onMeanCallBack meancallBack, TextView textView, RelativeLayout relativelayout) {
        this.meanCallBack = meancallBack;
        mTextView = textView;
        mRelativelayout = relativelayout;
    }

    public DrawerlayoutChildpLay(Context context, List<GoodsActionInfo.DataBean.ShowDataBean> mData) {
        super(context);
        mCtx = context;
        this.mData = mData;
        // The list is filled at construction, before any callback can have been set.
        initView(mData);
    }

    private void initView(List<GoodsActionInfo.DataBean.ShowDataBean> mData) {
        inflate(getContext(), R.layout.include_right_sideslip_child_layout, this);
        ImageView back = (ImageView) findViewById(R.id.select_brand_back_im);
        select_brand_list = (ListView) findViewById(R.id.select_brand_list);
        back.setOnClickListener(ClickListener);
        setupList(mData);
    }

    private void setupList(List<GoodsActionInfo.DataBean.ShowDataBean> mData) {
        // The stored selection is reset each time the list is set up.
        cityBean = null;
        // For a null or empty list no adapter is set and no selection callback is installed, so
        // the panel shows an empty list.
        if (mData != null && mData.size() > 0) {
            if (mAdapter == null) {
                mAdapter = new ScreeningListAdapter(mCtx, mData);
            } else {
                mAdapter.clear();
                mAdapter.addAll(mData);
            }
            select_brand_list.setAdapter(mAdapter);
            // Each selection is forwarded to meanCallBack first; the label and container are then
            // updated to match it.
            mAdapter.setSelectCityCallBack(new ScreeningListAdapter.SelectCityCallBack() {
                @Override
                public void setSelectCity(GoodsActionInfo.DataBean.ShowDataBean selectCity) {
                    meanCallBack.isDisMess(selectCity);
                    // A named selection highlights the label and its container; otherwise the
                    // text, color and background are reset to their unselected state.
                    if (selectCity != null && selectCity.getAddressName() != null) {
                        mTextView.setText(selectCity.getAddressName());
                        mTextView.setTextColor(mCtx.getResources().getColor(R.color.color_ff314b));
                        mRelativelayout.setBackgroundResource(R.drawable.shape_sideslip_select_bg);
                    } else {
                        // The placeholder text is written only when the label does not already
                        // show it.
                        if (!mTextView.getText().toString().equals("暂未选择")) {
                            mTextView.setText("暂未选择");
                        }
                        mTextView.setTextColor(mCtx.getResources().getColor(R.color.color_333333));
                        mRelativelayout.setBackgroundResource(R.drawable.shape_sideslip_bg);
                    }
                }
            });
        }
    }

    /**
     * Any other view ids that reach this listener are ignored by the switch.
     */
    private OnClickListenerWrapper ClickListener = new OnClickListenerWrapper() {
        @Override
        protected void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.select_brand_back_im:
                    meanCallBack.isDisMess(null);
                    break;
            }
        }
    };
}
