/*
 * Exports a device preset's MIDI input map to a file. It looks up the keymap for the preset's
 * receiver class and wraps each mapped stroke in a message definition. It then bundles the
 * definitions with the device UMID into a preset, which the alias registry saves.
 */
package solvato;

import com.solvato.midi.MidiDevicePresetsEnum;
import com.solvato.midi.MidiStroke;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public final class MidiPresetExporter {

	public static void exportPreset(final MidiDevicePresetsEnum feature, final File file) {
		final AbstractMidiKeymap map = MidiDevicePresetsEnum.getMidiInputMap(
				feature.getMidiReceiverClass());
		// With no keymap or no mapping table, the method returns and save is never called.
		if (map == null) {
			return;
		}

		final HashMap<String, MidiStroke> mappings = map.map;
		if (mappings == null) {
			return;
		}
		
		final ArrayList<MidiMessageDefinition> defs = new ArrayList<MidiMessageDefinition>();
		// Definitions follow HashMap iteration order, not the order in which the strokes were
		// mapped.
		for (MidiStroke stroke: mappings.values()) {
			defs.add(new MidiMessageDefinition(stroke));
		}
		
		final MidiInputPreset p = new MidiInputPreset(feature.getDeviceUMID(), defs);
	
		// Store it out.
		MidiAliasRegistry.getInstance().save(p, file);
	}

}
