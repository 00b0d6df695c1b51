/*
 * Keeps bookmarks in the "bookmarks" SQLite file, whose table SQLiteOpenHelper creates on first
 * open. A bookmark is found by its text: update, remove and lookup all match on HADITS_LINK.
 * Nothing stops two rows from having the same text; if they do, every matching row changes or is
 * deleted together. All reads go through query, which turns an empty result into null.
 */
package id.web.mige.hadits4m.muslim;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The user's bookmarks, in a database of the app's own: each is a hadith's text (HADITS_LINK)
 * with the user's NOTES, and its rowid reads as _id.
 */
public class BookmarkDatabase extends SQLiteOpenHelper {

	private static final int DATABASE_VERSION = 1;
	private static final String TABLE = "BOOKMARKS";

	public BookmarkDatabase(Context context) {
		super(context, "bookmarks", null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE BOOKMARKS (_id INTEGER PRIMARY KEY, HADITS_LINK TEXT, NOTES TEXT)");
	}

	/**
	 * At version 1 there is nothing to migrate. If DATABASE_VERSION is raised while this stays
	 * empty, the existing table is left as it is.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void addBookmark(String text, String notes) {
		ContentValues values = new ContentValues();
		values.put("HADITS_LINK", text);
		values.put("NOTES", notes);
		getWritableDatabase().insert(TABLE, null, values);
	}

	/**
	 * When no row has this text, no rows change and no bookmark is added.
	 */
	public void updateNotes(String text, String notes) {
		ContentValues values = new ContentValues();
		values.put("NOTES", notes);
		getWritableDatabase().update(TABLE, values, "HADITS_LINK = ?", new String[] { text });
	}

	public void removeBookmark(String text) {
		getWritableDatabase().delete(TABLE, "HADITS_LINK = ?", new String[] { text });
	}

	/**
	 * Returns null when the text has no bookmark; a returned cursor is on its row.
	 */
	public Cursor getBookmark(String text, String[] columns) {
		return query("HADITS_LINK = ?", new String[] { text }, columns);
	}

	/**
	 * Returns null when there is no bookmark.
	 */
	public Cursor getBookmarkList(String[] columns) {
		return query(null, null, columns);
	}

	/**
	 * moveToFirst both tests whether there are rows and leaves the returned cursor ready to read,
	 * so callers read before calling moveToNext. An empty cursor is closed here, which means
	 * callers only need to close the cursors they receive.
	 */
	private Cursor query(String selection, String[] selectionArgs, String[] columns) {
		Cursor cursor = getReadableDatabase().query(TABLE, columns, selection, selectionArgs,
				null, null, null);
		if (!cursor.moveToFirst()) {
			cursor.close();
			return null;
		}
		return cursor;
	}
}
