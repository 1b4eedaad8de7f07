/*
 * Shows a contact's profile and purchase statistics. initView reads the wxid and robotId extras,
 * moves the title bar below the status bar, and asks the ChatPresenter for the contact's data
 * while a loading dialog is shown. The presenter answers through the DetailsView callbacks:
 * showDetailsData fills the text views and the avatar image, showDetailsError does not, and both
 * close the dialog. FriendDetailsActivity_ViewBinding fills the view fields and sends back icon
 * clicks to onViewClicked.
 */
package com.taldevan.joybuy.modules.main.business.chat.frienddetails;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.imui.view.RoundImageView;

import com.bumptech.glide.Glide;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.base.other.MvpActivity;
import com.taldevan.joybuy.modules.main.bean.FriendBean;
import com.taldevan.joybuy.modules.main.business.chat.ChatContact;
import com.taldevan.joybuy.modules.main.business.chat.ChatPresenter;
import com.taldevan.joybuy.utii.SpUtils;
import com.talromex.commonlibrary.utils.SystemUtils;

import java.util.HashMap;

public class FriendDetailsActivity extends MvpActivity<ChatPresenter> implements ChatContact.DetailsView {


    /**
     * Filled by FriendDetailsActivity_ViewBinding from the activity layout and set to null again
     * by its unbind, so these must not be used before binding or after it is cleared.
     */
    ImageView ivBackIcon;
    RelativeLayout rlTitle;
    RoundImageView ivHead;
    TextView tvWxName;
    TextView tvWxNum;
    TextView tvFlag;
    TextView tvPayNum;
    TextView tvShareNum;
    TextView tvBackMoney;
    TextView tvCurrentQMoney;
    TextView tvLineName;
    TextView tvChannel;
    TextView tvNotes;
    TextView tvTime;
    TextView tvSex;
    TextView tvAge;
    TextView tvLocation;
    TextView tvBirthdays;
    TextView tvIncome;
    TextView tvOccupation;
    TextView tvHobbies;
    TextView tvFamily;
    TextView tvOther;

