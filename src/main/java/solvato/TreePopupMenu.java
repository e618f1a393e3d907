/*
 * Builds the single popup menu for the archive's group tree, loads its items through TextLookup
 * and tags or disables items by edition level, platform and application version. Before each
 * showing, TreePopupListener triggers updateMenuState. That method picks one of three item
 * profiles (list, group or selection) for the selected folder, or a fixed layout when nothing or
 * the root is selected, and then sets the sync checkbox and intelligent-group editing. Clicks
 * reach actionPerformed, which dispatches on the component name to the FileArchivePanel
 * controller, to the players' playlists, or to a LoadTracksWorker run under a progress dialog for
 * spreading tracks over both playlists. LoadTracksWorker reads tree, controller and logger
 * directly from this menu.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.logging.Logger;

import javax.swing.JMenuItem;

/**
 * Popup-Menü für den Gruppenbaum im Dateiarchiv.
 */
public final class TreePopupMenu extends BaseMenu implements ActionListener {

	/**
	 * Einzige Instanz des Menüs.
	 */
	public static TreePopupMenu instance; 
	
	/**
	 * Group tree of the controller, set at construction and fetched again in actionPerformed if
	 * null; LoadTracksWorker reads the selected folder from it.
	 */
	ArchiveTree tree; 
	/**
	 * Archive panel that receives most menu actions and supplies the selected group;
	 * LoadTracksWorker also takes its table controller for the sort state.
	 */
	FileArchivePanel controller;
	
	/**
	 * Shared with LoadTracksWorker, which logs interrupted or failed loads here.
	 */
	Logger logger = Logger.getLogger(getClass().getName());
	
	/**
	 * Suffix appended to labels of items unavailable in the limited editions; static, so it is
	 * looked up once when the class is initialised.
	 */
	private static String proOnlyNote = Translator.getInstance().getText("setup/audio/message[@id='pro_basic_only']");
	
	/**
	 * True for the free or light edition; evaluated once per instance and combined into the
	 * enabled state of add_cd and the intelligent group items.
	 */
	private boolean limitedEdition = FeatureFlags.isFreeEdition() || FeatureFlags.isLightEdition();
	
	/**
	 * Liefert Popup-Menü für die Dateiansicht.
	 */
	public synchronized static TreePopupMenu getInstance(FileArchivePanel controller) {

		// The controller of the first call is kept; later calls return the existing menu and
		// ignore their argument. The synchronized guard keeps concurrent first calls from creating
		// two menus.
		if (instance == null) instance = new TreePopupMenu(controller);
		return instance;

	}

	/**
	 * Initialisiert Popup-Menü und die Menü-Ereignisse.
	 */
	private TreePopupMenu(final FileArchivePanel controller) {

		this.controller = controller;
		this.tree = this.controller.getGroupTree();
		// The listener calls updateMenuState before each showing, so item states follow the
		// current selection.
		addPopupMenuListener(new TreePopupListener(this));
		
		final TreePopupMenu menu = this;
		
		// Items must be loaded before the code below, which finds them by key to relabel, hide or
		// disable them.
		TextLookup.getInstance().loadMenu("filearchive/tree/popupmenu[@id='tree']", menu, menu);
		
		//-- Solvato Professional Features
		if (!FeatureFlags.hasLevel(3)) {
			// Below level 3 the normalize and BPM items are only relabelled here;
			// setNormalizeEnabled and setCalcBpmEnabled keep them disabled at the same level.
			JMenuItem menuItem = Translator.getInstance().getMenuItem(menu, "normalize_group");
			if (menuItem != null) menuItem.setText(menuItem.getText() + " (SolvaTo Professional" +")");
			menuItem = TextLookup.getInstance().getMenuItem(menu, "calc_bpm_group");
			if (menuItem != null) menuItem.setText(menuItem.getText() + " (SolvaTo Professional" +")");
		}
		
		// Below level 10 only the labels of the colour and clear-history items change; their
		// enabled state comes from the item profiles.
		if (!FeatureFlags.hasLevel(10)) {
			JMenuItem menuItem = Translator.getInstance().getMenuItem(menu, "set_fgcolor");
			if (menuItem != null) menuItem.setText(menuItem.getText() + " (>=SolvaTo Basic" +")");
			menuItem = Translator.getInstance().getMenuItem(menu, "play_history_clear");
			if (menuItem != null) menuItem.setText(menuItem.getText() + " (>= SolvaTo Basic" +")");
		}

		//-- CD-Import auf dieser Plattform ausblenden
		if (PlatformCheck.isWindows() && PlatformUtil.getCpuType() == 0) {
			Translator.getInstance().getMenuItem(menu, "add_cd").setVisible(false);
		}
		
		// auto_sync_group is shown only when compareVersions ranks the application version equal
		// to or above "4.5.0".
		menu.setItemVisible("auto_sync_group",  ServerConfig.compareVersions(SystemPreferences.getInstance().getAppVersion(), "4.5.0") >= 0);
		menu.setItemVisible("save_group",  true);
		menu.setItemVisible("export_tracks",  true);
		
		//-- Eingeschränkte Editionen
		if (menu.limitedEdition) {

			// Labels and disables the intelligent group and CD items; the profiles in
			// updateMenuState recompute add_cd and new_intelligent_group with !limitedEdition at
			// each showing.
			JMenuItem menuItem = Translator.getInstance().getMenuItem(menu, "new_intelligent_group");
			if (menuItem != null) menuItem.setText(menuItem.getText() + proOnlyNote);			
			menuItem = Translator.getInstance().getMenuItem(menu, "edit_intelligent_group");
			if (menuItem != null) menuItem.setText(menuItem.getText() + proOnlyNote);
			menuItem = Translator.getInstance().getMenuItem(menu, "add_cd");
			if (menuItem != null) menuItem.setText(menuItem.getText() + proOnlyNote);

			menu.setItemEnabled("new_intelligent_group", false);			
			menu.setItemEnabled("edit_intelligent_group", false);
			menu.setItemEnabled("add_cd", false);

		}	
		
	}
	
