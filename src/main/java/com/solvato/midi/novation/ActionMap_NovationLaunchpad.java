/*
 * Turns button presses from a grid MIDI controller into the application's sample-player actions,
 * and lights the matching pads as slots change state. createDefaultActions fills the inherited
 * action table with sixteen MidiActions, one per slot. Each one forwards to an ON or OFF action in
 * the ActionManager's shared action map, chosen by the stroke's second data byte. initListeners
 * attaches a listener to every SampleSlot that turns the slot's state into a note-on sent back to
 * the device. Outgoing note numbers follow the same row-of-16 layout as the input map, so a slot
 * uses the same number for input and output.
 */
package com.solvato.midi.novation;

import com.solvato.midi.MidiStroke;

import javax.sound.midi.Receiver;

import solvato.AbstractConsoleController;
import solvato.ActionBinding;
import solvato.ActionManager;
import solvato.ActionNames;
import solvato.ButtonModeListener;
import solvato.ButtonState;
import solvato.Listener;
import solvato.MidiAction;
import solvato.MidiCommand;
import solvato.ObservableButtonDevice;
import solvato.PlayerListener;
import solvato.SampleSlot;
import solvato.WidgetRegistry;

public class ActionMap_NovationLaunchpad extends AbstractConsoleController implements PlayerListener {

    /**
     * Passes the receiver and the data2 value that counts as a press to the superclass. It then
     * sends a control-change message with both data values 0 through cleanupDisplay.
     */
    public ActionMap_NovationLaunchpad(final Receiver r, int data2PressedValue) {
        super(r, data2PressedValue);
        cleanupDisplay();
    }

    @Override
    protected void createDefaultActions() {
        // All default actions come from _sampler; this method registers nothing else.
        _sampler();
    }

    @Override
    public void playerStateChangedNew(Listener l) {

    }

