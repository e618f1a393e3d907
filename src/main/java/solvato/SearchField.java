package solvato;

import com.solvato.preferences.SystemPreferences;

import javax.swing.JPopupMenu;

/**
 * The search field of the file archive. Its popup menu chooses what typing does.
 */
public final class SearchField extends PathField {

	private FileTable table;

	public SearchField() {
		super();
	}

	/** The archive table searched */
	public final void setTable(FileTable table) {
		this.table = table;
	}

	/** The menu choosing the search type, opened from the field */
	public final void setSearchMenu(JPopupMenu menu) {
		setComponentPopupMenu(menu);
	}

	public final JPopupMenu getSearchMenu() {
		return getComponentPopupMenu();
	}

	/** The search type chosen last */
	public final SearchType getSearchType() {
		return SystemPreferences.getInstance().getFileArchiveSearchType();
	}
}