	/**
	 * Schaltet die Menüeinträge passend zur gerade ausgewählten Gruppe
	 * ein oder aus.
	 */
	public final void updateMenuState() {
		
		// This one folder decides the item profile and, at the end, the sync checkbox and
		// intelligent-group editing.
		MediaFolder folder = controller.getSelectedGroup();
		
		// No selection or the root falls through to the fixed layout in the else branch; the tests
		// inside run in order, so a list group never reaches the protected or search checks.
		if  ((folder != null) && !folder.getKey().equals(SystemGroup.ROOT.getId())) {
			
			controller.getFileGroups();
			
			if (CueRegistry.isListGroup(folder)) {
					configureForList(folder.getKey(), false);
			
			} else {
			
				// Protected groups all use the list profile. The play history itself gets selected
				// false; any other protected group is treated as a selected play-history entry,
				// which also enables groups, remove, rename, sort and colour.
				if (FileArchivePanel.isProtectedGroup(folder)) {
					
					if (folder.getKey().equals(SystemGroup.PLAY_HISTORY.getId())) {
						
						configureForList(SystemGroup.PLAY_HISTORY.getId(), false);
						
					} else {
						
						configureForList(SystemGroup.PLAY_HISTORY.getId(), true);
						
					}
					
				} else {
					
					// A folder inside the search results is handled as a selected search entry;
					// the search results node itself, checked next, gets the same profile without
					// the editing items.
					if (controller.getGroupTree().isInGroup(folder, SystemGroup.SEARCH_RESULTS.getId())) {
						
						configureForList(SystemGroup.SEARCH_RESULTS.getId(), true);
						
					} else {
					
						if (folder.getKey().equals(SystemGroup.SEARCH_RESULTS.getId())) {
							
							configureForList(SystemGroup.SEARCH_RESULTS.getId(), false);
	
						} else {
					
							if (folder.getKey().equals(SystemGroup.UNSORTED.getId())) {
								
								// Unsorted with files (hasFilesInGroup with true) gets the group
								// profile, without files the selection profile. Both enable groups
								// and remove, so the container check afterwards alone decides
								// those two.
								boolean hasContainer = (folder.getContainer() != null);
								if (controller.hasFilesInGroup(folder, true)) {
		        					configureForGroup();
								} else {
									configureForSelection();
								}
								if (hasContainer) {
									setItemEnabled("groups", true);
									setItemEnabled("remove", true);
								} else {
									setItemEnabled("groups", false);
									setItemEnabled("remove", false);
								}
		 					} else {
		 						// Other groups get the selection profile when groups are shown
		 						// with their subgroups or the group has no files, otherwise the
		 						// group profile. Example: preference off and files present give
		 						// the group profile, so save and export stay disabled.
		 						if (SystemPreferences.getInstance().fa_isShowGroupAndSubgroups() ||
		        						(!controller.hasFilesInGroup(folder, true))) {
		        					configureForSelection();
		        				} else {
		        					configureForGroup();
		        				}	 						
							}
						}
					} 
				} 
			}

		} else {
			
			applyWaitlistVisibility(); //-- Add* to lists/waitlist

			// nrows is false here, so items set from !nrows are enabled and items set from nrows
			// (add_files, save_group, export_tracks) are disabled; add_cd is therefore off in
			// every edition.
			boolean nrows = false;
			boolean sgroups = SystemPreferences.getInstance().fa_isShowGroupAndSubgroups();
			
			// spread_to_lists follows the groups-and-subgroups preference directly.
			setItemEnabled("spread_to_lists", sgroups);
			
			setItemEnabled("add_music", true); 			
			setItemEnabled("add_files", nrows);				
			setItemEnabled("add_dir", true);
		
			setItemEnabled("add_cd", (!limitedEdition && nrows) );
			
			setItemEnabled("add_itunes_playlists", !nrows);
			
			setItemEnabled("add_m3u_playlists", !nrows);
		
			setItemEnabled("groups", !nrows);
			
			setItemEnabled("new_group", !nrows);
			setItemEnabled("new_intelligent_group", (!limitedEdition && !nrows));
			setItemEnabled("edit_intelligent_group", (!limitedEdition && !nrows));
			
			setItemEnabled("remove", false);
			setItemEnabled("rename", false);
			setItemEnabled("sort_group", !nrows);
			setItemEnabled("sync_group", false);	
			setItemEnabled("auto_sync_group", false);
			setItemEnabled("save_group", nrows);
			
			setItemEnabled("export_tracks", nrows);
			
			setItemEnabled("set_fgcolor", false);
			
			setItemEnabled("clear_search", true);
			setItemEnabled("play_history", !nrows);
			
			setItemEnabled("edit", false);	
			setItemEnabled("analyse", false);
			
			setItemEnabled("show_location", false);
			
			setNormalizeEnabled(false);
			setCalcBpmEnabled(false);
		
		}
		
		// Runs after every branch, including no selection: the checkbox is ticked only while
		// FileWatcher contains the folder.
		JMenuItem syncItem = TextLookup.getInstance().getMenuItem(this, "auto_sync_group");
		
		if (FileWatcher.getInstance().containsGroup(folder)) {
			syncItem.setSelected(true);	
		} else {
			syncItem.setSelected(false);
		}
		
		// Overrides whatever the profile set: editing an intelligent group is enabled exactly when
		// the folder is a TextLabel, and a null folder gives false.
		setItemEnabled("edit_intelligent_group", (folder instanceof TextLabel) );
		
	}

