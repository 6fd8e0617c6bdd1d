/*
 * The same card dialog as the cancel-first variant, but built from the layout with the sure button
 * first. It adds setters for corner radius, title style, button texts, button background and title
 * visibility. onSure is left to subclasses, and cancel dismisses unless overridden.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.R;

/**
 * 自定义内容,确定按钮在左边,取消在右边
 */
public abstract class AbstractCustomContentSureCancelDialog extends
		AbstractBaseDialog implements CancelListener {
	/**
	 * These fields have no initializers, so what createView assigns during the superclass
	 * constructor is kept. Adding one, even null, would reset it after that constructor returns.
	 */
	protected TextView titleView;
	protected ViewGroup contentContainer;
	protected TextView sureButton;
	protected TextView cancelButton;

	private String title = "";
	private CardView rootView;

	public AbstractCustomContentSureCancelDialog(Context context) {
		super(context);
	}

	@Override
	protected View createView() {
		// Inflates only once; the listeners are set again on every call, each replacing the last.
		if (rootView == null) {
			rootView = (CardView) getLayoutInflater().inflate(
					R.layout.dialog_one_title_custom_content_sure_cancel_btn, null);
			titleView = (TextView) rootView.findViewById(R.id.dialog_custom_content_tv_title);
			contentContainer = (ViewGroup) rootView.findViewById(R.id.dialog_custom_content_rl_content_container);
			sureButton = (TextView) rootView.findViewById(R.id.dialog_custom_content_tv_sure_btn);
			cancelButton = (TextView) rootView.findViewById(R.id.dialog_custom_content_tv_cancel_btn);
		}
		sureButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSure();
			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onCancel();
			}
		});
		return rootView;
	}

	/**
	 * 设置对话框的圆角半径
	 */
	protected void setCornerRadius(float radius) {
		// Unlike the button setters, this has no null check; rootView is set by createView during
		// construction.
		rootView.setRadius(radius);
	}

	protected void setTitle(String title) {
		this.title = title;
		titleView.setText(this.title);
	}

	public void setTitleTextAppearance(int resId){
		titleView.setTextAppearance(context,resId);
	}

	/**
	 * 隐藏标题
	 */
	public void init() {
		titleView.setVisibility(View.GONE);
	}

	public void addContentView(View v) {
		if (contentContainer != null) {
			contentContainer.addView(v);
		}
	}

	/**
	 * 设置确认按钮的文字
	 * */
	public void setSureText(String text){
		if(sureButton!=null){
			sureButton.setText(text);
		}
	}

	/**
	 * 设置左边按钮的文字样式
	 */
	public void setSureTextAppearance(int resId){
		if(sureButton!=null){
			sureButton.setTextAppearance(context,resId);
		}
	}

	/**
	 * 设置右边按钮的文字
	 * */
	public void setCancelText(String text){
		if(cancelButton!=null){
			cancelButton.setText(text);
		}
	}

	public void setCancelBackground(int resId){
		if(cancelButton!=null){
			cancelButton.setBackgroundResource(resId);
		}
	}

	/**
	 * 设置右边按钮的文字样式
	 * */
	public void setCancelTextAppearance(int resId){
		if(cancelButton!=null){
			cancelButton.setTextAppearance(context,resId);
		}
	}

	/**
	 * 取消的内容的一般不作处理,有需求的子类自行拓展
	 */
	@Override
	public void onCancel() {
		dismiss();
	}



}
