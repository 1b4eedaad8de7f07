/*
 * Confirmation dialog with a heading, a message and confirm and cancel buttons, whose text comes
 * from either two strings or one Spanned. The constructors only store values; onCreate inflates
 * dialog_update, sizes the window and binds the views. Either button dismisses the dialog and then
 * calls the matching OnInputMileageChanged method. The dialog registers itself as its own cancel
 * and dismiss listener and passes those events on to the listeners added through addListeners.
 */
package com.taldevan.joybuy.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.taldevan.joybuy.R;

import java.util.ArrayList;

/** 
 * 公用选择弹出框  */
public class UpdateDialog extends Dialog implements DialogInterface.OnCancelListener,DialogInterface.OnDismissListener{
	
	private LayoutInflater inflater;
	private WindowManager.LayoutParams lp;
	private Activity mContext;
	private int percentageH = 4;
	private int percentageW = 8;

	private TextView txtTop = null;
	private TextView txtTitle=null;
	private TextView txtConfim=null;
	private TextView txtCancel=null;

	private String titleTop;
	private String title;
	private String btnConfirm;
	private String btnCancel;
	private Spanned spanned;

	ArrayList<OnCancelListener> m_arrCancelListeners = new ArrayList<OnCancelListener>();
	ArrayList<OnDismissListener> m_arrDismissListeners = new ArrayList<OnDismissListener>();

	private OnInputMileageChanged onChanged=null;

	public UpdateDialog(Activity context, Spanned spanned, String btnConfirm, String btnCancel,OnInputMileageChanged onChanged) {
		super(context, R.style.UpdateDialog);
		mContext = context;
		this.onChanged = onChanged;
		this.spanned = spanned;
		this.btnConfirm = btnConfirm;
		this.btnCancel = btnCancel;
	}

	public UpdateDialog(Activity context, String titleTop,String title, String btnConfirm, String btnCancel,OnInputMileageChanged onChanged) {
		super(context, R.style.UpdateDialog);
		mContext = context;
		this.onChanged = onChanged;
		this.titleTop = titleTop;
		this.title = title;
		this.btnConfirm = btnConfirm;
		this.btnCancel = btnCancel;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.inflater = ((LayoutInflater) mContext.getSystemService("layout_inflater"));
		View view = this.inflater.inflate(R.layout.dialog_update, null);
		setContentView(view);

		this.lp = getWindow().getAttributes();
		// 17 is Gravity.CENTER, and the height of -2 below is WRAP_CONTENT.
		this.lp.gravity = 17;
		this.lp.dimAmount = 0.6F;
		this.lp.alpha = 1.0F;

		int[] photoSize = initWithScreenWidthAndHeight(this.mContext);
		// Leaves a margin of one eighth of the screen width, e.g. 1080 - 1080 / 8 = 945 px.
		this.lp.width = (photoSize[0] - photoSize[0] / this.percentageW);
		this.lp.height = -2;

		getWindow().setAttributes(this.lp);
		setCanceledOnTouchOutside(false);

		// Registering itself replaces any single listener set earlier, so outside code must use
		// addListeners to be notified.
		setOnDismissListener(this);
		setOnCancelListener(this);

		initView(view);
	}

	private void initView(View view) {
		txtTop = view.findViewById(R.id.dialog_title_top);
		txtTitle = view.findViewById(R.id.dialog_update_title);
		txtConfim = view.findViewById(R.id.dialog_message_btn_confim);
		txtCancel = view.findViewById(R.id.dialog_message_btn_cancel);
		// A null or empty string falls back to spanned. spanned is null with the second
		// constructor, so that view is then left empty.
		txtTop.setText(titleTop!=null && !titleTop.equals("") ?titleTop:spanned);
		txtTitle.setText(title!=null && !title.equals("") ?title:spanned);
		txtConfim.setText(btnConfirm);
		txtCancel.setText(btnCancel);
		txtConfim.setOnClickListener(confimListener);
		txtCancel.setOnClickListener(cancelListener);
	}

	private View.OnClickListener confimListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Dismisses first, then calls the callback, so onChanged must be non-null.
			onDismiss();
			onChanged.onConfirm();
		}
	};

	private View.OnClickListener cancelListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			onDismiss();
			onChanged.onCancel();
		}
	};

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Added listeners are called in the order they were added; removeListeners drops only the
		// first equal entry from each list.
		if(m_arrDismissListeners!=null) {
			for (int i = 0; i < m_arrDismissListeners.size(); i++) {
				((OnDismissListener) m_arrDismissListeners.get(i)).onDismiss(dialog);
			}
		}
		ondismiss();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if(m_arrCancelListeners!=null){
			for(int i=0;i<m_arrCancelListeners.size();i++){
				((OnCancelListener)m_arrCancelListeners.get(i)).onCancel(dialog);
			}
		}
	}

	/**
	 * A null argument is still stored, and the fan-out loop then throws when it reaches that
	 * entry.
	 */
	public void addListeners(DialogInterface.OnCancelListener oncancellistener, DialogInterface.OnDismissListener ondismisslistener)
	{
		m_arrDismissListeners.add(ondismisslistener);
		m_arrCancelListeners.add(oncancellistener);
	}

	public void removeListeners(DialogInterface.OnCancelListener oncancellistener, DialogInterface.OnDismissListener ondismisslistener)
	{
		m_arrDismissListeners.remove(ondismisslistener);
		m_arrCancelListeners.remove(oncancellistener);
	}

	public interface OnInputMileageChanged {

		public void onConfirm();
		public void onCancel();

	}

	private void ondismiss(){}

	private void onDismiss() {
		if(isShowing()){
			dismiss();
		}
	}

	/**
	 * Casts the context to Activity, which holds because the constructors only accept an Activity.
	 */
	private static int[] initWithScreenWidthAndHeight(Context context)
	{
		int[] widthArr = new int[2];
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		widthArr[0] = dm.widthPixels;
		widthArr[1] = dm.heightPixels;
		return widthArr;
	}

	@Override
	public void show() {
		// Showing a dialog on a destroyed or finishing Activity raises a window error, so the call
		// does nothing in that case.
		if (mContext != null && !mContext.isDestroyed() && !mContext.isFinishing()){
			super.show();
		}
	}
}
