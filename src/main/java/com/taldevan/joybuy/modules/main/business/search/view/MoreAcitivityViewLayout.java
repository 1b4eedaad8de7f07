/*
 * Horizontal strip of activity entries with an all-row and a more-row, built as a LinearLayout
 * that inflates more_view_layout into itself. Construction binds the views, sets up the
 * RecyclerView, posts a form-encoded request and installs the item click handler. On success,
 * every group's acts are flattened into mData and the grouped list is kept in mAllList. Selection
 * lives in each entry's isSelect flag, while the all-row switches between color_ef4454 at size 13
 * and color_696969 at size 12, with view_all's alpha as a marker. Callers steer selection through
 * resultIntentData, defaultStatus and setActData, and hear clicks through IActivityInterface.
 */
package com.taldevan.joybuy.modules.main.business.search.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.net.Optional;
import com.taldevan.joybuy.base.net.RxObserver;
import com.taldevan.joybuy.base.net.RxSchedulers;
import com.taldevan.joybuy.base.net.RxTransformer;
import com.taldevan.joybuy.core.retrofit.ApiClient;
import com.taldevan.joybuy.core.retrofit.ApiService;
import com.taldevan.joybuy.modules.main.adapter.BaseRecyclerAdapter;
import com.taldevan.joybuy.modules.main.business.search.adapter.MoreViewAdapter;
import com.taldevan.joybuy.modules.main.business.search.bean.MoreViewBean;
import com.taldevan.joybuy.modules.main.business.search.config.IActivityInterface;
import com.taldevan.joybuy.modules.main.business.search.config.IActvityDataCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MoreAcitivityViewLayout extends LinearLayout {


    @BindView(R.id.ll_more_all)
    LinearLayout llAll;
    @BindView(R.id.tv_more_all)
    TextView tv_all;
    @BindView(R.id.iv_more_all)
    ImageView iv_all;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    private Context mcontext;
    /**
     * Flat list of every group's acts in response order; item-click positions index into it, so it
     * must match what the adapter shows.
     */
    private List<MoreViewBean.ActsBean> mData = new ArrayList<>();
    private MoreViewAdapter mMoreViewAdapter;
    private IActivityInterface mIActivityInterface;
    @BindView(R.id.view_all)
    View view_all;
    /**
     * Grouped response, null until a non-null success arrives; setActData needs it loaded.
     */
    List<MoreViewBean> mAllList;
    private IActvityDataCallBack mIActvityDataCallBack;

    public void setmIActvityDataCallBack(IActvityDataCallBack mIActvityDataCallBack) {
        this.mIActvityDataCallBack = mIActvityDataCallBack;

    }

    public MoreAcitivityViewLayout(Context context) {
        this(context, null);
    }

    public MoreAcitivityViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoreAcitivityViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mcontext = context;
        // Inflating with a null parent ignores the XML root's layout attributes; addView then
        // gives the child this LinearLayout's default params.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.more_view_layout, null);
        addView(view);

        // Must follow addView so the bound ids are found among the children, and must precede
        // initRecycerView, which uses recyclerView.
        ButterKnife.bind(this);
        initRecycerView();
        // The request starts here, so callbacks given through the setters only take effect if they
        // are set before the response is delivered.
        initRequest();
        // Comes after initRecycerView because it dereferences mMoreViewAdapter.
        initListener();

    }

    private void initListener() {
        mMoreViewAdapter.setmItemclickInterface(new BaseRecyclerAdapter.ItemclickInterface() {
            @Override
            public void clickItemCall(int position) {
                // An item tap hides view_all and sets the all-row text to color_696969 at 12,
                // leaving the entries' isSelect flags unchanged.
                view_all.setAlpha(0.0f);
                MoreViewBean.ActsBean actsBean = mData.get(position);
                if (mIActivityInterface != null) {
                    mIActivityInterface.clickItemActivity(actsBean);
                }
                tv_all.setTextColor(getResources().getColor(R.color.color_696969));
                tv_all.setTextSize(12);
            }
        });
    }

    public void initRequest() {
        Map<String, String> paramsMap = new HashMap<>();
        // pf is sent empty and activiteType as "2"; HashMap gives no fixed order for the joined
        // pairs.
        paramsMap.put("pf", "");
        paramsMap.put("activiteType", "2");
        ApiClient.retrofit().create(ApiService.class)
                .requestMoreData(getRequestBody(paramsMap))

                .compose(RxTransformer.handle_result()).compose(RxSchedulers.io2Main())
                .subscribe(new RxObserver<Optional<List<MoreViewBean>>>(mcontext, "") {
                    @Override
                    public void onError(String code, String msg) {
                    }

                    @Override
                    public void onSuccess(int code, Optional<List<MoreViewBean>> m) {
                        // The callback runs before the null check below, so it can receive null.
                        if (mIActvityDataCallBack != null) {
                            mIActvityDataCallBack.callBack(m.getIncludeNull());
                        }
                        if (m.getIncludeNull() != null) {
                            mAllList = m.getIncludeNull();
                            // An empty list returns before the adapter is notified.
                            if (mAllList == null || mAllList.size() <= 0) {
                                return;
                            }
                            for (int i = 0; i < mAllList.size(); i++) {
                                List<MoreViewBean.ActsBean> acts = mAllList.get(i).getActs();
                                // mData is never cleared here, so a second initRequest call
                                // appends the same entries again.
                                mData.addAll(acts);
                            }
                            mMoreViewAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Joins each pair as key=value& and then drops the final '&'; for example {activiteType=2}
     * becomes "activiteType=2". Values go in as given, so they must already be form-safe.
     */
    public RequestBody getRequestBody(Map<String, String> paramsData) {
        StringBuffer stringBuffer = new StringBuffer();
        if (paramsData != null && paramsData.size() > 0) {
            for (Map.Entry<String, String> entry : paramsData.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                stringBuffer.append(key).append("=").append(value).append("&");
            }
        }
        String paramsString = stringBuffer.substring(0, stringBuffer.length() - 1);
        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), paramsString);
        return body;
    }

    private void initRecycerView() {

        mMoreViewAdapter = new MoreViewAdapter(mData, getContext());
        recyclerView.setAdapter(mMoreViewAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
    }


    @OnClick({R.id.ll_more_all, R.id.ll_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The listener hears null first, even when nothing has loaded. Then, if data exists,
            // every isSelect flag is cleared, the strip returns to position 0, and the all-row
            // takes color_ef4454 at 13 with view_all fully opaque.
            case R.id.ll_more_all:
                if (mIActivityInterface != null) {
                    mIActivityInterface.clickItemActivity(null);
                }
                if (mAllList == null || mAllList.size() <= 0) {
                    return;
                }
                List<MoreViewBean.ActsBean> moreData = mMoreViewAdapter.getmDatas();
                for (int i = 0; i < moreData.size(); i++) {
                    moreData.get(i).setSelect(false);
                }
                mMoreViewAdapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(0);
                view_all.setAlpha(1.0f);
                iv_all.setImageDrawable(getResources().getDrawable(R.drawable.search_all_icon));
                tv_all.setTextColor(getResources().getColor(R.color.color_ef4454));
                tv_all.setTextSize(13);
                break;
            case R.id.ll_more:
                if (mIActivityInterface != null) {
                    mIActivityInterface.clickMore();
                }
                break;
        }
    }

    public void setListener(IActivityInterface iActivityInterface) {
        this.mIActivityInterface = iActivityInterface;
    }

    /**
     * Selects the first entry whose paId, as text, equals key; for example, key "15" matches paId
     * 15. All flags are cleared, that one is set, the all-row takes color_696969 at 12 and the
     * strip scrolls to it. If nothing matches, nothing changes.
     */
    public void resultIntentData(String key) {
        if (mData == null || mData.size() <= 0 || key == null) {
            return;
        }
        for (int i = 0; i < mData.size(); i++) {
            if (key.equals("" + mData.get(i).getPaId())) {
                for (int j = 0; j < mData.size(); j++) {
                    mData.get(j).setSelect(false);
                }
                tv_all.setTextColor(mcontext.getResources().getColor(R.color.color_696969));
                tv_all.setTextSize(12);
                view_all.setAlpha(0.0f);
                mData.get(i).setSelect(true);
                recyclerView.scrollToPosition(i);
                mMoreViewAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Same reset as the all-row click, but the listener is not notified and view_all stays
     * transparent instead of opaque.
     */
    public void defaultStatus() {
        if (mData == null || mData.size() <= 0) {
            return;
        }
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setSelect(false);
        }
        mMoreViewAdapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
        tv_all.setTextColor(mcontext.getResources().getColor(R.color.color_ef4454));
        iv_all.setImageDrawable(getResources().getDrawable(R.drawable.search_all_icon));
        tv_all.setTextSize(13);
        view_all.setAlpha(0.0f);
    }

    /**
     * Shows the acts of the first group in mAllList whose pf equals the argument. If any shown
     * entry has isSelect set, the all-row takes color_696969 at 12. If none is set, or no group
     * matches, it takes color_ef4454 at 13. In every case view_all ends transparent.
     */
    public void setActData(int pf) {
        boolean isSelect = false;
        for (int i = 0; i < mAllList.size(); i++) {
            if (pf == mAllList.get(i).getPf()) {
                List<MoreViewBean.ActsBean> acts = mAllList.get(i).getActs();

                mMoreViewAdapter.refresh(acts);
                recyclerView.scrollToPosition(0);
                for (int j = 0; j < acts.size(); j++) {
                    if (acts.get(j).isSelect()) {
                        isSelect = true;
                        break;
                    }
                }
                break;
            }


        }
        if (isSelect) {
            tv_all.setTextColor(mcontext.getResources().getColor(R.color.color_696969));
            tv_all.setTextSize(12);
            view_all.setAlpha(0.0f);
        } else {
            tv_all.setTextColor(mcontext.getResources().getColor(R.color.color_ef4454));
            iv_all.setImageDrawable(getResources().getDrawable(R.drawable.search_all_icon));
            tv_all.setTextSize(13);
            view_all.setAlpha(0.0f);
        }
    }
}
