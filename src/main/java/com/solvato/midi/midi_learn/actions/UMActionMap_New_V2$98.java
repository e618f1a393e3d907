package com.solvato.midi.midi_learn.actions;

final class UMActionMap_New_V2$98 extends SimpleAction {

        UMActionMap_New_V2$98(String oinereMethode) {
            super(oinereMethode);
        }
        @Override
        public final void actionPerformed(int playerID){
            // Switches the toggle off only; an unselected button is left as it is.
            if (UMActionMap_New_V2.getMixerChannel(playerID).getToggleButton().isSelected()) {
                UMActionMap_New_V2.getMixerChannel(playerID).getToggleButton().doClick();
            }
        }
    }
