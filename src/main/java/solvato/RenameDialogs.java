package solvato;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Dialogs asking for a group's name.
 */
public final class RenameDialogs {

	private RenameDialogs() {
	}

	private static String askName(Component parent, String name) {
		String title = Translator.getInstance().getText("filearchive/dialogs/dialog[@id='rename_group']/title");
		String text = (String) JOptionPane.showInputDialog(parent, title, title, JOptionPane.PLAIN_MESSAGE, null, null, name);
		return text == null || text.trim().isEmpty() ? null : text.trim();
	}

	/** Asks for the name of a new group; null if cancelled */
	public static MediaFolder askNewGroup() {
		String name = askName(MainFrame.getInstance(), "");
		return name == null ? null : new MediaFolder(name);
	}

	/** Asks for a new name of the group and gives it to the group; false if cancelled */
	public static boolean renameGroup(MediaFolder group) {
		String name = askName(MainFrame.getInstance(), group.getName());
		if (name == null) {
			return false;
		}
		group.setName(name);
		return true;
	}

	/** Asks for a new name of the group and runs the callback after renaming it */
	public static void showRenameDialog(Component parent, MediaFolder group, Runnable callback) {
		String name = askName(parent, group.getName());
		if (name != null) {
			group.setName(name);
			callback.run();
		}
	}
}
