/*
 * Builds each row of the book list from the book_list_item layout and reuses a row the list hands
 * back instead of inflating a new one. Each row shows the text of the HaditsRecord at its
 * position. The text size comes from the activity's textSize field on every call, so a new size
 * shows once the adapter is told its data changed.
 */
package id.web.mige.hadits4m.muslim;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows each book record's title, using the user's text size when it is above 0.
 */
class BookAdapter extends ArrayAdapter {

	/**
	 * The list passed to the constructor; rows are read from it by position.
	 */
	private ArrayList items;
	final BookListActivity activity;

	public BookAdapter(BookListActivity act, Context context, int textViewResourceId,
			ArrayList items) {
		super(context, textViewResourceId, items);
		activity = act;
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;

		// A new layout is inflated only when there is no recycled view, because a recycled row
		// already holds one.
		if(v == null) {
			LayoutInflater vi = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.book_list_item, null);
		}

		HaditsRecord item = (HaditsRecord)items.get(position);
		if(item != null) {
			TextView tv = (TextView)v.findViewById(R.id.tv_book_list_item);

			if(tv != null) {
				tv.setText(item.getText());
			}

			// A size of 0 or less leaves the layout's own text size in place.
			if(activity.textSize > 0) {
				TextView tv1 = (TextView)v.findViewById(R.id.tv_book_list_item);
				tv1.setTextSize(activity.textSize);
			}
		}

		return v;
	}
}
