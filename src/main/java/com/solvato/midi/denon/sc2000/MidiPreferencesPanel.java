package com.solvato.midi.denon.sc2000;

import solvato.MidiConfigPanel;

/**
 * A settings panel of the MIDI setup whose changes a PreferencesChangeListener is told of.
 */
public abstract class MidiPreferencesPanel extends MidiConfigPanel {
}
