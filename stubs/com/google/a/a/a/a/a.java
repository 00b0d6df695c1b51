// Stand-in for the analytics library's tracker: an event is only written to the log.
package com.google.a.a.a.a;

import android.util.Log;

public class a {

	private static final a tracker = new a();

	public static a a() {
		return tracker;
	}

	public void a(String category, String action, String label, long value) {
		Log.i("Analytics", "event " + category + "/" + action + "/" + label + "/" + value);
	}
}
