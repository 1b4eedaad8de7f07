/*
 * Binds a mixed home-page list in which each item's type code picks a layout and a fill method:
 * type 1 is cast to HomeShopSortBean.DataBean, type 2 to PreferentialBrandBean.DataBean, and any
 * other type to PreferentialShopByBrand.DataBean. Both kinds of shop row nest a three-column
 * RecyclerView whose inner adapter is rebuilt on every bind from that row's commodity list.
 * Preferred-shop rows look up their shop id in the map passed to setShopIds to choose the card
 * background, so that map is read during binding. Every fill method except fillHomeShop wraps its
 * work in a try/catch that prints the stack trace, so a bad cast or parse leaves that row partly
 * filled rather than ending the bind.
 */
package com.taldevan.joybuy.modules.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jiguang.imui.view.RoundImageView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.bean.HomeShopSortBean;
import com.taldevan.joybuy.modules.main.bean.PreferentialBrandBean;
import com.taldevan.joybuy.modules.main.bean.PreferentialShopByBrand;
import com.taldevan.joybuy.modules.main.ui.acitivity.MyShopDetailActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.ScoreDetailsActivity;
import com.taldevan.joybuy.modules.main.ui.view.RoundBackGroundColorSpan;
import com.taldevan.joybuy.quickAdapter.BaseMultiItemQuickAdapter;
import com.taldevan.joybuy.quickAdapter.BaseQuickAdapter;
import com.taldevan.joybuy.quickAdapter.BaseViewHolder;
import com.taldevan.joybuy.quickAdapter.entity.MultiItemEntity;
import com.taldevan.joybuy.utii.GlideImageLoader;
import com.taldevan.joybuy.utii.Spanny;
import com.taldevan.joybuy.utii.StringJoiner;
import com.taldevan.joybuy.weight.CircleImageView;
import com.taldevan.joybuy.weight.CollapsibleTextView;
import com.taldevan.joybuy.weight.FlashSaleProgress;
import com.taldevan.joybuy.weight.FullyGridLayoutManager;
import com.taldevan.joybuy.weight.RoundTextView;

import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 首页-->热卖适配器
 *
 */
