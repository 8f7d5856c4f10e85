// Stand-in for the AppBrain ad SDK, which no registry here serves: its single instance, which
// knows whether the SDK was initialised and "shows" the offer wall by logging it.
package b.a;

import android.app.Activity;
import android.util.Log;

public final class e {
	private static final e instance = new e();
	private boolean initialised;

	/** The SDK's single instance. */
	public static e a() {
		return instance;
	}

	public void markInitialised() {
		initialised = true;
	}

	/** Whether the SDK was initialised. */
	public boolean b() {
		return initialised;
	}

	/** Shows the offer wall. */
	public void a(Activity activity) {
		Log.d("AppBrain", "offer wall shown");
	}
}
