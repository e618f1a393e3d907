/*
 * Binds the Mixtrack Pro keymap to a MIDI input device with fixed id and name, builds its action
 * map lazily, and turns off all LEDs before closing.
 */
package com.solvato.midi.numark.mixtrack_pro;

import javax.swing.ActionMap;

import solvato.MidiInputDevice;

public class MidiReceiver_Numark_Mixtrack_Pro extends MidiInputDevice
{
    
    private ActionMap_Numark_Mixtrack_Pro mixtrackActionMap;
    
    
    public MidiReceiver_Numark_Mixtrack_Pro()
    {
        midiInputMap = new MidiInputMap_Numark_Mixtrack_Pro(this.getDeviceUMID());    
    }

    @Override
    public String getDeviceUMID()
    {
        return "numark_mixtrack_pro";
    }

    @Override
    public ActionMap getActionMap()
    {
        // Built once on first request and cached; the wrapper is kept so close can reach its LEDs.
        if(actionMap == null)
        {
            mixtrackActionMap = new ActionMap_Numark_Mixtrack_Pro(receiver,1);
            actionMap = mixtrackActionMap.getActionMap();
        }
        return actionMap;
    }

    @Override
    public void close()
    {
        logger.info("Close Numark MixTrack Pro");
        // Null when getActionMap was never called, so no LEDs are touched then.
        if(mixtrackActionMap != null) mixtrackActionMap.turnOffAllLED();
        super.close();
    }
    
    @Override
    public String getDeviceName()
    {
        return "Numark MixTrack Pro";
    }
    
    
}
