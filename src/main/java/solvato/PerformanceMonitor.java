package solvato;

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
        new Timer(1000, e -> label.setText(stats.snapshot())).start();
    }
}
