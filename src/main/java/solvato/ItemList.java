package solvato;

import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.Timer;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

/**
 * The login panel shown over the main window: one entry per user. A user's button, the Enter key in
 * the user's password field and the button's arrow log that user in.
 */
public final class ItemList extends JPanel {

	/** One entry per user */
	final ArrayList<ListItem> items = new ArrayList<ListItem>();
	/** The entry being logged in, null if none */
	ListItem activeItem;
	private final MainFrame frame;

	public ItemList(MainFrame frame) {
		this.frame = frame;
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
			ListItem item = new ListItem(this, contentPanel, button, row, passwordField, new JButton());
			ActionListener login = e -> login(item, user);
			button.addActionListener(login);
			passwordField.addActionListener(login);
			items.add(item);
			row.add(contentPanel);
		}
		add(row);
	}

	/**
	 * Logs the user in if the typed password is the user's: the other users fade out and the panel
	 * closes. A wrong password logs nobody in; the field slides aside and is cleared.
	 */
	final void login(ListItem item, ItemData user) {
		activeItem = item;
		if (!user.isPassword(item.searchField.getPassword())) {
			new MarkerSlider(200, new SlideClearAnimation(this, item)).start();
			return;
		}
		PlaylistManager.getInstance().setCurrentUser(user);
		new MarkerSlider(500, new FadeOthersTween(this, item)).start();
		Timer close = new Timer(500, e -> frame.showUserManagementPanel(false));
		close.setRepeats(false);
		close.start();
	}
}
