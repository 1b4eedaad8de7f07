/*
 * Base for fragments that inflate their layout once and keep it across view recreation, binding it
 * with ButterKnife. Each instance gets a TAG that keys its RxManager subscriptions, and
 * onDestroyView disposes those subscriptions and the bindings together. Every onResume also
 * inspects the clipboard text.
 */
package com.taldevan.joybuy.base.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.taldevan.joybuy.app.ChainApp;
import com.taldevan.joybuy.base.net.RxManager;
import com.taldevan.joybuy.utii.MyToast;

import java.util.Objects;

public abstract class BaseFragment extends Fragment {

    private static final int REQ_NOTIFY_PERMISSION = 3;
    Unbinder unbinder;

    public View view;
    public String TAG;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call inflates, binds and runs initView. Later calls reuse the cached view, so
        // initView runs once per instance.
        if (view == null) {
            // Package, class name and current milliseconds usually give each instance its own key
            // for RxObserver subscriptions.
            TAG = getContext().getPackageName() + "." + this.getClass().getSimpleName() + System.currentTimeMillis();
            view = inflater.inflate(getResLayout(), null);
            unbinder = ButterKnife.bind(this, view);
            initView();
        } else {
            ViewGroup parent = (ViewGroup) view.getParent();
            // onDestroyView nulls unbinder, so the reused view is bound again here.
            if (unbinder == null) unbinder = ButterKnife.bind(this, view);
            // The cached view can still sit in an earlier parent, and Android refuses to add a
            // child that already has one.
            if (parent != null) parent.removeView(view);
        }
        return view;
    }

    protected abstract int getResLayout();

    protected abstract ViewGroup getRootLayout();

    protected abstract void initView();

    @Override
    public void onResume() {
        super.onResume();
        try {
            // A null activity or clip from requireNonNull, or any clipboard failure, is caught and
            // only printed.
            ClipboardManager cm = ((ClipboardManager) Objects.requireNonNull(getActivity()).getSystemService(Context.CLIPBOARD_SERVICE));
            CharSequence pasteData = cm.getText();
            // For text starting with "xlapp", the current primary clip is set back and the text is
            // then set to null.
            if (pasteData != null && pasteData.toString().startsWith("xlapp")) {
                cm.setPrimaryClip(Objects.requireNonNull(cm.getPrimaryClip()));
                cm.setText(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes every subscription registered under this fragment's TAG.
        RxManager.getInstance().clear(TAG);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder=null;
        }
    }


    public void toast(String msg) {
        MyToast toast = new MyToast(ChainApp.getInstance());
        toast.showToast(msg, Toast.LENGTH_LONG);
    }

}
