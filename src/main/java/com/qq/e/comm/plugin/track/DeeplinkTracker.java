/*
 * Logs deeplink events under the DeeplinkTracker tag: a click, the package it resolved to, and a
 * successful launch.
 */
package com.qq.e.comm.plugin.track;

import android.util.Log;

public class DeeplinkTracker{

	public static void track(String url){
		Log.i("DeeplinkTracker", "track " + url);
	}

	public static void trackPackage(String packageName, String url){
		Log.i("DeeplinkTracker", "package " + packageName + " " + url);
	}

	public static void trackSuccess(String url){
		Log.i("DeeplinkTracker", "success " + url);
	}
}
