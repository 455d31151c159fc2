package cn.lorrizo.api.http;

/**
 * 请求回调接口
 * 
 */
public interface RequestListener {
	
	/**
	 * 请求成功
	 * @param statusCode
	 * @param response
	 */
	public void onComplete(int statusCode, String response);
	
	/**
	 * 请求异常
	 * @param ex
	 */
	public void onException(Throwable ex);
}
