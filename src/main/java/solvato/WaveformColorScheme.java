package solvato;

import java.awt.Color;

public enum WaveformColorScheme {

	MIX_WAVEFORM_A(new WaveformColors(WaveformStyle.STYLE_SPLITTED,
		new Color(0xF9C20F),			// primary
		Color.RED,						// cursor
		new Color(0x00EE00),			// played
		new Color(0x3FCCCCCC, true),	// grid
		Color.WHITE,					// highlight
		new Color(0x111111),			// secondary
		new Color(0x7F000000, true)		// overlay
	)),

	MIX_WAVEFORM_B(new WaveformColors(WaveformStyle.STYLE_SPLITTED,
		new Color(0xFEE289),			// primary
		Color.RED,						// cursor
		new Color(0x00EE00),			// played
		new Color(0x3FCCCCCC, true),	// grid
		Color.WHITE,					// highlight
		new Color(0x111111),			// secondary
		new Color(0x7F000000, true)		// overlay
	)),

	SEARCH_WAVEFORM_A(new WaveformColors(WaveformStyle.STYLE_SPLITTED,
		new Color(0xF9C20F),			// primary
		Color.RED,						// cursor
		new Color(0x00EE00),			// played
		new Color(0x3FCCCCCC, true),	// grid
		Color.WHITE,					// highlight
		new Color(0x222222),			// secondary
		new Color(0x7F000000, true)		// overlay
	)),

	SEARCH_WAVEFORM_B(new WaveformColors(WaveformStyle.STYLE_SPLITTED,
		new Color(0xFEE289),			// primary
		Color.RED,						// cursor
		new Color(0x00EE00),			// played
		new Color(0x3FCCCCCC, true),	// grid
		Color.WHITE,					// highlight
		new Color(0x222222),			// secondary
		new Color(0x7F000000, true)		// overlay
	));


	public WaveformColors colors;


	WaveformColorScheme(WaveformColors colors) {
		this.colors = colors;
	}
}
