/*
 * Input device for the console that builds its keymap at construction, builds the ActionMap
 * lazily, and calls turnOffAllLED on close.
 */
package com.solvato.midi.hercules.fourmx;

import javax.swing.ActionMap;

import solvato.MidiInputDevice;

public class MidiReceiver_HerculesDJConsole_4MX extends MidiInputDevice {

    private ActionMap_HerculesDJConsole_4MX actionMapBuilder;

    public MidiReceiver_HerculesDJConsole_4MX() {
        midiInputMap = new MidiInputMap_HerculesDJConsole_4MX(getDeviceUMID());
    }

    @Override
    public String getDeviceUMID() {
        return "hercules_dj_console_4mx";
    }

    @Override
    public ActionMap getActionMap() {
        // Built on the first call and cached; the builder is kept so close can reach it, and if
        // this never ran close skips the LED step.
        if (actionMap == null) {
            actionMapBuilder = new ActionMap_HerculesDJConsole_4MX(receiver, 1);
            actionMap = actionMapBuilder.getActionMap();
        }
        return actionMap;
    }

    @Override
    public void close() {
        logger.info("Close MidiReceiver for Hercules DJ Console 4Mx");
        if (actionMapBuilder != null) {
            actionMapBuilder.turnOffAllLED();
        }
        super.close();
    }

    @Override
    public String getDeviceName() {
        return "Hercules DJ Console 4Mx";
    }
}
