/*
 * Screen for composing a post with text, up to nine images or one video, and a set of chosen
 * robots, then publishing it in two network steps. The robot list arrives in the launching intent,
 * and both the media picker and the robot picker report back through onActivityResult. The post
 * button is made clickable when the idea text is non-empty and at least one robot is chosen, and
 * is made unclickable otherwise. Pressing post first uploads the media through the presenter. Its
 * success callback turns the returned file URLs, the robot ids and the stored token into a form
 * map for a second request, and that request's success closes the screen. selectList, hasVideo and
 * mSelectDataLists are the state that both steps read.
 */
package com.taldevan.joybuy.modules.ezchat.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.BaseModel;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.base.net.bean.BaseHttpBean;
import com.taldevan.joybuy.base.other.MvpActivity;
import com.taldevan.joybuy.modules.ezchat.bean.AideInfoBean;
import com.taldevan.joybuy.modules.ezchat.bean.UpFriendCircleBean;
import com.taldevan.joybuy.modules.ezchat.presenter.PostSharePresenter;
import com.taldevan.joybuy.modules.ezchat.view.PostShareView;
import com.taldevan.joybuy.modules.main.adapter.GridImageAdapter;
import com.taldevan.joybuy.modules.main.bean.RebateInfo;
import com.taldevan.joybuy.modules.main.bean.ResultInfo;
import com.taldevan.joybuy.modules.main.ui.view.FullyGridLayoutManager;
import com.taldevan.joybuy.utii.BitmapUtil;
import com.taldevan.joybuy.utii.FileHelper;
import com.taldevan.joybuy.utii.LogUtis;
import com.taldevan.joybuy.utii.SpUtils;
import com.taldevan.joybuy.utii.ToastUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 用于发布机器人动态
 */