    /**
     * Registers one MidiAction for each of slots 1 to 16, each keyed by that slot's ON action
     * name, so one incoming name per pad handles both press and release. Every handler follows the
     * same steps: compare data2 with data2PressedValue, pick the slot's ON or OFF binding key,
     * fetch that action from ActionManager's action map and invoke it.
     */
    @Override
    public void _sampler() {

        put(ActionNames.ACTION_SAMPLEPLAYER_SLOT1_ON, new MidiAction() {
        @Override
        public void actionPerformed(MidiStroke msg, int timestamp) {
            // Only an exact match counts as a press. With data2PressedValue 1, a stroke whose
            // data2 is 1 selects SLOT1_ON, while 0 or any other value, such as 127, selects
            // SLOT1_OFF.
            Object key = (msg.getData2() == data2PressedValue) ? ActionBinding.ACTION_SAMPLEPLAYER_SLOT1_ON.actionKey : ActionBinding.ACTION_SAMPLEPLAYER_SLOT1_OFF.actionKey;
            // The target action is invoked with null as its argument and the timestamp is not
            // forwarded, so the bound action cannot rely on event details.
            ActionManager.getInstance().getActionMap().get(key).actionPerformed(null);
        }
        });

        put(ActionNames.ACTION_SAMPLEPLAYER_SLOT2_ON, new MidiAction() {
        @Override
        public void actionPerformed(MidiStroke msg, int timestamp) {
            Object key = (msg.getData2() == data2PressedValue) ? ActionBinding.ACTION_SAMPLEPLAYER_SLOT2_ON.actionKey : ActionBinding.ACTION_SAMPLEPLAYER_SLOT2_OFF.actionKey;
            ActionManager.getInstance().getActionMap().get(key).actionPerformed(null);
        }
        });

        put(ActionNames.ACTION_SAMPLEPLAYER_SLOT3_ON, new MidiAction() {
        @Override
        public void actionPerformed(MidiStroke msg, int timestamp) {
            Object key = (msg.getData2() == data2PressedValue) ? ActionBinding.ACTION_SAMPLEPLAYER_SLOT3_ON.actionKey : ActionBinding.ACTION_SAMPLEPLAYER_SLOT3_OFF.actionKey;
            ActionManager.getInstance().getActionMap().get(key).actionPerformed(null);
        }
        });

        put(ActionNames.ACTION_SAMPLEPLAYER_SLOT4_ON, new MidiAction() {
        @Override
        public void actionPerformed(MidiStroke msg, int timestamp) {
            Object key = (msg.getData2() == data2PressedValue) ? ActionBinding.ACTION_SAMPLEPLAYER_SLOT4_ON.actionKey : ActionBinding.ACTION_SAMPLEPLAYER_SLOT4_OFF.actionKey;
            ActionManager.getInstance().getActionMap().get(key).actionPerformed(null);
        }
        });

        put(ActionNames.ACTION_SAMPLEPLAYER_SLOT5_ON, new MidiAction() {
        @Override
        public void actionPerformed(MidiStroke msg, int timestamp) {
            Object key = (msg.getData2() == data2PressedValue) ? ActionBinding.ACTION_SAMPLEPLAYER_SLOT5_ON.actionKey : ActionBinding.ACTION_SAMPLEPLAYER_SLOT5_OFF.actionKey;
            ActionManager.getInstance().getActionMap().get(key).actionPerformed(null);
        }
        });

        put(ActionNames.ACTION_SAMPLEPLAYER_SLOT6_ON, new MidiAction() {
        @Override
        public void actionPerformed(MidiStroke msg, int timestamp) {
            Object key = (msg.getData2() == data2PressedValue) ? ActionBinding.ACTION_SAMPLEPLAYER_SLOT6_ON.actionKey : ActionBinding.ACTION_SAMPLEPLAYER_SLOT6_OFF.actionKey;
            ActionManager.getInstance().getActionMap().get(key).actionPerformed(null);
        }
        });

        put(ActionNames.ACTION_SAMPLEPLAYER_SLOT7_ON, new MidiAction() {
        @Override
        public void actionPerformed(MidiStroke msg, int timestamp) {
            Object key = (msg.getData2() == data2PressedValue) ? ActionBinding.ACTION_SAMPLEPLAYER_SLOT7_ON.actionKey : ActionBinding.ACTION_SAMPLEPLAYER_SLOT7_OFF.actionKey;
            ActionManager.getInstance().getActionMap().get(key).actionPerformed(null);
        }
        });

        put(ActionNames.ACTION_SAMPLEPLAYER_SLOT8_ON, new MidiAction() {
        @Override
        public void actionPerformed(MidiStroke msg, int timestamp) {
            Object key = (msg.getData2() == data2PressedValue) ? ActionBinding.ACTION_SAMPLEPLAYER_SLOT8_ON.actionKey : ActionBinding.ACTION_SAMPLEPLAYER_SLOT8_OFF.actionKey;
            ActionManager.getInstance().getActionMap().get(key).actionPerformed(null);
        }
        });

        put(ActionNames.ACTION_SAMPLEPLAYER_SLOT9_ON, new MidiAction() {
        @Override
        public void actionPerformed(MidiStroke msg, int timestamp) {
            Object key = (msg.getData2() == data2PressedValue) ? ActionBinding.ACTION_SAMPLEPLAYER_SLOT9_ON.actionKey : ActionBinding.ACTION_SAMPLEPLAYER_SLOT9_OFF.actionKey;
            ActionManager.getInstance().getActionMap().get(key).actionPerformed(null);
        }
        });

        put(ActionNames.ACTION_SAMPLEPLAYER_SLOT10_ON, new MidiAction() {
        @Override
        public void actionPerformed(MidiStroke msg, int timestamp) {
            Object key = (msg.getData2() == data2PressedValue) ? ActionBinding.ACTION_SAMPLEPLAYER_SLOT10_ON.actionKey : ActionBinding.ACTION_SAMPLEPLAYER_SLOT10_OFF.actionKey;
            ActionManager.getInstance().getActionMap().get(key).actionPerformed(null);
        }
        });

        put(ActionNames.ACTION_SAMPLEPLAYER_SLOT11_ON, new MidiAction() {
        @Override
        public void actionPerformed(MidiStroke msg, int timestamp) {
            Object key = (msg.getData2() == data2PressedValue) ? ActionBinding.ACTION_SAMPLEPLAYER_SLOT11_ON.actionKey : ActionBinding.ACTION_SAMPLEPLAYER_SLOT11_OFF.actionKey;
            ActionManager.getInstance().getActionMap().get(key).actionPerformed(null);
        }
        });

        put(ActionNames.ACTION_SAMPLEPLAYER_SLOT12_ON, new MidiAction() {
        @Override
        public void actionPerformed(MidiStroke msg, int timestamp) {
            Object key = (msg.getData2() == data2PressedValue) ? ActionBinding.ACTION_SAMPLEPLAYER_SLOT12_ON.actionKey : ActionBinding.ACTION_SAMPLEPLAYER_SLOT12_OFF.actionKey;
            ActionManager.getInstance().getActionMap().get(key).actionPerformed(null);
        }
        });

        put(ActionNames.ACTION_SAMPLEPLAYER_SLOT13_ON, new MidiAction() {
        @Override
        public void actionPerformed(MidiStroke msg, int timestamp) {
            Object key = (msg.getData2() == data2PressedValue) ? ActionBinding.ACTION_SAMPLEPLAYER_SLOT13_ON.actionKey : ActionBinding.ACTION_SAMPLEPLAYER_SLOT13_OFF.actionKey;
            ActionManager.getInstance().getActionMap().get(key).actionPerformed(null);
        }
        });

        put(ActionNames.ACTION_SAMPLEPLAYER_SLOT14_ON, new MidiAction() {
        @Override
        public void actionPerformed(MidiStroke msg, int timestamp) {
            Object key = (msg.getData2() == data2PressedValue) ? ActionBinding.ACTION_SAMPLEPLAYER_SLOT14_ON.actionKey : ActionBinding.ACTION_SAMPLEPLAYER_SLOT14_OFF.actionKey;
            ActionManager.getInstance().getActionMap().get(key).actionPerformed(null);
        }
        });

        put(ActionNames.ACTION_SAMPLEPLAYER_SLOT15_ON, new MidiAction() {
        @Override
        public void actionPerformed(MidiStroke msg, int timestamp) {
            Object key = (msg.getData2() == data2PressedValue) ? ActionBinding.ACTION_SAMPLEPLAYER_SLOT15_ON.actionKey : ActionBinding.ACTION_SAMPLEPLAYER_SLOT15_OFF.actionKey;
            ActionManager.getInstance().getActionMap().get(key).actionPerformed(null);
        }
        });

        put(ActionNames.ACTION_SAMPLEPLAYER_SLOT16_ON, new MidiAction() {
        @Override
        public void actionPerformed(MidiStroke msg, int timestamp) {
            Object key = (msg.getData2() == data2PressedValue) ? ActionBinding.ACTION_SAMPLEPLAYER_SLOT16_ON.actionKey : ActionBinding.ACTION_SAMPLEPLAYER_SLOT16_OFF.actionKey;
            ActionManager.getInstance().getActionMap().get(key).actionPerformed(null);
        }
        });
    }

