/*
 * Shows a two-pane picker of platform activities: a ListView of platforms on one side and a
 * three-column grid of the selected platform's activities on the other. refresh asks the presenter
 * to load an ActitiveListInfo, and setActitiveInfo rebuilds the menu rows from it. It then selects
 * either the first row or the row whose pf matches the key_pfid argument. selectTab rebuilds the
 * grid for that row, and items, infos and oldP are shared by all of these steps. Tapping a cell
 * either returns the activity and platform ids as an activity result, when the toolbar is hidden,
 * or posts events on RxBus.
 */
package com.taldevan.joybuy.modules.main.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;

import com.luck.picture.lib.rxbus2.RxBus;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.other.MvpFragment2;
import com.taldevan.joybuy.core.constant.Constant;
import com.taldevan.joybuy.modules.main.adapter.SuperNavAdapter;
import com.taldevan.joybuy.modules.main.adapter.SuperNavMenuAdapter;
import com.taldevan.joybuy.modules.main.bean.ActitiveListInfo;
import com.taldevan.joybuy.modules.main.bean.MainEventBean;
import com.taldevan.joybuy.modules.main.bean.SuperMenuInfo;
import com.taldevan.joybuy.modules.main.bean.SuperNavDetailInfo;
import com.taldevan.joybuy.modules.main.business.search.config.ISearchEnum;
import com.taldevan.joybuy.modules.main.presenter.SuperNavPresenter;
import com.taldevan.joybuy.weight.FullyGridLayoutManager;
import com.taldevan.joybuy.weight.LoadingTip;
import com.taldevan.joybuy.weight.UToolBar;

import java.util.ArrayList;
import java.util.List;

public class SuperNavFragment extends MvpFragment2<SuperNavPresenter> {
    @BindView(R.id.tool_bar)
    public UToolBar toolBar;
    @BindView(R.id.lv_shop)
    ListView lvShop;
    @BindView(R.id.rv_shop_item)
    RecyclerView rvShopItem;
    public
    @BindView(R.id.lt_empty_view)
    LoadingTip loadingTip;

    /**
     * Menu rows, one per entry of the loaded data and in the same order; the menu adapter is given
     * this very list, so clearing or filling it and then notifying the adapter updates the
     * ListView.
     */
    List<SuperMenuInfo> items = new ArrayList<>();
    /**
     * Grid cells for the selected platform, rebuilt from scratch on every selectTab call.
     */
    List<SuperNavDetailInfo> infos = new ArrayList<>();
    private SuperNavAdapter superNavAdapter;
    private SuperNavMenuAdapter superNavMenuAdapter;
    /**
     * Stays null until the first setActitiveInfo call; selectTab and the grid click handler both
     * read it by the index in oldP.
     */
    ActitiveListInfo mActitiveListInfo;

    /**
     * Index of the selected platform, used for both items and mActitiveListInfo.getData(); both
     * lists are filled in the same order, so one index names the same platform in each. -1 while
     * no platform is selected.
     */
    int oldP = -1;
    /**
     * Platform id to preselect, read from the arguments; -1 means the first row is selected
     * instead.
     */
    int pfid=-1;
    @Override
    protected SuperNavPresenter createPresenter() {
        return new SuperNavPresenter(this);
    }

    @Override
    protected void initView() {
        toolBar.setTitle("全网活动");
        Bundle arguments = getArguments();
        if (arguments != null) {
            // When isShow is true the toolbar is hidden, and the grid click handler uses that
            // hidden state to return an activity result instead of posting events.
            boolean is_show = arguments.getBoolean("isShow", false);
            pfid = arguments.getInt("key_pfid", -1);
            if (is_show) {
                toolBar.setVisibility(View.GONE);
            }
        }
        lvShop.setDivider(null);
        superNavMenuAdapter = new SuperNavMenuAdapter(getActivity());
        lvShop.setAdapter(superNavMenuAdapter);
        // The adapter shares the items list itself, so rows added later in setActitiveInfo appear
        // once notifyDataSetChanged runs in selectTab.
        superNavMenuAdapter.setmDatas(items);


        superNavAdapter = new SuperNavAdapter(getActivity());
        // Three columns, with scrolling turned off on the layout manager itself.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getActivity(), 3);
        manager.setScrollEnabled(false);
        rvShopItem.setLayoutManager(manager);
        rvShopItem.setAdapter(superNavAdapter);

        setListener();

        // Starts the first load as soon as the views and listeners are ready.
        refresh();


    }

