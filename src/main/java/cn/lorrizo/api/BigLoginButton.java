/*
 * Gives AbstractImageButton the base asset names for the large button; that class adds .png and
 * loads both images while the button is being constructed. All three constructors only delegate.
 */
package cn.lorrizo.api;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Oauth登录按钮(大按钮)
 * <p>按钮图片从工程的assets目录中加载：login_btn_big_normal.png、login_btn_big_pressed.png</p>
 * 
 */
public class BigLoginButton extends AbstractImageButton {

	public BigLoginButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public BigLoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public BigLoginButton(Context context) {
		super(context);
	}
	
	@Override
	protected String getImageName() {
		return "login_btn_big_normal";
	}
	
	@Override
	protected String getImageNameOfOnPressed() {
		return "login_btn_big_pressed";
	}
}
