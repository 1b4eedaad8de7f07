/*
 * Hosts whichever Fragment class is named in its launch extras. The static launchers store the
 * class name under "className" and start this activity. initView then reads the extras, sets up
 * the toolbar title and back button if asked, and creates the fragment by reflection. It places
 * the fragment in the container and hands it the same extras as its arguments.
 */
package com.taldevan.joybuy.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.weight.UToolBar;

public class BaseFragmentActivity extends BaseActivity {

    private FragmentManager mFragmentManager;
    String fragName;
    private boolean isShow;
    UToolBar toolBar;
    String title;
    Fragment fragment;
    Bundle mBundle;

    /**
     * Passes an empty Bundle, so the fragment's arguments hold only "className".
     */
    public static void startActivity(Activity activity, Class<? extends Fragment> cls) {
        startActivity(activity, cls, new Bundle());
    }

    /**
     * The caller's bundle is changed in place, and its other keys, such as "isShow" and "title",
     * reach initView.
     */
    public static void startActivity(Activity activity, Class<? extends Fragment> cls, Bundle bundle) {
        Intent intent = new Intent(activity, BaseFragmentActivity.class);
        bundle.putString("className", cls.getName());
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * The result is delivered to the calling activity's onActivityResult under requestCode.
     */
    public static void startResultActivity(Activity activity, Class<? extends Fragment> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, BaseFragmentActivity.class);
        bundle.putString("className", cls.getName());
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_basefragment);
        mBundle = getIntent().getExtras();
        // A missing "className" becomes "", and the check below then leaves the layout with no
        // fragment.
        fragName = mBundle.getString("className", "");
        isShow = mBundle.getBoolean("isShow", false);
        title=mBundle.getString("title");
        if (isShow) initTitle();
        mFragmentManager = getSupportFragmentManager();
        if (TextUtils.isEmpty(fragName)) return;
        try {
            // Needs an accessible no-argument constructor; the reflective failures caught below
            // leave the container empty.
            fragment = (Fragment) Class.forName(fragName).newInstance();
            // The fragment receives the whole extras bundle, including "className", "isShow" and
            // "title".
            fragment.setArguments(mBundle);
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            transaction.replace(R.id.fragment_view, fragment);
            transaction.commit();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    /**
     * Relies on toolBar having been bound from R.id.u_toolbar; the navigation icon finishes this
     * activity.
     */
    private void initTitle() {
        toolBar.setTitle(title);
        toolBar.setNavigationIcon(R.drawable.hot_tag_back, view -> finish());
    }
}
