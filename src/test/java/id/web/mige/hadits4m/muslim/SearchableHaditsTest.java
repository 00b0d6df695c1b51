/*
 * Tests both search paths. An ACTION_SEARCH with a word lists snippets cut around the match, and
 * each opens by row id; a word that matches nothing shows a message. The suggestion query, made
 * through the content resolver, returns rows carrying their row id, and an ACTION_VIEW launch
 * forwards to Hadits4mActivity and finishes.
 */
package id.web.mige.hadits4m.muslim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchableHaditsTest {

	/**
	 * The action is ACTION_SEARCH, so onCreate takes the search branch.
	 */
	private static SearchableHadits search(String query) {
		Intent intent = new Intent(Intent.ACTION_SEARCH);
		intent.putExtra(SearchManager.QUERY, query);
		return Robolectric.buildActivity(SearchableHadits.class, intent).setup().get();
	}

	@Test
	public void listsMatchesAroundTheWordAndOpensTheTappedOne() {
		SearchableHadits activity = search("tetangga");
		ListView list = (ListView) activity.findViewById(R.id.lv_search);
		assertEquals(2, list.getAdapter().getCount());
		// Each result is a window of text around the word. A leading "..." marks text cut before
		// it and a trailing "..." text cut after it; the first match runs to the end of its text,
		// so it has no trailing dots.
		assertEquals("...ng menjaga niat ketika bekerja bersama tetangga dan kerabat.",
				((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
		assertEquals("...ekah kepada tetangga yang membutuhkan, walaupun hanya sediki...",
				((TextView) list.getAdapter().getView(1, null, list)).getText().toString());

		shadowOf(list).performItemClick(1);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(Hadits4mActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(Uri.withAppendedPath(HaditsProvider.CONTENT_URI, "19"), next.getData());

		activity = search("gurun");
		assertEquals("Tidak ada hadits yang memuat \"gurun\"",
				((TextView) activity.findViewById(R.id.tv_search_message)).getText().toString());
	}

	@Test
	public void suggestionsCarryTheRowAndOpenIt() {
		Uri suggest = Uri.parse("content://" + HaditsProvider.AUTHORITY + "/"
				+ SearchManager.SUGGEST_URI_PATH_QUERY);
		Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
				.query(suggest, null, " ?", new String[] { "kejujur" }, null);
		assertEquals(2, cursor.getCount());
		assertTrue(cursor.moveToPosition(1));
		assertEquals("6", cursor.getString(cursor
				.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID)));

		Uri chosen = Uri.withAppendedPath(HaditsProvider.CONTENT_URI, "6");
		// An ACTION_VIEW with a row's URI is the form in which a chosen suggestion arrives.
		SearchableHadits activity = Robolectric.buildActivity(SearchableHadits.class,
				new Intent(Intent.ACTION_VIEW, chosen)).setup().get();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(Hadits4mActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(chosen, next.getData());
		assertTrue(activity.isFinishing());
	}
}
