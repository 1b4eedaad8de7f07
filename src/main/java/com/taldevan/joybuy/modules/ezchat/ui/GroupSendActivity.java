/*
 * Lets the user write a text message, optionally attach one image, and send it to a chosen set of
 * chat friends. The friend list and helper list arrive as serializable intent extras. The friends'
 * names fill the header, and at send time they are regrouped into a JSON object keyed by each
 * helper's robot id. With no image, posting calls the send request directly. With an image, the
 * file is recompressed and uploaded as a multipart part first, and the presenter's upload callback
 * then builds a comma-joined URL string and issues the send.
 */
package com.taldevan.joybuy.modules.ezchat.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import android.view.ViewGroup;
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
import com.taldevan.joybuy.base.other.MvpActivity;
import com.taldevan.joybuy.modules.ezchat.bean.AideInfoBean;
import com.taldevan.joybuy.modules.ezchat.bean.UpFriendCircleBean;
import com.taldevan.joybuy.modules.ezchat.bean.WxFriendInfoBean;
import com.taldevan.joybuy.modules.ezchat.presenter.PrivateGroupSendPresenter;
import com.taldevan.joybuy.modules.ezchat.view.GroupSendView;
import com.taldevan.joybuy.modules.main.adapter.GridImageAdapter;
import com.taldevan.joybuy.modules.main.bean.RebateInfo;
import com.taldevan.joybuy.modules.main.bean.ResultInfo;
import com.taldevan.joybuy.modules.main.ui.view.FullyGridLayoutManager;
import com.taldevan.joybuy.utii.BitmapUtil;
import com.taldevan.joybuy.utii.LogUtis;
import com.taldevan.joybuy.utii.SpUtils;
import com.taldevan.joybuy.utii.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于发表私密图文消息与群发
 */
public class GroupSendActivity extends MvpActivity<PrivateGroupSendPresenter> implements GroupSendView {
  @BindView(R.id.sv_root) ScrollView mSvRoot;
  @BindView(R.id.rl_back) RelativeLayout mRlBack;
  @BindView(R.id.btn_post) Button mBtnPost;
  @BindView(R.id.tv_group_num) TextView mTvGroupNum;
  @BindView(R.id.tv_friend_name) TextView mTvFriendName;
  @BindView(R.id.edt_msg_content) EditText mEdtMsgContent;
  @BindView(R.id.recycler) RecyclerView mRecyclerView;

  /**
   * Caps picture selection at one; the adapter, the gallery picker and the result check in
   * onActivityResult all read it.
   */
  private int maxSelectNum = 1;
  /**
   * Images picked so far; the same list instance is handed to the adapter, so appending to it and
   * notifying redraws the grid.
   */
  private List<LocalMedia> selectList = new ArrayList<>();
  /**
   * The picker popup while it is showing; closePopupWindow sets it back to null after dismissing.
   */
  private PopupWindow pop;
  private GridImageAdapter adapter;
  private InputMethodManager mInputManager;
  /**
   * Replaced in initData by the intent extra holding the checked friends.
   */
  private List<WxFriendInfoBean.DataBean> wxFriendBeanList = new ArrayList<>();
  /**
   * Replaced in initData by the intent extra holding the helper entries; getRobotFriendInfosStr
   * groups friends by these entries' robot ids.
   */
  private List<AideInfoBean.DataBean> aidedataBeanList = new ArrayList<>();
  /**
   * Display string of the selected friends' names, rebuilt from empty on each initData call.
   */
  private String friendName = "";

  /**
   * Caches the input method service so MyTouchListener can hide the keyboard later.
   */
  @Override protected void initView(Bundle savedInstanceState) {
    setContentView(R.layout.activity_group_send);
    setStatusBarImmerse();
    mInputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
  }

