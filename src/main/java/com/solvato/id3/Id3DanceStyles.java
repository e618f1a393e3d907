package com.solvato.id3;

import java.util.ArrayList;

/**
 * The dance style names offered for the dance style tag; stored under the alias "dancestyles".
 */
public class Id3DanceStyles {

	private ArrayList<String> danceStyles = new ArrayList<String>();

	public ArrayList<String> getDanceStyles() {
		return danceStyles;
	}
}
