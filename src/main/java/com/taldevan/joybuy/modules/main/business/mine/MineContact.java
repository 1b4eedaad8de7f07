/*
 * Declares the contract between the "mine" screens and their presenter: one Presenter interface
 * whose request methods each take a parameter map, a Context and a tag, and five view interfaces
 * that all extend IBaseView and receive the results. MinePresenter implements Presenter and is
 * built around exactly one of these views, so each screen implements the view whose show methods
 * match the requests it makes.
 */
package com.taldevan.joybuy.modules.main.business.mine;

import android.content.Context;

import com.taldevan.joybuy.modules.main.bean.CollectionBean;
import com.taldevan.joybuy.modules.main.bean.FansBean;
import com.taldevan.joybuy.modules.main.bean.FollowBean;
import com.taldevan.joybuy.modules.main.bean.UserBean;
import com.taldevan.joybuy.modules.main.bean.WorskBean;
import com.taldevan.joybuy.modules.main.business.profit.callbak.IBaseView;

import java.util.HashMap;
import java.util.List;

public interface MineContact {

    interface Presenter{

        void requestFollowListData(HashMap<String, String> map, Context context, String TAG);

        void requestFansListData(HashMap<String, String> map, Context context, String TAG);

        void requestCollectionData(HashMap<String, String> map, Context context, String TAG);

        void requestWorksData(HashMap<String, String> map, Context context, String TAG);

        void requestSettingUserData(HashMap<String, String> map, Context context, String TAG);

        void requestUpdataHeadData(HashMap<String, String> map, Context context, String TAG);

        void requestDeleteData(HashMap<String, String> map, Context context, String tag);
    }

    interface FollowView extends IBaseView {

        void showFollowData(List<FollowBean> followBeans);
    }

    interface FansView extends IBaseView {

        void showFansData(List<FansBean> fansBeans);
    }

    interface CollectionView extends IBaseView {

        void showCollectionsData(List<CollectionBean> collectionBeans);
    }

    interface WorksView extends IBaseView {

        /**
         * topicNum travels alongside the list rather than inside it; the presenter takes it from
         * the response's user total topic count.
         */
        void showWorksData(List<WorskBean.DataBean> collectionBeans, int topicNum);

        void showDeleteSuccess(Object o);
    }

    interface SettingView extends IBaseView {

        void showUpdaHeadImage(Object object);

        /**
         * Receives the error message from the head image request, which may be null because the
         * presenter forwards it without a check.
         */
        void showUpdaHeadImageError(Object object);

        void showSettingUserInfo(UserBean userBean);
    }
}
