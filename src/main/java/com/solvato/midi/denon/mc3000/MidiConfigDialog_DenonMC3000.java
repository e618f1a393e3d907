/*
 * Settings panel with one checkbox that disables the crossfader, backed by the shared preferences
 * singleton. setupUI builds the checkbox and binds its label through IconCache. init and cancel
 * reload the checkbox from preferences. apply writes it back and then calls preferencesChanged.
 */
package com.solvato.midi.denon.mc3000;

import net.miginfocom.swing.MigLayout;

import solvato.CheckBox;
import solvato.MidiConfigPanel;
import solvato.IconCache;

public class MidiConfigDialog_DenonMC3000 extends MidiConfigPanel {

    // Members
    private MidiPreferences_DenonMC3000 prefs = MidiPreferences_DenonMC3000.getInstance();

    private CheckBox cb_disableCrossfader;

    //-------------------------------------------------------------------------
    // CONSTRUCTOR
    //-------------------------------------------------------------------------

    public MidiConfigDialog_DenonMC3000() {
        super();
        setupUI();
    }

    //-------------------------------------------------------------------------
    // IMPLEMENTATION
    //-------------------------------------------------------------------------

    protected void setupUI() {
        // One column with insets of 5, and the checkbox sits in row 0.
        setLayout(new MigLayout("ins 5", "[]", "[]"));

        cb_disableCrossfader = new CheckBox(" Disable Crossfader");
        IconCache.getInstance().bind(cb_disableCrossfader, "setup/control/midi/device[@id='general']/jlabel[@id='disable_crossfader']");
        add(cb_disableCrossfader, ""); // row0
    }

    @Override
    public void init() {
        readState();
    }

    @Override
    public void cancel() {
        // Edits are discarded by re-reading the stored preference, not by restoring a snapshot.
        readState();
    }

    @Override
    public void apply() {
        saveState();
        // Runs after saveState, so the notification follows the value just stored.
        prefs.preferencesChanged();
    }

    @Override
    public void readState() {
        cb_disableCrossfader.setSelected(prefs.isDisableCrossfafer());
    }

    @Override
    public void saveState() {
        prefs.setDisableCrossfader(cb_disableCrossfader.isSelected());
    }
}
