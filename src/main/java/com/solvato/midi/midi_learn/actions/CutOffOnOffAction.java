/*
 * Clicks the push button of the player's mixer channel on every call, without checking its state.
 */
package com.solvato.midi.midi_learn.actions;

final class CutOffOnOffAction extends SimpleAction {

        CutOffOnOffAction(String oinereMethode) {
            super(oinereMethode);
        }
        @Override
        public final void actionPerformed(int playerID){
            UMActionMap_New_V2.getMixerChannel(playerID).getPushButton().doClick();
        }
    }
