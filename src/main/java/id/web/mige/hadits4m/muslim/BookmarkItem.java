/*
 * A plain holder: setLink sets the text that getText returns, and the row id can be set but is not
 * read back in this class.
 */
package id.web.mige.hadits4m.muslim;

/**
 * A bookmarked hadith's text, the user's notes on it and the bookmark's row id.
 */
class BookmarkItem {

	private String text;
	private String notes;
	private String rowId;

	String getText() {
		return text;
	}

	void setLink(String text) {
		this.text = text;
	}

	String getNotes() {
		return notes;
	}

	void setNotes(String notes) {
		this.notes = notes;
	}

	void setRowId(String rowId) {
		this.rowId = rowId;
	}
}
