/*
 * Small login button: it only supplies the two asset base names, and AbstractImageButton adds .png
 * and loads them into a pressed/normal state drawable during construction.
 */
package cn.lorrizo.api;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Oauth登录按钮(小按钮)
 * 
 */
public class SmallLoginButton extends AbstractImageButton {

	public SmallLoginButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public SmallLoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public SmallLoginButton(Context context) {
		super(context);
	}
	
	@Override
	protected String getImageName() {
		return "login_btn_small_normal";
	}
	
	@Override
	protected String getImageNameOfOnPressed() {
		return "login_btn_small_pressed";
	}
}
