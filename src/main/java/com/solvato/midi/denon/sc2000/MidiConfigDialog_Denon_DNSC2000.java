/*
 * Shows a settings panel with one checkbox that mirrors a single boolean preference held by a
 * shared preferences instance. The checkbox is filled from the preferences on init and on cancel,
 * and written back only on apply, so toggles that are never applied are discarded.
 */
package com.solvato.midi.denon.sc2000;

import net.miginfocom.swing.MigLayout;

import solvato.TextLookup;
import solvato.CheckBox;
import solvato.MidiConfigPanel;

public class MidiConfigDialog_Denon_DNSC2000 extends MidiConfigPanel {

   private TextLookup settings;
   private MidiPreferences_Denon_DNSC2000 prefs;
   private CheckBox cb_useResetEffectsFunction;


   public MidiConfigDialog_Denon_DNSC2000() {
      this.settings = TextLookup.getInstance();
      this.prefs = MidiPreferences_Denon_DNSC2000.getInstance();
      this.setupUI();
   }

   private void setupUI() {
      this.setLayout(new MigLayout("insets 0", "[]", "[]"));
      this.cb_useResetEffectsFunction = new CheckBox("Reset Effects Knobs");
      // Ties the checkbox to an entry in the shared text lookup, identified by this path-style
      // key.
      TextLookup.getInstance().register(this.cb_useResetEffectsFunction, "setup/control/midi/device[@id=\'denon\']/jlabel[@id=\'reset_effects\']");
      this.add(this.cb_useResetEffectsFunction, "");
   }

   @Override
   public void init() {
      this.readState();
   }

   @Override
   public void apply() {
      this.saveState();
   }

   @Override
   public void cancel() {
      // Reloading from preferences here undoes any toggle made since the last apply.
      this.readState();
   }

   @Override
   public void readState() {
      this.cb_useResetEffectsFunction.setSelected(this.prefs.isUseResetEffectsFunction());
   }

   @Override
   public void saveState() {
      this.prefs.setUseResetEffectsFunction(this.cb_useResetEffectsFunction.isSelected());
   }
}
