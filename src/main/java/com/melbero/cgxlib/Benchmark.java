/*
 * Drives a native benchmark over a list of URLs, drawing into the SurfaceHolder supplied by
 * ActivityBench. The constructor builds a Config with the device profile and creates the native
 * side through ConstructorC. It also creates a CGXSession and starts ServiceCGX. Surface callbacks
 * then pass each surface change to that session. stop ends the service and the native run,
 * finalize destroys the native side, and progress and results are read through the native methods.
 */
package com.melbero.cgxlib;

import android.content.Intent;
import android.content.res.Resources;
import android.view.SurfaceHolder;

import androidx.annotation.Keep;

import com.melbero.logs.LogsManager;

import java.io.InputStream;

import support.ConfigListener;

public class Benchmark implements SurfaceHolder.Callback
{
	@Keep private Config config_ = null;
	@Keep private CGXSession cgxSession_ = null;
	@Keep private IBenchmarkCallback callback_ = null;
	public Resources resources = null;
	public SurfaceHolder surfaceHolder = null;
	public String packageName = null;

	static
	{
		System.loadLibrary("CGXLib");
	}

	public Benchmark(ActivityBench activity, String url[], SurfaceHolder sHolder, ActivityBench benchmark)
	{
		packageName = activity.getPackageName();
		resources = activity.getResources();
		surfaceHolder = sHolder;
		callback_ = benchmark;

		config_ = new Config(activity, null, new ConfigListener(activity));
		config_.applyDeviceProfile(activity);

		ConstructorC(url, "https://captures.example/samplesCapture/", config_);

		cgxSession_ = new CGXSession(activity, null, System.currentTimeMillis());

		// With a null holder, no surface is ever set on the session.
		if (surfaceHolder != null)
			surfaceHolder.addCallback(this);

		Intent serviceIntent = new Intent(activity, ServiceCGX.class);
		activity.startService(serviceIntent);
	}



	/**
	 * Looks up a raw resource by name in this app's package; an unknown name gives identifier 0
	 * and returns null.
	 */
	@Keep private InputStream IsRessources(String name)
	{
		String packageName = this.packageName;
		Resources resources = this.resources;
		int id = resources.getIdentifier(name, "raw", packageName);
		if (id != 0)
			return resources.openRawResource(id);
		return null;
	}

	public void stop(ActivityBench activity)
	{
		Intent serviceIntent = new Intent(activity, ServiceCGX.class);
		activity.stopService(serviceIntent);

		// The native run is stopped after the service; unregistering afterwards keeps later
		// surface changes from reaching the session.
		StopC(0);

		if (surfaceHolder != null)
			surfaceHolder.removeCallback(this);
	}

	@Override
	public void finalize() throws Throwable
	{
		LogsManager.LogDebug("Benchmark::finalize");

		// did an earlier function let the object live ? cleanup, remove the callback
		if (surfaceHolder != null)
			surfaceHolder.removeCallback(this);

		DestructorC(0);

		LogsManager.LogDebug("Benchmark::finalize done");

		super.finalize();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
		// Every size or format change hands the current Surface to the session; surface creation
		// alone does nothing.
		cgxSession_.setRenderSurface(holder.getSurface());
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		cgxSession_.setRenderSurface(null);
	}

	public native long DownloadSize();
	public native long DownloadCurrentSize();
	public native void DownloadPermission(boolean v);

	public native void Pause();
	public native void Resume();

	public native void ClearResults();
	public native String Results();

	public static native int BestResult(String type, String url[]);

	private native void ConstructorC(String[] url, String providerURL, Config config);
	private native void DestructorC(long thisC);
	private native void StopC(long thisC);

}
