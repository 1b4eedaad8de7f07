/*
 * Shows today's coin count and total income, with three explanation texts where parts of the first
 * and third are coloured red. initView sets a see-through status bar with dark icons, binds the
 * views and styles the texts. processLogic asks ReadProfitPresenter for user info using the stored
 * short token. The result arrives in successGetUserInfo, which fills the two numbers. Clicks can
 * close the page, open TaskActivity, or return to FragActivity on tab 4.
 */
package com.taldevan.joybuy.modules.main.ui.acitivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.BaseModel;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.base.other.MvpActivity;
import com.taldevan.joybuy.modules.main.bean.RebateInfo;
import com.taldevan.joybuy.modules.main.bean.ResultInfo;
import com.taldevan.joybuy.modules.main.bean.UserInfo;
import com.taldevan.joybuy.modules.main.presenter.ReadProfitPresenter;
import com.taldevan.joybuy.modules.main.view.ReadProfitView;
import com.taldevan.joybuy.utii.RomUtils;
import com.taldevan.joybuy.utii.SpUtils;
import com.taldevan.joybuy.utii.StatusUtil;

/*
利润描述页面（今日获利 累计获利）
* */
public class ReadProfitActivity extends MvpActivity<ReadProfitPresenter> implements ReadProfitView {
    /**
     * Holds the most recent user info from the presenter; it is only set in successGetUserInfo.
     */
    private UserInfo mUserInfo;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.rl_left)
    RelativeLayout rl_left;
    @BindView(R.id.rl_right)
    RelativeLayout rl_right;
    @BindView(R.id.tv_dayliy_profit)
    TextView tv_dayliy_profit;
    @BindView(R.id.tv_my_profit)
    TextView tv_my_profit;
    @BindView(R.id.iv_go_mission_center)
    ImageView iv_go_mission_center;
    @BindView(R.id.tv_content_1)
    TextView tv_content_1;
    @BindView(R.id.tv_content_2)
    TextView tv_content_2;
    @BindView(R.id.tv_content_3)
    TextView tv_content_3;


    @Override
    protected ReadProfitPresenter createPresenter() {
        return new ReadProfitPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_profit_read);
        // On API 21 and above the layout extends under a transparent status bar, so the page
        // content shows behind it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                   /*
                 * 将顶部的状态栏侵入到Activity布局里面 （效果就是：整个布局全屏，状态栏覆盖在布局上面）
                 */

            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);

        }

        // Dark status-bar icons go through the MIUI helper on MIUI 7+, then the Flyme helper on
        // Flyme 4+, and otherwise the standard Android path.
        if (RomUtils.isMiUIV7OrAbove()) {
            StatusUtil.MIUISetStatusBarLightMode(this, true);

        } else if (RomUtils.isFlymeV4OrAbove()) {
            StatusUtil.setFlymeLightStatusBar(this, true);

        } else {
            StatusUtil.setAndroidNativeLightStatusBar(this, true);
        }



        // Must follow setContentView so the views exist, and must run before the text views are
        // used just below.
        ButterKnife.bind(this);
        SpannableString ss1 = new SpannableString(getResources().getString(R.string.fanli_content_one));
        SpannableString ss2 = new SpannableString( getResources().getString(R.string.fanli_content_two));
        SpannableString ss3 = new SpannableString(getResources().getString(R.string.fanli_content_three));

        // setSpan's end is exclusive, so characters 15 to 18 of the first string turn red. If the
        // string resource were shorter than 19 characters, the call would throw
        // IndexOutOfBoundsException. The second text gets no span.
        ss1.setSpan(new ForegroundColorSpan(Color.parseColor("#ff314a")), 15, 19, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        //改变content_3颜色

        ss3.setSpan(new ForegroundColorSpan(Color.parseColor("#ff314a")), 9, 13, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Colours characters 30 and 31. Like the span above, it depends on the length of the
        // string resource.
        ss3.setSpan(new ForegroundColorSpan(Color.parseColor("#ff314a")), 30, 32, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tv_content_1.setText(ss1);
        tv_content_2.setText(ss2);
        tv_content_3.setText(ss3);


    }

    @Override
    protected void setListener() {
        rl_back.setOnClickListener(this);
        rl_left.setOnClickListener(this);
        rl_right.setOnClickListener(this);
        iv_go_mission_center.setOnClickListener(this);

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // An empty string is sent when no short_token has been stored.
        String token = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", "");
        mPresenter.getUserInfo(token);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_go_mission_center:
                //跳转任务中心
                Intent intent_task = new Intent(ReadProfitActivity.this, TaskActivity.class);
                startActivity(intent_task);
                break;
            case R.id.rl_left:
                    //会话
                Intent intent_home = new Intent(this, FragActivity.class);
                // Opens FragActivity asking for tab 4, and clears any activities above an existing
                // FragActivity in the task.
                intent_home.putExtra("changeTab", 4);
                intent_home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent_home);
                break;
            // The right-hand area has no action.
            case R.id.rl_right:
                break;
        }

    }




    @Override
    public void successGetUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
        // The coin count is a long and prints as an integer, while income is a double and prints
        // with a decimal point. For example, 3.0 shows as "3.0" and 12.5 as "12.5".
        long dayly_profit = mUserInfo.getData().getTodayXileCoin();
        double my_profit = mUserInfo.getData().getCumulativeIncome();
        //今日获利
        tv_dayliy_profit.setText(String.valueOf(dayly_profit));
        //我的收益
        tv_my_profit.setText(String.valueOf(my_profit));
    }



    @Override
    public void onFailureGetToken(String msg) {

    }

    @Override
    public void onError(String info) {

    }

    @Override
    public void toUpdateToken() {

    }

    @Override
    public void onErrorCode(BaseModel model) {

    }

    @Override
    public void onGetTokenInfoSuccess(ResultInfo resultInfo) {

    }

    @Override
    public void onProgress(long total, long progress) {

    }

    @Override
    public void successGetRebateInfo(RebateInfo info) {

    }

    @Override
    public void failureGetRebateInfo(RebateInfo rebateInfo) {

    }
}
