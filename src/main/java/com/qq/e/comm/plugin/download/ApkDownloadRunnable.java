/*
 * Runs the last step of an APK download on behalf of a controller. When the request's info code is
 * anything other than 200, it only reports failure to the listener. Otherwise it builds a task,
 * reports success with the task's AppInfo, and queues the task with the ApkManager singleton.
 */
package com.qq.e.comm.plugin.download;

import com.qq.e.comm.plugin.apkmanager.ApkDownloadTask;
import com.qq.e.comm.plugin.apkmanager.ApkManager;

class ApkDownloadRunnable implements Runnable{
	
	final ApkDownloadController controller;
	
	ApkDownloadRunnable(ApkDownloadController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		ApkDownloadController.ApkInfo apk = ApkDownloadController.apkInfoOf(controller);
		// A code of 404, for example, reaches onFailed and no task is queued. When there is no
		// listener, the failure passes silently.
		if(ApkDownloadController.requestOf(controller).getInfo().code!=200){
			if(ApkDownloadController.listenerOf(controller)!=null){
				ApkDownloadController.listenerOf(controller).onFailed();
			}
		}else{
			ApkDownloadTask task = ApkDownloadController.downloadTaskOf(controller, apk);
			if(ApkDownloadController.listenerOf(controller)!=null){
				// The listener hears of success before the task is added to ApkManager.
				ApkDownloadController.listenerOf(controller).onSuccess(ApkDownloadController.appInfoOf(controller, task.getTaskId(), ApkDownloadController.sceneOf(controller)));
			}
			ApkManager.getInstance().addTask(task);
		}
	}
}
