/*
 * Item click handler for search results that opens Hadits4mActivity on the tapped hadith.
 */
package id.web.mige.hadits4m.muslim;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

class SearchResultClickListener implements AdapterView.OnItemClickListener {

	final SearchableHadits searchActivity;
	
	SearchResultClickListener(SearchableHadits act) {
		searchActivity = act;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		
		Intent intent = new Intent(searchActivity.getApplicationContext(), Hadits4mActivity.class);
		
		// With SearchResultAdapter, id is the record's haditsId, so the URI ends in that id.
		Uri uri = Uri.withAppendedPath(HaditsProvider.CONTENT_URI, String.valueOf(id));
		intent.setData(uri);
		
		searchActivity.startActivity(intent);			
	}
}
