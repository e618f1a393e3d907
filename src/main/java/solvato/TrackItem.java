package solvato;

import java.util.ArrayList;

import javax.swing.ImageIcon;

/**
 * A light controller offered on the light controller settings page: its name, icon and settings
 * editor.
 */
public final class TrackItem {

	private static final ArrayList<TrackItem> items = new ArrayList<TrackItem>();

	private final String name;
	private final ImageIcon icon;
	private final ControllerEditor editor;

	public TrackItem(String name, ImageIcon icon, ControllerEditor editor) {
		this.name = name;
		this.icon = icon;
		this.editor = editor;
	}

	/** Offers the controller on the settings page */
	public static synchronized void register(TrackItem item) {
		items.add(item);
	}

	/** The controllers offered */
	public static synchronized Object[] getAll() {
		return items.toArray();
	}

	public final String getName() {
		return name;
	}

	public final ImageIcon getIcon() {
		return icon;
	}

	public final ControllerEditor getEditor() {
		return editor;
	}

	@Override
	public final String toString() {
		return name;
	}
}
