/*
 * Shows the user's task board and bonus buttons, and lets the user claim bonuses. processLogic
 * asks the presenter for task data using the stored short token, and the screen is filled in only
 * once successGetTask receives that data. successGetTask keeps the TaskInfo, then greys out and
 * disables each card or button whose flag marks it as done. Clicks go through onClick, which
 * either opens another screen or calls getBouns; getBouns posts a claim straight through Retrofit,
 * bypassing the presenter. The other overridden callbacks have empty bodies, so their events are
 * ignored here.
 */
package com.taldevan.joybuy.modules.main.ui.acitivity;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.BaseModel;
import com.taldevan.joybuy.base.activity.AgentWebActivity;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.base.other.MvpActivity;
import com.taldevan.joybuy.core.retrofit.ApiClient;
import com.taldevan.joybuy.core.retrofit.ApiService;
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
import com.taldevan.joybuy.modules.main.view.MainView;
import com.taldevan.joybuy.utii.SpUtils;
import com.taldevan.joybuy.weight.BounsDialog;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 任务页面
 *
 */
public class TaskActivity extends MvpActivity<MainPresenter> implements MainView {

    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.btn_help)
    Button mBtnHelp;
    @BindView(R.id.img_avatar)
    ImageView mImgAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_xile_coin)
    TextView mTvXileCoin;
    @BindView(R.id.cv_read_to_do)
    CardView mCvReadToDo;
    @BindView(R.id.cv_zan_to_do)
    CardView mCvZanToDo;
    @BindView(R.id.cv_post_to_do)
    CardView mCvPostToDo;
    @BindView(R.id.cv_jinghua_to_do)
    CardView mCvJinghuaToDo;
    @BindView(R.id.cv_share_to_do)
    CardView mCvShareToDo;
    @BindView(R.id.cv_interact_to_do)
    CardView mCvInteractToDo;
    @BindView(R.id.btn_new_to_do)
    Button mBtnNewToDo;
    @BindView(R.id.btn_invite_to_do)
    Button mBtnInviteToDo;
    @BindView(R.id.btn_be_invited_to_do)
    Button mBtnBeInvitedToDo;
    @BindView(R.id.tv_read_to_do)
    TextView mTvReadToDo;
    @BindView(R.id.tv_zan_to_do)
    TextView mTvZanToDo;
    @BindView(R.id.tv_post_to_do)
    TextView mTvPostToDo;
    @BindView(R.id.tv_jinghua_to_do)
    TextView mTvJinghuaToDo;
    @BindView(R.id.tv_share_to_do)
    TextView mTvShareToDo;
    @BindView(R.id.tv_interact_to_do)
    TextView mTvInteractToDo;
    /**
     * Last task data passed to successGetTask, and null until then. onClick reads it for the
     * interact and invite cases, and getBouns raises its coin count in place.
     */
    private TaskInfo taskInfo;
    /**
     * Becomes true only after a successful 218 claim in this activity instance. It starts false
     * again whenever the activity object is recreated.
     */
    private boolean inviteClaimed;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_task);
        setStatusBarImmerse();
    }

    @Override
    protected void setListener() {
        // Every clickable view is routed to this activity's onClick. The jinghua card is
        // registered too, but onClick has no case for it and successGetTask always disables it.
        mImgBack.setOnClickListener(this);
        mBtnHelp.setOnClickListener(this);
        mCvReadToDo.setOnClickListener(this);
        mCvZanToDo.setOnClickListener(this);
        mCvPostToDo.setOnClickListener(this);
        mCvJinghuaToDo.setOnClickListener(this);
        mCvShareToDo.setOnClickListener(this);
        mCvInteractToDo.setOnClickListener(this);
        mBtnNewToDo.setOnClickListener(this);
        mBtnInviteToDo.setOnClickListener(this);
        mBtnBeInvitedToDo.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The token defaults to an empty string when none is stored in preferences. The request is
        // only started here; views keep their layout state until successGetTask runs.
        mPresenter.getTask((String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", ""));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Cases that read taskInfo need successGetTask to have run first. Any exception thrown by
        // a case is printed and the click ends there.
        try {
            Intent intent;
            ClipboardManager cmb;
            switch (v.getId()) {
                case R.id.img_back:
                    finish();
                    break;
                case R.id.btn_help:
                    AgentWebActivity.loadUrl("http://mp.shop.example/appweb/index.html#/taskRule");
                    break;
                // The read, like and share cards all open FragActivity on tab 1.
                case R.id.cv_read_to_do:
                    toFragActivity(1);
                    break;
                case R.id.cv_zan_to_do:
                    toFragActivity(1);
                    break;
                case R.id.cv_post_to_do:
                    startActivitySlide(PostActivity.class);
                    break;
                case R.id.cv_share_to_do:
                    toFragActivity(1);
                    break;
                case R.id.cv_interact_to_do:
                    intent = new Intent(this, UserDetialActivity.class);
                    // The numeric user id from the task data is turned into the string extra that
                    // the user detail page reads as authorUid.
                    intent.putExtra("authorUid", String.valueOf(taskInfo.getData().getUserId()));
                    startActivity(intent);
                    // Applies the same slide transition as toFragActivity, so it must follow
                    // startActivity.
                    overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                    break;
                case R.id.btn_new_to_do:
                    // The newcomer button is disabled only after the server answers with code 200,
                    // inside getBouns.
                    getBouns(217);
                    break;
                case R.id.btn_invite_to_do:
                    // An isInvite of 0, or a bonus already claimed here, copies the invite link to
                    // the clipboard, and 1 claims the invite bonus. Any other value does nothing.
                    // getBouns does not change the loaded isInvite, so a claim is tracked separately.
                    if (inviteClaimed || taskInfo.getData().getIsInvite() == 0) {
                        cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        cmb.setText("http://zdjqr.shop.example/wechatbusiness/jsp/xilego/template/getAPP.html");
                        toast("链接已复制");
                    } else if (taskInfo.getData().getIsInvite() == 1) {
                        getBouns(218);
                    }
                    break;
                case R.id.btn_be_invited_to_do:
                    // successGetTask may already have hidden or disabled this button, depending on
                    // isBeInvite.
                    getBouns(219);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Passes the tab index in the changeTab extra and slides the new screen in from the right.
     */
    public void toFragActivity(int changeTab) {
        Intent intent = new Intent(this, FragActivity.class);
        intent.putExtra("changeTab", changeTab);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }
    @Override
    public void onProgress(long progress, long total) {

    }

    @Override
    public void successToGetGoodsAction(GoodsActionInfo goodsActionInfo) {

    }


    @Override
    public void onGetTokenInfoSuccess(ResultInfo info) {

    }

    @Override
    public void onFailureGetToken(String msg) {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onErrorCode(BaseModel model) {

    }


    @Override
    public void successGetRebateInfo(RebateInfo info) {

    }


    @Override
    public void successUpdatePattern(PatternInfo info) {

    }

    @Override
    public void successPost() {

    }

    @Override
    public void failurePost() {

    }

    @Override
    public void successGetUpdate(UpdateInfo info) {

    }

    @Override
    public void successUploadImage(ImageInfo imageInfo) {

    }

    @Override
    public void failureGetRebateInfo(RebateInfo info) {

    }

    @Override
    public void successGetInviteCode(String code) {

    }

    @Override
    public void successInvite(String code) {

    }

    @Override
    public void failureGetInvite() {

    }

    @Override
    public void successGetInvite(InviteInfo info) {

    }

    @Override
    public void successGetUserInfo(UserInfo userInfo) {

    }

    @Override
    public void successGetTask(TaskInfo taskInfo) {
        try {
            // Kept before any view update, so clicks and later claims can still read it if a later
            // step throws.
            this.taskInfo = taskInfo;
            // Loads the avatar URL into the image view with a circular crop, tying the request to
            // this activity through Glide.with(this).
            Glide.with(this).asDrawable().apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .load(taskInfo.getData().getUserAvatar()).into(mImgAvatar);
            mTvName.setText(taskInfo.getData().getUserNickName());
            mTvXileCoin.setText(String.valueOf(taskInfo.getData().getXileCoin()));

            // 阅读任务
            if (taskInfo.getData().getReadFlag() == 1) {
                mCvReadToDo.setCardBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.color_cccccc, null));
                mCvReadToDo.setEnabled(false);
                mTvReadToDo.setText("已完成");
                mTvReadToDo.setTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
            }
            // 点赞任务
            if (taskInfo.getData().getFavFlag() == 1) {
                mCvZanToDo.setCardBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.color_cccccc, null));
                mCvZanToDo.setEnabled(false);
                mTvZanToDo.setText("已完成");
                mTvZanToDo.setTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
            }
            // 发帖任务
            if (taskInfo.getData().getPostTopicFlag() == 1) {
                mCvPostToDo.setCardBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.color_cccccc, null));
                mCvPostToDo.setEnabled(false);
                mTvPostToDo.setText("已完成");
                mTvPostToDo.setTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
            }
            // 精华帖任务
            mCvJinghuaToDo.setCardBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.color_cccccc, null));
            mCvJinghuaToDo.setEnabled(false);
            mTvJinghuaToDo.setText("未完成");
            mTvJinghuaToDo.setTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));

            // 分享任务
            if (taskInfo.getData().getShareTopicFlag() == 1) {
                mCvShareToDo.setCardBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.color_cccccc, null));
                mCvShareToDo.setEnabled(false);
                mTvShareToDo.setText("已完成");
                mTvShareToDo.setTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
            }
            // 互动任务 = 3
            if(taskInfo.getData().getInteractiveFlag() == 3) {
                mCvInteractToDo.setCardBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.color_cccccc, null));
                mCvInteractToDo.setEnabled(false);
                mTvInteractToDo.setText("已完成");
                mTvInteractToDo.setTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
            }
            // 新手福利
            if (taskInfo.getData().getIsNewer() == 1) {
                mBtnNewToDo.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_solid_cccccc_0_5, null));
                mBtnNewToDo.setEnabled(false);
                mBtnNewToDo.setText("已领取");
                mBtnNewToDo.setTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
            }
            // 邀请福利
            if (taskInfo.getData().getIsInvite() == 1) {
                mBtnInviteToDo.setText("领取");
            }
            // 被邀福利
            if (taskInfo.getData().getIsBeInvite() == 1) {
                mBtnBeInvitedToDo.setVisibility(View.GONE);
            } else if (taskInfo.getData().getIsBeInvite() == 2) {
                mBtnBeInvitedToDo.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_stroke_ef4454_0_5, null));
                mBtnBeInvitedToDo.setEnabled(true);
                mBtnBeInvitedToDo.setText("领取");
                mBtnBeInvitedToDo.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_ef4454, null));
            } else if (taskInfo.getData().getIsBeInvite() == 3) {
                mBtnBeInvitedToDo.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_solid_cccccc_0_5, null));
                mBtnBeInvitedToDo.setEnabled(false);
                mBtnBeInvitedToDo.setText("已领取");
                mBtnBeInvitedToDo.setTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a bonus claim of the given type with the stored short token. Only a JSON body with
     * code 200 counts as success; it updates the button for that type, adds to the coin total and
     * shows BounsDialog with the data string. Other codes, a null body or a parse error change
     * nothing on screen. Only a request failure shows a toast.
     */
    private void getBouns(final int type) {
        String token = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", "");
        // enqueue returns at once, so onClick ends before the claim result is known.
        ApiClient.retrofit().create(ApiService.class).addBonus(token, type).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit gives a null body for a non-2xx status, so such a response skips all
                // handling without any message.
                if (response.body() != null) {
                    try {
                        // string() reads the body to its end and closes it, so the body can be
                        // read only once.
                        JSONObject object = new JSONObject(response.body().string());
                        // optInt returns 0 when code is missing or not a number, and 0 falls
                        // outside the success branch.
                        int code = object.optInt("code");
                        if (code == 200) {

                            // The type sent in the request picks which button to update: 217 is
                            // the newcomer button, 218 the invite button and 219 the be-invited
                            // button.
                            if (type == 217) {
                                mBtnNewToDo.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_solid_cccccc_0_5, null));
                                mBtnNewToDo.setEnabled(false);
                                mBtnNewToDo.setText("已领取");
                                mBtnNewToDo.setTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
                            } else if (type == 218) {
                                // The flag is set before the button is restyled as an enabled
                                // invite action, so the next tap on it copies the link instead of
                                // claiming again.
                                inviteClaimed = true;
                                mBtnInviteToDo.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_gradient, null));
                                mBtnInviteToDo.setEnabled(true);
                                mBtnInviteToDo.setText("去邀请");
                                mBtnInviteToDo.setTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
                            } else if (type == 219) {
                                mBtnBeInvitedToDo.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_solid_cccccc_0_5, null));
                                mBtnBeInvitedToDo.setEnabled(false);
                                mBtnBeInvitedToDo.setText("已领取");
                                mBtnBeInvitedToDo.setTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
                            }
                            // Each claim adds 2000 to the shown total, for example 500 becomes 2500.
                            if (taskInfo != null) {
                                taskInfo.getData().setXileCoin(taskInfo.getData().getXileCoin() + 2000);
                                mTvXileCoin.setText(String.valueOf(taskInfo.getData().getXileCoin()));
                            }
                            // optString returns an empty string when data is missing, and the
                            // dialog receives it unchanged.
                            String data = object.optString("data");
                            final BounsDialog dialog = new BounsDialog(TaskActivity.this, data);
                            dialog.show();

                            // 3秒后自动关闭弹窗
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    dialog.dismiss();
                                }
                            }, 3000);

                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Only transport-level failures reach here; non-200 codes are dropped silently in
                // onResponse.
                Toast.makeText(TaskActivity.this, "请求失败啦!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected MainPresenter createPresenter() {
        // The presenter receives this activity as the MainView it reports results to.
        return new MainPresenter(this);
    }

    @Override
    public void toUpdateToken() {
    }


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

}
