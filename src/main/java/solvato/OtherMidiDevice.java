/*
 * Generic MIDI input device with a fixed name and id; its getActionMap returns null, so it brings
 * no actions of its own.
 */
package solvato;

import javax.swing.ActionMap;

public class OtherMidiDevice extends MidiInputDevice
{
    @Override
    public String getDeviceName()
    {
        return "Other Midi Device";
    }

    @Override
    public String getDeviceUMID()
    {
        return "other_midi_device";
    }

    @Override
    public ActionMap getActionMap()
    {
        return null;
    }
}
