/*
 * Dialog click handler that takes no action; onClick ignores the stored activity and its own
 * arguments.
 */
package id.web.mige.hadits4m.muslim;

import android.content.DialogInterface;

final class NoOpDialogListener implements DialogInterface.OnClickListener {

	final Hadits4mActivity activity; 
	
	NoOpDialogListener(Hadits4mActivity act) {
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
