/*
 * Callbacks for a paged list load: start and finish, each parsed item, each page's start and end,
 * and errors.
 */
package com.lanrolor.hsc.http;

public interface OnListInfoItemLoadListener
{
	public void onStart();
	public void onFinish();
	public void onGetItem(Object item);
	public void onGetPageStart();
	public void onGetPageFinish(boolean bFirstPage);
	public void onError(boolean bFirstPage, String command, String message);
}
