/*
 * Loads one product by its id and platform, fills the page when the result arrives, and lets the
 * user buy or share it. processLogic reads the extras and starts the detail request.
 * onScoreDetailsSuccess stores mData, and buy and share do nothing until it is set. Buy shows the
 * link dialog while the link request runs, and either onGetChainSuccess or onError closes it;
 * channel() decides how the returned link is opened. Share sends the item fields to the presenter,
 * and onGetShareSuccess starts the share screen with the poster first.
 */
package com.taldevan.joybuy.modules.main.ui.acitivity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.base.other.MvpActivity;
import com.taldevan.joybuy.modules.main.adapter.ScoreDetailsAdapter;
import com.taldevan.joybuy.modules.main.bean.ChainPhoneInfo;
import com.taldevan.joybuy.modules.main.bean.ScoreDetailsInfo;
import com.taldevan.joybuy.modules.main.bean.ShareInfo;
import com.taldevan.joybuy.modules.main.business.details.RecommendAdapter;
import com.taldevan.joybuy.modules.main.business.share.LinkDialog;
import com.taldevan.joybuy.modules.main.business.share.ShareActivity;
import com.taldevan.joybuy.modules.main.presenter.ScoreDetailsPresenter;
import com.taldevan.joybuy.modules.main.view.ScoreDetailsView;
import com.taldevan.joybuy.utii.AppUtil;
import com.taldevan.joybuy.utii.ChainUtils;
import com.taldevan.joybuy.utii.SpUtils;
import com.taldevan.joybuy.utii.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.bgabanner.BGABanner;

/**
 * Product detail (extras "commid", "intent_key_source" = platform id, "type" 0 Taobao / 1 other):
 * pictures, prices, coupon and reward, the detail images and recommended items. "Buy" checks and
 * converts the purchase link (with LinkDialog showing the saving) and opens it in the platform's
 * app or the browser; "share" asks for the share poster and opens ShareActivity with it and the
 * pictures.
 */
public class ScoreDetailsActivity extends MvpActivity<ScoreDetailsPresenter> implements ScoreDetailsView {
    private BGABanner mBanner;
    private TextView mTvPrice;
    private TextView mTvOldPrice;
    private TextView mTvTitle;
    private TextView mTvCoupon;
    private TextView mTvCommission;
    private RecyclerView mRvImages;
    private View mTvRecommendLabel;
    private RecyclerView mRvRecommend;
    private TextView mTvShare;
    private TextView mTvBuy;

    private String mCommid;
    /**
     * The raw platform extra; it may be null, and channel() treats the text "null" as absent.
     */
    private String mSource;
    /**
     * -1 when the extra is missing, which channel() treats like any type other than 0.
     */
    private int mType;
    private ScoreDetailsInfo.DataBean mData;
    /**
     * Built on the first buy tap and reused, so it keeps the commission, coupon and channel from
     * that first build.
     */
    private LinkDialog mLinkDialog;

    @Override
    protected ScoreDetailsPresenter createPresenter() {
        return new ScoreDetailsPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_score_details);
        mBanner = findViewById(R.id.banner_details);
        mTvPrice = findViewById(R.id.tv_details_price);
        mTvOldPrice = findViewById(R.id.tv_details_old_price);
        mTvTitle = findViewById(R.id.tv_details_title);
        mTvCoupon = findViewById(R.id.tv_details_coupon);
        mTvCommission = findViewById(R.id.tv_details_commission);
        mRvImages = findViewById(R.id.rv_details_images);
        mTvRecommendLabel = findViewById(R.id.tv_details_recommend_label);
        mRvRecommend = findViewById(R.id.rv_details_recommend);
        mTvShare = findViewById(R.id.tv_details_share);
        mTvBuy = findViewById(R.id.tv_details_buy);
        // The strike-through flag is added to the existing paint flags to mark the original price.
        mTvOldPrice.setPaintFlags(mTvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mRvImages.setLayoutManager(new LinearLayoutManager(this));
        mRvImages.setNestedScrollingEnabled(false);
        // Recommended items show two per row.
        mRvRecommend.setLayoutManager(new GridLayoutManager(this, 2));
        mRvRecommend.setNestedScrollingEnabled(false);
        setStatusTextColorBlack();
    }

