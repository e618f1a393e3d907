/*
 * Builds a transparent console panel with one checkbox that shows the touchable-jogwheel
 * preference and writes any toggle back to the preferences and the console controller.
 */
package com.solvato.midi.synq.dmc2000;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import net.miginfocom.swing.MigLayout;

import solvato.AbstractConsoleController;
import solvato.SkinManager;
import solvato.CheckBox;
import solvato.CustomCheckBoxUI;
import solvato.MidiConsolePanel;
import solvato.PlatformCheck;

public class MidiInfoPanel_Synq_DMC2000 extends MidiConsolePanel {
    public MidiInfoPanel_Synq_DMC2000() {
        setupUI();
    }

    private void setupUI() {
        setOpaque(false);
        // Zero insets with vertical flow stack added components in one column that fills the
        // panel's width.
        setLayout(new MigLayout("ins 0, flowy, gap 2", "[fill,grow]", "[]"));
        this.add(createJogwheelTouchableCheckbox(), "");
    }

    protected CheckBox createJogwheelTouchableCheckbox() {
        final CheckBox d = new CheckBox() {
            @Override
            public void updateUI() {
                // Swing calls updateUI during construction and on look-and-feel changes, so this
                // choice is remade each time.
                if (PlatformCheck.isCustomUiEnabled()) {
                    setUI(new CustomCheckBoxUI());
                } else {
                    super.updateUI();
                }
            }
        };
        SkinManager.getInstance().configure(d, "middleconsole/midipanel/device[@id='general']/jcheckbox[@id='jogwheel_touchable']");
        // The stored state is set before the listener is attached, so restoring it does not write
        // it back.
        d.setSelected(MidiPreferences_Synq_DMC2000.getInstance().isTouchableJogwheel(), true);
        d.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent itemEvent) {
                // Runs on both selection and deselection, storing the new state before passing it
                // to the controller.
                MidiPreferences_Synq_DMC2000.getInstance().setTouchableJogwheel(d.isSelected());
                AbstractConsoleController.setJogwheelTouchable(d.isSelected());
            }
        });
        return d;
    }

}
