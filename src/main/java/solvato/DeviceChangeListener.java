/*
 * Callback that receives a midi device; SaveWorker calls it after each save with the editor's
 * device.
 */
package solvato;

import com.solvato.midi.midi_learn.MidiDeviceObject;

public interface DeviceChangeListener
{
	public void onDeviceSelected(MidiDeviceObject nu);
}
