/*
 * Opens a small window with a memory snapshot from MemoryStats and refreshes it once a second with
 * a Swing timer, which stops when the window is closed.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.Timer;

/**
 * Debug window that shows the memory use of the program once a second.
 */
final class PerformanceMonitor {

    PerformanceMonitor() {
        final MemoryStats stats = new MemoryStats();
        final JLabel label = new JLabel(stats.snapshot());
        JFrame frame = new JFrame("Performance");
        frame.getContentPane().add(label);
        frame.setSize(300, 60);
        frame.setVisible(true);
        // A Swing timer fires on the event thread, so the label can be set directly.
        final Timer timer = new Timer(1000, e -> label.setText(stats.snapshot()));
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                timer.stop();
            }
        });
        timer.start();
    }
}
