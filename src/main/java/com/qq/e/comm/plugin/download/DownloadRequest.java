/*
 * Carries one click: its context, the ad's app JSON, a scene number and whether the package is
 * tracked. The target URL and result code sit together in the nested Info.
 */
package com.qq.e.comm.plugin.download;

import android.content.Context;

import org.json.JSONObject;

// One click: code 200 is success; app is the ad's app, or null.
public class DownloadRequest{
	public final Context context;
	public final JSONObject app;
	public final int scene;
	public final boolean trackPackage;
	private final Info info;

	public DownloadRequest(Context context, String url, int code, JSONObject app, int scene, boolean trackPackage) {
		this.context = context;
		this.info = new Info(code, url);
		this.app = app;
		this.scene = scene;
		this.trackPackage = trackPackage;
	}

	public Info getInfo(){
		return info;
	}

	public static class Info{
		public final int code;
		public final String url;

		Info(int code, String url) {
			this.code = code;
			this.url = url;
		}
	}
}
