/*
 * Shows whether the current user has a WeChat account bound, and lets them bind one or switch it
 * using a code. On start it reads the stored short token and asks the presenter for the current
 * binding. The presenter answers through successGetBindWechat or failureGetBindWechat, which
 * switch between the "bound" panel and the code-entry panel. Submitting a code calls toBindWechat,
 * and its success or failure callback shows the result panel. The isBinded flag decides whether
 * titles and labels read as a first bind or as a switch. The other MainView callbacks have empty
 * bodies.
 */
package com.taldevan.joybuy.modules.main.ui.acitivity;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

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
import com.taldevan.joybuy.modules.main.ui.view.RoundBackGroundColorSpan;
import com.taldevan.joybuy.modules.main.view.MainView;
import com.taldevan.joybuy.utii.SpUtils;

/******
 * 绑定微信界面
 ******/

public class WechatBindActivity extends MvpActivity<MainPresenter> implements MainView {
	@BindView(R.id.tv_desc_1)
	TextView    mTvDesc1;
	@BindView(R.id.tv_desc_2)
	TextView    mTvDesc2;
	@BindView(R.id.edt_invite_code)
	EditText mEdtInviteCode;
	@BindView(R.id.btn_change)
	TextView    mBtnChange;
	@BindView(R.id.ll_no_bind)
	LinearLayout mLlNoBind;
	@BindView(R.id.tv_binder)
	TextView    mTvBinder;
	@BindView(R.id.btn_change_bind)
	TextView    mBtnChangeBind;
	@BindView(R.id.ll_binded)
	LinearLayout mLlBinded;
	@BindView(R.id.img_bind_status)
	ImageView   mImgBindStatus;
	@BindView(R.id.tv_bind_status)
	TextView    mTvBindStatus;
	@BindView(R.id.btn_complete)
	TextView    mBtnComplete;
	@BindView(R.id.rl_bind_status)
	RelativeLayout mRlBindStatus;

	/**
	 * Starts false and is set true only in successGetBindWechat; nothing here sets it back. The
	 * result callbacks and the complete button read it to choose between bind wording and switch
	 * wording.
	 */
	private boolean isBinded = false;

	@Override protected MainPresenter createPresenter() {
		return new MainPresenter(this);
	}

