package cn.lorrizo.api.http;

/**
 * 请求的回调接口
 * 
 */
public interface Callback {

	/**
	 * 请求成功
	 * @param entiity
	 */
	public void onSuccess(Object entiity);
	
	/**
	 * 请求失败
	 * @param statusCode
	 * @param entity
	 */
	public void onFail(int statusCode, Object entity);
	
	/**
	 * 请求异常
	 * @param ex
	 */
	public void onException(Throwable ex);
}
