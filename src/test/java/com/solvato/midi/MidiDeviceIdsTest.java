package com.solvato.midi;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import solvato.MidiManager;

/** The device-name patterns (midideviceids.ini): each preset finds its own controller's output only. */
public class MidiDeviceIdsTest {

    @Test(timeout = 180000)
    public void everyPresetFindsTheOutputNamedLikeItAndNoOther() {
        for (MidiDevicePresetsEnum device : MidiDevicePresetsEnum.values()) {
            LoopbackMidiDevice.rename(device.getDeviceName());
            for (MidiDevicePresetsEnum preset : MidiDevicePresetsEnum.values()) {
                // the Otus Raw preset drives the Otus in its raw mode
                boolean own = preset == device || preset.name().startsWith("EKS_OTUS") && device.name().startsWith("EKS_OTUS");
                assertEquals(preset + " on " + device, own,
                        MidiManager.getInstance().findDeviceByPattern(preset.getDeviceUMID()) == LoopbackMidiDevice.DEVICE);
            }
        }
    }
}
