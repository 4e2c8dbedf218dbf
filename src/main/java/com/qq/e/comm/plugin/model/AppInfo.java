/*
 * Immutable description of a queued app download: its task id, display name, icon address and
 * scene.
 */
package com.qq.e.comm.plugin.model;

public class AppInfo{
	public final String taskId, name, iconUrl;
	public final int scene;

	public AppInfo(String taskId, String name, String iconUrl, int scene) {
		this.taskId = taskId;
		this.name = name;
		this.iconUrl = iconUrl;
		this.scene = scene;
	}
}