    @Override
    protected void setListener() {
        findViewById(R.id.tv_details_back).setOnClickListener(this);
        mTvShare.setOnClickListener(this);
        mTvBuy.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        Intent intent = getIntent();
        mCommid = intent.getStringExtra("commid");
        mSource = intent.getStringExtra("intent_key_source");
        mType = intent.getIntExtra("type", -1);
        // The source sent is the extra when present, else "1" for type 0, else null. For example,
        // no extra with type 0 sends "1", and no extra with type 2 sends null.
        mPresenter.getSalerdetails(mCommid, this, TextUtils.isEmpty(mSource) ? (mType == 0 ? "1" : null) : mSource);
    }

    @Override
    public void onScoreDetailsSuccess(Object info) {
        // A wrong type or missing data shows a toast and leaves mData unset, so buy and share stay
        // inactive.
        if (!(info instanceof ScoreDetailsInfo) || ((ScoreDetailsInfo) info).data == null) {
            onError("暂无商品信息");
            return;
        }
        mData = ((ScoreDetailsInfo) info).data;
        List<View> pictures = new ArrayList<>();
        if (mData.getPicUrl() != null) {
            for (String url : mData.getPicUrl()) {
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(this).load(url).placeholder(R.drawable.bg_img_defalut).into(imageView);
                pictures.add(imageView);
            }
        }
        // With no pictures the banner is hidden instead of being given an empty list.
        mBanner.setVisibility(pictures.isEmpty() ? View.GONE : View.VISIBLE);
        if (!pictures.isEmpty()) {
            mBanner.setData(pictures);
        }
        mTvPrice.setText("￥" + price(mData.getPrice()));
        mTvOldPrice.setText("￥" + price(mData.getOriPrice()));
        mTvTitle.setText(mData.getTitle());
        // A coupon of 0 hides the coupon label and also switches the buy text to plain buy; the
        // label text is still filled in while hidden.
        mTvCoupon.setVisibility(mData.getCouponPrice() > 0 ? View.VISIBLE : View.GONE);
        mTvCoupon.setText(new DecimalFormat("#0.0").format(mData.getCouponPrice()) + "元券");
        // One decimal place, e.g. 3.456 becomes "3.5"; the same text appears on the reward label
        // and on the share button.
        String reward = new DecimalFormat("#0.0").format(mData.getCommission());
        mTvCommission.setText("奖￥" + reward);
        mTvShare.setText("分享赚￥" + reward);
        mTvBuy.setText(mData.getCouponPrice() > 0 ? "领券购买" : "立即购买");
        List<String> images = mData.getCommodityDetailImgs();
        // Missing lists are replaced by empty ones, so both adapters always get a list.
        mRvImages.setAdapter(new ScoreDetailsAdapter(this, images == null ? new ArrayList<String>() : images));
        List<ScoreDetailsInfo.DataBean.CommodityInfoVOsBean> recommend = mData.getCommodityInfoVOs();
        boolean hasRecommend = recommend != null && !recommend.isEmpty();
        mTvRecommendLabel.setVisibility(hasRecommend ? View.VISIBLE : View.GONE);
        mRvRecommend.setAdapter(new RecommendAdapter(hasRecommend ? recommend : new ArrayList<ScoreDetailsInfo.DataBean.CommodityInfoVOsBean>(), this));
    }

    /**
     * Prices above 100 without decimals, others with two, as in RecommendAdapter.
     */
    private static String price(double value) {
        // Examples: 128.4 prints "128", 99.9 prints "99.90", and exactly 100 keeps its decimals as
        // "100.00".
        return new DecimalFormat(value > 100.0 ? "#" : "#0.00").format(value);
    }

