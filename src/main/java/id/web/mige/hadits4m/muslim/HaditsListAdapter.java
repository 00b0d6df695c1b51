/*
 * Renders each HaditsRecord of the given list as a row inflated from hadits_list_item, showing a
 * short excerpt of its text sized by the owning HaditsListActivity's textSize.
 */
package id.web.mige.hadits4m.muslim;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

class HaditsListAdapter extends ArrayAdapter {
	
	private ArrayList items;
	final HaditsListActivity activity;

	public HaditsListAdapter(HaditsListActivity act, Context context, int textViewResourceId,
			ArrayList items) {
		super(context, textViewResourceId, items);
		activity = act;
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View v = convertView;
		
		// A recycled row is reused; a new one is inflated only when none is offered.
		if(v == null) {
			LayoutInflater vi = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.hadits_list_item, null);
		}
		
		HaditsRecord item = (HaditsRecord)items.get(position);
		if(item != null) {
			TextView tv = (TextView)v.findViewById(R.id.tv_hadits_item);
			
			if(tv != null) {
				
				// Text over 60 characters shows only its first 60 plus "...", e.g. 100 characters
				// become 63; shorter text is shown whole.
				if(item.getText().length() > 60)
					tv.setText(item.getText().substring(0, 60) + "...");
				else
					tv.setText(item.getText());
			}
			// textSize is read on every call; zero or less keeps the size set in the layout.
			if(activity.textSize > 0) {
				TextView tv1 = (TextView)v.findViewById(R.id.tv_hadits_item);
				tv1.setTextSize(activity.textSize);
			}
		}
		
		return v;
	}
}
