/*
 * Builds the popup menu behind a list's add button and sends each chosen item to a
 * PlaylistImporter call. The constructor loads the items through TextLookup and, in basic or
 * limited editions, labels and disables the CD entry. actionPerformed matches the clicked item's
 * component name to one importer method.
 */
package solvato;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

public final class AddButtonPopupMenu extends BaseMenu implements ActionListener {

	/**
	 * Read once when the class is first used, then appended to the CD item's label.
	 */
	private static String proOnlyMessage = 
		Translator.getInstance().getString("setup/audio/message[@id='pro_basic_only']");	

	private PlaylistImporter importer;

	private boolean basicOnly = false;

	public AddButtonPopupMenu(PlaylistImporter importer) {
		this.importer = importer;

		basicOnly = FeatureFlags.isBasicEdition()
				|| FeatureFlags.isLimitedEdition();

		TextLookup.getInstance().registerPopupMenu(
				"playlist/popupmenu[@id='add_button']",
				this, this);
		if (this.basicOnly) {
			JMenuItem item;
			if ((item = Translator.getInstance().findMenuItem(this, "add_cd")) != null) {
				item.setText(item.getText() + proOnlyMessage);
			}
			Translator.getInstance().setMenuItemEnabled(this, "add_cd", false);
		}
	}

	@Override
	public final void actionPerformed(ActionEvent evt) {
		String name = ((Component) evt.getSource()).getName();
		// The menu is hidden before any importer call runs; a name that matches no branch only
		// hides it.
		setVisible(false);
		if ("add_files".equals(name)) {
			importer.addFiles();
		} else if ("add_itunes_tracks".equals(name)) {
			importer.addItunesTracks();
		} else if ("add_m3u_playlists".equals(name)) {

			importer.addM3uPlaylists();
		} else if ("add_cd".equals(name)) {
			importer.addCd();
		} else if ("add_dir".equals(name)) {
			importer.addDirectory();
		} else if ("add_itunes_playlists".equals(name)) {
			importer.addItunesPlaylists();
		}
	}


	/**
	 * The y offset is minus the menu's preferred height, so the menu sits above the anchor rather
	 * than below it; a 120-pixel-tall menu is shown at y = -120.
	 */
	public final void showBelow(PopupAnchor invoker) {
		show(invoker, 0, -getPreferredSize().height);
	}
}
