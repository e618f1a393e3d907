package com.solvato.midi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Transmitter;
import javax.sound.midi.spi.MidiDeviceProvider;

/**
 * The MIDI controller of the tests (no device exists here): a provider, registered through
 * META-INF/services, offering one device that is both input and output. The program finds it
 * through javax.sound.midi and sets its receiver on the device's transmitter; {@link #press} sends
 * into that receiver as the controller would, and {@link #sent} holds what the program sent out.
 */
public final class LoopbackMidiDevice extends MidiDeviceProvider {

    public static final String NAME = "Loopback MIDI";

    public static final Device DEVICE = new Device();

    @Override
    public MidiDevice.Info[] getDeviceInfo() {
        return new MidiDevice.Info[] {DEVICE.getDeviceInfo()};
    }

    @Override
    public MidiDevice getDevice(MidiDevice.Info info) {
        if (!DEVICE.getDeviceInfo().equals(info)) {
            throw new IllegalArgumentException(String.valueOf(info));
        }
        return DEVICE;
    }

    /**
     * Gives the device a controller's name (vendor controllers find their output by name); call it
     * before anything lists the MIDI devices.
     */
    public static void rename(String name) {
        DEVICE.info = new MidiDevice.Info(name, "test", "loopback controller", "1") {
        };
    }

    /** Sends a message into the receiver the program set on the device, as the controller would. */
    public static void press(int command, int channel, int data1, int data2) throws Exception {
        Receiver receiver = DEVICE.transmitter.getReceiver();
        if (receiver == null) {
            throw new IllegalStateException("the program set no receiver on " + NAME);
        }
        receiver.send(new ShortMessage(command, channel, data1, data2), -1);
    }

    /** The short messages the program sent to the device so far. */
    public static List<ShortMessage> sent() {
        synchronized (DEVICE.sent) {
            return new ArrayList<ShortMessage>(DEVICE.sent);
        }
    }

    public static void clearSent() {
        synchronized (DEVICE.sent) {
            DEVICE.sent.clear();
        }
    }

    public static final class Device implements MidiDevice {

        private volatile Info info = new Info(NAME, "test", "loopback controller", "1") {
        };
        private final List<ShortMessage> sent = new ArrayList<ShortMessage>();
        private final DeviceTransmitter transmitter = new DeviceTransmitter();
        private boolean open;

        @Override
        public Info getDeviceInfo() {
            return info;
        }

        @Override
        public void open() {
            open = true;
        }

        @Override
        public void close() {
            open = false;
        }

        @Override
        public boolean isOpen() {
            return open;
        }

        @Override
        public long getMicrosecondPosition() {
            return -1;
        }

        @Override
        public int getMaxReceivers() {
            return -1;
        }

        @Override
        public int getMaxTransmitters() {
            return -1;
        }

        @Override
        public Receiver getReceiver() {
            return new Receiver() {
                @Override
                public void send(MidiMessage message, long timeStamp) {
                    if (message instanceof ShortMessage) {
                        synchronized (sent) {
                            sent.add((ShortMessage) message);
                        }
                    }
                }

                @Override
                public void close() {
                }
            };
        }

        @Override
        public List<Receiver> getReceivers() {
            return Collections.emptyList();
        }

        @Override
        public Transmitter getTransmitter() {
            return transmitter;
        }

        @Override
        public List<Transmitter> getTransmitters() {
            return Collections.<Transmitter>singletonList(transmitter);
        }
    }

    private static final class DeviceTransmitter implements Transmitter {

        private volatile Receiver receiver;

        @Override
        public void setReceiver(Receiver receiver) {
            this.receiver = receiver;
        }

        @Override
        public Receiver getReceiver() {
            return receiver;
        }

        @Override
        public void close() {
        }
    }
}
