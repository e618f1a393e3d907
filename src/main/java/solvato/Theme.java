package solvato;

import java.awt.Color;

import javax.swing.Icon;

/**
 * Defines a pluggable visual user interface.
 */
public interface Theme {
	/**
	 * Primary font.
	 */
	public ThemeFont primaryFont( );

	/**
	 * Secondary font.
	 */
	public ThemeFont secondaryFont( );

	/**
	 * Heading font.
	 */
	public ThemeFont headingFont( );

	/**
	 * Background color.
	 */
	public Color backgroundColor( );

	/**
	 * Foreground color.
	 */
	public Color foregroundColor( );

	/**
	 * Accent color.
	 */
	public Color accentColor( );

	/**
	 * Highlight color.
	 */
	public Color highlightColor( );

	/**
	 * Border color.
	 */
	public Color borderColor( );

	/**
	 * Selection color.
	 */
	public Color selectionColor( );

	/**
	 * Shadow color.
	 */
	public Color shadowColor( );

	/**
	 * Default play button icon.
	 */
	public Icon playIcon( );

	/**
	 * Default pause button icon.
	 */
	public Icon pauseIcon( );

	/**
	 * Default stop button icon.
	 */
	public Icon stopIcon( );

	/**
	 * Default next button icon.
	 */
	public Icon nextIcon( );

	/**
	 * Text color.
	 */
	public Color textColor( );

	/**
	 * Disabled color.
	 */
	public Color disabledColor( );

	/**
	 * Link color.
	 */
	public Color linkColor( );

	/**
	 * Error color.
	 */
	public Color errorColor( );
}