    /**
     * The platform id: "0" JD, "1" Taobao, "2" PDD, "4" VIP. It is the item's source (the platform's
     * name), else the "intent_key_source" extra, else taken from "type" (0 is Taobao).
     */
    private String channel() {
        // The item's own source wins over the extra. The extra counts only when it is neither
        // empty nor the text "null".
        String source = mData != null && !TextUtils.isEmpty(mData.getSource()) ? mData.getSource()
                : !TextUtils.isEmpty(mSource) && !"null".equals(mSource) ? mSource : null;
        if (TextUtils.isEmpty(source)) {
            // With neither, type 0 gives Taobao "1", and any other type, including the default -1,
            // gives JD "0".
            return mType == 0 ? "1" : "0";
        }
        switch (source) {
            case "京东":
                return "0";
            case "淘宝":
            case "天猫":
                return "1";
            case "拼多多":
                return "2";
            case "唯品会":
                return "4";
            default:
                // Any other value is returned unchanged, so an extra that already holds an id such
                // as "2" passes through.
                return source;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_details_back:
                finish();
                break;
            case R.id.tv_details_buy:
                if (mData == null) {
                    return;
                }
                if (mLinkDialog == null) {
                    mLinkDialog = new LinkDialog(this, false, mData.getCommission(), mData.getCouponPrice(), channel());
                }
                // Shown before the request starts; onGetChainSuccess and onError both dismiss it.
                mLinkDialog.showDialog();
                // channel() is worked out again in onGetChainSuccess from the same mData and
                // mSource, so the link opens on the platform it was requested for.
                mPresenter.getChain(channel(), mCommid, token(), this);
                break;
            case R.id.tv_details_share:
                if (mData == null) {
                    return;
                }
                // The presenter hands its arguments on in order as the request fields content, title,
                // transferId, cashBack, costPrice, payPrice, discount and imgUrls.
                List<String> pics = mData.getPicUrl();
                // The title fills both content and title. Cash back and discount use two decimals,
                // the prices use price(), and the pictures are joined with commas, or "" when
                // there are none.
                mPresenter.getShare(mData.getTitle(), mData.getTitle(), mCommid,
                        new DecimalFormat("#0.00").format(mData.getCommission()), price(mData.getOriPrice()),
                        price(mData.getPrice()), new DecimalFormat("#0.00").format(mData.getCouponPrice()),
                        pics == null ? "" : TextUtils.join(",", pics), this);
                break;
            default:
                break;
        }
    }

    private String token() {
        // An empty string when no short token has been stored.
        return (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", "");
    }

    @Override
    public void onGetChainSuccess(ChainPhoneInfo info) {
        dismissLinkDialog();
        ChainPhoneInfo.DataBean data = info.getData();
        // No data or no pay link keeps the user on this page with a toast.
        if (data == null || TextUtils.isEmpty(data.getPayLink())) {
            ToastUtil.showToast("该商品暂时失联, 请尝试其他商品");
            return;
        }
        openPurchase(channel(), data.getPayLink(), data.getTbWord());
    }

    /**
     * Opens the converted link: Taobao through its app with the copied tao word when both are
     * there, every other case in the browser (or the app that takes the link).
     */
    private void openPurchase(String channel, String url, String taoWord) {
        switch (channel) {
            case "0":
                ChainUtils.openJDUrl(url, 1);
                break;
            case "2":
                ChainUtils.openPDDUrl(url, 1);
                break;
            case "4":
                ChainUtils.openVIPUrl(url, 1);
                break;
            default:
                // The tao word is opened with mode 3, while the pay link uses mode 1, the same
                // mode the other platforms use here.
                if (!TextUtils.isEmpty(taoWord) && AppUtil.isPkgInstalled(this, "com.taobao.taobao")) {
                    ChainUtils.openTBUrl(taoWord, 3, this);
                } else {
                    ChainUtils.openTBUrl(url, 1, this);
                }
                break;
        }
    }

    @Override
    public void onGetShareSuccess(ShareInfo info) {
        ArrayList<String> images = new ArrayList<>();
        // The poster comes first when the response has one, followed by the product pictures; a
        // poster and 4 pictures give a list of 5.
        if (!TextUtils.isEmpty(info.data)) {
            images.add(info.data);
        }
        // mData is set here, because the share tap returns early without it.
        if (mData.getPicUrl() != null) {
            images.addAll(mData.getPicUrl());
        }
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putStringArrayListExtra("intent_key_list", images);
        // The resolved platform id is passed on, not the raw extra.
        intent.putExtra("intent_key_source", channel());
        intent.putExtra("intent_key_commid", mCommid);
        startActivity(intent);
    }

    @Override
    public void onError(String info) {
        // Every error also closes the link dialog so it does not stay over the page.
        dismissLinkDialog();
        ToastUtil.showToast(info);
    }

    private void dismissLinkDialog() {
        if (mLinkDialog != null && mLinkDialog.isShow()) {
            mLinkDialog.dismissDialog();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed first so it is not left showing when the screen goes.
        dismissLinkDialog();
        super.onDestroy();
    }
}