public class HomeHotFragmentAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Registers one layout per type code; convert dispatches on the same codes 1 and 2, so adding
     * a type needs both a layout here and a branch there.
     */
    public HomeHotFragmentAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(1, R.layout.item_hot_sort_list);
        addItemType(2, R.layout.item_hot_preferred_brand_list);
        addItemType(3, R.layout.item_hot_preferred_shop_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Only codes 1 and 2 are tested; every other code, not just 3, goes to the preferred-shop
        // filler and is cast to PreferentialShopByBrand.DataBean.
        if (item.getItemType() == 1) {
            fillHomeShop(helper, item);
        } else if (item.getItemType() == 2) {
            fillPreferredBrand(helper, item);
        } else {
            fillPreferredShop(helper, item);
        }
    }

    //填充优选店铺
    private void fillPreferredShop(BaseViewHolder helper, MultiItemEntity item) {
        // Fills a preferred-shop card: name, optional platform label, selection background,
        // summary line, nested commodity grid, logo and the three rating rows.
        try {
            CircleImageView civ = helper.getView(R.id.iv_shop_img);
            CardView cv = helper.getView(R.id.cv);
            TextView tv_source = helper.getView(R.id.tv_plat_source);
            PreferentialShopByBrand.DataBean dataBean = (PreferentialShopByBrand.DataBean) item;
            helper.setText(R.id.tv_brand_name, dataBean.getShopName());
            // Both branches set visibility because a recycled row may still carry GONE from an
            // earlier item without a platform name.
            if (TextUtils.isEmpty(dataBean.getPlatFormName())) {
                tv_source.setVisibility(View.GONE);
            } else {
                tv_source.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_plat_source, dataBean.getPlatFormName());
            }
            // The map's keys are the shop ids currently selected; a hit gives the highlighted card
            // background, a miss gives the normal one.
            if (joiner.containsKey(dataBean.getShopId())) {
                cv.setBackgroundResource(R.drawable.hot_shop_bg_select);
            } else {
                cv.setBackgroundResource(R.drawable.hot_shop_bg);
            }
            // Joins three parts with a bar padded by en-quad spaces; for example good-comment
            // "98%", years "5年" and fans "1200" give "好评率98% | 5年 | 粉丝1200".
            String info = new StringJoiner("\u2000|\u2000")
                    .add("好评率" + dataBean.getGoodComment())
                    .add(dataBean.getShopYears())
                    .add("粉丝" + dataBean.getFansNum())
                    .toString();
            helper.setText(R.id.tv_shop_des, info);
            MyRecyclerView recyclerView = helper.getView(R.id.rv_shop);
            // A new layout manager and adapter are created on every bind, so the nested grid
            // always reflects the current row's commodities.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
            recyclerView.setLayoutManager(gridLayoutManager);

            MyPreferredShopAdapter preferredShopAdapter = new MyPreferredShopAdapter(dataBean);
            // A click on any nested commodity is reported to the outer adapter's listener as a
            // click on the whole row, with the row's itemView and position; the nested position is
            // dropped.
            preferredShopAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (getOnItemClickListener() != null) {
                    getOnItemClickListener().onItemClick(HomeHotFragmentAdapter.this, helper.itemView, helper.getPosition());
                }
            });

            recyclerView.setAdapter(preferredShopAdapter);
            // Objects.toString with a default turns a null logo into an empty string before it
            // reaches the image loader.
            String url = Objects.toString(dataBean.getShopLogo(), "");
            GlideImageLoader.displayImage(mContext, url, civ);
            // Clearing first is required because fillShopDes appends three rows on each call;
            // without it a recycled row would grow to six, nine and so on.
            LinearLayout llShopDes = helper.getView(R.id.ll_shop_des);
            llShopDes.removeAllViews();
            fillShopDes(llShopDes, dataBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //填充店铺描述信息
    void fillShopDes(LinearLayout llShopDes, PreferentialShopByBrand.DataBean dataBean) {
        // Builds three rating rows from one inflated layout: i = 0 uses the coincident fields, 1
        // the service fields, and 2 the transport fields.
        try {
            String allScore = dataBean.getScore();
            for (int i = 0; i < 3; i++) {
                View view = View.inflate(mContext, R.layout.item_hot_preferred_shop_bottom, null);
                FlashSaleProgress fsb_service = view.findViewById(R.id.progress);
                TextView tv_level_store = view.findViewById(R.id.tv_level_store);
                TextView tv_shop_tip = view.findViewById(R.id.tv_shop_tip);
                TextView tv_shop_level = view.findViewById(R.id.tv_shop_level);
                String desc;
                String levelDesc;
                String Score;
                switch (i) {
                    case 0:
                        desc = dataBean.getCoincidentDesc();
                        levelDesc = dataBean.getCoincidentScorePeerComparison();
                        Score = dataBean.getCoincidentScore();
                        // A level equal to "低" greys the comparison text; any other value, null
                        // included, colours it orange.
                        if ("低".equals(dataBean.getCoincidentScoreLevel())) {
                            tv_shop_level.setTextColor(mContext.getResources().getColor(R.color.color_6c6c6c));
                        } else {
                            tv_shop_level.setTextColor(mContext.getResources().getColor(R.color.color_fe4901));
                        }
                        break;
                    case 1:
                        desc = dataBean.getServiceDesc();
                        levelDesc = dataBean.getServiceScorePeerComparison();
                        Score = dataBean.getServiceScore();
                        if ("低".equals(dataBean.getServiceScoreLevel())) {
                            tv_shop_level.setTextColor(mContext.getResources().getColor(R.color.color_6c6c6c));
                        } else {
                            tv_shop_level.setTextColor(mContext.getResources().getColor(R.color.color_fe4901));
                        }
                        break;
                    default:
                        desc = dataBean.getTransportDesc();
                        levelDesc = dataBean.getTransportScorePeerComparison();
                        Score = dataBean.getTransportScore();
                        if ("低".equals(dataBean.getTransportScoreLevel())) {
                            tv_shop_level.setTextColor(mContext.getResources().getColor(R.color.color_6c6c6c));
                        } else {
                            tv_shop_level.setTextColor(mContext.getResources().getColor(R.color.color_fe4901));
                        }
                        break;
                }
                tv_shop_tip.setText(desc);
                tv_shop_level.setText(levelDesc);
                tv_level_store.setText(Score);
                fsb_service.setDrawText(false);
                // Empty scores count as 0 and an empty total as 5; for example score "4.8" over
                // total "5" gives 4.8 * 100 / 5 = 96. A non-numeric value throws
                // NumberFormatException, which the outer catch takes, so the remaining rows are
                // not added.
                Score = TextUtils.isEmpty(Score) ? "0" : Score;
                allScore = TextUtils.isEmpty(allScore) ? "5" : allScore;
                fsb_service.setProgress((int) (Float.parseFloat(Score) * 100 / Float.parseFloat(allScore)));
                fsb_service.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.hot_perferred_shop_progress_bg));

                // Each rating row gets weight 1 so the three rows share the container's space
                // equally.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.weight = 1;
                llShopDes.addView(view, lp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //优选店铺-->品牌商品
    class MyPreferredShopAdapter extends BaseQuickAdapter<PreferentialShopByBrand.DataBean.CommodityDatasBean, BaseViewHolder> {
        /**
         * The shop this nested grid belongs to.
         */
        PreferentialShopByBrand.DataBean data;

        /**
         * Uses the shop's commodity list directly as the nested grid's data set.
         */
        public MyPreferredShopAdapter(PreferentialShopByBrand.DataBean data) {
            super(R.layout.item_hot_preferred_shop_list_sub, data.getCommodityDatas());
            this.data = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, PreferentialShopByBrand.DataBean.CommodityDatasBean item) {
            try {
                RoundTextView tvShopPrice = helper.getView(R.id.tv_shop_price);
                RoundImageView ivImg = helper.getView(R.id.iv_shop_img);
                // Price is shown with a "￥" prefix and the commodity picture is loaded with a null
                // URL turned into an empty string.
                tvShopPrice.setText("￥" + item.getPrice());
                tvShopPrice.setCornerRadius(0, 11, 0, 0);
                String url = Objects.toString(item.getPicUrl(), "");
                GlideImageLoader.displayImage(mContext, url, ivImg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    String brandId;//品牌Id
    /**
     * Selected shops keyed by shop id; only the keys are consulted, in fillPreferredShop.
     */
    Map<String, PreferentialShopByBrand.DataBean> joiner;//当前加入To发现的店铺Id


    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setShopIds(Map<String, PreferentialShopByBrand.DataBean> joiner) {
        this.joiner = joiner;
    }

    //首页-->热卖》精选店铺点击
    private void onItemClick(HomeShopSortBean.DataBean.CommodityDatasBean item) {
        // Opens ScoreDetailsActivity for the tapped commodity, passing its commid, isSearch as
        // true, and the pfId converted to a string by concatenation.
        Intent intent = new Intent(mContext, ScoreDetailsActivity.class);
        intent.putExtra("commid", item.getCommId());
        intent.putExtra("isSearch", true);
        intent.putExtra("intent_key_source", "" + item.getPfId());
        mContext.startActivity(intent);
    }

    //填充优选品牌
    private void fillPreferredBrand(BaseViewHolder helper, MultiItemEntity item) {
        // Fills a preferred-brand card: name, shop count, fan channels, price ranges, description,
        // logo and background image.
        try {
            RoundImageView riv_img = helper.getView(R.id.iv_brand_img);
            ImageView iv_brand_bg = helper.getView(R.id.iv_brand_bg);
            PreferentialBrandBean.DataBean dataBean = (PreferentialBrandBean.DataBean) item;
            helper.setText(R.id.tv_brand_name, dataBean.getBrandName());
            helper.setText(R.id.tv_shop_num, dataBean.getShopNums());
            //粉丝渠道
            List<PreferentialBrandBean.DataBean.FansBean> fansBeans = dataBean.getFans();
            // Each fan entry reads "name count" with an en-quad gap, and entries are separated by
            // "︙".
            StringJoiner fansJoiner = new StringJoiner("︙");
            for (PreferentialBrandBean.DataBean.FansBean item1 : fansBeans) {
                fansJoiner.add(item1.getSourceName() + "\u2000" + item1.getSourceNum());
            }
            helper.setText(R.id.tv_fans, fansJoiner.toString());
            //价格区间
            List<PreferentialBrandBean.DataBean.PriceRangesBean> priceRangesBeans = dataBean.getPriceRanges();
            StringJoiner pricejoiner = new StringJoiner("　");
            for (PreferentialBrandBean.DataBean.PriceRangesBean item1 : priceRangesBeans) {
                pricejoiner.add(item1.getPriceRange() + "\u2000" + "(" + item1.getRangePercent() + ")");
            }
            helper.setText(R.id.tv_price, "价格区间:　" + pricejoiner.toString());
            helper.setText(R.id.tv_brand_des, "品牌简介:　" + dataBean.getBrandDesc());
            String url = Objects.toString(dataBean.getBrandLogo(), "");
            GlideImageLoader.displayImage(mContext, url, riv_img);
            String bg_url = Objects.toString(dataBean.getBrandBackgroundLogo(), "");
            GlideImageLoader.displayImage(mContext, bg_url, iv_brand_bg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //首页-->热卖》精选店铺
    private void fillHomeShop(BaseViewHolder helper, MultiItemEntity item) {
        // Unlike the other fillers this one has no try/catch, so a failed cast or null field
        // surfaces to the caller.
        HomeShopSortBean.DataBean dataBean = (HomeShopSortBean.DataBean) item;
        CircleImageView civ = helper.getView(R.id.iv_shop_img);
        helper.setText(R.id.tv_shop_des, dataBean.getViewDate());
        helper.setText(R.id.tv_read_num, dataBean.getReadNum() + "阅读");
        helper.setText(R.id.tv_praise_num, dataBean.getLikeNum());
        helper.setText(R.id.tv_ping_num, dataBean.getCommentNum());
        GlideImageLoader.displayImage(mContext, dataBean.getShopLogo(), civ);
        CollapsibleTextView llShopContext = helper.getView(R.id.ll_shop_context);
        // Shop type "1" drives ll_shop_des through setGone and is required for the collapsible
        // text, which also needs a non-empty description.
        boolean isThis = "1".equals(dataBean.getShopType());
        helper.setGone(R.id.ll_shop_des, isThis);
        llShopContext.setVisibility(isThis && !TextUtils.isEmpty(dataBean.getViewNewDesc()) ? View.VISIBLE : View.GONE);
        llShopContext.setBeginText(dataBean.getViewNew());
        llShopContext.setText(dataBean.getViewNewDesc());
        RecyclerView rvShop = helper.getView(R.id.rv_shop);
        FullyGridLayoutManager fullyGridLayoutManager = new FullyGridLayoutManager(mContext, 3);
        rvShop.setLayoutManager(fullyGridLayoutManager);
        MySortShopAdapter sortShopAdapter = new MySortShopAdapter(dataBean);
        rvShop.setAdapter(sortShopAdapter);
        // A null source becomes "" so the string switch cannot throw; three specific source names
        // map to their own badge colours and everything else uses the default orange.
        String shopSource = Objects.toString(dataBean.getShopSrouce(), "");
        String bgColor;
        switch (shopSource) {
            case "京东":
                bgColor = "#e31d1a";
                break;
            case "拼多多":
                bgColor = "#e3554c";
                break;
            case "唯品会":
                bgColor = "#e20681";
                break;
            default:
                bgColor = "#fe4600";
                break;
        }
        // Builds the title as the shop name, then an optional rounded platform badge in the source
        // colour at 0.7 size, then an optional red badge for the view type, each padded with
        // en-quad spaces.
        Spanny spanny = new Spanny(Objects.toString(dataBean.getShopName(), ""));
        if (!TextUtils.isEmpty(dataBean.getPlatFormName())) {
            spanny.append("\u2000")
                    .append(dataBean.getPlatFormName(), new RoundBackGroundColorSpan(Color.parseColor(bgColor), Color.parseColor("#FFFFFF"), 6, mContext.getResources().getDimension(R.dimen.sp_6), true), new RelativeSizeSpan(0.7f))
                    .append("\u2000");

        }
        if (!TextUtils.isEmpty(dataBean.getViewNewType())) {
            spanny.append(dataBean.getViewNewType(), new RoundBackGroundColorSpan(Color.parseColor("#ff4747"), Color.parseColor("#FFFFFF"), 6, mContext.getResources().getDimension(R.dimen.sp_6), true), new RelativeSizeSpan(0.7f)).append("\u2000");
        }
        helper.setText(R.id.tv_brand_name, spanny);
        // Tapping the shop avatar opens the shop detail screen for this row's shop id.
        civ.setOnClickListener(v -> MyShopDetailActivity.startActivity(mContext, dataBean.getShopId()));
    }

    //首页-->热卖》精选店铺点击》品牌商品
    class MySortShopAdapter extends BaseQuickAdapter<HomeShopSortBean.DataBean.CommodityDatasBean, BaseViewHolder> {
        /**
         * Kept so each cell can read the shop type when deciding what to show.
         */
        HomeShopSortBean.DataBean data;

        public MySortShopAdapter(HomeShopSortBean.DataBean data) {
            super(R.layout.item_hot_preferred_shop_list_sub, data.getCommodityDatas());
            this.data = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeShopSortBean.DataBean.CommodityDatasBean item) {
            try {
                RoundTextView tvShopPrice = helper.getView(R.id.tv_shop_price);
                TextView tvShopYhj = helper.getView(R.id.tv_shop_yhj);
                RoundImageView ivImg = helper.getView(R.id.iv_shop_img);
                Spanny spanny = new Spanny("￥");
                spanny.append(item.getPrice());

                // Commission is appended only when non-empty and non-zero; for example price
                // "19.9" and commission "1.5" give "￥19.9 返:1.5" with the commission part
                // coloured.
                if (!TextUtils.isEmpty(item.getCommission()) && Double.parseDouble(item.getCommission()) != 0) {
                    spanny.append("\u2000" + "返:" + item.getCommission(), new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_ffad2b)));
                }

                tvShopPrice.setCornerRadius(0, 45, 45, 0);
                tvShopPrice.setText(spanny);
                // Shop type "1" hides both price and coupon; otherwise price is shown again and
                // the coupon stays INVISIBLE rather than GONE when zero or empty, keeping its
                // space in the layout.
                if ("1".equals(data.getShopType())) {
                    tvShopYhj.setVisibility(View.GONE);
                    tvShopPrice.setVisibility(View.GONE);
                }else{
                    tvShopYhj.setText("劵:" + "￥" + item.getCouponPrice());
                    tvShopYhj.setVisibility(!TextUtils.isEmpty(item.getCouponPrice()) && Double.parseDouble(item.getCouponPrice()) != 0 ? View.VISIBLE : View.INVISIBLE);
                    tvShopPrice.setVisibility(View.VISIBLE);
                }
                String url = Objects.toString(item.getPicUrl(), "");
                GlideImageLoader.displayImage(mContext, url, ivImg);
                // Tapping a cell opens the commodity detail through the outer adapter's
                // onItemClick.
                helper.itemView.setOnClickListener(v -> {
                    onItemClick(item);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
