/*
 * textSize holds the chosen size and is written to AppPrefs in onPause, so leaving the screen in
 * any way saves the last value. FontSizeSeekBarListener receives this activity to update the size
 * and preview.
 */
package id.web.mige.hadits4m.muslim;

import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Sets the text size that every screen applies on resume, with a preview.
 */
public class SettingsActivity extends com.google.a.a.a.a.k {

	float textSize;
	float textSizeScale = 10;
	TextView previewText;
	TextView fontSizeLabel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);

		previewText = (TextView) findViewById(R.id.tv_preview);
		fontSizeLabel = (TextView) findViewById(R.id.tv_font_size);
		SeekBar seekBar = (SeekBar) findViewById(R.id.sb_font_size);
		seekBar.setOnSeekBarChangeListener(new FontSizeSeekBarListener(this));

		// 0 is no saved size: the slider stays at its start and the layout's size is kept.
		textSize = AppPrefs.getTextSize(this);
		if (textSize > 0) {
			// Maps a saved size to a slider position, where size 10 is position 0 and size 10 + 2
			// * textSizeScale = 30 is getMax. For example, with getMax 100 and a saved size of 20,
			// (20 - 10) * 100 / 20 = 50.
			seekBar.setProgress(Math.round((textSize - 10) * seekBar.getMax()
					/ (2 * textSizeScale)));
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		AppPrefs.setTextSize(this, textSize);
	}
}
