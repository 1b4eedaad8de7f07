/*
 * Carries requests from a "mine" screen to the server and hands the replies back to that screen.
 * Each constructor attaches one view and creates a fresh MineModel; most request methods subscribe
 * to the model's Observable with an RxObserver, while requestWorksData goes through apiService and
 * addSubscription from the base presenter instead. On success the unwrapped value goes to the
 * matching view method; on error any non-null message is shown as a toast. Only the view field set
 * by the constructor is non-null, so a screen should call only the requests whose results go to
 * its own view type.
 */
package com.taldevan.joybuy.modules.main.business.mine;

import android.content.Context;

import com.taldevan.joybuy.base.BasePresenter;
import com.taldevan.joybuy.base.net.Optional;
import com.taldevan.joybuy.base.net.RxObserver;
import com.taldevan.joybuy.core.retrofit.ApiCallback;
import com.taldevan.joybuy.modules.main.bean.CollectionBean;
import com.taldevan.joybuy.modules.main.bean.FansBean;
import com.taldevan.joybuy.modules.main.bean.FollowBean;
import com.taldevan.joybuy.modules.main.bean.UserBean;
import com.taldevan.joybuy.modules.main.bean.WorskBean;
import com.taldevan.joybuy.modules.main.business.profit.callbak.IBaseView;
import com.taldevan.joybuy.utii.ToastUtil;

import java.util.HashMap;
import java.util.List;

public class MinePresenter extends BasePresenter<IBaseView> implements MineContact.Presenter {

    private MineModel mMineModel;
    private MineContact.FollowView mFollowView;
    private MineContact.FansView mFansView;
    private MineContact.CollectionView mCollectionView;
    private MineContact.WorksView mWorksView;
    /**
     * Of these five view fields exactly one is assigned, by whichever constructor ran; the others
     * stay null for the presenter's lifetime.
     */
    private MineContact.SettingView mSettingView;

    public MinePresenter(MineContact.FollowView followView) {
        // The view is passed both to the base constructor and to attachView, and then kept again
        // in its typed field so the callbacks can call its specific show methods.
        super(followView);
        attachView(followView);
        this.mFollowView = followView;
        this.mMineModel = new MineModel();
    }

    public MinePresenter(MineContact.FansView fansView) {
        super(fansView);
        attachView(fansView);
        this.mFansView = fansView;
        this.mMineModel = new MineModel();
    }

    public MinePresenter(MineContact.CollectionView collectionView) {
        super(collectionView);
        attachView(collectionView);
        this.mCollectionView = collectionView;
        this.mMineModel = new MineModel();
    }

    public MinePresenter(MineContact.WorksView worksView) {
        super(worksView);
        attachView(worksView);
        this.mWorksView = worksView;
        this.mMineModel = new MineModel();
    }

    public MinePresenter(MineContact.SettingView settingView) {
        super(settingView);
        attachView(settingView);
        this.mSettingView = settingView;
        this.mMineModel = new MineModel();
    }

    @Override
    public void requestFollowListData(HashMap<String, String> map, Context context, String TAG) {
        mMineModel.requestFollowListData(map)
                .subscribe(new RxObserver<Optional<List<FollowBean>>>(context, TAG) {

                    @Override
                    public void onSuccess(int code, Optional<List<FollowBean>> listOptional) {
                        // The value from getIncludeNull is handed over without a null check, so
                        // the view must cope with whatever the Optional holds.
                        mFollowView.showFollowData(listOptional.getIncludeNull());
                    }

                    @Override
                    public void onError(String code, String message) {
                        // Errors without a message are dropped silently, and the follow view
                        // receives no error callback.
                        if (null != message) {
                            ToastUtil.showToast(context, message);
                        }
                    }
                });
    }

