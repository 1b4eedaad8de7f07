// Stand-in for Aurora IMUI's PromptViewHelper (cn.jiguang.imui): shows the long-press menu above a message bubble and reports the picked item.
package cn.jiguang.imui.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PromptViewHelper {
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Activity activity;
    private ChatPromptViewManager manager;
    private OnItemClickListener listener;

    public PromptViewHelper(Activity activity) {
        this.activity = activity;
    }

    public void setPromptViewManager(ChatPromptViewManager manager) {
        this.manager = manager;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Shows the menu over the anchor right away. */
    public void addPrompt(View anchor) {
        if (manager == null) manager = new ChatPromptViewManager(activity);
        final PopupWindow popup = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View content = manager.createView(position -> {
            popup.dismiss();
            if (listener != null) listener.onItemClick(position);
        });
        popup.setContentView(content);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popup.showAsDropDown(anchor, (anchor.getWidth() - content.getMeasuredWidth()) / 2, -(anchor.getHeight() + content.getMeasuredHeight()));
    }
}
