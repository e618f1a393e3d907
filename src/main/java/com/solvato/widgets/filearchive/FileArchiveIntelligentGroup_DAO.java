package com.solvato.widgets.filearchive;

/**
 * Filter criteria of an intelligent group: the track column the group's search string is looked
 * for in, e.g. "genre".
 */
public class FileArchiveIntelligentGroup_DAO {

	private final String column;

	public FileArchiveIntelligentGroup_DAO(String column) {
		this.column = column;
	}

	public final String getColumn() {
		return column;
	}
}
