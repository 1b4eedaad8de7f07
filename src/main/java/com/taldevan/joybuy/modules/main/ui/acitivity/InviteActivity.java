/*
 * Screen where the user binds an inviter by entering an invite code. On start it reads the saved
 * short_token and asks the presenter for the current invite state. The presenter's callbacks then
 * switch between two panels: an entry panel with the code field, and a bound panel that shows the
 * inviter's name. The same button either submits the code or closes the screen, depending on its
 * current label. Of the MainView callbacks, only the error, invite-lookup and invite-submit
 * results change this screen.
 */
package com.taldevan.joybuy.modules.main.ui.acitivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.BaseModel;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.base.other.MvpActivity;
import com.taldevan.joybuy.modules.main.bean.GoodsActionInfo;
import com.taldevan.joybuy.modules.main.bean.ImageInfo;
import com.taldevan.joybuy.modules.main.bean.InviteInfo;
import com.taldevan.joybuy.modules.main.bean.PatternInfo;
import com.taldevan.joybuy.modules.main.bean.RebateInfo;
import com.taldevan.joybuy.modules.main.bean.ResultInfo;
import com.taldevan.joybuy.modules.main.bean.TaskInfo;
import com.taldevan.joybuy.modules.main.bean.UpdateInfo;
import com.taldevan.joybuy.modules.main.bean.UserInfo;
import com.taldevan.joybuy.modules.main.bean.WechatInfo;
import com.taldevan.joybuy.modules.main.presenter.MainPresenter;
import com.taldevan.joybuy.modules.main.ui.view.EasyToast;
import com.taldevan.joybuy.modules.main.view.MainView;
import com.taldevan.joybuy.utii.SpUtils;

public class InviteActivity extends MvpActivity<MainPresenter> implements MainView {
    /**
     * These view fields are filled in by InviteActivity_ViewBinding, so each name here must match
     * the field named in that class.
     */
    EditText mEdtInviteCode;
    TextView mBtnConfirm;
    LinearLayout mLlNoBind;
    LinearLayout mLlBinded;
    TextView mTvInviter;

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_invite);
        setStatusBarImmerse();
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // 初始化Toolbar
        initToolbar();
        // The activity itself is the click handler, so clicks arrive in onClick below.
        mBtnConfirm.setOnClickListener(this);
        // The token is read with an empty-string default, so a missing preference still produces a
        // request, just with an empty token.
        String shortToken = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", "");
        // The answer comes back through successGetInvite or failureGetInvite, which decide which
        // panel is shown.
        mPresenter.getInvite(shortToken);
    }

    private void initToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//需要调用在setSupportActionBar后面
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setStatusBarTitleVisable(true);
        setStatusBarTitle("填写邀请码");
        setStatusBarTitleColor(getResources().getColor(R.color.color_343434));
        setStatusBarTitleSize(getResources().getDimension(R.dimen.sp_7));
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationIcon(getResources().getDrawable(R.drawable.img_back));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_confirm:
                // The button's text acts as the state flag. It reads 确定 while no inviter is bound,
                // meaning submit, and it is changed to 关闭 once binding succeeds, meaning close.
                if ("确定".equals(mBtnConfirm.getText().toString().trim())) {
                    // A blank or whitespace-only code shows a toast and leaves the switch without
                    // contacting the presenter.
                    if (TextUtils.isEmpty(mEdtInviteCode.getText().toString().trim())) {
                        EasyToast.init(this);
                        EasyToast.setText("请先填写邀请码!");
                        EasyToast.setDurationTime(0);
                        EasyToast.setGravityLocation(Gravity.BOTTOM, 0, 300).showToast();
                        break;
                    }
                    // The token is read again at submit time rather than cached from processLogic,
                    // so the latest saved value is used.
                    String shortToken = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", "");
                    // A successful submission is reported through successInvite with the inviter's
                    // name.
                    mPresenter.toInvite(shortToken, mEdtInviteCode.getText().toString().trim());

                } else {
                    // Reached whenever the label is anything other than 确定, which after a
                    // successful bind is 关闭, so the button just closes the screen.
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The callbacks from here up to successPost have empty bodies, so those presenter results have
     * no effect on this screen.
     */
    @Override
    public void toUpdateToken() {

    }

    @Override
    public void failurePost() {

    }

    @Override
    public void onErrorCode(BaseModel model) {

    }

    @Override
    public void onProgress(long current, long total) {

    }

    @Override
    public void successGetUserInfo(UserInfo userInfo) {

    }

    @Override
    public void successGetInvite(InviteInfo infoBean) {
        mLlBinded.setVisibility(View.VISIBLE);
        mLlNoBind.setVisibility(View.GONE);
        setStatusBarTitle("已绑定邀请人");
        // Assumes the response carries a non-null data object; the name comes from its
        // beinvitedName field.
        mTvInviter.setText(infoBean.getData().getBeinvitedName());
        // Relabelling the button makes the next click take the finish branch in onClick.
        mBtnConfirm.setText("关闭");
    }

    @Override
    public void failureGetInvite() {
        mLlBinded.setVisibility(View.GONE);
        mLlNoBind.setVisibility(View.VISIBLE);
        setStatusBarTitle("填写邀请码");
    }

    @Override
    public void successToGetGoodsAction(GoodsActionInfo infoBean) {

    }

    @Override
    public void successUpdatePattern(PatternInfo infoBean) {

    }

    @Override
    public void successGetUpdate(UpdateInfo updateInfo) {

    }

    @Override
    public void successGetInviteCode(String result) {

    }

    @Override
    public void successToBindWechat(WechatInfo wechatInfo) {

    }

    @Override
    public void failureToBindWechat(WechatInfo wechatInfo) {

    }

    @Override
    public void successGetBindWechat(WechatInfo wechatInfo) {

    }

    @Override
    public void failureGetBindWechat(WechatInfo wechatInfo) {

    }

    @Override
    public void onFailureGetToken(String msg) {

    }

    @Override
    public void onGetTokenInfoSuccess(ResultInfo resultInfo) {

    }

    @Override
    public void successGetTask(TaskInfo taskInfo) {

    }

    @Override
    public void successPost() {

    }

    @Override
    public void successUploadImage(ImageInfo imageInfo) {

    }

    @Override
    public void successGetRebateInfo(RebateInfo rebateInfo) {

    }

    @Override
    public void failureGetRebateInfo(RebateInfo rebateInfo) {

    }

    @Override
    public void successInvite(String inviterName) {
        mLlBinded.setVisibility(View.VISIBLE);
        mLlNoBind.setVisibility(View.GONE);
        setStatusBarTitle("已绑定邀请人");
        mTvInviter.setText(inviterName);
        mBtnConfirm.setText("关闭");
    }
}
