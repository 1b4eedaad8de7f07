/*
 * Runs a share screen for one item. Image URLs from the intent fill a horizontal picker, and a
 * network request fills the share text from head, download link, invite code and Taobao parts.
 * Toggle rows choose which parts the text includes, and showViewStatus rebuilds tvContent from the
 * four strings and three flags. Share buttons check the selection count, show the loading dialog,
 * copy tvContent to the clipboard and pass the first selected image URL to the share manager, with
 * this activity as the callback. The share callbacks, the image save results and onStop close the
 * loading dialog.
 */
package com.taldevan.joybuy.modules.main.business.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.app.ChainApp;
import com.taldevan.joybuy.base.BasePresenter;
import com.taldevan.joybuy.base.activity.AgentWebActivity;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.base.net.Optional;
import com.taldevan.joybuy.base.net.RxObserver;
import com.taldevan.joybuy.base.net.RxSchedulers;
import com.taldevan.joybuy.base.net.RxTransformer;
import com.taldevan.joybuy.base.other.MvpActivity;
import com.taldevan.joybuy.core.retrofit.ApiClient;
import com.taldevan.joybuy.core.retrofit.ApiService;
import com.taldevan.joybuy.dialog.loaddialog.kpProgressBar.KProgressHUD;
import com.taldevan.joybuy.modules.main.business.share.adapter.ShareAdapter;
import com.taldevan.joybuy.modules.main.business.share.bean.ShareBean;
import com.taldevan.joybuy.modules.main.business.share.bean.TextBean;
import com.taldevan.joybuy.modules.main.business.share.dialog.CopyDialog;
import com.taldevan.joybuy.modules.main.business.share.dialog.ShareDialog;
import com.taldevan.joybuy.quickAdapter.BaseQuickAdapter;
import com.taldevan.joybuy.useraction.UserActionShareManger;
import com.taldevan.joybuy.useraction.share.IShareCallInterface;
import com.taldevan.joybuy.useraction.share.IShareEnum;
import com.taldevan.joybuy.utii.BitmapUtil;
import com.taldevan.joybuy.utii.GlideImageLoader;
import com.taldevan.joybuy.utii.PermissionsUtils;
import com.taldevan.joybuy.utii.SpUtils;
import com.taldevan.joybuy.utii.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareActivity extends MvpActivity implements IShareCallInterface {


    @BindView(R.id.iv_back_icon)
    ImageView ivBackIcon;
    @BindView(R.id.iv_code)
    ImageView iv_code;
    @BindView(R.id.iv_tkl)
    ImageView iv_tkl;
    @BindView(R.id.iv_downlink)
    ImageView iv_downlink;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_h5)
    RelativeLayout rlH5;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_img_num)
    TextView tvImgNum;
    @BindView(R.id.ll_tkl)
    LinearLayout llTkl;
    @BindView(R.id.ll_down_link)
    LinearLayout llDownLink;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.ll_copy)
    LinearLayout llCopy;
    @BindView(R.id.ll_save_image)
    LinearLayout llSaveImage;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.ll_wx_pyq)
    LinearLayout llWxPyq;
    @BindView(R.id.ll_qq)
    LinearLayout llQq;
    @BindView(R.id.ll_qqkj)
    LinearLayout llQqkj;

    /**
     * One entry per URL from the intent, in intent order. Each entry's select flag drives both the
     * picker display and which images are saved or shared.
     */
    private List<ShareBean> mList = new ArrayList<>();
    private ArrayList<String> mData;
    /**
     * Count of selected images. It starts at 1 because initRecyclerView preselects the first
     * entry, and setSelectImgNum recounts it after every toggle.
     */
    private int num = 1;

    /**
     * The three optional text parts and their include flags. The flags start true, which matches
     * the first text set in requestData, where all parts are joined.
     */
    private String mTaokl = "";
    private boolean isTaokl = true;
    private String mDownLink = "";
    private boolean isDownLink = true;
    private String mInvitational = "";
    private boolean isInvitational = true;
    /**
     * Prefix of the share text. It has no flag, so showViewStatus includes it every time.
     */
    private String mHead = "";

    /**
     * Loading dialog, created lazily in showLoading and reused after that.
     */
    private KProgressHUD dialog;

    private CopyDialog copyDialog;
    /**
     * Source id from the intent, sent as pfId with the share data request.
     */
    private String mPfId;

    /**
     * No presenter is used; this activity makes its own request in requestData.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        setContentView(R.layout.activity_share);

        // The list extra may be absent; initRecyclerView then leaves the picker empty.
        mData = getIntent().getStringArrayListExtra("intent_key_list");
        mPfId = getIntent().getStringExtra("intent_key_source");

        requestData();
        setStatusTextColorBlack();
        initRecyclerView();
    }

    private void requestData() {
        String commId = getIntent().getStringExtra("intent_key_commid");
        HashMap<String, String> startMap = new HashMap<>();
        // The token comes from shared preferences and defaults to an empty string when none is
        // stored.
        startMap.put("token", (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", ""));
        startMap.put("commid", commId);
        startMap.put("pfId", mPfId);
        ApiClient.retrofit()
                .create(ApiService.class).requestShareData(getRequestBody(startMap))
                .compose(RxTransformer.handle_result())
                .compose(RxSchedulers.io2Main())
                .subscribe(new RxObserver<Optional<TextBean>>(this, TAG, true) {
                    @Override
                    public void onError(String code, String msg) {

                    }

                    @Override
                    public void onSuccess(int resultCode, Optional<TextBean> data) {
                        // A null part keeps its empty string, so the joined text never contains
                        // "null". Example: head "A", download null, code "C" and Taobao "T" give
                        // "ACT".
                        TextBean bean = data.get();
                        if (bean != null) {
                            if (bean.getDownload() != null) {
                                mDownLink = bean.getDownload();
                            }
                            if (bean.getInviteCode() != null) {
                                mInvitational = bean.getInviteCode();
                            }
                            if (bean.getTaobao() != null) {
                                mTaokl = bean.getTaobao();
                            }
                            if (bean.getHead() != null) {
                                mHead = bean.getHead();
                            }
                            tvContent.setText(mHead + mDownLink + mInvitational + mTaokl);
                        }
                    }
                });
    }

    private void initRecyclerView() {
        // Only the first URL starts selected, which matches num's starting value of 1.
        if (mData != null && mData.size() > 0) {
            for (int i = 0; i < mData.size(); i++) {
                ShareBean bean = new ShareBean();
                bean.setUrl(mData.get(i));
                if (i == 0) {
                    bean.setSelect(true);
                }
                mList.add(bean);
            }
        }
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        ShareAdapter shareAdapter = new ShareAdapter(mList);
        recyclerView.setAdapter(shareAdapter);
        recyclerView.setLayoutManager(manager);

        shareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter helper, View view, int position) {

                // Stops the last selected image from being deselected: with num at 1, tapping the
                // selected item shows a toast and keeps it. Tapping an unselected item while num
                // is 1 is allowed and makes num 2.
                if (num == 1 && mList.get(position).isSelect()) {
                    ToastUtil.showToast("最少选择1张图片");
                    return;
                }

                ShareBean bean = mList.get(position);
                bean.setSelect(!bean.isSelect());
                // All rows are redrawn so the changed flag shows, and then num is recounted.
                shareAdapter.notifyDataSetChanged();
                setSelectImgNum();
            }
        });
    }

    private void setSelectImgNum() {
        // The count is rebuilt from scratch instead of adjusted, so num always matches the flags
        // in mList.
        num = 0;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isSelect()) {
                num++;
            }
        }
        tvImgNum.setText("(已选择" + num + "张图片)");
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }


    @OnClick({R.id.iv_back_icon, R.id.rl_h5, R.id.ll_tkl, R.id.ll_down_link, R.id.ll_code, R.id.ll_copy,
            R.id.ll_save_image, R.id.ll_wx, R.id.ll_wx_pyq, R.id.ll_qq, R.id.ll_qqkj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_icon:
                finish();
                break;
            case R.id.rl_h5:
                AgentWebActivity.loadUrlAddTokent("http://mp.example/miniprogram/index.jsp#/shareSteps", this);
                break;
            // The Taobao and download toggles guard each other: each can change only while the
            // other is on, so at least one of the two parts stays in the text. Example: turning
            // off the Taobao part makes isTaokl false, and after that a tap on the download row
            // returns with no change.
            case R.id.ll_tkl://淘宝口令
                if (!isDownLink) {
                    return;
                }
                isTaokl = !isTaokl;
                showViewStatus(isTaokl, iv_tkl);
                break;
            case R.id.ll_down_link://下载地址
                if (!isTaokl) {
                    return;
                }
                isDownLink = !isDownLink;
                showViewStatus(isDownLink, iv_downlink);
                break;
            // The invite code toggles with no guard.
            case R.id.ll_code://邀请码
                isInvitational = !isInvitational;
                showViewStatus(isInvitational, iv_code);
                break;
            case R.id.ll_copy:
                // Copies whatever tvContent shows at that moment, then shows the copy dialog,
                // which is created once and reused across taps.
                copyText(getApplicationContext(), tvContent.getText().toString());
                if (copyDialog == null) copyDialog = new CopyDialog(this, false);
                if (!copyDialog.isShow()) {
                    copyDialog.showDialog();
                }
                break;
            case R.id.ll_save_image:
                // Saving goes ahead only when the permission check passes.
                if (PermissionsUtils.checkPermissions(this)) {
                    saveMoreBitmap();
                }
                break;
            case R.id.ll_wx://微信
                // hanlderData returns true when more than one image is selected, which stops the
                // share. When it returns false, the loading dialog is already showing.
                if (hanlderData()) {
                    return;
                }
                // With an empty list, no share call is made.
                if (mList != null && mList.size() > 0) {
                    // getSelectPosition also copies the composed share text to the clipboard
                    // before the image is shared.
                    int position = getSelectPosition();
                    UserActionShareManger.getInstance().shareImage(this, IShareEnum.WEIXIN, mList.get(position).getUrl(), this);
                }
                break;
            // The remaining share buttons follow the WeChat flow and differ only in the share
            // target passed.
            case R.id.ll_wx_pyq://朋友圈
                if (hanlderData()) {
                    return;
                }
                if (mList != null && mList.size() > 0) {
                    int position = getSelectPosition();
                    UserActionShareManger.getInstance().shareImage(this, IShareEnum.WEIXIN_CIRCLE, mList.get(position).getUrl(), this);
                }
                break;
            case R.id.ll_qq://QQ
                if (hanlderData()) {
                    return;
                }
                if (mList != null && mList.size() > 0) {
                    int position = getSelectPosition();
                    UserActionShareManger.getInstance().shareImage(this, IShareEnum.QQ, mList.get(position).getUrl(), this);
                }
                break;
            case R.id.ll_qqkj://QQ空间
                if (hanlderData()) {
                    return;
                }
                if (mList != null && mList.size() > 0) {
                    int position = getSelectPosition();
                    UserActionShareManger.getInstance().shareImage(this, IShareEnum.QZONE, mList.get(position).getUrl(), this);
                }
                break;
        }
    }

    /**
     * Sets the tick icon for the row that changed, then rebuilds the whole text from the head and
     * each part whose flag is on, always in the order download, invite code, Taobao. Example: with
     * only isInvitational false, the text is head + download + Taobao.
     */
    private void showViewStatus(boolean status, ImageView imageView) {
        if (status) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.share_select_yes));
        } else {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.share_select_no));
        }
        String str = mHead;
        if (isDownLink) {
            str = str + mDownLink;
        }
        if (isInvitational) {
            str = str + mInvitational;
        }
        if (isTaokl) {
            str = str + mTaokl;
        }
        tvContent.setText(str);
    }

    /**
     * 最多只能分享1张图片，可以分享时显示加载框
     */
    private boolean hanlderData() {
        // Returns true to tell the caller to stop. A count of 1 or less shows the loading dialog
        // before returning false.
        if (num > 1) {
            ToastUtil.showToast("最多分享1张图片");
            return true;
        } else {
            showLoading();
            return false;
        }
    }

    /**
     * 保存图片到相册
     */
    private void saveMoreBitmap() {
        // Starts one image request per selected entry. Each finished load saves its bitmap, shows
        // the share dialog if it is not already showing, closes the loading dialog and copies the
        // text, so with several selected images these steps run once per image.
        showLoading();
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isSelect()) {
                Glide.with(this).asBitmap().load(mList.get(i).getUrl()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap res, Transition<? super Bitmap> transition) {
                        BitmapUtil.saveBitmapToFile(ShareActivity.this, res);
                        if (shareDialog == null) {
                            shareDialog = new ShareDialog(ShareActivity.this, false);
                        }
                        if (!shareDialog.isShow()) {
                            shareDialog.showDialog();
                        }
                        disimiss();

                        // This copies the text composed in tvContent from the selected parts.
                        copyText(getApplicationContext(), tvContent.getText().toString());
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        disimiss();
                    }
                });
            }
        }
    }

    /**
     * Dialog shown after an image is saved. It is created on the first save and reused.
     */
    private ShareDialog shareDialog;

    public void copyText(Context context, String text) {
        // The text is also stored under key_copy in shared preferences before it goes to the
        // clipboard.
        SpUtils.put(ChainApp.getInstance(), SpConfig.SP_APPLICATION, "key_copy", text);

        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("HSFAppDemoClip", text);
        cmb.setPrimaryClip(clip);
    }

    /**
     * 复制分享文案，并获取被选中需要被分享的图片的下标
     */
    private int getSelectPosition() {
        // This copies the text composed in tvContent from the selected parts, then returns the
        // first selected index.
        copyText(getApplicationContext(), tvContent.getText().toString());
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isSelect()) {
                return i;
            }
        }
        // Reached only when nothing is selected; index 0 is then used.
        return 0;
    }


    public void showLoading() {
        // The loading view is built once and reused. The dialog cannot be cancelled, so it stays
        // up until a share callback, a saved or failed image or onStop dismisses it.
        if (dialog == null) {
            View inflate = getLayoutInflater().inflate(R.layout.loading, null);
            ImageView ivLoading = inflate.findViewById(R.id.iv_loading);
            // The image view gets the loading drawable through GlideImageLoader and then again as
            // a GIF through Glide.
            GlideImageLoader.displayImage(this, R.drawable.loading, ivLoading);
            Glide.with(this)
                    .asGif()
                    .load(R.drawable.loading)
                    .into(ivLoading);
            dialog = KProgressHUD.create(this).setCustomView(inflate).setCancellable(false).setWindowColor(getResources().getColor(R.color.loadBackground));
        }
        dialog.show();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Closes the loading dialog when the screen leaves view, including paths where no share
        // callback arrives.
        disimiss();
    }

    public void disimiss() {
        // Does nothing when showLoading has never run.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void success(SHARE_MEDIA type) {
        disimiss();
        ToastUtil.showToast("分享成功");
    }

    @Override
    public void error(SHARE_MEDIA type) {
        disimiss();
        ToastUtil.showToast("分享失败");
    }

    @Override
    public void cancle(SHARE_MEDIA type) {
        disimiss();
        ToastUtil.showToast("分享取消");
    }
}
