/*
 * Standard-size login button: it gives the base names login_btn_normal and login_btn_pressed to
 * AbstractImageButton, which adds .png and loads them from assets during construction.
 */
package cn.lorrizo.api;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Oauth登录按钮(标准按钮)
 *
 */
public class LoginButton extends AbstractImageButton {
	
	public LoginButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public LoginButton(Context context) {
		super(context);
	}
	
	@Override
	protected String getImageName() {
		return "login_btn_normal";
	}
	
    @Override
	protected String getImageNameOfOnPressed(){
		return "login_btn_pressed";
	}
}
