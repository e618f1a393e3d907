package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

/**
 * MIDI action to turn on the third slot of the sample player.
 * @see ActionBinding#ACTION_SAMPLEPLAYER_SLOT3_ON
 */
final class SamplePlayerSlot3OnAction extends MidiAction {

    /**
     * The controller is not kept; this action only looks up a registered Swing action by its
     * binding.
     */
    SamplePlayerSlot3OnAction(AbstractConsoleController controller){}
    /**
     * Performs this action.
     * @param midiIn The incoming MIDI message.
     * @param value Current value.
     */
    @Override
    public final void actionPerformed(MidiStroke midiIn, int value){
        // The MIDI data and value are never checked, so every incoming message fires the bound
        // action.
        final Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT3_ON.actionKey);
        action.actionPerformed(null);
    }
}
