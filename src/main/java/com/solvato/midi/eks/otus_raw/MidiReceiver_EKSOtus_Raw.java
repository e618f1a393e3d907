/*
 * Links the raw EKS Otus controller to the program: the constructor builds its MIDI keymap,
 * getActionMap builds the action map once and caches it, and close shuts whichever MIDI ports are
 * open.
 */
package com.solvato.midi.eks.otus_raw;

import javax.swing.ActionMap;

import solvato.MidiInputDevice;

public class MidiReceiver_EKSOtus_Raw extends MidiInputDevice
{
  private ActionMap_EKSOtus_Raw am1;

	public MidiReceiver_EKSOtus_Raw()
  {
    super();
    midiInputMap = new MidiInputMap_EKSOtus_Raw(getDeviceUMID());
  }

  @Override
  public String getDeviceUMID()
  {
    return "eks_otus_raw";
  }
  
  @Override
  public ActionMap getActionMap()
  {
    if (actionMap==null) {
        // Built only on the first call; later calls return the same map.
        actionMap = new ActionMap_EKSOtus_Raw(receiver, 1).getActionMap();
    }
    return actionMap;
  }

  @Override
	public void close() {
		logger.info("Close EKS Otus Raw MIDI-Receiver");
		// Each port is checked for null, because either one may never have been opened.
		if (receiver!=null) receiver.close();
		if (midiOut!=null) midiOut.close();
	}
	
	@Override
	public String getDeviceName() {
		return "EKS Otus Raw";
	}	
}
