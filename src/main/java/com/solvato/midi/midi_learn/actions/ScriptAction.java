package com.solvato.midi.midi_learn.actions;

import com.solvato.midi.MIDIPluginAPI;
import com.solvato.midi.midi_learn.MidiDeviceObject;
import com.solvato.midi.midi_learn.messages.MidiMessageObject_IN;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.script.Bindings;
import javax.script.ScriptContext;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Runs the script of the MIDI map for a message. The script gets the same bindings as the "start"
 * and "stop" runs of MidiDeviceObject, with this action's id as "cmd", plus "playerID" and the
 * message as "midiMessage". MidiInputDevice sets the script and device before each message.
 */
@XmlRootElement(name = "scriptaction")
@XmlAccessorType(XmlAccessType.FIELD)
public class ScriptAction extends SimpleAction {

	private static Logger logger = Logger.getLogger(ScriptAction.class.getName());

	private transient String script;

	private transient MidiDeviceObject midiDeviceObject;

	/**
	 * This constructor is used by JAXB.
	 */
	public ScriptAction() {
	}

	public void setScript(String script) {
		this.script = script;
	}

	public void setMidiDeviceObject(MidiDeviceObject midiDeviceObject) {
		this.midiDeviceObject = midiDeviceObject;
	}

	/**
	 * Does nothing without a script; script errors are only logged.
	 */
	public void actionPerformed(int playerID, MidiMessageObject_IN midiMessageObject_IN) {
		if (script == null) {
			return;
		}
		ScriptEngine engine = new ScriptEngineManager().getEngineByName("javascript");
		Bindings bindings = engine.getBindings(ScriptContext.ENGINE_SCOPE);
		bindings.put("midiAPI", new MIDIPluginAPI());
		bindings.put("midiDeviceObject", midiDeviceObject);
		bindings.put("cmd", getId());
		bindings.put("playerID", playerID);
		bindings.put("midiMessage", midiMessageObject_IN);
		try {
			engine.eval(script, bindings);
		} catch (ScriptException ex) {
			logger.log(Level.WARNING, "", ex);
		}
	}
}
