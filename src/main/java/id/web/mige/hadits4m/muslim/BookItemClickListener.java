/*
 * Handles a tap in the book list by starting ChapterListActivity with the tapped record's book id
 * under "BookID", which is the extra the chapter screen reads. The position indexes
 * activity.books, so that list must be in the same order as the rows shown.
 */
package id.web.mige.hadits4m.muslim;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the chapter list for the tapped book.
 */
class BookItemClickListener implements AdapterView.OnItemClickListener {

	final BookListActivity activity;

	BookItemClickListener(BookListActivity act) {
		activity = act;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		Intent intent = new Intent(activity, ChapterListActivity.class);
		intent.putExtra("BookID", ((HaditsRecord)activity.books.get(position)).getBookId());

		activity.startActivity(intent);
	}
}
