/*
 * JPanel whose constructor ignores its argument; updateUI only calls JPanel's.
 */
package solvato;

import javax.swing.JPanel;

final class RefreshablePanel extends JPanel {

    RefreshablePanel(MidiConsolePanel consoleMidiPanel) {
    }

    @Override
    public final void updateUI() {
        super.updateUI();
    }
}
