/*
 * Shows brands in a four-column grid. initView sets the layout and configures the refresh layout
 * with both gestures off. It then builds the adapter over mData and posts a form-encoded brand
 * request whose seaKey comes from the key_search_data intent extra. The request goes straight
 * through ApiClient, not the presenter, and a successful non-empty result is handed to the
 * adapter's refresh. The back icon, bound by SuperBrandActivity_ViewBinding, closes the screen
 * through onViewClicked.
 */
package com.taldevan.joybuy.modules.main.business.search;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.net.Optional;
import com.taldevan.joybuy.base.net.RxObserver;
import com.taldevan.joybuy.base.net.RxSchedulers;
import com.taldevan.joybuy.base.net.RxTransformer;
import com.taldevan.joybuy.base.other.MvpActivity;
import com.taldevan.joybuy.core.retrofit.ApiClient;
import com.taldevan.joybuy.core.retrofit.ApiService;
import com.taldevan.joybuy.modules.chat.ui.refreshdeader.ClassicsHeader;
import com.taldevan.joybuy.modules.main.business.search.adapter.SuperBrandAdapter;
import com.taldevan.joybuy.modules.main.business.search.bean.BrandBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SuperBrandActivity extends MvpActivity<SearchNewPresenter> implements SearchContact.SuperBrandView{

    /**
     * Package-private so SuperBrandActivity_ViewBinding can assign these four views directly.
     */
    ImageView ivBackIcon;
    RelativeLayout rlTitle;
    RecyclerView recyclerView;
    SmartRefreshLayout smartRefreshFootprint;

    private SuperBrandAdapter mSuperBrandAdapter;
    private List<BrandBean> mData = new ArrayList<>();//装载超级品牌数据集合
    private int mPage;//当前页


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_super_brand);

        setStatusTextColorBlack();//设置状态栏黑色字体
        // Needs smartRefreshFootprint already bound, or the calls inside throw
        // NullPointerException.
        initSmartRefresh();
        initRecyclerView();//初始化RecyclerView

        // Runs after initRecyclerView because the success callback calls
        // mSuperBrandAdapter.refresh.
        initRequest();//请求品牌数据

    }

    private void initSmartRefresh() {
        ClassicsFooter footer = new ClassicsFooter(this);
        ClassicsHeader header = new ClassicsHeader(this);

        footer.setAccentColor(getResources().getColor(R.color.color_1f1f1f));
        smartRefreshFootprint.setRefreshFooter(footer);
        smartRefreshFootprint.setRefreshHeader(header);

        // Both gestures start disabled, so the two listeners below fire only if something enables
        // them.
        smartRefreshFootprint.setEnableRefresh(false);
        smartRefreshFootprint.setEnableLoadMore(false);

        /**
         * 设置加载更多监听
         */
        smartRefreshFootprint.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Ends the load-more animation after a 300 ms delay, then advances mPage.
                smartRefreshFootprint.finishLoadMore(300);
                mPage++;
            }
        });

        /**
         * 设置刷新监听
         */
        smartRefreshFootprint.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Ends the refresh animation after 300 ms and resets mPage to 1.
                smartRefreshFootprint.finishRefresh(300);
                mPage = 1;
            }
        });


    }

    public void initRequest() {
        //链式请求
        Map<String, String> hashMap = new HashMap<>();

        // A missing extra is replaced by an empty string, so the map always holds the one seaKey
        // entry and getRequestBody never gets an empty map.
        String seaData = getIntent().getStringExtra("key_search_data");
        if (seaData == null) {
            hashMap.put("seaKey","");
        }else {
            hashMap.put("seaKey",seaData);
        }
         // Builds ApiService from ApiClient's Retrofit and applies the same two transformers as
         // SearchModel.requestBranListData.
         ApiClient.retrofit().create(ApiService.class).requestBranListData(getRequestBody(hashMap))
                .compose(RxTransformer.handle_result())
                .compose(RxSchedulers.io2Main())
                 .subscribe(new RxObserver<Optional<List<BrandBean>>>(this,"") {
                     @Override
                     public void onSuccess(int code, Optional<List<BrandBean>> entity) {
                         // Results are forwarded only when the list is non-null and non-empty; an
                         // empty result leaves the grid as it was.
                         if (entity.getIncludeNull() != null) {
                             List<BrandBean> categoryBeans = entity.getIncludeNull();
                             if (categoryBeans != null && categoryBeans.size() > 0) {
                                 mSuperBrandAdapter.refresh(categoryBeans);
                             }
                         }

                     }

                     @Override
                     public void onError(String errorCode, String errorMessage) {


                     }
                 });


    }

    /**
     * Joins entries as key=value pairs separated by '&', URL-encoding only the values in UTF-8.
     * With seaKey = "a b" the loop builds "seaKey=a+b&" and the trim gives "seaKey=a+b". Pair
     * order follows HashMap iteration.
     */
    @Override
    public RequestBody getRequestBody(Map<String, String> map) {
        StringBuffer buffer = new StringBuffer();

        if (map != null && map.size() > 0) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                Object key = entry.getKey();
                Object value = entry.getValue();
                //拼接參數
                try {
                    buffer.append(key).append("=").append(URLEncoder.encode(String.valueOf(value), "UTF-8")).append("&");
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is a charset every Java platform must support, so this branch only
                    // satisfies the checked exception.
                    throw new RuntimeException(e);
                }
            }
        }

        // Drops the trailing '&' the loop leaves after the last pair.
        String requestBodyString = buffer.substring(0, buffer.length() - 1);

        // Sent with the form-urlencoded content type, matching the encoding done above.
        return RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), requestBodyString);
    }


    private void initRecyclerView() {
        mSuperBrandAdapter = new SuperBrandAdapter(mData, this, true);
        recyclerView.setAdapter(mSuperBrandAdapter);
        // Lays items out four spans per row.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
        recyclerView.setLayoutManager(linearLayoutManager);

    }





    @Override
    protected SearchNewPresenter createPresenter() {
        // This class implements only SuperBrandView, so this resolves to SearchNewPresenter's
        // SuperBrandView constructor.
        return new SearchNewPresenter(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }


    @Override
    public void showListData(List<String> searchBeans) {

    }

    /**
     * Called by the debounced click listener that SuperBrandActivity_ViewBinding attaches to
     * ivBackIcon.
     */
    public void onViewClicked() {
        finish();
    }
}
