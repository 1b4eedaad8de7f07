// Stand-in for Aurora IMUI's ChatPromptViewManager (cn.jiguang.imui): builds the long-press menu of a message (item 0: copy).
package cn.jiguang.imui.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ChatPromptViewManager {
    private static final String[] ITEMS = {"复制"};
    private final Activity activity;

    public ChatPromptViewManager(Activity activity) {
        this.activity = activity;
    }

    View createView(PromptViewHelper.OnItemClickListener onItem) {
        LinearLayout menu = new LinearLayout(activity);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(6 * activity.getResources().getDisplayMetrics().density);
        menu.setBackground(background);
        int pad = (int) (10 * activity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < ITEMS.length; i++) {
            final int index = i;
            TextView item = new TextView(activity);
            item.setText(ITEMS[i]);
            item.setTextColor(Color.WHITE);
            item.setPadding(pad, pad / 2, pad, pad / 2);
            item.setOnClickListener(v -> onItem.onItemClick(index));
            menu.addView(item);
        }
        return menu;
    }
}
