package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import java.util.logging.Level;

import com.solvato.midi.MidiDevicePresetsEnum;
import com.solvato.midi.midi_learn.MidiMap;
import com.solvato.midi.midi_learn.MidiMapException;

/**
 * Keeps the info link, config panel and popup actions in step with the selected mapping item.
 */
final class MappingSelectionListener
implements ItemListener
{
	private MidiMappingPanel owner;

	MappingSelectionListener(MidiMappingPanel parent)
	{
		// store parent reference
		owner = parent;
	}

	@Override
	public final void itemStateChanged(ItemEvent e)
	{
		// Each selection change also fires DESELECTED for the old item, which is ignored here.
		if(e.getStateChange() == ItemEvent.SELECTED)
		{
			Object selectedItem = e.getItem();
			if(selectedItem instanceof MappingFile) {
			    
			    // get mapping file
			    MappingFile mf = (MappingFile) selectedItem;

			    // check for empty file
			    if(mf.getUrl()==null) {
				owner.popupMenu.disableEditActions();
				owner.updateInfo(null);
				return;
			    }
			    
			    // try to load the mapping
			    try {
				// A parse failure is logged and clears the link, info and edit actions; a user map can
				// still be deleted.
				MidiMap mm = MidiMap.load(mf.getUrl());
				
				// update infos
				owner.infoLink.setName(mm.getInfo().getProductName());
				owner.infoLink.setText(String.format("<html><div style='align:center;'>More information about: <b>%s</b></div></html>",mm.getInfo().getProductName()));

				// use config to detect mapping type
				if(mm.isClassBasedMapping()) {
				    owner.updateInfo(mm);
				    owner.popupMenu.disableEditActions();

				} else {
				    owner.updateInfo(null);

				    // built-in mapping: edit and duplicate only
				    if(mf.isBuiltIn()) {
					owner.popupMenu.enableEditActions();
				    }
				    
				    // user mapping: enable all actions
				    else {
					owner.popupMenu.refreshEnabledState();
				    }
				}
			    } catch (MidiMapException ex) {
				owner.log.log(Level.WARNING,"",ex);
				owner.infoLink.setName(null);
				owner.infoLink.setText("");
				owner.popupMenu.disableEditActions();
				TextLookup.getInstance().setItemEnabled(owner.popupMenu, "delete", !mf.isBuiltIn());
				owner.updateInfo(null);
			    }
			} else if(selectedItem instanceof MidiDevicePresetsEnum) {
			    
			    // disable all mapping file-related items
			    owner.popupMenu.disableAllActions();
			    
			    // update info
			    owner.infoLink.setName(((MidiDevicePresetsEnum)selectedItem).getDeviceName());
			    owner.infoLink.setText(String.format("<html><div style='align:center;'>More information about: <b>%s</b></div></html>",((MidiDevicePresetsEnum)selectedItem).getDeviceName()));

			} else {
			    owner.popupMenu.enableAllActions();
			}
		}
	}
	
}
