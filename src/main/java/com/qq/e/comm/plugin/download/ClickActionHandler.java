/*
 * Asks whether a handler accepts a click, with or without a listener.
 */
package com.qq.e.comm.plugin.download;

import com.qq.e.comm.plugin.download.confirm.ConfirmInfo;

public interface ClickActionHandler{
	boolean canHandle(DownloadRequest request);
	boolean canHandleWith(DownloadRequest request, ConfirmInfo listener);
}
