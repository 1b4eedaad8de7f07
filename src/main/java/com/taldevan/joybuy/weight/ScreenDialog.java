/*
 * Runs a full-screen search dialog that shows the saved search history as tags and the hot tags in
 * a two-column grid. Terms typed in the box or picked from the grid, a history tag or a
 * HotTagDialog are reported through onSexClick.setOnSearch. All of these except history tag taps
 * also pass through updateStringTag, which keeps the six newest terms in SharedPreferences under
 * "hot_tag". onCreate builds the views, then setBtLinstener (which needs mAdapter), then initData.
 * initData loads the history and either shows the supplied hot tags or fetches them.
 */
package com.taldevan.joybuy.weight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.core.retrofit.ApiClient;
import com.taldevan.joybuy.core.retrofit.ApiService;
import com.taldevan.joybuy.modules.main.adapter.HotTagEightAdapter;
import com.taldevan.joybuy.modules.main.bean.HotTagInfo;
import com.taldevan.joybuy.utii.SpUtils;
import com.taldevan.joybuy.utii.ToastUtil;
import com.taldevan.joybuy.weight.flowlayout.FlowLayout;
import com.taldevan.joybuy.weight.flowlayout.TagAdapter;
import com.taldevan.joybuy.weight.flowlayout.TagFlowLayout;
import com.talromex.commonlibrary.utils.TextUtils;

