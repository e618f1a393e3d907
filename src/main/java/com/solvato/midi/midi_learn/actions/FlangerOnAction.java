/*
 * Turns the given mixer channel's toggle button on by clicking it only while it is not selected.
 * When the button is already selected, the call does nothing.
 */
package com.solvato.midi.midi_learn.actions;

final class FlangerOnAction extends SimpleAction {

        FlangerOnAction(String oinereMethode) {
            super(oinereMethode);
        }
        @Override
        public final void actionPerformed(int playerID){
            if (!UMActionMap_New_V2.getMixerChannel(playerID).getToggleButton().isSelected()) {
                UMActionMap_New_V2.getMixerChannel(playerID).getToggleButton().doClick();
            }
        }
    }
