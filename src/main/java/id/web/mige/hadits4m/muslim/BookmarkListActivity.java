/*
 * Lists the saved bookmarks. onCreate binds a ListView to a BookmarkAdapter over the bookmarks
 * list, and each onResume reloads every row from BookmarkDatabase, sorts the rows with
 * BookmarkComparator and refreshes the adapter, so bookmarks added or removed on other screens
 * appear when the user comes back. The text size preference is reread on create and on every
 * resume.
 */
package id.web.mige.hadits4m.muslim;

import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.support.v4.app.NavUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;

public class BookmarkListActivity extends com.google.a.a.a.a.k {

	private ListView listView;
	private BookmarkDatabase database;
	/**
	 * Rebuilt from the database on each loadBookmarks call.
	 */
	ArrayList bookmarks;
	private BookmarkAdapter adapter;
	float textSize = 0;

	/**
	 * Only the adapter is refreshed here, and only when a positive size is stored.
	 */
	private void applyTextSize() {
		textSize = AppPrefs.getTextSize(this);
		if (textSize > 0) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Clearing first keeps repeated onResume calls from duplicating rows. Each cursor row becomes
	 * one BookmarkItem holding the link, the notes and the row id read as a string. The adapter is
	 * notified even when the query returns null, so the list is then shown empty.
	 */
	private void loadBookmarks() {
		bookmarks.clear();

		String[] fields = { "HADITS_LINK", "NOTES", BaseColumns._ID };
		Cursor bookmarkList = database.getBookmarkList(fields);

		if (bookmarkList != null) {
			bookmarkList.moveToFirst();
			do {
				BookmarkItem thisBookmark = new BookmarkItem();

				String haditsLink = bookmarkList
						.getString(bookmarkList
								.getColumnIndexOrThrow("HADITS_LINK"));
				Log.v("BookmarkListActivity", "Link:" + haditsLink);
				thisBookmark.setLink(haditsLink);

				String notes = bookmarkList.getString(bookmarkList
						.getColumnIndexOrThrow("NOTES"));
				Log.v("BookmarkListActivity", "Notes:" + notes);
				thisBookmark.setNotes(notes);

				String rowId = bookmarkList.getString(bookmarkList
						.getColumnIndexOrThrow(BaseColumns._ID));
				Log.v("BookmarkListActivity", "rowId:" + rowId);
				thisBookmark.setRowId(rowId);

				bookmarks.add(thisBookmark);

			} while (bookmarkList.moveToNext());
			bookmarkList.close();
			// Sorting happens after the cursor is closed, on the in-memory list; the order is
			// decided by BookmarkComparator, which is given this activity.
			Collections.sort(bookmarks, new BookmarkComparator(this));
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Public with a View parameter so it can serve as a click handler; it simply closes this
	 * screen.
	 */
	public void onBtnClose(View view) {
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bookmark_list);

		// The action bar and its up arrow exist only from API 11.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}

		listView = (ListView) findViewById(R.id.lv_bookmark);
		database = new BookmarkDatabase(this);
		bookmarks = new ArrayList();
		adapter = new BookmarkAdapter(this, this, R.layout.bookmark_list,
				bookmarks);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new BookmarkItemClickListener(this));
		applyTextSize();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.bookmark_list, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retVal = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			NavUtils.navigateUpFromSameTask(this);
			break;
		case R.id.search:
			onSearchRequested();
			break;
		case R.id.settings:
			Intent s = new Intent(this, SettingsActivity.class);
			startActivity(s);
			break;
		default:
			// Items not handled here go to the superclass, whose result is returned.
			retVal = super.onOptionsItemSelected(item);
		}
		return retVal;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Bookmarks are reloaded before the text size is applied, so the refresh covers the new
		// rows.
		loadBookmarks();
		applyTextSize();
	}

}
