/*
 * Connects a Zomo MC1000 as a MIDI input device: it installs its key map when constructed, builds
 * its action map lazily, and turns off LEDs on close.
 */
package com.solvato.midi.zomo.mc1000;

import javax.swing.ActionMap;

import solvato.MidiInputDevice;

public class MidiReceiver_Zomo_MC1000 extends MidiInputDevice
{

    private ActionMap_Zomo_MC1000 actionMapProvider;


    public MidiReceiver_Zomo_MC1000()
    {
        midiInputMap = new MidiInputMap_Zomo_MC1000(getDeviceUMID());
    }

    @Override
    public String getDeviceUMID()
    {
        return "zomo_mc1000";
    }

    @Override
    public ActionMap getActionMap()
    {
        // Built once; the provider is kept so close can reach it, and stays null if this was never
        // called.
        if ( actionMap == null )
        {
            actionMapProvider = new ActionMap_Zomo_MC1000(receiver, 1);
            actionMap =  actionMapProvider.getActionMap();
        }
        return actionMap;
    }

    @Override
    public void close()
    {
        logger.info( "Close Zomo MC1000 Receiver" );
        if ( actionMapProvider != null )
            actionMapProvider.turnOffAllLED();

        super.close();
    }
    
    
    
    @Override
    public String getDeviceName() {
        return "Zomo MC1000";
    }

}
