/*
 * Told the outcome: the queued app's details, or a plain failure.
 */
package com.qq.e.comm.plugin.download.confirm;

import com.qq.e.comm.plugin.model.AppInfo;

// The click's listener, handed in by whoever clicks.
public interface ConfirmInfo{
	void onSuccess(AppInfo info);
	void onFailed();
}
