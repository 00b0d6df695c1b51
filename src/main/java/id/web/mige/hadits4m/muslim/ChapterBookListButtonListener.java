/*
 * Click handler that opens BookListActivity from the chapter list, passing no extras.
 */
package id.web.mige.hadits4m.muslim;

import android.content.Intent;
import android.view.View;

class ChapterBookListButtonListener implements View.OnClickListener {

	final ChapterListActivity activity;
	
	ChapterBookListButtonListener(ChapterListActivity act) {
		activity = act;
	}
	@Override
	public void onClick(View v) {
		
		Intent intent = new Intent(activity,BookListActivity.class);
		
		activity.startActivity(intent);
	}

}