    @Override
    protected void initListeners() {
        initSamplePlayerButtonListener();
    }

    /**
     * Each listener captures its own LED note number, computed from the slot's index in the array.
     * The order returned by getSlots() therefore decides which pad lights for which slot.
     */
    private void initSamplePlayerButtonListener() {
        WidgetRegistry wr = WidgetRegistry.getInstance();

        SampleSlot[] slots = wr.mixerWidget.getSamplePlayer().getSlots();
        // For example, i = 5 is row 1, column 1: (5/4)<<4 = 16, plus 5%4 = 1, gives note 17
        // (0x11), which the input map binds to SLOT6_ON.
        for (int i = 0; i < slots.length; i++) {
            // slots are laid out as 4 per grid row; each grid row spans 16 note numbers
            final int key = ((i/4)<<4) + i%4;
            slots[i].addObservableButtonListener(new ButtonModeListener() {
                @Override
                public void buttonModeChanged(ObservableButtonDevice button, ButtonState buttonState) {
                    // STATE_ON sets the pad to green level 3. Every other state sets green level
                    // 1, so the pad stays dimly lit rather than going dark.
                    int ledValue = buttonState.equals(ButtonState.STATE_ON) ? 3 : 1;
                    // Red is always 0, so the on state sends velocity 3<<4 = 48 and any other
                    // state sends 1<<4 = 16.
                    setLED(key, 0, ledValue);
                }
            });
        }
    }

    // velocity encodes red brightness in bits 0-1 and green brightness in bits 4-5
    final void setLED(int key, int red, int green) {
        // Each brightness is masked to two bits before packing, so out-of-range values wrap
        // instead of spilling into other bits. For example, red 1 with green 3 gives 1 | 48 = 49,
        // and green 4 becomes 0. The key is sent as the note number of a note-on.
        sendMidiOut(new MidiStroke(0, 0, MidiCommand.NOTE_ON.code, key, (red & 3) | ((green &3) << 4)));
    }

    /**
     * Sends one control-change message with both data values 0. It is public so the receiver can
     * call it again when the device closes.
     */
    public void cleanupDisplay() {
        sendMidiOut(new MidiStroke(0, 0, MidiCommand.CONTROL_CHANGE.code, 0, 0));
    }
}
