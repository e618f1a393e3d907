package com.solvato.midi.midi_learn.messages;

import com.solvato.midi.midi_learn.actions.ConditionChangeAction;
import com.solvato.midi.midi_learn.actions.ConditionalAction;
import com.solvato.midi.midi_learn.actions.LockAction;
import com.solvato.midi.midi_learn.actions.ReplacementAction;
import com.solvato.midi.midi_learn.actions.ScriptAction;
import com.solvato.midi.midi_learn.actions.SimpleAction;
import com.solvato.midi.midi_learn.util.UMSimpleActionAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.sound.midi.MidiMessage;
import javax.sound.midi.ShortMessage;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlList;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * An entry of the input part of a MIDI map (message and action), and an incoming message that has
 * been matched against one. For an incoming message it gives the value of the control: absolute
 * from 0 to 1, or relative as steps of 1/64 (two's complement encoders, 1 = one step forward,
 * 127 = one step back), both turned round when the action's direction is backward.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class MidiMessageObject_IN extends MidiMessageObject {

	/**
	 * The message carries the upper 7 bits of a 14 bit value; the next message gives the lower
	 * ones.
	 */
	@XmlAttribute(name = "hasMinjorIncrement")
	private boolean hasMinjorIncrement = false;

	/**
	 * An absolute control drives a relative action by the change since its last message.
	 */
	@XmlAttribute(name = "absoluteToRelative")
	private boolean absoluteToRelative = false;

	/**
	 * data2 values for which the entry does not apply, e.g. "0" for the release of a button.
	 */
	@XmlList
	@XmlAttribute(name = "ignoreData2")
	private List<Integer> ignoreData2List = new ArrayList<Integer>();

	@XmlElementRefs({ @XmlElementRef(type = ConditionalAction.class), @XmlElementRef(type = ConditionChangeAction.class),
			@XmlElementRef(type = ReplacementAction.class), @XmlElementRef(type = LockAction.class), @XmlElementRef(type = ScriptAction.class),
			@XmlElementRef(type = SimpleAction.class) })
	@XmlJavaTypeAdapter(UMSimpleActionAdapter.class)
	private SimpleAction action;

	private transient ShortMessage shortMessage;

	/**
	 * System.nanoTime() when the message arrived.
	 */
	private transient long timeStamp;

	private transient MidiMessageObject_IN previousMessage;

	private transient int minjorIncrement = -1;

	/**
	 * This constructor is used by JAXB and for new map entries.
	 */
	public MidiMessageObject_IN() {
	}

	public MidiMessageObject_IN(ShortMessage shortMessage) {
		super(shortMessage);
		this.shortMessage = shortMessage;
	}

	/**
	 * Wraps a message from the device, stamped with the time of arrival.
	 */
	public static MidiMessageObject_IN createMidiMessageObject_IN(MidiMessage message) {
		MidiMessageObject_IN messageObject = new MidiMessageObject_IN((ShortMessage) message);
		messageObject.setTimeStamp(System.nanoTime());
		return messageObject;
	}

	public ShortMessage getShortMessage() {
		return shortMessage;
	}

	public SimpleAction getAction() {
		return action;
	}

	public void setAction(SimpleAction action) {
		this.action = action;
	}

	public void setAction(SimpleAction action, String id) {
		this.action = action;
		action.setId(id);
	}

	public long getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	public boolean hasMinjorIncrement() {
		return hasMinjorIncrement;
	}

	public void setHasMinjorIncrement(boolean hasMinjorIncrement) {
		this.hasMinjorIncrement = hasMinjorIncrement;
	}

	public boolean isAbsoluteToRelative() {
		return absoluteToRelative;
	}

	public void setAbsoluteToRelative(boolean absoluteToRelative) {
		this.absoluteToRelative = absoluteToRelative;
	}

	public List<Integer> getIgnoreData2List() {
		return ignoreData2List;
	}

	public void setPreviousMessage(MidiMessageObject_IN previousMessage) {
		this.previousMessage = previousMessage;
	}

	/**
	 * Adds the lower 7 bits that the following message carried.
	 */
	public void addMinjorIncrementToData2(int increment) {
		minjorIncrement = increment;
	}

	/**
	 * data2 as a 14 bit value: data2 in the upper 7 bits plus the minor increment, if any.
	 */
	public int getData2new() {
		return (getData2() << 7) + Math.max(minjorIncrement, 0);
	}

	public double getNormalizedValueAbsolute() {
		double value = minjorIncrement >= 0 ? getData2new() / 16383.0 : getData2() / 127.0;
		if (action != null && !action.isDirectionForward()) {
			value = 1 - value;
		}
		return value;
	}

	public double getNormalizedValueRelative() {
		double value;
		if (absoluteToRelative) {
			value = previousMessage == null ? 0 : (getData2() - previousMessage.getData2()) / 127.0;
		} else {
			value = (getData2() < 64 ? getData2() : getData2() - 128) / 64.0;
		}
		if (action != null && !action.isDirectionForward()) {
			value = -value;
		}
		return value;
	}

	/**
	 * Nanoseconds since the previous message of the same action, 0 for the first one.
	 */
	public long getTimeDiffToLastMessage() {
		if (previousMessage == null) {
			return 0;
		}
		return timeStamp - previousMessage.getTimeStamp();
	}

	@Override
	public String toString() {
		return getUniqueID() + " " + action;
	}
}
