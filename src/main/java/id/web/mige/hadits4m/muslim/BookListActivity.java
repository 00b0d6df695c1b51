/*
 * Shows the list of books. onCreate binds the ListView to a BookAdapter over an initially empty
 * list, hides the list behind a progress bar and a "Loading ..." message, and starts a BookLoader,
 * which is given this activity, on a background thread. Each onResume rereads the text size
 * preference and refreshes the adapter. The options menu leads to search, bookmarks and settings,
 * and onCreate stores the installed version name in preferences whenever it differs from the
 * stored one.
 */
package id.web.mige.hadits4m.muslim;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import java.util.ArrayList;

public class BookListActivity extends com.google.a.a.a.a.k {

	com.google.a.a.a.a.a analytics = com.google.a.a.a.a.a
			.a();
	ProgressBar progressBar;
	Handler handler;
	/**
	 * Stays zero until a positive size is read from preferences; only a positive value is applied
	 * to the message view.
	 */
	float textSize = 0;
	BookAdapter adapter;
	ListView listView;
	TextView messageView;
	/**
	 * The same list instance is handed to the adapter in onCreate.
	 */
	ArrayList books;
	HaditsDatabase database;

	/**
	 * The loader runs on a plain new thread so its work stays off the UI thread; no reference to
	 * the thread is kept, so it cannot be joined or interrupted from here.
	 */
	private void loadBooks() {
		BookLoader mLoader = new BookLoader(this);
		new Thread(mLoader).start();

	}

	/**
	 * The adapter is refreshed whatever the stored size is, while the message view only changes
	 * for a positive size.
	 */
	final void applyTextSize() {
		textSize = AppPrefs.getTextSize(this);
		if (textSize > 0) {
			messageView.setTextSize(textSize);
		}
		adapter.notifyDataSetChanged();
	}

	private void openBookmarks() {
		Intent b = new Intent(this, BookmarkListActivity.class);
		startActivity(b);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.book_list);

		listView = (ListView) findViewById(R.id.lv_book);
		messageView = (TextView) findViewById(R.id.tv_book);
		progressBar = (ProgressBar) findViewById(R.id.pb_book);
		// The list starts empty and hidden until the loader has filled it.
		books = new ArrayList();
		adapter = new BookAdapter(this, this, R.layout.book_list, books);
		listView.setAdapter(adapter);

		listView.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		messageView.setText("Loading ...");
		// Created on the UI thread, so it is bound to the main looper; it exists before loadBooks
		// starts the background thread.
		handler = new Handler();

		loadBooks();

		listView.setOnItemClickListener(new BookItemClickListener(this));

		String version;
		try {
			version = this.getPackageManager().getPackageInfo(
					this.getPackageName(), 0).versionName;
			// Only a differing stored name is logged and overwritten, so afterwards the preference
			// matches the installed versionName.
			String lastVersionName = AppPrefs.getLastVersionName(this);
			if (!lastVersionName.equals(version)) {
				Log.v("BookListActivity", "Version upgraded from "
						+ AppPrefs.getLastVersionName(this) + "" + version);
				AppPrefs.setLastVersionName(this, version);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.book_list, menu);

		// SearchView as an action view needs API 11 or later; on older devices the search item is
		// handled by onOptionsItemSelected through onSearchRequested.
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retVal = true;
		switch (item.getItemId()) {
		case R.id.search:
			onSearchRequested();
			break;
		case R.id.bookmarks:
			openBookmarks();
			break;
		case R.id.settings:
			Intent s = new Intent(this, SettingsActivity.class);
			startActivity(s);
			// falls through
		default:
			retVal = false;
		}
		return retVal;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		applyTextSize();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
