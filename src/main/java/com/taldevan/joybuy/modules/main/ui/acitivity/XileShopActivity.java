/*
 * A two-pane category screen that reads category.json from the app's assets and parses it with
 * Gson. Each module's title goes to the left menu list, and the module itself goes to the right
 * detail list. menuList, homeList and showTitle are filled in one loop, so index i refers to the
 * same module in all three. Tapping the menu jumps the detail list to that module. User scrolling
 * in the detail list moves the menu highlight and the header title to the first visible module.
 */
package com.taldevan.joybuy.modules.main.ui.acitivity;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.BaseModel;
import com.taldevan.joybuy.base.other.MvpActivity;
import com.taldevan.joybuy.modules.main.adapter.XileShopHomeDetailAdapter;
import com.taldevan.joybuy.modules.main.adapter.XileShopMenuAdapter;
import com.taldevan.joybuy.modules.main.bean.RebateInfo;
import com.taldevan.joybuy.modules.main.bean.ResultInfo;
import com.taldevan.joybuy.modules.main.bean.XileShopHomeInfo;
import com.taldevan.joybuy.modules.main.presenter.XileShopPresenter;
import com.taldevan.joybuy.modules.main.view.XileShopView;
import com.taldevan.joybuy.utii.RomUtils;
import com.taldevan.joybuy.utii.StatusUtil;
import com.talromex.commonlibrary.utils.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class XileShopActivity extends MvpActivity<XileShopPresenter> implements XileShopView {

    @BindView(R.id.ll_back)
    LinearLayout mBack;
    @BindView(R.id.lv_kind_menu)
    ListView mLvMenu;
    @BindView(R.id.lv_kind_detail)
    ListView mLvDetail;
    @BindView(R.id.tv_kind_title)
    TextView  mTextTitle;

    private List<String> menuList = new ArrayList<>();
    /**
     * Maps a menu index to its row in the detail list. Each module is one detail row, so entry i
     * is i. It stays null if the asset is empty.
     */
    private List<Integer> showTitle;
    private XileShopHomeDetailAdapter xileShopHomeDetailAdapter;
    private XileShopMenuAdapter xileShopMenuAdapter;
    /**
     * Starts at 0, which matches the header title that processLogic sets from module 0.
     */
    private int currentItem;
    private List<XileShopHomeInfo.DataBean> homeList=new ArrayList<>();

    @Override
    protected XileShopPresenter createPresenter() {
        return new XileShopPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_xileshop);
        // On API 21 and above, the layout is drawn under a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Asks for dark status-bar icons, using the call that matches the detected ROM.
        if (RomUtils.isMiUIV7OrAbove()) {
            StatusUtil.MIUISetStatusBarLightMode(XileShopActivity.this, true);
        } else if (RomUtils.isFlymeV4OrAbove()) {
            StatusUtil.setFlymeLightStatusBar(XileShopActivity.this, true);
        } else  {
            StatusUtil.setAndroidNativeLightStatusBar(XileShopActivity.this, true);
        }
        mLvMenu.setDivider(null);
        // Both adapters get the same list objects that processLogic fills later, so
        // notifyDataSetChanged is enough to show the data.
        xileShopMenuAdapter = new XileShopMenuAdapter(XileShopActivity.this, menuList);
        mLvMenu.setAdapter(xileShopMenuAdapter);
        xileShopHomeDetailAdapter = new XileShopHomeDetailAdapter(XileShopActivity.this, homeList);
        mLvDetail.setAdapter(xileShopHomeDetailAdapter);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // getJson returns an empty string when the asset can't be read, and then nothing is
        // parsed.
        String json = getJson(this, "category.json");
        if (!TextUtils.isEmpty(json)){
            XileShopHomeInfo xileShopHomeInfo = new Gson().fromJson(json, XileShopHomeInfo.class);
            showTitle = new ArrayList<>();
            for (int i = 0; i < xileShopHomeInfo.getData().size(); i++) {
                XileShopHomeInfo.DataBean dataBean = xileShopHomeInfo.getData().get(i);
                menuList.add(dataBean.getModuleTitle());
                showTitle.add(i);
                homeList.add(dataBean);
            }
            // Requires the data to hold at least one module, because get(0) throws on an empty
            // list.
            mTextTitle.setText(xileShopHomeInfo.getData().get(0).getModuleTitle());
        }
        xileShopMenuAdapter.notifyDataSetChanged();
        xileShopHomeDetailAdapter.notifyDataSetChanged();
    }

    @Override
    protected void setListener() {
        mBack.setOnClickListener(this);
        // Example: tapping menu row 3 highlights it, sets the title to menuList[3], and jumps the
        // detail list to row showTitle[3], which is 3.
        mLvMenu.setOnItemClickListener((parent, view, position, id) -> {
            //设置右上角跟着菜单滚动
            //选中的位置
            xileShopMenuAdapter.setSelectItem(position);
            // Invalidating makes the menu redraw every row, so the old highlight is cleared.
            xileShopMenuAdapter.notifyDataSetInvalidated();
            //设置标题
            mTextTitle.setText(menuList.get(position));
            mLvDetail.setSelection(showTitle.get(position));
        });
        mLvDetail.setOnScrollListener(new AbsListView.OnScrollListener() {
            //初始的滚动状态
            private int scrollState;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                this.scrollState=scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // onScroll also fires while idle, for example after layout or setSelection. Those
                // calls are ignored, so the menu highlight only moves during a drag or fling.
                if (scrollState == SCROLL_STATE_IDLE) {
                    return;
                }
                // indexOf gives -1 when the first visible row is not in showTitle; the index >= 0
                // check skips that case.
                int index = showTitle.indexOf(firstVisibleItem);
                if (currentItem != index && index >= 0) {
                    //右侧第一个可见的元素的位置
                    currentItem=index;
                    mTextTitle.setText(menuList.get(currentItem));
                    xileShopMenuAdapter.setSelectItem(currentItem);
                    xileShopMenuAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            default:
                break;
        }
    }
    /**
     * 获取json文件方法
     **/
    public static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        BufferedReader bf = null;
        try {
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName), "utf-8"));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The reader is closed in finally, so it is released whether or not reading fails.
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onProgress(long total, long progress) {

    }

    @Override
    public void onErrorCode(BaseModel model) {

    }

    @Override
    public void successGetRebateInfo(RebateInfo rebateInfo) {

    }

    @Override
    public void failureGetRebateInfo(RebateInfo rebateInfo) {

    }

    @Override
    public void toUpdateToken() {

    }

    @Override
    public void onGetTokenInfoSuccess(ResultInfo resultInfo) {

    }

    @Override
    public void onFailureGetToken(String s) {

    }
}
