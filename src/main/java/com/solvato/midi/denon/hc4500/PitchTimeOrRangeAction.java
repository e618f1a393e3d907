/*
 * Tells a held key from a tapped one per deck: a 500 ms hold toggles the pitch range, and a
 * shorter tap switches the pitch time on release. The per-deck spPitchTimeRangeLock flag, shared
 * through the owner, records that the hold fired so the release skips the tap action.
 */
package com.solvato.midi.denon.hc4500;

import com.solvato.midi.MidiStroke;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import solvato.ActionNames;
import solvato.AbstractMidiKeymap;
import solvato.MidiAction;

class PitchTimeOrRangeAction
        extends MidiAction {
    final ActionMap_DenonHC4500 owner;
    private final Map<Integer, Timer> deckTimers = new HashMap<Integer, Timer>();

    PitchTimeOrRangeAction(ActionMap_DenonHC4500 owner) {
        this.owner = owner;
    }

    public void actionPerformed(MidiStroke stroke, int deckNumber) {
        if (stroke.getComand() == AbstractMidiKeymap.MIDI_NOTE_ON) {
            // Holding the key toggles the pitch range
            final Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                public void run() {
                    owner.spPitchTimeRangeLock[deckNumber - 1] = true;
                    MidiAction q = (MidiAction) owner.getActionMap().get(ActionNames.ACTION_SP_TOGGLE_PITCHRANGE);
                    // The range toggle receives the press stroke with data2 overwritten to the
                    // owner's center value.
                    stroke.setData2(owner.data2CenterValue);
                    q.actionPerformed(stroke, deckNumber);
                    timer.cancel();
                }
            };
            deckTimers.put(deckNumber, timer);
            timer.schedule(task, 500L);
        } else if (stroke.getComand() == AbstractMidiKeymap.MIDI_NOTE_OFF) {
            // Key was pressed and not held - default behaviour
            if (!owner.spPitchTimeRangeLock[deckNumber - 1]) {
                Timer timer = deckTimers.remove(deckNumber);
                if (timer != null) {
                    timer.cancel();
                    timer.purge();
                }

                MidiAction q = (MidiAction) owner.getActionMap().get(ActionNames.ACTION_SP_SWITCH_PITCH_TIME);
                q.actionPerformed(stroke, deckNumber);
            }
            // The lock is cleared on every release, held or tapped, ready for the next press.
            owner.spPitchTimeRangeLock[deckNumber - 1] = false;
        }
    }
}
