/*
 * Runnable that, when run, marks the panel given at construction as non-opaque, so what lies
 * behind it can show through.
 */
package solvato;

import com.solvato.midi.MidiInfoPanelEmpty;

public final class TransparentPanelSetter implements Runnable {

    private 
 
 MidiInfoPanelEmpty panel;

    /**
     * Creates a new instance of TransparentPanelSetter
     */
    public TransparentPanelSetter(MidiInfoPanelEmpty panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        this.panel.setOpaque(false);
    }
}
