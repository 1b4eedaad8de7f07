/*
 * setViewPager builds one TextView per page title inside the SmartTabStrip and registers a page
 * listener. Scroll callbacks then slide the strip's indicator and scroll the row so the current
 * tab stays centred, while page selection recolours and resizes the tabs. mSelectedPosition keeps
 * the last selected page so the text size setters can restyle without a pager event.
 */
package com.taldevan.joybuy.weight.smarttablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Scrollable tab row for a ViewPager: one text tab per page title, a tap selects the page, and the
 * indicator and the selected tab's colour/size follow the pager.
 */
public class SmartTabLayout extends HorizontalScrollView {
    /**
     * Package-private so SmartTabStrip paints its indicator in the same red.
     */
    static final int SELECTED_COLOR = 0xFFEF4454;
    private static final int TEXT_COLOR = 0xFF4C4C4C;

    private final SmartTabStrip mTabStrip;
    private ViewPager mViewPager;
    private boolean mDistributeEvenly;
    private float mTextSize;
    private float mSelectedTextSize;
    /**
     * The last page passed to updateSelected, reused when a text size changes.
     */
    private int mSelectedPosition;

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Fires repeatedly during a swipe, so the indicator and scroll track the finger;
            // colours change only in onPageSelected.
            mTabStrip.onViewPagerPageChanged(position, positionOffset);
            scrollToTab(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            updateSelected(position);
        }
    };

    public SmartTabLayout(Context context) {
        this(context, null);
    }

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Lets the strip stretch to the full width, which the equal weights need when the tabs
        // together are narrower than the view.
        setFillViewport(true);
        // Both sizes start at 14sp converted to px, so until a setter runs, the selected tab
        // differs only in colour.
        mTextSize = mSelectedTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics());
        mTabStrip = new SmartTabStrip(context);
        addView(mTabStrip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public SmartTabStrip getTabStrip() {
        return mTabStrip;
    }

    /**
     * Tabs share the width equally (takes effect on the next setViewPager).
     */
    public void setDistributeEvenly(boolean distributeEvenly) {
        mDistributeEvenly = distributeEvenly;
    }

    /** Text size in px of the unselected tabs. */
    public void setTabViewTextSize(int px) {
        mTextSize = px;
        // Reapplies the sizes to existing tabs; before setViewPager there are none, and the value
        // is only stored.
        updateSelected(mSelectedPosition);
    }

    /** Text size in px of the selected tab. */
    public void setTabViewSelectorTextSize(int px) {
        mSelectedTextSize = px;
        updateSelected(mSelectedPosition);
    }

    /**
     * Builds the tabs from the pager's adapter titles (again on each call) and follows the pager.
     */
    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            // Detaching from the previous pager stops it from still driving this layout.
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mTabStrip.removeAllViews();
        mViewPager = viewPager;
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        viewPager.addOnPageChangeListener(mPageListener);
        PagerAdapter adapter = viewPager.getAdapter();
        int padding = (int) (16 * getResources().getDisplayMetrics().density + 0.5f);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            // Reads the field at click time, so the page is set on the pager most recently passed
            // in.
            tab.setOnClickListener(v -> mViewPager.setCurrentItem(position));
            LinearLayout.LayoutParams lp = mDistributeEvenly
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mTabStrip.addView(tab, lp);
        }
        // No scroll event arrives until the pager moves, so the indicator and styles are synced to
        // the current page here.
        int current = viewPager.getCurrentItem();
        mTabStrip.onViewPagerPageChanged(current, 0f);
        updateSelected(current);
    }

    private void updateSelected(int position) {
        mSelectedPosition = position;
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            TextView tab = (TextView) mTabStrip.getChildAt(i);
            boolean selected = i == position;
            tab.setTextColor(selected ? SELECTED_COLOR : TEXT_COLOR);
            // Sizes are stored in px, hence COMPLEX_UNIT_PX rather than the sp default.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? mSelectedTextSize : mTextSize);
            tab.setSelected(selected);
        }
    }

    private void scrollToTab(int position, float positionOffset) {
        if (position >= mTabStrip.getChildCount()) {
            return;
        }
        View tab = mTabStrip.getChildAt(position);
        // Scrolls so the tab's centre meets the view's centre; for example, tab left 300 and width
        // 100 in a 400 px view give 150.
        int x = tab.getLeft() + (tab.getWidth() - getWidth()) / 2;
        if (positionOffset > 0f && position < mTabStrip.getChildCount() - 1) {
            View next = mTabStrip.getChildAt(position + 1);
            // Moves toward the next tab's centre by the swipe fraction; for example, centres 350
            // and 500 at offset 0.5 add 75.
            x += (int) (positionOffset * (next.getLeft() + next.getWidth() / 2f - tab.getLeft() - tab.getWidth() / 2f));
        }
        // HorizontalScrollView clamps the value, so a negative x near the first tab scrolls to 0.
        scrollTo(x, 0);
    }
}
