package solvato;

import javax.swing.JPanel;

/**
 * Settings panel of one MIDI controller, shown in the MIDI mapping page. The page calls init when
 * it shows the panel, apply when the settings are applied and readState to reload them.
 */
public abstract class MidiConfigPanel extends JPanel {

    public abstract void init();

    public abstract void cancel();

    public abstract void apply();

    public abstract void readState();

    public abstract void saveState();
}
