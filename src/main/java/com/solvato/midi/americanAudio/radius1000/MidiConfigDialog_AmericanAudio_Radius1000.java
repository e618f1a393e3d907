/*
 * Builds a settings panel with two grouped radio buttons that choose how the pitch buttons behave,
 * and maps that choice to an integer mode in the preferences singleton. The constructor creates
 * the widgets. After that, init and cancel load the buttons from the stored mode, and apply writes
 * the selection back before calling preferencesChanged.
 */
package com.solvato.midi.americanAudio.radius1000;

import java.awt.Font;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import solvato.TextLookup;
import solvato.CheckBox;
import solvato.DialogLauncher;
import solvato.MidiConfigPanel;
import solvato.MidiRadioButton;
import solvato.TableLayout;
import solvato.WrappingLabel;

/**
 * Konfigurationsdaten der MidiBuchsen auslesen und anwenden.
 */
@SuppressWarnings("serial")
public class MidiConfigDialog_AmericanAudio_Radius1000 extends MidiConfigPanel {

    private TextLookup configManager = TextLookup.getInstance();
    /**
     * readState and saveState use this cached instance, while apply looks the instance up again.
     */
    private MidiPreferences_AmericanAudio_Radius1000 prefs = MidiPreferences_AmericanAudio_Radius1000.getInstance();
    public static MidiPreferences_AmericanAudio_Radius1000 instance;
    private MidiRadioButton rb_pitchValue;
    private MidiRadioButton rb_pitchBend;
    private MidiRadioButton rb_search;
    private CheckBox cb_disableCrossfader;

    /**
     * setupUI has to run before readState or saveState, because both of them dereference the radio
     * buttons it creates.
     */
    public MidiConfigDialog_AmericanAudio_Radius1000() {
        this.setupUI();
    }

    public static void main(String[] args) {
        DialogLauncher.getInstance().showDialog( true, new Point(100, 100));
    }

    /**
     * Aufbau der Gui
     */
    protected void setupUI() {
        // size[0] gives one column and size[1] gives two rows. The only component added here goes
        // into cell "0,1".
        double size[][] = {
            {-2.0},
            {-2.0, -2.0}
        };

        this.setLayout(new TableLayout(size));
        this.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        /**
         * Label
         */
        WrappingLabel label = new WrappingLabel("pitch_buttons_behaviour");
        TextLookup.getInstance().register(label, "setup/control/midi/device[@id='denon']/jlabel[@id='pitch_buttons_behaviour']");
        label.setFont(label.getFont().deriveFont(Font.BOLD));
        // The panel is not opaque, so the parent's background shows through. The label and the
        // buttons appear in the order they are added.
        JPanel p = new JPanel();
        p.setOpaque(false);
        this.add(p, "0,1");
        p.add(label);

        rb_pitchValue = new MidiRadioButton(" Pitch Value");
        TextLookup.getInstance().register(rb_pitchValue, "setup/control/midi/device[@id='denon']/jradiobutton[@id='pitch_value']");
        p.add(rb_pitchValue);

        rb_pitchBend = new MidiRadioButton(" Pitch Bend");
        TextLookup.getInstance().register(rb_pitchBend, "setup/control/midi/device[@id='denon']/jradiobutton[@id='pitch_bend']");
        p.add(rb_pitchBend);

        // The group lets only one of the two buttons be selected at a time, and saveState depends
        // on that.
        ButtonGroup bg = new ButtonGroup();
        bg.add(rb_pitchBend);
        bg.add(rb_pitchValue);
    }

    /**
     * wenn das Dialog geöffnet wird müssen Werte neu eingelesen und gesetzt
     * werden.
     */
    @Override
    public void init() {
        this.readState();
    }

    /**
     * wenn das Dialog mit Cancel verlassen wird müssen Werte neu eingelesen und
     * gesetzt werden.
     */
    @Override
    public void cancel() {
        this.readState();
    }

    /**
     * Speichert den Zustand und meldet die geänderten Einstellungen.
     */
    @Override
    public void apply() {
        this.saveState();
        // This runs after saveState, so the new mode is already stored when the change is
        // reported.
        MidiPreferences_AmericanAudio_Radius1000.getInstance().preferencesChanged();
    }

    @Override
    public void readState() {
        // Mode 0 selects pitch bend, and 1 or any other value selects pitch value. A stored 7
        // therefore shows as pitch value and is saved back as 1 on the next apply.
        switch (this.prefs.getPitchButtonMode()) {
            case 0:
                rb_pitchBend.setSelected(true);
                break;
            case 1:
                rb_pitchValue.setSelected(true);
                break;
            default:
                rb_pitchValue.setSelected(true);
                break;
        }
    }

    @Override
    public void saveState() {
        // The mode is 1 only when pitch value alone is selected. If pitch bend is selected, or
        // neither button is, the mode is 0.
        if (rb_pitchBend.isSelected() == false && rb_pitchValue.isSelected() == true) {
            this.prefs.setPitchButtonMode(1);
        } else {
            this.prefs.setPitchButtonMode(0);
        }
    }
}
