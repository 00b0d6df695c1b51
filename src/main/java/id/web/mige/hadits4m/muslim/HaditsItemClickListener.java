/*
 * Item click handler for the hadith list that opens Hadits4mActivity on the tapped record.
 */
package id.web.mige.hadits4m.muslim;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

class HaditsItemClickListener implements AdapterView.OnItemClickListener {

	final HaditsListActivity activity; 
	
	HaditsItemClickListener(HaditsListActivity act) {
		activity = act;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		
		Intent intent = new Intent(activity, Hadits4mActivity.class);
		// The position indexes the activity's haditsList, and the record's haditsId becomes the
		// last path segment of the content URI.
		Uri uri = Uri.withAppendedPath(HaditsProvider.CONTENT_URI, ((HaditsRecord)activity.haditsList.get(position)).getHaditsId());
		intent.setData(uri);
		
		activity.startActivity(intent);

	}
}
