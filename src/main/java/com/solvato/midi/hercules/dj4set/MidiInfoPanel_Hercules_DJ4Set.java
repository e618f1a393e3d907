/*
 * Extends the Hercules info panel with a checkbox for a touch-sensitive jogwheel. The checkbox
 * reads its starting state from the preferences singleton. Each toggle writes the new state back
 * to the preferences and passes it to the console controller.
 */
package com.solvato.midi.hercules.dj4set;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import com.solvato.midi.hercules.mk1.MidiInfoPanel_Hercules;

import solvato.AbstractConsoleController;
import solvato.TextLookup;
import solvato.CheckBox;
import solvato.CustomCheckBoxUI;
import solvato.PlatformCheck;

public class MidiInfoPanel_Hercules_DJ4Set extends MidiInfoPanel_Hercules {

	public MidiInfoPanel_Hercules_DJ4Set() {
		// Added after the superclass constructor has built its content.
		add(createJogwheelTouchableCheckbox(), "");
	}

	protected CheckBox createJogwheelTouchableCheckbox() {
		final CheckBox cb = new CheckBox() {
            @Override
			public void updateUI() {
				// updateUI runs again whenever the look-and-feel changes, so the platform check is
				// repeated each time.
				if (PlatformCheck.isCustomUiPlatform())
					setUI(new CustomCheckBoxUI());
				else
					super.updateUI();
			}
		};
		TextLookup.getInstance().registerComponent(cb, "middleconsole/midipanel/device[@id='general']/jcheckbox[@id='jogwheel_touchable']");
		cb.setSelected(MidiPreferences_Hercules_DJ4Set.getInstance().isTouchableJogwheel(), true);
		// The listener is attached after the initial state is set, so that setup does not write
		// back to the preferences.
		cb.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				MidiPreferences_Hercules_DJ4Set.getInstance().setTouchableJogwheel(cb.isSelected());
				AbstractConsoleController.setJogwheelTouchable(cb.isSelected());
			}
		});
		return cb;
	}

}
