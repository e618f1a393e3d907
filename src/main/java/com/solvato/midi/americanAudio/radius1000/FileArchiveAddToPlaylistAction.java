package com.solvato.midi.americanAudio.radius1000;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

import solvato.MidiAction;

class FileArchiveAddToPlaylistAction
        extends MidiAction {

            @Override
            public void actionPerformed(MidiStroke stroke, int playerID)  {
                // Every stroke queues one add of the selected archive tracks to the deck's playlist;
                // data2 is not checked, so no value is filtered out.
                SwingUtilities.invokeLater( new RemoveSelectedFromTabRunnable(this, playerID));
            }
        
        FileArchiveAddToPlaylistAction(ActionMap_AmericanAudio_Radius1000 actionMap) {
            this.actionMap = actionMap;
        }
        final ActionMap_AmericanAudio_Radius1000 actionMap;
    }
