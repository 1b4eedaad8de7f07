/*
 * Shows product categories as a list on one side and, for the selected one, a MyFragment in the
 * fragment container holding that category's child entries. Category data is read from the
 * application object in initView, not from a presenter; createPresenter returns null. Arguments
 * can hide the toolbar ("isShow") and preselect a category by name ("fClaName"). initView builds
 * the titles, selects the preselected index or 0, and shows its content; later taps go through
 * onItemClick, which highlights the row and replaces the content. Every selection creates a new
 * MyFragment, so no child fragment is reused.
 */
package com.taldevan.joybuy.modules.main.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.app.ChainApp;
import com.taldevan.joybuy.base.other.MvpFragment2;
import com.taldevan.joybuy.modules.main.adapter.MyAdapter;
import com.taldevan.joybuy.modules.main.bean.HomeShopClassifyInfo;
import com.taldevan.joybuy.modules.main.presenter.SuperNavPresenter;
import com.taldevan.joybuy.weight.UToolBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommodityClassificationFragment extends MvpFragment2<SuperNavPresenter> implements AdapterView.OnItemClickListener {
    @BindView(R.id.listView)
    ListView listView;
    private List<String> titles = new ArrayList<>();
    private MyAdapter adapter;
    private MyFragment myFragment;
    public UToolBar toolBar;
    /**
     * Index of the category to show first; stays 0 when no name matches.
     */
    int index = 0;
    String fClaName;

    @Override
    protected int getResLayout() {
        return R.layout.fragment_super_nav1;
    }

    @Override
    protected ViewGroup getRootLayout() {
        return null;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // isShow true hides the toolbar; fClaName defaults to an empty string.
            boolean isShow = bundle.getBoolean("isShow", false);
            fClaName = bundle.getString("fClaName", "");
            if (isShow) {
                toolBar.setVisibility(View.GONE);
            }
        }
        toolBar.setHasBar();
        toolBar.setTitle("商品分类");
        // All categories come from the application object; initView uses this data without a null
        // check.
        classifyInfo = ChainApp.getInstance().getClassifyListInfo();
        listView.setDivider(null);
        adapter = new MyAdapter(getActivity());
        for (int i = 0; i < classifyInfo.getData().size(); i++) {
            // If several categories share the name, the last match wins, e.g. matches at 1 and 4
            // give index 4.
            if (fClaName != null && fClaName.equals(classifyInfo.getData().get(i).getFClaName())) {
                index = i;
            }
            titles.add(classifyInfo.getData().get(i).getFClaName());
        }
        adapter.setmDatas(titles);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // With no categories the list stays empty and nothing is selected or shown.
        if (classifyInfo.getData().isEmpty()) return;
        adapter.setPosition(index);
        listView.smoothScrollToPosition(index);
        changeFragment(index);
    }

    @Override
    protected SuperNavPresenter createPresenter() {
        // No presenter is created, so this fragment must not call mPresenter.
        return null;
    }

    HomeShopClassifyInfo classifyInfo;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Highlights the tapped row before replacing the content.
        adapter.setPosition(position);
        changeFragment(position);
    }

    private void changeFragment(int position) {
        // Each selection builds a fresh MyFragment that replaces whatever the container held.
        myFragment = new MyFragment();
        FragmentTransaction transaction;
        transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, myFragment);
        Bundle bundle = new Bundle();
        List<HomeShopClassifyInfo.DataBean.ChrBeanX> list = classifyInfo.getData().get(position).getChr();
        // A category without children sends an empty list, so MyFragment always gets the argument.
        if (null == list) {
            list = new ArrayList<>();
        }
        // Cast to Serializable: the list the data object returns must be a serializable
        // implementation or this throws.
        bundle.putSerializable("MyFragment", (Serializable) list);
        bundle.putString("tag_fcname", classifyInfo.getData().get(position).getFClaName());
        myFragment.setArguments(bundle);
        // Arguments are set before commit so the new fragment has them when it is created.
        transaction.commit();
    }

}
