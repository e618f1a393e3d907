package solvato;

import java.awt.Color;

import javax.swing.plaf.basic.BasicButtonUI;

/**
 * Base of the looks drawn by the application itself; accentColor is their common highlight color.
 */
public abstract class ComponentUIBase extends BasicButtonUI {

	public static Color accentColor = Color.orange;
}
