/*
 * Clicks the given mixer channel's toggle button on every call, so each call flips its selected
 * state.
 */
package com.solvato.midi.midi_learn.actions;

final class FlangerOnOffAction extends SimpleAction {

        FlangerOnOffAction(String oinereMethode) {
            super(oinereMethode);
        }
        @Override
        public final void actionPerformed(int playerID){
            UMActionMap_New_V2.getMixerChannel(playerID).getToggleButton().doClick();
        }
    }