import java.util.LinkedList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScreenDialog extends Dialog implements View.OnClickListener {

    private RelativeLayout bf_dia_search_rl;
    private RelativeLayout bf_dia_back;
    private EditText bf_dia_et;
    private TagFlowLayout mFlowLayout;
    private RelativeLayout rl_xilehot_search;
    private RelativeLayout rl_history_search;
    private ImageView icon_delete;
    private ScrollView scrll_view;
    private RecyclerView dia_recycle;
    private ImageView iv_close_icon;//搜索框关闭图标
    private LayoutInflater mInflater;
    private TextView tv;
    /**
     * Called directly by the click handlers, so it has to be set before the user interacts with
     * the dialog.
     */
    private onSexClick onSexClick;
    private Context mContext;
    private View view;
    /**
     * The same list object the caller passed in; initHotTag clears and refills it in place, so the
     * caller also sees the fetched tags.
     */
    private List<HotTagInfo.DataBean> mHotTagList;

    public ScreenDialog(Context context, List<HotTagInfo.DataBean> mList) {
        super(context);
        this.mContext = context;
        this.mHotTagList = mList;
    }

    public void setOnSexClick(onSexClick onSexClick) {
        this.onSexClick = onSexClick;
    }

    /**
     * Separator between stored history terms; split reads it as a regex, but it contains no
     * special characters and so matches literally.
     */
    private final String SPLIT_TAG = "#-#-#";
    // 检索历史列表
    private List<String> stringTags = new LinkedList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(getContext()).inflate(R.layout.bf_dialog_layout, null);

        bf_dia_search_rl = (RelativeLayout) view.findViewById(R.id.bf_dia_search_rl);
        bf_dia_back = (RelativeLayout) view.findViewById(R.id.bf_dia_back);
        bf_dia_et = (EditText) view.findViewById(R.id.bf_dia_et);
        mFlowLayout = (TagFlowLayout) view.findViewById(R.id.id_flowlayout);
        rl_history_search = (RelativeLayout) view.findViewById(R.id.rl_history_search);
        rl_xilehot_search = (RelativeLayout) view.findViewById(R.id.rl_xilehot_search);
        icon_delete = (ImageView) view.findViewById(R.id.icon_delete);
        scrll_view = (ScrollView) view.findViewById(R.id.scrll_view);
        scrll_view = (ScrollView) view.findViewById(R.id.scrll_view);
        dia_recycle = (RecyclerView) view.findViewById(R.id.dia_recycle);
        iv_close_icon = (ImageView) view.findViewById(R.id.iv_close_icon);
        mInflater = LayoutInflater.from(mContext);

        setContentView(view);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Below API 19 the window goes full screen; from 19 on the status and navigation bars are
        // made translucent instead.
        if (Build.VERSION.SDK_INT < 19) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow()
                    .setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        // APIs 12 to 18 set the decor view's system UI visibility directly, while API 19 and above
        // hide the navigation bar in immersive mode; API 11 and below get neither.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            getWindow().getDecorView().setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            Window _window = getWindow();
            WindowManager.LayoutParams params = _window.getAttributes();
            params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
            _window.setAttributes(params);
        }

        bf_dia_et.setFocusable(true);
        //点击外面不消失
        setCanceledOnTouchOutside(false);


        mAdapter = new HotTagEightAdapter(mContext, mHotTagList);
        dia_recycle.setLayoutManager(new GridLayoutManager(mContext, 2));
        dia_recycle.setAdapter(mAdapter);


        // Must follow the creation of mAdapter, because it registers the item listener on that
        // adapter.
        setBtLinstener();

        initData();

    }

    private RecyclerView.LayoutManager mLayoutManager;
    private HotTagEightAdapter mAdapter;


    private void initData() {
        stringTags.clear();
        String hotTagstrings = (String) SpUtils.get(mContext, SpConfig.SP_APPLICATION, "hot_tag", "");
        if (!TextUtils.isEmpty(hotTagstrings)) {
            // Trailing empty strings are dropped by split, so the stored "b#-#-#a#-#-#" yields [b,
            // a]; an empty stored value skips this and leaves no history.
            String hotTag[] = hotTagstrings.split(SPLIT_TAG);
            for (int i = 0; i < hotTag.length; i++) {
                stringTags.add(hotTag[i]);
            }
        }

        // The history section is only made visible here; with no terms it keeps the visibility it
        // has in the layout.
        if (stringTags.size() > 0) {//存在检索词 才展示这个
            rl_history_search.setVisibility(View.VISIBLE);
            showHistoryViewTag();
        }

        // Hot tags passed by the caller are shown as they are; only an empty list triggers a
        // network fetch.
        if (mHotTagList.size() > 0) {//存在热检词 才展示这个
            showHotTagView();
        } else {
            initHotTag();
        }

    }


    public void setBtLinstener() {
        bf_dia_search_rl.setOnClickListener(this);
        bf_dia_back.setOnClickListener(this);
        icon_delete.setOnClickListener(this);
        rl_xilehot_search.setOnClickListener(this);
        iv_close_icon.setOnClickListener(this);

        mAdapter.setOnItemClickListener(new HotTagEightAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, HotTagInfo.DataBean entity, int position) {
                String hotSearch = entity.getTagName();
                onSexClick.setOnSearch(hotSearch);
                updateStringTag(hotSearch);
            }
        });

        bf_dia_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while the box holds text.
                if (s != null && !TextUtils.isEmpty(s.toString())) {
                    iv_close_icon.setVisibility(View.VISIBLE);
                } else {
                    iv_close_icon.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closing is left to the listener rather than done by the dialog itself.
            case R.id.bf_dia_back:
                onSexClick.setDismiss();
                break;
            case R.id.bf_dia_search_rl:
                //记录数组
                String etSearch = bf_dia_et.getText().toString().trim();
                if (TextUtils.isEmpty(etSearch)) {
                    ToastUtil.showToast(mContext, "请输入搜索内容", 0);
                } else {
                    onSexClick.setOnSearch(etSearch);
                    updateStringTag(etSearch);
                }
                break;
            case R.id.icon_delete://删除历史记录
                // On confirm the history views are hidden, the in-memory list is emptied and an
                // empty string is stored, so initData finds no history next time.
                new SimpleDialog(mContext, "是否删除历史记录?", "删除", "取消", new SimpleDialog.OnInputMileageChanged() {
                    @Override
                    public void onConfirm() {
                        //删除历史记录
                        scrll_view.setVisibility(View.GONE);
                        rl_history_search.setVisibility(View.GONE);
                        stringTags.clear();
                        SpUtils.put(mContext, SpConfig.SP_APPLICATION, "hot_tag", "");
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();


                break;
            case R.id.iv_close_icon:
                // Emptying the text fires the watcher, which hides this icon again.
                bf_dia_et.setText("");
                break;
            case R.id.rl_xilehot_search:
                //热搜
                if(mHotTagList.size() >0 ){
                    HotTagDialog hotTagDialog = new HotTagDialog(mContext,mHotTagList);
                    hotTagDialog.show();
                    hotTagDialog.setOnHotTagClick(new HotTagDialog.onHotTagClick() {
                        @Override
                        public void setOnSearch(String string) {
                            updateStringTag(string);
                            onSexClick.setOnSearch(string);
                            hotTagDialog.dismiss();

                        }
                    });
                }


                break;

        }

    }


    /**
     * Sends the stored short_token with the request, which runs asynchronously through enqueue.
     * Only a body with code 200 replaces the list contents and refreshes the grid; failures and
     * other codes leave the grid as it was.
     */
    private void initHotTag() {
        //获取热搜标签
        String shortToken = (String) SpUtils.get(mContext, SpConfig.SP_APPLICATION, "short_token", "");
        ApiService mApiService = ApiClient.retrofit().create(ApiService.class);
        Call<HotTagInfo> mCall = mApiService.getZhongCaoHotTag(shortToken);
        mCall.enqueue(new Callback<HotTagInfo>() {
            @Override
            public void onResponse(Call<HotTagInfo> call, Response<HotTagInfo> response) {
                if (response != null && response.body() != null) {
                    if (response.body().getCode() == 200) {
                        mHotTagList.clear();
                        mHotTagList.addAll(response.body().getData());
                        showHotTagView();
                    }
                }
            }

            @Override
            public void onFailure(Call<HotTagInfo> call, Throwable t) {
            }
        });
    }


    /**
     * Builds a new tag adapter over stringTags each time it is called. Tapping a history tag
     * reports the term but does not call updateStringTag, so the stored order is unchanged.
     */
    private void showHistoryViewTag() {
        mFlowLayout.setAdapter(new TagAdapter<String>(stringTags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                tv = (TextView) mInflater.inflate(R.layout.tvtag, mFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        });

        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                String hotSearch = stringTags.get(position);
                onSexClick.setOnSearch(hotSearch);
                return true;
            }

        });
    }

    private void showHotTagView() {
        // Re-renders the grid after mHotTagList has been changed in place.
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Already-present terms are ignored. The list never exceeds six entries, because at six index
     * 5 is dropped before the new term is inserted at the front. The stored string is written in
     * list order, newest first, each entry followed by SPLIT_TAG. For example, [b, a] is stored
     * as "b#-#-#a#-#-#".
     */
    private void updateStringTag(String str) {
        if (!stringTags.contains(str)) {
            String result = "";
            if (stringTags.size() > 5) {//达到6个就替换最后一个
                stringTags.remove(5);
            }
            stringTags.add(0, str);

            int j = stringTags.size();
            for (int i = 0; i < j; i++) {
                String temp = stringTags.get(i);
                result += temp + SPLIT_TAG;
            }
            // Overwrites the whole stored value on every change.
            SpUtils.put(mContext, SpConfig.SP_APPLICATION, "hot_tag", result);
        }
    }


    /**
     * setOnSearch receives each chosen search term; setDismiss is called when the back area is
     * tapped.
     */
    public interface onSexClick {
        void setOnSearch(String string);

        void setDismiss();

    }
}
