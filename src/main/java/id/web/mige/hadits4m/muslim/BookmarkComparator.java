/*
 * Orders bookmarks by the number at the start of each item's text; compare casts both arguments to
 * BookmarkItem and defers to compareByNumber.
 */
package id.web.mige.hadits4m.muslim;

import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BookmarkComparator implements Comparator {

	final BookmarkListActivity activity;

	public BookmarkComparator(BookmarkListActivity act) {
		activity = act;
	}

	public int compareByNumber(BookmarkItem b1, BookmarkItem b2)
	{
		int i1 = 0;
		int i2 = 0;
		// Text without a leading number counts as 0, so "12. x" against "abc" gives 12 - 0 = 12, a
		// positive result.
		Pattern pattern = Pattern.compile("^\\s*(\\d+).");
		Matcher matcher = pattern.matcher(b1.getText());

		if(matcher.find())
		{
			i1 = Integer.parseInt(matcher.group(1));
		}

		matcher = pattern.matcher(b2.getText());

		if(matcher.find())
		{
			i2 = Integer.parseInt(matcher.group(1));
		}

		return (i1 - i2);
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		BookmarkItem b1 = (BookmarkItem)arg0;
		BookmarkItem b2 = (BookmarkItem)arg1;
		return compareByNumber(b1, b2);
	}
}
