/*
 * Tests Hadits4mActivity opened with CONTENT_URI/<row id> as its data. For row 6 it checks the
 * text, chapter and book shown and where taps on them lead. Rows 5 and 9 are forwarded straight to
 * a hadith list and a chapter list. Other checks cover share and copy with a footer, and the
 * AppPrefs counter that decides when an interstitial ad is loaded.
 */
package id.web.mige.hadits4m.muslim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Hadits4mActivityTest {

	/**
	 * The text expected for row 6; the share and copy checks are built from it.
	 */
	static final String HADITS_6 = "3. Teks contoh tentang kejujuran, yaitu berkata benar kepada"
			+ " siapa pun walaupun terasa berat.";
	/**
	 * Added after the text. The shared text has one more line break before it than the copied
	 * text.
	 */
	static final String FOOTER = "\n(Pembaca Hadits)";

	static Hadits4mActivity open(String rowId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Hadits4mActivity.class);
		intent.setData(Uri.withAppendedPath(HaditsProvider.CONTENT_URI, rowId));
		return Robolectric.buildActivity(Hadits4mActivity.class, intent).setup().get();
	}

	private static String text(Hadits4mActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static Intent next(Hadits4mActivity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void showsHaditsAndLinksToItsChapterBookAndNeighbours() {
		Hadits4mActivity activity = open("6");
		assertEquals(HADITS_6, text(activity, R.id.haditsView));
		assertEquals("Bab kejujuran dalam berkata", text(activity, R.id.babView));
		assertEquals("Kitab : Iman", text(activity, R.id.kitabView));

		// babView opens the hadith list for chapter 2, kitabView opens the chapter list, and home
		// goes up to the hadith list.
		activity.findViewById(R.id.babView).performClick();
		Intent chapter = next(activity);
		assertEquals(HaditsListActivity.class.getName(), chapter.getComponent().getClassName());
		assertEquals("2", chapter.getStringExtra("ChapterID"));
		activity.findViewById(R.id.kitabView).performClick();
		assertEquals(ChapterListActivity.class.getName(), next(activity).getComponent().getClassName());
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertEquals(HaditsListActivity.class.getName(), next(activity).getComponent().getClassName());

		// A left-to-right swipe on row 6 opens row 7, the next row.
		activity.onGesturePerformed(null, ChapterListActivityTest.swipe(100, 500));
		assertEquals(Uri.withAppendedPath(HaditsProvider.CONTENT_URI, "7"), next(activity).getData());
	}

	@Test
	public void chapterAndBookRowsGoOnToTheirLists() {
		// Row 5 does not stay open: opening it at once starts HaditsListActivity for book 1,
		// chapter 2, while row 9 starts ChapterListActivity for book 2.
		Intent list = next(open("5"));
		assertEquals(HaditsListActivity.class.getName(), list.getComponent().getClassName());
		assertEquals("1", list.getStringExtra("BookID"));
		assertEquals("2", list.getStringExtra("ChapterID"));

		Intent chapters = next(open("9"));
		assertEquals(ChapterListActivity.class.getName(), chapters.getComponent().getClassName());
		assertEquals("2", chapters.getStringExtra("BookID"));
	}

	@Test
	public void sharesAndCopiesTheTextWithItsFooter() {
		Hadits4mActivity activity = open("6");
		shadowOf(activity).clickMenuItem(R.id.share);
		Intent chooser = next(activity);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The send intent is wrapped in a chooser and read back from its EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(HADITS_6 + "\n" + FOOTER, share.getStringExtra(Intent.EXTRA_TEXT));

		shadowOf(activity).clickMenuItem(R.id.copy);
		ClipboardManager clipboard = (ClipboardManager) activity
				.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(HADITS_6 + FOOTER,
				clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void counterLoadsAnInterstitialWhenItRunsOut() {
		Context context = RuntimeEnvironment.getApplication();
		// With the counter at 5, opening a hadith counts it down to 4 and loads no ad. At 0 an ad
		// is loaded and the counter is reset to 10.
		AppPrefs.setCounter(context, 5);
		assertNull(open("6").interstitialAd);
		assertEquals(4, AppPrefs.getCounter(context));

		AppPrefs.setCounter(context, 0);
		Hadits4mActivity activity = open("6");
		// Idling runs the posted work before the ad field is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(activity.interstitialAd);
		assertEquals(10, AppPrefs.getCounter(context));
	}
}
