package com.solvato.midi.midi_learn.actions;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Locks (or, with locked false, unlocks) the action of the same id while its message is handled;
 * see LockedActionManager.
 */
@XmlRootElement(name = "lockaction")
@XmlAccessorType(XmlAccessType.FIELD)
public class LockAction extends SimpleAction {

	@XmlAttribute(name = "locked")
	private boolean locked = true;

	/**
	 * Time in epoch ms at which the lock ends; 0 or less keeps it until an unlock of the same id.
	 */
	@XmlAttribute(name = "lockStateChangedTime")
	private long lockStateChangedTime = 0;

	/**
	 * This constructor is used by JAXB.
	 */
	public LockAction() {
	}

	public boolean isLocked() {
		return locked;
	}

	public long getLockStateChangedTime() {
		return lockStateChangedTime;
	}
}
