/*
 * Tests HaditsListActivity for book 1, chapter 2. It checks the chapter title and three rows,
 * where long text is cut and ended with "..." while short text is shown whole. It also checks that
 * tapping the second row opens row 7 and that tapping the title opens book 1's chapter list.
 */
package id.web.mige.hadits4m.muslim;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HaditsListActivityTest {

	@Test
	public void showsShortenedHaditsAndOpensTheTappedOne() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HaditsListActivity.class);
		intent.putExtra("BookID", "1");
		intent.putExtra("ChapterID", "2");
		HaditsListActivity activity = Robolectric
				.buildActivity(HaditsListActivity.class, intent).setup().get();

		TextView title = (TextView) activity.findViewById(R.id.tv_judul_bab);
		assertEquals("Bab kejujuran dalam berkata", title.getText().toString());
		ListView list = (ListView) activity.findViewById(R.id.lv_hadits);
		assertEquals(3, list.getAdapter().getCount());
		// A null convertView makes the adapter build a new row, and here that row is itself the
		// TextView.
		TextView row = (TextView) list.getAdapter().getView(0, null, list);
		assertEquals("3. Teks contoh tentang kejujuran, yaitu berkata benar kepada...",
				row.getText().toString());
		row = (TextView) list.getAdapter().getView(2, null, list);
		assertEquals("5. Teks contoh singkat tentang senyum kepada saudara.",
				row.getText().toString());

		// The rows are rows 6, 7 and 8 in order, so position 1 opens CONTENT_URI/7.
		shadowOf(list).performItemClick(1);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(Hadits4mActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(Uri.withAppendedPath(HaditsProvider.CONTENT_URI, "7"), next.getData());

		title.performClick();
		next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ChapterListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1", next.getStringExtra("BookID"));
	}
}
