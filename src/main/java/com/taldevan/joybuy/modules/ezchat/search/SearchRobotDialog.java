/*
 * Shows a full-screen search dialog over a caller-supplied list of robot beans, filtering them by
 * name and letting the user tick several to confirm. onCreate sets up the window and adapter,
 * builds a pinyin index from robots that have a name, and then starts the click listeners and a
 * text pipeline. The pipeline debounces typing, searches the index off the main thread, and maps
 * hit ids back to robot beans to refill the list. The confirm button passes the ticked beans to
 * the callback, and with nothing ticked it stops the pipeline and dismisses the dialog.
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
import com.taldevan.joybuy.modules.ezchat.adapter.SelectRobotAdapter;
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

public class SearchRobotDialog extends Dialog implements View.OnClickListener {
    private View view;
    /**
     * The adapter's data list, cleared and refilled in place for each result. Row clicks index
     * into it, so it has to match what is displayed.
     */
    private List<AideInfoBean.DataBean> editeChangeList = new ArrayList<>();
    /**
     * Robots from the caller, kept by reference. Result rows reuse these objects, so ticks persist
     * when a robot appears in a later search.
     */
    private List<AideInfoBean.DataBean> mSeachBeanList;
    /**
     * Pinyin index filled in onCreate; each search reads it on an IO thread.
     */
    private ArrayList<CNPinyin<SearchContact>> contactList = new ArrayList<>();
    private RelativeLayout rl_back;
    private EditText et_search;
    private TextView tv_cancel;
    private RecyclerView recyclerView;

    /**
     * Gets the ticked robots on confirm. It has no null check, so it must be registered before a
     * confirm with ticks.
     */
    private onSearchClick onSearchClick;

    private SelectRobotAdapter mAdapter;
    private Context mContext;
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Only keeps the arguments; the dialog content is built in onCreate. The context is cast to
     * Activity later, so it must be one.
     */
    public SearchRobotDialog(Context context, List<AideInfoBean.DataBean> seachBeanList) {
        super(context);
        this.mContext = context;
        this.mSeachBeanList = seachBeanList;
    }


    public void setOnSearchClickk(onSearchClick onSearchClick) {
        this.onSearchClick = onSearchClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(getContext()).inflate(com.taldevan.joybuy.R.layout.dialog_search_aide, null);
        rl_back = (RelativeLayout) view.findViewById(R.id.rl_back);
        et_search = (EditText) view.findViewById(R.id.et_search);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_list);

        setContentView(view);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Fills the screen rather than sizing the window to its layout.
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // The window is full-screen before API 19 and has translucent status and navigation bars
        // from API 19.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            // translucent status and navigation bars
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    , WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        }

        // Hides the navigation bar: on API 12 to 18 via the decor view, and from API 19 via window
        // attributes plus immersive mode. Nothing is hidden on API 11 or lower.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
            window.setAttributes(params);
        }

        this.setCanceledOnTouchOutside(false);//点击dialog外不消失，点击返回键关闭dialog
        mLayoutManager = new LinearLayoutManager(mContext);
        // Needs an Activity context. The adapter shares editeChangeList, so rows appear only after
        // the pipeline fills it.
        mAdapter = new SelectRobotAdapter((Activity) mContext, editeChangeList);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);

        // The index has to exist before the pipeline is subscribed, since searches read it.
        getChangeListStr();
        setLinstener();
    }

    public void setLinstener() {
        rl_back.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        et_search.setFocusable(true);
        // Flips the tapped row's tick and redraws. The button label then switches between
        // "confirm" (any robot ticked) and "cancel" (none ticked), the same test onClick uses.
        mAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            AideInfoBean.DataBean dataBean = editeChangeList.get(i);
            boolean check = dataBean.isCheck();
            dataBean.setCheck(!check);
            mAdapter.notifyDataSetChanged();
            List<AideInfoBean.DataBean> checkData = mAdapter.getCheckData();
            if (checkData.size() > 0) {
                tv_cancel.setText("确定");
            } else {
                tv_cancel.setText("取消");
            }
        });

        TextViewChangedOnSubscribe onSubscribe = new TextViewChangedOnSubscribe();
        onSubscribe.addTextViewWatcher(et_search);


        // Typing settles for 300 ms before a search runs, so a quick a, b, c yields one search for
        // "abc". switchMap discards a search whose keyword has been replaced, so results never
        // arrive out of order.
        subscription = Observable.create(onSubscribe)
                .debounce(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .switchMap(keyword -> createObservable(keyword)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorResumeNext(Observable.<ArrayList<CNPinyinIndex<SearchContact>>>empty()))
                .subscribe(new Subscriber<ArrayList<CNPinyinIndex<SearchContact>>>() {

                    @Override
                    public void onCompleted() {

                    }

                    // A failed search is dropped inside switchMap, so later edits still search.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ArrayList<CNPinyinIndex<SearchContact>> result) {
                        // Adds every robot whose robot id equals each hit id, in hit order. For
                        // example, hits [r4, r1] over robots r1 to r4 give [r4, r1]. A null result
                        // empties the list.
                        editeChangeList.clear();
                        if (result != null) {
                            for (int i = 0; i < result.size(); i++) {
                                String suoyiId = result.get(i).cnPinyin.data.id();
                                for (int j = 0; j < mSeachBeanList.size(); j++) {
                                    if (android.text.TextUtils.equals(mSeachBeanList.get(j).getRobotId(), suoyiId)) {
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
     * Pipeline handle from setLinstener; dismissAction unsubscribes it when the dialog closes.
     */
    private Subscription subscription;

    /**
     * One synchronous lookup that emits once and never completes. The isUnsubscribed check skips
     * the work for a keyword that is already stale.
     */
    private Observable<ArrayList<CNPinyinIndex<SearchContact>>> createObservable(final String keywork) {
        return Observable.create(new Observable.OnSubscribe<ArrayList<CNPinyinIndex<SearchContact>>>() {

            @Override
            public void call(Subscriber<? super ArrayList<CNPinyinIndex<SearchContact>>> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    ArrayList<CNPinyinIndex<SearchContact>> matchList = CNPinyinIndexFactory.indexList(contactList, keywork);
                    subscriber.onNext(matchList);
                }
            }
        });
    }


    /*搜索关键字*/
    private void getChangeListStr() {
        // Cleared first to avoid duplicates if the index is rebuilt. Robots whose name
        // TextUtils.isEmpty rejects are not indexed and never match.
        contactList.clear();
        for (int i = 0; i < mSeachBeanList.size(); i++) {
            String name = mSeachBeanList.get(i).getRobotName();
            if (!TextUtils.isEmpty(name)) {
                String id = mSeachBeanList.get(i).getRobotId();
                // Stores the robot id next to the name so that hits can be matched back to beans
                // in onNext.
                CNPinyin<SearchContact> cnPinyin = CNPinyinFactory.createCNPinyin(new SearchContact(name, id));
                contactList.add(cnPinyin);
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                dismissAction();
                break;
            case R.id.tv_cancel:
                // Ticked robots go to the callback and the dialog stays open. With none ticked,
                // the pipeline is stopped and the dialog is closed.
                List<AideInfoBean.DataBean> checkData = mAdapter.getCheckData();
                if (checkData.size() > 0) {
                    onSearchClick.setOnSearch(checkData);
                } else {
                    if (subscription != null) {
                        subscription.unsubscribe();
                    }
                    dismissAction();
                }
                break;
        }
    }

    public interface onSearchClick {
        void setOnSearch(List<AideInfoBean.DataBean> checkData);
    }

    /**
     * Called from back and from the empty confirm. It stops the pipeline first so no result
     * arrives after dismissal.
     */
    public void dismissAction() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        dismiss();
    }

}
