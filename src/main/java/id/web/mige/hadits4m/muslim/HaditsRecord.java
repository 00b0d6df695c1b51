package id.web.mige.hadits4m.muslim;

/**
 * Holds display text and three ids, all kept as strings, the same form HaditsDatabase binds as
 * selection arguments.
 */
class HaditsRecord {
	
	private String text;
	private String bookId;
	private String chapterId;
	private String haditsId;
	
	/**
	 * @return the text
	 */
	String getText() {
		return text;
	}
	/**
	 * @param text the text to set
	 */
	void setText(String text) {
		this.text = text;
	}
	/**
	 * @return the bookId
	 */
	String getBookId() {
		return bookId;
	}
	/**
	 * @param bookId the bookId to set
	 */
	void setBookId(String bookId) {
		this.bookId = bookId;
	}
	/**
	 * @return the chapterId
	 */
	public String getChapterId() {
		return chapterId;
	}
	/**
	 * @param chapterId the chapterId to set
	 */
	public void setChapterId(String chapterId) {
		this.chapterId = chapterId;
	}
	/**
	 * @return the haditsId
	 */
	public String getHaditsId() {
		return haditsId;
	}
	/**
	 * @param haditsId the haditsId to set
	 */
	public void setHaditsId(String haditsId) {
		this.haditsId = haditsId;
	}
}
