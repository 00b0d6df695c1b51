/*
 * Puts a prebuilt SQLite database named muslimid from the app's assets into the app's database
 * directory and opens it. prepareDatabase checks whether the file opens. If it does not, the
 * helper creates a database at that path, and the asset's bytes then overwrite it. openDatabase
 * keeps a read-only connection in mDatabase, and close releases it along with the helper's own.
 */
package id.web.mige.hadits4m.muslim;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class HaditsOpenHelper extends SQLiteOpenHelper {

	private final String databasePath;
	private static final int DATABASE_VERSION = 2;
	private static final String mDatabaseName = "muslimid";
	private final Context mHelperContext;
	private SQLiteDatabase mDatabase;
	
	HaditsOpenHelper(Context context) {
		super(context, mDatabaseName, null, DATABASE_VERSION);
		
		this.mHelperContext = context;
		// Directory holding the database file, with a trailing slash so the name can be appended.
		databasePath = context.getDatabasePath(mDatabaseName).getParent() + "/";
	}
	
	/**
	 * The database counts as present only if it opens read-only; any SQLiteException, such as for
	 * a missing file, counts as absent.
	 */
	private boolean databaseExists() {
		
		boolean ret = true;
		SQLiteDatabase db = null;
		
		try {
			String path = databasePath + mDatabaseName;
			db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
		} catch(SQLiteException e) {		
		}
		
		if(db != null)
			db.close();
		
		ret = db == null ? false : true;
				
		return ret;
	}
	
	private void copyDatabaseFromAssets() throws IOException {
		
		InputStream myInput = mHelperContext.getAssets().open(mDatabaseName);
	 
		String outFileName = databasePath + mDatabaseName;
	 
		OutputStream myOutput = new FileOutputStream(outFileName);
	 
		byte[] buffer = new byte[1024];
		int length;
		// Copies in chunks of up to 1024 bytes until read reports end of stream.
		while((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
	 
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}
	
	public void prepareDatabase() throws IOException {
		
		boolean dbExists = databaseExists();
		
		if(!dbExists) {
			// Opening through the helper creates the database file and its directory at this path,
			// which the copy then overwrites.
			this.getReadableDatabase();

			try {
				copyDatabaseFromAssets();
			} catch (IOException e) {
				throw new Error("Error copying database");
			}
		}
	}	
	
	 //Open the database, so we can query it
	 public void openDatabase() {
		 String mPath = databasePath + mDatabaseName;

		 // An earlier connection is closed before being replaced, so repeated calls do not leave
		 // one open.
		 if(mDatabase != null)
			 mDatabase.close();
		 mDatabase = SQLiteDatabase.openDatabase(mPath, null, SQLiteDatabase.OPEN_READONLY);
	 }
	
	 @Override
	 public synchronized void close() {
		 if(mDatabase != null)
			 mDatabase.close();
		 super.close();
	 }
	 
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Creates no tables; the schema and data come with the copied file, and only the handle is
		// kept.
		mDatabase = db;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w("HaditsOpenHelper",
				"Upgrading database from version " + oldVersion + " to "
						+ newVersion + ", which will destroy all old data");
		// Drops the FTS table; the onCreate that follows only stores the handle and does not
		// rebuild it.
		db.execSQL("DROP TABLE IF EXISTS FTSsearchtext");
		onCreate(db);
	}

}
