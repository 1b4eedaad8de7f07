/*
 * Shows a two-column staggered feed of posts, lets the user narrow it by a hot tag, and handles
 * likes. initView resets state, sets up the refresh header and list, then starts the first feed
 * load and the hot-tag load. The title text picks the mode: while it contains NOMAL_TAG,
 * pull-to-refresh and load-more use the normal feed (initData, loadMore), otherwise the search
 * endpoint (searchRefresh, searchMore) with the title as keyword. Each successful non-empty page
 * is appended to dataBeanList, which the adapter shares, and sets currentTid to the last item's
 * tid as the cursor for the next request. Likes are sent by doDianzan or come back from the detail
 * screen through onActivityResult.
 */
package com.taldevan.joybuy.modules.main.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.BasePresenter;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.base.other.MvpFragment2;
import com.taldevan.joybuy.core.retrofit.ApiClient;
import com.taldevan.joybuy.core.retrofit.ApiService;
import com.taldevan.joybuy.modules.main.adapter.BFragAdapter;
import com.taldevan.joybuy.modules.main.bean.CommandInfo;
import com.taldevan.joybuy.modules.main.bean.HotTagInfo;
import com.taldevan.joybuy.modules.main.ui.acitivity.ZhongCaoDetialActivity;
import com.taldevan.joybuy.utii.DynamicTimeFormat;
import com.taldevan.joybuy.utii.LogUtis;
import com.taldevan.joybuy.utii.SpUtils;
import com.taldevan.joybuy.utii.ToastUtil;
import com.taldevan.joybuy.weight.BounsDialog;
import com.taldevan.joybuy.weight.ScreenDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.header.ClassicsHeader;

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

/**
 * 种草页面的种草区
 */

public class PlantingFragment extends MvpFragment2 implements View.OnClickListener {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView mRecyclerView;
    private BFragAdapter mAdapter;
    /**
     * Shared with mAdapter, which receives it in initView; refreshes clear it and each successful
     * response appends to it, so the adapter shows every loaded page in order.
     */
    private List<CommandInfo.DataBean>dataBeanList = new ArrayList<>();
    /**
     * Hot tags offered by the filter dialog; initHotTag replaces this reference with the server's
     * list, so a dialog opened before that response gets the empty initial list.
     */
    private List<HotTagInfo.DataBean>dataHotTagList = new ArrayList<>();
    private RelativeLayout mRLTitle;
    private TextView mTitleContent;
   private ClassicsHeader mClassicsHeader;
    /**
     * Reset to 1 by initData and searchRefresh; read by loadMore and searchMore, which ask for page pageNum+1.
     */
    private volatile int pageNum =1;
    /**
     * Cursor sent with every feed and search request: 0 for a first page, otherwise the tid of the
     * last item of the latest non-empty response.
     */
    private volatile int currentTid =0;
    /**
     * Adapter position of the item last opened in the detail screen; -1 means none, and
     * onActivityResult then ignores the result.
     */
    private int currentPosition =-1;
    /**
     * Request code for the detail screen; onActivityResult only handles results carrying it.
     */
    private static final int UPDATE_DIANZAN_STATE = 0x300;
    /**
     * Default title text; while the title contains it, refresh and load-more use the normal feed
     * instead of search.
     */
    private static final String NOMAL_TAG = "大家都在搜 “阿玛尼”";
    /**
     * Tids liked through doDianzan during this view's life; cleared in initView.
     */
    private ArrayList<Integer>dianZanList = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected ViewGroup getRootLayout() {
        return view.findViewById(R.id.content_layout);
    }

    @Override
    protected int getResLayout() {
        return R.layout.fragment_b;
    }

