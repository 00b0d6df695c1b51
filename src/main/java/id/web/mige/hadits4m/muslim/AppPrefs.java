package id.web.mige.hadits4m.muslim;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Provides access to the application's shared preferences.
 */
public class AppPrefs {
	
	/**
	 * Provides access to the text size.
	 * 
	 * @param context
	 * @return Returns the user's selected default text size.
	 */
	public static float getTextSize(Context context) {

		// Every value is stored as a string in "MuslimIdPrefs", so each reader parses it.
		SharedPreferences prefs = context.getSharedPreferences("MuslimIdPrefs", Context.MODE_PRIVATE);
		String textSize = prefs.getString(context.getString(R.string.pref_key_text_size), "0");
		float ret = 0;
		
		try {
			// A missing or unparsable value gives 0, which the adapters treat as "keep the layout
			// size".
			ret = Float.parseFloat(textSize);
		} catch(NumberFormatException e) {
			e.printStackTrace();
		}
		
		return ret;
	}
	
	/**
	 * Sets the text size.
	 * 
	 * @param context
	 * @param textSize The desired default text size.
	 */
	public static void setTextSize(Context context, float textSize) {
		
		SharedPreferences prefs = context.getSharedPreferences("MuslimIdPrefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// For example, 14.5f is stored as "14.5".
		String pref = Float.toString(textSize);
		editor.putString(context.getString(R.string.pref_key_text_size), pref);
		editor.commit();
	}
	/**
	 * Sets the counter.
	 * 
	 * @param context
	 * @param count
	 */
	public static void setCounter(Context context, int count) {
		
		SharedPreferences prefs = context.getSharedPreferences("MuslimIdPrefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		String pref = Integer.toString(count);

		editor.putString(context.getString(R.string.pref_hla_counter), pref);
		editor.commit();
	}	

	/**
	 * Set the last version name
	 * 
	 * @param context
	 * @param versionName
	 */
	public static void setLastVersionName(Context context, String versionName) {
	
		SharedPreferences prefs = context.getSharedPreferences("MuslimIdPrefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		
		editor.putString(context.getString(R.string.pref_app_last_version_name), versionName);
		editor.commit();
	}
	
	/**
	 * Get the counter.
	 * 
	 * @param context
	 */
	public static int getCounter(Context context) {

		SharedPreferences prefs = context.getSharedPreferences("MuslimIdPrefs", Context.MODE_PRIVATE);
		// A missing counter reads as 10, but an unparsable one returns 1.
		String count = prefs.getString(context.getString(R.string.pref_hla_counter), "10");
		int ret = 1;
		
		try {
			ret = Integer.parseInt(count);
		} catch(NumberFormatException e) {
			e.printStackTrace();
		}
		
		return ret;
	}

	/**
	 * Decrement the counter.
	 * 
	 * @param context
	 */
	public static void decrementCounter(Context context) {
		int count = getCounter(context);
		
		// There is no lower bound: 10 becomes 9, and 0 becomes -1.
		setCounter(context, count-1);
	}
	
	/**
	 * Reset the counter.
	 * 
	 * @param context
	 */
	public static void resetCounter(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("MuslimIdPrefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// Writes the same "10" that getCounter assumes when no counter is saved.
		String pref = "10";

		editor.putString(context.getString(R.string.pref_hla_counter), pref);
		editor.commit();
	}
	
	public static String getLastVersionName(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("MuslimIdPrefs", Context.MODE_PRIVATE);
		// Returns "0.0.0" when no version name has been saved.
		return prefs.getString(context.getString(R.string.pref_app_last_version_name), "0.0.0");
	}
}
