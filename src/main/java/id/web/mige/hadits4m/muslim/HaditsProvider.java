/*
 * Answers two URI forms matched by uriMatcher. hadits/<number> returns that one row with its book,
 * chapter and hadith ids. The search-suggest path returns rows matching the typed text, each
 * carrying its row id as the suggestion's intent data id. insert, update and delete all throw, so
 * through this class the data can only be read.
 */
package id.web.mige.hadits4m.muslim;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Read-only access to the hadith rows by rowid, and the search box's suggestions.
 */
public class HaditsProvider extends ContentProvider {

	static final String AUTHORITY = "id.web.mige.hadits4m.muslim.HaditsProvider";
	/**
	 * CONTENT_URI with "/<rowid>" appended is the form GET_HADITS matches, and the form the other
	 * screens put in their intents' data.
	 */
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/hadits");

	private static final int GET_HADITS = 0;
	private static final int SEARCH_SUGGEST = 1;
	/**
	 * Built once when the class loads. Any URI not registered here matches as NO_MATCH and ends in
	 * the default branch.
	 */
	private static final UriMatcher uriMatcher = buildUriMatcher();

	private HaditsDatabase database;

	private static UriMatcher buildUriMatcher() {
		UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
		// "#" accepts only digits, so hadits/abc is an unknown URI.
		matcher.addURI(AUTHORITY, "hadits/#", GET_HADITS);
		matcher.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_QUERY, SEARCH_SUGGEST);
		return matcher;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	/**
	 * The database is opened on the first query, since its first open copies it from the assets.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		if (database == null) {
			database = new HaditsDatabase(getContext());
		}
		switch (uriMatcher.match(uri)) {
		case GET_HADITS:
			String[] columns = { BaseColumns._ID, "BOOK_ID", "CHAPTER_ID", "HADITS_ID",
					SearchManager.SUGGEST_COLUMN_TEXT_2 };
			// The last path segment is the number that "#" matched; for example, hadits/6 gives
			// "6".
			return database.getHaditsById(uri.getLastPathSegment(), columns);
		case SEARCH_SUGGEST:
			String[] suggestColumns = { BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_2,
					SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID };
			// The typed text arrives as the first selection argument, and the selection string
			// itself is ignored. For example, a query with selectionArgs {"kejujur"} searches for
			// "kejujur". A null or empty selectionArgs throws here.
			return database.searchHadits(selectionArgs[0], suggestColumns);
		default:
			throw new IllegalArgumentException("Unknown Uri: " + uri);
		}
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}
}
