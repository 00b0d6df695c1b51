/*
 * Dialog click handler that marks the current hadith in Hadits4mActivity as not bookmarked and
 * hides its notes view.
 */
package id.web.mige.hadits4m.muslim;

import android.content.DialogInterface;
import android.view.View;

final class ClearDialogListener implements DialogInterface.OnClickListener {
	
	final Hadits4mActivity activity; 
	
	ClearDialogListener(Hadits4mActivity act) {
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.setBookmarkState(Hadits4mActivity.NOT_BOOKMARKED);
		activity.notesView.setVisibility(View.GONE);		
	}
	
}