    @Override
    protected void initView() {
        // Resets list, selection and paging state so a recreated view starts from the first page
        // with an empty list.
        dianZanList.clear();
        dataBeanList.clear();
        currentPosition =-1;
        pageNum =1;
        currentTid =0;
        smartRefreshLayout = view.findViewById(R.id.pull_to_refresh_layout_fb);
        mClassicsHeader = view.findViewById(R.id.fb_classheader);
        mTitleContent = view.findViewById(R.id.bf_title_content);
        mRLTitle = view.findViewById(R.id.rl_title);
        // Picks a random last-update time within the past week for the header: the bound is
        // 7*24*60*60*1000 = 604,800,000 ms, which still fits in an int.
        Random r = new Random();
        int offset = r.nextInt(7 * 24 * 60 * 60 * 1000);
        // Rebinds the header to the one the refresh layout actually holds, replacing the
        // findViewById result above.
        mClassicsHeader = (ClassicsHeader) smartRefreshLayout.getRefreshHeader();
        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - offset));
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.values[1]);
        smartRefreshLayout.setPrimaryColorsId(R.color.white_color, R.color.black_color);
        mRLTitle.setOnClickListener(this);
        mRecyclerView = view.findViewById(R.id.recylerview_fb);
        mAdapter = new BFragAdapter(getActivity(), dataBeanList);
        mRecyclerView.setAdapter(mAdapter);
        // Two vertical columns; with GAP_HANDLING_NONE the manager does not move items on its own
        // to close gaps between columns.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Recomputes span assignments at every scroll state change so items are placed
                // into columns again and gaps left by GAP_HANDLING_NONE get laid out anew.
                layoutManager.invalidateSpanAssignments();
            }
        });
        // setListener registers a click listener on mAdapter, so it must run after the adapter is
        // created above.
        setListener();
        initData();
        initHotTag();
    }

    private void setListener() {
        // With the default title a pull reloads the normal feed; after a tag was picked in the
        // dialog the title holds that tag, and the pull re-runs the search with it.
        smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            if(mTitleContent.getText().toString().contains(NOMAL_TAG)){
                LogUtis.e("普通刷新");
                initData();
            }else {
                searchRefresh(mTitleContent.getText().toString());
            }

        });

        // Passes the field pageNum; the called method requests pageNum+1 with the current cursor.
        smartRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if(mTitleContent.getText().toString().contains(NOMAL_TAG)){
                loadMore(pageNum);
            }else {
                searchMore(pageNum,mTitleContent.getText().toString());
            }

        });
        mAdapter.setOnItemClickListener(new BFragAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, CommandInfo.DataBean dataBean, int position) {
                // Kept so onActivityResult can update this item when the detail screen reports a
                // like.
                currentPosition = position;
                Intent intent = new Intent(getActivity(), ZhongCaoDetialActivity.class);
                intent.putExtra("avatar_url",dataBean.getUserInfo().getAvatar());
                intent.putExtra("nick_name",dataBean.getUserInfo().getNickName());
                // uid and tid are sent as strings, converted from the bean's values.
                intent.putExtra("uid",String.valueOf(dataBean.getUserInfo().getUid()));
                intent.putExtra("tid",String.valueOf(dataBean.getTid()));
                startActivityForResult(intent,UPDATE_DIANZAN_STATE);
            }

            @Override
            public void onDianZanClick(View view, CommandInfo.DataBean dataBean, int position) {
                // Blocks repeated taps while a request is pending; only doDianzan's callbacks set
                // it clickable again.
                view.setClickable(false);
                if(dataBean!=null){
                    //haveFav控制点、取消赞。 点赞1、取消点赞0
                    if(dataBean.getHaveFav()==0){
                        doDianzan(view,1,1,dataBean,position);
                    }
                }

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode ==Activity.RESULT_OK && requestCode == UPDATE_DIANZAN_STATE){
            // A missing extra reads as -1 and is ignored; only 1 counts as a like made on the
            // detail screen.
            int plantDianzanState = data.getIntExtra("plantDianzan_state", -1);
            if(plantDianzanState ==1&&currentPosition!=-1){
                // Applies the like locally instead of reloading: e.g. favNum 5 becomes 6 and
                // haveFav becomes 1, then only this row is redrawn.
                int favNum = dataBeanList.get(currentPosition).getFavNum();
                dataBeanList.get(currentPosition).setFavNum(favNum+1);
                dataBeanList.get(currentPosition).setHaveFav(1);
                mAdapter.notifyItemChanged(currentPosition);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_title:
                //展示筛选对话框
                ScreenDialog sexDialog = new ScreenDialog(getActivity(), dataHotTagList);
                sexDialog.show();
                sexDialog.setOnSexClick(new ScreenDialog.onSexClick() {
                    @Override
                    public void setOnSearch(String title) {
                        // The title is set before searching because refresh and load-more read it
                        // later to stay in search mode with this keyword.
                        mTitleContent.setText(title);
                        //刷新种草区
                        searchRefresh(title);
                        sexDialog.dismiss();
                    }

                    @Override
                    public void setDismiss() {
                        // Restores the default title, which switches refresh and load-more back to
                        // the normal feed. If search results were shown, the feed is reloaded.
                        boolean wasSearch = !mTitleContent.getText().toString().contains(NOMAL_TAG);
                        mTitleContent.setText("大家都在搜 “阿玛尼”");
                        if(wasSearch){
                            initData();
                        }
                        sexDialog.dismiss();
                    }
                });
                break;
        }
    }


    /**
     * 初始化数据
     *
     */
    private void initData() {
        // Clears the list and resets paging so the response rebuilds the feed from page 1 with
        // cursor 0.
        dataBeanList.clear();
        pageNum =1;
        currentTid =0;
        String short_token = (String) SpUtils.get(getActivity(), SpConfig.SP_APPLICATION, "short_token", "");
        ApiService apiService = ApiClient.retrofit().create(ApiService.class);
        // The last argument is the keyword, empty for the normal feed.
        Call<CommandInfo> refreshCommand = apiService.getRefreshZhongCaoList(short_token, pageNum,currentTid, "");

            refreshCommand.enqueue(new Callback<CommandInfo>() {
                @Override
                public void onResponse(@NonNull Call<CommandInfo> call, @NonNull Response<CommandInfo> response) {
                    // Only a code-200 body with at least one item changes the list; otherwise the
                    // list stays as cleared above.
                    if (response != null && response.body() != null) {
                        if (response.body().getCode() == 200) {
                            List<CommandInfo.DataBean> currentData = response.body().getData();
                            if(currentData!=null&&currentData.size()>0){
                                for (int i =0;i<currentData.size();i++){
                                    dataBeanList.add(currentData.get(i));
                                    // Each pass reads the last item of the response, so afterwards
                                    // currentTid is that item's tid, the cursor loadMore sends
                                    // next.
                                    currentTid = currentData.get(currentData.size()-1).getTid();
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                    // Called on both success and failure so the refresh spinner stops in every
                    // case.
                    smartRefreshLayout.finishRefresh();
                }

                @Override
                public void onFailure(@NonNull Call<CommandInfo> call, @NonNull Throwable t) {
                    smartRefreshLayout.finishRefresh();
                }
            });
        // pageNum stays 1, as after searchRefresh, so the first loadMore asks for page 2.

    }

    /**
     * 初始化热词种草热词，用于筛选
     *
     */
    private void initHotTag() {
        String short_token = (String) SpUtils.get(getActivity(), SpConfig.SP_APPLICATION, "short_token", "");
        ApiService apiService = ApiClient.retrofit().create(ApiService.class);
        Call<HotTagInfo> hotTagInfoCall = apiService.getZhongCaoHotTag(short_token);
            hotTagInfoCall.enqueue(new Callback<HotTagInfo>() {
                @Override
                public void onResponse(@NonNull Call<HotTagInfo> call, @NonNull Response<HotTagInfo> response) {
                    if (response != null && response.body() != null) {
                        if (response.body().getCode() == 200) {
                            // Replaces the list reference; a failed request leaves the empty
                            // initial list in place.
                            dataHotTagList = response.body().getData();

                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<HotTagInfo> call, @NonNull Throwable t) {

                }
            });

    }

    /**
     * 加载更多
     * @param pageNum
     */

    private void loadMore(int pageNum) {
        String short_token = (String) SpUtils.get(getActivity(), SpConfig.SP_APPLICATION, "short_token", "");
        ApiService apiService = ApiClient.retrofit().create(ApiService.class);
        // The parameter shadows the field; the request is for the following page, anchored at the
        // tid of the last loaded item.
        Call<CommandInfo> refreshCommand = apiService.getRefreshZhongCaoList(short_token, pageNum+1,currentTid, "");
        refreshCommand.enqueue(new Callback<CommandInfo>() {
                @Override
                public void onResponse(@NonNull Call<CommandInfo> call, @NonNull Response<CommandInfo> response) {
                    if (response != null && response.body() != null) {
                        if (response.body().getCode() == 200) {
                            List<CommandInfo.DataBean> currentData = response.body().getData();
                            // Logs the whole response body before the data is used.
                            String data = response.body().toString();
                            com.taldevan.joybuy.utii.LogUtis.e(data);
                            // Appends without clearing, so new items follow the ones already
                            // shown; an empty page changes nothing and keeps the cursor as it was.
                            if(currentData!=null&&currentData.size()>0){
                                for (int i =0;i<currentData.size();i++){
                                    dataBeanList.add(currentData.get(i));
                                    currentTid = currentData.get(currentData.size()-1).getTid();
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                    // Ends load-more in both callbacks so the footer stops spinning whatever the
                    // outcome.
                    smartRefreshLayout.finishLoadMore();
                }

                @Override
                public void onFailure(@NonNull Call<CommandInfo> call, @NonNull Throwable t) {
                    smartRefreshLayout.finishLoadMore();
                }
            });


    }

    /**
     * 搜索刷新
     * @param type
     */
    private void searchRefresh(String type) {
        // Same reset as initData, but the request goes to the search endpoint with type as the
        // keyword.
        dataBeanList.clear();
        currentTid = 0;
        pageNum = 1;
        String short_token = (String) SpUtils.get(getActivity(), SpConfig.SP_APPLICATION, "short_token", "");
        ApiService apiService = ApiClient.retrofit().create(ApiService.class);
        Call<CommandInfo> refreshCommand = apiService.getSerachLoadZhongCaoList(short_token, pageNum,currentTid, type);

        refreshCommand.enqueue(new Callback<CommandInfo>() {
            @Override
            public void onResponse(@NonNull Call<CommandInfo> call, @NonNull Response<CommandInfo> response) {
                if (response != null && response.body() != null) {
                    if (response.body().getCode() == 200) {
                        List<CommandInfo.DataBean> currentData = response.body().getData();
                        String data = response.body().toString();
                        com.taldevan.joybuy.utii.LogUtis.e(data);
                        // Only a non-empty code-200 page fills the list; an empty result leaves it
                        // cleared.
                        if(currentData!=null&&currentData.size()>0){
                            for (int i =0;i<currentData.size();i++){
                                dataBeanList.add(currentData.get(i));
                                currentTid = currentData.get(currentData.size()-1).getTid();
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(@NonNull Call<CommandInfo> call, @NonNull Throwable t) {
                smartRefreshLayout.finishRefresh();
            }
        });

    }

    /**
     * 搜索加载更多
     * @param pageNum
     * @param type
     */
    private void searchMore(int pageNum,String type) {
        String short_token = (String) SpUtils.get(getActivity(), SpConfig.SP_APPLICATION, "short_token", "");
        ApiService apiService = ApiClient.retrofit().create(ApiService.class);
        // Search counterpart of loadMore: next page, cursor from the last loaded item, keyword
        // taken from the title by the caller.
        Call<CommandInfo> refreshCommand = apiService.getSerachLoadZhongCaoList(short_token, pageNum+1,currentTid, type);

        refreshCommand.enqueue(new Callback<CommandInfo>() {
            @Override
            public void onResponse(@NonNull Call<CommandInfo> call, @NonNull Response<CommandInfo> response) {
                if (response != null && response.body() != null) {
                    if (response.body().getCode() == 200) {
                        List<CommandInfo.DataBean> currentData = response.body().getData();
                        String data = response.body().toString();
                        com.taldevan.joybuy.utii.LogUtis.e(data);
                        if(currentData!=null&&currentData.size()>0){
                            for (int i =0;i<currentData.size();i++){
                                dataBeanList.add(currentData.get(i));
                                currentTid = currentData.get(currentData.size()-1).getTid();
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(@NonNull Call<CommandInfo> call, @NonNull Throwable t) {
                smartRefreshLayout.finishLoadMore();
            }
        });

    }

    /**
     *
     * @param view view
     * @param type 点赞或者收藏（1点赞）
     * @param flag 点击点赞/收藏(1点赞/收藏)
     * @param position
     */
    private void doDianzan(final View view, final int type, final int flag, final CommandInfo.DataBean commandInfo, final int position) throws NullPointerException {
        String short_token = (String) SpUtils.get(getActivity(), SpConfig.SP_APPLICATION, "short_token", "");
        ApiService apiService = ApiClient.retrofit().create(ApiService.class);
        // position is the index at click time. The item is looked up in dataBeanList again when the
        // response arrives.
        final int tid = commandInfo.getTid();
        // type and flag go to the server unchanged; the click handler passes 1 for both.
        Call<ResponseBody> stringCall = apiService.doDianzanShoucan(short_token, tid,type, flag);
        stringCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // Success is judged by the HTTP status alone; the body is not read.
                if(response.code() == 200){
                    dianZanList.add(tid);
                    // Updates the bean the click handler passed: e.g. favNum 5 becomes 6 and
                    // haveFav 1, matching what onActivityResult does for likes made on the detail
                    // screen.
                    int favNum = commandInfo.getFavNum();
                    commandInfo.setFavNum(favNum+1);
                    commandInfo.setHaveFav(1);
                    // If a refresh cleared the list while the request ran, indexOf returns -1 and
                    // no row is redrawn.
                    int index = dataBeanList.indexOf(commandInfo);
                    if(index != -1){
                        mAdapter.notifyItemChanged(index);
                    }
                    // getActivity() is null once the fragment is detached, so the toast and bonus
                    // dialog are skipped then.
                    Activity activity = getActivity();
                    if(activity != null){
                        ToastUtil.showToast(activity, "点赞成功");
                        final BounsDialog bounsDialog = new BounsDialog(activity, "+10金币");
                        bounsDialog.show();
                        // The Handler is created in this callback, which Retrofit delivers on the
                        // main thread on Android, so the dialog closes on that thread after 4000
                        // ms.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bounsDialog.dismiss();
                            }
                        }, 4000);
                    }

                } else {
                    ToastUtil.showToast(getActivity(), "点赞失败");
                }
                // Re-enabled after both a success and an error status.
                view.setClickable(true);
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // Network failure or a response that could not be processed; the tile is made
                // tappable again.
                ToastUtil.showToast(getContext(), "点赞失败");
                view.setClickable(true);
            }
        });
    }
}
