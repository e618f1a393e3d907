package com.solvato.midi;

import solvato.MidiConsolePanel;

/**
 * The info panel of a controller that shows no settings of its own.
 */
public class MidiInfoPanelEmpty extends MidiConsolePanel {
}
