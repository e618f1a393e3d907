/*
 * Opens a BPM tap dialog on the first trigger and sends each later trigger to it as a tap. When
 * the dialog calls back, the result goes to the subclass's handleBPMSave. The dialog is then
 * disposed and cleared, so the next trigger opens a new one.
 */
package com.solvato.midi.midi_learn.actions;

import com.solvato.preferences.SystemPreferences;

import solvato.SampleWindow;
import solvato.BpmTapDialog;

public abstract class BPMTapperAction extends SimpleAction {

	SampleWindow bpmTappingResultObject = null;
	BpmTapDialog dialog = null;

	boolean autoSaveTimerActivated = false;

	public abstract void handleBPMSave(SampleWindow bpmTappingResultObject);

	public BPMTapperAction() {
		super();
	}

	public void actionPerformed(int playerID) {
		if (this.dialog == null) {
			// The auto-save preference is read once per dialog, when it opens.
			autoSaveTimerActivated = SystemPreferences.getInstance().gui_isBPMTapperUseAutoSave();
			// neuen bpmTapper aufrufen
			bpmTappingResultObject = new SampleWindow();
			dialog = new BpmTapDialog(bpmTappingResultObject);
			this.dialog.setCallback(new Runnable() {

				@Override
				public void run() {
					handleBPMSave(bpmTappingResultObject);
					bpmTappingResultObject = null;

					if (autoSaveTimerActivated == false) {
						dialog.deselectAutoSave();
					}

					dialog.dispose();
					dialog = null;
				}
			});

			dialog.selectAutoSave();
			dialog.setVisible(true);

			return;
		}

		// Tap with BPMTapDialog window raised
		this.dialog.onTap();

	}
}
