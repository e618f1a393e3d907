package solvato;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

/**
 * Menu of the wish list; its items come from the language file and are dispatched by name.
 */
public final class WishListMenuPopup extends JPopupMenu implements ActionListener {

	private static WishListMenuPopup instance;

	private final PlayListTable table;

	private WishListMenuPopup(PlayListTable table) {
		this.table = table;
		Translator.getInstance().buildMenu("playlist/wishlist/popupmenu[@id='table_menu_wishlist']", this, this);
	}

	/** The menu, built for the table of the first call */
	public static synchronized WishListMenuPopup getInstance(PlayListTable table) {
		if (instance == null) {
			instance = new WishListMenuPopup(table);
		}
		return instance;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		String name = ((Component) e.getSource()).getName();
		setVisible(false);
		if ("load_into_player1".equals(name)) {
			table.loadSelected(1, true);
		} else if ("load_into_player2".equals(name)) {
			table.loadSelected(2, true);
		} else if ("remove".equals(name)) {
			table.removeTracks(false);
		} else if ("select_all".equals(name)) {
			table.selectAll();
		}
	}
}
