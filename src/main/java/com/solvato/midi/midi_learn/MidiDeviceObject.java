/*
 * Pairs a MIDI input device with a MIDI output device, gives both the same midi map, and drives
 * LED feedback on the controller. useMidiDevice registers for condition changes, opens the input
 * side, then the output side, and pushes the initial LED state. closeMidiDevice runs the map
 * script with "stop", sends the off messages, and closes each device on a helper thread that it
 * waits on for a bounded time. setMidiMap hands the map to both devices and runs its script with
 * "start". Outgoing messages are looked up by id and player in the output device's list:
 * condition-change entries pick the message for the user's stored condition state and recurse into
 * nested entries, while simple entries are sent only when they agree with the state of the
 * matching on-screen component.
 */
package com.solvato.midi.midi_learn;

import com.solvato.midi.MIDIPluginAPI;
import com.solvato.midi.midi_learn.messages.ConditionChangeOutputMessage;
import com.solvato.midi.midi_learn.messages.ConditionalOutputMessage;
import com.solvato.midi.midi_learn.messages.MessageState;
import com.solvato.midi.midi_learn.messages.MidiMessageObject;
import com.solvato.midi.midi_learn.messages.SimpleOutputMessage;
import com.solvato.preferences.SystemPreferences;

import java.net.URL;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.script.Bindings;
import javax.script.ScriptContext;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;
import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.ShortMessage;

import solvato.PopupAnchor;
import solvato.SkinnableButton;
import solvato.PlayerDevice;
import solvato.MainFrame;
import solvato.MappingFile;

/**
 * This is simply an object with a MIDI Input Device and a MIDI Output Device.
 * @see javax.sound.midi.MidiDevice
 *
 */
public class MidiDeviceObject implements UserConditionsListeners_AC {

	/**
	 * Receives incoming messages; the constructor registers this object on it so that script
	 * actions triggered by input can be given this object.
	 */
	MidiInputDevice midiInputDevice;
	MidiOutputDevice midiOutputDevice;

	private URL midiMapFile;
	private SystemPreferences prefs = SystemPreferences.getInstance();
	private Logger logger = Logger.getLogger(this.getClass().getName());
	/**
	 * The same map reference is given to both devices; executeMidiScript reads its script for both
	 * the "start" and "stop" runs.
	 */
	private MidiMap midiMap;
	private MappingFile midiMapping;

	public MidiDeviceObject(MidiInputDevice midiInputDevice, MidiOutputDevice midiOutputDevice) {
		this.midiInputDevice = midiInputDevice;
		this.midiOutputDevice = midiOutputDevice;

		if (midiInputDevice != null) {
			// The back reference is what MidiInputDevice.send passes to each ScriptAction it
			// dispatches.
			midiInputDevice.setMidiDeviceObject(this);
		}
	}

	/**
	 * Opens {@link #midiInputDevice} and {@link #midiOutputDevice}.
	 * @return {@code true} if {@link #midiInputDevice} could be opened, {@code false} otherwise.
	 */
	public boolean useMidiDevice() {

		//add UserConditionsListener to listen for condition state changes:
		LEDComponentsListenersManager.getInstance().addUMActionMessageOutListener(this);

		//First, update LEDComponentMap
		if (MainFrame.instance != null) {
			// The returned manager is discarded; the call is made only when a main frame exists.
			LEDComponentsManager.getInstance();
		}

		boolean success = false;

		if (midiInputDevice != null) {
			// On the input side this opens the device and connects one of its transmitters to the
			// input device as receiver; the outcome is what this method returns.
			success = midiInputDevice.useOutputDevice();
		}

		// Startup LEDs are pushed only when an output device exists, and setLEDStateOnStartup also
		// needs a receiver.
		if (midiOutputDevice != null) {
			midiOutputDevice.useInputDevice();

			//set LED state on startup
			setLEDStateOnStartup();
		}

		// Reflects only the input side: it is false when there is no input device, whatever
		// happened to the output device.
		return success;
	}

	/**
	 * Sets LEDs state on Midi Controller at startup
	 */
	private void setLEDStateOnStartup() {
		if (midiOutputDevice == null) {
			return;
		}

		// Each output entry is handled once at startup: condition-change entries go by id and
		// player, so the stored condition state picks their message, and all others are checked
		// against the state of their linked component.
		ArrayList<SimpleOutputMessage> midiOutputList = midiOutputDevice.getMidiMap().getMidiOutputList();

		// Without a receiver nothing is sent at startup.
		if (midiOutputList != null && midiOutputDevice.getReceiver() != null) {

			for (SimpleOutputMessage simpleOutputMessage : midiOutputList) {
				if (simpleOutputMessage instanceof ConditionChangeOutputMessage) {
					ConditionChangeOutputMessage m = (ConditionChangeOutputMessage) simpleOutputMessage;
					sendMidiMessage(m.getId(), m.getPlayerID());
				} else {
					updateComponentState(simpleOutputMessage, simpleOutputMessage.getPlayerID());
				}
			}
		} else {
			return;
		}
	}

