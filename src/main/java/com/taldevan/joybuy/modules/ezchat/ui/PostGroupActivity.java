/*
 * Lets the user write a text message, optionally attach one picture, and post it to the chat
 * groups passed in through the launching Intent. initData joins the selected groups into a display
 * label and a comma-separated id string that both request paths send as "groupIds". Pressing post
 * with no picture sends the message map straight to the presenter. With a picture, the file is
 * first compressed and uploaded, and successUpLoadGroupFile then builds the same map with the
 * returned URLs. The presenter reports back through the PostGroupView callbacks, which toast the
 * outcome and close the screen once the send succeeds.
 */
package com.taldevan.joybuy.modules.ezchat.ui;

import android.content.Intent;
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

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.BaseModel;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.base.other.MvpActivity;
import com.taldevan.joybuy.modules.ezchat.bean.GroupInfoBean;
import com.taldevan.joybuy.modules.ezchat.bean.UpFriendCircleBean;
import com.taldevan.joybuy.modules.ezchat.presenter.PostGroupPresenter;
import com.taldevan.joybuy.modules.ezchat.view.PostGroupView;
import com.taldevan.joybuy.modules.main.adapter.GridImageAdapter;
import com.taldevan.joybuy.modules.main.bean.RebateInfo;
import com.taldevan.joybuy.modules.main.bean.ResultInfo;
import com.taldevan.joybuy.modules.main.ui.view.FullyGridLayoutManager;
import com.taldevan.joybuy.utii.BitmapUtil;
import com.taldevan.joybuy.utii.SpUtils;
import com.taldevan.joybuy.utii.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostGroupActivity extends MvpActivity<PostGroupPresenter> implements PostGroupView {
    @BindView(R.id.sv_root)
    ScrollView mSvRoot;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.btn_post)
    Button mBtnPost;
    @BindView(R.id.tv_group_num)
    TextView mTvGroupNum;
    @BindView(R.id.edt_groups_name)
    TextView mTvGroupName;
    @BindView(R.id.edt_msg_content)
    EditText mEdtMsgContent;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    /**
     * The picker bottom sheet, kept so closePopupWindow can dismiss it; it is rebuilt on every
     * showPop call.
     */
    private PopupWindow pop;
    /**
     * Used only by MyTouchListener to hide the soft keyboard.
     */
    private InputMethodManager mInputManager;
    /**
     * Passed both to the grid adapter and to the gallery picker; onActivityResult separately
     * enforces its own hard-coded limit of one picture.
     */
    private int maxSelectNum = 1;
    private GridImageAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so additions in onActivityResult appear in
     * the grid and are the files uploaded when posting.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private List<GroupInfoBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Both strings are rebuilt from scratch by initData.
     */
    private String groupName = "";
    private String groupIds = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_post_group);
        setStatusBarImmerse();
        mInputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    @Override
    protected void setListener() {
        // Any touch-down on the scroll area hides the keyboard.
        mSvRoot.setOnTouchListener(new MyTouchListener());
        mRlBack.setOnClickListener(this);
        mBtnPost.setOnClickListener(this);
        mEdtMsgContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Trimming means whitespace-only text such as "   " keeps the button gray and
            // unclickable.
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    mBtnPost.setBackgroundResource(R.drawable.shape_button_red);
                    mBtnPost.setClickable(true);
                } else {
                    mBtnPost.setBackgroundResource(R.drawable.shape_button_gray);
                    mBtnPost.setClickable(false);
                }
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initWidget();
        initEditContent();
        initData();
    }

    private void initData() {
        groupName = "";
        groupIds = "";
        // The group list arrives as an Intent extra under "mSelectDataLists" and replaces the
        // empty list the field started with.
        dataBeanList = (List<GroupInfoBean.DataBean>) (getIntent().getExtras().get("mSelectDataLists"));
        // The last group gets no separator: groups A (id 5) and B (id 9) give groupName "A、B" and
        // groupIds "5,9", while a single group gives just its name and id.
        if (dataBeanList != null && dataBeanList.size() > 0) {
            for (int i = 0; i < dataBeanList.size(); i++) {
                if (i < dataBeanList.size() - 1) {
                    groupName = groupName + dataBeanList.get(i).getGroupName() + "、";
                    groupIds = groupIds + dataBeanList.get(i).getGroupId() + ",";
                } else {
                    groupName = groupName + dataBeanList.get(i).getGroupName();
                    groupIds = groupIds + dataBeanList.get(i).getGroupId();
                }
            }
        }
        // Shows the count followed by the "groups" suffix, for example "2个群".
        mTvGroupNum.setText(dataBeanList.size() + "个群");
        mTvGroupName.setText("" + groupName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_post:
                MultipartBody parts;
                // Picture path: shows the "processing" dialog, which successUpLoadGroupFile or
                // failedUpLoadGroupFile closes again.
                if (selectList != null && selectList.size() > 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setDialogShowOrCancel(true, "正在处理");
                        }
                    });
                    MultipartBody.Builder builder = new MultipartBody.Builder();
                    File file;
                    for (LocalMedia localMedia : selectList) {
                        // A picture the picker already compressed is recompressed in place at its
                        // compress path. Otherwise a compressed copy is written into the cache dir
                        // under the original file name. If that save returns false, the original
                        // file is uploaded as is.
                        if (localMedia.isCompressed()) {
                            BitmapUtil.saveBitmap(BitmapUtil.compressImage(localMedia.getCompressPath()), localMedia.getCompressPath());
                            file = new File(localMedia.getCompressPath());
                        } else {
                            file = new File(getCacheDir(), new File(localMedia.getPath()).getName());
                            if (!BitmapUtil.saveBitmap(BitmapUtil.compressImage(localMedia.getPath()), file.getPath())) {
                                file = new File(localMedia.getPath());
                            }
                        }
                        RequestBody filePart = RequestBody.create(MediaType.parse("multipart/form-data"), file);//表单类型
                        // Every file becomes a form part named "files" that carries its own file
                        // name.
                        builder.addFormDataPart("files", file.getName(), filePart);
                    }
                    // The body is built only to pull out its Part list, which is the form the
                    // presenter takes.
                    parts = builder.build();
                    List<MultipartBody.Part> parts1 = parts.parts();
                    mPresenter.requestUploadGroupFile(parts1, 3);
                } else {
                    // No-picture path: the token comes from shared preferences under "short_token"
                    // (empty when absent), and "images" is sent empty.
                    String shortToken = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "short_token", "");
                    Map<String, String> map = new HashMap<>();
                    map.put("content", mEdtMsgContent.getText().toString());
                    map.put("images", "");
                    map.put("groupIds", groupIds);
                    map.put("token", shortToken);
                    mPresenter.requestSendGroupsTask(this, map, true);
                }
                break;
        }
    }

    /**
     * Tapping the grid's add tile opens the album/camera bottom sheet.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = () -> showPop();

    private void initWidget() {
        mBtnPost.setClickable(false);
        // Lays the picture grid out in three vertical columns.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Guards the preview against taps when nothing is selected.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    // pictureToVideo maps the stored picture type to 1, 2 or 3, and each value
                    // opens the matching preview. Any other value does nothing.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(PostGroupActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(PostGroupActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(PostGroupActivity.this).externalPictureAudio(media.getPath());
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
     * Keeps the input fields above the soft keyboard by padding the content view. On each layout
     * pass, it measures how far the visible window frame stops short of the screen height. For
     * example, with a height of 1920 and a rect.bottom of 1100, the padding becomes 820; when the
     * keyboard closes, bottom returns to 1920 and the padding is reset to 0.
     */
    public void initEditContent() {
        final View decorView = getWindow().getDecorView();

        final View contentView = findViewById(android.R.id.content);

        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);

                int height = decorView.getContext().getResources().getDisplayMetrics().heightPixels;

                int diff = (height - rect.bottom);

                System.out.println("chsh height : " + height);
                System.out.println("chsh diff : " + diff);

                if (diff > 0) {
                    // setPadding itself triggers another layout pass, so padding is only changed
                    // when it differs, which stops the listener from reapplying it on every pass.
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
    }

    /**
     * Builds a full-width, wrap-height bottom sheet (-1 and -2 are MATCH_PARENT and WRAP_CONTENT).
     */
    private void showPop() {
        View bottomView = View.inflate(this, R.layout.layout_bottom_dialog, null);
        TextView mAlbum = bottomView.findViewById(R.id.tv_album);
        TextView mCamera = bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = bottomView.findViewById(R.id.tv_cancel);

        pop = new PopupWindow(bottomView, -1, -2);
        // A non-null background together with outside-touchable lets a tap outside the sheet
        // dismiss it.
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);

        //设置alpha透明度 0.5f
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity window while the sheet is open; onDismiss restores full opacity
        // however the sheet closes.
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //设置alpha透明度 1.0f
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        //设置动画
        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_album:
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Opens the gallery for images only, limited to maxSelectNum with
                                // compression on. The result comes back to onActivityResult under
                                // CHOOSE_REQUEST.
                                PictureSelector.create(PostGroupActivity.this)
                                        .openGallery(PictureMimeType.ofImage())
                                        .maxSelectNum(maxSelectNum)
                                        .compress(true)
                                        .minSelectNum(1)
                                        .imageSpanCount(3)
                                        .selectionMode(PictureConfig.MULTIPLE)
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                            }
                        }).start();
                        break;
                    case R.id.tv_camera:
                        //通过相机获取图片
                        PictureSelector.create(PostGroupActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                    case R.id.tv_cancel:
                        // Cancel only falls through to closing the sheet.
                        break;
                }
                // Each option closes the sheet, which fires onDismiss and restores the window
                // alpha.
                closePopupWindow();
            }
        };
        mAlbum.setOnClickListener(listener);
        mCamera.setOnClickListener(listener);
        mCancel.setOnClickListener(listener);
    }

    /**
     * 关闭popWindow
     */
    public void closePopupWindow() {
        // Safe to call repeatedly; clearing pop makes the next showPop build a fresh sheet.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for CHOOSE_REQUEST are handled; anything else leaves the
        // selection unchanged.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 例如 LocalMedia 里面返回三种path
                // 1.media.getPath(); 为原图path
                // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                // 如果裁剪并压缩了，已取压缩路径为准，因为是先裁剪后压缩的
                List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
                // With one picture already selected, any further pick gives 1 + 1 = 2 > 1, so it
                // is rejected with a toast and nothing is added.
                if (selectList.size() + mediaList.size() > 1) {
                    ToastUtil.showToast("最多只能选择1张图片");
                    return;
                }
                // One audio item (type 3) rejects the whole batch before anything is added.
                for (int i = 0; i < mediaList.size(); i++) {
                    String mPictureType = mediaList.get(i).getPictureType();
                    int mMediaType = PictureMimeType.pictureToVideo(mPictureType);
                    if (mMediaType == 3) {
                        ToastUtil.showToast("不支持音频分享,请重新选择");
                        return;
                    }
                }
                if (mediaList.size() > 0) {
                    LocalMedia media = mediaList.get(0);
                    media.getPictureType();
                    // Appends to the shared list and refreshes the grid so the new picture shows.
                    selectList.addAll(mediaList);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    private class MyTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                //收起键盘
                mInputManager.hideSoftInputFromWindow(mEdtMsgContent.getWindowToken(), 0);
            }

            // Returning false leaves the event unconsumed, so the scroll view still scrolls.
            return false;
        }
    }

    @Override
    public void onGetTokenInfoSuccess(ResultInfo bean) {

    }

    @Override
    public void onFailureGetToken(String msg) {

    }

    @Override
    protected PostGroupPresenter createPresenter() {
        // The presenter gets this activity as its view, so its results arrive in the callbacks
        // below.
        return new PostGroupPresenter(this);
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onErrorCode(BaseModel model) {

    }

    @Override
    public void toUpdateToken() {

    }

    /**
     * Closes the processing dialog, then joins the fileUrl of every returned entry with msgType 3,
     * comma-separated. For example, entries with URLs u1 and u2 give "u1,u2"; entries of other
     * types are skipped, and if none match, "images" is sent empty. A null or empty list sends
     * nothing and shows the failure toast.
     */
    @Override
    public void successUpLoadGroupFile(List<UpFriendCircleBean> dataBeans) {
        setDialogShowOrCancel(false, "正在处理");
        if (dataBeans != null && dataBeans.size() > 0) {
            String photoUrl = "";
            for (int i = 0; i < dataBeans.size(); i++) {
                if (dataBeans.get(i).getMsgType() == 3) {
                    if (photoUrl.length() > 0) {
                        photoUrl = photoUrl + ",";
                    }
                    photoUrl = photoUrl + dataBeans.get(i).getFileUrl();
                }
            }

            String shortToken = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "short_token", "");
            Map<String, String> map = new HashMap<>();
            map.put("content", mEdtMsgContent.getText().toString());
            map.put("images", photoUrl);
            map.put("groupIds", groupIds);
            map.put("token", shortToken);
            mPresenter.requestSendGroupsTask(this, map, true);
        } else {
            ToastUtil.showToast("上传图片失败,请重新发表");
        }
    }

    @Override
    public void failedUpLoadGroupFile(String msg) {
        // Closes the dialog opened before the upload and leaves the picture selected so the user
        // can post again.
        setDialogShowOrCancel(false, "正在处理");
        ToastUtil.showToast("上传图片失败,请重新发表");
    }

    @Override
    public void successSendGroupTask() {
        // Closes the screen only after the group message has been sent.
        ToastUtil.showToast("发布群消息成功");
        finish();
    }

    @Override
    public void failedSendGroupTask(String msg) {
        // The screen stays open with the text and picture intact, so posting can be retried.
        ToastUtil.showToast("发布群消息失败,请重新发送");
    }

    @Override
    public void successGetRebateInfo(RebateInfo bean) {

    }

    @Override
    public void failureGetRebateInfo(RebateInfo bean) {

    }

    @Override
    public void onProgress(long total, long current) {

    }
}
