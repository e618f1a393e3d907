/*
 * Menu listener that switches the quick search to highlighter mode. It sets the panel's mode,
 * tells the archive view, reapplies the current search as highlighting and saves the choice in the
 * preferences.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HighlighterTypeListener implements ActionListener {

	private SearchTypeMenu menu;

	HighlighterTypeListener(SearchTypeMenu searchTypeMenu, QuickSearchPanel owner) {
		this.menu = searchTypeMenu;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public final void actionPerformed(ActionEvent e) {
		menu.owner.searchType = SearchType.SEARCH_TYPE_HIGHLIGHTER;
		menu.owner.host.getArchiveView().setSearchType(SearchType.SEARCH_TYPE_HIGHLIGHTER);
		menu.owner.applyHighlighterSearch();
		SystemPreferences.getInstance().setFileArchiveSearchType(menu.owner.searchType);
	}

}