	/**
	 * List profile for list groups, the play history and the search results. key selects the
	 * import and history items; selected adds the items that edit the chosen entry. Group
	 * creation, sync, normalize and BPM are always off here.
	 */
	private void configureForList (String key, boolean selected) {
	
		applyWaitlistVisibility();
		
		setItemEnabled("spread_to_lists", true); 
		 
		// Import items are enabled only for the unsorted key with selected false; any other key,
		// or selected true, disables all of them, add_cd included.
		if (key.equals(SystemGroup.UNSORTED.getId()) && !selected) {  
		
			setItemEnabled("add_music", true); 			
			setItemEnabled("add_files", true);		
			setItemEnabled("add_dir", true);
			setItemEnabled("add_cd", !limitedEdition);
			setItemEnabled("add_itunes_playlists", true);
			setItemEnabled("add_m3u_playlists", true);

		} else {
			
			setItemEnabled("add_music", false);			
			setItemEnabled("add_files", false);				
			setItemEnabled("add_dir", false);
			setItemEnabled("add_cd", !limitedEdition && false );
			setItemEnabled("add_itunes_playlists", false);
			setItemEnabled("add_m3u_playlists", false);
		
		}
		
		if (selected) {
			
			setItemEnabled("groups", true); 
			
			setItemEnabled("remove", true);
			setItemEnabled("rename", true);
			setItemEnabled("sort_group", true);
			setItemEnabled("set_fgcolor", true);
			
		} else {
			
			setItemEnabled("groups", false); 
	
			setItemEnabled("remove", false);
			setItemEnabled("rename", false);
			setItemEnabled("sort_group", false);
			setItemEnabled("set_fgcolor", false);
			
		}
		
		setItemEnabled("new_group", false);
		
		setItemEnabled("new_intelligent_group", (!limitedEdition && false));
		setItemEnabled("edit_intelligent_group", (!limitedEdition && false));
		
		setItemEnabled("sync_group", false);
		setItemEnabled("auto_sync_group", false);
		
		setItemEnabled("save_group", true);
		
		setItemEnabled("export_tracks", true);

		// Only the play history enables play_history_clear; for other keys its state is left as it
		// was, while clear_search and play_history are enabled either way.
		if (key.equals(SystemGroup.PLAY_HISTORY.getId())) {
		
			setItemEnabled("clear_search", true);
			setItemEnabled("play_history", true);
			
			setItemEnabled("play_history_clear", true);
			
		} else {
			
			setItemEnabled("clear_search", true);
			setItemEnabled("play_history", true);
			
		}
		
		setItemEnabled("edit", false);	
		setItemEnabled("analyse", false);
		
		setItemEnabled("show_location", false);
		
		setNormalizeEnabled(false);
		setCalcBpmEnabled(false);
		
	}