	@Override protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_wechat_bind);
		setStatusBarImmerse();
	}

	@Override protected void setListener() {
		mBtnChange.setOnClickListener(this);
		mBtnChangeBind.setOnClickListener(this);
		mBtnComplete.setOnClickListener(this);
	}

	/**
	 * Runs after the views are bound, so the toolbar and panels exist before the presenter can
	 * call back.
	 */
	@Override protected void processLogic(Bundle savedInstanceState) {
		//初始化toolbar
		initToolbar();

		// The default "" means a missing token is still sent to the presenter, as an empty string.
		String token = (String) SpUtils.get(WechatBindActivity.this, SpConfig.SP_APPLICATION, "short_token", "");
		mPresenter.getBindWechat(token);

	}

	/**
	 * 初始化toolbar
	 */
	private void initToolbar() {
		// Must come before getSupportActionBar(), which returns null until a toolbar is installed.
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		setStatusBarTitleVisable(true);
		setStatusBarTitle("微信绑定");
		setStatusBarTitleColor(getResources().getColor(R.color.color_343434));
		setStatusBarTitleSize(getResources().getDimension(R.dimen.sp_7));
		mToolbar.setBackgroundColor(getResources().getColor(R.color.color_f2f2f2));
		mToolbar.setNavigationIcon(getResources().getDrawable(R.drawable.img_back));
	}

	/**
	 * The token is read again on every click, so a token saved after start-up is still used.
	 */
	@Override public void onClick(View v) {
		super.onClick(v);
		String token = (String) SpUtils.get(WechatBindActivity.this, SpConfig.SP_APPLICATION, "short_token", "");   // sp中获取到的token

		switch (v.getId()) {
			case R.id.btn_change_bind:
				// Reuses the failure callback only to show the code-entry panel; passing null
				// works because that method never reads its argument.
				failureGetBindWechat(null);
				setStatusBarTitle("切换微信绑定");
				mBtnChange.setText("切换");
				break;
			case R.id.btn_change:
				// An empty or all-whitespace code shows a toast and returns without calling the
				// presenter.
				if (TextUtils.isEmpty(mEdtInviteCode.getText().toString().trim())) {
					EasyToast.init(this);
					EasyToast.setText("请输入正确的验证码");
					EasyToast.setDurationTime(0);
					EasyToast.setGravityLocation(Gravity.BOTTOM, 0, 300).showToast();
					return;
				}
				mPresenter.toBindWechat(token, mEdtInviteCode.getText().toString().trim());
				break;
			case R.id.btn_complete:
				failureGetBindWechat(null);
				// Chooses wording from the label that the last result callback set. Example: an
				// already bound user whose switch failed sees "返回，重新绑定", but isBinded is true, so
				// the first branch runs and the switch wording is kept.
				if ("完成".equals(mBtnComplete.getText().toString()) || isBinded) {
					setStatusBarTitle("切换微信绑定");
					mBtnChange.setText("切换");
				} else if ("返回，重新绑定".equals(mBtnComplete.getText().toString()) && !isBinded) {
					setStatusBarTitle("微信绑定");
					mBtnChange.setText("绑定");
				}
				break;
			default:
		}
	}

	/**
	 * isBinded is set first, so the flag is still true if a later step throws, for example when
	 * getData() returns null. The catch then leaves the panels only partly updated.
	 */
	@Override public void successGetBindWechat(WechatInfo wechatInfo) {
		try {
			isBinded = true;
			setStatusBarTitle("微信绑定");
			mLlBinded.setVisibility(View.VISIBLE);
			mLlNoBind.setVisibility(View.GONE);
			mRlBindStatus.setVisibility(View.GONE);
			mTvBinder.setText(wechatInfo.getData().getWxNumber());
			mBtnChangeBind.setText("更换绑定");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Also called from onClick with null, so the argument must stay unused.
	 */
	@Override public void failureGetBindWechat(WechatInfo wechatInfo) {
		try {
			setStatusBarTitle("微信绑定");
			mLlBinded.setVisibility(View.GONE);
			mLlNoBind.setVisibility(View.VISIBLE);
			mRlBindStatus.setVisibility(View.GONE);
			// 为特定文字添加特殊样式
			SpannableString spannableString = new SpannableString(getResources().getString(R.string.tv_bind_desc_1));
			ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#E84255"));        //前景色
			StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);                                                 //Style
			// The span offsets 4 to 12 count characters in the string resource, so editing that
			// text shifts what gets styled. Offsets past the string's end make setSpan throw, the
			// catch swallows it, and mTvDesc1 keeps its old text.
			spannableString.setSpan(foregroundColorSpan, 4, 12, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			spannableString.setSpan(styleSpan, 4, 12, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			mTvDesc1.setText(spannableString);

			SpannableString spannableString2 = new SpannableString(getResources().getString(R.string.tv_bind_desc_2));
			RoundBackGroundColorSpan roundBackGroundColorSpan =
				new RoundBackGroundColorSpan(Color.parseColor("#ef4454"), Color.parseColor("#FFFFFF"), 10, getResources().getDimension(R.dimen.sp_14));
			// The rounded background and the click span below cover the same offsets, 28 to 30, so
			// the highlighted characters are the ones that can be tapped.
			spannableString2.setSpan(roundBackGroundColorSpan, 28, 30, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			// 特定文字添加点击事件
			ClickableSpan clickableSpan = new ClickableSpan() {
				@Override public void onClick(View widget) {
					// Copies a fixed account string to the clipboard, whatever the visible text
					// says.
					ClipboardManager copy = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					copy.setText("service_account_01");
					EasyToast.init(WechatBindActivity.this);
					EasyToast.setText("复制成功");
					EasyToast.setDurationTime(0);
					EasyToast.setGravityLocation(Gravity.BOTTOM, 0, 300).showToast();
				}
			};
			spannableString2.setSpan(clickableSpan, 28, 30, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			mTvDesc2.setText(spannableString2);
			// Without LinkMovementMethod, the ClickableSpan gets no tap events.
			mTvDesc2.setMovementMethod(LinkMovementMethod.getInstance());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * isBinded still holds the state from before this request, so a first bind shows "绑定成功" and a
	 * change shows "切换成功". The flag is not updated here.
	 */
	@Override public void successToBindWechat(WechatInfo wechatInfo) {
		mLlBinded.setVisibility(View.GONE);
		mLlNoBind.setVisibility(View.GONE);
		mRlBindStatus.setVisibility(View.VISIBLE);
		mImgBindStatus.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.img_bind_success, null));
		if (!isBinded) {
			setStatusBarTitle("绑定成功");
			mTvBindStatus.setText("绑定成功");
		} else {
			setStatusBarTitle("切换成功");
			mTvBindStatus.setText("切换成功");
		}
		// onClick compares this exact label, so both strings must stay the same.
		mBtnComplete.setText("完成");
	}

	@Override public void failureToBindWechat(WechatInfo wechatInfo) {
		mLlBinded.setVisibility(View.GONE);
		mLlNoBind.setVisibility(View.GONE);
		mRlBindStatus.setVisibility(View.VISIBLE);
		mImgBindStatus.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.img_bind_failure, null));
		if (!isBinded) {
			setStatusBarTitle("绑定失败");
			mTvBindStatus.setText("绑定失败");
		} else {
			setStatusBarTitle("切换失败");
			mTvBindStatus.setText("切换失败");
		}
		// This label is the one the "bind again" branch in onClick matches; changing it here alone
		// would break that branch.
		mBtnComplete.setText("返回，重新绑定");
	}

	@Override public void successPost() {

	}

	@Override public void failurePost() {

	}

	/**
	 * Shows the presenter's error message at the bottom of the screen.
	 */
	@Override public void onError(String message) {
		EasyToast.init(this);
		EasyToast.setText(message);
		EasyToast.setDurationTime(0);
		EasyToast.setGravityLocation(Gravity.BOTTOM, 0, 300).showToast();
	}

	@Override public void onProgress(long total, long progress) {

	}

	@Override public void onErrorCode(BaseModel model) {

	}

	@Override public void successGetUserInfo(UserInfo userInfo) {

	}

	@Override public void successGetRebateInfo(RebateInfo rebateInfo) {

	}

	@Override public void failureGetRebateInfo(RebateInfo rebateInfo) {

	}

	@Override public void successInvite(String s) {

	}

	@Override public void successGetInvite(InviteInfo inviteInfo) {

	}

	@Override public void failureGetInvite() {

	}

	@Override public void successGetUpdate(UpdateInfo updateInfo) {

	}

	@Override public void successGetTask(TaskInfo taskInfo) {

	}

	@Override public void successUploadImage(ImageInfo imageInfo) {

	}

	@Override public void successToGetGoodsAction(GoodsActionInfo goodsActionInfo) {

	}

	@Override public void successUpdatePattern(PatternInfo patternInfo) {

	}

	@Override public void successGetInviteCode(String s) {

	}

	@Override public void onGetTokenInfoSuccess(ResultInfo resultInfo) {

	}

	@Override public void onFailureGetToken(String s) {

	}

	@Override public void toUpdateToken() {

	}
}
