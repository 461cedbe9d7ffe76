package com.lanrolor.hsc.http;

/** 
 * 网络请求回调接口
 */
public interface OnHttpRequestCallback {
	/**
	 * 访问数据失败
	 * @param method 请求的方法
	 */
	public abstract void onFailure(String method, Object obj);
	/**
	 * 访问数据成功
	 * @param method 请求的方法
	 * @param obj 返回的数据
	 */
	public abstract void onSuccess(String method, Object obj);
	/**
	 * 解析数据出错
	 * @param method 请求的方法
	 * @param obj 返回的数据
	 */
	public abstract void onError(String method, Object obj);
}
