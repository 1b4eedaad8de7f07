/*
 * Shows the signed-in user's profile screen: avatar, nickname, invite code, counts of works,
 * follows, fans and favorites, income figures and a fixed menu list. Views are bound in
 * onCreateView and wired in onViewCreated. Every onResume reads the short token through SpUtils
 * and asks MainPresenter for user info and the invite code. The presenter answers through MainView
 * callbacks, which fill the views and cache freeWithDraw and mInvaiteCode for the click handlers.
 * When the token must be renewed, toUpdateToken requests a new one. Success reloads the data,
 * while failure clears the token and opens the login screen.
 */
package com.taldevan.joybuy.modules.main.ui.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.app.ChainApp;
import com.taldevan.joybuy.base.BaseModel;
import com.taldevan.joybuy.base.activity.AgentWebActivity;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.base.other.MvpFragment2;
import com.taldevan.joybuy.modules.main.adapter.ItemAdapter;
import com.taldevan.joybuy.modules.main.bean.GoodsActionInfo;
import com.taldevan.joybuy.modules.main.bean.ImageInfo;
import com.taldevan.joybuy.modules.main.bean.InviteInfo;
import com.taldevan.joybuy.modules.main.bean.ItemInfo;
import com.taldevan.joybuy.modules.main.bean.PatternInfo;
import com.taldevan.joybuy.modules.main.bean.RebateInfo;
import com.taldevan.joybuy.modules.main.bean.ResultInfo;
import com.taldevan.joybuy.modules.main.bean.TaskInfo;
import com.taldevan.joybuy.modules.main.bean.UpdateInfo;
import com.taldevan.joybuy.modules.main.bean.UserInfo;
import com.taldevan.joybuy.modules.main.bean.WechatInfo;
import com.taldevan.joybuy.modules.main.business.mine.backmoney.BackMoneyActivity;
import com.taldevan.joybuy.modules.main.business.mine.collection.CollectionActivity;
import com.taldevan.joybuy.modules.main.business.mine.fans.FansActivity;
import com.taldevan.joybuy.modules.main.business.mine.follow.FollowActivity;
import com.taldevan.joybuy.modules.main.business.mine.setting.SettingActivity;
import com.taldevan.joybuy.modules.main.business.mine.works.WorksActivity;
import com.taldevan.joybuy.modules.main.business.profit.ProfitDetailsActivity;
import com.taldevan.joybuy.modules.main.presenter.MainPresenter;
import com.taldevan.joybuy.modules.main.ui.acitivity.FragActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.InviteActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.MyShopActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.PwdQQLoginActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.SplashActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.WechatBindActivity;
import com.taldevan.joybuy.modules.main.ui.view.CustomListView;
import com.taldevan.joybuy.modules.main.view.MainView;
import com.taldevan.joybuy.utii.DESUtil;
import com.taldevan.joybuy.utii.SpUtils;
import com.talromex.commonlibrary.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人
 */
public class DFragment extends MvpFragment2<MainPresenter> implements MainView, View.OnClickListener {

