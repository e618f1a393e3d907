package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Memory timer of the MIDI recorder: keeps the peak heap use and shows the current and peak use.
 */
final class MemoryStatsListener implements ActionListener {

    private MidiRecorderPanel owner;

    MemoryStatsListener(MidiRecorderPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        long used = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
        if (used > owner.memoryStats.peakUsed) {
            owner.memoryStats.peakUsed = used;
        }
        owner.totalLabel.setText(String.format("Used: %d KB", used / 1024));
        owner.freeLabel.setText(String.format("Peak: %d KB", owner.memoryStats.peakUsed / 1024));
    }
}
