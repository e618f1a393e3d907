package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

/**
 * MIDI action to start pitch-bend on press and end it on release.
 */
final class PitchBendUpAction extends MidiAction {
    /**
     * The parent object.
     */
    final AbstractConsoleController owner;

    /**
     * Instantiates a new PitchBendUpAction
     * @param owner The parent object.
     */
    PitchBendUpAction(AbstractConsoleController owner){
        this.owner = owner;
    }

    /**
     * Performs this action.
     * @param midiIn The incoming MIDI message.
     * @param value Current value.
     */
    @Override
    public final void actionPerformed(MidiStroke midiIn, int value) {
            if (midiIn.getData2() >= owner.data2PressedValue){
                    // value is 1-based, so panel 1 uses pitchBendLocked[0]. The flag keeps
                    // repeated press messages from queuing a second start.
                    if (!owner.pitchBendLocked[value-1]){
                            SwingUtilities.invokeLater(new PitchBendUpStartTask(this, value));
                            owner.pitchBendLocked[value-1] = true;
                    }
            }
            else {
                    // Every lower value queues an end and clears the flag, even when no start was
                    // queued.
                    SwingUtilities.invokeLater(new PitchBendEndTask(this, value));
                    owner.pitchBendLocked[value-1] = false;
            }
    }
}
