/*
 * Picks the handler for a click. A deeplink that resolves to an installed app wins; otherwise the
 * APK download controller is tried. Null means neither accepts.
 */
package com.qq.e.comm.plugin.download;

import com.qq.e.comm.plugin.download.confirm.ConfirmInfo;

// What an ad's click calls; the caller then confirms, cancels or dismisses.
public class ClickActionDispatcher{

	public static ConfirmCallback dispatch(DownloadRequest request, ConfirmInfo listener){
		DeeplinkHandler deeplink = new DeeplinkHandler();
		if(deeplink.canHandleWith(request, listener)){
			return deeplink;
		}
		ApkDownloadController download = new ApkDownloadController();
		return download.canHandleWith(request, listener) ? download : null;
	}
}
