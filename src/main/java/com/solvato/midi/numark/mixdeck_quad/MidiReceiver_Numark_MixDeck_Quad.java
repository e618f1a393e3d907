/*
 * Identifies a MIDI input device by fixed id and display name; it builds no action map and sets no
 * input map of its own.
 */
package com.solvato.midi.numark.mixdeck_quad;

import javax.swing.ActionMap;

import solvato.MidiInputDevice;

public class MidiReceiver_Numark_MixDeck_Quad extends MidiInputDevice
{
    
    @Override
    public String getDeviceUMID()
    {
        return "numark_mixdeck_quad";
    }

    @Override
    public ActionMap getActionMap()
    {
        return null;
    }

    @Override
    public void close()
    {
        super.close();
    }
    
    
    @Override
    public String getDeviceName()
    {
        return "Numark MixDeck Quad";
    }

    
    
    
    
}
