/*
 * Focuses the file archive panel, then picks one of four archive runnables from the deck's back
 * key state and data2 against the center value, and queues it on the Swing event thread.
 */
package com.solvato.midi.americanAudio.radius1000;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

import solvato.FileArchivePanel;
import solvato.SoundPlayerPanel;
import solvato.FocusOrder;
import solvato.MidiAction;

class PlaylistScrollAction extends MidiAction {
	final ActionMap_AmericanAudio_Radius1000 actionMap;

	PlaylistScrollAction(ActionMap_AmericanAudio_Radius1000 actionMap) {
		this.actionMap = actionMap;
	}

	@Override
	public void actionPerformed(MidiStroke stroke, int deck) {
		int value = stroke.getData2();
		
		SoundPlayerPanel soundPlayerPanel = actionMap.getSoundPlayerPanel(deck);
		FocusOrder.getInstance().focusComponent(FileArchivePanel.getInstance());
		
		// Back key held: below center clears the selected group's files, otherwise removes the
		// group; not held: below center queues tracks, otherwise shows the BPM calculator.
		if (actionMap.prefs.isBackKeyPressed(deck)) {
			if (value < actionMap.data2CenterValue) {
				SwingUtilities.invokeLater(new RemoveAllFilesFromGroupRunnable(this, soundPlayerPanel));
			} else {
				SwingUtilities.invokeLater(new RemoveSelectedGroupRunnable(this, soundPlayerPanel));
			}
		} else {
			if (value < actionMap.data2CenterValue) {
				SwingUtilities.invokeLater(new QueueTracksRunnable(this, soundPlayerPanel));
			} else {
				SwingUtilities.invokeLater(new ShowBpmCalculatorRunnable(this, soundPlayerPanel));
			}
		}
	}
}
