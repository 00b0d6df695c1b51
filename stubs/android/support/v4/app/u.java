// Stand-in for the support library's navigate-up: goes to the parent activity that the manifest
// names.
package android.support.v4.app;

import android.app.Activity;

public class u {

	public static void a(Activity activity) {
		activity.navigateUpTo(activity.getParentActivityIntent());
	}
}
