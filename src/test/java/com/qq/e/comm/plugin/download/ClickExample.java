/*
 * A runnable walkthrough that prints what three clicks do: a deeplink start, a file download with
 * its task and size, and a 404 that fails. It borrows the test class's helpers and state.
 */
package com.qq.e.comm.plugin.download;

import static com.qq.e.comm.plugin.download.ClickActionDispatcherTest.confirm;
import static org.robolectric.Shadows.shadowOf;

import com.qq.e.comm.plugin.model.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

// Three clicks, where com.demo opens demo: addresses.
@RunWith(RobolectricTestRunner.class)
public class ClickExample{

	@Test
	public void clicks() throws Exception{
		// Sends Robolectric log output, tracker lines included, to standard output.
		ShadowLog.stream = System.out;
		ClickActionDispatcherTest host = new ClickActionDispatcherTest();
		confirm(host.click("demo://open", 200, null));
		System.out.println("started " + shadowOf(host.app).getNextStartedActivity().getPackage());
		File apk = new File(host.app.getCacheDir(), "demo.apk");
		// 1024 zero bytes, so the downloaded line should print 1024.
		Files.write(apk.toPath(), new byte[1024]);
		confirm(host.click(apk.toURI().toString(), 200, null));
		AppInfo info = (AppInfo) host.heard.get(0);
		System.out.println("queued " + info.taskId + " " + info.name + " scene " + info.scene);
		System.out.println("downloaded " + host.downloaded(info).length() + " bytes");
		confirm(host.click("https://demo.test/demo.apk", 404, null));
		// The deeplink adds nothing to heard, so index 1 is the 404's failed after the download's
		// AppInfo.
		System.out.println("404: " + host.heard.get(1));
	}
}
