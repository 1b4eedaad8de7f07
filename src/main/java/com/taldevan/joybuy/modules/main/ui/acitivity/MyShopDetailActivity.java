/*
 * Loads one shop's detail by id, draws it, and lets the user like, ignore or open the shop.
 * processLogic reads the id extra and asks the presenter for the detail. The public callbacks
 * setShopDetail, onGetChainSuccess and onError receive the results. mDetail holds the last detail
 * shown and is the state that the like and ignore toggles and the platform choice read. The
 * toggles change it locally in the like request's callback and then redraw both buttons.
 */
package com.taldevan.joybuy.modules.main.ui.acitivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.base.net.bean.BaseHttpBean;
import com.taldevan.joybuy.base.other.MvpActivity;
import com.taldevan.joybuy.modules.main.bean.MyShopDetail;
import com.taldevan.joybuy.modules.main.presenter.MyShopDetailPresenter;
import com.taldevan.joybuy.utii.ChainUtils;
import com.taldevan.joybuy.utii.GlideImageLoader;
import com.taldevan.joybuy.utii.LikeOrSickUtils;
import com.taldevan.joybuy.utii.SpUtils;
import com.taldevan.joybuy.utii.ToastUtil;

/**
 * Shop detail: logo, name, platform, age, fans, good-comment rate and the three shop ratings, with
 * like / ignore toggles and an "enter shop" button that converts the shop link and opens it in the
 * shop's platform.
 */
public class MyShopDetailActivity extends MvpActivity<MyShopDetailPresenter> {
    /**
     * Key under which startActivity stores the shop id and processLogic reads it back.
     */
    private static final String KEY_SHOP_ID = "intent_key_shop_id";

    private ImageView mIvLogo;
    private TextView mTvName;
    private TextView mTvPlatform;
    private TextView mTvInfo;
    private LinearLayout mLlDsr;
    private TextView mTvLike;
    private TextView mTvIgnore;
    private TextView mTvEnter;

    /**
     * Shop id from the intent, 0 when the extra is missing; it is sent with the detail, like and
     * link requests.
     */
    private long mShopId;
    /**
     * Null until setShopDetail gets data, so the like, ignore and link paths check for null or
     * fall back when it is missing.
     */
    private MyShopDetail.DataBean mDetail;

    public static void startActivity(Context context, long shopId) {
        Intent intent = new Intent(context, MyShopDetailActivity.class);
        intent.putExtra(KEY_SHOP_ID, shopId);
        context.startActivity(intent);
    }

