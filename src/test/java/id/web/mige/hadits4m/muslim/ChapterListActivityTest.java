/*
 * Tests ChapterListActivity opened with a BookID extra. It checks the book title and chapters it
 * lists, that a tapped chapter opens HaditsListActivity with both ids, that the home item goes to
 * the book list, and that horizontal swipes step to the next or previous screen. swipe is also
 * used by Hadits4mActivityTest.
 */
package id.web.mige.hadits4m.muslim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.gesture.Gesture;
import android.gesture.GesturePoint;
import android.gesture.GestureStroke;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChapterListActivityTest {

	/**
	 * Builds a one-stroke gesture of 20 points on y = 300 from fromX to toX, 10 ms apart. For
	 * swipe(100, 500), point i has x = 100 + 400 * i / 19, so x runs 100, about 121, and so on up
	 * to 500, with timestamps from 1000 to 1190.
	 */
	static Gesture swipe(float fromX, float toX) {
		ArrayList<GesturePoint> points = new ArrayList<GesturePoint>();
		for (int i = 0; i < 20; i++) {
			points.add(new GesturePoint(fromX + (toX - fromX) * i / 19, 300, 1000 + 10 * i));
		}
		Gesture gesture = new Gesture();
		gesture.addStroke(new GestureStroke(points));
		return gesture;
	}

	private static ChapterListActivity open(String bookId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChapterListActivity.class);
		intent.putExtra("BookID", bookId);
		return Robolectric.buildActivity(ChapterListActivity.class, intent).setup().get();
	}

	@Test
	public void showsChaptersAndOpensTheTappedOne() {
		ChapterListActivity activity = open("1");
		assertEquals("Kitab : Iman",
				((TextView) activity.findViewById(R.id.tv_judul_kitab)).getText().toString());
		ListView list = (ListView) activity.findViewById(R.id.lv_chapter);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Bab kejujuran dalam berkata",
				((HaditsRecord) list.getAdapter().getItem(1)).getText());

		// Position 1 is the second chapter of book 1, with id "2".
		shadowOf(list).performItemClick(1);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(HaditsListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1", next.getStringExtra("BookID"));
		assertEquals("2", next.getStringExtra("ChapterID"));

		shadowOf(activity).clickMenuItem(android.R.id.home);
		next = shadowOf(activity).getNextStartedActivity();
		assertEquals(BookListActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void swipesStepThroughRows() {
		ChapterListActivity activity = open("2");
		// A left-to-right swipe in book 2 goes forward and opens the hadith with row id 10.
		activity.onGesturePerformed(null, swipe(100, 500));
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(Uri.withAppendedPath(HaditsProvider.CONTENT_URI, "10"), next.getData());

		activity = open("1");
		// A right-to-left swipe in book 1 goes back to the book list and finishes this screen.
		activity.onGesturePerformed(null, swipe(500, 100));
		next = shadowOf(activity).getNextStartedActivity();
		assertEquals(BookListActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
