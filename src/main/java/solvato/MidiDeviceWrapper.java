/*
 * Wraps the MIDI device found by a pattern in MidiManager and gives it a name for display: a
 * custom name if set, else the device's own name, with fixed fallbacks when there is no device or
 * no device info.
 */
package solvato;

import javax.sound.midi.MidiDevice;

public final class MidiDeviceWrapper
{
    public MidiDevice device;

    /**
     * Set from within the package; when non-null it takes the place of the device's own name in
     * getDisplayName.
     */
    String customName = null;

    public MidiDeviceWrapper( String umid )
    {
        device = MidiManager.getInstance().findDeviceByPattern( umid );
    }

    @Override
    public final String toString()
    {
        if ( device == null )
        {
            return "no midi";
        }
        MidiDevice.Info deviceInfo = device.getDeviceInfo();
        if ( deviceInfo != null )
        {
            return getDisplayName();
        }
        return "Unknown Device";
    }

    public final String getDisplayName()
    {
        if ( device == null )
        {
            return "no midi";
        }

        if ( customName != null )
        {
            return customName;
        }
        MidiDevice.Info deviceInfo = device.getDeviceInfo();
        if ( deviceInfo != null )
        {
            return deviceInfo.getName();
        }
        return "Unknown Device";
    }
}
