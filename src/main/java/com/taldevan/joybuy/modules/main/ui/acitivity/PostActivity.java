/*
 * Screen for composing and publishing a post made of up to nine pictures, a title, body text and
 * one hot tag. Pictures come from a bottom popup that opens the picture picker. Results arrive in
 * onActivityResult and are appended to selectList, which the grid adapter also displays. Hot tags
 * are fetched asynchronously into dataHotTagList and picked from a dialog. Publishing is a
 * two-step chain: the post button validates the input and uploads the pictures on a background
 * thread, then successUploadImage sends the post with the returned image URLs. successPost,
 * failurePost and onError close the progress dialog.
 */
package com.taldevan.joybuy.modules.main.ui.acitivity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.app.ChainApp;
import com.taldevan.joybuy.base.BaseModel;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.base.other.MvpActivity;
import com.taldevan.joybuy.core.retrofit.ApiClient;
import com.taldevan.joybuy.core.retrofit.ApiService;
import com.taldevan.joybuy.modules.main.adapter.GridImageAdapter;
import com.taldevan.joybuy.modules.main.bean.GoodsActionInfo;
import com.taldevan.joybuy.modules.main.bean.HotTagInfo;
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
import com.taldevan.joybuy.modules.main.ui.view.FullyGridLayoutManager;
import com.taldevan.joybuy.modules.main.view.MainView;
import com.taldevan.joybuy.utii.BitmapUtil;
import com.taldevan.joybuy.utii.SpUtils;
import com.taldevan.joybuy.weight.HotTagDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostActivity extends MvpActivity<MainPresenter> implements MainView {


    RecyclerView mRecyclerView;
    EditText mEdtTitle;
    EditText mEdtContent;
    RelativeLayout mRlTag;
    ImageView mImgTag;
    TextView mTvTag;
    TextView mBtnPost;
    /**
     * Cap on pictures, used in three places: the adapter's slot limit, the picker's selection
     * limit and the total checked in onActivityResult.
     */
    private int maxSelectNum = 9;
    private GridImageAdapter adapter;
    /**
     * Pictures chosen so far. The adapter is given this list, and onActivityResult appends to it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Popup currently shown by showPop. It is null when no popup is open, so closePopupWindow can
     * be called at any time.
     */
    private PopupWindow pop;
    /**
     * Chosen hot tag name. An empty string means none is chosen, and the post button refuses to
     * publish while it is empty.
     */
    private String tag;
    /**
     * Filled by the callback in initHotTag and read when the tag row is tapped. It is cleared and
     * refilled only on a successful response, so a failed request keeps the previous list.
     */
    private List<HotTagInfo.DataBean> dataHotTagList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_post);
        setStatusBarImmerse();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

        // initWidget must run before any result arrives, because onActivityResult and the post
        // button use the adapter it creates.
        initToolbar();
        initWidget();

        // Starts with no tag, which blocks publishing until one is picked from the dialog.
        tag = "";
        //内容框默认无背景,焦点先交给图片列表
        mEdtContent.setBackground(null);
        // Moving focus to the grid keeps the content box unfocused, so its focus listener leaves
        // it without a background until the user taps it.
        mRecyclerView.requestFocus();

        // Both views route to this activity's onClick, which switches on the view id.
        mRlTag.setOnClickListener(this);
        mBtnPost.setOnClickListener(this);

        //初始化热门标签
        initHotTag();
        //解决键盘和控件
        initEditContent();

    }

    /**
     * Toolbar
     */
    private void initToolbar() {
        // The status-bar title helpers come from the base activity, and mToolbar is assumed to be
        // set up there before processLogic runs.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setStatusBarTitleVisable(true);
        setStatusBarTitle("发布作品");
        setStatusBarTitleColor(getResources().getColor(R.color.color_343434));
        setStatusBarTitleSize(getResources().getDimension(R.dimen.sp_7));
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationIcon(getResources().getDrawable(R.drawable.img_back));
    }


    /**
     * 解决键盘和控件
     */
    public void initEditContent() {
        final View decorView = getWindow().getDecorView();
        final View contentView = findViewById(android.R.id.content);
        // Runs on every layout pass of the window. It pushes the content up by padding its bottom
        // by the height the soft keyboard covers.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                android.graphics.Rect r = new android.graphics.Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                int height = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
                // The screen height minus the bottom of the visible frame is the covered height.
                // For example, a 1920-pixel screen with the visible frame ending at 1100 gives 820
                // pixels of bottom padding, and 0 once the keyboard closes.
                int diff = height - r.bottom;
                System.out.println("chsh height : " + height);
                System.out.println("chsh diff : " + diff);
                if (diff > 0) {
                    // Padding is set only when it changes. Setting it again would request another
                    // layout and trigger this listener again.
                    if (contentView.getPaddingBottom() != diff) {
                        contentView.setPadding(0, 0, 0, diff);
                    }
                } else {
                    if (contentView.getPaddingBottom() != 0) {
                        contentView.setPadding(0, 0, 0, 0);
                    }
                }

            }
        });

        // The content box shows its edit outline only while focused and goes back to no background
        // when it loses focus.
        mEdtContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    mEdtContent.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_edit, null));
                } else {
                    mEdtContent.setBackground(null);
                }

            }
        });
    }

    /**
     * 初始化视图
     */
    private void initWidget() {
        // Three columns in a vertical grid.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(PostActivity.this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(PostActivity.this, onAddPicClickListener);
        // The adapter receives selectList itself, and onActivityResult hands the same list back
        // after appending to it.
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // A tap previews the tapped item with the picker's built-in previewer, chosen by
                // its media type. Type values other than the three handled do nothing.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(PostActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(PostActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(PostActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }

            @Override
            public void onItemDelete(int position) {

            }
        });

    }

    /**
     * Called by the adapter when its add slot is tapped.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // 弹出底部菜单选择相册或相机
            showPop();
        }
    };

    /**
     * 显示底部菜单
     */
    @SuppressLint("InflateParams")
    private void showPop() {
        View bottomView = View.inflate(this, R.layout.layout_bottom_dialog, null);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);

        // The popup spans the full width and is as tall as its content. The transparent background
        // and outside-touchable flag let a tap outside dismiss it.
        pop = new PopupWindow(bottomView, -1, -2);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);

        // Dims the activity window to half opacity while the popup is shown. The dismiss listener
        // below restores full opacity, however the popup closes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);

        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera option takes a single image. The album option allows images and
                // videos, with between one and maxSelectNum items, compressed. Both options return
                // through onActivityResult with CHOOSE_REQUEST, while the cancel option only
                // closes the popup.
                switch (v.getId()) {
                    case R.id.tv_camera:
                        PictureSelector.create(PostActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .forResult(PictureConfig.CHOOSE_REQUEST);

                        break;
                    case R.id.tv_album:
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                PictureSelector.create(PostActivity.this)
                                        .openGallery(PictureMimeType.ofAll())
                                        .maxSelectNum(maxSelectNum)
                                        .compress(true)
                                        .minSelectNum(1)
                                        .imageSpanCount(3)
                                        .selectionMode(PictureConfig.MULTIPLE)
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                            }
                        }).start();
                        break;
                }
                // Runs for all three options, so the popup always closes after a choice.
                closePopupWindow();
            }
        };

        mAlbum.setOnClickListener(clickListener);
        mCamera.setOnClickListener(clickListener);
        mCancel.setOnClickListener(clickListener);

    }

    /**
     * Dismissing triggers the dismiss listener, which restores the window alpha. Clearing the
     * field makes the next showPop build a fresh popup.
     */
    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //热门标签
            case R.id.rl_tag:
                // Starts a new fetch, but that result only arrives later. The check below reads
                // the list left by the previous fetch, so the first tap after a failed load shows
                // the network toast.
                initHotTag();

                if (dataHotTagList != null && dataHotTagList.size() > 0) {
                    final HotTagDialog hotTagDialog = new HotTagDialog(this, dataHotTagList);
                    hotTagDialog.show();
                    hotTagDialog.setOnHotTagClick(new HotTagDialog.onHotTagClick() {
                        @Override
                        public void setOnSearch(String tagName) {
                            try {
                                // Stores the chosen tag, closes the dialog, and switches the tag
                                // row to its selected icon and colour so the choice is visible.
                                tag = tagName;
                                hotTagDialog.dismiss();

                                mImgTag.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.img_tag_selected, null));

                                mTvTag.setText(tag);
                                mTvTag.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_5b92e1, null));
                            } catch (Resources.NotFoundException e) {
                                e.printStackTrace();
                            }

                        }
                    });
                } else {
                    Toast.makeText(PostActivity.this, "网络异常请重试", Toast.LENGTH_SHORT).show();
                }


                break;
            //立即发布
            case R.id.btn_post:
                // Checks run in this order: pictures, then title, then content, then tag. Only the
                // first missing item is reported in a toast. Title and content are trimmed, so
                // whitespace alone counts as empty.
                final List<LocalMedia> localMediaList = adapter.getList();
                //已选图片
                if (localMediaList != null && localMediaList.size() != 0) {

                    if (!TextUtils.isEmpty(mEdtTitle.getText().toString().trim())) {
                        if (!TextUtils.isEmpty(mEdtContent.getText().toString().trim())) {
                            if (!TextUtils.isEmpty(tag)) {
                                // Compression and file I/O run off the UI thread. The progress
                                // dialog and the failure dialog are posted back to the UI thread.
                                AsyncTask.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    setDialogShowOrCancel(true, "正在发布,请稍后");
                                                }
                                            });

                                            // Each picture becomes one multipart part. The key
                                            // embeds a filename, so the part header reads as field
                                            // "photos" with that filename. Two files with the same
                                            // name give the same key, and the later one replaces
                                            // the earlier. The user id comes from shared
                                            // preferences and defaults to an empty string.
                                            Map<String, RequestBody> param = new HashMap<>();
                                            for (LocalMedia media : localMediaList) {

                                                File file;
                                                //压缩了
                                                if (media.isCompressed()) {
                                                    // Each picture is recompressed before upload. The
                                                    // picker's compressed copy is written back over
                                                    // itself; an original is written to a cache copy.
                                                    BitmapUtil.saveBitmap(BitmapUtil.compressImage(media.getCompressPath()), media.getCompressPath());
                                                    file = new File(media.getCompressPath());
                                                } else {
                                                    // Originals are not overwritten. The compressed copy
                                                    // goes to the cache directory under the same file
                                                    // name.
                                                    file = new File(getCacheDir(), new File(media.getPath()).getName());
                                                    // If saving the compressed copy reports failure, the
                                                    // untouched original file is uploaded instead.
                                                    if (!BitmapUtil.saveBitmap(BitmapUtil.compressImage(media.getPath()), file.getPath())) {
                                                        file = new File(media.getPath());
                                                    }
                                                }


                                                //构建请求参数
                                                RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
                                                //上传文件
                                                param.put("photos\"; filename=\"" + file.getName(), requestBody);
                                            }
                                            //获取用户id
                                            String userId = (String) SpUtils.get(PostActivity.this, SpConfig.SP_APPLICATION, "user_id", "");
                                            //上传图片
                                            mPresenter.toUploadPostImg(param, userId);
                                        } catch (Exception e) {
                                            // Any exception while preparing the upload shows the
                                            // failure dialog, which also closes the progress
                                            // dialog.
                                            e.printStackTrace();
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    failurePost();
                                                }
                                            });
                                        }
                                    }
                                });
                            } else {
                                Toast.makeText(PostActivity.this, "请先添加个标签吧!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(PostActivity.this, "内容不能为空哦!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(PostActivity.this, "标题不能为空哦!", Toast.LENGTH_SHORT).show();
                    }


                } else {
                    Toast.makeText(PostActivity.this, "请选择要上传的图片!", Toast.LENGTH_SHORT).show();
                }

                break;
        }

    }

    /**
     * 初始化热门标签
     */
    private void initHotTag() {

        // The token defaults to an empty string when none is stored, and the request is still
        // sent.
        String shortToken = (String) SpUtils.get(ChainApp.getInstance(), SpConfig.SP_APPLICATION, "short_token", "");
        ApiService service = ApiClient.retrofit().create(ApiService.class);

        service.getZhongCaoHotTag(shortToken).enqueue(new Callback<HotTagInfo>() {

            @Override
            public void onResponse(Call<HotTagInfo> call, Response<HotTagInfo> response) {
                // Only a body with code 200 replaces the list. Other codes and empty bodies leave
                // the existing tags unchanged.
                if (response != null && response.body() != null) {
                    if (response.body().getCode() == 200) {
                        dataHotTagList.clear();
                        dataHotTagList.addAll(response.body().getData());
                    }
                }
            }

            @Override
            public void onFailure(Call<HotTagInfo> call, Throwable t) {
                Toast.makeText(PostActivity.this, "网络异常请稍后重试", Toast.LENGTH_SHORT).show();
            }

        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    // The whole batch is rejected if it would exceed the cap. For example, 7
                    // chosen plus 3 new is 10, which is over 9, so a toast is shown and none of
                    // the 3 are added.
                    if (selectList.size() + images.size() > maxSelectNum) {
                        EasyToast.init(this);
                        EasyToast.setText("最多只能选择9张图片");
                        EasyToast.setDurationTime(1);
                        EasyToast.setGravityLocation(Gravity.BOTTOM, 0, 150).showToast();
                        return;
                    }
                    // The same list instance was given to the adapter, so passing it again and
                    // notifying refreshes the grid.
                    selectList.addAll(images);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();

                    break;
            }
        }
    }


    @Override
    protected void setListener() {

    }

    @Override
    protected MainPresenter createPresenter() {
        // The presenter reports back through the MainView callbacks below. Only the upload, post
        // and error callbacks do anything here.
        return new MainPresenter(this);
    }

    /**
     * MainView callbacks for other screens are left empty because this activity never triggers
     * them.
     */
    @Override
    public void failureGetInvite() {

    }

    @Override
    public void successGetInvite(InviteInfo inviteInfo) {

    }

    @Override
    public void successInvite(String msg) {

    }

    @Override
    public void successToGetGoodsAction(GoodsActionInfo info) {

    }


    @Override
    public void successGetTask(TaskInfo info) {

    }

    @Override
    public void successGetUpdate(UpdateInfo info) {

    }


    @Override
    public void successUpdatePattern(PatternInfo info) {

    }

    @Override
    public void successGetUserInfo(UserInfo info) {

    }

    @Override
    public void successGetInviteCode(String info) {

    }

    @Override
    public void successToBindWechat(WechatInfo info) {

    }

    @Override
    public void failureToBindWechat(WechatInfo info) {

    }

    @Override
    public void failureGetBindWechat(WechatInfo info) {

    }

    @Override
    public void successGetBindWechat(WechatInfo info) {

    }

    @Override
    public void onGetTokenInfoSuccess(ResultInfo info) {


    }

    @Override
    public void onFailureGetToken(String msg) {

    }

    @Override
    public void toUpdateToken() {

    }

    @Override
    public void successGetRebateInfo(RebateInfo info) {

    }

    @Override
    public void failureGetRebateInfo(RebateInfo info) {

    }

    @Override
    public void onError(String errorTip) {
        // Shows the error message near the bottom and closes the publish progress dialog, so the
        // user can edit and try again.
        EasyToast.init(this);
        EasyToast.setText(errorTip);
        EasyToast.setDurationTime(1);
        EasyToast.setGravityLocation(Gravity.BOTTOM, 0, 150).showToast();
        setDialogShowOrCancel(false, "正在发布,请稍后");
    }

    @Override
    public void onErrorCode(BaseModel model) {

    }

    @Override
    public void onProgress(long l, long l1) {

    }

    @Override
    public void successUploadImage(ImageInfo info) {


        try {

            // Title and content are read again here, so they are the field values at the time the
            // upload finished.
            String shortToken = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", "");
            String title = mEdtTitle.getText().toString().trim();
            String content = mEdtContent.getText().toString().trim();

            List<ImageInfo.InfoBean> data = info.getInfo();

            // An empty or missing image list counts as a failed publish.
            if (data != null && data.size() != 0) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < data.size(); i++) {
                    builder.append(data.get(i).getImage());
                    builder.append(",");
                }
                // Joins the URLs with commas and drops the trailing comma. For example, a, b and c
                // build "a,b,c," and are cut to "a,b,c".
                String urls = builder.substring(0, builder.lastIndexOf(","));
                Logger.e("urls:" + urls);
                // Middle dots in the tag are turned into commas before it is sent.
                mPresenter.toPost(shortToken, 0L, title, content, urls, null, tag.replace("·", ","), null);
            } else {
                // failurePost closes the progress dialog itself as well, so this call is redundant
                // but harmless.
                setDialogShowOrCancel(false, "正在发布,请稍后");
                failurePost();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void successPost() {
        // Closes the progress dialog, then shows a success dialog that cannot be cancelled with
        // back.
        setDialogShowOrCancel(false, "正在发布,请稍后");

        View dialogView = LayoutInflater.from(PostActivity.this).inflate(R.layout.layout_dialog_post, null);

        ImageView imgPost = (ImageView) dialogView.findViewById(R.id.img_post);
        TextView tvPost = (TextView) dialogView.findViewById(R.id.tv_post);
        TextView btnConfirm = (TextView) dialogView.findViewById(R.id.btn_confirm);

        imgPost.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.img_post_success, null));
        tvPost.setText("发布成功");

        final Dialog dialog = new Dialog(PostActivity.this);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // Confirming a success leaves the screen.
                finish();


            }
        });

        dialog.show();
    }

    @Override
    public void failurePost() {
        // Shows a failure dialog that cannot be cancelled with back. Confirming closes only the
        // dialog.
        setDialogShowOrCancel(false, "正在发布,请稍后");

        View dialogView = LayoutInflater.from(PostActivity.this).inflate(R.layout.layout_dialog_post, null);

        ImageView imgPost = (ImageView) dialogView.findViewById(R.id.img_post);
        TextView tvPost = (TextView) dialogView.findViewById(R.id.tv_post);
        TextView btnConfirm = (TextView) dialogView.findViewById(R.id.btn_confirm);

        imgPost.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.img_post_failure, null));
        tvPost.setText("发布失败");

        final Dialog dialog = new Dialog(PostActivity.this);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The activity stays open with its pictures, text and tag intact, so the user can
                // publish again.
                dialog.cancel();

            }
        });

        dialog.show();


    }

}
