/*
 * Activity that builds a login button and a text view in code. A click starts AuthView for a
 * result, and a successful result puts the returned access token into the text view.
 */
package cn.lorrizo.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The README's example: the caller's part of the 189.cn one-click login (button, AuthView, token). */
public class LoginExample extends Activity {

    static final String APP_ID = "370000000000000189";
    static final String REDIRECT_URI = "http://localhost/oauth189/callback";
    static final int REQUEST_AUTH = 1;

    /**
     * Package-private so the tests in this package can click the button and read the token.
     */
    LoginButton loginButton;
    TextView tokenView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        loginButton = new LoginButton(this);             // 图片来自assets/login_btn_normal.png、login_btn_pressed.png
        loginButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, AuthView.class);
            intent.putExtra("app_id", APP_ID);           // extras = 授权请求的参数
            intent.putExtra("redirect_uri", REDIRECT_URI);
            // The request code lets onActivityResult tell this result apart from any other.
            startActivityForResult(intent, REQUEST_AUTH);
        });
        tokenView = new TextView(this);
        root.addView(loginButton);
        root.addView(tokenView);
        setContentView(root);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Another request code, or a result other than RESULT_OK, leaves the text as it was.
        if (requestCode == REQUEST_AUTH && resultCode == RESULT_OK) {
            tokenView.setText(data.getStringExtra("access_token"));  // 重定向地址的参数
        }
    }
}
