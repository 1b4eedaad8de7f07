/*
 * A right-side drawer panel for filtering goods: a RecyclerView of filter rows, a reset button and
 * an OK button. setData takes the filter rows, marks on them any choices saved as JSON in
 * GlobleConstant.DRAWER_DATA, and hands them to DrawerLayoutpLayAdapter. Reset rebuilds the
 * adapter from an unmarked copy. OK normalizes the adapter's FilterParamsModel and passes it, or
 * null when nothing is set, to ClickSureCallBack. Rows that need more choices call back into this
 * view, which opens a full-screen PopupWindow holding a DrawerlayoutChildpLay; a city picked there
 * is written into the adapter's filter model as its address.
 */
package com.taldevan.joybuy.modules.main.ui.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.config.GlobleConstant;
import com.taldevan.joybuy.modules.main.adapter.DrawerLayoutpLayAdapter;
import com.taldevan.joybuy.modules.main.bean.GoodsActionInfo;
import com.taldevan.joybuy.modules.main.models.FilterParamsModel;
import com.taldevan.joybuy.utii.LogUtis;
import com.taldevan.joybuy.utii.StringUtil;
import com.talromex.commonlibrary.utils.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 右侧滑 商品数据筛选
 */
public class DrawerlayoutpLay extends RelativeLayout  {

    /**
     * Gets the result of the OK button; it must be set before OK is tapped, because the click
     * handler calls it without a null check.
     */
    private ClickSureCallBack mClickSureCallBack;

    private Button okBrand;
    private Button resetBrand;
    private RelativeLayout mRelateLay;
    private RecyclerView selectRecycler;

    private Context mCtx;
    public DrawerLayoutpLayAdapter drawerLayoutpLayAdapter;
    public DrawerlayoutChildpLay mDownMenu;
    /**
     * Non-null only while the popup is open. getPopupWindow uses this to decide whether to close
     * the popup or open a new one.
     */
    private PopupWindow mMenuPop;

    /**
     * An unmarked snapshot, copied in setData before any saved selections are applied, so that
     * reset can rebuild the rows with nothing selected.
     */
    private List<GoodsActionInfo.DataBean> mdata;
    /**
     * The list the adapter currently shows. After setData it is the caller's own list, with
     * selections marked on it.
     */
    private List<GoodsActionInfo.DataBean> dataDisplay;
    private String city = "";

    /**
     * Only a Context constructor exists. The layout is inflated and the adapter is created right
     * away, so drawerLayoutpLayAdapter is non-null for every later call on this view.
     */
    public DrawerlayoutpLay(Context context) {
        super(context);
        mCtx = context;
        inflateView();

    }


    /**
     * The layout is inflated into this view itself. Both lists are created before setUpList,
     * because the adapter is built around dataDisplay, which stays empty until setData is called.
     */
    private void inflateView() {
        View.inflate(getContext(), R.layout.include_right_sideslip_layout, this);
        resetBrand = (Button) findViewById(R.id.fram_reset_but);
        mRelateLay = (RelativeLayout) findViewById(R.id.select_frame_lay);
        okBrand = (Button) findViewById(R.id.fram_ok_but);
        selectRecycler = (RecyclerView) findViewById(R.id.ry_selesectFrame);
        resetBrand.setOnClickListener(mOnClickListener);
        okBrand.setOnClickListener(mOnClickListener);
        mRelateLay.setOnClickListener(mOnClickListener);

        mdata = new ArrayList<>();
        dataDisplay = new ArrayList<>();


        setUpList();

    }

