/*
 * Turns the given mixer channel's toggle button off by clicking it only while it is selected. When
 * the button is already deselected, the call does nothing.
 */
package com.solvato.midi.midi_learn.actions;

final class FlangerOffAction extends SimpleAction {

        FlangerOffAction(String oinereMethode) {
            super(oinereMethode);
        }
        @Override
        public final void actionPerformed(int playerID){
            if (UMActionMap_New_V2.getMixerChannel(playerID).getToggleButton().isSelected()) {
                UMActionMap_New_V2.getMixerChannel(playerID).getToggleButton().doClick();
            }
        }
    }