public class PostShareActivity extends MvpActivity<PostSharePresenter> implements PostShareView{

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.btn_post)
    Button mBtnPost;
    @BindView(R.id.edt_idea)
    EditText mEdtIdea;
    @BindView(R.id.edt_content)
    EditText mEdtContent;
    @BindView(R.id.rl_tag)
    RelativeLayout mRlTag;
    @BindView(R.id.tv_ready_select)
    TextView mReadySelect;
    @BindView(R.id.sv_root)
    ScrollView mSvRoot;

    /**
     * Grid adapter for selectList; it is handed the list again and refreshed each time a picked
     * batch is accepted.
     */
    private GridImageAdapter adapter;

    /**
     * Upper bound on items in the grid; it is passed to the gallery picker and checked again
     * against the running total in onActivityResult.
     */
    private int maxSelectNum = 9;

    /**
     * Media chosen so far, in pick order; when hasVideo is set, the post branch takes the first
     * element as the video to upload.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Set only when a picked batch starts with a video, and cleared when a video item is deleted;
     * it decides which upload branch runs and which later picks are rejected.
     */
    private boolean hasVideo;//是否有视频

    private InputMethodManager mInputManager;//软键盘管理类

    private PopupWindow pop; // 弹出的popWindow

    /**
     * Every robot from the launching intent; each robot's check flag is rewritten before each trip
     * to the robot picker.
     */
    private List<AideInfoBean.DataBean> mDataBeans = new ArrayList<>();

    /**
     * Robots returned by the robot picker; the list size is mirrored in mReadySelect, and the
     * robot ids form the robotIds field of the post.
     */
    private List<AideInfoBean.DataBean> mSelectDataLists = new ArrayList<>();

    /**
     * Request code for the robot picker, kept apart from 188, which the gallery and the camera
     * both use.
     */
    private int SELECT_AIDER_CODE = 6;

    /**
     * The presenter receives this activity as its view and reports results back through the
     * success and failure callbacks below.
     */
    @Override
    protected PostSharePresenter createPresenter() {
        return new PostSharePresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_post_share);
        setStatusBarImmerse();
        mInputManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        hasVideo = false;
    }

    @Override
    protected void setListener() {
        // A touch on the form dismisses the keyboard; the three click targets share this
        // activity's onClick.
        mSvRoot.setOnTouchListener(new MyTouchListener());
        mRlBack.setOnClickListener(this);
        mBtnPost.setOnClickListener(this);
        mRlTag.setOnClickListener(this);
        mEdtIdea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String content = editable.toString().trim();
                // The selected-robot label doubles as the count, so it must always hold digits;
                // onActivityResult writes either the list size or "0" there.
                int aiderCounts = Integer.parseInt(mReadySelect.getText().toString());

                // Same rule as after a robot pick: the button is clickable only with non-empty
                // trimmed idea text and at least one robot. For example, text "hi" with the label
                // at "0" stays gray.
                if (TextUtils.isEmpty(content) || aiderCounts == 0){
                    mBtnPost.setBackgroundResource(R.drawable.shape_button_gray);
                    mBtnPost.setClickable(false);
                }else{
                    mBtnPost.setBackgroundResource(R.drawable.shape_button_red);
                    mBtnPost.setClickable(true);
                }
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

        initWidget();//设置图片列表
        initEditContent();//软键盘弹出时调整布局
        initData();
    }

    private void initData() {
        // The launching intent must carry a serializable AideInfoBean under "aideInfoBean"; it is
        // the only source of mDataBeans.
        AideInfoBean aideInfoBean = (AideInfoBean) getIntent().getExtras().get("aideInfoBean");
        mDataBeans = aideInfoBean.getData();
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_post:

                // This runs from a click handler, so runOnUiThread runs the dialog call at once on
                // the same thread, before the branches below start.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setDialogShowOrCancel(true, "正在处理");
                    }
                });

                if(hasVideo){
                    //有视频
                    String path = selectList.get(0).getPath();
                    if(path != null){
                        File file = new File(path);
                        //上传视频文件
                        try {
                            //并且视频大小不能超过限制
                            double fileSize = FileHelper.getFileSizeByKb(file);
                            // The limit works out to 1.038336E7 / 1024 = 10140 KB. A 12000 KB file
                            // is refused here with the dialog closed, and nothing is uploaded.
                            if(fileSize <= 1.038336E7d / 1024){
                                // The single video becomes one "files" part. The MultipartBody is
                                // built only to collect its part list for the presenter, and 43 is
                                // the type that successUpLoadFriendCilcle matches when it collects
                                // video URLs.
                                MultipartBody.Builder builder = new MultipartBody.Builder();
                                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                builder.addFormDataPart("files",file.getName(),body);
                                List<MultipartBody.Part> parts = builder.build().parts();
                                ((PostSharePresenter)mPresenter).requestUploadFrientCircle(parts,43);
                            }else{
                                setDialogShowOrCancel(false, "正在处理");
                                ToastUtil.showToast("此视频文件大小超过分享限制,请选择小于10M的文件");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }else if(selectList.isEmpty()){
                    // Nothing picked: no upload, the post goes out with no images.
                    successUpLoadFriendCilcle(null);
                }else{
                    //有图片
                    MultipartBody.Builder builder = new MultipartBody.Builder();
                    // Each image is recompressed; compressed copies are re-saved in place and
                    // originals are saved to a copy in the cache dir, so the upload sends the re-saved file.
                    for (LocalMedia localMedia : selectList) {
                        File file;
                        if(localMedia.isCompressed()){
                            Bitmap bitmap = BitmapUtil.compressImage(localMedia.getCompressPath());
                            BitmapUtil.saveBitmap(bitmap,localMedia.getCompressPath());
                            file = new File(localMedia.getCompressPath());
                        }else{
                            Bitmap bitmap = BitmapUtil.compressImage(localMedia.getPath());
                            file = new File(getCacheDir(), new File(localMedia.getPath()).getName());
                            // If the compressed copy cannot be written to the cache, the untouched
                            // original file is uploaded instead.
                            if (!BitmapUtil.saveBitmap(bitmap,file.getPath())) {
                                file = new File(localMedia.getPath());
                            }
                        }
                        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        builder.addFormDataPart("files",file.getName(),body);
                    }
                    // All images go in one request as repeated "files" parts; 3 is the type that
                    // successUpLoadFriendCilcle matches when it collects image URLs.
                    List<MultipartBody.Part> parts = builder.build().parts();
                    ((PostSharePresenter)mPresenter).requestUploadFrientCircle(parts,3);
                }

                break;

            case R.id.rl_tag:
                intent = new Intent(PostShareActivity.this, SelectAiderActivity.class);

                // Each robot's check flag is first cleared, then set if its robotId appears in
                // mSelectDataLists, so robots deselected on an earlier visit come back unchecked.
                // For example, robots A, B and C with only B selected are sent with only B
                // checked.
                for (int i = 0; i < mDataBeans.size(); i++) {
                    String robotId = mDataBeans.get(i).getRobotId();
                    mDataBeans.get(i).setCheck(false);

                    for (int j = 0; j < mSelectDataLists.size(); j++) {
                        if(mSelectDataLists.get(j).getRobotId().equals(robotId)){
                            mDataBeans.get(i).setCheck(true);
                        }
                    }
                }
                intent.putExtra("mDataBeans", (Serializable) mDataBeans);
                startActivityForResult(intent, SELECT_AIDER_CODE);
                break;
        }
    }

    /**
     * Builds the three-column grid backed by selectList and capped at maxSelectNum; its add tile
     * opens the picker popup, and its items can be previewed or deleted.
     */
    private void initWidget() {
        mBtnPost.setClickable(false);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(PostShareActivity.this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(PostShareActivity.this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // PictureMimeType.pictureToVideo maps the type to 1 for image, 2 for video and 3
                // for audio, and each value opens the matching preview.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    int mineType = PictureMimeType.pictureToVideo(media.getPictureType());
                    switch (mineType) {
                        case 1://图片
                            PictureSelector.create(PostShareActivity.this)
                                    .externalPicturePreview(position, selectList);
                            break;

                        case 2://视频
                            PictureSelector.create(PostShareActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3://音频
                            PictureSelector.create(PostShareActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }

            @Override
            public void onItemDelete(int position) {
                //判断之前有没有视频的
                if(selectList.size() > 0){
                    int mineType = PictureMimeType.pictureToVideo(selectList.get(position).getPictureType());
                    switch (mineType) {
                        case 1:
                            break;

                        case 2:
                            //说明是视频并且是要删除的
                            hasVideo = false;
                            break;
                    }
                }else{
                    //如果到0说明都删除了
                    hasVideo = false;
                }
            }
        });
    }

    /**
     * The grid's add tile opens the album and camera popup rather than going straight to a picker.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            //开启底部弹出
            showPop();
        }
    };

    /**
     * Hides the keyboard for both edit fields when a touch starts anywhere in the scroll view, and
     * returns false so the scroll view still receives the touch and can scroll.
     */
    private class MyTouchListener implements View.OnTouchListener{

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if(event.getAction() == MotionEvent.ACTION_DOWN){
                mInputManager.hideSoftInputFromWindow(mEdtContent.getWindowToken(), 0);
                mInputManager.hideSoftInputFromWindow(mEdtIdea.getWindowToken(), 0);
            }
            return false;
        }
    }

    /**
     * Keeps the form above the soft keyboard by padding the bottom of the content view by the part
     * of the screen that the visible frame no longer covers.
     */
    public void initEditContent(){
        // 键盘弹出的时候
        // 获取根视图的decorView
        final View decorView = getWindow().getDecorView();
        // 根据布局id获取根视图的内容
        final View contentView = findViewById(android.R.id.content);
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 获取视图的可见区域
                Rect visible = new Rect();
                decorView.getWindowVisibleDisplayFrame(visible);
                // 获取屏幕的高度
                int screenHeight = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
                // 计算出被遮挡的高度
                int diff = screenHeight - visible.bottom;
                System.out.println("chsh" + " height : " + screenHeight);
                System.out.println("chsh" + " diff : " + diff);
                if (diff > 0) {// 说明软键盘弹出
                    //设置距离底部高度
                    if(contentView.getPaddingBottom() != diff){
                        contentView.setPadding(0, 0, 0, diff);
                    }
                }else{// 说明软键盘隐藏
                    if(contentView.getPaddingBottom()!=0){
                        contentView.setPadding(0,0,0, 0);
                    }
                }
            }
        });
    }

    /**
     * Builds a new bottom popup on every call, with album, camera and cancel options. The window
     * is dimmed to half opacity while the popup shows, and the dismiss listener restores full
     * opacity however the popup is closed.
     */
    private void showPop() {
        // 利用布局文件，利用view生成PopupWindow的实例
        View contentView = View.inflate(this, R.layout.layout_bottom_dialog,
                null);
        // 找到布局控件
        TextView tv_album = (TextView) contentView.findViewById(R.id.tv_album);
        TextView tv_camera = (TextView) contentView.findViewById(R.id.tv_camera);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);

        // 利用view生成PopupWindow的实例
        pop = new PopupWindow(contentView, -1, -2);

        // 点击其他地方消失
        ColorDrawable dw = new ColorDrawable(0);
        pop.setBackgroundDrawable(dw);
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);

        // 设置背景颜色变暗
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);

        // 设置PopupWindow退出事件，退出时背景颜色恢复1f
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {// 在dismiss中恢复透明度
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        pop.setAnimationStyle(R.style.main_menu_photo_anim);

        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_album:
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The gallery accepts up to maxSelectNum items without counting
                                // what is already in selectList, so onActivityResult enforces the
                                // total. Any media type may be chosen here and is filtered there.
                                PictureSelector.create(PostShareActivity.this)
                                        .openGallery(PictureMimeType.ofAll())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                        .maxSelectNum(maxSelectNum)// 最大图片选择数量
                                        .compress(true)// 是否压缩 true or false
                                        .minSelectNum(1)// 最小选择数量
                                        .imageSpanCount(3)// 每行显示个数
                                        .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                                        .forResult(188);//结果回调onActivityResult code
                            }
                        }).start();
                        break;
                    case R.id.tv_camera:
                        //启动摄像
                        PictureSelector.create(PostShareActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .forResult(188);

                        break;
                    case R.id.tv_cancel:

                        break;

                    default:
                        break;

                }
                // Every option, cancel included, ends by closing the popup, which also restores
                // the window opacity.
                closePopupWindow();
            }
        };
        tv_album.setOnClickListener(listener);
        tv_camera.setOnClickListener(listener);
        tv_cancel.setOnClickListener(listener);
    }

    /**
     * pop is set to null after dismissal, so a second call does nothing, and showPop always
     * creates a fresh window.
     */
    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK; a cancelled picker leaves all state unchanged.
        if(resultCode == -1){
            if(requestCode == 188){
                List<LocalMedia> tempList = PictureSelector.obtainMultipleResult(data);

                // The whole batch is rejected up front: with 4 items already chosen, picking 6
                // more gives 10 > 9, and nothing is added.
                if(selectList.size() + tempList.size() > maxSelectNum){
                    ToastUtil.showToast("最多只能选择9张图片");
                    return;
                }

                // Every item is checked before anything is added, so one rejected item, such as
                // audio or an image while a video is present, discards the whole batch.
                for (int i = 0; i < tempList.size(); i++) {
                    int mineTypes = PictureMimeType.pictureToVideo(tempList.get(i).getPictureType());

                    if(mineTypes == 1 && hasVideo){//选择了图片,之前已经选择了视频
                        ToastUtil.showToast("不能同时存在视频和图片");
                        return;
                    }

                    if(!hasVideo && selectList.size() > 0){//第一次进来但是有上次选过的，则说明之前选过图片
                        if(mineTypes == 2){
                            //要选视频,
                            ToastUtil.showToast("不能同时存在视频和图片");
                            return;
                        }
                    }

                    if(mineTypes == 3){
                        //是音频
                        ToastUtil.showToast("不支持音频分享,请重新选择");
                        return;
                    }

                    if(hasVideo && mineTypes == 2){
                        ToastUtil.showToast("只能选择一个视频");
                        return;
                    }
                }

                // The kind of batch is decided from its first item only: a leading video adds just
                // that item and sets hasVideo, and otherwise the whole batch is appended.
                if(tempList.size() > 0){
                    if(PictureMimeType.pictureToVideo(tempList.get(0).getPictureType()) == 2){
                        hasVideo = true;
                        selectList.add(tempList.get(0));
                    }else{
                        selectList.addAll(tempList);
                    }

                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                }
            }else if(requestCode == SELECT_AIDER_CODE){
                Bundle bundle = data.getExtras();
                mSelectDataLists.clear();
                // The selection is replaced rather than merged, since the robot picker returns the
                // full chosen set.
                mSelectDataLists.addAll((List<AideInfoBean.DataBean>) bundle.get("mSelectDataLists"));

                // A non-empty selection shows its size in red and makes the button clickable only
                // if the idea text is non-empty; an empty selection resets the label to a gray "0"
                // and makes the button unclickable.
                if(mSelectDataLists != null && mSelectDataLists.size() > 0){
                    mReadySelect.setText(String.valueOf(mSelectDataLists.size()));
                    mReadySelect.setTextColor(this.getResources().getColor(R.color.color_ef314b));

                    if(TextUtils.isEmpty(mEdtIdea.getText().toString().trim())){
                        mBtnPost.setBackgroundResource(R.drawable.shape_button_gray);
                        mBtnPost.setClickable(false);
                    }else{
                        mBtnPost.setBackgroundResource(R.drawable.shape_button_red);
                        mBtnPost.setClickable(true);
                    }
                }else{
                    if(mSelectDataLists != null && mSelectDataLists.size() == 0){
                        mReadySelect.setText("0");
                        mReadySelect.setTextColor(this.getResources().getColor(R.color.color_9e9e9e));

                        mBtnPost.setBackgroundResource(R.drawable.shape_button_gray);
                        mBtnPost.setClickable(false);
                    }
                }
            }
        }
    }

    @Override
    public void successUpLoadFriendCilcle(List<UpFriendCircleBean> bean) {
        setDialogShowOrCancel(false, "正在处理");
        //上传图片成功,进行网络请求,传递参数
        String content = mEdtIdea.getText().toString().trim();//想法
        String comment = mEdtContent.getText().toString().trim();
        String images = "";
        String video = "";
        // URLs are joined with commas by type: beans of type 3, 3 and 43 with URLs a, b and v give
        // images "a,b" and video "v". Beans of any other type are ignored.
        if(bean != null && bean.size() > 0){
            for (int i = 0; i < bean.size(); i++) {
                if(bean.get(i).getMsgType() == 3){
                    if(images.length() > 0){
                        images = images + ",";
                    }
                    images = images + bean.get(i).getFileUrl();
                }else if(bean.get(i).getMsgType() == 43){
                    if(video.length() > 0){
                        video = video + ",";
                    }
                    video = video + bean.get(i).getFileUrl();
                }
            }
        }
        String robotIds = "";//选中发布的机器人
        // Ids are joined with commas and no trailing separator, so r1 and r2 give "r1,r2"; with no
        // robot chosen the field stays empty.
        for (int i = 0; i < mSelectDataLists.size(); i++) {
            if(i < mSelectDataLists.size() - 1){
                robotIds = robotIds + mSelectDataLists.get(i).getRobotId() + ",";
            }else{
                robotIds = robotIds + mSelectDataLists.get(i).getRobotId();
            }
        }
        // The token is read from shared preferences under "short_token", with an empty string when
        // it is absent.
        String token = (String) SpUtils.get(this.getApplicationContext(), SpConfig.SP_APPLICATION, "short_token", "");

        Map<String,String> maps = new HashMap<>();

        maps.put("content",content);
        maps.put("images",images);
        maps.put("video",video);
        maps.put("comment",comment);
        maps.put("robotIds",robotIds);
        maps.put("token",token);

        ((PostSharePresenter)mPresenter).requestSendFriendCircleTask(this,maps,true);
    }

    @Override
    public void failedUpLoadFriendCilcle(String msg) {
        // The selection is kept, so the user can press post again after the message.
        LogUtis.e("msg ======= " + msg);
        setDialogShowOrCancel(false, "正在处理");
        ToastUtil.showToast("上传失败,请重试");
    }

    @Override
    public void successSendFriendCircleTask(BaseHttpBean baseHttpBean) {
        // The screen closes only after the second request succeeds.
        ToastUtil.showToast("发布朋友圈成功");
        finish();
    }

    @Override
    public void failedSendFriendCircleTask(String msg) {
        // Only a message is shown here. The dialog was already closed before the send request, and
        // the form stays filled for another try.
        ToastUtil.showToast("发布朋友圈失败");
    }

    /**
     * The remaining view callbacks are empty, so token, progress, rebate and error reports from
     * the presenter change nothing on this screen.
     */
    @Override
    public void onGetTokenInfoSuccess(ResultInfo resultInfo) {

    }

    @Override
    public void onFailureGetToken(String msg) {

    }

    @Override
    public void onProgress(long progress, long total) {

    }

    @Override
    public void successGetRebateInfo(RebateInfo rebateInfo) {

    }

    @Override
    public void failureGetRebateInfo(RebateInfo rebateInfo) {

    }

    @Override
    public void onErrorCode(BaseModel model) {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void toUpdateToken() {

    }
}
