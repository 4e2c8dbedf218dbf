/*
 * Sends deeplink tracking for the request's URL. The base track always fires. The package track
 * fires only when the request's trackPackage is set, and the success track fires only when the
 * launch succeeded.
 */
package com.qq.e.comm.plugin.download;

import com.qq.e.comm.plugin.track.DeeplinkTracker;

class DeeplinkRunnable implements Runnable{

	final DeeplinkHandler handler;
	
	final boolean success;
	
	DeeplinkRunnable(DeeplinkHandler handler, boolean success) {
		this.handler = handler;
		this.success = success;
	}

	@Override
	public void run() {
		// The URL is read once and passed to all three tracker calls.
		String url = DeeplinkHandler.requestInfoOf(this.handler).getInfo().url;
		DeeplinkTracker.track(url);
		if(DeeplinkHandler.requestInfoOf(this.handler).trackPackage){
			DeeplinkTracker.trackPackage(DeeplinkHandler.packageNameOf(this.handler), url);
		}
		if(this.success){
			DeeplinkTracker.trackSuccess(url);
		}
	}

}
