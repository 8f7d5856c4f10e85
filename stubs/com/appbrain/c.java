// Stand-in for the AppBrain ad SDK, which no registry here serves: a plain replacement with only
// the member that the app calls, so that the app runs without the ad service.
package com.appbrain;

import android.content.Context;

import b.a.e;

public final class c {
	/** Initialises the SDK. */
	public static void a(Context context) {
		e.a().markInitialised();
	}
}