	/**
	 * Group profile for groups whose files are shown directly. Imports, group editing, sync and
	 * normalize/BPM (subject to level 3) are on; spreading, saving, exporting, analyse and edit
	 * are off.
	 */
	private void configureForGroup () {
	
		applyWaitlistVisibility();
		
		// show_location needs a selected folder that has an image path.
		MediaFolder group = controller.getGroupTree().getSelectedFolder(); 
        if ((group != null) && (group.getImagePath() != null)) {
    		setItemEnabled("show_location", true);
    	} else {
    		setItemEnabled("show_location", false);
    	}
				 
		setItemEnabled("add_music", true); 			
		setItemEnabled("add_files", true);		
		setItemEnabled("add_dir", true);
		
		setItemEnabled("add_cd", !limitedEdition);
		
		setItemEnabled("add_itunes_playlists", true);
		setItemEnabled("add_m3u_playlists", true);

		setItemEnabled("spread_to_lists", false);
		setItemEnabled("groups", true); 
		
		setItemEnabled("new_group", true);
		setItemEnabled("new_intelligent_group", (!limitedEdition));
		setItemEnabled("edit_intelligent_group", !limitedEdition);
		
		setItemEnabled("remove", true);
		setItemEnabled("rename", true);
		setItemEnabled("sort_group", true);
		
		setItemEnabled("sync_group", true);
		setItemEnabled("auto_sync_group", true);
		setItemEnabled("save_group", false);
		
		setItemEnabled("export_tracks", false);
		setItemEnabled("set_fgcolor", true);
		
		setItemEnabled("analyse", false);
		setItemEnabled("edit", false);

		setItemEnabled("clear_search", true);
		setItemEnabled("play_history", true);
		
		setNormalizeEnabled(true);
		setCalcBpmEnabled(true);
		
	}

	/**
	 * Selection profile: the group profile plus spreading, saving, exporting, analyse and edit.
	 * Every item set here is on except where limitedEdition, the show_location test or level 3
	 * restrict it.
	 */
	private void configureForSelection () {
	
		applyWaitlistVisibility();
		
		// Yields the selected folder or null; show_location then follows the same image path test
		// as in the group profile.
		final MediaFolder group = controller.getGroupTree().getSelectedFolder() != null ?
				controller.getGroupTree().getSelectedFolder() :
				null;
	        if ((group != null) && (group.getImagePath() != null)) {
		        	setItemEnabled("show_location", true);
		        } else {
		        	setItemEnabled("show_location", false);
		        } 
	        
		setItemEnabled("add_music", true); 			
		setItemEnabled("add_files", true);		
		setItemEnabled("add_dir", true);
		
		setItemEnabled("add_cd", !limitedEdition);
		
		setItemEnabled("add_itunes_playlists", true);
		setItemEnabled("add_m3u_playlists", true);

		setItemEnabled("spread_to_lists", true); 
		setItemEnabled("groups", true);
		
		setItemEnabled("new_group", true);
		setItemEnabled("new_intelligent_group", !limitedEdition);
		setItemEnabled("edit_intelligent_group", !limitedEdition); 
		
		setItemEnabled("remove", true);
		setItemEnabled("rename", true);
		setItemEnabled("sort_group", true);
		
		setItemEnabled("sync_group", true);
		setItemEnabled("auto_sync_group", true);
		setItemEnabled("save_group", true);
		
		setItemEnabled("export_tracks", true);
		setItemEnabled("set_fgcolor", true);
		
		setItemEnabled("analyse", true);
		setItemEnabled("edit", true);

		
		setItemEnabled("clear_search", true);
		setItemEnabled("play_history", true);
		
		setNormalizeEnabled(true);
		setCalcBpmEnabled(true);
		
	}

