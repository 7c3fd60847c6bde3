/*
 * Application class that installs MultiDex when the base context is attached, stores itself in a
 * static field in onCreate, and turns on a global debug flag when the app is debuggable.
 * Companion.getInstance reads that static field.
 */
package com.obsavel.maincomponent.app;

import android.app.Activity;
import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.media.file.AppDebugCheck;
import app.media.file.DebugConfig;

public class VideoDownApplication extends MultiDexApplication {

	public static volatile VideoDownApplication instance;

	public static final VideoDownApplication.Companion Companion = new VideoDownApplication.Companion((DefaultConstructorMarker) null);

	public Activity currentActivity;

	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {
		}

		public final VideoDownApplication getInstance() {
			// The field is volatile, and the second null test runs while locked on the Companion
			// object, so concurrent callers of this method create at most one fallback instance.
			if (instance == null) {
				Object lock = VideoDownApplication.Companion;
				synchronized (lock) {
					if (instance == null) {
						instance = new VideoDownApplication();
					}
				}
			}
			VideoDownApplication instance2 = VideoDownApplication.instance;
			return instance2;
		}
	}

	@Override
	public void attachBaseContext(Context paramContext) {
		super.attachBaseContext(paramContext);
		// This runs as soon as the base context is attached, ahead of onCreate, so classes in
		// secondary dex files can be loaded by then.
		MultiDex.install(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The field is set before the debug check, so getInstance returns this object from here
		// on.
		instance = this;
		Context context = getApplicationContext();
		// The flag is only ever set to true here; a build that is not debuggable leaves it as it
		// was.
		if (AppDebugCheck.isDebuggable(context)) {
			DebugConfig.debugEnabled = true;
		}
	}
}
