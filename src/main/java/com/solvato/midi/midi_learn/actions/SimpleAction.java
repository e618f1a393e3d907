package com.solvato.midi.midi_learn.actions;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

import solvato.SoundPlayerPanel;

/**
 * An action of a MIDI map, named by its id (see UMActionsEnum_New). The attributes hold how the
 * mapped control drives it: the player it acts on, the state it belongs to in a conditional
 * action, and the settings for rotary and relative controls. A plain instance read from XML does
 * nothing; UMSimpleActionAdapter replaces it by the action UMActionMap_New_V2 builds for its id.
 */
@XmlRootElement(name = "simpleaction")
@XmlAccessorType(XmlAccessType.FIELD)
public class SimpleAction extends AbstractAction {

	@XmlAttribute(name = "id", required = true)
	private String id;

	/**
	 * The player (deck) the action acts on; -1 when none is set.
	 */
	@XmlAttribute(name = "playerID")
	protected int playerID = -1;

	/**
	 * The user condition state in which a ConditionalAction runs this action.
	 */
	@XmlAttribute(name = "state")
	private int state = 0;

	@XmlAttribute(name = "directionForward")
	private boolean directionForward = true;

	@XmlAttribute(name = "jogwheelTouchable")
	private boolean jogwheelTouchable = false;

	@XmlAttribute(name = "rotaryMaxValue")
	private int rotaryMaxValue = 400;

	@XmlAttribute(name = "swapData1Data2")
	private boolean swapData1Data2 = false;

	@XmlAttribute(name = "swapSpeed")
	private boolean swapSpeed = false;

	@XmlAttribute(name = "relative")
	private boolean relative = false;

	@XmlAttribute(name = "relativeFactor")
	private double relativeFactor = 0;

	@XmlElement(name = "replacementaction", type = ReplacementAction.class)
	private ReplacementAction replacementAction;

	@XmlElementWrapper(name = "lockactions")
	@XmlElement(name = "lockaction", type = LockAction.class)
	private ArrayList lockactionList;

	/**
	 * This constructor is used by JAXB.
	 */
	public SimpleAction() {
	}

	public SimpleAction(String id) {
		super(id);
		this.id = id;
	}

	/**
	 * Runs the action for the given player. A plain SimpleAction does nothing.
	 */
	public void actionPerformed(int playerID) {
	}

	/**
	 * As a Swing action it runs for its own player.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		actionPerformed(getPlayerID());
	}

	protected SoundPlayerPanel getSoundPlayerPanel(int playerID) {
		return UMActionMap_New_V2.getSoundPlayerPanel(playerID);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getPlayerID() {
		return playerID;
	}

	public void setPlayerID(int playerID) {
		this.playerID = playerID;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public boolean isDirectionForward() {
		return directionForward;
	}

	public void setDirectionForward(boolean directionForward) {
		this.directionForward = directionForward;
	}

	public boolean isJogwheelTouchable() {
		return jogwheelTouchable;
	}

	public void setJogwheelTouchable(boolean jogwheelTouchable) {
		this.jogwheelTouchable = jogwheelTouchable;
	}

	public int getRotaryMaxValue() {
		return rotaryMaxValue;
	}

	public void setRotaryMaxValue(int rotaryMaxValue) {
		this.rotaryMaxValue = rotaryMaxValue;
	}

	public boolean isSwapData1Data2() {
		return swapData1Data2;
	}

	public void setSwapData1Data2(boolean swapData1Data2) {
		this.swapData1Data2 = swapData1Data2;
	}

	public boolean isSwapSpeed() {
		return swapSpeed;
	}

	public void setSwapSpeed(boolean swapSpeed) {
		this.swapSpeed = swapSpeed;
	}

	public boolean isRelative() {
		return relative;
	}

	public void setRelative(boolean relative) {
		this.relative = relative;
	}

	public double getRelativeFactor() {
		return relativeFactor;
	}

	public void setRelativeFactor(double relativeFactor) {
		this.relativeFactor = relativeFactor;
	}

	public ReplacementAction getReplacementAction() {
		return replacementAction;
	}

	public void setReplacementAction(ReplacementAction replacementAction) {
		this.replacementAction = replacementAction;
	}

	public ArrayList getLockactionList() {
		return lockactionList;
	}

	public void setLockactionList(ArrayList lockactionList) {
		this.lockactionList = lockactionList;
	}

	@Override
	public String toString() {
		return getId();
	}
}