	/**
	 * Called first by each profile and by the no-selection branch, so the choice follows the
	 * preference at each showing; items missing from the menu are skipped.
	 */
	private void applyWaitlistVisibility() {
	
		//-- Je nach Waitlist-Modus die Playlist- oder die Waitlist-Einträge zeigen
		final boolean waitlistActive = SystemPreferences.getInstance().isWaitlistMode(); 
			
		for (final String key : new String[] { "add_to_playlist1", "add_to_playlist2", "add_to_playlist_1and2_equally", "add_to_playlist_1and2_randomly" }) {
			
			final JMenuItem item = Translator.getInstance().getMenuItem(this, key);
			
	        if (item != null) item.setVisible(!waitlistActive);
	
		}
		
		for (final String key : new String[] { "add_to_waitlist", "add_to_waitlist_randomly" }) {
			
			final JMenuItem item = Translator.getInstance().getMenuItem(this, key);
			
	        if (item != null) item.setVisible(waitlistActive);
	        
		}
		
	}   
	
	/**
	 * Below level 3 the item is forced off whatever is requested; for example configureForGroup
	 * asks for true, yet without level 3 normalize_group stays disabled.
	 */
	private void setNormalizeEnabled(boolean enabled ) {

		if (!FeatureFlags.hasLevel(3)) {
			setItemEnabled("normalize_group", false);
		}
		else {
			setItemEnabled("normalize_group", enabled);
		}
	}

	/**
	 * Same rule as setNormalizeEnabled, for calc_bpm_group.
	 */
	private void setCalcBpmEnabled(boolean enabled ) {

		if (!FeatureFlags.hasLevel(3)) {
			setItemEnabled("calc_bpm_group", false);
		}
		else {
			setItemEnabled("calc_bpm_group", enabled);
		}
	}

	/**
	 * Tree-Popup-Menü Ereignisse.
	 */
	@Override
	public final void actionPerformed(final ActionEvent event) {

		// The item's component name is its key from the loaded menu definition, and all
		// dispatching below compares that name.
		final Component comp = (Component) event.getSource();
		final String name = comp.getName();
		
		// Recovers the tree if it was not available when the menu was built.
		if (tree == null) tree = controller.getGroupTree();
		
		if (name.equals("add_to_playlist1")) {
			
			// The selected folder's tracks from CueRegistry, without the table's sort, are added
			// to player 1's playlist.
			final ArrayList tracks = CueRegistry.getInstance().getTracks(tree.getSelectedFolder(), true);
			
			AppContext.getInstance().getPlayer1().getPlaylistPanel().getPlaylist().addTracks(tracks);
			
		} else if (name.equals("add_to_playlist2")) {
			
			final ArrayList tracks = CueRegistry.getInstance().getTracks(tree.getSelectedFolder(), true);
			
			AppContext.getInstance().getPlayer2().getPlaylistPanel().getPlaylist().addTracks(tracks);
	
		} else if (name.startsWith("add_to_waitlist")) {
			
			// startsWith covers both waitlist keys; the random variant shuffles the list in place
			// first, and both add to the left deck widget's playlist table.
			final ArrayList tracks = CueRegistry.getInstance().getTracks(tree.getSelectedFolder(), true);
			
			if (name.equals("add_to_waitlist_randomly")) {
				if (tracks != null) Collections.shuffle(tracks);
			}
			
			WidgetRegistry.getInstance().leftDeckWidget.getPlaylist().getTable().addTracks(tracks);
			
		}
		
		//-- Tracks auf beide Playlists verteilen
		if (name.equals("add_to_playlist_1and2_randomly")) { 
			
			showSpreadDialog(false);
			
		}		
		
		//-- Tracks auf beide Playlists verteilen
		if (name.equals("add_to_playlist_1and2_equally")) { 
			
			showSpreadDialog(true);	
			
		} else if (name.equals("add_to_wishlist")) { 
			
			final ArrayList tracks = CueRegistry.getInstance().getTracks(tree.getSelectedFolder(), true);
			
			WidgetRegistry.getInstance().rightDeckWidget.getWishList().getTable().addTracks(tracks, false);
			
		} else if (name.equals("add_files")) { 
		
			controller.runBackgroundImport();
			
		} else if (name.equals("add_dir")) { 
		
			controller.importFiles();
	
		} else if (name.equals("add_cd")) {
	
			controller.reloadTable();
	
		} else if (name.equals("add_m3u_playlists")) {
	
			controller.runFileSortTask(true);
	
		}else if (name.equals("add_itunes_playlists")) {
	
			controller.createNewGroup(true);
			
		} else if (name.equals("new_group")) {
	
			controller.createSubgroupFromSelected();
	
		} else if (name.equals("new_intelligent_group")) {
		
			FileArchivePanel.showNewGroupDialog();
			
		} else if (name.equals("edit_intelligent_group")) {
		
			controller.showEditGroupDialog();
			
		} else if (name.equals("rename")) {
	
			controller.refreshGroupNode();
	
		} else if (name.equals("sync_group")) {
	
			controller.editSelectedGroup();
	
		} else if (name.equals("auto_sync_group")) {
	
			controller.toggleGroupFavorite();
			
		} else if (name.equals("save_group")) {
	
			controller.playGroup();
			
		} else if (name.equals("export_tracks")) {
	
			controller.exportGroupToFolder();
			
		} else if (name.equals("remove")) {
	
			controller.removeSelectedGroup();
	
		} else if (name.equals("clear_search")) {
	
			controller.clearSearchResults(false);
			
		} else if (name.equals("normalize_group")) {
	
			controller.showAnalyzeFilesDialog(true);
			
		} else if (name.equals("read_id3tags")) {
	
			controller.showReloadId3Dialog(true);
	
		} else if (name.equals("edit_id3tags")) {
			
			controller.showEditId3Tags(true);
	
		} else if (name.equals("search_cover")) {
	
			controller.analyzeSelectedFiles(true);
			
        } else if (name.equals("calc_bpm_group")) {
			
			controller.showBpmCalculator(true);
			
		} else if (name.equals("export_itunes")) {
	
			//-- keine Aktion
		
		} else if (name.equals("set_fgcolor")) {
	
			controller.chooseGroupColor();
	
		} else if (name.equals("play_history_clear")) {
	
			FileArchivePanel.clearPlayHistory();
	
		} else if (name.equals("show_location")) {
			
			controller.runSecondTask();
			
		} else if (name.equals("collapse_all_groups")) {
			
			controller.getGroupTree().collapseAll();
			
		} else if (name.equals("expand_all_groups")) {
		
			controller.getGroupTree().expandAll();
			
		} else if (name.equals("sort_group")) {
		
			controller.reloadTree();
			
		}
		
	}

