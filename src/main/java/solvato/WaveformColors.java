/*
 * Holds the WaveformStyle and colors used to draw a waveform, and answers StyleProvider with that
 * style. Most getters return a stored color. The alpha and translucent variants return a new Color
 * with the same RGB and the given alpha. Colors derived from primary are computed on each call, so
 * setPrimaryColor affects them at once. WaveformColorScheme builds its presets through the
 * eight-argument constructor.
 */
package solvato;

import java.awt.Color;

public final class WaveformColors implements StyleProvider {

	private static boolean customized = false;

	public static boolean isCustomized() {
		return false;
	}

	private WaveformStyle style = WaveformStyle.STYLE_SPLITTED;	// waveform style
	private Color primary = new Color(0xF9C20F);			// main layer
	private Color secondary = new Color(0x111111);			// secondary layer
	private Color highlight = Color.WHITE;					// waveform lines
	private Color overlay = new Color(0x7F000000, true);	// overlay layer
	/**
	 * Alpha FF over CCCCCC gives an opaque light grey.
	 */
	private Color grid = new Color(0xFF << 24 | 0x00CCCCCC, true); // grid layer
	private Color played = new Color(0x00EE00);				// progress indicator
	private Color cursor = Color.RED;						// playback position bar
	private Color beatColor = new Color(0x0066FF);			// beat marks
	private Color selection = new Color(0x3399FF);			// selection and loop range
	private Color cue = new Color(0xFF3300);				// cue marks


	public WaveformColors() {
	}

	/**
	 * Null arguments keep the field defaults, and beatColor, selection and cue are never set here.
	 */
	public WaveformColors(WaveformStyle style, Color primary, Color cursor, Color played, Color grid, Color highlight, Color secondary, Color overlay) {
		this.style = (style != null) ? style : this.style;

		this.primary = (primary != null) ? primary : this.primary;
		this.secondary = (secondary != null) ? secondary : this.secondary;
		this.highlight = (highlight != null) ? highlight : this.highlight;
		this.overlay = (overlay != null) ? overlay : this.overlay;
		this.grid = (grid != null) ? grid : this.grid;
		this.played = (played != null) ? played : this.played;
		this.cursor = (cursor != null) ? cursor : this.cursor;
	}

	public final WaveformStyle getStyle() {
		return style;
	}

	/**
	 * Layered styles draw the waveform body with a translucent primary color.
	 *
	 * @return The color which is used to display the waveform.
	 */
	public final Color getDisplayColor() {
		// Layered styles get primary at alpha 63 of 255, about a quarter opacity. Every other
		// style gets primary unchanged.
		switch (this.style) {
			case STYLE_LAYERED:
			case STYLE_LAYERED_POSITIVE:
				return withAlpha(63);
			default:
				return primary;
		}
	}

	/**
	 * Rebuilds primary from its RGB parts, dropping any alpha primary already had.
	 */
	private Color withAlpha(int alpha) {
		int red = primary.getRed();
		int green = primary.getGreen();
		int blue = primary.getBlue();

		return new Color(red, green, blue, alpha);
	}

	/**
	 * Stores null as given, unlike the constructor, which keeps the default.
	 */
	public final void setPrimaryColor(Color primary) {
		this.primary = primary;
	}

	public final Color getSecondaryColor() {
		return secondary;
	}

	public final Color getHighlightColor() {
		return highlight;
	}

	public final Color getHighlightWithAlpha(int alpha) {
		// Keeps the RGB bits and puts alpha in the top byte. Only alpha's low eight bits survive,
		// so white with 128 gives 0x80FFFFFF.
		return new Color(highlight.getRGB() & 0x00FFFFFF | alpha << 24, true);
	}

	public final Color getOverlayColor() {
		return overlay;
	}

	public final Color getGridColor() {
		return grid;
	}

	public final Color getPlayedColor() {
		return played;
	}

	public final Color getPlayedWithAlpha(int alpha) {
		return new Color(played.getRGB() & 0x00FFFFFF | alpha << 24, true);
	}

	public final Color getCursorColor() {
		return cursor;
	}

	public final Color getCursorWithAlpha(int alpha) {
		return new Color(cursor.getRGB() & 0x00FFFFFF | alpha << 24, true);
	}

	public final void setCursorColor(Color cursor) {
		this.cursor = cursor;
	}

	public final Color getBeatColor() {
		return beatColor;
	}

	public final Color getGridWithAlpha(int alpha) {
		return new Color(grid.getRGB() & 0x00FFFFFF | alpha << 24, true);
	}

	public final Color getLighterColor() {
		float[] hsb = new float[3];
		Color.RGBtoHSB(primary.getRed(), primary.getGreen(), primary.getBlue(), hsb);
		// Saturation is multiplied by 0.8 and brightness raised by 0.2, capped at 1. For example,
		// primary F9C20F has brightness 249/255, so it becomes fully bright. The result is opaque.
		Color targetColor = Color.getHSBColor(hsb[0], hsb[1] * 0.8f, Math.min(1.0f, hsb[2] + 0.2f));
		return targetColor;
	}

	public final Color getHalfAlphaColor() {
		return withAlpha(127);
	}

	/**
	 * Reads the debug.waveform setting, with false as the fallback.
	 */
	public static boolean isDebugEnabled() {
		return Settings.getBoolean("debug.waveform", false);
	}

	public final Color getWaveformColor() {
		return primary;
	}

	/**
	 * Goes through setPrimaryColor, so it also changes the getDisplayColor and getLighterColor
	 * results.
	 */
	public final void setWaveformColor(Color color) {
		setPrimaryColor(color);
	}

	public final Color getTranslucentGridColor(int alpha) {
		return getGridWithAlpha(alpha);
	}

	public final Color getSelectionColor() {
		return selection;
	}

	public final Color getTranslucentSelectionColor(int alpha) {
		return new Color(selection.getRGB() & 0x00FFFFFF | alpha << 24, true);
	}

	public final Color getCueColor() {
		return cue;
	}

	/**
	 * Loop marks reuse the selection color.
	 */
	public final Color getLoopColor() {
		return selection;
	}

	public final Color getLoopFillColor(int alpha) {
		return getTranslucentSelectionColor(alpha);
	}
}
