/*
 * Supplies method bodies for DeeplinkHandler and ApkDownloadController, chosen by an integer
 * index. Each typed accessor runs body and converts the result to the caller's return type. The
 * bodies reach the handlers' private fields and methods by name through reflection, so renaming
 * one of those breaks the matching case at run time. Work that must happen later is posted to the
 * main looper as a runnable built by class name.
 */
package yaq;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.plugin.apkmanager.ApkDownloadTask;
import com.qq.e.comm.plugin.download.DownloadRequest;
import com.qq.e.comm.plugin.download.confirm.ConfirmInfo;
import com.qq.e.comm.plugin.model.AppInfo;
import com.qq.e.comm.plugin.stat.StatParams;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

// The bodies dispatched by index; args[0] is the instance, or a static accessor's first parameter.
public class gdtadv{

	public static Object getobjresult(int index, int kind, Object... args){
		// Reflection's checked exceptions, including InvocationTargetException from a called
		// method, surface here as an unchecked IllegalStateException.
		try{
			return body(index, args);
		}catch(Exception e){
			throw new IllegalStateException(e);
		}
	}

	public static void getVresult(int index, int kind, Object... args){
		getobjresult(index, kind, args);
	}

	public static int getIresult(int index, int kind, Object... args){
		// Unboxes the result, so the chosen case must return an Integer.
		return (Integer) getobjresult(index, kind, args);
	}

	public static boolean getZresult(int index, int kind, Object... args){
		return (Boolean) getobjresult(index, kind, args);
	}

	private static Object body(int index, Object[] a) throws Exception{
		// Every case reads a[0], so args must never be empty.
		Object o = a[0];
		switch(index){
		// DeeplinkHandler
		case 67: return get(o, "params");
		case 68: case 75:{
			// Resolves the stored intent again at call time, so the answer reflects the apps
			// installed now.
			ResolveInfo info = request(o).context.getPackageManager().resolveActivity((Intent) get(o, "intent"), 0);
			return info == null ? null : info.activityInfo.packageName;
		}
		case 69: return ((ResolveInfo) a[2]).activityInfo.packageName;
		case 70:{
			// With no resolved activity, the listener, if there is one, hears onFailed, and the
			// launch is reported as failed.
			if(a[2] == null){
				if(a[3] != null){
					((ConfirmInfo) a[3]).onFailed();
				}
				return call(o, "reportLaunch", false);
			}
			// FLAG_ACTIVITY_NEW_TASK lets the start succeed from a non-Activity context such as
			// the Application. setPackage pins the intent to the package that resolved, e.g.
			// com.demo in the tests.
			request(o).context.startActivity(((Intent) get(o, "intent")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setPackage((String) call(o, "resolvePackageName", a[1], a[2])));
			return call(o, "reportLaunch", true);
		}
		case 71: return call(o, "reportLaunchWithScene", a[1], request(o).scene);
		case 72:
			((StatParams) get(o, "params")).put("deeplink_scene", a[2]);
			return call(o, "setSuccess", a[1]);
		case 73: return post(make("DeeplinkRunnable", o, a[1]));
		// canHandle is canHandleWith with a null listener, so that null is what gets stored.
		case 76: case 110: return call(o, "canHandleWith", a[1], null);
		case 77:{
			DownloadRequest r = (DownloadRequest) a[1];
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(r.getInfo().url));
			// A web address is no deeplink; nothing resolving means the app is not installed.
			if(String.valueOf(intent.getScheme()).matches("(?i)https?") || r.context.getPackageManager().resolveActivity(intent, 0) == null){
				return false;
			}
			set(o, "requestInfo", r);
			set(o, "listener", a[2]);
			set(o, "intent", intent);
			set(o, "params", make("DeeplinkHandler$DeeplinkParams", new StatParams()));
			return true;
		}
		case 78: case 80: return call(o, "reportLaunch", false);
		case 79:{
			PackageManager manager = request(o).context.getPackageManager();
			// Resolving again at confirm time means an app removed after the click yields null and
			// takes the failure path in case 70.
			return call(o, "resolveAndLaunch", manager, manager.resolveActivity((Intent) get(o, "intent"), 0), get(o, "listener"));
		}
		// ApkDownloadController
		case 95: case 96:{
			DownloadRequest r = request(o);
			// The file lands in the cache dir under the task id; the name comes from the ApkInfo
			// in a[1].
			return new ApkDownloadTask(r.getInfo().url, (String) get(a[1], "name"), r.context.getCacheDir());
		}
		case 98: case 99:{
			Object apk = call(o, "getApkInfo");
			// a[1] is the task id and a[2] the scene; the AppInfo is stored and also returned.
			return set(o, "appInfo", new AppInfo((String) a[1], (String) get(apk, "name"), (String) get(apk, "iconUrl"), (Integer) a[2]));
		}
		case 101: return post(make("ApkDownloadRunnable", o));
		case 102: return set(o, "downloading", a[1]);
		case 103: return make("ApkDownloadController$ApkInfo", request(o).app);
		case 74: case 104: return request(o);
		// App JSON present selects loadApkInfo; without it, createApkInfo derives the details from
		// the URL.
		case 97: case 105: return call(o, request(o).app != null ? "loadApkInfo" : "createApkInfo");
		case 106: return get(o, "listener");
		case 108: return make("ApkDownloadController$ApkInfo", Uri.parse(request(o).getInfo().url).getLastPathSegment(), null);
		case 107: case 109: return get(o, "scene");
		case 111:{
			// A controller already downloading refuses every new request until the flag is
			// cleared.
			if((Boolean) get(o, "downloading")){
				return false;
			}
			DownloadRequest r = (DownloadRequest) a[1];
			set(o, "request", r);
			set(o, "listener", a[2]);
			set(o, "scene", r.scene);
			// Accepting a request marks the controller busy at once, before the user confirms.
			call(o, "setDownloading", true);
			return true;
		}
		// These cases clear the busy flag, so canHandle accepts again.
		case 112: case 114: return call(o, "setDownloading", false);
		case 113: return call(o, "startDownload");
		default: throw new IllegalArgumentException("index " + index);
		}
	}

