/*
 * Popup menu of mapping actions for one MidiMappingPanel. Its items come from the text lookup's
 * popup definition and report back to this menu, which turns each action command into a call on
 * the panel or opens the MIDI learn options. The enable and disable methods toggle the delete,
 * edit and duplicate items, and MappingSelectionListener picks among them each time the mapping
 * selection changes.
 */
package solvato;

import com.solvato.midi.midi_learn.gui.MidiLearnOptions;
import com.solvato.midi.midi_learn.gui.MidiLearnOptionsDL;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class MappingPopupMenu
extends AntialiasedPopupMenu
implements ActionListener
{
	/*
	 * Internal variables
	 */

	private MidiMappingPanel mappingPanel;

	/*
	 * Constructor.
	 *
	 * @param panel parent panel
	 */

	public MappingPopupMenu(MidiMappingPanel panel)
	{
		// TextLookup builds the items from the registered path, with this menu as both their
		// container and the listener for their actions.
		super();

		// store reference
		mappingPanel = panel;

		// add controls
		TextLookup.getInstance().registerPopup
		(
			"setup/control/midimap/popupmenu[@id='midimapping']",   // popup name
			this,   // popup reference
			this    // action listener
		);
	}

	/*
	 * Handle popup menu selection.
	 */

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		// Matched against the same ids that findItem uses below; a command matching none of them
		// is ignored.
		String command = e.getActionCommand();

		if(command.equals("edit"))
			mappingPanel.editMapping();

		else if(command.equals("learn")) {
			MidiLearnOptionsDL learn = MidiLearnOptionsDL.getInstance(MainFrame.getInstance());
			// The dialog is made visible before it is switched to its MIDI mapping sub-page.
			learn.setVisible(true);
			learn.getMidiLearnOptions().showSubNaviItem(MidiLearnOptions.SUBNAVI_ITEM_MIDIMAPPING);
		}

		else if(command.equals("new"))
			mappingPanel.newMapping();

		else if(command.equals("import"))
			mappingPanel.importMapping();

		else if(command.equals("export"))
			mappingPanel.exportMapping();

		else if(command.equals("duplicate"))
			mappingPanel.duplicateMapping();

		else if(command.equals("delete"))
			mappingPanel.deleteSelected();
	}

	/**
	 * Used for class-based or unreadable mappings and for the empty entry; after a load failure
	 * the caller re-enables delete for user mappings.
	 */
	public final void disableEditActions() {
		
		// grey out text
		AntialiasedMenuItem item = TextLookup.getInstance().findItem(this,"delete");
		item.setEnabled(false);
		item = TextLookup.getInstance().findItem(this,"edit");
		item.setEnabled(false);
		item = TextLookup.getInstance().findItem(this,"duplicate");
		item.setEnabled(false);
	}
	
	public final void enableEditActions() {
		
		// un-grey edit and duplicate, keep delete greyed out
		AntialiasedMenuItem item = TextLookup.getInstance().findItem(this,"delete");
		item.setEnabled(false);
		item = TextLookup.getInstance().findItem(this,"edit");
		item.setEnabled(true);
		item = TextLookup.getInstance().findItem(this,"duplicate");
		item.setEnabled(true);	
	}
	
	public final void enableAllActions() {
		
		// un-grey text
		AntialiasedMenuItem item = TextLookup.getInstance().findItem(this,"delete");
		item.setEnabled(true);
		item = TextLookup.getInstance().findItem(this,"edit");
		item.setEnabled(true);
		item = TextLookup.getInstance().findItem(this,"duplicate");
		item.setEnabled(true);	
	}
	
	public final void disableAllActions() {
		
		// grey out text
		AntialiasedMenuItem item = TextLookup.getInstance().findItem(this,"delete");
		item.setEnabled(false);
		item = TextLookup.getInstance().findItem(this,"edit");
		item.setEnabled(false);
		item = TextLookup.getInstance().findItem(this,"duplicate");
		item.setEnabled(false);	
	}
	
	/**
	 * Enables every item; user mappings that load as non-class-based reach this through
	 * MappingSelectionListener.
	 */
	public final void refreshEnabledState() {
		
		// refresh enabled state
		enableAllActions();
	}
}
