/*
 * Shows one author's profile screen. On start it reads the author id from the launching intent,
 * fetches the profile and first page of posts in one request, fills the header views from the
 * first returned item, and lists the items in a two-column grid. dataBeanList is shared between
 * the adapter and the network callbacks, which append to it and then notify the adapter. Tapping
 * tv_guangzhu_state sends a follow or unfollow request chosen from isFollow, and on success
 * updates the button and the locally kept fan count. Going back returns isFollow to the caller as
 * the activity result.
 */
package com.taldevan.joybuy.modules.main.ui.acitivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jiguang.imui.view.CircleImageView;

import com.bumptech.glide.Glide;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.BasePresenter;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.base.other.MvpActivity;
import com.taldevan.joybuy.core.retrofit.ApiClient;
import com.taldevan.joybuy.core.retrofit.ApiService;
import com.taldevan.joybuy.modules.main.adapter.UserDetialAdapter;
import com.taldevan.joybuy.modules.main.bean.UserDetialInfo;
import com.taldevan.joybuy.utii.DynamicTimeFormat;
import com.taldevan.joybuy.utii.RomUtils;
import com.taldevan.joybuy.utii.SpUtils;
import com.taldevan.joybuy.utii.StatusUtil;
import com.taldevan.joybuy.utii.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserDetialActivity extends MvpActivity {

    @BindView(R.id.rl_user_back)
    RelativeLayout rl_user_back;
    @BindView(R.id.tv_inc_num)
    TextView tv_inc_num;

    @BindView(R.id.pull_to_refresh_layout_user)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.user_classheader)
    ClassicsHeader user_classheader;

    @BindView(R.id.recylerview_user)
    RecyclerView recylerview_user;

    private UserDetialAdapter mAdapter;
    /**
     * Backing list handed to mAdapter in initView; the shown code never reassigns it, and
     * callbacks only append to it and then call notifyDataSetChanged, so the adapter always sees
     * the same list.
     */
    private List<UserDetialInfo.DataBean> dataBeanList = new ArrayList<>();

    /**
     * -1 means no author id is known; initUserDetialData and loadMore show the failure toast and
     * return without sending a request while it holds that value.
     */
    private int  authorUid = -1;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.cv_user_detial_avatar)
    CircleImageView cv_user_detial_avatar;
    @BindView(R.id.tv_user_name_s)
    TextView tv_user_name_s;
    @BindView(R.id.tv_guangzhu_state)
    TextView tv_guangzhu_state;
    /**
     * Stays -1 until the first detail response sets it, and is returned as-is by the back button,
     * so the caller can receive 0, 1 or -1.
     */
    private int isFollow = -1; //0:No 1:Yes

    /**
     * First item of the initial response; its user info supplies the uid the follow button sends.
     * Null until that response arrives.
     */
    private UserDetialInfo.DataBean dataBean;
    /**
     * Parsed from the response's fansNum string, then moved by one after each successful follow
     * change so tv_fans_num updates without a refetch. Example: fansNum "12" followed by a
     * successful follow shows 13.
     */
    private int crrentFansNum = 0;

    @BindView(R.id.tv_tiezi_num)
    TextView tv_tiezi_num;
    @BindView(R.id.rl_tiezi)
    RelativeLayout rl_tiezi;

    @BindView(R.id.tv_guangzhu_num)
    TextView tv_guangzhu_num;

    @BindView(R.id.tv_fans_num)
    TextView tv_fans_num;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_detial);

        // On API 21 and above the layout extends under a transparent status bar; LAYOUT_STABLE
        // keeps the insets fixed while it does.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // Asks for dark status bar icons, using the ROM-specific call when RomUtils reports MIUI
        // V7+ or Flyme V4+, and the platform call otherwise.
        if (RomUtils.isMiUIV7OrAbove()) {
            StatusUtil.MIUISetStatusBarLightMode(this, true);
        } else if (RomUtils.isFlymeV4OrAbove()) {
            StatusUtil.setFlymeLightStatusBar(this, true);
        } else {
            StatusUtil.setAndroidNativeLightStatusBar(this, true);
        }

        // The header's last-update label is seeded with the current time minus a random offset
        // below 604800000 ms.
        Random random = new Random();
        int delaydt = random.nextInt(604800000);
        // Replaces the bound field with the header the refresh layout actually uses, so the
        // settings below apply to that header.
        user_classheader = (ClassicsHeader) smartRefreshLayout.getRefreshHeader();
        user_classheader.setLastUpdateTime(new Date(System.currentTimeMillis()-delaydt));
        user_classheader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        user_classheader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        user_classheader.setSpinnerStyle(SpinnerStyle.values[1]);
        smartRefreshLayout.setPrimaryColorsId(R.color.light_gray_color, R.color.black_color);
        // Both pull gestures start disabled, and nothing in this class enables them again.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
        mAdapter = new UserDetialAdapter(UserDetialActivity.this, dataBeanList);
        // Two-column grid over the shared list.
        recylerview_user.setLayoutManager(new GridLayoutManager(this, 2));
        recylerview_user.setAdapter(mAdapter);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setListener() {
        // Both clicks go to onClick below, which switches on the view id.
        rl_user_back.setOnClickListener(this);
        tv_guangzhu_state.setOnClickListener(this);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadMore();
            }
        });
        // Opens the post detail for the tapped item, passing avatar, nick name, uid and tid, with
        // the ids as strings; FLAG_ACTIVITY_CLEAR_TOP reuses a ZhongCaoDetialActivity already in
        // the task by closing the activities above it.
        mAdapter.setOnItemClickListener(new UserDetialAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, UserDetialInfo.DataBean dataBean, int position) {
                Intent intent = new Intent(UserDetialActivity.this, ZhongCaoDetialActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("avatar_url", dataBean.getUserInfo().getAvatar());
                intent.putExtra("nick_name", dataBean.getUserInfo().getNickName());
                intent.putExtra("uid", String.valueOf(dataBean.getUserInfo().getUid()));
                intent.putExtra("tid", String.valueOf(dataBean.getTopicInfo().getTid()));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // authorUid arrives as a string extra; a missing or non-numeric extra makes parseInt throw
        // NumberFormatException here, before any request is made.
        authorUid = Integer.parseInt(getIntent().getStringExtra("authorUid"));
        System.out.println("authorUid ===== " + authorUid);
        initUserDetialData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_user_back:
                // Hands back the current isFollow under the extra guangzhu_state with RESULT_OK.
                Intent intent = new Intent(UserDetialActivity.this, ZhongCaoDetialActivity.class);
                intent.putExtra("guangzhu_state", isFollow);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_guangzhu_state:
                // Toggles the follow state: while not following it sends followState 1, otherwise
                // 0. Example: isFollow 1 sends 0, which unfollows.
                if (isFollow == 0 && dataBean != null) {
                    doGuangzhu(dataBean.getUserInfo().getUid(), 1);
                } else {
                    doGuangzhu(dataBean.getUserInfo().getUid(), 0);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Loads the profile and the first page in one request. The last argument, 1 here and 0 in
     * loadMore, is the only difference between the two requests. The header views are filled only
     * from this response.
     */
    private void initUserDetialData() {
        // Start time for the two elapsed-time log lines below.
        long oldTime = System.currentTimeMillis();
        if(authorUid == -1) {
            ToastUtil.showToast(UserDetialActivity.this, "加载详情数据失败");
            return;
        }
        // Stored short_token, passed as the first argument of every request in this class.
        String short_token = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", "");

       Call<UserDetialInfo> userDetialInfoCall = ApiClient.retrofit().create(ApiService.class).queryUserDetial(short_token, 2, authorUid, 0, 10, 1);
       addCalls(userDetialInfoCall);
       userDetialInfoCall.enqueue(new Callback<UserDetialInfo>() {
           @Override
           public void onResponse(Call<UserDetialInfo> call, Response<UserDetialInfo> response) {
               // Only a non-null body with code 200 is handled. An empty data list then leaves
               // every view unchanged and skips finishRefresh, while any other body shows the
               // failure toast.
               if (response.body() != null && response.body().getCode() == 200) {
                   long diffTime = (System.currentTimeMillis() - oldTime);
                   Log.e("chsh", "加载时间1：" + diffTime);
                   if (response.body().getData().size() > 0) {
                   for (UserDetialInfo.DataBean dataBean : response.body().getData()) {
                       dataBeanList.add(dataBean);
                       }
                       rl_tiezi.setVisibility(View.VISIBLE);
                       // When the first item has no topic info, the grid is hidden and the count
                       // is the list size minus one; otherwise the adapter is notified and the
                       // full size is shown. Example: 3 items whose first lacks a topic gives
                       // "共2篇帖子".
                       if(response.body().getData().get(0).getTopicInfo() == null) {
                           recylerview_user.setVisibility(View.GONE);
                           tv_tiezi_num.setText("共"+ (dataBeanList.size() - 1) +"篇帖子");
                       }else {
                           mAdapter.notifyDataSetChanged();
                           tv_tiezi_num.setText("共"+ dataBeanList.size() +"篇帖子");
                       }
                       // The header always comes from the first item of this response, which also
                       // becomes the follow target used by onClick.
                       dataBean = response.body().getData().get(0);
                       String nickName = dataBean.getUserInfo().getNickName();
                       String avatar = dataBean.getUserInfo().getAvatar();
                       String followNum = dataBean.getUserInfo().getFollowNum();
                       String fansNum = dataBean.getUserInfo().getFansNum();
                       // fansNum is a string; a non-numeric value throws here and stops the
                       // remaining header updates.
                       crrentFansNum = Integer.parseInt(fansNum);
                       String profitTotal = dataBean.getUserInfo().getProfitTotal();
                       Log.e("chsh", "profitTotal:" + profitTotal);
                       isFollow = dataBean.getIsFollow();
                       // Button style follows isFollow: 1 shows guang_zhu_yes in color_666666 on
                       // guangzhu_tv_yes, and any other value shows guang_zhu in google_red on
                       // guangzhu_tv. doGuangzhu repeats the same two styles.
                       if(isFollow == 1) {
                           tv_guangzhu_state.setText(getResources().getText(R.string.guang_zhu_yes));
                           tv_guangzhu_state.setTextColor(getResources().getColor(R.color.color_666666));
                           tv_guangzhu_state.setBackground(getResources().getDrawable(R.drawable.guangzhu_tv_yes));
                       }else {
                           tv_guangzhu_state.setText(getResources().getText(R.string.guang_zhu));
                           tv_guangzhu_state.setTextColor(getResources().getColor(R.color.google_red));
                           tv_guangzhu_state.setBackground(getResources().getDrawable(R.drawable.guangzhu_tv));
                       }
                       // In this class the button is made visible only here, after its state is
                       // known.
                       tv_guangzhu_state.setVisibility(View.VISIBLE);
                       tv_user_name.setText(nickName);
                       tv_user_name_s.setText(nickName);
                       tv_guangzhu_num.setText(followNum);
                       tv_fans_num.setText(fansNum);
                       // profitTotal is shown with 元 appended, without parsing.
                       tv_inc_num.setText(profitTotal + "元");
                       Glide.with(getBaseContext())
                               .load(avatar)
                               .into(cv_user_detial_avatar);
                       smartRefreshLayout.finishRefresh();
                       long diffTime2 = (System.currentTimeMillis() - oldTime);
                       Log.e("chsh", "加载时间2：" + diffTime2);

                   }
               } else {
                       // Non-200 or empty body: show the toast and stop any refresh animation.
                       ToastUtil.showToast(UserDetialActivity.this, "加载详情数据失败");
                       if (smartRefreshLayout != null) {
                           smartRefreshLayout.finishRefresh();
                       }
               }
           }

           @Override
           public void onFailure(Call<UserDetialInfo> call, Throwable t) {
               ToastUtil.showToast(UserDetialActivity.this, "加载详情数据失败");
               if (smartRefreshLayout != null) {
                   smartRefreshLayout.finishRefresh();
               }
           }
       });
    }

    /**
     * Requests the same endpoint with last argument 0 and appends every returned item without
     * checking topic info or touching the header. finishLoadMore runs on every outcome so the
     * footer always stops.
     */
    private void loadMore() {
        if(authorUid == -1) {
            ToastUtil.showToast(UserDetialActivity.this, "加载详情数据失败");
            return;
        }
        String short_token = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", "");

        Call<UserDetialInfo> userDetialInfoCall = ApiClient.retrofit().create(ApiService.class).queryUserDetial(short_token, 2, authorUid, 0, 10, 0);
        addCalls(userDetialInfoCall);
        userDetialInfoCall.enqueue(new Callback<UserDetialInfo>() {
            @Override
            public void onResponse(Call<UserDetialInfo> call, Response<UserDetialInfo> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    if (response.body().getData().size() > 0) {
                        for (UserDetialInfo.DataBean dataBean : response.body().getData()) {
                            dataBeanList.add(dataBean);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.showToast(UserDetialActivity.this, "加载详情数据失败");
                }
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(Call<UserDetialInfo> call, Throwable t) {
                ToastUtil.showToast(UserDetialActivity.this, "加载详情数据失败");
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Sends followState (1 follow, 0 unfollow) for followUid. The button is unclickable until the
     * response or failure arrives, so a second request cannot start while one is pending.
     */
    private void doGuangzhu(int followUid, int followState) {
        tv_guangzhu_state.setClickable(false);
        String short_token = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", "");
        Call<ResponseBody> queryCall = ApiClient.retrofit().create(ApiService.class).doGuanzhu(short_token, followUid, followState);
        addCalls(queryCall);
        queryCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Success is judged by the HTTP status alone, not by a code inside the body as the
                // detail loads do.
                if(response.code() == 200) {
                    if(followState == 0) {
                        isFollow = 0;
                        ToastUtil.showToast(UserDetialActivity.this, "已取消关注");
                        tv_guangzhu_state.setText(getResources().getText(R.string.guang_zhu));
                        tv_guangzhu_state.setTextColor(getResources().getColor(R.color.google_red));
                        tv_guangzhu_state.setBackground(getResources().getDrawable(R.drawable.guangzhu_tv));
                        crrentFansNum--;
                    }else {
                        isFollow = 1;
                        ToastUtil.showToast(UserDetialActivity.this, "已关注");
                        tv_guangzhu_state.setText(getResources().getText(R.string.guang_zhu_yes));
                        tv_guangzhu_state.setTextColor(getResources().getColor(R.color.color_666666));
                        tv_guangzhu_state.setBackground(getResources().getDrawable(R.drawable.guangzhu_tv_yes));
                        crrentFansNum++;
                    }
                    // The count comes from the local counter, not from the server. Example: 12
                    // fans and a successful unfollow shows 11.
                    tv_fans_num.setText(String.valueOf(crrentFansNum));
                }else {
                    if(followState == 0) {
                        ToastUtil.showToast(UserDetialActivity.this, "取消关注失败");
                    }else {
                        ToastUtil.showToast(UserDetialActivity.this, "关注失败");
                    }
                }
                // Re-enabled after both success and error statuses.
                tv_guangzhu_state.setClickable(true);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(followState == 0) {
                    ToastUtil.showToast(UserDetialActivity.this, "取消关注失败");
                }else {
                    ToastUtil.showToast(UserDetialActivity.this, "关注失败");
                }
                // The failure path also re-enables the button, so every outcome restores it.
                tv_guangzhu_state.setClickable(true);

            }
        });

    }
}