    /**
     * Contact id and robot id from the launching intent; either is null when its extra is missing,
     * and is then put into the request as it is.
     */
    private String wxid;
    private String robotId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_friend_details);
        wxid = getIntent().getStringExtra("wxid");
        robotId = getIntent().getStringExtra("robotId");
        setStatusBarImmerse();
        requestData();
        // rlTitle must already be bound at this point, because its current layout params are read.
        setTitleRelativeLayoutHeight(rlTitle);
    }

    /**
     * Only width and height carry over into the new LinearLayout.LayoutParams. Any other margins
     * become 0, and the top margin becomes the status bar height, which keeps the title clear of
     * the immersive status bar set in initView. The view's parent must accept LinearLayout params.
     */
    public void setTitleRelativeLayoutHeight(View view) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                view.getLayoutParams());
        params.setMargins(0, SystemUtils.getStatusHeight(getApplicationContext()), 0, 0);
        view.setLayoutParams(params);
    }

    /**
     * Builds the request form: the stored short token (an empty string if none is saved), the two
     * ids from the intent, type "0" and fromType "1". The loading dialog shown here stays up until
     * one of the two DetailsView callbacks closes it.
     */
    private void requestData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "short_token", ""));
        params.put("wxid", wxid);
        params.put("robotId", robotId);
        params.put("type", "0");
        params.put("fromType", String.valueOf(1));
        setDialogShowOrCancel(true, "");

        mPresenter.requestFirendData(params, this, TAG);

    }

    @Override
    protected ChatPresenter createPresenter() {
        return new ChatPresenter(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }


    /**
     * A nullable field overwrites its text view only when it is present, so a missing value leaves
     * the view's current text in place.
     */
    @Override
    public void showDetailsData(FriendBean contactData) {
        setDialogShowOrCancel(false, "");

        if (contactData.getWxAvatar() != null) {
            Glide.with(getApplicationContext()).asDrawable()
                    .load(contactData.getWxAvatar())
                    .into(ivHead);
        }

        if (contactData.getWxName() != null) {
            tvWxName.setText(contactData.getWxName());
        }

        if (contactData.getWxid() != null) {
            tvWxNum.setText(contactData.getWxid());
        }

        if (contactData.getLabels() != null) {
            tvFlag.setText(contactData.getLabels());
        }

        if (contactData.getGoodsBuyStatistics() != null) {
            FriendBean.GoodsBuyStatisticsBean goodsBuyStatistics = contactData.getGoodsBuyStatistics();
            // Joins the five counts with labels for total, today, last three, seven and thirty
            // days; counts 12, 1, 3, 5 and 10 give "共计12次 今日1次 近三日3次 近七日5次 近三十日10次".
            String ss = "共计" + goodsBuyStatistics.getAllCount() +
                    "次 今日" + goodsBuyStatistics.getDailyCount() +
                    "次 近三日" + goodsBuyStatistics.getThreeDaysCount() +
                    "次 近七日" + goodsBuyStatistics.getWeekCount() +
                    "次 近三十日" + goodsBuyStatistics.getMonthCount() +
                    "次";
            tvPayNum.setText(ss);
        }

        // Same five-count text, built from the share link statistics.
        if (contactData.getGoodsTransferLinkStatistics() != null) {
            FriendBean.GoodsTransferLinkStatisticsBean goodsTransferLinkStatistics = contactData.getGoodsTransferLinkStatistics();
            String ss2 = "共计" + goodsTransferLinkStatistics.getAllCount() +
                    "次 今日" + goodsTransferLinkStatistics.getDailyCount() +
                    "次 近三日" + goodsTransferLinkStatistics.getThreeDaysCount() +
                    "次 近七日" + goodsTransferLinkStatistics.getWeekCount() +
                    "次 近三十日" + goodsTransferLinkStatistics.getMonthCount() +
                    "次";
            tvShareNum.setText(ss2);
        }

        if (contactData.getCashbackMoney() != null) {
            // The cashback amount gets the yuan suffix, so "3.5" becomes "3.5元"; the debt below is
            // shown without a suffix.
            tvBackMoney.setText(contactData.getCashbackMoney() + "元");
        }

        if (contactData.getDebtMoney() != null) {
            tvCurrentQMoney.setText(contactData.getDebtMoney());
        }

        if (contactData.getParentNickname() != null) {
            tvLineName.setText(contactData.getParentNickname());
        }

        if (contactData.getAddFriendWay() != null) {
            tvChannel.setText(contactData.getAddFriendWay());
        }

        if (contactData.getRemindTime() != null) {
            tvTime.setText(contactData.getRemindTime());
        }

        // Only sex code 2 shows female; every other value shows male.
        if (contactData.getSex() == 2) {
            tvSex.setText("女");
        } else {
            tvSex.setText("男");
        }

        // Age and revenue are written without a null check and turned into text by concatenating
        // an empty string.
        tvAge.setText(contactData.getAge() + "");

        if (contactData.getLocation() != null) {
            tvLocation.setText(contactData.getLocation());
        }

        if (contactData.getBirthday() != null) {
            tvBirthdays.setText(contactData.getBirthday());
        }

        tvIncome.setText(contactData.getRevenue() + "");

        if (contactData.getJob() != null) {
            tvOccupation.setText(contactData.getJob());
        }

        if (contactData.getHobby() != null) {
            tvHobbies.setText(contactData.getHobby());
        }

        if (contactData.getFamily() != null) {
            tvFamily.setText(contactData.getFamily());
        }
    }

    @Override
    public void showDetailsError() {
        setDialogShowOrCancel(false, "");
    }

    /**
     * The view binding attaches this to the back icon; it closes the screen.
     */
    public void onViewClicked() {
        finish();
    }
}
