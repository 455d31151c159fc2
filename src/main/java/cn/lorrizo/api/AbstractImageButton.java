/*
 * Builds an image button whose normal and pressed pictures are PNG files in the app's assets
 * folder. The one- and two-argument constructors chain to the three-argument one, which calls init
 * and then makes the button focusable. init asks the subclass for the two base names, adds .png,
 * and builds a StateListDrawable that shows the pressed image while pressed-and-enabled or
 * focused, and the normal image otherwise.
 */
package cn.lorrizo.api;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageButton;

/**
 * 抽象ImageButton
 * 
 */
public abstract class AbstractImageButton extends ImageButton {
	
	private static final String TAG = "AbstractImageButton";

	public AbstractImageButton(Context context) {
		this(context, null);
	}
	public AbstractImageButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public AbstractImageButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// init runs inside the superclass constructor chain, before subclass field initializers,
		// so subclass name getters must not rely on their own fields.
		init(context);
		setFocusable(true);
	}
	
	public void init(Context context){
		AssetManager am = context.getAssets();
    	StateListDrawable states = new StateListDrawable();
		// States are added only after both files have loaded, so if either file is missing the
		// drawable stays empty; it is still set, and the button shows no image.
		try {
			String defaultIconName = getImageName();
			String focusIconName = getImageNameOfOnPressed();
			Drawable offDrawable = Drawable.createFromStream(am.open(getImageFile(defaultIconName)), defaultIconName);
			Drawable onDrawable = Drawable.createFromStream(am.open(getImageFile(focusIconName)), focusIconName);
	    	// StateListDrawable uses the first entry that matches, so EMPTY_STATE_SET, which
	    	// matches every state, must be added last.
	    	states.addState(PRESSED_ENABLED_STATE_SET, onDrawable);  
	    	states.addState(FOCUSED_STATE_SET, onDrawable);   
			states.addState(EMPTY_STATE_SET, offDrawable);
		}catch (Exception ex) {
			Log.e(TAG, ex.getLocalizedMessage(), ex);
		}
		setImageDrawable(states);
	}
	
	private String getImageFile(String name){
		// String.valueOf turns a null name into "null", so a null gives "null.png" and fails at
		// open rather than here.
		return new StringBuilder(String.valueOf(name)).append(".png").toString();
	}
	
	/**
     * 获取图像文件名称
     * 
     * @return 图像文件名称
     */
	protected abstract String getImageName();
	
	/**
     * 获取按钮点击时图像文件名称
     * 
     * @return 按钮点击时图像文件名称
     */
	protected abstract String getImageNameOfOnPressed();
}
