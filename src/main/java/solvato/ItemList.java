package solvato;

import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

/**
 * The login panel shown over the main window: one entry per user.
 */
public final class ItemList extends JPanel {

	/** One entry per user */
	final ArrayList<ListItem> items = new ArrayList<ListItem>();
	/** The entry being logged in, null if none */
	ListItem activeItem;

	public ItemList(MainFrame frame) {
		setOpaque(false);
		setLayout(new MigLayout("fill", "push[]push", "push[]push"));
		JXPanel row = new JXPanel(new MigLayout("insets 0, flowx"));
		row.setOpaque(false);
		for (ItemData user : PlaylistManager.getInstance().getItems()) {
			JXPanel contentPanel = new JXPanel(new MigLayout("insets 0, flowy"));
			contentPanel.setOpaque(false);
			IconTextButton button = new IconTextButton(user, this);
			SearchTextField passwordField = new SearchTextField();
			contentPanel.add(button);
			contentPanel.add(passwordField, "growx");
			items.add(new ListItem(this, contentPanel, button, row, passwordField, new JButton()));
			row.add(contentPanel);
		}
		add(row);
	}
}
