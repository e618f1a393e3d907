package com.solvato.midi.midi_learn.actions;

final class UMActionMap_New_V2$96 extends SimpleAction {

        UMActionMap_New_V2$96(String oinereMethode) {
            super(oinereMethode);
        }
        @Override
        public final void actionPerformed(int playerID){
            // Flips the toggle button on every call by simulating a user click.
            UMActionMap_New_V2.getMixerChannel(playerID).getToggleButton().doClick();
        }
    }
