/*
 * Builds everything in the constructor: a full-width window around a vertical list of the given
 * tags fed to HotTagDetialAdapter, and a close button that dismisses. The click callback is read
 * on each tap, so setOnHotTagClick may come after construction; taps before it do nothing.
 */
package com.taldevan.joybuy.weight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;
import android.view.WindowManager;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.adapter.HotTagDetialAdapter;
import com.taldevan.joybuy.modules.main.bean.HotTagInfo;

import java.util.List;

/**
 * The ranked hot-tag list; tapping a tag hands its name to setOnSearch (the caller dismisses).
 */
public class HotTagDialog extends Dialog {
    private onHotTagClick mOnHotTagClick;

    public HotTagDialog(Context context, List<HotTagInfo.DataBean> tags) {
        super(context);
        // Must precede setContentView, because the platform rejects window features once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.weight_hot_tag_dialog);
        Window window = getWindow();
        // The transparent window background leaves only the layout's own background visible;
        // setLayout widens the dialog to the screen and lets its height follow the list.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        RecyclerView list = findViewById(R.id.rv_weight_hot_tag);
        list.setLayoutManager(new LinearLayoutManager(context));
        HotTagDetialAdapter adapter = new HotTagDetialAdapter(context, tags);
        adapter.setOnItemClickListener((view, data, position) -> {
            if (mOnHotTagClick != null) {
                mOnHotTagClick.setOnSearch(data.getTagName());
            }
        });
        list.setAdapter(adapter);
        findViewById(R.id.tv_weight_hot_tag_close).setOnClickListener(v -> dismiss());
    }

    public void setOnHotTagClick(onHotTagClick onHotTagClick) {
        mOnHotTagClick = onHotTagClick;
    }

    public interface onHotTagClick {
        void setOnSearch(String tagName);
    }
}
