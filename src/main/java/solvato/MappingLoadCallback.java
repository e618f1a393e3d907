/*
 * Reacts to a device chosen in the map dialog by rebuilding the panel's mapping list, selecting
 * the device's mapping and reloading its file.
 */
package solvato;

import com.solvato.midi.midi_learn.MidiDeviceObject;
import com.solvato.midi.midi_learn.MidiMapException;

import java.util.logging.Level;

final class MappingLoadCallback implements DeviceChangeListener{
	
	private MidiMappingPanel owner;
	
	MappingLoadCallback(MidiMappingPanel parent) {
		
		// store parent reference
		owner = parent;
	}
	
	@Override
	public final void onDeviceSelected(MidiDeviceObject device){
		
		// update selected mapping item
		owner.reloadMappingList();
		owner.mappingCombo.setSelectedItem(device.getMidiMapping());
		
		// re-load mapping file
		try {
			device.loadMidiMapFile(device.getMidiMapping());
		} catch (MidiMapException ex) {
			// A failure to load the mapping is logged and reported in an error dialog over the
			// main window.
			owner.log.log(Level.WARNING,"",ex);
			
			// error handler
			Dialogs.showError(DialogFrameHelper.getMainWindow(),
					500,
					ex.getErrorMessage(),
					"XML error");
		}
	}
}
