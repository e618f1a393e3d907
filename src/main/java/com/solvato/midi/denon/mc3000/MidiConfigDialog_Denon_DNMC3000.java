/*
 * Settings panel with two checkboxes, one disabling the crossfader and one the jogwheels, backed
 * by the shared Denon preferences singleton. setupUI lays them out in a one-column table. init and
 * cancel reload both checkboxes from preferences. apply writes both back through saveState and
 * sends no change notification. main builds no panel itself; it calls DialogLauncher with true and
 * the point (100, 100).
 */
package com.solvato.midi.denon.mc3000;

import com.solvato.midi.denon.MidiPreferences_Denon;

import java.awt.Point;

import javax.swing.BorderFactory;

import solvato.DialogLauncher;
import solvato.TableLayout;
import solvato.CheckBox;
import solvato.MidiConfigPanel;
import solvato.IconCache;

public class MidiConfigDialog_Denon_DNMC3000 extends MidiConfigPanel {

    //Members
    private IconCache xmlBinder = IconCache.getInstance();
    private MidiPreferences_Denon prefs = MidiPreferences_Denon.getInstance();

    private CheckBox cb_disableCrossfader;
    private CheckBox cb_disableJogwheels;
    public static MidiConfigDialog_Denon_DNMC3000 instance;

    //-------------------------------------------------------------------------
    // CONSTRUCTOR
    //-------------------------------------------------------------------------

    public MidiConfigDialog_Denon_DNMC3000() {
        super();
        setupUI();
    }

    public static void main(String[] args) {
        DialogLauncher.getInstance().open(true, new Point(100, 100));
    }

    protected void setupUI() {
        // One column and five rows, each sized -2.0. The checkboxes fill only rows 2 and 3, given
        // below as "column,row" constraints.
        double[][] sizes = { { -2.0 }, // columns
                { -2.0, -2.0, -2.0, -2.0, -2.0 } // rows
        };
        setLayout(new TableLayout(sizes));
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        cb_disableCrossfader = new CheckBox(" Disable Crossfader");
        IconCache.getInstance().bind(cb_disableCrossfader, "setup/control/midi/device[@id='general']/jlabel[@id='disable_crossfader']");
        add(cb_disableCrossfader, "0,2");
        cb_disableJogwheels = new CheckBox(" Disable Jogwheels");
        IconCache.getInstance().bind(cb_disableJogwheels, "setup/control/midi/device[@id='general']/jlabel[@id='disable_jogwheels']");
        add(cb_disableJogwheels, "0,3");
    }

    @Override
    public void init() {
        readState();
    }

    @Override
    public void cancel() {
        // Discards edits by reloading both checkboxes from the stored preferences.
        readState();
    }

    @Override
    public void apply() {
        // Unlike the single-checkbox MC3000 panel, this only saves and calls no preferencesChanged
        // afterwards.
        saveState();
    }

    @Override
    public void readState() {
        cb_disableCrossfader.setSelected(prefs.isDisableCrossfader());
        cb_disableJogwheels.setSelected(prefs.isDisableJogwheels());
    }

    @Override
    public void saveState() {
        prefs.setDisableCrossfader(cb_disableCrossfader.isSelected());
        prefs.setDisableJogwheels(cb_disableJogwheels.isSelected());
    }
}