	private static DownloadRequest request(Object o) throws Exception{
		// DeeplinkHandler keeps its request in requestInfo; any other class must have a field
		// named request.
		return (DownloadRequest) get(o, o.getClass().getSimpleName().equals("DeeplinkHandler") ? "requestInfo" : "request");
	}

	private static Object post(Object runnable){
		// The runnable runs only when the main looper next processes messages, never before post
		// returns.
		new Handler(Looper.getMainLooper()).post((Runnable) runnable);
		return null;
	}

	private static Field field(Object o, String name) throws Exception{
		// getDeclaredField searches only the runtime class itself, not its superclasses.
		Field field = o.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	private static Object get(Object o, String name) throws Exception{
		return field(o, name).get(o);
	}

	private static Object set(Object o, String name, Object value) throws Exception{
		field(o, name).set(o, value);
		return value;
	}

	private static Object call(Object o, String name, Object... args) throws Exception{
		// The first declared method with the name wins. Overloads are not told apart, and the
		// arguments must fit its parameters.
		for(Method method : o.getClass().getDeclaredMethods()){
			if(method.getName().equals(name)){
				method.setAccessible(true);
				return method.invoke(o, args);
			}
		}
		throw new NoSuchMethodException(name);
	}

	private static Object make(String className, Object... args) throws Exception{
		// Class names are relative to com.qq.e.comm.plugin.download. The first constructor with as
		// many parameters as args is used.
		for(Constructor<?> constructor : Class.forName("com.qq.e.comm.plugin.download." + className).getDeclaredConstructors()){
			if(constructor.getParameterCount() == args.length){
				constructor.setAccessible(true);
				return constructor.newInstance(args);
			}
		}
		throw new NoSuchMethodException(className);
	}
}
