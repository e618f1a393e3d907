package com.solvato.id3;

import java.util.ArrayList;

/**
 * The genre names offered for the genre tag; stored under the alias "genres".
 */
public class Id3Genres {

	private ArrayList<String> genres = new ArrayList<String>();

	public ArrayList<String> getGenres() {
		return genres;
	}
}
