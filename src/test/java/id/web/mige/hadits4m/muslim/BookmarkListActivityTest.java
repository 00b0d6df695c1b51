/*
 * Tests bookmarks through the real screens. star opens a hadith by row id, taps the bookmark icon,
 * types notes and pauses the screen. Each check then reads a newly set-up BookmarkListActivity.
 * The counts show that each test starts with no bookmarks.
 */
package id.web.mige.hadits4m.muslim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BookmarkListActivityTest {

	/**
	 * The notes are typed after the icon is clicked, and the screen is then paused, which is when
	 * it is expected to save them.
	 */
	private static void star(String rowId, String notes) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Hadits4mActivity.class);
		intent.setData(Uri.withAppendedPath(HaditsProvider.CONTENT_URI, rowId));
		ActivityController<Hadits4mActivity> controller = Robolectric
				.buildActivity(Hadits4mActivity.class, intent).setup();
		Hadits4mActivity activity = controller.get();
		activity.findViewById(R.id.ivBookmark).performClick();
		((EditText) activity.findViewById(R.id.etNotes)).setText(notes);
		controller.pause();
	}

	private static ListView bookmarks() {
		return (ListView) Robolectric.setupActivity(BookmarkListActivity.class)
				.findViewById(R.id.lv_bookmark);
	}

	private static String text(ListView list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id))
				.getText().toString();
	}

	@Test
	public void listsStarredHaditsByNumberWithNotes() {
		star("7", "");
		star("3", "Dibaca lagi\nbesok pagi");

		ListView list = bookmarks();
		assertEquals(2, list.getAdapter().getCount());
		// A long hadith text is cut and ends with "...".
		assertEquals("1. Teks contoh tentang niat yang baik sebelum memulai pekerjaan,"
				+ " ditulis untuk menguji aplikasi pembaca ini....",
				text(list, 0, R.id.tv_bookmark_item));
		// The line break typed in the notes shows as a space in the row, and row 7's empty notes
		// show as an empty string.
		assertEquals("Dibaca lagi besok pagi", text(list, 0, R.id.tv_notes));
		assertEquals("", text(list, 1, R.id.tv_notes));

		// Position 1 is row 7's bookmark, so the tap opens CONTENT_URI/7. The started activity is
		// read from the application.
		shadowOf(list).performItemClick(1);
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Uri.withAppendedPath(HaditsProvider.CONTENT_URI, "7"), next.getData());

		((ViewGroup) list.getParent()).getChildAt(1).performClick();
		assertTrue(((Activity) list.getContext()).isFinishing());
	}

	@Test
	public void unstarringASavedBookmarkAsksThenRemovesIt() {
		star("7", "catatan");

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Hadits4mActivity.class);
		intent.setData(Uri.withAppendedPath(HaditsProvider.CONTENT_URI, "7"));
		ActivityController<Hadits4mActivity> controller = Robolectric
				.buildActivity(Hadits4mActivity.class, intent).setup();
		Hadits4mActivity activity = controller.get();
		// Reopening a starred hadith shows its saved notes.
		assertEquals("catatan", activity.notesView.getText().toString());
		activity.findViewById(R.id.ivBookmark).performClick();
		// Clicking the icon on a starred hadith only asks; until the positive button is pressed,
		// the bookmark stays.
		assertEquals(1, bookmarks().getAdapter().getCount());

		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE)
				.performClick();
		// Idling runs the work posted by the button click before the screen is paused.
		shadowOf(Looper.getMainLooper()).idle();
		controller.pause();
		assertEquals(0, bookmarks().getAdapter().getCount());
	}
}
