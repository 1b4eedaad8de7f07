/*
 * Runs the account settings screen. On each resume it sends the stored short token to the
 * presenter to fetch the user, and shows avatar, nickname and phone when the reply arrives. Row
 * taps open web pages through AgentWebActivity, clear login state and go to the login screen, or
 * open a bottom popup to pick or shoot an avatar. A picked image goes from onActivityResult to
 * updaFile, which uploads it; requestUpdaHead then sends the uploaded image address to the
 * presenter, whose reply lands in showUpdaHeadImage or showUpdaHeadImageError. The fields path and
 * mUserBean carry state between these steps.
 */
package com.taldevan.joybuy.modules.main.business.mine.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.activity.AgentWebActivity;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.base.net.IUploadInterface;
import com.taldevan.joybuy.base.other.MvpActivity;
import com.taldevan.joybuy.modules.main.bean.UpFileSingleBean;
import com.taldevan.joybuy.modules.main.bean.UserBean;
import com.taldevan.joybuy.modules.main.business.mine.MineContact;
import com.taldevan.joybuy.modules.main.business.mine.MinePresenter;
import com.taldevan.joybuy.modules.main.ui.acitivity.PwdQQLoginActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.SplashActivity;
import com.taldevan.joybuy.useraction.pay.IUserActionPayInterface;
import com.taldevan.joybuy.utii.BitmapUtil;
import com.taldevan.joybuy.utii.SpUtils;
import com.taldevan.joybuy.utii.ToastUtil;
import com.taldevan.joybuy.utii.UpdataFileUtils;
import com.taldevan.joybuy.utii.save.ChatSaveManager;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

import butterknife.BindView;
import butterknife.OnClick;

