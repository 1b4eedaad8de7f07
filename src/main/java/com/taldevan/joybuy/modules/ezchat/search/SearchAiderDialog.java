/*
 * Full-screen dialog for searching a supplied list of AideInfoBean entries by name and ticking
 * results. On creation it wraps each named entry as a SearchContact inside CNPinyin, then wires
 * the search box into an RxJava pipeline: typed text is debounced, indexed against those wrappers
 * on an IO thread, and the matching ids are mapped back to the original beans shown in the list.
 * Ticked beans are passed to the onSearchClick callback, while closing unsubscribes the pipeline
 * before dismissing.
 */
package com.taldevan.joybuy.modules.ezchat.search;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.ezchat.adapter.SelectAiderAdapter;
import com.taldevan.joybuy.modules.ezchat.bean.AideInfoBean;
import com.talromex.commonlibrary.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchAiderDialog extends Dialog implements View.OnClickListener{
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private SelectAiderAdapter mAdapter;
    private Context mContext;
    private onSearchClick onSearchClick;
    private EditText et_search;
    private RelativeLayout rl_back;
    private TextView tv_cancel;
    private View view;
    private Subscription subscription;

    /**
     * Source entries passed in by the caller; the same bean objects are reused in the results, so
     * tick state set during one search persists across later searches.
     */
    private List<AideInfoBean.DataBean> mSeachBeanList;
    /**
     * Current results; the adapter is built on this very list, and each search clears and refills
     * it.
     */
    private List<AideInfoBean.DataBean> editeChangeList = new ArrayList<>();
    /**
     * Pinyin wrappers for entries with a non-empty name, built once in getChangeListStr and read
     * by every search.
     */
    private ArrayList<CNPinyin<SearchContact>> contactList = new ArrayList<>();

    public SearchAiderDialog(Context context,  List<AideInfoBean.DataBean> SeachBeanList) {
        super(context);
        mContext = context;
        mSeachBeanList = SeachBeanList;
    }

    public void setOnSearchClickk(onSearchClick onSearchClickk) {
        onSearchClick = onSearchClickk;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_search_aide, null);
        rl_back = (RelativeLayout) view.findViewById(R.id.rl_back);
        et_search = (EditText) view.findViewById(R.id.et_search);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_list);

        setContentView(view);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // Below API 19 the window goes fullscreen; from 19 on, the status and navigation bars are
        // made translucent instead.
        if (Build.VERSION.SDK_INT < 19) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {//19
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        // Navigation is hidden through the decor view on APIs 12 to 18 and through the window
        // attributes, with immersive mode, on 19 and above; API 11 and lower get neither.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
            window.setAttributes(lp);
        }
        setCanceledOnTouchOutside(false);


        mLayoutManager = new LinearLayoutManager(mContext);
        // Requires the dialog's context to be an Activity, otherwise this cast throws
        // ClassCastException.
        mAdapter = new SelectAiderAdapter((Activity) mContext, editeChangeList);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
        // Must run before setLinstener, since searches read contactList and would find nothing
        // while it is still empty.
        getChangeListStr();
        setLinstener();
    }

    public void setLinstener(){
        rl_back.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        et_search.setFocusable(true);

        // Toggles the tick on the shared bean, then switches the button between confirm and cancel
        // depending on whether the adapter reports any ticked entry.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            AideInfoBean.DataBean bean = editeChangeList.get(position);
            bean.setCheck(!bean.isCheck());
            mAdapter.notifyDataSetChanged();
            List<AideInfoBean.DataBean> checkList = mAdapter.getCheckData();
            if (checkList.size() > 0){
                tv_cancel.setText("确定");
            }else {
                tv_cancel.setText("取消");
            }
        });


        TextViewChangedOnSubscribe subscribe = new TextViewChangedOnSubscribe();
        subscribe.addTextViewWatcher(et_search);

        // Each text change waits for 300 ms of quiet before searching, so typing three letters
        // quickly runs one search. switchMap drops any search still running when a newer keyword
        // arrives, and a failed search yields null, which empties the list.
        subscription = Observable.create(subscribe)
                .debounce(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .switchMap(keyword -> {
                    return createObservable(keyword)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .onErrorReturn(e -> null);
                })
                .subscribe(new Subscriber<ArrayList<CNPinyinIndex<SearchContact>>>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                    @Override
                    public void onNext(ArrayList<CNPinyinIndex<SearchContact>> index) {
                        // Results are rebuilt from scratch: each matched index id is compared with
                        // every source robot id, so result order follows the index and a
                        // duplicated robot id adds each bean that carries it.
                        editeChangeList.clear();
                        if (index != null) {
                            for (int i = 0; i < index.size(); i++) {
                                String name = index.get(i).cnPinyin.data.id();
                                for (int j = 0; j < mSeachBeanList.size(); j++){
                                    if (android.text.TextUtils.equals(mSeachBeanList.get(j).getRobotId(), name)){
                                        editeChangeList.add(mSeachBeanList.get(j));
                                    }
                                }
                            }
                        }
                        mAdapter.replaceData(editeChangeList);
                    }
                });
    }

    /**
     * Emits a single index list and never completes; the unsubscribe check skips indexing when
     * switchMap has already moved on.
     */
    private Observable<ArrayList<CNPinyinIndex<SearchContact>>> createObservable(final String keywork) {
        return Observable.create(new Observable.OnSubscribe<ArrayList<CNPinyinIndex<SearchContact>>>() {
            @Override
            public void call(Subscriber<? super ArrayList<CNPinyinIndex<SearchContact>>> subscriber) {
                if (!subscriber.isUnsubscribed()){
                    ArrayList<CNPinyinIndex<SearchContact>> cnPinyinIndices = CNPinyinIndexFactory.indexList(contactList, keywork);
                    subscriber.onNext(cnPinyinIndices);
                }
            }
        });
    }

    private void getChangeListStr(){
        contactList.clear();
        for (int i = 0; i < mSeachBeanList.size(); i++){
            String name = mSeachBeanList.get(i).getRobotName();
            // Entries with an empty name are left out, so they can never appear in search results.
            if (!TextUtils.isEmpty(name)){
                String id = mSeachBeanList.get(i).getRobotId();
                CNPinyin<SearchContact> changeListStr = CNPinyinFactory.createCNPinyin(new SearchContact(name, id));
                contactList.add(changeListStr);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_cancel:
                List<AideInfoBean.DataBean> checkList = mAdapter.getCheckData();
                // With ticks, the ticked entries go to the callback and the dialog stays open;
                // this needs setOnSearchClickk to have been called. Without ticks, the button acts
                // as cancel and closes the dialog.
                if (checkList.size() > 0){
                    onSearchClick.setOnSearch(checkList);
                }else {
                    if (subscription != null) {
                        subscription.unsubscribe();
                    }
                    dismissAction();
                }
                break;
            case R.id.rl_back:
                dismissAction();
                break;
        }
    }

    /**
     * Unsubscribing first stops pending debounced searches from updating the adapter after
     * dismissal.
     */
    public void dismissAction(){
        if (subscription != null) {
            subscription.unsubscribe();
        }
        dismiss();
    }

    public interface onSearchClick{
        public void setOnSearch(List<AideInfoBean.DataBean> list);
    }


}
