/*
 * Renders search results as hadits_list_item rows with an excerpt of up to 60 characters placed
 * around the first place the search query appears, and gives each row its haditsId as item id.
 */
package id.web.mige.hadits4m.muslim;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

class SearchResultAdapter extends ArrayAdapter {
	
	private ArrayList items;
	final SearchableHadits searchActivity;
	
	public SearchResultAdapter(SearchableHadits act, Context context, int textViewResourceId,
			ArrayList items) {
		super(context, textViewResourceId, items);
		searchActivity = act;
		this.items = items;
	}
	
	@Override
	  public long getItemId(int position) {
	 
	    // The haditsId is parsed as a long, so a non-numeric id throws NumberFormatException.
	    return Long.parseLong(((HaditsRecord)items.get(position)).getHaditsId());
	 
	  }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View v = convertView;
		
		if(v == null) {
			LayoutInflater vi = (LayoutInflater)searchActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.hadits_list_item, null);
		}
		
		HaditsRecord item = (HaditsRecord)items.get(position);
		if(item != null) {
			TextView tv = (TextView)v.findViewById(R.id.tv_hadits_item);

			if(tv != null) {
				String hadits = "";
				int inc = 60; 
				if(item.getText().length() > inc) {
					
					String txt = item.getText();					
					// Case-insensitive search for the activity's query. For 100 characters: a
					// match at 30 shows "..." + characters 18 to 77 + "..."; a match at 50 (past
					// 100 - 60 = 40) shows the last 60; a match before 12, or none (-1), shows the
					// first 60.
					int idx = txt.toLowerCase().indexOf(searchActivity.query.toLowerCase());
					if(idx - 12 < 0) {
						hadits = item.getText().substring(0, inc) + "...";
					} else if(txt.length() - inc < idx) {
						hadits = "..." + item.getText().substring(txt.length()-inc, txt.length());
					} else {
						idx = idx - 12;
						hadits = "..." + item.getText().substring(idx, idx+inc) + "...";
					}
					
				} else
					hadits = item.getText();

				tv.setText(hadits);
			}
		}
		
		return v;
	}
}
