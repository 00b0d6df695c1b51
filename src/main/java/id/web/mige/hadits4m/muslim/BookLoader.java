/*
 * Runs on a worker thread and reads every book's id and title into HaditsRecords. It then posts
 * one Runnable to the activity's handler, so the shared books list, the adapter and the views are
 * only touched on the main thread. The activity's handler, books, adapter and views must all exist
 * before run starts.
 */
package id.web.mige.hadits4m.muslim;

import android.app.SearchManager;
import android.database.Cursor;
import android.view.View;

import java.util.ArrayList;

/**
 * Opens the hadith database off the main thread, since the first open copies it from the assets,
 * and fills the book list on the main thread.
 */
class BookLoader implements Runnable {

	final BookListActivity activity;

	BookLoader(BookListActivity act) {
		activity = act;
	}

	@Override
	public void run() {
		activity.database = new HaditsDatabase(activity);
		String[] columns = { "BOOK_ID", SearchManager.SUGGEST_COLUMN_TEXT_2 };
		Cursor bookList = activity.database.getBookList(columns);
		final ArrayList records = new ArrayList();

		// A null cursor means there are no books; the posted step still runs, so the empty list is
		// shown and the progress bar is hidden. The do-while reads the current row before moving,
		// so the cursor must arrive already on its first row.
		if (bookList != null) {
			do {
				HaditsRecord book = new HaditsRecord();
				book.setText(bookList.getString(bookList
						.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_2)));
				book.setBookId(bookList.getString(bookList
						.getColumnIndexOrThrow("BOOK_ID")));
				records.add(book);
			} while (bookList.moveToNext());
			bookList.close();
		}

		// Rows are collected in a local list and handed over in one piece, so the adapter never
		// sees a half-filled list.
		activity.handler.post(new Runnable() {
			@Override
			public void run() {
				activity.books.addAll(records);
				activity.adapter.notifyDataSetChanged();
				activity.listView.setVisibility(View.VISIBLE);
				activity.progressBar.setVisibility(View.GONE);
				activity.messageView.setVisibility(View.GONE);
			}
		});
	}
}
