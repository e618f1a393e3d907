/*
 * Reuses the MC3000 configuration dialog unchanged and adds no members.
 */
package com.solvato.midi.denon.mc6000;

import com.solvato.midi.denon.mc3000.MidiConfigDialog_Denon_DNMC3000;

public class MidiConfigDialog_Denon_DNMC6000 extends MidiConfigDialog_Denon_DNMC3000 {	
}