	/**
	 * Closes {@link #midiInputDevice} and {@link #midiOutputDevice}.
	 */
	public void closeMidiDevice() {
		if (midiMap != null && midiMap.getScript() != null) {
			// The script gets its "stop" run before either device closes, so it can still send
			// output.
			executeMidiScript("stop");
		}

		LEDComponentsListenersManager.getInstance().removeUMActionMessageOutListener(this);

		if (midiOutputDevice != null) {

			//turn off all leds
			if (midiOutputDevice.getDevice() != null && midiOutputDevice.getDevice().isOpen()) {
				// The off messages are sent only while the output device is still open.
				turnAllLEDsOff();
			}

			// Closing runs on a separate thread and join waits at most 4000 ms, so this method
			// continues even if close blocks; in that case the thread keeps running in the
			// background.
			Thread t = new Thread() {
				@Override
				public void run() {
					midiOutputDevice.close();
				}
			};
			t.start();

			//join thread. Don't hang more than 4 secons
			try {
				t.join(4000);
			} catch (InterruptedException ex) {
				logger.log(Level.WARNING, "", ex);
			}
		}

		if (midiInputDevice != null) {
			// Same bounded close for the input side, which happens after the output side has been
			// handled.
			Thread t2 = new Thread() {
				@Override
				public void run() {
					midiInputDevice.close();
				}
			};
			t2.start();

			//join thread. Don't hang more than 4 secons
			try {
				t2.join(4000);
			} catch (InterruptedException ex) {
				logger.log(Level.WARNING, "", ex);
			}
		}
	}

	//turn off all leds
	private void turnAllLEDsOff() {
		if (midiOutputDevice == null || midiOutputDevice.getMidiMap() == null || midiOutputDevice.getMidiMap().getMidiOutputList() == null) {
			return;
		}

		ArrayList<SimpleOutputMessage> midiOutputList = midiOutputDevice.getMidiMap().getMidiOutputList();

		if (midiOutputList != null && midiOutputDevice != null && midiOutputDevice.getReceiver() != null) {

			for (SimpleOutputMessage simpleOutputMessage : midiOutputList) {
				// Entries whose isOn() is false are the off-state messages, so sending each of
				// them switches the mapped LEDs off.
				if (!simpleOutputMessage.isOn()) {
					sendMidiMessage(simpleOutputMessage.getMidiMessage());
				}
			}
		} else {
			return;
		}
	}

	public MidiInputDevice getMidiInputDevice() {
		return midiInputDevice;
	}

	public MidiOutputDevice getMidiOutputDevice() {
		return midiOutputDevice;
	}

	public MappingFile getMidiMapping() {
		return midiMapping;
	}

	/**
	 * Load a MIDI Map File
	 *
	 * @param mapping
	 */
	public boolean loadMidiMapFile(MappingFile mapping) throws MidiMapException {
		// The mapping and URL are stored before loading, so they stay set even when loading fails.
		midiMapping = mapping;
		midiMapFile = mapping.getUrl();
		MidiMap map = null;
		try {
			map = MidiMap.load(midiMapFile);
			logger.info("Loading MidiMap " + midiMapFile);
			setMidiMap(map);
			return true;
		} catch (MidiMapException ex) {
			// On failure both devices are given a null map before the exception is rethrown, so
			// incoming messages then only log that no midi map is loaded.
			setMidiMap(null);
			throw ex;
		}

	}

	/**
	 * Set the MidiMap Object into midiInputDevice and midiOutputDevice
	 *
	 * @param midiMap
	 */
	public void setMidiMap(MidiMap midiMap) {
		this.midiMap = midiMap;

		if (midiInputDevice != null) {
			midiInputDevice.setMidiMap(midiMap);
		}

		if (midiOutputDevice != null) {
			midiOutputDevice.setMidiMap(midiMap);
		}

		// The script runs with "start" every time a non-null map that has a script is set,
		// including reloads.
		if (midiMap != null && midiMap.getScript() != null) {
			executeMidiScript("start");
		}
	}