  @Override protected void setListener() {
    mSvRoot.setOnTouchListener(new MyTouchListener());
    mRlBack.setOnClickListener(this);
    mBtnPost.setOnClickListener(this);
    // Keeps the post button usable only while the message has visible text; for example, "  "
    // leaves it gray and unclickable.
    mEdtMsgContent.addTextChangedListener(new TextWatcher() {
      @Override public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(s.toString().trim())) {
          mBtnPost.setBackgroundResource(R.drawable.shape_button_red);
          mBtnPost.setClickable(true);
        } else {
          mBtnPost.setBackgroundResource(R.drawable.shape_button_gray);
          mBtnPost.setClickable(false);
        }
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }
    });
  }

  /**
   * Runs the widget setup first, which disables posting, then adds the keyboard padding listener,
   * then fills the header from the intent.
   */
  @Override protected void processLogic(Bundle savedInstanceState) {
    initWidget();
    initEditContent();
    initData();
  }

  private void initData() {
    friendName = "";
    wxFriendBeanList =
        (List<WxFriendInfoBean.DataBean>) getIntent().getSerializableExtra("checkWxFriendDatalist");
    aidedataBeanList =
        (List<AideInfoBean.DataBean>) getIntent().getSerializableExtra("aidedataBeanList");
    if (wxFriendBeanList != null && wxFriendBeanList.size() > 0) {
      for (int i = 0; i < wxFriendBeanList.size(); i++) {
        // Puts "、" after every name except the last; friends A, B and C give "A、B、C".
        if (i < (wxFriendBeanList.size() - 1)) {
          friendName = friendName + wxFriendBeanList.get(i).getWxName() + "、";
        } else {
          friendName = friendName + wxFriendBeanList.get(i).getWxName();
        }
      }
    }
    // The count label reads the friend list's size directly.
    mTvGroupNum.setText(wxFriendBeanList.size() + "位好友");
    mTvFriendName.setText("" + friendName);
  }

  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.rl_back:
        finish();
        break;
      case R.id.btn_post:
        // With no picked image, the send goes out at once with an empty images field.
        if (selectList == null || selectList.size() == 0) {
          groupSendTask("");
        } else {
          // The progress dialog stays up until successUpLoadGroupFile or failedUpLoadGroupFile
          // dismisses it.
          runOnUiThread(new Runnable() {
            @Override public void run() {
              setDialogShowOrCancel(true, "正在处理");
            }
          });
          MultipartBody.Builder builder = new MultipartBody.Builder();
          //遍历所有图片路径到builder，以“files”作为后台接受多张图片的key
          File file;
          for (LocalMedia media : selectList) {
            // Each image is recompressed before that file is read into the request. A compressed
            // copy is written back over its own path; an original is written to a cache copy.
            if (media.isCompressed()) {
              Bitmap bitmap = BitmapUtil.compressImage(media.getCompressPath());
              BitmapUtil.saveBitmap(bitmap, media.getCompressPath());
              file = new File(media.getCompressPath());
            } else {
              Bitmap bitmap = BitmapUtil.compressImage(media.getPath());
              // Writes the recompressed bitmap into the cache directory under the original file
              // name; if saving fails, the original file is uploaded instead.
              file = new File(getCacheDir(), new File(media.getPath()).getName());
              if (!BitmapUtil.saveBitmap(bitmap, file.getPath())) {
                file = new File(media.getPath());
              }
            }
            // Each file becomes its own "files" part, so several images would share one form key.
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            //添加图片
            builder.addFormDataPart("files", file.getName(), body);
          }
          // Only the built parts go to the presenter, together with the constant 3; the send
          // itself waits for the upload callback.
          List<MultipartBody.Part> partList = builder.build().parts();
          mPresenter.requestUploadGroupFile(partList, 3);
        }
        break;
    }
  }

  /**
   * Builds the send form: the untrimmed editor text, the image URL string (empty when there is no
   * image), the helper-to-friend JSON, and the token read from shared preferences under
   * "short_token" with an empty default.
   */
  private void groupSendTask(String fileStr) {
    String shortToken = (String) SpUtils.get(getApplicationContext(), SpConfig.SP_APPLICATION, "short_token", "");
    Map<String, String> map = new HashMap<>();
    map.put("content", mEdtMsgContent.getText().toString());
    map.put("images", fileStr);
    String resultStr = getRobotFriendInfosStr();
    LogUtis.e("chsh======robotFriendInfosStr= " + resultStr);
    map.put("robotFriendInfos", resultStr);
    map.put("token", shortToken);
    mPresenter.requestPrivateGroupSendTask(this, map, true);
  }

  private void initWidget() {
    mBtnPost.setClickable(false);
    // Lays the picked images out in a three-column vertical grid.
    FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
    mRecyclerView.setLayoutManager(manager);
    adapter = new GridImageAdapter(this, onAddPicClickListener);
    adapter.setList(selectList);
    adapter.setSelectMax(maxSelectNum);
    mRecyclerView.setAdapter(adapter);
    // Opens a preview chosen by the type code that pictureToVideo returns: 1 shows the image
    // pager, 2 plays video and 3 plays audio.
    adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
      @Override public void onItemClick(int position, View v) {
        if (selectList.size() > 0) {
          LocalMedia media = selectList.get(position);
          String pictureType = media.getPictureType();
          int mediaType = PictureMimeType.pictureToVideo(pictureType);
          switch (mediaType) {
            case 1:
              // 预览图片
              PictureSelector.create(GroupSendActivity.this).externalPicturePreview(position, selectList);
              break;
            case 2:
              // 预览视频
              PictureSelector.create(GroupSendActivity.this).externalPictureVideo(media.getPath());
              break;
            case 3:
              // 预览音频
              PictureSelector.create(GroupSendActivity.this).externalPictureAudio(media.getPath());
              break;
          }
        }
      }

      // Deleting a tile triggers nothing extra here.
      @Override public void onItemDelete(int pos) {

      }
    });
  }

  /**
   * Pads the content by the screen height minus the bottom of the visible frame. For a 1920 px
   * screen and a visible bottom of 1200, the bottom padding becomes 720 px, which keeps the editor
   * above the keyboard. When the frame reaches the bottom again, diff is zero or less and the
   * padding resets.
   */
  public void initEditContent() {
    final View decorView = getWindow().getDecorView();
    final View contentView = findViewById(android.R.id.content);
    decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override public void onGlobalLayout() {
        Rect r = new Rect();
        decorView.getWindowVisibleDisplayFrame(r);
        int height = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
        int diff = height - r.bottom;
        System.out.println("chsh height : " + height);
        System.out.println("chsh diff : " + diff);
        if (diff > 0) {
          // Compares before setting, so the layout pass that setPadding itself causes does not set
          // the same value again.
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
   * Shows the album/camera/cancel sheet at the bottom and dims the window to 0.5 alpha;
   * MyPopDismiss restores full alpha whenever the sheet closes.
   */
  private void showPop() {
    View myContentView = View.inflate(this, R.layout.layout_bottom_dialog, null);
    TextView tvAlbum = (TextView) myContentView.findViewById(R.id.tv_album);
    TextView tvCamera = (TextView) myContentView.findViewById(R.id.tv_camera);
    TextView tvCancel = (TextView) myContentView.findViewById(R.id.tv_cancel);

    pop = new PopupWindow(myContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    pop.setOutsideTouchable(true);
    // Focusable with a transparent background, so a touch outside the sheet dismisses it.
    pop.setFocusable(true);
    //设置屏幕透明度
    WindowManager.LayoutParams params = getWindow().getAttributes();
    params.alpha = 0.5f;
    getWindow().setAttributes(params);
    //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
    pop.setOnDismissListener(new MyPopDismiss());
    pop.setAnimationStyle(R.style.main_menu_photo_anim);//动画效果显示
    pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    View.OnClickListener mListener = new View.OnClickListener() {
      @Override public void onClick(View v) {
        switch (v.getId()) {
          case R.id.tv_album:
            new Thread(new Runnable() {
              @Override
              public void run() {
                // Compression is on, so gallery results carry the compressed path that the post
                // handler recompresses and uploads.
                PictureSelector.create(GroupSendActivity.this)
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
            // Camera results come back through the same request code, and onActivityResult handles
            // both sources.
            PictureSelector.create(GroupSendActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .forResult(PictureConfig.CHOOSE_REQUEST);
            break;
          case R.id.tv_cancel:
            break;
          default:
            break;
        }
        // Every choice, including cancel, closes the sheet, and closing it triggers the alpha
        // reset.
        closePopupWindow();
      }
    };
    tvAlbum.setOnClickListener(mListener);
    tvCamera.setOnClickListener(mListener);
    tvCancel.setOnClickListener(mListener);
  }

  //关闭选图弹窗
  public void closePopupWindow() {
    if (pop != null && pop.isShowing()) {
      pop.dismiss();
      pop = null;
    }
  }

  /**
   * Tapping the grid's add tile opens the picker sheet.
   */
  private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
    @Override
    public void onAddPicClick() {
      showPop();
    }
  };

  /**
   * Adds picked media only if the whole batch passes both checks; any failure shows a toast and
   * adds nothing.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case PictureConfig.CHOOSE_REQUEST:
          // 图片选择结果回调
          List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
          // With one image already picked, one more gives 1 + 1 = 2 > 1, so the batch is refused.
          if ((selectList.size() + list.size()) > maxSelectNum) {
            ToastUtil.showToast("最多只能选择1张图片");
            return;
          }
          for (int i = 0; i < list.size(); i++) {
            LocalMedia media = list.get(i);
            String pictureType = media.getPictureType();
            int mediaType = PictureMimeType.pictureToVideo(pictureType);
            // One audio item anywhere in the batch rejects the entire batch.
            if (mediaType == 3) {
              ToastUtil.showToast("不支持音频分享,请重新选择");
              return;
            }
          }
          if (list.size() > 0) {
            LocalMedia media = list.get(0);
            String pictureType = media.getPictureType();
            selectList.addAll(list);
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
          }
          break;
      }
    }
  }

  @Override protected PrivateGroupSendPresenter createPresenter() {
    return new PrivateGroupSendPresenter(this);
  }

  /**
   * GroupSendView callbacks that this screen does not act on, here and below, are left empty.
   */
  @Override public void onGetTokenInfoSuccess(ResultInfo resultInfo) {

  }

  @Override public void onErrorCode(BaseModel model) {

  }

  @Override public void toUpdateToken() {

  }

  @Override public void onError(String msg) {

  }

  /**
   * Joins the URLs of the returned entries whose msgType is 3, separated by commas, for example
   * "u1,u2", and then sends. A non-empty list with no type-3 entries still sends, with empty
   * images; a null or empty list shows the failure toast and does not send.
   */
  @Override public void successUpLoadGroupFile(List<UpFriendCircleBean> upFriendCircleBeanList) {
    setDialogShowOrCancel(false, "正在处理");
    String resultStr = "";
    if (upFriendCircleBeanList != null && upFriendCircleBeanList.size() > 0) {
      for (int i = 0; i < upFriendCircleBeanList.size(); i++) {
        if (upFriendCircleBeanList.get(i).getMsgType() == 3) {
          if (resultStr.length() > 0) {
            resultStr = resultStr + ",";
          }
          resultStr = resultStr + upFriendCircleBeanList.get(i).getFileUrl();
        }
      }
      groupSendTask(resultStr);
    } else {
      ToastUtil.showToast("上传图片失败,请重新发表");
    }
  }

  /**
   * Maps each helper's robot id to the wxids of the friends carrying that id. With helpers R1 and
   * R2 and friends (R1,w1) and (R1,w2), the result is {"R1":["w1","w2"],"R2":[]}. A helper with no
   * matching friends still gets an empty array.
   */
  private String getRobotFriendInfosStr() {
    JSONObject objectAll = new JSONObject();
    for (int i = 0; i < aidedataBeanList.size(); i++) {
      String robotId = aidedataBeanList.get(i).getRobotId();
      JSONArray jsonArray = new JSONArray();
      for (int j = 0; j < wxFriendBeanList.size(); j++) {
        if (robotId.equals(wxFriendBeanList.get(j).getRobotId())) {
          jsonArray.put(wxFriendBeanList.get(j).getWxid());
        }
      }
      try {
        objectAll.put(robotId, jsonArray);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return objectAll.toString();
  }

  /**
   * Closes the progress dialog and leaves the screen open, so the user can post again.
   */
  @Override public void failedUpLoadGroupFile(String msg) {
    setDialogShowOrCancel(false, "正在处理");
    ToastUtil.showToast("上传图片失败,请重新发表");
  }

  /**
   * The screen closes only after the server confirms the send.
   */
  @Override public void successPrivateGroupSendTask() {
    ToastUtil.showToast("发布群发消息成功");
    finish();
  }

  /**
   * On failure the screen stays open with the text and image kept for a retry.
   */
  @Override public void failedPrivateGroupSendTask(String error) {
    ToastUtil.showToast("发布群发消息失败:" + error);
  }

  /**
   * 弹窗关闭时恢复背景透明度
   */
  private class MyPopDismiss implements PopupWindow.OnDismissListener {
    /**
     * Restores full opacity after showPopup dimmed the window to 0.5.
     */
    @Override
    public void onDismiss() {
      WindowManager.LayoutParams params = getWindow().getAttributes();
      params.alpha = 1f;
      getWindow().setAttributes(params);
    }
  }

  /**
   * Hides the keyboard on touch-down in the scroll view and returns false, so the scroll view
   * still receives the touch and scrolls.
   */
  private class MyTouchListener implements View.OnTouchListener {
    @Override public boolean onTouch(View v, MotionEvent event) {
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
        mInputManager.hideSoftInputFromWindow(mEdtMsgContent.getWindowToken(), 0);
      }
      return false;
    }

  }

  @Override public void failureGetRebateInfo(RebateInfo data) {

  }

  @Override public void successGetRebateInfo(RebateInfo data) {

  }

  @Override public void onProgress(long progress, long total) {

  }

  @Override public void onFailureGetToken(String code) {

  }
}
