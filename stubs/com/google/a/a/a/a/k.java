// Stand-in for the analytics library's tracked activity: a plain Activity that tracks nothing.
package com.google.a.a.a.a;

import android.app.Activity;

public class k extends Activity {
}
