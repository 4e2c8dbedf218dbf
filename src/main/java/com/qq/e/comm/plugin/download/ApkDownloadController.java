/*
 * Handles an ad click that leads to an APK download, and acts as the callback for the confirm
 * dialog that may come before it. The controller keeps the request, app info, dialog parameter,
 * scene, listener and a downloading flag. Each method hands itself and its arguments to gdtadv
 * with its own index. Instance methods pass this with flag 0, and static accessors pass the
 * controller with flag 1. The static accessors let ApkDownloadRunnable read the controller's state
 * and build the download task from outside the class. ApkInfo carries the name and icon URL of the
 * APK.
 */
package com.qq.e.comm.plugin.download;

import com.qq.e.comm.plugin.apkmanager.ApkDownloadTask;
import com.qq.e.comm.plugin.download.confirm.ConfirmInfo;
import com.qq.e.comm.plugin.model.AppInfo;

import org.json.JSONObject;

import yaq.gdtadv;

// Method bodies are dispatched through gdtadv by index.
class ApkDownloadController implements ClickActionHandler, ConfirmCallback{
	
	private DownloadRequest request;
	
	private AppInfo appInfo;
	
	private String dialogParam;
	
	private int scene;
	
	private ConfirmInfo listener;
	
	/**
	 * The flag is given false explicitly, so a new controller starts out not downloading.
	 */
	private boolean downloading = false;
	
	private ApkDownloadTask buildDownloadTask(ApkInfo apk){
		return (ApkDownloadTask) gdtadv.getobjresult(95, 0, this, apk);
	}
	
	/**
	 * This is the static counterpart of buildDownloadTask. It takes the controller in place of
	 * this, and ApkDownloadRunnable uses it to build the task it queues.
	 */
	static ApkDownloadTask downloadTaskOf(ApkDownloadController controller, ApkInfo apk){
		return (ApkDownloadTask) gdtadv.getobjresult(96, 1, controller, apk);
	}
	
	static ApkInfo apkInfoOf(ApkDownloadController controller){
		return (ApkInfo) gdtadv.getobjresult(97, 1, controller);
	}
	
	/**
	 * ApkDownloadRunnable calls this to build the AppInfo for onSuccess from the new task's id and
	 * the controller's scene.
	 */
	static AppInfo appInfoOf(ApkDownloadController controller, String taskId, Integer style){
		return (AppInfo) gdtadv.getobjresult(98, 1, controller, taskId, style);
	}
	
	private AppInfo buildAppInfo(String taskId,Integer style){
		return (AppInfo) gdtadv.getobjresult(99, 0, this, taskId, style);
	}
	
	private String buildParam(String secret,int style){
		return (String) gdtadv.getobjresult(100, 0, this, secret, style);
	}
	
	private void startDownload(){
		gdtadv.getVresult(101, 0, this);
	}
	
	private void setDownloading(boolean downloading) {
		gdtadv.getVresult(102, 0, this, downloading);
	}
	
	private ApkInfo loadApkInfo(){
		return (ApkInfo) gdtadv.getobjresult(103, 0, this);
	}
	
	static DownloadRequest requestOf(ApkDownloadController controller){
		return (DownloadRequest) gdtadv.getobjresult(104, 1, controller);
	}
	
	private ApkInfo getApkInfo(){
		return (ApkInfo) gdtadv.getobjresult(105, 0, this);
	}
	
	static ConfirmInfo listenerOf(ApkDownloadController controller){
		return (ConfirmInfo) gdtadv.getobjresult(106, 1, controller);
	}
	
	static int sceneOf(ApkDownloadController controller){
		return gdtadv.getIresult(107, 1, controller);
	}
	
	private ApkInfo createApkInfo(){
		return (ApkInfo) gdtadv.getobjresult(108, 0, this);
	}
	
	private int getScene(){
		return gdtadv.getIresult(109, 0, this);
	}

	@Override
	public boolean canHandle(DownloadRequest request) {
		return gdtadv.getZresult(110, 0, this, request);
	}

	@Override
	public boolean canHandleWith(DownloadRequest request, ConfirmInfo listener) {
		return gdtadv.getZresult(111, 0, this, request, listener);
	}

	@Override
	public void onCancel() {
		gdtadv.getVresult(112, 0, this);
	}

	@Override
	public void onConfirm() {
		gdtadv.getVresult(113, 0, this);
	}

	@Override
	public void onDismiss() {
		gdtadv.getVresult(114, 0, this);
	}
	
	/**
	 * ApkInfo is an immutable pair of APK name and icon URL, built either from plain strings or
	 * from a JSON object.
	 */
	static class ApkInfo{
		
		private final String name;
		
		private final String iconUrl;
		
		public ApkInfo(String name,String iconUrl){
			this.name = name;
			this.iconUrl = iconUrl;
		}
		
		/**
		 * optString does not throw when a key is missing. The icon URL is read from the lowercase
		 * key "iconurl", not from a key matching the field name.
		 */
		public ApkInfo(JSONObject object){
			this.name = object.optString("name");
			this.iconUrl = object.optString("iconurl");
		}
		
		/**
		 * These static readers expose the private final fields to code outside the nested class.
		 */
		static String iconUrlOf(ApkInfo apk){
			return apk.iconUrl;
		}
		
		static String nameOf(ApkInfo apk){
			return apk.name;
		}
	}
}