    @Override
    protected MyShopDetailPresenter createPresenter() {
        return new MyShopDetailPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_shop_detail);
        mIvLogo = findViewById(R.id.iv_shop_logo);
        mTvName = findViewById(R.id.tv_shop_name);
        mTvPlatform = findViewById(R.id.tv_shop_platform);
        mTvInfo = findViewById(R.id.tv_shop_info);
        mLlDsr = findViewById(R.id.ll_shop_dsr);
        mTvLike = findViewById(R.id.tv_shop_like);
        mTvIgnore = findViewById(R.id.tv_shop_ignore);
        mTvEnter = findViewById(R.id.tv_shop_enter);
        setStatusTextColorBlack();
    }

    @Override
    protected void setListener() {
        findViewById(R.id.tv_shop_back).setOnClickListener(this);
        mTvLike.setOnClickListener(this);
        mTvIgnore.setOnClickListener(this);
        mTvEnter.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // With the default of 0, a missing extra still sends a request, for id 0.
        mShopId = getIntent().getLongExtra(KEY_SHOP_ID, 0);
        mPresenter.requestShopDetail(mShopId);
    }

    public void setShopDetail(MyShopDetail.DataBean data) {
        // A null response leaves the screen and mDetail as they were.
        if (data == null) {
            return;
        }
        mDetail = data;
        // Without a logo URL no load starts, and the view keeps its layout image.
        if (data.getShopLogo() != null) {
            GlideImageLoader.displayImage(this, data.getShopLogo(), mIvLogo);
        }
        mTvName.setText(data.getShopName());
        mTvPlatform.setText(data.getPlatFormName());
        // Null fields become empty strings through text(), so a missing fan count shows as a blank
        // rather than "null".
        mTvInfo.setText("开店" + text(data.getShopYears()) + "  粉丝 " + text(data.getFansNum())
                + "  好评率 " + text(data.getGoodComment()));
        // The old rows are cleared first because setShopDetail can run again; otherwise each call
        // would append three more rating rows.
        mLlDsr.removeAllViews();
        // Every row gets the shop's overall score as the full score that its bar is measured
        // against.
        addDsrRow("宝贝描述", data.getCoincidentDesc(), data.getCoincidentScore(),
                data.getCoincidentScorePeerComparison(), data.getCoincidentScoreLevel(), data.getScore());
        addDsrRow("卖家服务", data.getServiceDesc(), data.getServiceScore(),
                data.getServiceScorePeerComparison(), data.getServiceScoreLevel(), data.getScore());
        addDsrRow("物流服务", data.getTransportDesc(), data.getTransportScore(),
                data.getTransportScorePeerComparison(), data.getTransportScoreLevel(), data.getScore());
        showLikeState();
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    /**
     * One rating row; the bar is the score's share of the full score (5 when none is given).
     */
    private void addDsrRow(String name, String desc, String score, String comparison, String level, String allScore) {
        View row = View.inflate(this, R.layout.item_shop_detail_dsr, null);
        ((TextView) row.findViewById(R.id.tv_dsr_name)).setText(TextUtils.isEmpty(desc) ? name : desc);
        ((TextView) row.findViewById(R.id.tv_dsr_score)).setText(text(score));
        TextView tvCompare = row.findViewById(R.id.tv_dsr_compare);
        tvCompare.setText(text(comparison));
        // Only the exact level "低" turns grey; any other level, null included, uses the highlight
        // colour.
        tvCompare.setTextColor("低".equals(level) ? Color.parseColor("#6c6c6c") : Color.parseColor("#fe4901"));
        try {
            // Example: score "4.8" with no overall score gives 4.8 * 100 / 5 = 96 as the progress;
            // with an overall score of "10" it gives 48.
            float value = TextUtils.isEmpty(score) ? 0 : Float.parseFloat(score);
            float all = TextUtils.isEmpty(allScore) ? 5 : Float.parseFloat(allScore);
            ((ProgressBar) row.findViewById(R.id.pb_dsr)).setProgress((int) (value * 100 / all));
        } catch (NumberFormatException e) {
            // An unparsable score leaves the bar at its layout value, and the row is still added
            // below.
            e.printStackTrace();
        }
        mLlDsr.addView(row);
    }

    /**
     * likeOrSick: 1 liked, 2 ignored, otherwise neither.
     */
    private void showLikeState() {
        // Without a detail, both buttons show their unselected text.
        int state = mDetail == null ? 0 : mDetail.getLikeOrSick();
        mTvLike.setSelected(state == 1);
        mTvLike.setText(state == 1 ? "已喜欢" : "喜欢");
        mTvIgnore.setSelected(state == 2);
        mTvIgnore.setText(state == 2 ? "已忽略" : "忽略");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_shop_back:
                finish();
                break;
            case R.id.tv_shop_like:
                // Flags: 1 like, 2 cancel like, 3 ignore, 4 cancel ignore.
                if (mDetail != null) {
                    // Tapping a liked shop sends 2 and sets the state to 0. Otherwise it sends 1
                    // and sets 1, which also replaces an ignored state, since the state holds only
                    // one value.
                    changeLike(mDetail.getLikeOrSick() == 1 ? 2 : 1, mDetail.getLikeOrSick() == 1 ? 0 : 1);
                }
                break;
            case R.id.tv_shop_ignore:
                if (mDetail != null) {
                    // Tapping an ignored shop sends 4 and sets the state to 0. Otherwise it sends
                    // 3 and sets 2, replacing a like.
                    changeLike(mDetail.getLikeOrSick() == 2 ? 4 : 3, mDetail.getLikeOrSick() == 2 ? 0 : 2);
                }
                break;
            case R.id.tv_shop_enter:
                // The stored short token, or "" when none is saved, goes with the shop id to the
                // link request.
                String token = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", "");
                mPresenter.getShopChain(mShopId, token, this);
                break;
            default:
                break;
        }
    }

    /**
     * The new state is applied only in the callback given to the like request, not before. Both
     * callers have already checked mDetail, so it is not null here.
     */
    private void changeLike(int flag, final int newState) {
        LikeOrSickUtils.requestLikeOrNotLike(mShopId, flag, this, () -> {
            mDetail.setLikeOrSick(newState);
            showLikeState();
        });
    }

    /**
     * The converted shop link comes as the data; it opens in the shop's platform (0 JD, 2 PDD,
     * 4 VIP, otherwise Taobao).
     */
    public void onGetChainSuccess(BaseHttpBean bean) {
        Object data = bean.getData();
        // The link is the string form of the response data; a null or empty value stops here with
        // a toast.
        String url = data == null ? null : data.toString();
        if (TextUtils.isEmpty(url)) {
            onError("暂无店铺链接");
            return;
        }
        // With no detail the value 1 falls through to the default branch, so the link opens as
        // Taobao.
        switch (mDetail == null ? 1 : mDetail.getPlatForm()) {
            case 0:
                ChainUtils.openJDUrl(url, 1);
                break;
            case 2:
                ChainUtils.openPDDUrl(url, 1);
                break;
            case 4:
                ChainUtils.openVIPUrl(url, 1);
                break;
            default:
                ChainUtils.openTBUrl(url, 1, this);
                break;
        }
    }

    /**
     * Also used for the missing-link case; it only shows the message as a toast.
     */
    public void onError(String msg) {
        ToastUtil.showToast(msg);
    }
}