	/**
	 * Spread added Files on both Playlists.
	 */
	private void showSpreadDialog(final boolean distributePlaytimeEvenly) {
		
		// Tracks are loaded in LoadTracksWorker, and its done() hands them to
		// FileArchivePanel.distributeToTabs, which shuffles them unless they are spread evenly.
		final LoadTracksWorker worker = new LoadTracksWorker(this, !distributePlaytimeEvenly);
		
		// Both texts come from the same dialog entry, used for random and even spreading alike.
		final String title = TextLookup.getInstance().getText("general/dialogs/jdialog[@id='spreadOnPlaylistsEqually']/title");
		final String message = TextLookup.getInstance().getText("general/dialogs/jdialog[@id='spreadOnPlaylistsEqually']/message");
		
		// The dialog gets the worker together with the texts; distribution and re-enabling input
		// happen in the worker's done().
		final MessageProgressDialog busyPanel = new MessageProgressDialog(worker, title, message);
		busyPanel.runAndShow();
	
	}

	/**
	 * The three fire overrides only delegate to the superclass, so TreePopupListener is notified
	 * as usual.
	 */
	@Override
	protected final void firePopupMenuCanceled() {
		
		super.firePopupMenuCanceled();
	
	}

	@Override
	protected final void firePopupMenuWillBecomeInvisible() {
		super.firePopupMenuWillBecomeInvisible();
	}

	@Override
	protected final void firePopupMenuWillBecomeVisible() {
		
		super.firePopupMenuWillBecomeVisible();
	
	}

	/**
	 * Enabling is done through Translator by item key.
	 */
	private void setItemEnabled(final String key, final boolean enabled) {
		
		Translator.getInstance().setItemEnabled(this, key, enabled);
		
	}
	
	/**
	 * A key with no item is skipped.
	 */
	private void setItemVisible(final String key, final boolean visible) {
		
		JMenuItem item = Translator.getInstance().getMenuItem(this, key);
        if (item != null) item.setVisible(visible);
		
	}
}
