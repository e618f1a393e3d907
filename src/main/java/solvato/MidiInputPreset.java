/*
 * Preset object that MidiPresetExporter creates from a device UMID and message definitions before
 * saving it.
 */
package solvato;

import java.util.ArrayList;

public class MidiInputPreset {

	public MidiInputPreset() {
		super();
	}

	public MidiInputPreset(final String filterUmid, final ArrayList<MidiMessageDefinition> messageDefinitions) {
		super();
	}
}
