package com.taldevan.joybuy.weight;

import android.content.Context;
import android.util.AttributeSet;

import com.taldevan.joybuy.modules.main.bean.LablesInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The tab row of {@link HorizontalScollTabHost} over label categories: the tabs show their names,
 * the first starts selected, and a tap reports the name and its index.
 */
public class HorizontalScollTabHosta extends HorizontalScollTabHost {

    public HorizontalScollTabHosta(Context context) {
        super(context);
    }

    public HorizontalScollTabHosta(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void diaplay(List<LablesInfo.DataBean> data, OnTabClickListener listener) {
        List<String> names = new ArrayList<>();
        for (LablesInfo.DataBean bean : data) {
            names.add(bean.name);
        }
        show(names, 0, listener);
    }
}
