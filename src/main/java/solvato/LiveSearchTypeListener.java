/*
 * Menu listener that switches the quick search to live-search mode. It sets the panel's mode,
 * tells the archive view and saves the choice, without rerunning any search here.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LiveSearchTypeListener implements ActionListener {
	
	private SearchTypeMenu menu;

	LiveSearchTypeListener(SearchTypeMenu searchTypeMenu, QuickSearchPanel owner) {
		this.menu = searchTypeMenu;
	}
	
	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public final void actionPerformed(ActionEvent e) {
		menu.owner.searchType = SearchType.SEARCH_TYPE_LIVE_SEARCH;
		menu.owner.host.getArchiveView().setSearchType(
				SearchType.SEARCH_TYPE_LIVE_SEARCH);
		SystemPreferences.getInstance().setFileArchiveSearchType(
				menu.owner.searchType);
	}
	
}
