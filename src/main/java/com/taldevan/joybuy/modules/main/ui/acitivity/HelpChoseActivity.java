/*
 * Shows a header image and a two-column grid of items handed over in the intent. The user can
 * reorder the grid by received order, by sameCount or by price, and tapping an item fetches a link
 * for it and opens it through a floating-window flow. initView builds the layout, slide panel and
 * adapter; setListener needs that adapter, so it must run after initView; processLogic loads the
 * intent data. currentLists keeps the received order and is never reordered, while adapterLists is
 * what the grid shows and is rebuilt by every header tap. The sales and price flags remember each
 * column's last direction, so repeated taps alternate.
 */
package com.taldevan.joybuy.modules.main.ui.acitivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.BasePresenter;
import com.taldevan.joybuy.base.config.HttpConfig;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.base.other.MvpActivity;
import com.taldevan.joybuy.core.retrofit.ApiCallbackWithProgress;
import com.taldevan.joybuy.modules.main.adapter.HelpChoseAdapter;
import com.taldevan.joybuy.modules.main.bean.ChainInfo;
import com.taldevan.joybuy.modules.main.bean.HelpCheckInfo;
import com.taldevan.joybuy.modules.main.business.profit.dialog.OpenFloatWarnDialog;
import com.taldevan.joybuy.server.GlobalView;
import com.taldevan.joybuy.utii.ChainUtils;
import com.taldevan.joybuy.utii.DynamicTimeFormat;
import com.taldevan.joybuy.utii.RomUtils;
import com.taldevan.joybuy.utii.SpUtils;
import com.taldevan.joybuy.utii.StatusUtil;
import com.taldevan.joybuy.utii.ToastUtil;
import com.taldevan.joybuy.weight.slidelayout.CustomRecyclerView;
import com.taldevan.joybuy.weight.slidelayout.IInterceptChecker;
import com.taldevan.joybuy.weight.slidelayout.SlideContentLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.yhao.floatwindow.FloatInitListener;
import com.yhao.floatwindow.IFloatWindowImpl;
import com.yhao.floatwindow.PermissionListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class HelpChoseActivity extends MvpActivity implements IInterceptChecker {
    private static final int NOL = 0;
    /**
     * UP and DOWN are the values of both sort flags and of chackState's direction argument; DOWN
     * goes with the down arrow and a largest-first list.
     */
    private static final int UP = 1;
    private static final int DOWN = 2;
    @BindView(R.id.iv_img_backgrand)
    ImageView iv_img_backgrand;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.ll_complex)
    LinearLayout ll_complex;
    @BindView(R.id.tv_complex)
    TextView tv_complex;
    @BindView(R.id.ll_sales_num)
    LinearLayout ll_sales_num;
    @BindView(R.id.tv_sales_num)
    TextView tv_sales_num;
    @BindView(R.id.iv_sales_num)
    ImageView iv_sales_num;
    @BindView(R.id.ll_price)
    LinearLayout ll_price;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.iv_price)
    ImageView iv_price;
    @BindView(R.id.rl_content_top)
    RelativeLayout rl_content_top;
    @BindView(R.id.recyclerview_data_list)
    CustomRecyclerView recyclerview_data_list;
    @BindView(R.id.slide_layout)
    SlideContentLayout slide_layout;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private HelpChoseAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private ClassicsHeader mClassicsHeader;
    /**
     * Both lists hold the same bean objects. Sorting only rearranges adapterLists, so the complex
     * column can always restore the received order from currentLists.
     */
    private List<HelpCheckInfo.DataBean> currentLists = new ArrayList<>();
    private List<HelpCheckInfo.DataBean> adapterLists = new ArrayList<>();
    private boolean isFirst = true;
    /**
     * Starts at UP, so the first tap on the sales column sorts largest first.
     */
    private int CURRENT_SALES_FLAG = UP;//默认排序向上
    private int CURRENT_PRICE_FLAG = UP;
    /**
     * Parallel arrays: mValues[i] is the bean whose key is mKeys[i], and the sorts swap both
     * arrays together to keep that pairing.
     */
    private int[] mKeys;
    private Object[] mValues;

    /**
     * Names the header column that chackState highlights.
     */
    enum STATE {COMPLEX, SALES_NUM, PRICE}

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_help_chose);
        // From Lollipop on, content is laid out under a transparent status bar. The branch below
        // then picks the light-mode call that matches the detected ROM, trying MIUI first, then
        // Flyme, then the stock Android call.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        //设置状态栏为浅色模式
        if (RomUtils.isMiUIV7OrAbove()) {
            StatusUtil.MIUISetStatusBarLightMode(this, true);
        } else if (RomUtils.isFlymeV4OrAbove()) {
            StatusUtil.setFlymeLightStatusBar(this, true);
        } else {
            StatusUtil.setAndroidNativeLightStatusBar(this, true);
        }
        // Integer math, multiplying first: a 2100-pixel-high screen gives 2100*3/7 = 900, so the
        // slide panel starts 900 pixels down, leaving the top three sevenths for the header image.
        int distance=getResources().getDisplayMetrics().heightPixels*3/7;
        slide_layout.setY(distance);
        slide_layout.setInterceptChecker(this);
        // A random offset below seven days in milliseconds (604,800,000, which fits in an int)
        // makes the header's last-update time a random moment within the past week.
        int deltaRandom =
                new Random().nextInt((int) TimeUnit.DAYS.toMillis(7));
        mClassicsHeader = (ClassicsHeader) smartRefreshLayout.getRefreshHeader();
        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - deltaRandom));
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.values[1]);
        smartRefreshLayout.setPrimaryColorsId(R.color.light_gray_color, R.color.black_color);//设置主题颜色
        smartRefreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
        smartRefreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        // Two vertical columns; a staggered grid lets items differ in height.
        mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mAdapter = new HelpChoseAdapter(this, adapterLists);
        recyclerview_data_list.setLayoutManager(mLayoutManager);
        recyclerview_data_list.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        // Passing this routes all four clicks to onClick, which switches on the view id.
        rl_back.setOnClickListener(this);
        ll_complex.setOnClickListener(this);
        ll_sales_num.setOnClickListener(this);
        ll_price.setOnClickListener(this);
        mAdapter.setOnItemClickListener(new HelpChoseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final HelpCheckInfo.DataBean bean) {
                // The request URL is the configured link prefix followed by the item id. The
                // stored short_token is sent with it, or an empty string when none has been saved.
                String baseUrl = HttpConfig.TaoBaoLink;
                final String url = baseUrl + bean.getItemId();
                final String token = (String) SpUtils.get(HelpChoseActivity.this, SpConfig.SP_APPLICATION, "short_token", "");
                addSubscription(apiService().getChain(url,token), new ApiCallbackWithProgress<ChainInfo>(HelpChoseActivity.this) {
                    @Override
                    public void onSuccess(final ChainInfo info) {
                        if (info == null) {
                            ToastUtil.showToast(HelpChoseActivity.this, "服务器异常，请稍后重试！");
                            return;
                        }
                        // Only code 200 proceeds. A null body, any other code and onFailure all
                        // end with the same error toast, and onFinish does nothing.
                        if (info.code == 200) {
                            // From here on info.data must be non-null, since each path reads
                            // info.data.tbWord. Every callback registered here ends in
                            // ChainUtils.openTBUrl with that tbWord, except a dialog choice of 1,
                            // which calls impl.init() instead.
                            GlobalView.init().seFloatInitListener(new FloatInitListener() {
                                @Override
                                public void init(final IFloatWindowImpl impl) {
                                    final OpenFloatWarnDialog dialog = new OpenFloatWarnDialog(HelpChoseActivity.this, false);
                                    dialog.setOnClickListener(new OpenFloatWarnDialog.OnClickListener() {
                                        @Override
                                        public void nClick(int type) {
                                            // Choice 1 hands over to impl.init(). Any other choice
                                            // calls setOnce(false) and opens the link at once.
                                            if (type == 1) {
                                                impl.init();
                                            } else {
                                                impl.setOnce(false);
                                                ChainUtils.openTBUrl(info.data.tbWord, 3, HelpChoseActivity.this);
                                            }
                                        }
                                    });
                                    dialog.showDialog();
                                }

                                @Override
                                public void show() {
                                    ChainUtils.openTBUrl(info.data.tbWord, 3, HelpChoseActivity.this);
                                }
                            }).setPermissionListener(new PermissionListener() {
                                // Success and failure of the permission request both open the
                                // link, so the item opens whatever the user decides.
                                @Override
                                public void onSuccess() {
                                    ChainUtils.openTBUrl(info.data.tbWord, 3, HelpChoseActivity.this);
                                }

                                @Override
                                public void onFail() {
                                    ChainUtils.openTBUrl(info.data.tbWord, 3, HelpChoseActivity.this);
                                }
                            })
                                    .showView();
                        } else {
                            ToastUtil.showToast(HelpChoseActivity.this, "服务器异常，请稍后重试！");
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtil.showToast(HelpChoseActivity.this, "服务器异常，请稍后重试！");
                    }

                    @Override
                    public void onFinish() {
                    }
                });

            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String picUrl = intent.getStringExtra("picUrl");
        // Missing size extras default to 0, which sets the header image's width and height to zero
        // pixels.
        int picWhith = intent.getIntExtra("picWhith", 0);
        int picHeight = intent.getIntExtra("picHeight", 0);
        ViewGroup.LayoutParams layoutParams = iv_img_backgrand.getLayoutParams();
        layoutParams.width = picWhith;
        layoutParams.height = picHeight;
        iv_img_backgrand.setLayoutParams(layoutParams);
        Glide.with(getBaseContext()).load(picUrl).into(iv_img_backgrand);
        // choseInfo must be present: a null list makes the for-each loop throw
        // NullPointerException. An empty list leaves both lists empty and the grid blank.
        List<HelpCheckInfo.DataBean> list = (List<HelpCheckInfo.DataBean>) intent.getSerializableExtra("choseInfo");
        // Filling both lists here is what gives currentLists the received order that later taps
        // rebuild from.
        for (HelpCheckInfo.DataBean object : list) {
            this.currentLists.add(object);
            this.adapterLists.add(object);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_complex:
                // Passing 0 resets both arrows to neutral without touching either flag, so the
                // next sales or price tap still continues from that column's last direction.
                chackState(STATE.COMPLEX, 0);
                adapterLists.clear();
                for (int i = 0; i < currentLists.size(); i++) {
                    HelpCheckInfo.DataBean bean = currentLists.get(i);
                    adapterLists.add(bean);
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_sales_num:
                // Keys are rebuilt from currentLists on every tap, so each sort starts from the
                // received order and tied items end up in that order.
                this.mKeys = new int[currentLists.size()];
                this.mValues = new Object[currentLists.size()];
                if (currentLists.size() > 0) {
                    for (int i = 0; i < currentLists.size(); i++) {
                        HelpCheckInfo.DataBean bean = currentLists.get(i);
                        int sameCount = bean.getSameCount();
                        mKeys[i] = sameCount;
                        mValues[i] = bean;
                    }
                }
                // The flag flips on each tap. With the flag at UP, chackState sets it to DOWN and
                // ascSort puts the largest sameCount first; the next tap sets it back to UP and
                // descSort puts the smallest first.
                if (CURRENT_SALES_FLAG == UP) {
                    chackState(STATE.SALES_NUM, DOWN);
                    // With no items the sort, and so the grid refresh, is skipped; only the header
                    // highlight changes.
                    if (mKeys.length > 0) {
                        ascSort(mKeys, mValues);
                    }
                } else {
                    chackState(STATE.SALES_NUM, UP);
                    if (mKeys.length > 0) {
                        descSort(mKeys, mValues);
                    }
                }
                break;
            case R.id.ll_price:
                this.mKeys = new int[currentLists.size()];
                this.mValues = new Object[currentLists.size()];
                if (currentLists.size() > 0) {
                    for (int i = 0; i < currentLists.size(); i++) {
                        HelpCheckInfo.DataBean bean = currentLists.get(i);
                        // The price is keyed in cents, so 9.9 and 9.5 get different keys. Items
                        // with equal keys keep their relative order, because the swaps below use
                        // strict comparisons.
                        int price = (int) Math.round(bean.getPrice() * 100);
                        mKeys[i] = price;
                        mValues[i] = bean;
                    }
                }
                // Same alternation as the sales column, on price keys: the first tap lists the
                // highest price first under a down arrow.
                if (CURRENT_PRICE_FLAG == UP) {
                    chackState(STATE.PRICE, DOWN);
                    if (mKeys.length > 0) {
                        ascSort(mKeys, mValues);
                    }
                } else {
                    chackState(STATE.PRICE, UP);
                    if (mKeys.length > 0) {
                        descSort(mKeys, mValues);
                    }
                }
                break;
        }
    }

    /**
     * Bubble sort that moves larger keys right, giving smallest first: keys [3, 1, 2] become [1,
     * 3, 2] and then [1, 2, 3], with the beans moved alongside. It then refills adapterLists in
     * that order and refreshes the grid.
     */
    private void descSort(int[] a, Object[] obj) {
        adapterLists.clear();
        int temp = 0;
        for (int i = 0; i < a.length; i++) {
            for (int j = 0; j < a.length - i - 1; j++) {
                if (a[j] > a[j + 1]) {
                    temp = a[j];
                    a[j] = a[j + 1];
                    a[j + 1] = temp;
                    Object temp_value = obj[j];
                    obj[j] = obj[j + 1];
                    obj[j + 1] = temp_value;

                }
            }
        }
        for (int i = 0; i < obj.length; i++) {
            HelpCheckInfo.DataBean bean = (HelpCheckInfo.DataBean) obj[i];
            adapterLists.add(bean);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Sorts largest key first, because a swap happens when the left key is smaller: in the first
     * pass keys [3, 1, 2] become [3, 2, 1]. The beans move with their keys, and the result
     * replaces adapterLists.
     */
    private void ascSort(int[] a, Object[] obj) {
        adapterLists.clear();
        int temp = 0;
        for (int i = 0; i < a.length; i++) {
            for (int j = 0; j < a.length - i - 1; j++) {
                if (a[j] < a[j + 1]) {
                    temp = a[j];
                    a[j] = a[j + 1];
                    a[j + 1] = temp;
                    Object temp_value = obj[j];
                    obj[j] = obj[j + 1];
                    obj[j + 1] = temp_value;
                }
            }
        }
        for (int i = 0; i < obj.length; i++) {
            HelpCheckInfo.DataBean bean = (HelpCheckInfo.DataBean) obj[i];
            adapterLists.add(bean);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public boolean checkIfIntercept() {
        View child = recyclerview_data_list.getChildAt(0);
        StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) recyclerview_data_list.getLayoutManager();
        if (manager.findFirstVisibleItemPositions(null)[0] == 0 &&
                child.getTop() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Recolours the three column labels so only param's label is dark, sets the arrows, and
     * records UP_DOWN into that column's flag. It never changes the other column's flag, so a
     * column's direction survives switching away and back.
     */
    private void chackState(STATE param, int UP_DOWN) {
        switch (param) {
            case COMPLEX:
                tv_complex.setTextColor(getResources().getColor(R.color.color_343434));
                tv_sales_num.setTextColor(getResources().getColor(R.color.color_69));
                tv_price.setTextColor(getResources().getColor(R.color.color_69));
                iv_sales_num.setBackground(getResources().getDrawable(R.drawable.td_arrow));
                iv_price.setBackground(getResources().getDrawable(R.drawable.td_arrow));
                break;
            case SALES_NUM:
                tv_complex.setTextColor(getResources().getColor(R.color.color_69));
                tv_sales_num.setTextColor(getResources().getColor(R.color.color_343434));
                tv_price.setTextColor(getResources().getColor(R.color.color_69));
                iv_price.setBackground(getResources().getDrawable(R.drawable.td_arrow));
                CURRENT_SALES_FLAG = UP_DOWN;
                if (UP_DOWN == UP) {
                    iv_sales_num.setBackground(getResources().getDrawable(R.drawable.top_arrow));
                } else {
                    iv_sales_num.setBackground(getResources().getDrawable(R.drawable.down_arrow));
                }
                break;
            case PRICE:
                tv_complex.setTextColor(getResources().getColor(R.color.color_69));
                tv_sales_num.setTextColor(getResources().getColor(R.color.color_69));
                tv_price.setTextColor(getResources().getColor(R.color.color_343434));
                iv_sales_num.setBackground(getResources().getDrawable(R.drawable.td_arrow));
                CURRENT_PRICE_FLAG = UP_DOWN;
                if (UP_DOWN == UP) {
                    iv_price.setBackground(getResources().getDrawable(R.drawable.top_arrow));
                } else {
                    iv_price.setBackground(getResources().getDrawable(R.drawable.down_arrow));
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isAppOnForeground comes from the base class. When it holds, the global floating view is
        // removed; otherwise it is shown.
        if (isAppOnForeground()) {
            GlobalView.init().removeView();
        } else {
            GlobalView.init().showView();
        }
    }
}
