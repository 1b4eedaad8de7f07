/*
 * Shows a horizontal strip of brand items over SuperBrandAdapter and tracks which brand is
 * selected. The constructor inflates the layout, lets ButterKnife fill the view fields, and then
 * wires the adapter and the item-click callback. An item tap, refresh(list, brandId) and
 * defaultStatus all follow the same pattern: clear every selection flag, set at most one, scroll,
 * and notify the adapter. The "all" label shows the state by colour: red while no brand is chosen,
 * dark once one is. Callers must call setListener first, because taps only take effect when a
 * listener is set.
 */
package com.taldevan.joybuy.modules.main.business.search.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.adapter.BaseRecyclerAdapter;
import com.taldevan.joybuy.modules.main.business.search.adapter.SuperBrandAdapter;
import com.taldevan.joybuy.modules.main.business.search.bean.BrandBean;
import com.taldevan.joybuy.modules.main.business.search.config.IBrandInterfece;

import java.util.ArrayList;
import java.util.List;

public class SuperBrandLayout extends LinearLayout {
    // Views are bound by SuperBrandLayout_ViewBinding
    RecyclerView recyclerView;
    LinearLayout llMore;
    ImageView ivSuperBtn;
    RelativeLayout rlMoreBtn;
    RelativeLayout rlSuperroot;
    LinearLayout ll_surper_root;
    TextView tv_all;
    /**
     * List handed to the adapter at construction. The click handler indexes it with adapter
     * positions, so those positions are assumed to match it.
     */
    private List<BrandBean> mData = new ArrayList<>();
    private SuperBrandAdapter mSuperBrandAdapter;
    private IBrandInterfece mIBrandInterfece;
    /**
     * List passed to the latest refresh call, null until then. refresh(list, brandId),
     * defaultStatus and the "all" click clear the selection flags on this list.
     */
    private List<BrandBean> mList;
    /**
     * Assigned after initRecycerView, but it is only read inside click callbacks and the refresh
     * and defaultStatus methods.
     */
    private Context mcontext;

    public SuperBrandLayout(Context context) {
        this(context, (AttributeSet) null);
    }

    public SuperBrandLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperBrandLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With no parent, the root's XML layout params are dropped, and addView gives it this
        // LinearLayout's default params.
        View view = LayoutInflater.from(context).inflate(R.layout.super_brand_layout, null);
        addView(view);
        // Must run before initRecycerView, which dereferences recyclerView.
        ButterKnife.bind(this);
        initRecycerView();
        mcontext = context;
    }

    /**
     * Creates the adapter over mData with a horizontal layout manager, and installs a
     * single-selection click handler.
     */
    private void initRecycerView() {

        mSuperBrandAdapter = new SuperBrandAdapter(mData, getContext(), false);
        recyclerView.setAdapter(mSuperBrandAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        mSuperBrandAdapter.setmItemclickInterface(new BaseRecyclerAdapter.ItemclickInterface() {
            @Override
            public void clickItemCall(int position) {
                BrandBean brandBean = mData.get(position);
                // Without a listener the tap is ignored entirely, and the highlight does not
                // change either.
                if (mIBrandInterfece != null) {
                    mIBrandInterfece.clickItemBrand(brandBean.getBId()+"");
                    // Clear-then-set keeps exactly one item selected. For example, tapping
                    // position 2 leaves only item 2 flagged, scrolls to it and turns tv_all to
                    // color_343434.
                    for (int i = 0; i < mData.size(); i++) {
                        mData.get(i).setSelecter(false);
                    }
                    mData.get(position).setSelecter(true);
                    recyclerView.scrollToPosition(position);
                    mSuperBrandAdapter.notifyDataSetChanged();
                    tv_all.setTextColor(mcontext.getResources().getColor(R.color.color_343434));
                }
            }
        });
    }

    /**
     * Reached through the debounced click listeners that the view binding installs on rl_more_btn
     * and ll_surper_root.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_more_btn:
                if (mIBrandInterfece != null) {
                    mIBrandInterfece.clickSuper();
                }
                break;
            case R.id.ll_surper_root:
                if (mIBrandInterfece != null) {
                    mIBrandInterfece.clickAllSuper();
                }
                // Clears flags on mList. Before any refresh, only the label colour changes.
                if (null!=mList&&mList.size()>0){
                    for (int i=0;i<mList.size();i++){
                        mList.get(i).setSelecter(false);
                    }
                    mSuperBrandAdapter.notifyDataSetChanged();
                }
                tv_all.setTextColor(mcontext.getResources().getColor(R.color.color_ef4454));
                break;

        }
    }

    public void setListener(IBrandInterfece iBrandInterfece) {
        mIBrandInterfece = iBrandInterfece;
    }

    /**
     * Shows rlSuperroot for a non-empty list and gives the list to the adapter. For a null or
     * empty list the strip is made INVISIBLE, which keeps its space, and the adapter keeps its
     * previous items.
     */
    public void refresh(List<BrandBean> list) {
        mList = list;
        if (list != null && list.size() > 0) {
            rlSuperroot.setVisibility(VISIBLE);
            mSuperBrandAdapter.refresh(list);
        } else {
            rlSuperroot.setVisibility(INVISIBLE);
        }
    }

    /**
     * Requires a non-null list, because mList.size() is called unguarded. Ids are compared as
     * strings, so a bean with id 17 matches "17". With no match nothing changes. The list is not
     * passed to the adapter here; only a notify is sent on a match.
     */
    public void refresh(List<BrandBean> list, String brandId) {
        mList = list;
        for (int i = 0; i < mList.size(); i++) {
            if (("" + mList.get(i).getBId()).equals(brandId)) {
                for (int k = 0; k < mList.size(); k++) {
                    mList.get(k).setSelecter(false);
                }
                tv_all.setTextColor(mcontext.getResources().getColor(R.color.color_343434));
                mList.get(i).setSelecter(true);
                recyclerView.scrollToPosition(i);
                mSuperBrandAdapter.notifyDataSetChanged();
                break;
            }
        }
    }
    /**
     * Returns the strip to the "all" state: no brand flagged, tv_all red, scrolled to the start.
     * It does nothing when mList is null or empty.
     */
    public void defaultStatus(){
        if (mList != null && mList.size() > 0) {

            for (int i = 0; i < mList.size(); i ++) {
                mList.get(i).setSelecter(false);
            }
            tv_all.setTextColor(mcontext.getResources().getColor(R.color.color_ef4454));
            recyclerView.scrollToPosition(0);
            mSuperBrandAdapter.notifyDataSetChanged();
        }

    }
}