	//runs the script of the midi map with the given command
	private Object executeMidiScript(String cmd) {

		Object result = null;

		//get a ScriptEngineManager:
		ScriptEngineManager manager = new ScriptEngineManager();
		//get the javascript ScriptEngine:
		ScriptEngine engine = manager.getEngineByName("javascript");
		//create a Bindings Object:
		Bindings bindings = engine.getBindings(ScriptContext.ENGINE_SCOPE);

		//add a MIDIPluginAPI Object named "midiAPI" to the script
		MIDIPluginAPI midiAPI = new MIDIPluginAPI();
		// The script sees three globals: midiAPI, midiDeviceObject (this object) and cmd ("start"
		// or "stop").
		bindings.put("midiAPI", midiAPI);
		bindings.put("midiDeviceObject", this);
		bindings.put("cmd", cmd);

		try {
			// A ScriptException is logged and null is returned.
			result = engine.eval(midiMap.getScript(), bindings);
			logger.info("MidiScript executed: " + result);

		} catch (ScriptException ex) {
			logger.log(Level.WARNING, "", ex);
		}

		return result;
	}

	//sends LED messages depending on the state of the affected components
	private void updateComponentState(SimpleOutputMessage midiMessageObject_OUT, int player) {

		// The component is looked up by message id in the player's map first, then in the shared
		// map stored under player -1.
		LEDComponentMap ledComponentMap = LEDComponentsManager.getInstance().getLedComponentMap(player);
		PlayerDevice temp = (PlayerDevice) ledComponentMap.getLedComponentMap().get(midiMessageObject_OUT.getId());

		if (temp == null) {
			ledComponentMap = LEDComponentsManager.getInstance().getLedComponentMap(-1);
			temp = (PlayerDevice) ledComponentMap.getLedComponentMap().get(midiMessageObject_OUT.getId());
		}

		boolean currentState = false;

		if (temp == null) {
			// With no component, the state comes from the player's cue point, beat tick or loop
			// range flags. The non-short-circuit | evaluates all three; for example, an id
			// starting with "sp_beattick_" whose beat is on yields true.
			ledComponentMap = LEDComponentsManager.getInstance().getLedComponentMap(player);

			//check if this is BeatCount or LoopRecorder
			//now only set on/off for the correspondent beatCount LED
			currentState = (ledComponentMap.isCuePointAvailable(midiMessageObject_OUT.getId()))
					| (midiMessageObject_OUT.getId().startsWith("sp_beattick_") && ledComponentMap.getBeatOnOff(midiMessageObject_OUT.getId()))
					| (midiMessageObject_OUT.getId().startsWith("sp_looprange_") && ledComponentMap.getLoopRangeOnOff(midiMessageObject_OUT.getId(), player));

			// Only the entry whose isOn() equals the current state is sent. For example, with
			// currentState true, the "on" entry of a pair is sent and the "off" entry is skipped.
			if (currentState == midiMessageObject_OUT.isOn()) {
				sendMidiMessage(midiMessageObject_OUT.getMidiMessage());
			}

		} else {
			currentState = false;

			// Component types other than these two keep the state false.
			if (temp instanceof SkinnableButton) {
				currentState = ((SkinnableButton) temp).isSelected();
			} else if (temp instanceof PopupAnchor) {
				currentState = ((PopupAnchor) temp).isSelected();
			}

			if (currentState == midiMessageObject_OUT.isOn()) {
				executeSimpleOutputMessage(midiMessageObject_OUT);
			}
		}
	}

	/**
	 * Sends OUT MIDI messages
	 *
	 * @param id message id
	 * @param player player id
	 */
	@Override
	public void sendMessageOut(String id, int player) {

		sendMidiMessage(id, player);
	}

	//handles possible LED states
	private void sendMidiMessage(String id, int nodeIDSplitNumber) {
		// Entries are chosen with isMessageIDEqual. Condition-change entries run on that match
		// alone, while simple entries must also have exactly the given id.
		ArrayList<SimpleOutputMessage> possibleOutputMessageList = getPossibleOutputMessagesByID(id, nodeIDSplitNumber);

		for (SimpleOutputMessage simpleOutputMessage : possibleOutputMessageList) {
			SimpleOutputMessage message = simpleOutputMessage;

			if (message instanceof ConditionChangeOutputMessage) {
				ConditionChangeOutputMessage conditionMessage = (ConditionChangeOutputMessage) message;
				executeConditionChangeOutputMessage(id, conditionMessage, nodeIDSplitNumber);
			} else {
				if (message.getId().equals(id)) {
					executeSimpleOutputMessage(message);
				}
			}
		}
	}

