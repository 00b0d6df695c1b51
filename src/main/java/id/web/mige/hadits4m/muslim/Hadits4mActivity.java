/*
 * Displays one hadith whose row is named by the intent's data URI. onCreate fills the hadith text
 * and the chapter and book titles, hands chapter or book heading rows on to HaditsListActivity or
 * ChapterListActivity, and counts down a preference counter that triggers an interstitial ad.
 * Bookmark state lives in two view tags: the star icon's tag holds what the user has chosen and
 * the notes field's tag holds whether the bookmark is stored. onResume reads the stored bookmark
 * through showBookmarkNotes, and onPause reconciles the two tags into BookmarkDatabase. Left and
 * right swipes open the neighbouring hadith number.
 */
package id.web.mige.hadits4m.muslim;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.gesture.Prediction;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.text.ClipboardManager;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;

import java.util.ArrayList;

public class Hadits4mActivity extends com.google.a.a.a.a.k implements
		GestureOverlayView.OnGesturePerformedListener {
	private GestureLibrary gestureLibrary;
	private HaditsDatabase database;
	/**
	 * The row's _ID, parsed as an int for swipe navigation.
	 */
	private String hadithNumber;
	String chapterId;
	String bookId;
	private String hadithId;
    private TextView hadithView;
	private TextView kitabView;
	private TextView chapterView;
	EditText notesView;
	private ImageView bookmarkIcon;
	private float textSize;
	/**
	 * Also serves as the key for every BookmarkDatabase lookup, insert, update and removal.
	 */
	private String hadithText;
	private BookmarkDatabase bookmarkDatabase;
	/**
	 * Tags are compared with ==; this matches because every setTag call stores one of these two
	 * constants, and autoboxing true or false yields Boolean.TRUE or Boolean.FALSE.
	 */
	private static final Boolean BOOKMARKED = true;
	static final Boolean NOT_BOOKMARKED = false;
	InterstitialAd interstitialAd;
	com.google.a.a.a.a.a analytics = com.google.a.a.a.a.a.a();

	/**
	 * Keeps the icon's tag and its drawable in step; the tag is what onBookmarkClick and onPause
	 * read back.
	 */
	final void setBookmarkState(Boolean state) {
		if (state == NOT_BOOKMARKED) {
			bookmarkIcon.setTag(NOT_BOOKMARKED);
			bookmarkIcon.setImageResource(R.drawable.ic_action_starblank);
		} else {
			bookmarkIcon.setTag(BOOKMARKED);
			bookmarkIcon.setImageResource(R.drawable.ic_action_starfill);
		}

	}

	// setup Interstitial Adds
	private void loadInterstitialAd() {
		// A fresh interstitial is requested each time the counter runs out; its events go to
		// HaditsAdListener, which is given this activity.
		interstitialAd = new InterstitialAd(this, "");
		AdRequest adRequest = new AdRequest();
		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener(new HaditsAdListener(this));
	}

	/**
	 * Resets both tags and the star to not bookmarked, then restores them only if a bookmark is
	 * stored under hadithText. The shown notes and BOOKMARKED on both tags mean an unchanged pause
	 * rewrites the notes through updateNotes. The soft keyboard is kept hidden so the visible
	 * notes field does not raise it.
	 */
	private void showBookmarkNotes() {
		notesView.setVisibility(View.GONE);
		notesView.setTag(NOT_BOOKMARKED);
		setBookmarkState(NOT_BOOKMARKED);

		String[] fields = { "NOTES" };
		Cursor bookmark = bookmarkDatabase.getBookmark(hadithText, fields);
		if (bookmark != null) {
			int notesIndex = bookmark.getColumnIndexOrThrow("NOTES");
			notesView.setText(bookmark.getString(notesIndex));
			bookmark.close();
			notesView.setVisibility(View.VISIBLE);
			setBookmarkState(BOOKMARKED);
			notesView.setTag(BOOKMARKED);
			getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			Log.v("Hadits4mActivity", "Show Bookmark Notes");

		}
	}

	private void shareHadith() {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		String haditsText = hadithView.getText().toString();
		// The shared body is the displayed text, a newline, then the footer string.
		String shareBody = haditsText + "\n"
				+ getString(R.string.copy_footer);
		String shareSubject = "Hadits Bukhari";
		share.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
		share.putExtra(Intent.EXTRA_TEXT, shareBody);
		startActivity(Intent.createChooser(share,
				getString(R.string.share_chooser_title)));
	}

	private void openBookmarks() {
		Intent b = new Intent(this, BookmarkListActivity.class);
		this.startActivity(b);
	}

	@SuppressWarnings("deprecation")
	private void copyHadith(){ 
		if(hadithView != null){
			String haditsText = hadithView.getText().toString();
			// Unlike shareHadith, no newline separates the text from the footer.
			String copyText = haditsText + getString(R.string.copy_footer);
			// Before API 11 only the text-based clipboard exists; newer devices get a ClipData
			// whose label is the first ten characters of the copied text.
			if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB){
				ClipboardManager clipBoardSDK = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				clipBoardSDK.setText(copyText);
			} else {
				android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				ClipData clip = ClipData.newPlainText(copyText.subSequence(0, 10), copyText);
				clipboard.setPrimaryClip(clip);
			}
			Toast.makeText(this, getString(R.string.copied), Toast.LENGTH_SHORT).show();	
		}
	}

	private void applyTextSize() {
		textSize = AppPrefs.getTextSize(this);
		if (textSize > 0) {
			kitabView.setTextSize(textSize);
			chapterView.setTextSize(textSize);
			notesView.setTextSize(textSize);
			hadithView.setTextSize(textSize);
		}
	}

	/**
	 * Changes only the tags and views; the database is written later in onPause. An empty star is
	 * filled and the notes field is shown. A filled star whose bookmark is stored opens dialog 0
	 * and leaves the tags as they are. A filled star that is not yet stored is cleared at once.
	 */
	public void onBookmarkClick(View button) {
		String message = "";
		if (bookmarkIcon.getTag() == BOOKMARKED) {
			if (notesView.getTag() == BOOKMARKED) {
				showDialog(0);
			} else {
				setBookmarkState(NOT_BOOKMARKED);
			}
			// Checked after the branch above, so the dialog path, which still has a filled star,
			// gets no message here.
			if (bookmarkIcon.getTag() == NOT_BOOKMARKED) {
				message = getString(R.string.debookmark_msg);
				notesView.setVisibility(View.GONE);
			}
		} else {
			setBookmarkState(BOOKMARKED);
			message = getString(R.string.bookmarked_msg);
			notesView.setVisibility(View.VISIBLE);
		}
		// An empty message, as on the dialog path, shows no toast.
		if (message.length() > 0) {
			Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout is wrapped in a gesture overlay so swipes over the hadith reach
		// onGesturePerformed.
		GestureOverlayView view = new GestureOverlayView(this);
		View layout = getLayoutInflater().inflate(R.layout.word, null);
		view.addView(layout);
		view.addOnGesturePerformedListener(this);
		gestureLibrary = GestureLibraries.fromRawResource(this,
				R.raw.leftrightupgestures);
		if (!gestureLibrary.load()) {
			finish();
		}
		setContentView(view);

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}

		bookmarkIcon = (ImageView) findViewById(R.id.ivBookmark);
		// Set before the query so onPause has a tag to compare even when this screen closes early.
		bookmarkIcon.setTag(NOT_BOOKMARKED);

		database = new HaditsDatabase(this);
		bookmarkDatabase = new BookmarkDatabase(this);

		// A null projection returns all columns; managedQuery ties the cursor to this activity's
		// lifecycle.
		@SuppressWarnings("deprecation")
		Cursor cursor = managedQuery(this.getIntent().getData(), null, // projection
				null, // selection
				null, // selectionArgs
				null); // sortOrder

		if (cursor == null) {
			finish();
		} else {
			cursor.moveToFirst();

			kitabView = (TextView) findViewById(R.id.kitabView);
			chapterView = (TextView) findViewById(R.id.babView);

			notesView = (EditText) findViewById(R.id.etNotes);

			hadithView = (TextView) findViewById(R.id.haditsView);
			hadithView.setMovementMethod(new ScrollingMovementMethod());

			// The four text views are looked up just above, before their sizes are set here.
			applyTextSize();

			bookId = cursor.getString(cursor
					.getColumnIndexOrThrow("BOOK_ID"));
			chapterId = cursor.getString(cursor
					.getColumnIndexOrThrow("CHAPTER_ID"));
			hadithNumber = cursor.getString(cursor
					.getColumnIndexOrThrow(BaseColumns._ID));
			hadithId = cursor.getString(cursor
					.getColumnIndexOrThrow("HADITS_ID"));

			// A row with HADITS_ID "0" and a non-zero CHAPTER_ID is passed on to the hadith list
			// of that chapter; finish does not stop the rest of onCreate, which still fills the
			// views and updates the ad counter.
			if (hadithId.contentEquals("0") && !chapterId.contentEquals("0")) {
				Intent i = new Intent(this, HaditsListActivity.class);
				i.putExtra("BookID", bookId);
				i.putExtra("ChapterID", chapterId);
				startActivity(i);
				finish();
			}

			// A row with CHAPTER_ID "0" and a non-zero BOOK_ID is passed on to that book's chapter
			// list.
			if (chapterId.contentEquals("0") && !bookId.contentEquals("0")) {
				Intent i = new Intent(this, ChapterListActivity.class);
				i.putExtra("BookID", bookId);
				startActivity(i);
				finish();
			}

			hadithText = cursor.getString(cursor
					.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_2));

			hadithView.setText(hadithText);
			Log.v("Hadits4mActivity", "Show hadits");

			// get chapter
			String[] from = { SearchManager.SUGGEST_COLUMN_TEXT_2 };

			Cursor chapter;
			Log.v("Hadits4mActivity", "");
			// The chapter title comes from the first column of its own query, passed as a
			// one-element projection.
			chapter = database.getChapter(bookId, chapterId, from);
			if (chapter != null) {
				int colIndex = chapter
						.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_2);
				chapterView.setText("" + chapter.getString(colIndex));
				chapter.close();
				Log.v("Hadits4mActivity", "");
			}

			// get book
			Cursor book;
			book = database.getBook(bookId, from);
			if (book != null) {
				int columnIndex = book
						.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_2);
				kitabView.setText("Kitab : " + book.getString(columnIndex));
				book.close();
				Log.v("Hadits4mActivity", "Show Kitab");
			}

			// Tapping the chapter title opens the hadith list and tapping the book title opens the
			// chapter list, both through listeners given this activity.
			chapterView
					.setOnClickListener(new HaditsListButtonListener(
							this));
			kitabView.setOnClickListener(new ChapterButtonListener(this));
		}

		// show an interstitial ad when the counter runs out
		int hlaCounter = AppPrefs.getCounter(this);
		Log.v("Hadits4mActivity", "HLACounter :" + hlaCounter);
		if (hlaCounter < 1) {
			loadInterstitialAd();
			analytics.a("", "interstitial", "Hadits4mActivity", 0);

			// reset counter
			AppPrefs.resetCounter(this);
		} else {
			AppPrefs.decrementCounter(this);
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected Dialog onCreateDialog(int id) {
		// Dialog 0 is built and shown directly here; the result of the superclass is what gets
		// returned. The positive button goes to ClearDialogListener and the negative button to
		// NoOpDialogListener.
		switch (id) {
		case 0:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getString(R.string.bookmark_dlg_msg));
			builder.setCancelable(true);
			builder.setPositiveButton(
					getString(R.string.bookmark_dlg_OK),
					new ClearDialogListener(this));
			builder.setNegativeButton(
					getString(R.string.bookmark_dlg_CANCEL),
					new NoOpDialogListener(this));
			builder.create().show();
			break;
		}
		return super.onCreateDialog(id);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.options_menu, menu);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			// Associate searchable configuration with the SearchView
			SearchManager searchManager = (SearchManager) getSystemService(
					Context.SEARCH_SERVICE);
			SearchView searchView = (SearchView) menu.findItem(R.id.search)
					.getActionView();
			searchView.setSearchableInfo(searchManager
					.getSearchableInfo(getComponentName()));
			searchView.setIconifiedByDefault(false);
		}
		return true;
	}

	/**
	 * The first prediction scoring above 1.0 decides the step. Example: hadithNumber "7" with a
	 * right swipe opens CONTENT_URI/8; "1" with a left swipe clamps to 1 and opens the same hadith
	 * again. This screen is not finished, so each swipe adds another screen on the back stack.
	 */
	@Override
	public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
		Log.v("Hadits4mActivity", "onGesturePerformed");
		String gestureMessage = getString(R.string.unknown_gesture);
		int hadithNumberInt;
		hadithNumberInt = Integer.parseInt(hadithNumber);

		ArrayList<Prediction> predictions = gestureLibrary.recognize(gesture);
		for (Prediction prediction : predictions) {
			if (prediction.score > 1.0) {
				if (prediction.name.contentEquals("left")) {
					hadithNumberInt--;
					if (hadithNumberInt < 1) {
						hadithNumberInt = 1;
					}
					gestureMessage = getString(R.string.goto_prev);
				} else if (prediction.name.contentEquals("right")) {
					hadithNumberInt++;
					gestureMessage = getString(R.string.goto_next);
				}

				Log.v("Hadits4mActivity", "" + hadithNumberInt);
				Toast.makeText(this, gestureMessage, Toast.LENGTH_SHORT).show();

				Intent i = new Intent(this, Hadits4mActivity.class);
				i.setData(Uri.withAppendedPath(HaditsProvider.CONTENT_URI,
						String.valueOf(hadithNumberInt)));
				startActivity(i);
				break;
			}

		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retVal = true;
		switch (item.getItemId()) {
		case android.R.id.home:

			// Goes up to the chapter's hadith list only when both ids were read in onCreate; this
			// screen is not finished.
			if (bookId != null && chapterId != null) {
				Intent i = new Intent(this, HaditsListActivity.class);
				i.putExtra("BookID", bookId);
				i.putExtra("ChapterID", chapterId);
				startActivity(i);
			}
			break;

		case R.id.share:
			shareHadith();
			break;
		case R.id.bookmarks:
			openBookmarks();
			break;
		case R.id.settings:
			Intent s = new Intent(this, SettingsActivity.class);
			startActivity(s);
			break;
		case R.id.copy:
			copyHadith();
			break;
		case R.id.search:
			onSearchRequested();
			break;

		default:
			// Unhandled items report false.
			retVal = false;
		}
		return retVal;
	}

	/**
	 * Commits the bookmark state each time the screen is left. Filled star and stored: the notes
	 * are updated. Filled star and not stored: the bookmark is added and marked as stored. Empty
	 * star and stored: the bookmark is removed and marked as not stored. Empty star and not
	 * stored: nothing is written.
	 */
	@Override
	public void onPause() {
		super.onPause();
		// Save Note
		if (bookmarkIcon.getTag() == BOOKMARKED) {
			if (notesView.getTag() == BOOKMARKED) {
				// update bookmark
				bookmarkDatabase.updateNotes(hadithText, notesView.getText()
						.toString());
			} else {
				// add bookmark
				bookmarkDatabase.addBookmark(hadithText, notesView.getText()
						.toString());
				notesView.setTag(BOOKMARKED);
			}
		} else {
			if (notesView.getTag() == BOOKMARKED) {
				// remove bookmark
				bookmarkDatabase.removeBookmark(hadithText);
				notesView.setTag(NOT_BOOKMARKED);
			}
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// The stored state is reloaded first, so the tags match the database before the user
		// touches the star.
		showBookmarkNotes();
		applyTextSize();
	}

}