    /**
     * These fields are filled by DFragment_ViewBinding when onCreateView binds. They hold views
     * only until onDestroyView unbinds them.
     */
    @BindView(R.id.img_avatar)
    ImageView mImgAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_invite)
    TextView mTvInvite;
    @BindView(R.id.btn_copy)
    Button mBtnCopy;
    @BindView(R.id.btn_setting)
    Button mBtnSetting;
    @BindView(R.id.btn_help)
    Button mBtnHelp;

    /**
     * Each stats entry has a count text, a dot and a clickable row. Only the follow and fans dots,
     * mTvPoint2 and mTvPoint3, are switched in successGetUserInfo.
     */
    @BindView(R.id.tv_opus)
    TextView mTvOpus;
    @BindView(R.id.tv_point_1)
    TextView mTvPoint1;
    @BindView(R.id.rl_opus)
    RelativeLayout mRlOpus;

    @BindView(R.id.tv_follow)
    TextView mTvFollow;
    @BindView(R.id.tv_point_2)
    TextView mTvPoint2;
    @BindView(R.id.rl_follow)
    RelativeLayout mRlFollow;

    @BindView(R.id.tv_fans)
    TextView mTvFans;
    @BindView(R.id.tv_point_3)
    TextView mTvPoint3;
    @BindView(R.id.rl_fans)
    RelativeLayout mRlFans;

    @BindView(R.id.tv_favorite)
    TextView mTvFavorite;
    @BindView(R.id.tv_point_4)
    TextView mTvPoint4;
    @BindView(R.id.rl_favorite)
    RelativeLayout mRlFavorite;

    /**
     * Shows the withdrawable amount. Its click branches on freeWithDraw.
     */
    @BindView(R.id.getCash)
    TextView mGetCash;

    @BindView(R.id.tv_line_fen)
    TextView mTvLineFen;

    @BindView(R.id.tv_total_profit)
    TextView mTvTotalProfit;
    @BindView(R.id.rl_total_profit)
    RelativeLayout mRlTotalProfit;

    @BindView(R.id.tv_account_now)
    TextView mTvAccountNow;
    @BindView(R.id.rl_account_now)
    RelativeLayout mRlAccountNow;

    @BindView(R.id.tv_reward)
    TextView mTvReward;
    @BindView(R.id.rl_reward)
    RelativeLayout mRlReward;

    @BindView(R.id.tv_xile_coin)
    TextView mTvXileCoin;
    @BindView(R.id.rl_xile_coin)
    RelativeLayout mRlXileCoin;

    @BindView(R.id.lv_list_self)
    CustomListView mLvListSelf;

    /**
     * Holds the binding made in onCreateView, so onDestroyView can release the same views.
     */
    Unbinder unbinder;

    @BindView(R.id.content_layout)
    ScrollView mContentLayout;

    /**
     * Created in onViewCreated before initData, which hands it the menu items.
     */
    private ItemAdapter mItemAdapter;

    private UserInfo mUserInfo;
    /**
     * Stays null until successGetInviteCode runs. While it is null, the copy button does nothing.
     */
    private String mInvaiteCode;

    /**
     * This list outlives the view, so initData clears it before re-adding the menu items whenever
     * the view is recreated.
     */
    private List<ItemInfo> mItemInfos = new ArrayList<>();

    String vipUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here, on the root the base class returns, makes every @BindView field usable by
        // the time onViewCreated calls initData.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before initData calls setObjects on it. The list gets the adapter
        // only after it holds the items.
        mItemAdapter = new ItemAdapter(getContext());
        initData();
        mLvListSelf.setAdapter(mItemAdapter);
    }

    @Override
    protected int getResLayout() {
        return R.layout.fragment_d;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The profile is fetched again each time the fragment returns to the foreground, not only
        // on first creation.
        updateInfo();
    }

    public void updateInfo() {
        // A missing token falls back to the empty string, which is still sent. The two answers
        // arrive later in successGetUserInfo and successGetInviteCode, in no order this code
        // depends on.
        String token = (String) SpUtils.get(getContext(), SpConfig.SP_APPLICATION, "short_token", "");
        mPresenter.getUserInfo(token);
        mPresenter.getInviteCode(token);
    }

    private void initData() {
        // Every clickable view routes to onClick below, which dispatches on the view id.
        mImgAvatar.setOnClickListener(this);
        mBtnCopy.setOnClickListener(this);
        mBtnHelp.setOnClickListener(this);
        mBtnSetting.setOnClickListener(this);
        mRlOpus.setOnClickListener(this);
        mRlFollow.setOnClickListener(this);
        mRlFans.setOnClickListener(this);
        mRlFavorite.setOnClickListener(this);
        mRlTotalProfit.setOnClickListener(this);
        mRlAccountNow.setOnClickListener(this);
        mRlReward.setOnClickListener(this);
        mRlXileCoin.setOnClickListener(this);
        mGetCash.setOnClickListener(this);

        ItemInfo info1 = new ItemInfo("我的喜乐订单", getResources().getDrawable(R.drawable.icon_order));
        ItemInfo info2 = new ItemInfo("VIP会员", "目前仅限喜乐商品使用", getResources().getDrawable(R.drawable.icon_vip));
        ItemInfo info3 = new ItemInfo("填写邀请码", getResources().getDrawable(R.drawable.img_invite));
        ItemInfo info4 = new ItemInfo("微信绑定", getResources().getDrawable(R.drawable.img_bind));
        ItemInfo info5 = new ItemInfo("联系客服", getResources().getDrawable(R.drawable.img_call));
        ItemInfo info6 = new ItemInfo("我的店铺", getResources().getDrawable(R.drawable.my_shop));

        mItemInfos.clear();
        // info6 is added second, so the shown order is orders, shop, VIP, invite code, WeChat
        // binding, customer service. The positions below follow this order, not the variable
        // numbers.
        mItemInfos.add(info1);
        mItemInfos.add(info6);
        mItemInfos.add(info2);
        mItemInfos.add(info3);
        mItemInfos.add(info4);
        mItemInfos.add(info5);

        mItemAdapter.setObjects(mItemInfos);
        // position is the index into mItemInfos. For example, tapping the second row gives
        // position 1, which opens MyShopActivity. Reordering the add calls above requires
        // reordering these cases too.
        mLvListSelf.setOnItemClickListener((parent, itemView, position, id) -> {
            switch (position) {
                case 0: //我的喜乐订单
                    // 加一个token

                    String orderUrl = "https://mp.shop.example/miniprogram/index.jsp?#/orderList";

                    // The order and VIP pages open through loadUrlAddTokent with the activity
                    // passed in. The customer service and help pages use loadUrl with only the
                    // address.
                    AgentWebActivity.loadUrlAddTokent(orderUrl,getActivity());


                    break;
                case 1:

                    MyShopActivity.startActivity(getActivity());
                    break;

                case 2: // vip会员
                    // 加一个token

                    String vipUrl = "https://mp.shop.example/miniprogram/index.jsp?#/myCard";

                    AgentWebActivity.loadUrlAddTokent(vipUrl,getActivity());

                    break;
                case 3: //填写邀请码
                    ((FragActivity) getActivity()).startActivitySlide(InviteActivity.class);
                    break;
                case 4: //微信绑定
                    ((FragActivity) getActivity()).startActivitySlide(WechatBindActivity.class);
                    break;
                case 5: //联系客服
                    String kefuUrl = "http://mp.shop.example/appweb/index.html#/contactCustomerService";


                    AgentWebActivity.loadUrl(kefuUrl);
                    break;
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_avatar:
                ((FragActivity) getActivity()).startActivitySlide(SettingActivity.class);
                break;
            case R.id.btn_copy:
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Before an invite code has arrived, the tap copies nothing and shows no toast.
                if (mInvaiteCode == null) {
                    break;
                }
                cm.setText(mInvaiteCode);
                //实例化一个toast
                Toast toast = new Toast(getContext());
                // The inflated TextView becomes the whole toast view, so the text is set on it
                // directly. The toast is then shown centered for the long duration.
                TextView textView = (TextView) getLayoutInflater().inflate(R.layout.activity_toast_black, null, false);
                textView.setText("复制成功");
                toast.setView(textView);        //设置toast的view对象

                toast.setDuration(Toast.LENGTH_LONG);       //设置toast显示时间
                toast.setGravity(Gravity.CENTER, 0, 0);   //设置toast出现位置

                toast.show();
                break;
            case R.id.btn_setting:

                ((FragActivity) getActivity()).startActivitySlide(SettingActivity.class);
                break;
            case R.id.btn_help:
                String helpUrl = "http://mp.shop.example/appweb/index.html#/helpCenter";


                AgentWebActivity.loadUrl(helpUrl);
                break;
            case R.id.rl_opus:
                ((FragActivity) getActivity()).startActivitySlide(WorksActivity.class);
                break;
            case R.id.rl_follow:
                ((FragActivity) getActivity()).startActivitySlide(FollowActivity.class);
                break;
            case R.id.rl_fans:
                ((FragActivity) getActivity()).startActivitySlide(FansActivity.class);
                break;
            case R.id.rl_favorite:
                ((FragActivity) getActivity()).startActivitySlide(CollectionActivity.class);
                break;
            case R.id.rl_total_profit:
                // The four income rows all open ProfitDetailsActivity. They differ only in the key
                // that start passes along.
                start("profit_type");
                break;
            case R.id.rl_account_now:
                start("will_type");
                break;
            case R.id.rl_reward:
                start("reward_type");
                break;
            case R.id.rl_xile_coin:
                start("money_type");
                break;

            case R.id.getCash:

                // 跳转返现页面
                if (freeWithDraw < 0) {
                    Intent intent = new Intent(getContext(), BackMoneyActivity.class);
                    intent.putExtra("key_back_money", freeWithDraw);
                    startActivity(intent);

                }
                // 跳转钱包提现界面
                else {


                    String cashUrl = "http://mp.shop.example/appweb/index.html#/myPurseWithdraw";


                    AgentWebActivity.loadUrl(cashUrl);


                }
                break;
        }
    }

    private void start(String key) {
        // ProfitDetailsActivity receives the key under intent_act_key. For example, the reward row
        // passes reward_type.
        Intent intent = new Intent(getActivity(), ProfitDetailsActivity.class);
        intent.putExtra("intent_act_key", key);
        startActivity(intent);
    }

    @Override
    protected MainPresenter createPresenter() {
        // The presenter gets this fragment as its MainView, so every answer returns through the
        // callbacks below.
        return new MainPresenter(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind() throws if the binding was already cleared. Each onCreateView makes a new
        // binding, so this must run exactly once per created view.
        unbinder.unbind();
    }

    @Override
    public void onError(String errorMsg) {

    }

    @Override
    public void onErrorCode(BaseModel model) {

    }

    @Override
    public void onProgress(long totalSize, long current) {

    }

    /**
     * Cached from the last user info and read by the getCash click; 0.00 until then.
     */
    private double freeWithDraw = 0.00;

    @Override
    public void successGetUserInfo(UserInfo info) {
        mUserInfo = info;
        // The avatar and nickname are stored only when TextUtils.isEmpty reports a value. An empty
        // value from the server therefore never overwrites one already stored.
        if (!TextUtils.isEmpty(mUserInfo.getData().getAvatar())) {
            SpUtils.put(ChainApp.getInstance(), SpConfig.SP_APPLICATION, "user_avatar", info.getData().getAvatar());
        }
        if (!TextUtils.isEmpty(mUserInfo.getData().getNickname())) {
            SpUtils.put(ChainApp.getInstance(), SpConfig.SP_APPLICATION, "user_nickname", info.getData().getNickname());
        }
        // Glide loads the avatar address, crops it to a circle and puts it into mImgAvatar. The
        // counts are shown through String.valueOf.
        Glide.with(getContext()).asDrawable().load(info.getData().getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImgAvatar);
        mTvName.setText(info.getData().getNickname());
        mTvOpus.setText(String.valueOf(info.getData().getTopicNum()));
        mTvFollow.setText(String.valueOf(info.getData().getFollowNum()));
        mTvFans.setText(String.valueOf(info.getData().getFansNum()));
        mTvFavorite.setText(String.valueOf(info.getData().getCollectionNum()));

        // Worked example: a free withdraw of 12.5 makes the label end in 12.5元, and that same 12.5
        // later sends the getCash click to the wallet page.
        freeWithDraw = info.getData().getFreeWithdraw();
        mGetCash.setText("可提现" + freeWithDraw + "元");

        mTvTotalProfit.setText("¥ " + (info.getData().getCumulativeIncome()));
        mTvAccountNow.setText(String.valueOf(info.getData().getPreIncome()));
        mTvReward.setText(String.valueOf(info.getData().getActivityAmount()));
        mTvXileCoin.setText(String.valueOf(info.getData().getXileCoin()));



        // A dot shows only when its new count is above zero. For example, a followNew of 3 makes
        // mTvPoint2 visible, while 0 hides it with GONE so it takes no space.
        mTvPoint2.setVisibility(info.getData().getFollowNew() > 0 ? View.VISIBLE : View.GONE);
        mTvPoint3.setVisibility(info.getData().getFansNew() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void successGetInviteCode(String invite) {
        // Cached so the copy button can put this code on the clipboard.
        mInvaiteCode = invite;
        mTvInvite.setText("邀请码: " + invite);
    }

    @Override
    public void toUpdateToken() {
        // Both stored tokens are read, defaulting to empty, and each is encrypted with DESUtil
        // before the renewal request is sent.
        String longToken = (String) SpUtils.get(getActivity(), SpConfig.SP_APPLICATION, "long_token", "");
        String shortToken = (String) SpUtils.get(getActivity(), SpConfig.SP_APPLICATION, "short_token", "");
        mPresenter.getToken(DESUtil.encrypt(longToken), DESUtil.encrypt(shortToken));
    }

    @Override
    public void onGetTokenInfoSuccess(ResultInfo info) {
        // saveToken runs before updateInfo, and updateInfo re-reads short_token. The retried
        // requests therefore run only after the save.
        SplashActivity.saveToken(info);
        updateInfo();
    }

    @Override
    public void onFailureGetToken(String message) {
        // The stored token is cleared first. startActivityClearTask then opens PwdQQLoginActivity.
        SplashActivity.clearToken();
        ((FragActivity) getActivity()).startActivityClearTask(PwdQQLoginActivity.class);
    }

    /**
     * The remaining MainView callbacks are no-ops in this fragment.
     */
    @Override
    public void successGetBindWechat(WechatInfo info) {

    }

    @Override
    public void failureGetBindWechat(WechatInfo info) {

    }

    @Override
    public void successToBindWechat(WechatInfo info) {

    }

    @Override
    public void failureToBindWechat(WechatInfo info) {

    }

    @Override
    public void failureGetRebateInfo(RebateInfo info) {

    }

    @Override
    public void successGetRebateInfo(RebateInfo info) {

    }

    @Override
    public void successGetInvite(InviteInfo info) {

    }

    @Override
    public void failureGetInvite() {

    }

    @Override
    public void successInvite(String info) {

    }

    @Override
    public void successGetUpdate(UpdateInfo info) {

    }

    @Override
    public void successGetTask(TaskInfo info) {

    }

    @Override
    public void successPost() {

    }

    @Override
    public void failurePost() {

    }

    @Override
    public void successUpdatePattern(PatternInfo info) {

    }

    @Override
    protected void initView() {

    }

    @Override
    public void successUploadImage(ImageInfo imageInfo) {

    }

    @Override
    public void successToGetGoodsAction(GoodsActionInfo info) {

    }

    @Override
    protected ViewGroup getRootLayout() {
        return null;
    }
}
