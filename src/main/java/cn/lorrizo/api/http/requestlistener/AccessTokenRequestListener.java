/*
 * Maps a finished access-token HTTP call onto one Callback method. The body is parsed as JSON
 * first, and then the status code and the parsed fields decide between success and failure.
 * Request errors are forwarded unchanged.
 */
package cn.lorrizo.api.http.requestlistener;

import org.json.JSONObject;

import cn.lorrizo.api.http.Callback;
import cn.lorrizo.api.http.RequestListener;

/**
 * 获取AccessToken请求的回调
 * <p>应答为JSON：res_code为"0"时成功（含access_token、expires_in），回调onSuccess(JSONObject)；
 * 否则回调onFail(HTTP状态码, 应答)，应答是JSON时为JSONObject（res_code、res_message），否则为应答文本；
 * 应答不是JSON或请求异常时回调onException。</p>
 * <p>回调在请求线程中执行。</p>
 * 
 */
public class AccessTokenRequestListener implements RequestListener {
	
	private final Callback callback;
	
	public AccessTokenRequestListener(Callback callback) {
		this.callback = callback;
	}

	@Override
	public void onComplete(int statusCode, String response) {
		JSONObject json;
		try {
			json = new JSONObject(response);
		}catch (Exception ex) {
			// A body that is not JSON counts as a failure carrying the raw text when the status is
			// not 200, but as an exception when a 200 carries it.
			if(statusCode != 200){
				callback.onFail(statusCode, response);
			}else{
				callback.onException(ex);
			}
			return;
		}
		// A 200 with res_code "0" but a missing or empty access_token still goes to onFail with
		// the JSON.
		if(statusCode == 200 && "0".equals(json.optString("res_code")) && json.optString("access_token").length() > 0){
			callback.onSuccess(json);
		}else{
			callback.onFail(statusCode, json);
		}
	}

	@Override
	public void onException(Throwable ex) {
		callback.onException(ex);
	}
}