	//filters possible output messages
	private ArrayList<SimpleOutputMessage> getPossibleOutputMessagesByID(String id, int nodeIDSplitNumber) {

		// When there is no map or output list, the result is an empty list and the caller sends
		// nothing.
		ArrayList<SimpleOutputMessage> possibleMessages = new ArrayList<>();

		if (midiOutputDevice == null || midiOutputDevice.getMidiMap() == null || midiOutputDevice.getMidiMap().getMidiOutputList() == null) {
			return possibleMessages;
		}

		ArrayList<SimpleOutputMessage> midiOutputList = midiOutputDevice.getMidiMap().getMidiOutputList();

		for (SimpleOutputMessage simpleOutputMessage : midiOutputList) {
			SimpleOutputMessage temp = simpleOutputMessage;

			if (temp.isMessageIDEqual(id, nodeIDSplitNumber)) {
				possibleMessages.add(temp);
			}
		}

		return possibleMessages;
	}

	//executes conditionChangeMessage (recursively for nested ones)
	private void executeConditionChangeOutputMessage(String id, ConditionChangeOutputMessage conditionChangeOutputMessage, int player) {

		//Gets the user condition state for a particular element
		int stateNumber = prefs.getUserConditionState(conditionChangeOutputMessage.getId(), player);
		ArrayList<MessageState> arrayList;
		// At most one state message is sent: the first whose state number equals the stored
		// condition state, after which the loop stops.
		if ((arrayList = conditionChangeOutputMessage.getMessageStateList()) != null) {
			for (MessageState m : arrayList) {
				//sends the message of the current state
				if (m.getStateNumber() == stateNumber) {
					sendMidiMessage(m.getMidiMessage());
					break;
				}
			}
		}

		ArrayList<ConditionalOutputMessage> arrayList2;
		if ((arrayList2 = conditionChangeOutputMessage.getConditionalOutputMessageList()) != null) {

			// Every conditional entry for the current state is run. Nested condition-change
			// entries recurse with the same player, and the others go through the component-state
			// check.
			for (ConditionalOutputMessage conditionalOutputMessage : arrayList2) {
				ConditionalOutputMessage c;
				if ((c = conditionalOutputMessage).getStateNumber() == stateNumber) {
					ArrayList<SimpleOutputMessage> arrayList3;
					if ((arrayList3 = c.getSimpleOutputMessageList()) != null) {
						for (SimpleOutputMessage message : arrayList3) {
							if (message instanceof ConditionChangeOutputMessage) {
								ConditionChangeOutputMessage conditionMessage = (ConditionChangeOutputMessage) message;
								executeConditionChangeOutputMessage(id, conditionMessage, player);
							} else {
								updateComponentState(message, player);
							}
						}
					}
				}
			}
		}
	}

	private void executeSimpleOutputMessage(SimpleOutputMessage midiMessageObject_OUT) {

		if (midiMessageObject_OUT != null) {
			sendMidiMessage(midiMessageObject_OUT.getMidiMessage());
		}
	}

	private void sendMidiMessage(MidiMessageObject midiMessageObject_OUT) {
		if (midiMessageObject_OUT == null) {
			return;
		}

		ShortMessage startMessage = new ShortMessage();

		// setMessage rejects a command, a channel outside 0-15 or a data byte outside 0-127. The
		// exception is logged, and nothing is sent.
		try {
			startMessage.setMessage(midiMessageObject_OUT.getCommand(), midiMessageObject_OUT.getChannel(), midiMessageObject_OUT.getData1(), midiMessageObject_OUT.getData2());
		} catch (InvalidMidiDataException ex) {
			logger.log(Level.WARNING, "", ex);
			return;
		}

		// Sent without a timestamp through the single-argument overload.
		sendShortMessage(startMessage);
	}

	public void sendShortMessage(ShortMessage shortMessage, long timeStamp) {
		if (midiOutputDevice != null && midiOutputDevice.getReceiver() != null) {
			midiOutputDevice.getReceiver().send(shortMessage, timeStamp);
		} else {
			logger.info("No midiOutputDevice available...");
		}
	}

	public void sendShortMessage(ShortMessage shortMessage) {
		// -1 is the javax.sound.midi Receiver convention for a message without a timestamp.
		sendShortMessage(shortMessage, -1);
	}

	// Builds a ShortMessage from the given values and sends it to the output device
	public void sendMessage(int type, int channel, int data1, int data2) {
		ShortMessage message = new ShortMessage();
		try {
			// Out-of-range values are logged and the message is dropped, as in sendMidiMessage.
			message.setMessage(type, channel, data1, data2);
		} catch (InvalidMidiDataException ex) {
			logger.log(Level.WARNING, "", ex);
			return;
		}

		sendShortMessage(message);
	}

	@Override
	public String toString() {
		// Two spaces stand for the name when there is no output device or it has no name.
		String outputDevice = "  ";
		if (this.getMidiOutputDevice() != null && this.getMidiOutputDevice().getName() != null) {
			outputDevice = this.getMidiOutputDevice().getName();
		}

		return outputDevice;
	}
}
