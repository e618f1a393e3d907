/*
 * Reacts to an action on MidiRecorderPanel. It shows the memoryStats snapshot, then refreshes
 * total and used memory from the Runtime and shows used memory minus the stored baseline in MB.
 * Last, it clicks the main panel's forward button.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MemoryStatsAction implements ActionListener {

	private MidiRecorderPanel owner;


	MemoryStatsAction(MidiRecorderPanel view) {
		this.owner = view;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.totalLabel.setText(String.format("current: %s", owner.memoryStats.snapshot()));
		// Refresh the used memory and show its change since the baseline
		owner.memoryStats.totalMemory = Runtime.getRuntime().totalMemory();
		owner.memoryStats.usedMemory = owner.memoryStats.totalMemory - Runtime.getRuntime().freeMemory();
		long diff = owner.memoryStats.usedMemory - owner.memoryStats.used;
		// Integer division truncates toward zero, so a diff of 3,670,016 bytes (3.5 MB) shows as 3
		// MB, and a drop shows as a negative value.
		owner.freeLabel.setText(String.format("diff: %s", String.format("%s MB", owner.memoryStats.numberFormat.format(diff / (1024L * 1024L)))));
		MainPanel.getInstance().getForwardButton().doClick();
	}
}
