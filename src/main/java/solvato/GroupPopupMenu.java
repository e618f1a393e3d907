package solvato;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

/**
 * Menu of the playlists widget; its items come from the language file and are dispatched by
 * name.
 */
final class GroupPopupMenu extends JPopupMenu implements ActionListener {

	private final PlaylistGroupTree tree;

	private GroupPopupMenu(PlaylistGroupTree tree) {
		this.tree = tree;
		Translator.getInstance().buildMenu("playlists/popupmenu[@id='playlists']", this, this);
	}

	static GroupPopupMenu create(PlaylistGroupTree tree) {
		return new GroupPopupMenu(tree);
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		String name = ((Component) e.getSource()).getName();
		if ("add".equals(name)) {
			tree.addGroup();
		} else if ("rename".equals(name)) {
			tree.renameGroup();
		} else if ("remove".equals(name)) {
			tree.removeSelectedGroup();
		}
	}
}
