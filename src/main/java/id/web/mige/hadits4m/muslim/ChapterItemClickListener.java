/*
 * Item click handler for the chapter list that opens HaditsListActivity for the tapped chapter.
 */
package id.web.mige.hadits4m.muslim;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ChapterItemClickListener implements AdapterView.OnItemClickListener {

	final ChapterListActivity activity; 
	
	ChapterItemClickListener(ChapterListActivity act) {
		activity = act;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		// Launch HaditsList activity
		Intent intent = new Intent(activity, HaditsListActivity.class);
		
		// The position indexes the activity's chapters list; that record's book and chapter ids
		// travel as the "BookID" and "ChapterID" extras.
		intent.putExtra("BookID", ((HaditsRecord)activity.chapters.get(position)).getBookId());
		intent.putExtra("ChapterID", ((HaditsRecord)activity.chapters.get(position)).getChapterId());

		activity.startActivity(intent);
	}
}
