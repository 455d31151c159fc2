package cn.lorrizo.api;

import android.os.Bundle;

import cn.lorrizo.api.http.Callback;
import cn.lorrizo.api.http.HttpHelper;
import cn.lorrizo.api.http.requestlistener.AccessTokenRequestListener;

/**
 * 授权服务的API
 * 
 */
public final class EmpAPI {
	
	private EmpAPI() {
	}
	
	/**
	 * 获取AccessToken
	 * <ol>
	 * <li>获取AccessToken请求的参数：
	 * <table width="100%" border="0" cellspacing="2" cellpadding="2">
	 * <tr bgcolor="#999999">
     *     <td>参数</td>
     *     <td>类型</td>
     *     <td>必须</td>
     *     <td>描述</td>
     *   </tr>
     *   <tr>
     *     <td>app_id</td>
     *     <td>string</td>
     *     <td>Y</td>
     *     <td>应用的id</td>
     *   </tr>
	 * <tr bgcolor="#f3f3f3">
     *     <td>app_secret</td>
     *     <td>string</td>
     *     <td>Y</td>
     *     <td>应用的密钥</td>
     *   </tr>
     *   <tr>
     *     <td>grant_type</td>
     *     <td>string</td>
     *     <td>Y</td>
     *     <td>常量:client_credentials </td>
     *   </tr>
     *   <tr bgcolor="#f3f3f3">
     *     <td>scope</td>
     *     <td>string</td>
     *     <td>N</td>
     *     <td>请求的权限范围</td>
     *   </tr>
     *   <tr>
     *     <td>state</td>
     *     <td>string</td>
     *     <td>N</td>
     *     <td>状态参数</td>
     *   </tr>
     * </table></li>
	 * </ol>
	 */
	public static void getAccessToken(String appId, String appSecret, String scope, String state, Callback callback) {
		// Client-credentials grant, so the token is issued to the app itself and no user page is
		// involved.
		String url = "https://oauth.api.189.cn/emp/oauth2/v2/access_token";
		Bundle params = new Bundle();
		params.putString("app_id", appId);
		params.putString("app_secret", appSecret);
		params.putString("grant_type", "client_credentials");
		// scope and state are left out when null rather than sent empty.
		if(scope != null){
			params.putString("scope", scope);
		}
		if(state != null){
			params.putString("state", state);
		}
		// Returns at once; the result reaches callback through AccessTokenRequestListener on a
		// background thread.
		HttpHelper.doPost(url, null, params, new AccessTokenRequestListener(callback));
	}
}
