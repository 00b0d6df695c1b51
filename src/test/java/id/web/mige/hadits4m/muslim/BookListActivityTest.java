/*
 * Robolectric test of the book list. It waits for the background load, checks that the three
 * bundled books are listed and the first title, then taps the second row and checks that the
 * chapter screen receives BookID "2". It also checks that the last version name is stored as "1.0"
 * by that point.
 */
package id.web.mige.hadits4m.muslim;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BookListActivityTest {

	/**
	 * Polls at most 200 times, 50 ms apart, about 10 s in all, because BookLoader works on another
	 * thread. Idling the main looper runs the Runnable it posted, which is what makes the list
	 * visible. On timeout it returns quietly and the assertions fail.
	 */
	static void waitForBooks(BookListActivity activity) throws InterruptedException {
		for (int i = 0; i < 200 && activity.listView.getVisibility() != View.VISIBLE; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void showsBundledBooksAndOpensChapters() throws Exception {
		BookListActivity activity = Robolectric.setupActivity(BookListActivity.class);
		waitForBooks(activity);
		ListView list = activity.listView;
		assertEquals(View.GONE, activity.progressBar.getVisibility());
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Iman", ((HaditsRecord) list.getAdapter().getItem(0)).getText());

		// Position 1 is the second book, whose id is "2".
		shadowOf(list).performItemClick(1);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ChapterListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("2", next.getStringExtra("BookID"));
		assertEquals("1.0", AppPrefs.getLastVersionName(activity));
	}
}
