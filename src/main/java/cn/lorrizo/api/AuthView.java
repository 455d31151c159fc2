/*
 * Activity that runs a token authorization in a WebView. onCreate turns the launching Intent's
 * extras, plus response_type=token, into the authorize URL and loads it. The WebView client checks
 * each page start: a URL that begins with redirect_uri becomes a RESULT_OK Intent holding that
 * URL's query parameters, and the activity finishes. Any other page shows a progress dialog until
 * it finishes or fails. All dialog and finish actions go through one Handler, using message codes
 * -1, 0 and 1.
 */
package cn.lorrizo.api;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.lorrizo.api.http.HttpHelper;

import java.net.URI;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

/**
 * 天翼开放网关的认证页面
 * <p>Android工程中加入SDK时，需要在AndroidManifest.xml里面增加这个Activity：</p>
 * <pre>
  &lt;activity android:name="cn.lorrizo.api.AuthView" android:label="Authorize" /&gt;
 * </pre>
 * <p>启动时的Intent extras作为授权请求的参数，其中redirect_uri为授权后的重定向地址。</p>
 * 
 */
public class AuthView extends Activity {
	
	private static final String TAG = "AuthView";
	
	/**
	 * Code -1 finishes the activity and, because there is no break, also dismisses the dialog.
	 * Code 0 only dismisses it. Any other code, 1 in practice, shows it.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case -1:
					finish();
				case 0:
					progressDialog.dismiss();
					break;
				default:
					progressDialog.show();
					break;
			}
		}
	};

	private ProgressDialog progressDialog;
	private String redirectURI;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_PROGRESS);

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("请求中,请稍候...");

		WebView webView = new WebView(this);
		setContentView(webView);

		webView.getSettings().setJavaScriptEnabled(true);  
		webView.getSettings().setSupportZoom(true);  
		webView.getSettings().setBuiltInZoomControls(true);
		
		webView.setWebChromeClient(new AuthWebChromeClient());
		webView.setWebViewClient(new AuthWebViewClient());

		Bundle params = getIntent().getExtras();
		// The Intent must carry extras. Null extras throw here, and a missing redirect_uri makes
		// the startsWith call in onPageStarted throw.
		this.redirectURI = params.getString("redirect_uri");
		String url = generateURL(params);
		webView.loadUrl(url);
	}

	private String generateURL(Bundle params) {
		// Every key in params, including redirect_uri, goes into the query string together with
		// response_type.
		params.putString("response_type", "token");
		return HttpHelper.generateURIWithQueryString("https://oauth.api.189.cn/emp/oauth2/v2/authorize", params).toString();
	}
	
	private Bundle parseResult(String url){
		Bundle result = new Bundle();
		try {
			URI uri = new URI(url);
	        // Only the URL's query part is read, decoded as UTF-8. If a name repeats, the later
	        // value overwrites the earlier one in the Bundle.
	        List<NameValuePair> pairs = URLEncodedUtils.parse(uri, "UTF-8");
	        for (NameValuePair pair : pairs) {
	        	result.putString(pair.getName(), pair.getValue());
	        }
			return result;
		}catch (Exception ex) {
			Log.e(TAG, ex.getLocalizedMessage(), ex);
			// A malformed callback URL becomes a RuntimeException thrown out of onPageStarted.
			throw new RuntimeException(ex);
		}
	}
	
	private class AuthWebChromeClient extends WebChromeClient {
		
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
		}
		
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			AuthView.this.setTitle(title);
		}
	}
	
	private class AuthWebViewClient extends WebViewClient {
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// This is a prefix match, so any path or query after redirect_uri still counts as the
			// callback.
			if(url.startsWith(AuthView.this.redirectURI)){//回调成功
				// 回调地址中带有access_token，不写入日志
				handler.sendEmptyMessage(-1);//成功 finish()
				
				Intent data = new Intent();
				data.putExtras(parseResult(url));
				setResult(RESULT_OK, data);
				
				// Stopping the load keeps the WebView from fetching the redirect target itself.
				view.stopLoading();
				return;
			}
			
			Log.i(TAG, String.format("OpenURL: %s", url));
			
			handler.sendEmptyMessage(1);//show progressDialog
			super.onPageStarted(view, url, favicon);
	    }
		
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			handler.sendEmptyMessage(0);//dismiss
		}
		
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			handler.sendEmptyMessage(0);//dismiss
		}
		
		@Override
		public void onReceivedSslError(WebView view,
				SslErrorHandler handler, SslError error) {
			// Any certificate error cancels the load instead of going ahead.
			handler.cancel();
		}
	}
}
