/*
 * Popup menu that offers the quick-search modes as radio items in one button group, so only one
 * item stays selected. Each item's listener sets the panel's mode, informs the archive view and
 * stores the choice. The live-search item always joins the group but is added to the menu only
 * when the test setting is on.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import javax.swing.ButtonGroup;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;

final class SearchTypeMenu extends JPopupMenu {
	
	final QuickSearchPanel owner;
	
	private JRadioButtonMenuItem searchItem, liveSearchItem, filterItem,
			highlighterItem;

	SearchTypeMenu(QuickSearchPanel owner) {
		this.owner = owner;
		ButtonGroup searchTypes = new ButtonGroup();
		
		String searchText = owner.strings.getText(
				"filearchive/search/jlabel[@id='search']/label").trim();
		searchItem = new JRadioButtonMenuItem(searchText);
		searchItem.addActionListener(new SearchTypeSearchListener(this, owner));
		searchItem.setActionCommand(SearchType.SEARCH_TYPE_SEARCH + "");

		String filterText = owner.strings.getText(
				"filearchive/search/jlabel[@id='filter']/label").trim();
		filterItem = new JRadioButtonMenuItem(filterText);
		filterItem.setActionCommand(SearchType.SEARCH_TYPE_FILTER + "");
		filterItem.addActionListener(new FilterTypeListener(this, owner));
		
		String highlighterText = owner.strings.getText(
				"filearchive/search/jlabel[@id='highlighter']/label").trim();
		highlighterItem = new JRadioButtonMenuItem(highlighterText);
		highlighterItem
				.setActionCommand(SearchType.SEARCH_TYPE_HIGHLIGHTER + "");
		highlighterItem.addActionListener(new HighlighterTypeListener(this,
				owner));

		// Unlike the other items, this label is not looked up in the translations, and its action
		// command is a fixed string.
		liveSearchItem = new JRadioButtonMenuItem("Live Search (Beta)");
		liveSearchItem.setActionCommand("LIVE_SEARCH");
		liveSearchItem.addActionListener(new LiveSearchTypeListener(this, owner));
		
		searchTypes.add(searchItem);
		searchTypes.add(liveSearchItem);
		searchTypes.add(filterItem);
		searchTypes.add(highlighterItem);

		add(searchItem);

		if (Settings.getBoolean("test.fa.use_lucene", false)) {
			add(liveSearchItem);
		}

		add(filterItem);
		add(highlighterItem);
	}

	/**
	 * Selects the menu item for the search type stored in the preferences.
	 */
	public final void selectStoredSearchType() {
		SearchType searchType = SystemPreferences.getInstance()
				.getFileArchiveSearchType();

		// doClick fires the item's action listener, so restoring also updates the view and
		// rewrites the preference. Any value not listed, including plain search, falls to the
		// default and clicks the search item.
		switch (searchType) {
			case SEARCH_TYPE_LIVE_SEARCH:
				liveSearchItem.doClick();
				break;
			case SEARCH_TYPE_FILTER:
				filterItem.doClick();
				break;
			case SEARCH_TYPE_HIGHLIGHTER:
				highlighterItem.doClick();
				break;
			default:
				searchItem.doClick();
		}
	}
	
}
