/*
 * Checks that a font size chosen on the settings seek bar reaches every screen: it sets the bar to
 * 150, checks the preview and label, then opens a hadith screen, the book list and a fresh
 * settings screen and expects the same size on each.
 */
package id.web.mige.hadits4m.muslim;

import static org.junit.Assert.assertEquals;

import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	@Test
	public void chosenSizeShowsInPreviewAndEveryScreen() throws Exception {
		ActivityController<SettingsActivity> controller = Robolectric
				.buildActivity(SettingsActivity.class).setup();
		SettingsActivity settings = controller.get();
		((SeekBar) settings.findViewById(R.id.sb_font_size)).setProgress(150);
		// Progress 150 must show as 25 in both the preview's text size and the label text.
		assertEquals(25f, settings.previewText.getTextSize(), 0.01f);
		assertEquals("Ukuran huruf : 25.0", settings.fontSizeLabel.getText().toString());
		controller.pause().stop().destroy();

		// This screen opens only after settings is destroyed, so its size must come from what
		// settings left behind.
		Hadits4mActivity hadits = Hadits4mActivityTest.open("6");
		assertEquals(25f, ((TextView) hadits.findViewById(R.id.haditsView)).getTextSize(), 0.01f);

		BookListActivity books = Robolectric.setupActivity(BookListActivity.class);
		BookListActivityTest.waitForBooks(books);
		// Builds the first row straight from the adapter to check the size each row is given.
		TextView row = (TextView) books.listView.getAdapter().getView(0, null, books.listView);
		assertEquals(25f, row.getTextSize(), 0.01f);

		// A new settings activity must put the bar back at 150, not at its starting value.
		settings = Robolectric.setupActivity(SettingsActivity.class);
		assertEquals(150, ((SeekBar) settings.findViewById(R.id.sb_font_size)).getProgress());
	}
}