public class SettingActivity extends MvpActivity<MinePresenter> implements MineContact.SettingView, IUserActionPayInterface {
    //修改头像
    private PopupWindow pop;
    @BindView(R.id.iv_back_icon)
    ImageView ivBackIcon;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.tv_bindding_phone)
    TextView tvBinddingPhone;
    @BindView(R.id.tv_updata)
    TextView tvUpdata;
    @BindView(R.id.ll_quit_login)
    LinearLayout llQuitLogin;
    /**
     * Local file path of the last picked image. It is kept so showUpdaHeadImage can display the
     * same file once the server accepts it.
     */
    private String path;
    private int maxSelectNum = 9;
    /**
     * Last user returned by the presenter. It stays null until the first reply, and the phone,
     * password and upload actions do nothing while it is null.
     */
    private UserBean mUserBean;

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
        setStatusTextColorBlack();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only on creation, so user data is requested again each
        // time the screen comes back to the front.
        requestSettingData();
        String short_token = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", "");
        // A missing or empty token opens the login screen through startActivityClearTask. The
        // settings request above has already been sent by then.
        if (short_token == null || "".equals(short_token)) {
            startActivityClearTask(PwdQQLoginActivity.class);
        }
    }

    private void requestSettingData() {
        HashMap<String, String> params = new HashMap<>();
        // The token defaults to an empty string when none is stored. The presenter gets this
        // activity as the view, plus TAG, for its request.
        params.put("token", (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", ""));
        mPresenter.requestSettingUserData(params, this, TAG);

    }

    @Override
    protected void setListener() {


    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter(this);
    }

    @Override
    public void showSettingUserInfo(UserBean userBean) {
        mUserBean = userBean;
        // Each field is updated only when its value is non-null, so a null value leaves whatever
        // the view showed before.
        if (userBean.getAvatar() != null) {
            Glide.with(this).asDrawable().apply(RequestOptions.bitmapTransform(new CircleCrop())).load(userBean.getAvatar()).into(ivHead);
        }
        if (userBean.getNickname() != null) {
            tvName.setText(userBean.getNickname());
        }
        if (userBean.getPhone() != null) {
            tvBinddingPhone.setText(userBean.getPhone());
        }
    }

    @Override
    public void showUpdaHeadImage(Object o) {
        setDialogShowOrCancel(false, "修改头像成功");
        ToastUtil.showToast("修改头像成功");
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.color.color_F6F6F6).diskCacheStrategy(DiskCacheStrategy.ALL);
        // Shows the local file at path, not a server address, with a circle crop and the
        // application context.
        Glide.with(getApplicationContext()).load(path).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHead);
    }

    @Override
    public void showUpdaHeadImageError(Object o) {
        setDialogShowOrCancel(false, "修改头像失败");
    }

    @OnClick({R.id.iv_back_icon, R.id.iv_head, R.id.ll_name_root, R.id.ll_money_root, R.id.ll_phone_root, R.id.ll_updata_password_root, R.id.ll_quit_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_icon:
                this.finish();
                break;
            case R.id.iv_head:
                showPop();
                break;
            case R.id.ll_money_root:
                // Each web page gets a VNK query value made of a fixed letter and a fresh
                // seven-digit number from getNum, so the letter b with 4821937 gives b4821937.
                AgentWebActivity.loadUrl("http://mp.app-web.example/appweb/index.html#/bankCardList?VNK=b" + getNum(), this);
                break;
            case R.id.ll_name_root:
                AgentWebActivity.loadUrl("http://mp.app-web.example/appweb/index.html#/nickname?VNK=a" + getNum(), this);
                break;
            case R.id.ll_phone_root:
                // The phone and password pages need the user's phone, so they do nothing until
                // showSettingUserInfo has filled mUserBean.
                if (mUserBean == null) break;
                AgentWebActivity.loadUrl("http://mp.app-web.example/appweb/index.html#/modifyNewPhone?VNK=c" + getNum() + "&phone=" + mUserBean.getPhone(), this);
                break;
            case R.id.ll_updata_password_root:
                if (mUserBean == null) break;
                AgentWebActivity.loadUrl("http://mp.app-web.example/appweb/index.html#/forgetPwd?phone=" + mUserBean.getPhone() + "&VNK=d" + getNum(), this);
                break;
            case R.id.ll_quit_login:
                // Logout clears the stored token, removes the WEIXIN and QQ authorizations held by
                // UMShareAPI, resets the read count and time kept by ChatSaveManager, and then
                // opens the login screen.
                SplashActivity.clearToken();   //清楚登陆token
                UMShareAPI.get(getApplicationContext()).deleteOauth(this, SHARE_MEDIA.WEIXIN, null);
                UMShareAPI.get(getApplicationContext()).deleteOauth(this, SHARE_MEDIA.QQ, null);
                ChatSaveManager.getInstance().saveCustomerReadNum(ChatSaveManager.CLEAR_CUSTOMER);
                ChatSaveManager.getInstance().clearTime();
                startActivityClearTask(PwdQQLoginActivity.class);
                break;

        }
    }

    /**
     * 获得随机数
     */
    private Long getNum() {
        // The first digit comes from nextInt(9)+1, so it is 1 to 9, and the other six from
        // nextInt(10), so 0 to 9. The result is always seven digits, from 1000000 to 9999999:
        // digits 4,8,2,1,9,3,7 parse to 4821937, well within a Long.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            if (i == 0) {
                builder.append(new Random().nextInt(9) + 1);
            } else {
                builder.append(new Random().nextInt(10));
            }
        }
        return Long.valueOf(builder.toString());
    }

    private void showPop() {
        View bottomView = View.inflate(this, R.layout.layout_bottom_dialog, null);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);
        // The popup spans the full screen width and is as tall as its content.
        pop = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //设置点击外部可消失
        pop.setOutsideTouchable(true);
        //设置可以获取焦点
        pop.setFocusable(true);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Dims the activity window to half opacity while the popup shows. The dismiss listener
        // sets alpha back to 1, and it runs on every dismissal, including an outside touch.
        layoutParams.alpha = 0.5f;
        getWindow().setAttributes(layoutParams);

        //监听关闭
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.alpha = 1f;
                getWindow().setAttributes(layoutParams);
            }
        });
        //添加弹出弹入动画
        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        // Anchored to the decor view at the bottom of the screen.
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_album:
                        // The gallery picker is started from a new thread, while the camera picker
                        // is started directly. Both use CHOOSE_REQUEST, so their results reach the
                        // same branch of onActivityResult.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                PictureSelector.create(SettingActivity.this)
                                        .openGallery(PictureMimeType.ofImage())
                                        .minSelectNum(1)
                                        .imageSpanCount(3)
                                        .selectionMode(PictureConfig.SINGLE)
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                            }
                        }).start();
                        break;
                    case R.id.tv_camera:
                        PictureSelector.create(SettingActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                    case R.id.tv_cancel:
                        break;
                }
                // Every button, cancel included, closes the popup after its own action.
                closePopupWindow();
            }
        };
        mAlbum.setOnClickListener(listener);
        mCamera.setOnClickListener(listener);
        mCancel.setOnClickListener(listener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful CHOOSE_REQUEST results are handled. A cancelled pick leaves path and the
        // avatar unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                if (localMediaList != null && localMediaList.size() > 0) {
                    LocalMedia media = localMediaList.get(0);
                    // Picks the path in this order: cropped but not compressed gives the cut path;
                    // any compressed image gives the compressed path; neither gives the original
                    // path.
                    if (media.isCut() && !media.isCompressed()) {
                        // 裁剪过
                        path = media.getCutPath();
                    } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                        // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                        path = media.getCompressPath();
                    } else {
                        // 原图
                        path = media.getPath();
                    }
                    // The bitmap is read through BitmapUtil and written back to the same path
                    // before the upload, so the file that gets uploaded is the rewritten one.
                    Bitmap bitmap = BitmapUtil.obtionsBitmap(path);
                    BitmapUtil.saveBitmap(bitmap, path);
                    updaFile(path);
                }
            }
        }
    }


    private void updaFile(String path) {
        // The upload needs the user id, so nothing happens before the user data arrives or when no
        // path was set.
        if (mUserBean == null || path==null) {
            return;
        }
        Log.d(TAG, path);
        // The progress dialog stays up until the upload error callback or the presenter's reply to
        // requestUpdaHead hides it.
        setDialogShowOrCancel(true, "正在修改头像");
        // The user id is passed as a string. On success, the upload result goes straight into
        // requestUpdaHead.
        UpdataFileUtils.updatFile(path, mUserBean.getUserId() + "", new IUploadInterface() {
            @Override
            public void callSuccess(UpFileSingleBean upFileSingleBean) {
                requestUpdaHead(upFileSingleBean);
            }

            @Override
            public void callError() {
                setDialogShowOrCancel(false, "修改头像失败");
                ToastUtil.showToast("修改头像失败");
            }
        });
    }

    private void requestUpdaHead(UpFileSingleBean upFileSingleBean) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", ""));
        // If the upload result or its info is null, the request is still sent, with only the token
        // and no avatar.
        if (upFileSingleBean != null && upFileSingleBean.getInfo() != null) {
            params.put("avatar", upFileSingleBean.getInfo().getOriginImage());
        }
        mPresenter.requestUpdataHeadData(params, this, TAG);
    }


    /**
     * 关闭popp
     */
    public void closePopupWindow() {
        // Does nothing when no popup is showing. pop is set to null so the next showPop builds a
        // fresh one.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    @Override
    public void paySuccess(Object o, BaseResp baseResp) {
        ToastUtil.showToast("success123123");
    }

    @Override
    public void payError(String msg) {

    }
}
