/*
 * Read access to hadith content stored in a single FTS table, FTSsearchtext. The constructor has
 * HaditsOpenHelper put the database file in place and open it, then takes the helper's writable
 * handle. Every lookup builds a WHERE clause and goes through the private query method. Books,
 * chapters and hadiths share the table and are told apart by zero ids: a book row has CHAPTER_ID
 * and HADITS_ID '0', and a chapter row has HADITS_ID '0'.
 */
package id.web.mige.hadits4m.muslim;

import android.app.SearchManager;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;

public class HaditsDatabase {

	private SQLiteDatabase database;

	private final HaditsOpenHelper mDatabaseOpenHelper;
	/**
	 * Projection map for SQLiteQueryBuilder: plain columns map to themselves, while _ID and the
	 * two search suggestion ids are all taken from rowid, so a row's _ID equals its rowid.
	 */
	private static final HashMap mColumnMap = buildColumnMap();
	
	private static HashMap buildColumnMap() {
		HashMap map = new HashMap();
		
		map.put("LEVEL", "LEVEL");
		map.put("BOOK_ID", "BOOK_ID");
		map.put("CHAPTER_ID", "CHAPTER_ID");
		map.put("HADITS_ID", "HADITS_ID");
		map.put("suggest_text_2", "suggest_text_2");
		map.put(BaseColumns._ID, "rowid AS " + BaseColumns._ID); 
		map.put(SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID, "rowid AS "+ SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID); 
		map.put(SearchManager.SUGGEST_COLUMN_SHORTCUT_ID, "rowid AS " + SearchManager.SUGGEST_COLUMN_SHORTCUT_ID);
		
		return map;
	}
	
	public HaditsDatabase(Context context) {
		
		mDatabaseOpenHelper = new HaditsOpenHelper(context);
		
		// An IOException from preparing the file is rethrown as an Error, so construction stops
		// without the database.
		try {
			mDatabaseOpenHelper.prepareDatabase();
		} catch(IOException e) {
			throw new Error("Unable to create database");
		}
		
		try {
			mDatabaseOpenHelper.openDatabase();
		} catch(SQLException e) {
			throw e;
		}
		
		// Queries run on this handle from SQLiteOpenHelper, not on the read-only connection that
		// openDatabase keeps inside the helper.
		database = mDatabaseOpenHelper.getWritableDatabase();
	}
	
	private Cursor query(String selection, String[] selectionArgs, String[] columns) {
		
		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		builder.setTables("FTSsearchtext");
		builder.setProjectionMap(mColumnMap);

		
		Cursor cursor = builder.query(database, columns, selection, selectionArgs, null, null, null);
		
		// Callers get either null or a cursor already on its first row; an empty result is closed
		// here and reported as null, and callers close any cursor returned.
		if (cursor == null) {
		    return null;
		} else if (!cursor.moveToFirst()) {
		    cursor.close();
		    return null;
		}
		
		return cursor;
	}
	
	/**
	 * Turns each space-separated word into an FTS prefix term, e.g. "sholat jum" becomes "sholat*
	 * jum*"; a null or empty query is returned unchanged.
	 */
	private String buildMatchQuery(String query) {
		if(!TextUtils.isEmpty(query)) {
			StringBuilder sb = new StringBuilder();
			
			String[] tokens = TextUtils.split(query, " ");
			
			for(String s : tokens) {
				sb.append(s).append("*").append(" ");
			}
			
			query = sb.toString().trim();
			
		}
		return query;
	}
	
	public Cursor getHaditsList(String bookId, String chapterId, String[] columns) {
		// Hadith rows of one chapter; the chapter's own HADITS_ID '0' row is left out. With no %
		// or _ in the arguments, LIKE compares whole values.
		String selection = "BOOK_ID LIKE ? AND CHAPTER_ID LIKE ? AND (HADITS_ID NOT LIKE '0')";
		String[] selectionArgs = new String[]{bookId, chapterId};
		
		Log.v("HaditsDatabase", "getHaditsList book:" + bookId + "chapter:" + chapterId);
		
		return query(selection, selectionArgs, columns);
	}
	
	public Cursor getHaditsById(String id, String[] columns) {
		// Matches on rowid, the same value the column map exposes as _ID.
		String selection = "rowid = ?";
		String[] selectionArgs = new String[]{id};
		
		return query(selection, selectionArgs, columns);
	}
	
	public Cursor getBookList(String[] columns) {
		// Book header rows are those with both CHAPTER_ID and HADITS_ID equal to '0'.
		String selection = "CHAPTER_ID LIKE '0' AND HADITS_ID LIKE '0' ";
		
		Log.v("HaditsDatabase", "getBookList");
		return query(selection, null, columns);
	}
	
	public Cursor getChapter(String book, String chapter, String[] columns) {
		String selection = "BOOK_ID LIKE ? AND CHAPTER_ID LIKE ? AND HADITS_ID LIKE '0' ";
		String[] selectionArgs = new String[]{book, chapter};
		
		Log.v("HaditsDatabase", "getChapter book:" + book + "chapter:" + chapter);
		return query(selection, selectionArgs, columns);
	}
	
	public Cursor getChapterList(String book, String[] columns) {
		// Chapter rows of one book, leaving out the book's own header row, whose CHAPTER_ID is 0.
		String selection = "BOOK_ID LIKE ? AND (CHAPTER_ID NOT LIKE 0) AND  HADITS_ID LIKE '0' ";
		String[] selectionArgs = new String[]{book};
		
		Log.v("HaditsDatabase", "getChapterList book:" + book);
		return query(selection, selectionArgs, columns);
	}
	
	public Cursor getBook(String book, String[] columns) {
		String selection = "BOOK_ID LIKE ? AND CHAPTER_ID LIKE '0' AND HADITS_ID LIKE '0' ";
		String[] selectionArgs = new String[]{book};
		
		Log.v("HaditsDatabase", "getBook book:" + book);
		return query(selection, selectionArgs, columns);
	}
	
	public Cursor searchHadits(String query, String[] columns) {
		// MATCH runs a full-text search over suggest_text_2, with every word widened to a prefix
		// term.
		String selection = "suggest_text_2 MATCH ?";
		String[] selectionArgs = new String[]{buildMatchQuery(query)};
		
		return query(selection, selectionArgs, columns);
	}

}
