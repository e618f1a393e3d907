/*
 * Interprets knob presses and releases per player by the knob mode and forwards each to another
 * action from the action map with the same stroke and player. Mode 0 tells a short press from a
 * long one with a 500 ms Timer per player and the shared lastKnobClick flags, which
 * KnobLongPressTask sets when it fires. Mode 1 picks a playlist action by the back key, and mode 2
 * switches the mixer effects. Only presses act in modes 1 and 2, and other modes do nothing.
 */
package com.solvato.midi.denon.hc4500;

import com.solvato.midi.MidiStroke;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import solvato.ActionNames;
import solvato.AbstractMidiKeymap;
import solvato.MidiAction;

class KnobClickAction extends MidiAction {
    final ActionMap_DenonHC4500 actionMap;
    /**
     * Holds one pending long-press timer per player number; a release removes and cancels it.
     */
    private final Map<Integer, Timer> knobTimers = new HashMap<Integer, Timer>();

    KnobClickAction(final ActionMap_DenonHC4500 actionmap) {
        this.actionMap = actionmap;
    }

    @Override
    public void actionPerformed(final MidiStroke midiStroke, final int playerID) {
        MidiAction midiAction = null;
        switch (this.actionMap.prefs.getKnobMode(playerID)) {
            case 0: {
                if (midiStroke.getComand() == AbstractMidiKeymap.MIDI_NOTE_ON) {
                    final KnobLongPressTask knobLongPressTask = new KnobLongPressTask(this, playerID, midiStroke);
                    // Each player's press keeps its own timer, so a release cancels that player's
                    // timer.
                    final Timer knobTimer = new Timer();
                    this.knobTimers.put(playerID, knobTimer);
                    // After 500 ms without a release, the task runs on the timer's own thread.
                    knobTimer.schedule(knobLongPressTask, 500L);
                    break;
                }
                if (midiStroke.getComand() == AbstractMidiKeymap.MIDI_NOTE_OFF) {
                    final Timer knobTimer = this.knobTimers.remove(playerID);
                    if (knobTimer != null) {
                        knobTimer.cancel();
                        knobTimer.purge();
                    }
                    // Short press: the timer has not fired, so add to the playlist,
                    // or open or close the group in tree mode.
                    if (!this.actionMap.lastKnobClick[playerID - 1]) {
                        if (this.actionMap.prefs.isEnableFATreeMode()) {
                            midiAction = (MidiAction) this.actionMap.getActionMap().get(ActionNames.ACTION_FA_OPEN_OR_CLOSE_SELECTED_GROUP);
                        } else {
                            midiAction = (MidiAction) this.actionMap.getActionMap().get(ActionNames.ACTION_FA_ADD_TO_PLAYLIST);
                        }
                    }
                    // Clearing the flag on every release readies it for the next press.
                    this.actionMap.lastKnobClick[playerID - 1] = false;
                    break;
                }
                break;
            }
            case 1: {
                if (midiStroke.getComand() == AbstractMidiKeymap.MIDI_NOTE_ON) {
                    if (this.actionMap.prefs.isBackKeyPressed(playerID)) {
                        midiAction = (MidiAction) this.actionMap.getActionMap().get(ActionNames.ACTION_PL_MOVE_SELECTED_FILES_TO_OTHER_PLAYLIST);
                        break;
                    } else {
                        midiAction = (MidiAction) this.actionMap.getActionMap().get(ActionNames.ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE);
                        break;
                    }
                } else {
                    break;
                }
            }
            case 2: {
                if (midiStroke.getComand() == AbstractMidiKeymap.MIDI_NOTE_ON) {
                    midiAction = (MidiAction) this.actionMap.getActionMap().get(ActionNames.ACTION_MIXER_EFFECTS_ONOFF);
                    break;
                }
                break;
            }
        }
        // Strokes that pick no action, such as releases in modes 1 and 2, end here.
        if (midiAction != null) {
            midiAction.actionPerformed(midiStroke, playerID);
        }
    }
}