    /**
     * Builds the adapter the first time, and again after reset has nulled it. Otherwise it refills
     * the existing adapter through replaceAll. In both cases the filter state comes from the saved
     * JSON, or from a fresh FilterParamsModel.
     */
    private void setUpList() {

        FilterParamsModel filterParams = null;
        // DRAWER_DATA holds the last filter as JSON. If it is empty, or Gson parses it to null,
        // the code falls back to a default FilterParamsModel, so the adapter never receives null.
        if (!TextUtils.isEmpty(GlobleConstant.DRAWER_DATA)) {
            FilterParamsModel obj = new Gson().fromJson(GlobleConstant.DRAWER_DATA, FilterParamsModel.class);
            filterParams = obj != null ? obj : new FilterParamsModel();

        } else {
            filterParams = new FilterParamsModel();
        }

        // Only a new adapter gets a layout manager and is attached to the RecyclerView. Reset
        // relies on this path to swap in a fresh adapter.
        if (drawerLayoutpLayAdapter == null) {
            drawerLayoutpLayAdapter = new DrawerLayoutpLayAdapter(mCtx, dataDisplay, filterParams);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mCtx);
            selectRecycler.setLayoutManager(linearLayoutManager);
            selectRecycler.setAdapter(drawerLayoutpLayAdapter);
        } else {
            drawerLayoutpLayAdapter.replaceAll(dataDisplay, filterParams);
        }


