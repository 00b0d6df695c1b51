/*
 * Click handler that opens ChapterListActivity for the book shown in Hadits4mActivity.
 */
package id.web.mige.hadits4m.muslim;

import android.content.Intent;
import android.view.View;

class ChapterButtonListener implements View.OnClickListener {

	final Hadits4mActivity activity;
	
	ChapterButtonListener(Hadits4mActivity act) {
		activity = act;
	}
	
	@Override
	public void onClick(View v) {
		
		// With no bookId the click does nothing, since the chapter list needs a "BookID" extra.
		if(activity.bookId != null)
		{
			Intent intent = new Intent(activity, ChapterListActivity.class);
			
			intent.putExtra("BookID", activity.bookId);
			
			activity.startActivity(intent);
		}
	}
}
