/*
 * Modal dialog that sets up the rule of an intelligent group: a column picked in a combo box and a
 * search text. On OK the dialog closes and, for non-blank text, either adds a new smart group
 * under the archive's selected group or rewrites the edited group's rule, refills its tracks and
 * refreshes its view.
 */
package solvato;

import com.solvato.widgets.filearchive.FileArchiveIntelligentGroup_DAO;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

/**
 * Creates an intelligent group, or changes one: the group holds the tracks whose chosen column
 * (artist, genre ...) contains the text given.
 */
public final class GroupPropertiesDialog extends JDialog {

	/**
	 * Parallel by index to the display names built in the constructor: entry i of the combo box
	 * stores COLUMNS[i], e.g. index 3 stores "genre", so both must keep the same order and length.
	 */
	private static final String[] COLUMNS = {"artist", "title", "album", "genre", "year", "comment", "composer",
			"dancestyle"};

	private final TextLabel group;
	private final JComboBox columnBox;
	private final JTextField textField;

	/**
	 * @param group the intelligent group to change, null to create one below the selected group
	 * @param edit  change the group instead of creating one
	 */
	public GroupPropertiesDialog(Frame owner, MediaFolder group, boolean edit) {
		super(owner, true);
		// In create mode the field stays null even when a group is passed; null is what apply
		// tests to choose between adding and changing.
		this.group = edit ? (TextLabel) group : null;
		setTitle(Translator.getInstance().getText("filearchive/dialogs/dialog[@id='intelligent_group']/title"));
		setLayout(new MigLayout("wrap 2", "[][grow,fill]", ""));
		String[] names = {SongTableModel.artistColumn, SongTableModel.titleColumn, SongTableModel.albumColumn,
				SongTableModel.genreColumn, SongTableModel.yearColumn, SongTableModel.commentsColumn,
				SongTableModel.composerColumn, SongTableModel.danceStyleColumn};
		columnBox = new JComboBox(names);
		textField = new JTextField(this.group != null ? this.group.getSearchString() : "", 20);
		if (this.group != null) {
			// Preselects the stored column by its position in COLUMNS, which matches the combo box
			// order.
			columnBox.setSelectedIndex(Arrays.asList(COLUMNS).indexOf(this.group.getCriteria().getColumn()));
		}
		add(columnBox);
		add(textField);
		JButton okButton = new JButton("OK");
		okButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				apply();
			}
		});
		add(okButton, "span 2, right");
		pack();
		setLocationRelativeTo(owner);
	}

	private void apply() {
		String text = textField.getText().trim();
		// The dialog closes before the text is checked, so blank or whitespace-only text closes it
		// without creating or changing anything.
		dispose();
		if (text.isEmpty()) {
			return;
		}
		FileArchiveIntelligentGroup_DAO criteria = new FileArchiveIntelligentGroup_DAO(COLUMNS[columnBox.getSelectedIndex()]);
		FileArchivePanel panel = FileArchivePanel.getInstance();
		if (group == null) {
			panel.addSmartGroupNode(panel.getSelectedGroup(), criteria, text);
		} else {
			// The name follows the search text only while the two are equal, e.g. a group named
			// and searching "house" becomes "deep" when the text changes to "deep"; a group
			// renamed by hand keeps its name.
			if (group.getName().equals(group.getSearchString())) {
				group.setName(text);
			}
			group.setRule(criteria, text);
			CueRegistry.getInstance().updateGroup(group);
			// The rule is saved first, then the group is refilled with matching tracks, and only
			// then is its view refreshed so it shows the new contents.
			CueRegistry.getInstance().fillSmartGroup(group, criteria, text);
			panel.refreshGroup(group);
		}
	}
}