        // Registered on every setUpList call, because a reset replaces the adapter and the new one
        // needs the callback too.
        drawerLayoutpLayAdapter.setMoreCallBack(new DrawerLayoutpLayAdapter.SelechMoreCallBack() {

            @Override
            public void setupMore(List<GoodsActionInfo.DataBean.ShowDataBean> showData, TextView view, RelativeLayout parentRelateLay) {

                // getPopupWindow may only close an open popup. In that case mDownMenu still refers
                // to the child view from the last initPopuptWindow call.
                getPopupWindow(showData);
                mDownMenu.setOnMeanCallBack(meanCallBack, view, parentRelateLay);
            }

        });


    }


    /****
     * PopuptWindow设置
     */
    private void getPopupWindow(List<GoodsActionInfo.DataBean.ShowDataBean> value) {

        // Acts as a toggle. A second request while the popup is open just closes it, and the next
        // request opens a fresh one.
        if (null != mMenuPop) {
            dismissMenuPop();
            return;
        }
        initPopuptWindow(value);
    }

    /***
     * 设置popuwindow
     */
    protected void initPopuptWindow(List<GoodsActionInfo.DataBean.ShowDataBean> value) {

        // A new child view is built from the given rows every time a popup opens.
        mDownMenu = new DrawerlayoutChildpLay(getContext(), value);


        // 创建一个PopupWindow
        if (mMenuPop == null) {
            // The popup fills the screen. The null check never skips creation here, because
            // getPopupWindow only calls this when mMenuPop is null.
            mMenuPop = new PopupWindow(mDownMenu, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        }

        // Applied before showAtLocation so that the full-screen popup lays out over the status bar
        // as well.
        fitPopupWindowOverStatusBar(mMenuPop, true);

        // 设置背景，不然获取不了焦点
        // 点击空白处时，隐藏掉popupwindow
        mMenuPop.setBackgroundDrawable(new BitmapDrawable());

        mMenuPop.setAnimationStyle(R.style.popupWindowAnimRight);
        mMenuPop.setFocusable(true);
        // The popup is anchored to the top of this view, with a y offset of -30 pixels.
        mMenuPop.showAtLocation(this, Gravity.TOP, 0, -30);
        // Clears mMenuPop when the popup is closed by an outside tap or by Back, so the next
        // request opens a new popup instead of hitting the close branch.
        mMenuPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissMenuPop();
            }
        });


    }

    /**
     * Fix the info that PopupWindow overstep status bar
     */
    public void fitPopupWindowOverStatusBar(PopupWindow that, boolean needFullScreen) {


        // On Lollipop and above, it sets PopupWindow's private field mLayoutInScreen by
        // reflection. If the field is missing or cannot be set, the stack trace is printed and the
        // popup keeps its default layout.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            try {
                Field mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                mLayoutInScreen.setAccessible(needFullScreen);
                mLayoutInScreen.set(that, needFullScreen);


            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Nulls the field after dismissing, which keeps the open/closed state in getPopupWindow
     * consistent.
     */
    private void dismissMenuPop() {
        if (null != mMenuPop) {
            mMenuPop.dismiss();
            mMenuPop = null;
        }
    }


    /***
     * 各个点击事件监听
     */
    private OnClickListenerWrapper mOnClickListener = new OnClickListenerWrapper() {
        @Override
        protected void onSingleClick(View v) {
            // The wrapper passes clicks through onSingleClick. Taps on the frame layout reach the
            // default branch and do nothing.
            switch (v.getId()) {
                case R.id.fram_reset_but://重置

                    // The adapter is nulled and the saved JSON is cleared before setUpList runs,
                    // so setUpList builds a new adapter with a default filter model instead of
                    // refilling the old one.
                    drawerLayoutpLayAdapter = null;
                    GlobleConstant.DRAWER_DATA = "";
                    // A fresh copy of the unmarked snapshot, so that the selections marked by
                    // setData or by the user are gone while mdata stays reusable for later resets.
                    dataDisplay = deepCopy(mdata);

                    setUpList();

                    break;
                case R.id.fram_ok_but://确定

                    // This is the adapter's live model, so the normalized values set below are
                    // written back into it.
                    FilterParamsModel filterParames = drawerLayoutpLayAdapter.getFilterParames();
                    String minPrice = filterParames.getMinPrice();
                    String maxPrice = filterParames.getMaxPrice();
                    String minFansNum = filterParames.getMinFansNum();
                    String maxFansNum = filterParames.getMaxFansNum();
                    String minFaceAmount = filterParames.getMinFaceAmount();
                    String maxFaceAmount = filterParames.getMaxFaceAmount();
                    String minCommissionRate = filterParames.getMinCommissionRate();
                    String maxCommissionRate = filterParames.getMaxCommissionRate();

                    // Each min/max pair goes through the same helper, and element 0 and element 1
                    // of its result replace min and max.
                    String[] disMinMaxPrice = StringUtil.dealWithMinAndMax(minPrice,maxPrice);
                    String[] disMinMaxFans = StringUtil.dealWithMinAndMax(minFansNum,maxFansNum);
                    String[] disMinMaxFace = StringUtil.dealWithMinAndMax(minFaceAmount,maxFaceAmount);
                    String[] disMinMaxComm = StringUtil.dealWithMinAndMax(minCommissionRate,maxCommissionRate);

                    filterParames.setMinPrice(disMinMaxPrice[0]);
                    filterParames.setMaxPrice(disMinMaxPrice[1]);
                    filterParames.setMinFansNum(disMinMaxFans[0]);
                    filterParames.setMaxFansNum(disMinMaxFans[1]);
                    filterParames.setMinFaceAmount(disMinMaxFace[0]);
                    filterParames.setMaxFaceAmount(disMinMaxFace[1]);
                    filterParames.setMinCommissionRate(disMinMaxComm[0]);
                    filterParames.setMaxCommissionRate(disMinMaxComm[1]);

                    // Nothing counts as chosen only when all eight range strings, the address and
                    // the shop label are empty and all five ids and sort types are -1.
                    if (TextUtils.isEmpty(filterParames.getMinPrice()) && TextUtils.isEmpty(filterParames.getMaxPrice())
                            && TextUtils.isEmpty(filterParames.getMinFansNum()) && TextUtils.isEmpty(filterParames.getMaxFansNum())
                            && TextUtils.isEmpty(filterParames.getMinFaceAmount()) && TextUtils.isEmpty(filterParames.getMaxFaceAmount())
                            && TextUtils.isEmpty(filterParames.getMinCommissionRate()) && TextUtils.isEmpty(filterParames.getMaxCommissionRate())
                            && TextUtils.isEmpty(filterParames.getAddress())
                            && TextUtils.isEmpty(filterParames.getShopLabel())
                            && filterParames.getShopId() == -1
                            && filterParames.getPf() == -1
                            && filterParames.getFavorableRateType() == -1
                            && filterParames.getSalesSortType() == -1
                            && filterParames.getPriceSortType() == -1
                            ) {
                        // null tells the receiver that no filter is active.
                        mClickSureCallBack.setupClickSure(null);
                    } else {
                        mClickSureCallBack.setupClickSure(filterParames);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public void setClickSureCallBack(ClickSureCallBack clickSureCallBack) {
        mClickSureCallBack = clickSureCallBack;
    }


    /**
     * Handles a selection from the city popup. A null bean or a null address name only closes the
     * popup and leaves the filter unchanged.
     */
    private DrawerlayoutChildpLay.onMeanCallBack meanCallBack = new DrawerlayoutChildpLay.onMeanCallBack() {

        @Override
        public void isDisMess(GoodsActionInfo.DataBean.ShowDataBean dataBean) {

            LogUtis.e("城市回调 ========= " + dataBean);

           if(dataBean!=null){
               String addressName = dataBean.getAddressName();
               if (addressName!=null){

                   // The address goes into the adapter's current model and is sent out only when
                   // OK is tapped.
                   FilterParamsModel filterParams=drawerLayoutpLayAdapter.getFilterParames();
                   filterParams.setAddress(addressName);
               }

           }

            // The popup is always closed, whether or not a city was applied.
            dismissMenuPop();

        }
    };


    /**
     * Receives the filter built when OK is tapped, or null when every field is at its default.
     */
    public interface ClickSureCallBack {
        void setupClickSure(FilterParamsModel filterParams);
    }


    /**
     * The data must not be null, because its size is logged first. The snapshot is taken before
     * anything is marked, and the marks are then applied to the caller's list itself.
     */
    public void setData(List<GoodsActionInfo.DataBean> data) {

        LogUtis.e("data -------- " + data.size());
        mdata = deepCopy(data);


        FilterParamsModel filterParame = null;
        // Without saved JSON, or with JSON that parses to null, the rows are shown unmarked with a
        // default filter model.
        if (!TextUtils.isEmpty(GlobleConstant.DRAWER_DATA)) {
            FilterParamsModel obj = new Gson().fromJson(GlobleConstant.DRAWER_DATA, FilterParamsModel.class);
            if (obj != null) {
                filterParame = obj;

                long acceptBusinessId = filterParame.getShopId();
                String json = filterParame.getShopLabel();
                int pfId = filterParame.getPf();
                int favoType=filterParame.getFavorableRateType();
                int salesSoType=filterParame.getSalesSortType();
                int priceSoType=filterParame.getPriceSortType();
                String minPrice = filterParame.getMinPrice();
                String maxPrice = filterParame.getMaxPrice();
                String minFansNum = filterParame.getMinFansNum();
                String maxFansNum = filterParame.getMaxFansNum();
                String minFaceAmount = filterParame.getMinFaceAmount();
                String maxFaceAmount = filterParame.getMaxFaceAmount();
                String minCommissionRate = filterParame.getMinCommissionRate();
                String maxCommissionRate = filterParame.getMaxCommissionRate();

                // Each row is matched by its paramType string. Range rows get the saved min/max
                // strings. List rows get the item whose id, label or type equals the saved value
                // marked as selected.
                for (int i = 0; i < data.size(); i++) {
                    GoodsActionInfo.DataBean dataBean = data.get(i);


                    if (dataBean.getParamType().equals("priceType")){//价格
                        dataBean.setMin(minPrice);
                        dataBean.setMax(maxPrice);
                    }

                    if (dataBean.getParamType().equals("fansType")){//粉丝
                        dataBean.setMin(minFansNum);
                        dataBean.setMax(maxFansNum);
                    }
                    if (dataBean.getParamType().equals("faceAmountType")){//面额
                        dataBean.setMin(minFaceAmount);
                        dataBean.setMax(maxFaceAmount);
                    }
                    if (dataBean.getParamType().equals("commissionRateType")){//佣金
                        dataBean.setMin(minCommissionRate);
                        dataBean.setMax(maxCommissionRate);
                    }


                    // A shop id is compared with the saved shopId. A saved value of -1 selects
                    // nothing unless an item carries that id.
                    if (dataBean.getParamType().equals("shopIdType")) {//店铺
                        List<GoodsActionInfo.DataBean.ShowDataBean> showData = dataBean.getShowData();
                        for (int j = 0; j < showData.size(); j++) {
                            GoodsActionInfo.DataBean.ShowDataBean showDataBean = showData.get(j);
                            long shopId = showDataBean.getShopId();
                            if (shopId==(acceptBusinessId)) {
                                showDataBean.setSelected(true);
                                // A match past index 1 marks the row open. For example, a saved
                                // shop at index 3 opens the row, while one at index 1 does not.
                                if (j > 1) {
                                    dataBean.setOpen(true);
                                }
                            }

                        }


                    } else if (dataBean.getParamType().equals("shopLabelType")) {//标签
                        // Label rows compare by name, with equals on the item's label name against
                        // the saved label string.
                        List<GoodsActionInfo.DataBean.ShowDataBean> showData= dataBean.getShowData();
                        for (int j = 0; j < showData.size(); j++) {
                            GoodsActionInfo.DataBean.ShowDataBean showDataBean = showData.get(j);
                            if (showDataBean.getShopLabelName().equals(json)) {
                                showDataBean.setSelected(true);
                                // For label, platform, rating and sort rows, the row is opened
                                // only when the match sits past index 5, for example at index 6.
                                if (j > 5) {
                                    dataBean.setOpen(true);
                                }
                            }

                        }
                    }

                    // Platform items are compared by pfId. The three rows that follow compare
                    // getType with the saved rating, sales sort and price sort types.
                    if (dataBean.getParamType().equals("pfType")) {//平台
                        List<GoodsActionInfo.DataBean.ShowDataBean> showData= dataBean.getShowData();
                        for (int j = 0; j < showData.size(); j++) {
                            GoodsActionInfo.DataBean.ShowDataBean showDataBean = showData.get(j);
                            if (showDataBean.getPfId()==(pfId)) {
                                showDataBean.setSelected(true);
                                if (j > 5) {
                                    dataBean.setOpen(true);
                                }
                            }

                        }
                    }

                    if (dataBean.getParamType().equals("favorableRateType")) {
                        List<GoodsActionInfo.DataBean.ShowDataBean> showData= dataBean.getShowData();
                        for (int j = 0; j < showData.size(); j++) {
                            GoodsActionInfo.DataBean.ShowDataBean showDataBean = showData.get(j);
                            if (showDataBean.getType()==(favoType)) {
                                showDataBean.setSelected(true);
                                if (j > 5) {
                                    dataBean.setOpen(true);
                                }
                            }

                        }
                    }

                    if (dataBean.getParamType().equals("salesSortType"))  {//销量排序
                        List<GoodsActionInfo.DataBean.ShowDataBean> showData= dataBean.getShowData();
                        for (int j = 0; j < showData.size(); j++) {
                            GoodsActionInfo.DataBean.ShowDataBean showDataBean = showData.get(j);
                            if (showDataBean.getType()==(salesSoType)) {
                                showDataBean.setSelected(true);
                                if (j > 5) {
                                    dataBean.setOpen(true);
                                }
                            }

                        }
                    }

                    if (dataBean.getParamType().equals("priceSortType"))  {//价格排序
                        List<GoodsActionInfo.DataBean.ShowDataBean> showData= dataBean.getShowData();
                        for (int j = 0; j < showData.size(); j++) {
                            GoodsActionInfo.DataBean.ShowDataBean showDataBean = showData.get(j);
                            if (showDataBean.getType()==(priceSoType)) {
                                showDataBean.setSelected(true);
                                if (j > 5) {
                                    dataBean.setOpen(true);
                                }
                            }

                        }
                    }


                }


            } else {
                filterParame = new FilterParamsModel();
            }

        } else {
            filterParame = new FilterParamsModel();
        }


        // The marked caller list becomes the displayed list. The adapter created in the
        // constructor is refilled rather than replaced.
        this.dataDisplay = data;
        drawerLayoutpLayAdapter.replaceAll(dataDisplay, filterParame);

    }


    /**
     * Redraws the rows from whatever the adapter and its model currently hold, for example after
     * their data was changed elsewhere.
     */
    public void refresh() {

        drawerLayoutpLayAdapter.notifyDataSetChanged();
    }

    /**
     * 实现深拷贝  克隆
     */
    public static <E> List<E> deepCopy(List<E> oldList) {
        // Copies the list through Java serialization, so the list and every element it reaches
        // must be Serializable. The copy shares no objects with the original.
        ObjectOutputStream objectOutputStream = null;
        ObjectInputStream objectInputStream = null;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(oldList);

            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
            objectInputStream = new ObjectInputStream(byteArrayInputStream);

            // An unchecked cast. The list type is whatever was serialized.
            return (List<E>) objectInputStream.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a non-serializable element, prints the stack trace and yields
            // an empty list instead of throwing.
            return new ArrayList<E>();
        }
    }

}
