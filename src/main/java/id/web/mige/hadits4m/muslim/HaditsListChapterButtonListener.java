/*
 * Click handler that opens ChapterListActivity for the book whose hadith list is showing.
 */
package id.web.mige.hadits4m.muslim;

import android.content.Intent;
import android.view.View;

class HaditsListChapterButtonListener implements View.OnClickListener {

	final HaditsListActivity activity; 
	
	HaditsListChapterButtonListener(HaditsListActivity act) {
		activity = act;
	}
	
	@Override
	public void onClick(View v) {
		
		// Without a bookId there is no "BookID" extra to pass, so the click does nothing.
		if(activity.bookId != null)
		{
			Intent intent = new Intent(activity,ChapterListActivity.class);
	
			intent.putExtra("BookID", activity.bookId);
			activity.startActivity(intent);
		}
	}
}
