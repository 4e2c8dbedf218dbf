/*
 * Robolectric tests that register a demo activity, dispatch clicks, confirm them, and then check
 * the started activity, the tracker logs, the listener callbacks and the downloaded file. Listener
 * results collect in heard in arrival order. confirm drains the main looper so that posted
 * runnables run before the assertions.
 */
package com.qq.e.comm.plugin.download;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.qq.e.comm.plugin.download.confirm.ConfirmInfo;
import com.qq.e.comm.plugin.model.AppInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

// ClickExample uses these helpers too.
@RunWith(RobolectricTestRunner.class)
public class ClickActionDispatcherTest{
	final Application app = RuntimeEnvironment.getApplication();
	final ComponentName demo = new ComponentName("com.demo", "Main");
	/**
	 * Listener callbacks in order: an AppInfo on success, the string failed on failure.
	 */
	final List<Object> heard = new ArrayList<>();

	// Scene 3, while com.demo opens demo: and http: addresses.
	ConfirmCallback click(String url, int code, JSONObject json){
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addDataScheme("demo");
		filter.addDataScheme("http");
		// Registering both the activity and its filter lets resolveActivity find com.demo for
		// demo: and http: URIs.
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(demo);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(demo, filter);
		return ClickActionDispatcher.dispatch(new DownloadRequest(app, url, code, json, 3, true), new ConfirmInfo(){
			public void onSuccess(AppInfo info){ heard.add(info); }
			public void onFailed(){ heard.add("failed"); }
		});
	}

	static void confirm(ConfirmCallback handler){
		handler.onConfirm();
		// Handlers post their work to the main looper, which Robolectric runs only when it is
		// idled here.
		ShadowLooper.idleMainLooper();
	}

	File downloaded(AppInfo info) throws Exception{
		File file = new File(app.getCacheDir(), info.taskId + ".apk");
		// Downloads finish on a background thread. Polling 100 times at 50 ms waits up to five
		// seconds and returns the file whether or not it appeared.
		for(int i = 0; i < 100 && !file.exists(); i++){
			Thread.sleep(50);
		}
		return file;
	}

	static String tracked(){
		// Joins the DeeplinkTracker log messages with commas, in logging order.
		return ShadowLog.getLogsForTag("DeeplinkTracker").stream().map(log -> log.msg).collect(Collectors.joining(", "));
	}

	@Test
	public void deeplinkOpensTheApp(){
		confirm(click("demo://a", 200, null));
		Intent started = shadowOf(app).getNextStartedActivity();
		// The flags must be exactly NEW_TASK, and the package the one that resolved.
		assertEquals("com.demo " + Intent.FLAG_ACTIVITY_NEW_TASK, started.getPackage() + " " + started.getFlags());
		// Tracker order is the click, then the resolved package, then success.
		assertEquals("track demo://a, package com.demo demo://a, success demo://a", tracked());
	}

	@Test
	public void downloadGivesTheAppInfoAndTheFile() throws Exception{
		File apk = new File(app.getCacheDir(), "a.apk");
		Files.write(apk.toPath(), new byte[]{1, 2});
		// With app JSON, the name and icon come from it; without JSON, the name comes from the
		// file's URL.
		confirm(click(apk.toURI().toString(), 200, new JSONObject("{name:Demo,iconurl:icon}")));
		confirm(click(apk.toURI().toString(), 200, null));
		AppInfo named = (AppInfo) heard.get(0);
		// E.g. Demo, icon and scene 3 for the JSON click, and a.apk for the bare one.
		assertEquals("Demo icon 3 a.apk", named.name + " " + named.iconUrl + " " + named.scene + " " + ((AppInfo) heard.get(1)).name);
		assertArrayEquals(new byte[]{1, 2}, Files.readAllBytes(downloaded(named).toPath()));
	}

	// A web address goes to the download even when an app opens it.
	@Test
	public void errorPaths(){
		ConfirmCallback cancelled = click("demo://a", 200, null), gone = click("demo://b", 200, null);
		// Cancelling calls no listener, so it adds nothing to heard.
		cancelled.onCancel();
		// Removing the activity after the click makes the later confirm resolve nothing, giving
		// the first failed; the 404 click gives the second.
		shadowOf(app.getPackageManager()).removeActivity(demo);
		confirm(gone);
		confirm(click("http://a/a.apk", 404, null));
		assertEquals("[failed, failed]", heard.toString());
		assertFalse(tracked().contains("success"));
		// The accepted download leaves the controller busy, so it refuses its own request until
		// onCancel clears the flag.
		ApkDownloadController busy = (ApkDownloadController) click("file:///a.apk", 200, null);
		assertFalse(busy.canHandle(ApkDownloadController.requestOf(busy)));
		busy.onCancel();
		assertTrue(busy.canHandle(ApkDownloadController.requestOf(busy)));
	}
}
