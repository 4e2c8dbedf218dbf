/*
 * The user's answer to a handler's confirmation prompt.
 */
package com.qq.e.comm.plugin.download;

public interface ConfirmCallback{
	void onCancel();
	void onConfirm();
	void onDismiss();
}
