/*
 * A single shared instance that downloads each task's URL on its own new thread. It copies into a
 * .part file beside the target and renames it when the copy ends. On any failure it logs the URL
 * and deletes the partial file.
 */
package com.qq.e.comm.plugin.apkmanager;

import android.util.Log;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

public class ApkManager{
	private static final ApkManager INSTANCE = new ApkManager();

	public static ApkManager getInstance(){
		return INSTANCE;
	}

	// Off the caller's thread; the file appears only whole.
	public void addTask(ApkDownloadTask task){
		new Thread(() -> {
			File part = new File(task.file.getPath() + ".part");
			try(InputStream in = new URL(task.url).openStream()){
				Files.copy(in, part.toPath());
				part.renameTo(task.file);
			}catch(Exception e){
				Log.e("ApkManager", "download failed: " + task.url, e);
				part.delete();
			}
		}).start();
	}
}
