/*
 * Shows one chapter of one book. In onCreate it takes the "BookID" and "ChapterID" extras, reads
 * the chapter title and the chapter's hadiths from HaditsDatabase, and keeps the hadiths in
 * haditsList for HaditsListAdapter. A tap on the title goes to HaditsListChapterButtonListener and
 * a tap on a row to HaditsItemClickListener; both receive this activity. The text size is applied
 * again on every onResume, so a size changed in settings shows on return.
 */
package id.web.mige.hadits4m.muslim;

import android.app.SearchManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class HaditsListActivity extends com.google.a.a.a.a.k {

	private ListView listView;
	private TextView titleView;
	private HaditsDatabase database;
	private HaditsListAdapter adapter;
	ArrayList haditsList;
	String bookId;
	/**
	 * 0 means no size has been chosen, so the views keep their layout size.
	 */
	float textSize = 0;

	/**
	 * Needs titleView and adapter, which onCreate sets before onResume ever calls this.
	 * notifyDataSetChanged redraws the rows so the adapter can apply the new size.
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
		setContentView(R.layout.hadits_list);

		listView = (ListView) findViewById(R.id.lv_hadits);
		titleView = (TextView) findViewById(R.id.tv_judul_bab);
		database = new HaditsDatabase(this);
		haditsList = new ArrayList();

		// Both extras are required; an intent with no extras at all fails on the next line.
		Bundle extras = getIntent().getExtras();
		bookId = extras.getString("BookID");
		String chapterId = extras.getString("ChapterID");

		String[] from = { SearchManager.SUGGEST_COLUMN_TEXT_2 };
		Cursor chapter = database.getChapter(bookId, chapterId, from);
		// With a null cursor the title stays empty and the list is still built.
		if (chapter != null) {
			titleView.setText(chapter.getString(chapter
					.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_2)));
			chapter.close();
		}
		titleView.setOnClickListener(new HaditsListChapterButtonListener(this));

		String[] projection = { BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_2 };
		Cursor hadits = database.getHaditsList(bookId, chapterId, projection);
		if (hadits != null) {
			do {
				HaditsRecord record = new HaditsRecord();
				record.setText(hadits.getString(hadits
						.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_2)));
				// The book and chapter ids come from the intent rather than the row, because every
				// row belongs to this chapter. The _ID column is the row id that hadits/<id> URIs
				// select.
				record.setBookId(bookId);
				record.setChapterId(chapterId);
				record.setHaditsId(hadits.getString(hadits
						.getColumnIndexOrThrow(BaseColumns._ID)));
				haditsList.add(record);
			} while (hadits.moveToNext());
			hadits.close();
		}

		// The adapter is created after haditsList is filled, so the first layout already has every
		// row.
		adapter = new HaditsListAdapter(this, this, R.layout.hadits_list, haditsList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new HaditsItemClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		applyTextSize();
	}
}
