/*
 * The persister used by the MIDI recorder panel; its initialize step takes no action.
 */
package solvato;

final class MidiRecordingIO extends AliasRegistryBase {
    MidiRecordingIO(MidiRecorderPanel midiRecorderPanel) {
    }

    @Override
    protected final void initialize() {
    }
}
