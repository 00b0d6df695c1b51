// Stand-in for the support library's navigate-up: starts the parent activity that the manifest
// names on top of the task's older screens, and finishes this one.
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;

public class u {

	public static void a(Activity activity) {
		Intent up = activity.getParentActivityIntent();
		up.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(up);
		activity.finish();
	}
}
