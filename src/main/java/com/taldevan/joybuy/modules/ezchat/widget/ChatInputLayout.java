/*
 * initMoudle must run before any other method, because it inflates the layout and fills every view
 * field. bindInputLayout then supplies the message area and starts tracking the keyboard height,
 * and setLayoutListener supplies the callbacks that the buttons lead to. showPanel and
 * showKeyboardFromPanel switch between panel and keyboard: each fixes the message area's height,
 * swaps the two, and releases the height 200 ms later. The record button's touches drive
 * startRecord and stopRecord, which share mRecorder, mRecordFile and mRecordStart. mRecorder is
 * non-null only between a start and its stop or failure.
 */
package com.taldevan.joybuy.modules.ezchat.widget;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.media.MediaRecorder;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.core.constant.Constant;
import com.taldevan.joybuy.modules.main.bean.QueryAssociationDetailInfos;

import java.io.File;
import java.util.List;

/**
 * The chat screens' input bar: text box and send button, a hold-to-talk voice button, and a "more"
 * panel (photo, camera, friend circle, mass sends, assistant mode, @). The panel takes the height of
 * the soft keyboard (cached under Constant.OPTION_KEYBOARD_HEIGHT), and while switching between the
 * two the message area keeps its height, so the list does not jump.
 */
public class ChatInputLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Callbacks to the hosting screen. Each one fires from a button or from the recorder, and none
     * fires while no listener is set.
     */
    public interface OnInputLayoutListener {
        void sendBtnClick(String text, float textSize);

        void photoBtnClick();

        void cameraBtnClick();

        void audioRecordFinish(String path, long durationMs);

        void audioRecordError(String msg);

        void exLayoutShow();

        void friendCircleBtnClick();

        void massSendBtnClick();

        void massPriveBtnClick();

        void changeAideState();

        void checkAt();
    }

    /**
     * Recordings shorter than MIN_RECORD_MS are discarded as too short. MAX_RECORD_MS is handed to
     * the recorder, which then signals the limit itself.
     */
    private static final int MIN_RECORD_MS = 1000;
    private static final int MAX_RECORD_MS = 60000;

    private EditText mEtText;
    private Button mBtnVoice;
    private Button mBtnRecord;
    private Button mBtnSend;
    private View mMorePanel;
    private TextView mTvCamera;
    private TextView mTvAide;
    private TextView mTvAt;
    /**
     * The friend-circle, mass-send and private mass-send entries, which setmFriendCircleState
     * shows together.
     */
    private View[] mFriendCircleViews;

    private View mContent;
    private OnInputLayoutListener mListener;
    /**
     * Pixel height used for the panel. It starts from the cached value and follows each newly
     * measured keyboard height.
     */
    private int mKeyboardHeight;

    private MediaRecorder mRecorder;
    private File mRecordFile;
    private long mRecordStart;

    public ChatInputLayout(Context context) {
        super(context);
    }

    public ChatInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the sub-views; called once after the screen's layout is set.
     */
    public void initMoudle() {
        setOrientation(VERTICAL);
        // Attaching to this layout makes the inflated views children of the input bar, so the
        // findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_chat_input, this, true);
        mEtText = findViewById(R.id.et_input_text);
        mBtnVoice = findViewById(R.id.btn_input_voice);
        mBtnRecord = findViewById(R.id.btn_input_record);
        mBtnSend = findViewById(R.id.btn_input_send);
        mMorePanel = findViewById(R.id.gl_input_more);
        mTvCamera = findViewById(R.id.tv_input_camera);
        mTvAide = findViewById(R.id.tv_input_aide);
        mTvAt = findViewById(R.id.tv_input_at);
        mFriendCircleViews = new View[]{findViewById(R.id.tv_input_friend_circle),
                findViewById(R.id.tv_input_mass_send), findViewById(R.id.tv_input_mass_private)};
        int[] clickable = {R.id.btn_input_voice, R.id.btn_input_more, R.id.btn_input_send, R.id.tv_input_photo,
                R.id.tv_input_camera, R.id.tv_input_friend_circle, R.id.tv_input_mass_send,
                R.id.tv_input_mass_private, R.id.tv_input_aide, R.id.tv_input_at};
        for (int id : clickable) {
            findViewById(id).setOnClickListener(this);
        }
        // Send stays disabled until the box holds at least one character, and is disabled again
        // whenever the box empties.
        mBtnSend.setEnabled(false);
        mEtText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mBtnSend.setEnabled(s.length() > 0);
            }
        });
        mEtText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the box while the panel is open swaps in the keyboard. Returning false
                // lets the box still take focus and place the cursor.
                if (event.getAction() == MotionEvent.ACTION_UP && mMorePanel.getVisibility() == VISIBLE) {
                    showKeyboardFromPanel();
                }
                return false;
            }
        });
        mBtnRecord.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startRecord();
                        break;
                    case MotionEvent.ACTION_UP:
                        stopRecord(true);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        stopRecord(false);
                        break;
                    default:
                        break;
                }
                // Consuming every event keeps the up or cancel of the same press coming to this
                // button.
                return true;
            }
        });
    }

    /**
     * content is the message area above this bar; its height is held while the keyboard and the
     * panel change places.
     */
    public void bindInputLayout(Activity activity, View content) {
        mContent = content;
        // With ADJUST_RESIZE the window shrinks for the keyboard instead of panning, which is why
        // the message area's height is held during switches. The keyboard stays hidden when the
        // screen opens.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        final SharedPreferences sp = activity.getSharedPreferences(Constant.OPTION_TABLE, Context.MODE_PRIVATE);
        // Until a keyboard has been measured, the panel uses 260 dp; at a density of 3.0 that is
        // 260 * 3 + 0.5 = 780 px after rounding.
        mKeyboardHeight = sp.getInt(Constant.OPTION_KEYBOARD_HEIGHT, dp(260));
        final View decor = activity.getWindow().getDecorView();
        decor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                decor.getWindowVisibleDisplayFrame(visible);
                // The keyboard height is the part of the root view below the visible frame. Values
                // of 120 dp or less are taken as system bars or no keyboard and are ignored, and a
                // new height is stored only when it differs.
                int height = decor.getRootView().getHeight() - visible.bottom;
                if (height > dp(120) && height != mKeyboardHeight) {
                    mKeyboardHeight = height;
                    sp.edit().putInt(Constant.OPTION_KEYBOARD_HEIGHT, height).apply();
                }
            }
        });
    }

    public void setLayoutListener(OnInputLayoutListener listener) {
        mListener = listener;
    }

    /**
     * Closes the keyboard and the panel.
     */
    public void hideOverView() {
        hideKeyboard();
        mMorePanel.setVisibility(GONE);
    }

    /**
     * Shows the friend-circle and mass-send entries once the user's authority is confirmed.
     */
    public void setmFriendCircleState() {
        for (View view : mFriendCircleViews) {
            view.setVisibility(VISIBLE);
        }
    }

    public void setSoundVisisble(int visibility) {
        mBtnVoice.setVisibility(visibility);
        if (visibility != VISIBLE) {
            // With the voice button hidden the user could not leave record mode, so text input is
            // forced.
            showTextInput(true);
        }
    }

    public void setCamera(int visibility) {
        mTvCamera.setVisibility(visibility);
    }

    /**
     * Shows the assistant toggle in its on or off look; the @ entry is offered while it is on.
     */
    public void setAiderState(boolean on) {
        mTvAide.setVisibility(VISIBLE);
        mTvAide.setSelected(on);
        mTvAide.setText(on ? "退出助手" : "助手模式");
        mTvAt.setVisibility(on ? VISIBLE : GONE);
    }

    /**
     * Appends "@name " for each chosen member to the text box.
     */
    public void setCheckAt(List<QueryAssociationDetailInfos.DataBean.MembersBean> members) {
        // The text box is made visible first in case record mode was showing, and afterwards the
        // cursor is moved past the last appended name.
        showTextInput(true);
        for (QueryAssociationDetailInfos.DataBean.MembersBean member : members) {
            mEtText.append("@" + member.getMemberName() + " ");
        }
        mEtText.requestFocus();
        mEtText.setSelection(mEtText.length());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_input_send) {
            String text = mEtText.getText().toString();
            // Empty text sends nothing, but the box is cleared either way.
            if (text.length() > 0 && mListener != null) {
                mListener.sendBtnClick(text, mEtText.getTextSize());
            }
            mEtText.setText("");
            return;
        }
        if (id == R.id.btn_input_voice) {
            hideOverView();
            // Toggles between the text box and the record button: if the record button was
            // showing, text comes back; otherwise record mode is shown.
            showTextInput(mBtnRecord.getVisibility() == VISIBLE);
            return;
        }
        if (id == R.id.btn_input_more) {
            if (mMorePanel.getVisibility() == VISIBLE) {
                showKeyboardFromPanel();
            } else {
                showPanel();
            }
            return;
        }
        // Each remaining entry first closes the keyboard and the panel, then reports to the
        // listener.
        hideOverView();
        if (mListener == null) {
            return;
        }
        if (id == R.id.tv_input_photo) {
            mListener.photoBtnClick();
        } else if (id == R.id.tv_input_camera) {
            mListener.cameraBtnClick();
        } else if (id == R.id.tv_input_friend_circle) {
            mListener.friendCircleBtnClick();
        } else if (id == R.id.tv_input_mass_send) {
            mListener.massSendBtnClick();
        } else if (id == R.id.tv_input_mass_private) {
            mListener.massPriveBtnClick();
        } else if (id == R.id.tv_input_aide) {
            mListener.changeAideState();
        } else if (id == R.id.tv_input_at) {
            mListener.checkAt();
        }
    }

    private void showTextInput(boolean text) {
        mEtText.setVisibility(text ? VISIBLE : GONE);
        mBtnRecord.setVisibility(text ? GONE : VISIBLE);
        mBtnVoice.setText(text ? "语音" : "键盘");
    }

    private void showPanel() {
        // Order matters: the message area is fixed at its height before the keyboard closes, so
        // the window growing back does not stretch it. The panel then fills the freed space at the
        // keyboard's height.
        showTextInput(true);
        lockContentHeight();
        hideKeyboard();
        ViewGroup.LayoutParams lp = mMorePanel.getLayoutParams();
        lp.height = mKeyboardHeight;
        mMorePanel.setLayoutParams(lp);
        mMorePanel.setVisibility(VISIBLE);
        unlockContentHeightDelayed();
        if (mListener != null) {
            mListener.exLayoutShow();
        }
    }

    private void showKeyboardFromPanel() {
        // Hiding the panel while the area is locked leaves its space free for the keyboard to open
        // into.
        lockContentHeight();
        mMorePanel.setVisibility(GONE);
        mEtText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEtText, 0);
        unlockContentHeightDelayed();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEtText.getWindowToken(), 0);
    }

    private void lockContentHeight() {
        // Only a LinearLayout child can be locked. Its current pixel height becomes fixed, and its
        // weight is dropped so the parent does not resize it.
        if (mContent != null && mContent.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContent.getLayoutParams();
            lp.height = mContent.getHeight();
            lp.weight = 0;
            mContent.setLayoutParams(lp);
        }
    }

    private void unlockContentHeightDelayed() {
        // After 200 ms the area goes back to height 0 with weight 1, filling whatever space the
        // keyboard or panel leaves.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mContent != null && mContent.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContent.getLayoutParams();
                    lp.height = 0;
                    lp.weight = 1;
                    mContent.setLayoutParams(lp);
                }
            }
        }, 200);
    }

    private void startRecord() {
        File dir = new File(Constant.APP_CACHE_AUDIO);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Each recording gets a new file in AMR narrowband, named by the current time in
        // milliseconds.
        mRecordFile = new File(dir, System.currentTimeMillis() + ".amr");
        try {
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setMaxDuration(MAX_RECORD_MS);
            mRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                        // At the 60 s limit the recording is kept as if the button had been
                        // released. The later release then finds no recorder and does nothing.
                        stopRecord(true);
                    }
                }
            });
            mRecorder.setOutputFile(mRecordFile.getAbsolutePath());
            mRecorder.prepare();
            mRecorder.start();
            mRecordStart = System.currentTimeMillis();
            mBtnRecord.setText("松开 结束");
        } catch (Exception e) {
            // A failed setup leaves no recorder or file behind, so a later stopRecord returns at
            // once, and the listener gets the exception's message.
            releaseRecorder();
            mRecordFile.delete();
            if (mListener != null) {
                mListener.audioRecordError("录音失败：" + e.getMessage());
            }
        }
    }

    /**
     * Ends the recording; a kept one of at least MIN_RECORD_MS goes to audioRecordFinish.
     */
    private void stopRecord(boolean keep) {
        // Null means no recording is active, so the repeated calls after the limit, on release and
        // on detach do nothing.
        if (mRecorder == null) {
            return;
        }
        mBtnRecord.setText("按住 说话");
        // The duration is taken on the wall clock from the start, before stop is called.
        long duration = System.currentTimeMillis() - mRecordStart;
        boolean ok = true;
        try {
            // stop can throw when too little was recorded; the file is then treated as unusable.
            mRecorder.stop();
        } catch (RuntimeException e) {
            ok = false;
        }
        releaseRecorder();
        // For example, a kept press of 600 ms is under 1000, so the file is deleted and the
        // listener hears it was too short. A cancelled press is deleted silently.
        if (!keep || !ok || duration < MIN_RECORD_MS) {
            mRecordFile.delete();
            if (keep && mListener != null) {
                mListener.audioRecordError(ok ? "录音时间太短" : "录音失败");
            }
            return;
        }
        if (mListener != null) {
            mListener.audioRecordFinish(mRecordFile.getAbsolutePath(), duration);
        }
    }

    private void releaseRecorder() {
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
    }

    private int dp(int value) {
        // Converts dp to pixels, adding 0.5 so the cast rounds to the nearest pixel.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onDetachedFromWindow() {
        // A recording still running when the view leaves the window is discarded without a
        // callback.
        stopRecord(false);
        super.onDetachedFromWindow();
    }
}
