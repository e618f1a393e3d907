/*
 * Represents a Vestax VCI-400 input device whose bindings come from the VCI-400 keymap keyed by
 * its UMID. It builds its ActionMap lazily and switches LEDs off before closing.
 */
package com.solvato.midi.vestax.vci400;

import javax.swing.ActionMap;

import solvato.MidiInputDevice;

@SuppressWarnings("nls")
public class MidiReceiver_VestaxVCI_400 extends MidiInputDevice
{
	private ActionMap_VestaxVCI_400 actionMapHelper;

	public MidiReceiver_VestaxVCI_400()
	{
		midiInputMap = new MidiInputMap_VestaxVCI_400(getDeviceUMID());
	}

	@Override
	public String getDeviceUMID()
	{
		return "vestax_vci_400";
	}

	@Override
	public ActionMap getActionMap()
	{
		if (actionMap == null)
		{
			actionMapHelper = new ActionMap_VestaxVCI_400(receiver, 1);

			actionMap = actionMapHelper.getActionMap();
		}

		return actionMap;
	}

	@Override
	public void close()
	{
		logger.info("Close Vestax VCI-400 Receiver");

		// The helper exists only once getActionMap has run, so LEDs are switched off only in that
		// case.
		if (actionMapHelper != null)
		{
			actionMapHelper.turnOffAllLED();
		}

		super.close();
	}

	@Override
	public String getDeviceName()
	{
		return "Vestax VCI-400";
	}
}
