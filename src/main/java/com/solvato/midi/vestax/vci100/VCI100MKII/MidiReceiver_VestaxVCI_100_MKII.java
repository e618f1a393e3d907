/*
 * Connects the controller's input to its key map and a lazily built action map, and turns the LEDs
 * off on close.
 */
package com.solvato.midi.vestax.vci100.VCI100MKII;

import javax.swing.ActionMap;

import solvato.MidiInputDevice;

public class MidiReceiver_VestaxVCI_100_MKII extends MidiInputDevice
{
	private ActionMap_VestaxVCI_100_MKII vestaxActionMap;

	public MidiReceiver_VestaxVCI_100_MKII()
	{
		midiInputMap = new MidiInputMap_VestaxVCI_100_MKII(getDeviceUMID());
	}

    @Override
    public String getDeviceUMID()
    {
        return "vestax_vci_100_mkII";
    }

    @Override
    public ActionMap getActionMap()
    {
        // Built on the first call with output channel 1; close turns the LEDs off only after this
        // has run.
        if (actionMap == null)
        {
            vestaxActionMap = new ActionMap_VestaxVCI_100_MKII(receiver, 1);
            actionMap = vestaxActionMap.getActionMap();
        }
        return actionMap;
    }

    @Override
    public void close()
    {
        logger.info("Close Vestax VCI-100 MKII Receiver");
        if (vestaxActionMap != null)
            vestaxActionMap.turnOffAllLED();
        super.close();
    }

	@Override
    public String getDeviceName()
	{
		return "Vestax VCI-100MKII";
	}

}
