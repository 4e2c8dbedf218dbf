/*
 * Handles an ad click that opens an installed app through a deeplink, under the same handler and
 * confirm-callback contract as the APK path. The handler keeps the request, listener, launch
 * Intent and stat parameters. PackageManager and ResolveInfo are passed to the helpers that
 * resolve the target package name and launch it. The launch result is reported with or without a
 * scene. Each method forwards itself and its arguments to gdtadv by index, and the static
 * accessors use flag 1 with the handler in place of this. DeeplinkRunnable reads the request and
 * package name through those accessors.
 */
package com.qq.e.comm.plugin.download;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.qq.e.comm.plugin.download.confirm.ConfirmInfo;
import com.qq.e.comm.plugin.stat.StatParams;

import yaq.gdtadv;

// Method bodies are dispatched through gdtadv by index.
class DeeplinkHandler implements ClickActionHandler, ConfirmCallback{
	
	private DownloadRequest requestInfo;
	
	private ConfirmInfo listener;
	
	/**
	 * This is the Intent used for the deeplink launch. The PackageManager and ResolveInfo
	 * arguments in the helpers below relate to it.
	 */
	private Intent intent;
	
	private DeeplinkParams params;
	
	static DeeplinkParams paramsOf(DeeplinkHandler handler){
		return (DeeplinkParams) gdtadv.getobjresult(67, 1, handler);
	}
	
	private String getPackageName(){
		return (String) gdtadv.getobjresult(68, 0, this);
	}
	
	private String resolvePackageName(PackageManager manager,ResolveInfo info){
		return (String) gdtadv.getobjresult(69, 0, this, manager, info);
	}
	
	private void resolveAndLaunch(PackageManager manager,ResolveInfo info,ConfirmInfo listener){
		gdtadv.getVresult(70, 0, this, manager, info, listener);
	}
	
	private void reportLaunch(Boolean result){
		gdtadv.getVresult(71, 0, this, result);
	}
	
	private void reportLaunchWithScene(Boolean result,int scene){
		gdtadv.getVresult(72, 0, this, result, scene);
	}
	
	private void setSuccess(boolean success){
		gdtadv.getVresult(73, 0, this, success);
	}
	
	/**
	 * DeeplinkRunnable calls this to get the URL and the trackPackage flag.
	 */
	static DownloadRequest requestInfoOf(DeeplinkHandler handler){
		return (DownloadRequest) gdtadv.getobjresult(74, 1, handler);
	}
	
	/**
	 * DeeplinkRunnable calls this only when the request asks for package tracking.
	 */
	static String packageNameOf(DeeplinkHandler handler){
		return (String) gdtadv.getobjresult(75, 1, handler);
	}

	@Override
	public boolean canHandle(DownloadRequest requestInfo) {
		return gdtadv.getZresult(76, 0, this, requestInfo);
	}

	@Override
	public boolean canHandleWith(DownloadRequest requestInfo, ConfirmInfo listener) {
		return gdtadv.getZresult(77, 0, this, requestInfo, listener);
	}

	@Override
	public void onCancel() {
		gdtadv.getVresult(78, 0, this);
	}

	@Override
	public void onConfirm() {
		gdtadv.getVresult(79, 0, this);
	}

	@Override
	public void onDismiss() {
		gdtadv.getVresult(80, 0, this);
	}
	
	/**
	 * DeeplinkParams is a copy of existing stat parameters marked as a deeplink event by two extra
	 * keys.
	 */
	static class DeeplinkParams extends StatParams{

		DeeplinkParams(StatParams params) {
			super(params);
			// Both keys are set to 1 only after the base constructor has run.
			this.put("deeplink_scene", 1);
			this.put("deeplink_type", 1);
		}
		
	}
}
