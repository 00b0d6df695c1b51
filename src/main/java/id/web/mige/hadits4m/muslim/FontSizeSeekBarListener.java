package id.web.mige.hadits4m.muslim;

import android.widget.SeekBar;

/**
 * Changes the size of the preview text in proportion to the SeekBar (slider's) position.
 */
class FontSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final SettingsActivity settingsActivity;
	
	FontSizeSeekBarListener(SettingsActivity act) {
		settingsActivity = act;
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// size = textSizeScale × (2 × progress / max) + 10, so it runs from 10 to 10 + 2 × scale.
		// For example, scale 10 with progress 50 of 100 gives 20.
		settingsActivity.textSize = (float)(settingsActivity.textSizeScale * 
			((progress * 2.0) / seekBar.getMax())) + 10;
		
        settingsActivity.previewText.setTextSize(settingsActivity.textSize);
        // %.1f follows the default locale, so the decimal separator may be a comma.
        settingsActivity.fontSizeLabel.setText(settingsActivity.getString(R.string.font_size) + " : " + String.format("%.1f", settingsActivity.textSize));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Do nothing.
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Do nothing.
	}

}
