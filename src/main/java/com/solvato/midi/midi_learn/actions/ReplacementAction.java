package com.solvato.midi.midi_learn.actions;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Names, by its id, the action that runs in place of the action it belongs to. ActionExecuter
 * looks that action up in UMActionMap_New_V2.
 */
@XmlRootElement(name = "replacementaction")
@XmlAccessorType(XmlAccessType.FIELD)
public class ReplacementAction extends SimpleAction {

	/**
	 * How long in ms after the last message of this id the replacement applies; below 0 it
	 * always applies.
	 */
	@XmlAttribute(name = "replacementDuration")
	private long replacementDuration = -1;

	/**
	 * This constructor is used by JAXB.
	 */
	public ReplacementAction() {
	}

	public long getReplacementDuration() {
		return replacementDuration;
	}
}