    @Override
    public void requestFansListData(HashMap<String, String> map, Context context, String TAG) {
        // Same flow as the follow list, but results go to mFansView, which only the FansView
        // constructor sets.
        mMineModel.requestFansListData(map).subscribe(new RxObserver<Optional<List<FansBean>>>(context, TAG) {

            @Override
            public void onSuccess(int code, Optional<List<FansBean>> listOptional) {
                mFansView.showFansData(listOptional.getIncludeNull());
            }

            @Override
            public void onError(String code, String message) {
                if (null != message) {
                    ToastUtil.showToast(context, message);
                }
            }
        });
    }

    @Override
    public void requestCollectionData(HashMap<String, String> map, Context context, String TAG) {
        mMineModel.requestCollectionData(map).subscribe(new RxObserver<Optional<List<CollectionBean>>>(context, TAG) {

            @Override
            public void onSuccess(int code, Optional<List<CollectionBean>> listOptional) {
                mCollectionView.showCollectionsData(listOptional.getIncludeNull());
            }

            @Override
            public void onError(String code, String message) {
                if (null != message) {
                    ToastUtil.showToast(context, message);
                }
            }
        });
    }

    @Override
    public void requestWorksData(HashMap<String, String> map, Context context, String TAG) {
        // Unlike the other requests, this one skips MineModel and the Optional wrapper: the raw
        // WorskBean arrives in onSuccess and its status code is checked here.
        addSubscription(apiService.requestWorksData(getRequestBody(map)), new ApiCallback<WorskBean>() {
            @Override
            public void onSuccess(WorskBean wordBean) {
                if (null == wordBean) {
                    return;
                }
                // Only code 200 reaches the view; a null bean or any other code, for example 401,
                // ends here with no toast and no view call.
                if (wordBean.getCode() == 200) {
                    List<WorskBean.DataBean> dataBeans = wordBean.getData();
                    // The list and the user's total topic count come from the same response and
                    // are delivered in one call.
                    mWorksView.showWorksData(dataBeans, wordBean.getUserTotalTopicNum());
                }
            }

            @Override
            public void onFailure(String msg) {
                if (null != msg) {
                    ToastUtil.showToast(context, msg);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void requestSettingUserData(HashMap<String, String> map, Context context, String TAG) {
        mMineModel.requestSettingUserData(map).subscribe(new RxObserver<Optional<UserBean>>(context, TAG) {

            @Override
            public void onSuccess(int code, Optional<UserBean> userBeanOptional) {
                UserBean userBean = userBeanOptional.getIncludeNull();
                // A successful reply with no user inside is ignored, and the settings view gets no
                // call at all.
                if (null != userBean) {
                    mSettingView.showSettingUserInfo(userBean);
                }
            }

            @Override
            public void onError(String code, String message) {
                if (null != message) {
                    ToastUtil.showToast(context, message);
                }
            }
        });
    }

    @Override
    public void requestUpdataHeadData(HashMap<String, String> map, Context context, String TAG) {
        mMineModel.requestUpdataHeadData(map).subscribe(new RxObserver<Optional<Object>>(context, TAG) {

            @Override
            public void onSuccess(int code, Optional<Object> objectOptional) {
                mSettingView.showUpdaHeadImage(objectOptional.getIncludeNull());
            }

            @Override
            public void onError(String code, String message) {
                if (null != message) {
                    ToastUtil.showToast(context, message);
                }
                // The error callback runs whether or not a message exists, so the settings view
                // may receive null here; the toast is shown first.
                mSettingView.showUpdaHeadImageError(message);
            }
        });
    }

    @Override
    public void requestDeleteData(HashMap<String, String> map, Context context, String TAG) {
        mMineModel.requestDeleteData(map).subscribe(new RxObserver<Optional<Object>>(context, TAG) {

            @Override
            public void onSuccess(int code, Optional<Object> objectOptional) {
                mWorksView.showDeleteSuccess(objectOptional.getIncludeNull());
            }

            // A failed delete is shown as a toast; the works view gets no callback.
            @Override
            public void onError(String code, String message) {
                if (null != message) {
                    ToastUtil.showToast(context, message);
                }
            }
        });
    }
}
