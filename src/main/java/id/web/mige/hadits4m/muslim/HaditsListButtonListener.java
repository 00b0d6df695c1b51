/*
 * Click handler that opens HaditsListActivity for the chapter of the hadith shown in
 * Hadits4mActivity.
 */
package id.web.mige.hadits4m.muslim;

import android.content.Intent;
import android.view.View;

class HaditsListButtonListener implements View.OnClickListener {

	final Hadits4mActivity activity;
	
	HaditsListButtonListener(Hadits4mActivity act) {
		activity = act;
	}
	
	@Override
	public void onClick(View v) {

		// Both ids are needed for the "BookID" and "ChapterID" extras; if either is null the click
		// does nothing.
		if(activity.bookId != null && activity.chapterId != null)
		{
			Intent intent = new Intent(activity, HaditsListActivity.class);

			intent.putExtra("BookID", activity.bookId);
			intent.putExtra("ChapterID", activity.chapterId);

			activity.startActivity(intent);
		}
	}
}
