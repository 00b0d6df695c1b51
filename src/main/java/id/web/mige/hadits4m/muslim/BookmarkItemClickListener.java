/*
 * Opens the hadith behind a tapped bookmark. The bookmark text becomes a full-text query for
 * HaditsDatabase.searchHadits, the first matching row's id is appended to
 * HaditsProvider.CONTENT_URI, and Hadits4mActivity is started with that URI.
 */
package id.web.mige.hadits4m.muslim;

import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class BookmarkItemClickListener implements AdapterView.OnItemClickListener {

	final BookmarkListActivity activity; 
	
	BookmarkItemClickListener(BookmarkListActivity act) {
		activity = act;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {

		Log.v("BookmarkListActivity", "lvBookmark:onItemClick");
		HaditsDatabase db = new HaditsDatabase(activity);

		// The tapped position indexes the activity's bookmarks list, so that list must be in the
		// same order as the rows shown.
		String bookmark = ((BookmarkItem)activity.bookmarks.get(position)).getText();
		String[] tokens = TextUtils.split(bookmark, " ");
		StringBuilder b = new StringBuilder();
		// With more than two tokens, the last two are dropped, e.g. "a b c d" searches "a b ". One
		// or two tokens are searched whole.
		if(tokens.length > 2) {
			for(int i = 0; i < tokens.length-2; i++) {
				b.append(tokens[i]+" ");
			}
		} else {
			b.append(bookmark);

		}
		String[] projection = new String[] {
				BaseColumns._ID,
				SearchManager.SUGGEST_COLUMN_TEXT_2
		};
		
		Log.v("BookmarkListActivity", "lvBookmark:onItemClick = " + b.toString());

		// searchHadits returns null when nothing matches, and then the tap does nothing.
		Cursor c = db.searchHadits(b.toString(), projection);
		if(c != null)
		{
			// A non-null cursor from searchHadits already holds at least one row, so the first
			// row's _ID, which is the table's rowid, can be read here.
			c.moveToFirst();
			String rowId = c.getString(c.getColumnIndexOrThrow(BaseColumns._ID));
			
			Intent in = new Intent(activity, Hadits4mActivity.class);
			Uri uri = Uri.withAppendedPath(HaditsProvider.CONTENT_URI, rowId);

			Log.v("BookmarkListActivity", "rowId:" + rowId);
			in.setData(uri);
			activity.startActivity(in);
			// The cursor is closed only after its row id has been read.
			c.close();
		}
	}
}
