/*
 * Binds a list of filter sections inside a drawer, one section per entry, and writes what the user
 * enters or picks into a shared FilterParamsModel. getItemViewType maps each entry's paramType
 * string to one of eleven view-type ints. onCreateViewHolder groups those ints into four layouts:
 * a min/max input pair, a three-column option grid, a two-column shop grid and a location row.
 * onBindViewHolder sends each holder to the matching dealWith method. Those methods first copy any
 * preset min/max values into the model, then attach watchers, child-adapter callbacks and click
 * listeners that keep updating the same model. replaceAll swaps both the entries and the model,
 * and getFilterParames returns whichever model is current.
 */
package com.taldevan.joybuy.modules.main.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.bean.GoodsActionInfo;
import com.taldevan.joybuy.modules.main.models.FilterParamsModel;
import com.taldevan.joybuy.utii.LogUtis;
import com.talromex.commonlibrary.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayoutpLayAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<GoodsActionInfo.DataBean> mData;

    /**
     * View-type ints returned by getItemViewType. Values 0 to 10 are all handled by
     * onCreateViewHolder.
     */
    private final static int PRICE_TYPE = 0;//价格
    private final static int SHOPID_TYPE = 1;//专营店
    private final static int SHOPLABEL_TYPE = 2;//品牌
    private final static int PF_TYPE = 3;//货源平台
    private final static int ADDRESS_TYPE = 4;//发货地
    private final static int FAVORABLERATE_TYPE = 5;//好评

    private final static int FANS_TYPE = 6;//粉丝
    private final static int FACEAMOUNT_TYPE = 7;//面单
    private final static int COMMISSIONRATE_TYPE = 8;//佣金率
    private final static int SALESSORT_TYPE = 9;//销量排序
    private final static int PRICESORT_TYPE = 10;//价格排序

    /**
     * Keys compared against each entry's getParamType(). The four input keys are also stored as
     * view tags so the shared text watchers know which model field to update.
     */
    public static final String priceType = "priceType";//价格
    public static final String shopIdType = "shopIdType";//专营店
    public static final String shopLabelType = "shopLabelType";//品牌
    public static final String pfType = "pfType";//货源平台

    public static final String addressType = "addressType";//发货地
    public static final String favorableRateType = "favorableRateType";//好评

    public static final String fansType = "fansType";//粉丝
    public static final String faceAmountType = "faceAmountType";//面单
    public static final String commissionRateType = "commissionRateType";//佣金率
    public static final String salesSortType = "salesSortType";//销量
    public static final String priceSortType = "priceSortType";//价格


    /**
     * Set through setMoreCallBack. It must be set before the user taps a location row's back area,
     * because that click handler calls it with no null check.
     */
    public SelechMoreCallBack mSelechMoreCallBack;

    /**
     * One list shared by every shop section. dealWithShop clears and refills it on each bind, so
     * it only ever holds the options of the most recently bound shop section.
     */
    List<GoodsActionInfo.DataBean.ShowDataBean> disPlayShopData = new ArrayList<>();

    /**
     * Mutable filter state that the binding code and every listener write into. replaceAll swaps
     * it for a new instance, and listeners attached later write to the new instance because they
     * read this field when they fire.
     */
    private FilterParamsModel filterParamsModel ;


    /**
     * Returns the model that user input has been accumulating in, i.e. the one most recently
     * passed to the constructor or replaceAll.
     */
    public FilterParamsModel getFilterParames() {
        return filterParamsModel;
    }

    /**
     * Keeps a reference to the given list rather than a copy, so replaceAll later clears and
     * refills the caller's own list.
     */
    public DrawerLayoutpLayAdapter(Context mContext, List<GoodsActionInfo.DataBean> data, FilterParamsModel params) {
        this.mContext = mContext;
        this.mData = data;
        this.filterParamsModel = params;
    }

    @Override
    public int getItemCount() {
        // Logs the whole entry list on every call. RecyclerView calls this often, so the log
        // output is large for big lists.
        if (mData != null) {
            LogUtis.e(mData.toString());
            return mData.size();
        } else {

            return 0;
        }

    }

    /**
     * Compares paramType against the keys in turn. For example, "addressType" matches on the sixth
     * test and returns ADDRESS_TYPE (4). A key that matches nothing falls through to the base
     * adapter, which returns 0, the same value as PRICE_TYPE, so such an entry is shown with the
     * input layout.
     */
    @Override
    public int getItemViewType(final int position) {

        if (mData != null) {
            if (mData.get(position).getParamType().equals(priceType)) {
                return PRICE_TYPE;
            } else if (mData.get(position).getParamType().equals(shopIdType)) {
                return SHOPID_TYPE;
            } else if (mData.get(position).getParamType().equals(shopLabelType)) {
                return SHOPLABEL_TYPE;
            } else if (mData.get(position).getParamType().equals(pfType)) {
                return PF_TYPE;
            } else if (mData.get(position).getParamType().equals(favorableRateType)) {
                return FAVORABLERATE_TYPE;
            } else if (mData.get(position).getParamType().equals(addressType)) {
                return ADDRESS_TYPE;
            }else if (mData.get(position).getParamType().equals(fansType)) {
                return FANS_TYPE;
            }else if (mData.get(position).getParamType().equals(faceAmountType)) {
                return FACEAMOUNT_TYPE;
            }else if (mData.get(position).getParamType().equals(commissionRateType)) {
                return COMMISSIONRATE_TYPE;
            }else if (mData.get(position).getParamType().equals(salesSortType)) {
                return SALESSORT_TYPE;
            }else if (mData.get(position).getParamType().equals(priceSortType)) {
                return PRICESORT_TYPE;
            } else {
                return super.getItemViewType(position);
            }

        } else {

            return super.getItemViewType(position);
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Four numeric-range types share the min/max input layout, and dealWithEt tells them apart
        // by paramType.
        if (viewType == PRICE_TYPE || viewType == FANS_TYPE || viewType == FACEAMOUNT_TYPE || viewType == COMMISSIONRATE_TYPE) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_sideslip_type_et, null);
            EtViewHolder holder = new EtViewHolder(itemView);
            return holder;
        } else if (viewType == SHOPLABEL_TYPE || viewType == PF_TYPE  || viewType == FAVORABLERATE_TYPE || viewType == SALESSORT_TYPE || viewType == PRICESORT_TYPE) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_sideslip_type_gv, null);
            GvViewHolder holder = new GvViewHolder(itemView);
            return holder;
        } else if (viewType == SHOPID_TYPE) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_sideslip_type_shop, null);
            ShopViewHolder holder = new ShopViewHolder(itemView);
            return holder;
        } else if (viewType == ADDRESS_TYPE) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_sideslip_type_city, null);
            LocationViewHolder holder = new LocationViewHolder(itemView);
            return holder;
        } else {
            return null;
        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // A null entry keeps its row but hides it with GONE. A non-null entry sets VISIBLE again,
        // because a recycled holder may have been hidden before.
        GoodsActionInfo.DataBean item = mData.get(position);
        if (item != null) {
            holder.itemView.setVisibility(View.VISIBLE);
            if (holder instanceof EtViewHolder) {
                dealWithEt(item, (EtViewHolder) holder);
            } else if (holder instanceof GvViewHolder) {
                dealWithGv(item, (GvViewHolder) holder, position);
            } else if (holder instanceof ShopViewHolder) {
                dealWithShop(item, (ShopViewHolder) holder, position);
            } else if (holder instanceof LocationViewHolder) {
                dealWithLocation(item, (LocationViewHolder) holder);
            }
        } else {
            holder.itemView.setVisibility(View.GONE);
        }
    }

    /**
     * Clears mData and refills it from list, then replaces the model. Any listener created earlier
     * picks up the new model the next time it fires, because it reads the field at that moment.
     */
    public void replaceAll(List<GoodsActionInfo.DataBean> list,FilterParamsModel params) {
        mData.clear();
        mData.addAll(list);
        this.filterParamsModel = params;
        notifyDataSetChanged();
    }

    /*
    * 处理EditText
    *
    * */
    private void dealWithEt(final GoodsActionInfo.DataBean items, final EtViewHolder holder) {
        // Sets both the displayed range and the model for one numeric filter. Non-empty preset
        // min/max values are pushed into the model right away, so they count as active even if the
        // user never edits them. Empty ones show a hint and clear the field.
        final String title = items.getTitle();
        final String paramType = items.getParamType();

        if (TextUtils.isEmpty(title)) {
            holder.tv_title_des.setVisibility(View.GONE);
        } else {
            holder.tv_title_des.setText(title);
        }

        // The price test is a separate if, while fans, face amount and commission rate form an
        // else-if chain. Each paramType still matches exactly one branch because the keys are
        // distinct.
        if (paramType.equals(priceType)) {
            String min = items.getMin();
            String max = items.getMax();
            if (TextUtils.isEmpty(min)) {
                holder.et_num_min.setHint("最低价");
                holder.et_num_min.setText("");
            } else {
                holder.et_num_min.setText(min);
                filterParamsModel.setMinPrice(min);
            }
            if (TextUtils.isEmpty(max)) {
                holder.et_num_max.setHint("最高价");
                holder.et_num_max.setText("");
            } else {
                holder.et_num_max.setText(max);
                filterParamsModel.setMaxPrice(max);
            }

            // Tags are assigned after the texts above are set. On a recycled holder, the watchers
            // added during an earlier bind therefore handle those setText calls under the holder's
            // previous tag.
            holder.et_num_min.setTag(priceType);
            holder.et_num_max.setTag(priceType);
        }

        if (paramType.equals(fansType)) {
            String min = items.getMin();
            String max = items.getMax();
            if (TextUtils.isEmpty(min)) {
                holder.et_num_min.setHint("最低");
                holder.et_num_min.setText("");
            } else {
                holder.et_num_min.setText(min);
                filterParamsModel.setMinFansNum(min);
            }
            if (TextUtils.isEmpty(max)) {
                holder.et_num_max.setHint("最高");
                holder.et_num_max.setText("");
            } else {
                holder.et_num_max.setText(max);
                filterParamsModel.setMaxFansNum(max);
            }

            holder.et_num_min.setTag(fansType);
            holder.et_num_max.setTag(fansType);
        }

        else if (paramType.equals(faceAmountType)) {
            String min = items.getMin();
            String max = items.getMax();
            if (TextUtils.isEmpty(min)) {
                holder.et_num_min.setHint("最低");
                holder.et_num_min.setText("");
            } else {
                holder.et_num_min.setText(min);
                filterParamsModel.setMinFaceAmount(min);
            }
            if (TextUtils.isEmpty(max)) {
                holder.et_num_max.setHint("最高");
                holder.et_num_max.setText("");
            } else {
                holder.et_num_max.setText(max);
                filterParamsModel.setMaxFaceAmount(max);
            }

            holder.et_num_min.setTag(faceAmountType);
            holder.et_num_max.setTag(faceAmountType);
        }
        else if (paramType.equals(commissionRateType)) {

            String min = items.getMin();
            String max = items.getMax();
            if (TextUtils.isEmpty(min)) {
                holder.et_num_min.setHint("最低");
                holder.et_num_min.setText("");
            } else {
                holder.et_num_min.setText(min);
                filterParamsModel.setMinCommissionRate(min);
            }
            if (TextUtils.isEmpty(max)) {
                holder.et_num_max.setHint("最高");
                holder.et_num_max.setText("");
            } else {
                holder.et_num_max.setText(max);
                filterParamsModel.setMaxCommissionRate(max);
            }

            holder.et_num_min.setTag(commissionRateType);
            holder.et_num_max.setTag(commissionRateType);
        }

        // Watchers are added only once per holder, which stops repeated binds from stacking
        // duplicates. The watchers read the current tag on every change instead of capturing
        // paramType, so one pair serves whichever numeric filter the holder shows now.
        if (holder.watchersAdded) {
            return;
        }
        holder.watchersAdded = true;
        holder.et_num_min.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Switches on the tag set during binding. For example, if the tag is fansType,
                // typing "100" calls setMinFansNum("100"). Clearing the field stores an empty
                // string, not null.
                String et_tag = (String) holder.et_num_min.getTag();
                switch (et_tag) {
                    case priceType:
                        LogUtis.e("priceType===min==" + s);
                        if(s!=null){
                            filterParamsModel.setMinPrice(s.toString());
                        }
                        break;
                    case fansType:
                        LogUtis.e("fansType===min==" + s);
                        if(s!=null){
                            filterParamsModel.setMinFansNum(s.toString());
                        }
                        break;
                    case faceAmountType:
                        if(s!=null){
                            filterParamsModel.setMinFaceAmount(s.toString());
                        }
                        LogUtis.e("faceAmountType===min==" + s);
                        break;
                    case commissionRateType:
                        if(s!=null){
                            filterParamsModel.setMinCommissionRate(s.toString());
                        }
                        LogUtis.e("commissionRateType===min==" + s);
                        break;
                    default:
                    break;
                }

            }
        });

        holder.et_num_max.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Mirrors the min watcher for the max field, routing by the same tag to the max
                // setters.
                String et_tag = (String) holder.et_num_max.getTag();

                switch (et_tag) {
                    case priceType:
                        if(s!=null){
                            filterParamsModel.setMaxPrice(s.toString());
                        }
                        LogUtis.e("priceType===max==" + s);
                        break;
                    case fansType:
                        if(s!=null){
                            filterParamsModel.setMaxFansNum(s.toString());
                        }
                        LogUtis.e("fansType===max==" + s);
                        break;
                    case faceAmountType:
                        if(s!=null){
                            filterParamsModel.setMaxFaceAmount(s.toString());
                        }
                        LogUtis.e("faceAmountType===max==" + s);
                        break;
                    case commissionRateType:
                        if(s!=null){
                            filterParamsModel.setMaxCommissionRate(s.toString());
                        }
                        LogUtis.e("commissionRateType===max==" + s);
                        break;
                    default:
                        break;
                }

            }
        });

    }

    /*
     * 处理GVTYPE GRIDVIEW
     *
     * */
    private void dealWithGv(final GoodsActionInfo.DataBean dataBean, final GvViewHolder holder, int position) {

        // Binds a single-choice option grid. An empty title hides both the heading and the expand
        // toggle, which comes from the title text being the only header content.
        final String title = dataBean.getTitle();
        final String paramType = dataBean.getParamType();


        if (TextUtils.isEmpty(title)) {
            holder.item_frameTv.setVisibility(View.GONE);
            holder.item_select_lay.setVisibility(View.GONE);
        } else {
            holder.item_frameTv.setVisibility(View.VISIBLE);
            holder.item_select_lay.setVisibility(View.VISIBLE);
            holder.item_frameTv.setText(title);
        }

        final List<GoodsActionInfo.DataBean.ShowDataBean> showData = dataBean.getShowData();
        // A copy of the options, so trimming the displayed list to six leaves the entry's full
        // list untouched.
        final List<GoodsActionInfo.DataBean.ShowDataBean> disPlayGvData = new ArrayList<>(showData);

        final DrawerLayoutPlayChildGvAdapter mChildAdapter;

        // Layout manager and spacing decoration are added only when the holder has no adapter yet.
        // On a recycled holder the existing child adapter is reused, so decorations do not pile up
        // on each rebind.
        if (holder.item_selectRcy.getAdapter() == null) {
            mChildAdapter = new DrawerLayoutPlayChildGvAdapter(mContext, dataBean, disPlayGvData);
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
            holder.item_selectRcy.addItemDecoration(new GridSpacingItemDecoration(3, 15, false));
            holder.item_selectRcy.setLayoutManager(gridLayoutManager);
            holder.item_selectRcy.setAdapter(mChildAdapter);
        } else {
            mChildAdapter = (DrawerLayoutPlayChildGvAdapter) holder.item_selectRcy.getAdapter();
            mChildAdapter.replaceAll(disPlayGvData);
        }

        // The callback is set again on every bind, replacing the one from the holder's previous
        // section. A null selection resets the field: shop label becomes null, and platform,
        // rating and both sort types become -1.
        mChildAdapter.setGvLayChildCallBack(new DrawerLayoutPlayChildGvAdapter.GvLayChildCallBack() {
            @Override
            public void CallBackSelectData(GoodsActionInfo.DataBean.ShowDataBean showDataBean, String paramType) {
                if (showDataBean != null) {
                    LogUtis.e("选中的条目 -- " + showDataBean.toString());
                    if (paramType.equals(shopLabelType)) {
                        filterParamsModel.setShopLabel(showDataBean.getShopLabelName());
                    } else if(paramType.equals(pfType)){
                        filterParamsModel.setPf(showDataBean.getPfId());
                    }else if(paramType.equals(favorableRateType)){
                        filterParamsModel.setFavorableRateType(showDataBean.getType());
                    }else if(paramType.equals(salesSortType)){
                        filterParamsModel.setSalesSortType(showDataBean.getType());
                    }else if(paramType.equals(priceSortType)){
                        filterParamsModel.setPriceSortType(showDataBean.getType());
                    }

                } else {
                    if (paramType.equals(shopLabelType)) {
                        filterParamsModel.setShopLabel(null);
                    }else if(paramType.equals(pfType)){
                        filterParamsModel.setPf(-1);
                    }else if(paramType.equals(favorableRateType)){
                        filterParamsModel.setFavorableRateType(-1);
                    }else if(paramType.equals(salesSortType)){
                        filterParamsModel.setSalesSortType(-1);
                    }else if(paramType.equals(priceSortType)){
                        filterParamsModel.setPriceSortType(-1);
                    }
                    LogUtis.e("暂未选中任何条目 -- ");
                }

            }
        });

        if (showData.size() > 0) {
            holder.item_selectRcy.setVisibility(View.VISIBLE);
            // Clears a toggle listener left from a previous binding. Without this, a recycled
            // holder now showing six or fewer options could still respond to taps.
            holder.item_select_lay.setOnClickListener(null);
            // More than six options means a collapsible grid. isOpen() is a Boolean, and null
            // counts as collapsed. For example, with 10 options and isOpen() null, six cells and
            // the drop_down icon are shown.
            if (showData.size() > 6) {
                disPlayGvData.clear();
                Boolean open = dataBean.isOpen();
                if (open != null && open) {
                    disPlayGvData.addAll(showData);
                    holder.item_selectTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.drop_up, 0);
                } else {
                    disPlayGvData.add(showData.get(0));
                    disPlayGvData.add(showData.get(1));
                    disPlayGvData.add(showData.get(2));
                    disPlayGvData.add(showData.get(3));
                    disPlayGvData.add(showData.get(4));
                    disPlayGvData.add(showData.get(5));
                    holder.item_selectTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.drop_down, 0);
                }

                // Each tap flips the open flag stored on the entry, so the state survives
                // rebinding. For example, 10 options collapsed, tap: all 10 shown, open set to
                // true, drop_up icon. Tap again: back to the first six, open set to false.
                holder.item_select_lay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        disPlayGvData.clear();
                        Boolean open = dataBean.isOpen();
                        if (open != null && open) {
                            LogUtis.e("打开");
                            disPlayGvData.add(showData.get(0));
                            disPlayGvData.add(showData.get(1));
                            disPlayGvData.add(showData.get(2));
                            disPlayGvData.add(showData.get(3));
                            disPlayGvData.add(showData.get(4));
                            disPlayGvData.add(showData.get(5));
                            dataBean.setOpen(false);
                            holder.item_selectTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.drop_down, 0);
                        } else {
                            LogUtis.e("关闭");
                            disPlayGvData.addAll(showData);
                            dataBean.setOpen(true);
                            holder.item_selectTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.drop_up, 0);
                        }
                        mChildAdapter.notifyDataSetChanged();
                    }
                });
            }
        } else {
            // A section with no options hides the toggle and the grid but keeps its title.
            holder.item_select_lay.setVisibility(View.GONE);
            holder.item_selectRcy.setVisibility(View.GONE);
        }
    }

    /*
     * 处理 SHOP
     *
     * */
    private void dealWithShop(final GoodsActionInfo.DataBean dataBean, final ShopViewHolder holder, int position) {
        // Binds the shop section with the same collapse pattern as the option grid, but with two
        // columns and a threshold of two shops instead of six.
        final String title = dataBean.getTitle();
        final String paramType = dataBean.getParamType();
        LogUtis.e("title ========= " + title);
        if (TextUtils.isEmpty(title)) {
            holder.item_frameTv.setVisibility(View.GONE);
            holder.item_select_lay.setVisibility(View.GONE);
        } else {
            holder.item_frameTv.setVisibility(View.VISIBLE);
            holder.item_select_lay.setVisibility(View.VISIBLE);
            holder.item_frameTv.setText(title);
        }

        final List<GoodsActionInfo.DataBean.ShowDataBean> showData = dataBean.getShowData();

        // The shared list is emptied before it is handed to the child adapter and is filled only
        // afterwards, in the branches below.
        disPlayShopData.clear();

        final DrawerLayoutPlayChildShopAdapter mChildAdapter;

        if (holder.item_selectRcy.getAdapter() == null) {
            mChildAdapter = new DrawerLayoutPlayChildShopAdapter(mContext, disPlayShopData);
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
            holder.item_selectRcy.addItemDecoration(new GridSpacingItemDecoration(2, 20, false));
            holder.item_selectRcy.setLayoutManager(gridLayoutManager);
            holder.item_selectRcy.setAdapter(mChildAdapter);
        } else {
            mChildAdapter = (DrawerLayoutPlayChildShopAdapter) holder.item_selectRcy.getAdapter();
            mChildAdapter.replaceAll(disPlayShopData);
        }

        // A selection stores that shop's id in the model. A null selection resets it to -1L.
        mChildAdapter.setShopLayChildCallBack(new DrawerLayoutPlayChildShopAdapter.ShopLayChildCallBack() {
            @Override
            public void CallBackSelectData(GoodsActionInfo.DataBean.ShowDataBean showDataBean) {
                if (showDataBean != null) {
                    filterParamsModel.setShopId(showDataBean.getShopId());
                } else {
                    filterParamsModel.setShopId(-1L);
                    LogUtis.e("暂未选中任何条目 -- ");
                }
            }
        });

        // Unlike the option grid, a null option list is handled here and treated like an empty
        // one.
        if (showData != null && showData.size() > 0) {
            holder.item_selectRcy.setVisibility(View.VISIBLE);
            holder.item_select_lay.setOnClickListener(null);
            // For example, five shops collapsed show shops 0 and 1 with drop_down. A tap adds all
            // five and sets open to true. Another tap returns to two.
            if (showData.size() > 2) {
                Boolean open = dataBean.isOpen();
                if (open != null && open) {
                    disPlayShopData.addAll(showData);
                    holder.item_selectTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.drop_up, 0);
                } else {
                    disPlayShopData.add(showData.get(0));
                    disPlayShopData.add(showData.get(1));
                    holder.item_selectTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.drop_down, 0);
                }

                holder.item_select_lay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        disPlayShopData.clear();
                        Boolean open = dataBean.isOpen();
                        if (open != null && open) {
                            LogUtis.e("打开");
                            disPlayShopData.add(showData.get(0));
                            disPlayShopData.add(showData.get(1));
                            dataBean.setOpen(false);
                            holder.item_selectTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.drop_down, 0);
                        } else {
                            LogUtis.e("关闭");
                            disPlayShopData.addAll(showData);
                            dataBean.setOpen(true);
                            holder.item_selectTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.drop_up, 0);
                        }
                        mChildAdapter.notifyDataSetChanged();
                    }
                });

            } else {
                // Two or fewer shops are always shown in full, and no toggle listener is attached
                // because the one from an earlier bind was cleared above.
                disPlayShopData.addAll(showData);
            }
        } else {
            holder.item_select_lay.setVisibility(View.GONE);
            holder.item_selectRcy.setVisibility(View.GONE);
        }
    }

    /*
     * 处理 LOCATION
     *
     * */
    private void dealWithLocation(final GoodsActionInfo.DataBean dataBean, final LocationViewHolder holder) {
        // Shows the address currently held in the model rather than anything on the entry, so the
        // row reflects whatever the location picker last stored.
        final String title = dataBean.getTitle();
        final String paramType = dataBean.getParamType();

        if (TextUtils.isEmpty(title)) {
            holder.item_frameTv.setVisibility(View.GONE);
        } else {
            holder.item_frameTv.setText(title);
        }

        // Starts as the placeholder text but is overwritten with the model's address whenever a
        // model exists. An empty or null address then falls back to the placeholder with the
        // unselected background.
        String address = "暂未选择";

        if(filterParamsModel!=null){
            address = filterParamsModel.getAddress();
        }

        if (TextUtils.isEmpty(address)) {
            holder.tv_location_name.setText("暂未选择");
            holder.rl_gv_gb.setBackgroundResource(R.drawable.shape_sideslip_bg);
        } else {
            holder.tv_location_name.setText(address);
            holder.rl_gv_gb.setBackgroundResource(R.drawable.shape_sideslip_select_bg);
        }

        // Tapping the highlighted row clears the chosen address. It resets the text, colour and
        // background and sets the model address to null. The placeholder comparison makes a tap on
        // an already-empty row do nothing.
        holder.rl_gv_gb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!holder.tv_location_name.getText().equals("暂未选择")){
                    holder.tv_location_name.setText("暂未选择");
                    holder.tv_location_name.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    holder.rl_gv_gb.setBackgroundResource(R.drawable.shape_sideslip_bg);
                    filterParamsModel.setAddress(null);
                }
            }
        });

        // Hands the entry's options and this row's label and background views to the registered
        // callback, so the code that shows the picker can update this row directly.
        holder.rl_location_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSelechMoreCallBack.setupMore(dataBean.getShowData(), holder.tv_location_name, holder.rl_gv_gb);
            }
        });
    }

    public void setMoreCallBack(SelechMoreCallBack selechMoreCallBack) {
        mSelechMoreCallBack = selechMoreCallBack;
    }

    /**
     * Implemented outside this adapter to open a wider location chooser. It receives the options
     * plus the row's views to update after a choice.
     */
    public interface SelechMoreCallBack {
        void setupMore(List<GoodsActionInfo.DataBean.ShowDataBean> dataList, TextView textView, RelativeLayout relativeLayout);
    }

    /**
     * Holds the views of the shop layout. item_selectRcy keeps its child adapter across rebinds,
     * which dealWithShop relies on to reuse it.
     */
    public class ShopViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout item_select_lay;
        public TextView item_frameTv;
        public TextView item_selectTv;
        public RecyclerView item_selectRcy;

        public ShopViewHolder(View view) {
            super(view);
            item_select_lay = (LinearLayout) view.findViewById(R.id.item_select_lay);
            item_frameTv = (TextView) view.findViewById(R.id.item_frameTv);
            item_selectTv = (TextView) view.findViewById(R.id.item_selectTv);
            item_selectRcy = (RecyclerView) view.findViewById(R.id.item_selectRcy);
        }

    }

    /**
     * Holds the views of the option-grid layout. The structure matches ShopViewHolder, but it is a
     * separate type so onBindViewHolder can route by instanceof.
     */
    public class GvViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout item_select_lay;
        public TextView item_frameTv;
        public TextView item_selectTv;
        public RecyclerView item_selectRcy;

        public GvViewHolder(View v) {
            super(v);
            item_select_lay = (LinearLayout) v.findViewById(R.id.item_select_lay);
            item_frameTv = (TextView) v.findViewById(R.id.item_frameTv);
            item_selectTv = (TextView) v.findViewById(R.id.item_selectTv);
            item_selectRcy = (RecyclerView) v.findViewById(R.id.item_selectRcy);
        }
    }

    /**
     * Holds the views of the min/max input layout. et_num_max is typed as TextView, which still
     * supports text watchers.
     */
    public class EtViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_title_des;
        public EditText et_num_min;
        public TextView et_num_max;
        /**
         * Set once dealWithEt has attached its two text watchers. It starts false for each new
         * holder and is never reset, so each holder gets exactly one pair.
         */
        public boolean watchersAdded;

        public EtViewHolder(View view) {
            super(view);
            tv_title_des = view.findViewById(R.id.tv_title_des);
            et_num_min = view.findViewById(R.id.et_num_min);
            et_num_max = view.findViewById(R.id.et_num_max);

        }
    }

    /**
     * Holds the views of the location layout. dealWithLocation uses the title, name label,
     * selectable background and back area, and the remaining views are looked up but not read
     * there.
     */
    public class LocationViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout item_select_lay;
        public TextView item_frameTv;
        public TextView item_selectTv;
        public TextView tv_location_name, tv_select;
        public RelativeLayout rl_location_back;

        public RelativeLayout rl_gv_gb;

        public LocationViewHolder(View v) {
            super(v);
            item_select_lay = (LinearLayout) v.findViewById(R.id.item_select_lay);
            item_frameTv = (TextView) v.findViewById(R.id.item_frameTv);
            item_selectTv = (TextView) v.findViewById(R.id.item_selectTv);
            tv_location_name = (TextView) v.findViewById(R.id.tv_location_name);
            tv_select = (TextView) v.findViewById(R.id.tv_select);
            rl_location_back = (RelativeLayout) v.findViewById(R.id.rl_location_back);
            rl_gv_gb = (RelativeLayout) v.findViewById(R.id.rl_gv_gb);
        }
    }

}
