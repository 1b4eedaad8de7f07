/*
 * Dialog with a top image, a title, price lines (struck-through original price, rebate,
 * post-coupon price, coupon) and confirm and cancel buttons. The constructor inflates
 * dialog_text_two_button and keeps references to its views, which the setters then fill. setReset,
 * setNoRebate and setNoRebateAll switch between the full layout, a no-rebate notice in place of
 * the rebate row, and a hidden content block with img_no_rebate shown. The public setContentView
 * overrides do nothing, so the inflated layout stays after construction.
 */
package com.taldevan.joybuy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taldevan.joybuy.R;

/**
 * 弹框，顶部图片+标题+中间对比+下方两个按钮
 */
public class PopupDialog extends Dialog {

    private CustomRoundAngleImageView imgShow;//顶部图片
    private TextView  tvTitle;//提示标题
    private TextView tvCha;//原价
    private TextView tvFan;//返利
    private TextView tvQuanhou;//券后价
    private TextView tvQuan;//优惠券
    private TextView tv_no_rebate;//无返利提示
    private LinearLayout ll_fan;//返利布局
    private Button btnOpen;//确认
    private Button btnCancel;//取消
    private ImageView img_no_rebate;
    private LinearLayout ll_parent;

    public PopupDialog(Context context) {
        super(context,R.style.dialog_bocop);
        setCustomDialog();
    }


    private void setCustomDialog() {
        /*
        引入自定义样式dialog_text_two_button
         */

        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_text_two_button, null);
        imgShow = (CustomRoundAngleImageView)mView.findViewById(R.id.img_show);//显示的图片
        tvTitle = (TextView) mView.findViewById(R.id.tv_title);//标题
        tvCha = (TextView) mView.findViewById(R.id.tv_orignal);//原价
        tvFan = (TextView) mView.findViewById(R.id.tv_fan);//返利
        tvQuanhou = (TextView) mView.findViewById(R.id.tv_pay);//券后价
        tvQuan = (TextView) mView.findViewById(R.id.tv_quan);//优惠券
        tv_no_rebate = (TextView) mView.findViewById(R.id.tv_no_rebate);//无返利提示
        ll_fan = (LinearLayout) mView.findViewById(R.id.ll_fan);//返利布局
        btnOpen = (Button) mView.findViewById(R.id.btn_open);//确认按钮
        btnCancel = (Button) mView.findViewById(R.id.btn_cancel);//取消按钮
        img_no_rebate = (ImageView)mView.findViewById(R.id.img_no_rebate);
        ll_parent = (LinearLayout)mView.findViewById(R.id.ll_parent);

        // Calls the superclass directly because this class's own setContentView overrides are
        // empty.
        super.setContentView(mView);
    }

    public void setImgShow(Context context ,Object img) {
        // A null image leaves whatever the view already shows; any other value goes to Glide as
        // the load source.
        if(img!=null){
            Glide.with(context).load(img).into(imgShow);
        }
    }
    /**
     * This overloads rather than overrides Dialog.setTitle: a String goes to the layout's title
     * view, while a non-String CharSequence reaches Dialog's window title instead.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }
    public void setTvCha(String tv_cha) {
        // ORs the strike-through flag into the existing paint flags, so other flags are kept and
        // repeated calls change nothing.
        tvCha.getPaint().setFlags(tvCha.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvCha.setText(tv_cha);
    }public void setTvFan(Spanned tv_fan) {
        tvFan.setText(tv_fan);
    }
    public void setTvQuanhou(Spanned tv_quanhou) {
        tvQuanhou.setText(tv_quanhou);
    }
    public void setTvQuan(String tv_quan) {
        tvQuan.setText(tv_quan);
    }
    /**
     * Call this before reusing the dialog after setNoRebate or setNoRebateAll, since neither of
     * them undoes itself.
     */
    public void setReset() {
        ll_parent.setVisibility(View.VISIBLE);
        img_no_rebate.setVisibility(View.GONE);
        ll_fan.setVisibility(View.VISIBLE);
        tv_no_rebate.setVisibility(View.GONE);

    }
    public void setNoRebate() {
        ll_fan.setVisibility(View.GONE);
        tv_no_rebate.setVisibility(View.VISIBLE);
    }
    public void setNoRebateAll() {
        // INVISIBLE keeps the block's space in the layout, unlike GONE.
        ll_parent.setVisibility(View.INVISIBLE);
        img_no_rebate.setVisibility(View.VISIBLE);
    }
    /**
     * 设置确定按钮点击监听
     */

    public void setOnPositiveListener(View.OnClickListener listener) {
        btnOpen.setOnClickListener(listener);
    }
    /**
     * 设置取消按钮点击监听
     */
    public void setOnNegitiveListener(View.OnClickListener listener) {
        btnCancel.setOnClickListener(listener);
    }



    @Override
    public void setContentView(int layoutResID) {
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
    }

    @Override
    public void setContentView(View view) {
    }
}
