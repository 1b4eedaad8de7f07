package com.taldevan.joybuy.weight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.taldevan.joybuy.R;

/**
 * Untitled popup on a transparent window announcing a reward, e.g. "+10金币"; callers dismiss it.
 */
public class BounsDialog extends Dialog {

    public BounsDialog(Context context, String text) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.weight_bouns_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) findViewById(R.id.tv_weight_bouns)).setText(text);
    }
}
