package solvato;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import net.miginfocom.swing.MigLayout;

/**
 * User management: the list of user groups and users, a bottom bar with "+" (popup: add user,
 * add group) and "-" (removes the selected entry), and the editor of the selected group.
 */
public class UserManagementPanel extends JPanel {

	/** Bottom bar below the list; the add popup opens at its top left corner */
	final ToolbarStyle menuAnchor;

	private final DefaultListModel entries = new DefaultListModel();
	private final JList entryList = new JList(entries);
	private final GroupEditorPanel groupEditor;

	public UserManagementPanel() {
		setOpaque(false);
		entryList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		entryList.addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				if (!e.getValueIsAdjusting()) {
					showSelected();
				}
			}
		});

		groupEditor = new GroupEditorPanel(this);

		menuAnchor = new ToolbarStyle(IconSize.EXTRA_SMALL);
		Button addButton = new Button("+");
		addButton.addActionListener(new ContextMenuListener(this));
		Button removeButton = new Button("-");
		removeButton.addActionListener(new ZoneActionListener(this));
		menuAnchor.addStyledComponent(addButton);
		menuAnchor.addStyledComponent(removeButton);

		JPanel listPanel = new JPanel(new BorderLayout());
		listPanel.setOpaque(false);
		listPanel.add(new DualScrollPane(entryList), BorderLayout.CENTER);
		listPanel.add(menuAnchor.getComponent(), BorderLayout.SOUTH);

		setLayout(new MigLayout("fill", "[200!,fill][grow,fill]", "[grow,fill]"));
		add(listPanel, "growy");
		add(groupEditor, "grow");
		reload();
	}

	/** Fills the list: the groups first, then the users */
	public final void reload() {
		Object selected = entryList.getSelectedValue();
		entries.clear();
		for (Group group : PlaylistManager.getInstance().getGroups()) {
			entries.addElement(group);
		}
		for (ItemData user : PlaylistManager.getInstance().getItems()) {
			entries.addElement(user);
		}
		// the member list shows all users
		groupEditor.memberList.setModel(new SourceListModel());
		if (selected != null && entries.contains(selected)) {
			entryList.setSelectedValue(selected, true);
		}
		showSelected();
	}

	/** Shows the selected group in the editor (nothing for a user) */
	private void showSelected() {
		Object selected = entryList.getSelectedValue();
		groupEditor.setGroup(selected instanceof Group ? (Group) selected : null);
	}

	/** Asks for a name; null if cancelled or empty */
	private String askName(String message) {
		String name = JOptionPane.showInputDialog(this, message);
		return name == null || name.trim().length() == 0 ? null : name.trim();
	}

	/** Adds a user (asks for the name and the password) */
	public final void addUser() {
		String name = askName("Name of user");
		JPasswordField password = new JPasswordField();
		if (name != null && JOptionPane.showConfirmDialog(this, password, "Password of user",
				JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
			ItemData user = new ItemData(name, null, ItemData.hash(password.getPassword()));
			PlaylistManager.getInstance().getItems().add(user);
			PlaylistManager.getInstance().save();
			reload();
			entryList.setSelectedValue(user, true);
		}
	}

	/** Adds a group (asks for the name) and opens it in the editor */
	public final void addGroup() {
		String name = askName("Name of group");
		if (name != null) {
			Group group = new Group(name);
			PlaylistManager.getInstance().getGroups().add(group);
			PlaylistManager.getInstance().save();
			reload();
			entryList.setSelectedValue(group, true);
			groupEditor.focusName();
		}
	}

	/** Applies the editor: the group's name, rights and members */
	public final void saveGroup() {
		Group group = groupEditor.getGroup();
		if (group == null) {
			return;
		}
		String name = groupEditor.getNameField().getText();
		if (name != null && name.trim().length() > 0) {
			group.setName(name.trim());
		}
		groupEditor.saveGroup();
		PlaylistManager.getInstance().save();
		entryList.repaint();
	}

	/** Removes the selected entry: a user, or a group (its members leave it) */
	public final void zoneActionCurrentPlaylist() {
		Object selected = entryList.getSelectedValue();
		PlaylistManager manager = PlaylistManager.getInstance();
		if (selected instanceof Group) {
			Group group = (Group) selected;
			for (ItemData member : new ArrayList<ItemData>(manager.getMembers(group))) {
				member.removeFromGroup(group);
			}
			manager.getGroups().remove(group);
		} else if (selected instanceof ItemData) {
			manager.getItems().remove(selected);
		} else {
			return;
		}
		manager.save();
		entryList.clearSelection();
		reload();
	}
}
