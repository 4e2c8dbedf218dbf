/*
 * Holds one APK download's URL and name, and a target file whose name is a random task id plus
 * .apk in the given folder.
 */
package com.qq.e.comm.plugin.apkmanager;

import java.io.File;
import java.util.UUID;

public class ApkDownloadTask{
	private final String taskId = UUID.randomUUID().toString();
	final String url, name;
	final File file;

	public ApkDownloadTask(String url, String name, File folder) {
		this.url = url;
		this.name = name;
		this.file = new File(folder, taskId + ".apk");
	}

	public String getTaskId(){
		return taskId;
	}
}