    // 点击事件
    private void setListener() {
        lvShop.setOnItemClickListener((parent, view, position, id) -> {
            // Tapping the row that is already selected does nothing, so the grid is not rebuilt
            // for the same platform.
            if (position == oldP) {
                return;
            }
            selectTab(position);
        });
        superNavAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A grid position maps directly to an index in acts, because selectTab builds infos in
            // the same order as acts.
            int paId = mActitiveListInfo.getData().get(oldP).getActs().get(position).getPaId();
            // The hidden-toolbar case sends both ids back as strings and closes the hosting
            // activity.
            if (toolBar.getVisibility() == View.GONE) {
                int pf = mActitiveListInfo.getData().get(oldP).getPf();
                Intent intent = new Intent();
                intent.putExtra("result_key_activity", "" + paId);
                intent.putExtra("result_key_pfid_activity", "" + pf);
                getActivity().setResult(ISearchEnum.CODE_RESULT_ACTIVITY, intent);
                getActivity().finish();
            } else {
                // Otherwise it first posts a switch event with index 0, then a Message carrying
                // the act bean in obj, the selected platform index in arg1 and FROMSUPERNAV in
                // what.
                RxBus.getDefault().post(new MainEventBean().setWhat(Constant.MAIN_SWITCH_EVENT).setIndex(0));
                Message message = Message.obtain();
                message.obj=mActitiveListInfo.getData().get(oldP).getActs().get(position);
                message.arg1=oldP;
                message.what=Constant.FROMSUPERNAV;
                RxBus.getDefault().post(message);
            }
        });

    }

    public void selectTab(int position) {
        // position must be a valid index into both items and the loaded data; the old cells are
        // dropped before the new ones are added.
        infos.clear();
        // Clears the old highlight, if any, and then sets the chosen row.
        if (oldP >= 0 && !items.isEmpty()) {
            items.get(oldP).setSelect(false);
        }
        oldP = position;
        items.get(oldP).setSelect(true);

        ActitiveListInfo.DataBean dataBean = mActitiveListInfo.getData().get(oldP);
        List<ActitiveListInfo.DataBean.ActsBean> acts = dataBean.getActs();
        // Builds one cell per act, with the picture from paLogo and the title from paName; for
        // example, four acts give one full row of three and a second row holding one cell.
        for (int i = 0; i < dataBean.getActs().size(); i++) {
            SuperNavDetailInfo superNavDetailInfo = new SuperNavDetailInfo();
            superNavDetailInfo.setPicUrl(acts.get(i).getPaLogo());
            superNavDetailInfo.setTitle(acts.get(i).getPaName());
            infos.add(superNavDetailInfo);
        }
        superNavAdapter.replaceData(infos);
        // Redraws the menu so the cleared and newly set selection flags show.
        superNavMenuAdapter.notifyDataSetChanged();
    }
    /**
     * Scans the rows in order and selects the first one whose pf equals the given id; if none
     * matches, oldP stays as it was and the grid is left unchanged.
     */
    public void selectTabByPfid(int pfid) {
        for (int i = 0;i<items.size();i++){
            if (items.get(i).getPf()==pfid){
                selectTab(i);
                break;
            }
        }
    }
    @Override
    protected int getResLayout() {
        return R.layout.fragment_super_nav;
    }

    @Override
    protected ViewGroup getRootLayout() {
        return  null;
    }

    public void refresh() {
        mPresenter.getActiviteListInfo(getActivity(),"");
    }

    public void onError(String s) {
        // Switches to the error state; the reload listener shows the loading state and calls
        // refresh again, so a retry goes through the same loading path as the first load.
        loadingTip.setLoadingTip(LoadingTip.LOAD_ERROR);
            loadingTip.setOnReloadListener(() -> {
                loadingTip.setLoadingTip(LoadingTip.LOADING);
                refresh();
            });
    }

    public void setActitiveInfo(ActitiveListInfo actitiveListInfo) {
        loadingTip.setLoadingTip(LoadingTip.FINISH);
        mActitiveListInfo=actitiveListInfo;
        // The rows and oldP are reset before rebuilding, so an index from earlier data is never
        // used to unselect a row in the new list.
        items.clear();
        oldP = -1;
        for (int i = 0; i < actitiveListInfo.getData().size(); i++) {
            ActitiveListInfo.DataBean dataBean = actitiveListInfo.getData().get(i);
            SuperMenuInfo menuInfo = new SuperMenuInfo();
            menuInfo.setTitle(dataBean.getPfName());
            menuInfo.setPf(dataBean.getPf());
            items.add(menuInfo);
        }
        // With no pfid and an empty list, no row is selected and the grid keeps whatever it showed
        // before.
        if (pfid==-1) {
            if (!items.isEmpty()) selectTab(0);
        }
        else{
            selectTabByPfid(pfid);
        }


    }
}
