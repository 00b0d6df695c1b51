/*
 * Shows the chapters of one book, named by the "BookID" intent extra. onCreate wraps the inflated
 * layout in a gesture overlay, loads the left and right gestures from a raw resource, reads the
 * book title and the book row's _ID from HaditsDatabase, then fills the chapter list from a second
 * query using the same projection and binds ChapterAdapter and ChapterItemClickListener. A
 * recognised left or right swipe steps from that stored _ID and opens either the book list or
 * Hadits4mActivity through HaditsProvider's content URI. The text size preference is reapplied on
 * every resume.
 */
package id.web.mige.hadits4m.muslim;

import android.app.SearchManager;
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
import android.support.v4.app.NavUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class ChapterListActivity extends com.google.a.a.a.a.k implements
		GestureOverlayView.OnGesturePerformedListener {

	private ListView listView;
	private HaditsDatabase database;
    ArrayList chapters;
    private TextView titleView;
    /**
     * Taken from the intent extras; without extras it stays null and no list is built.
     */
    private String bookId;
	/**
	 * The book row's _ID, kept as a string and parsed in onGesturePerformed as the starting point
	 * for swipe navigation.
	 */
	private String lastChapterId;
	private ChapterAdapter adapter;
	private GestureLibrary	gestureLibrary;
	float textSize =  0;
	
	private void openBookmarks(){
		Intent b = new Intent(this, BookmarkListActivity.class);
		this.startActivity(b);
	}
	
	/**
	 * A stored size of zero leaves the layout's own sizes untouched.
	 */
	private void applyTextSize() {
		textSize = AppPrefs.getTextSize(this);
		if (textSize > 0) {
			titleView.setTextSize(textSize);
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is inflated without a parent and placed inside the overlay, so gestures drawn
		// anywhere over the list reach onGesturePerformed.
		GestureOverlayView view = new GestureOverlayView(this);
		View layout = getLayoutInflater().inflate(R.layout.chapter_list, null);
		view.addView(layout);
		view.addOnGesturePerformedListener(this);
		gestureLibrary = GestureLibraries.fromRawResource(this, R.raw.leftrightupgestures);
		// finish only schedules the close; the rest of onCreate still runs.
		if(!gestureLibrary.load()){
			finish();
		}
		setContentView(view);	
		
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}

		listView = (ListView) findViewById(R.id.lv_chapter);
		titleView = (TextView) findViewById(R.id.tv_judul_kitab);		
        database = new HaditsDatabase(this);
        chapters = new ArrayList();
        
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			bookId = extras.getString("BookID");
			// One projection serves both the book query and the chapter query.
			String [] projection = {
					BaseColumns._ID,
					"CHAPTER_ID",
					SearchManager.SUGGEST_COLUMN_TEXT_2
			};
			Log.v("ChapterListActivity", "Get Chapter List");
			Cursor book = database.getBook(bookId, projection);
			if (book != null){
				book.moveToFirst();
				// The title is the book's SUGGEST_COLUMN_TEXT_2 value after the "Kitab : " prefix,
				// read from the first row.
				titleView.setText("Kitab : "+ book.getString(book.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_2)));
			}
			titleView.setOnClickListener(new ChapterBookListButtonListener(this));
			// Read from the same first row before the cursor is closed.
			lastChapterId = book.getString(book.getColumnIndexOrThrow(BaseColumns._ID));
			book.close();
			Cursor chapterList= database.getChapterList(bookId, projection);
			
			if(chapterList != null){
				chapterList.moveToFirst();
				// Each chapter row becomes a HaditsRecord carrying its text, the book id from the
				// extras and its own CHAPTER_ID.
				do{
					HaditsRecord thisChapter = new HaditsRecord();
					
					String text = chapterList.getString(chapterList.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_2));					
					Log.v("ChapterListActivity", ""+text);
					thisChapter.setText(text);
					
					Log.v("ChapterListActivity", "bookId:"+bookId);
					thisChapter.setBookId(bookId);
					
					String chapterId = chapterList.getString(chapterList.getColumnIndexOrThrow("CHAPTER_ID"));
					Log.v("ChapterListActivity", "chapterID:"+chapterId);
					thisChapter.setChapterId(chapterId);
					chapters.add(thisChapter);
				}while(chapterList.moveToNext());
				chapterList.close();
			}

			// The adapter is built only after the list is complete, and only when extras were
			// present.
			adapter = new ChapterAdapter(this, this, R.layout.chapter_list, chapters);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new  ChapterItemClickListener(this));
			
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.chapter_list, menu);
		
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			// Associate searchable configuration with the SearchView
			SearchManager searchManager = (SearchManager) getSystemService(
					Context.SEARCH_SERVICE);
			SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
			searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
			searchView.setIconifiedByDefault(false);
		}
		return true;
	}

	/**
	 * Only the first prediction scoring above 1.0 acts, because of the break; recognize returns
	 * predictions best score first. Example: lastChapterId "5" with a left swipe gives 4 and opens
	 * Hadits4mActivity for .../4; lastChapterId "1" with a left swipe gives 0, which opens
	 * BookListActivity and closes this screen. A matching prediction with any other name keeps the
	 * unknown-gesture toast and opens the unchanged id.
	 */
	@Override
	public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
		Log.v("ChapterListActivity", "onGesturePerformed");
		String gestureMessage = getString(R.string.unknown_gesture);
		int chapterIdInt;
		chapterIdInt = Integer.parseInt(lastChapterId);
		
		ArrayList<Prediction> predictions = gestureLibrary.recognize(gesture);
		for(Prediction prediction : predictions){
			if(prediction.score > 1.0){
						if( prediction.name.contentEquals("left")){
							chapterIdInt--;
							// Clamps at zero, so a left swipe from 0 stays at 0 and again goes to
							// the book list.
							if(chapterIdInt < 0){
								chapterIdInt = 0;
							}
							gestureMessage = getString(R.string.goto_prev);
						} else if (prediction.name.contentEquals("right")){
							chapterIdInt++;
							gestureMessage = getString(R.string.goto_next);
						}
						Log.v("ChapterListActivity", ""+chapterIdInt);
						Toast.makeText(this, gestureMessage, Toast.LENGTH_SHORT).show();		

						// Zero is the only value that returns to the book list; every other value
						// is opened as a content URI.
						if(chapterIdInt == 0){
							Intent i = new Intent (this, BookListActivity.class);
							startActivity(i);
							this.finish();
						} else{
							Intent i = new Intent(this, Hadits4mActivity.class);
							// The number is appended as the last path segment of
							// HaditsProvider.CONTENT_URI, e.g. 7 becomes CONTENT_URI/7.
							i.setData(Uri.withAppendedPath(HaditsProvider.CONTENT_URI, String.valueOf(chapterIdInt)));
							startActivity(i);							
						}
						break;
			}
		}		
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
        case R.id.bookmarks:
        	openBookmarks();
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
	protected void onResume() {
    	super.onResume();
    	// Reapplied on resume so a size changed in SettingsActivity shows on return.
    	applyTextSize();
   }

}
