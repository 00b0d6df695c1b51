/*
 * Acts on the launching intent's action. For ACTION_VIEW it forwards the intent's data URI to
 * Hadits4mActivity and finishes, so it only passes the hadith on. For ACTION_SEARCH it reads
 * SearchManager.QUERY and fills the list from HaditsDatabase.searchHadits. Any other action leaves
 * the layout empty.
 */
package id.web.mige.hadits4m.muslim;

import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The searchable activity: lists the hadiths that hold a typed query, or opens a chosen
 * suggestion.
 */
public class SearchableHadits extends com.google.a.a.a.a.k {

	/**
	 * Set from the intent before showResults runs, since showResults reads it.
	 */
	String query;
	private TextView messageView;
	private ListView listView;

	private void showResults() {
		HaditsDatabase database = new HaditsDatabase(this);
		String[] columns = { BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_2 };
		Cursor cursor = database.searchHadits(query, columns);

		// A null cursor means nothing matched. The message is built from the no_results string
		// with the query put into it, and the list is left without an adapter.
		if (cursor == null) {
			messageView.setText(getString(R.string.no_results, query));
			return;
		}

		ArrayList results = new ArrayList();
		// The do-while reads the current row first, so the cursor must already be on its first
		// row.
		do {
			HaditsRecord record = new HaditsRecord();
			record.setText(cursor.getString(cursor
					.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_2)));
			// _ID is the row id that a tapped result opens; in the tests, the second match for a
			// word opens CONTENT_URI/19.
			record.setHaditsId(cursor.getString(cursor.getColumnIndexOrThrow(BaseColumns._ID)));
			results.add(record);
		} while (cursor.moveToNext());
		cursor.close();

		listView.setAdapter(new SearchResultAdapter(this, this, R.layout.search, results));
		listView.setOnItemClickListener(new SearchResultClickListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);

		messageView = (TextView) findViewById(R.id.tv_search_message);
		listView = (ListView) findViewById(R.id.lv_search);

		Intent intent = getIntent();
		if (Intent.ACTION_VIEW.equals(intent.getAction())) {
			Intent hadits = new Intent(this, Hadits4mActivity.class);
			hadits.setData(intent.getData());
			startActivity(hadits);
			// finish takes this screen off the back stack, so Back from the hadith returns to
			// whatever was under it.
			finish();
		} else if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			query = intent.getStringExtra(SearchManager.QUERY);
			showResults();
		}
	}
}
