/*
 * Renders each BookmarkItem of the list given to the constructor as a row inflated from
 * bookmark_list_item. A row shows the bookmark text with "..." appended and a one-line preview of
 * its notes, sized by the owning BookmarkListActivity's textSize, which is read again on every
 * call.
 */
package id.web.mige.hadits4m.muslim;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

class BookmarkAdapter extends ArrayAdapter {
	
	private ArrayList items;
	final BookmarkListActivity activity; 
	
	public BookmarkAdapter(BookmarkListActivity act, Context context, int textViewResourceId,
			ArrayList items) {
		super(context, textViewResourceId, items);
		activity = act;
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View v = convertView;
		
		// A recycled row is reused as is; a new row is inflated only when the list has none to
		// offer.
		if(v == null) {
			LayoutInflater vi = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.bookmark_list_item, null);
		}
		
		BookmarkItem item = (BookmarkItem)items.get(position);
		
		
		
		if(item != null) {
			TextView tv = (TextView)v.findViewById(R.id.tv_bookmark_item);
			
			if(tv != null) {
				tv.setText(item.getText() + "..." );
			}
			
			tv = (TextView)v.findViewById(R.id.tv_notes);
			
			if(tv != null && item.getNotes() != null) {
				String s = item.getNotes();
				s = s.replace('\n', ' ');
				// Newlines become spaces first so the preview stays on one line; notes over 40
				// characters show only the first 40 plus "...", e.g. 50 characters become 43.
				if(s.length() > 40)
					tv.setText(s.substring(0, 40) + "...");
				else
					tv.setText(s);
			}
			
			
			// A textSize of zero or less keeps the sizes set in the layout.
			if(activity.textSize > 0) {
				TextView tv1 = (TextView)v.findViewById(R.id.tv_bookmark_item);
				TextView tv2 = (TextView)v.findViewById(R.id.tv_notes);
				tv1.setTextSize(activity.textSize);
				tv2.setTextSize(activity.textSize);
			}
		}
		
		return v;
	}
}
