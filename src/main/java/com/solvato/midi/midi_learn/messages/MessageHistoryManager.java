/*
 * Receives incoming MIDI messages, drops those whose action is locked, and pairs a message flagged
 * with a minor increment with the next unflagged one. Each accepted message is linked to the
 * previous message with the same action id and appended to a history list for its player ID,
 * capped at 1000 entries. It may then be given a replacement action before it is handed to
 * ActionExecuter. Lock lists carried by a message's action are registered with LockedActionManager
 * before the lock check, so they already apply to that same message.
 */
package com.solvato.midi.midi_learn.messages;

import com.solvato.midi.midi_learn.actions.ActionExecuter;
import com.solvato.midi.midi_learn.actions.ReplacementAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Logger;

public class MessageHistoryManager {

	public static MessageHistoryManager instance;

	/**
	 * Maps a player ID, boxed to Integer and set to -1 when no action supplies one, to that
	 * player's messages, oldest first.
	 */
	private final HashMap lastMessagesMap = new HashMap();

	/**
	 * Holds the flagged message until its partner arrives; a second flagged message that arrives
	 * first replaces it.
	 */
	private MidiMessageObject_IN tempMajorMessage;
	
	private Logger logger = Logger.getLogger(this.getClass().getName());

	
	public static synchronized MessageHistoryManager getInstance() {
		if (instance == null)
		{
			instance = new MessageHistoryManager();
		}
		return instance;
	}

	
	private MessageHistoryManager() {
		super();
		
	}
	
	
	
	public void addMessage(MidiMessageObject_IN message) {
		
		// Locked messages return before the pairing step, so they neither fill nor clear
		// tempMajorMessage.
		if(checkForLock(message))
		{
			System.out.println("ja gelockt! = " + message);
			return;
		}
		
		// a message with a minor increment is held back and combined with the following one
		if(message.hasMinjorIncrement())
		{
			tempMajorMessage = message;
			return;
		}
		else
		{
			if(tempMajorMessage != null && !message.hasMinjorIncrement())
			{
				addMessage_new(tempMajorMessage, message);
			}
			else
				addMessage_new(message, null);
			// Cleared after either branch, so a pending message is used at most once.
			tempMajorMessage = null;
		}
		
	}
	
	private void addMessage_new(MidiMessageObject_IN message, MidiMessageObject_IN minjorMessage) {
		if(message == null)
			return;
		
		if(minjorMessage != null)
		{
			// The partner's getData2new is shifted right by 7 bits, which divides it by 128, so a
			// value of 640 adds 5.
			message.addMinjorIncrementToData2(minjorMessage.getData2new() >> 7);
		}

		
		// Looked up before this message is appended, so index 1 finds the latest earlier message
		// with the same action id and not this message.
		MidiMessageObject_IN prevMsg = getPreviousMessageByMessage(message, 1);
		
		if(prevMsg != null)
		{
			message.setPreviousMessage(prevMsg);
		}

		
		// Messages with no action on either side are collected under player -1.
		int playerID = -1;
		
		if(message.getAction() != null)
			playerID = message.getAction().getPlayerID();
		else
		{
			if(minjorMessage != null && minjorMessage.getAction() != null)
				playerID = minjorMessage.getAction().getPlayerID();
		}
		
		ArrayList list = this.getMessageListByPlayerID(playerID);
		list.add(message);
		// Trimming from the front keeps the newest 1000 messages.
		while (list.size() > 1000) {
			list.remove(0);
		}

		this.lastMessagesMap.put(playerID, list);

		// Replacement runs after storing, and setAction changes the same object that is already in
		// the history list.
		message = checkForReplacementAction(message);
		executeMidiMessage(message);
	}

	private ArrayList getMessageListByPlayerID(int playerID) {
		if (this.lastMessagesMap.get(playerID) == null) {
			this.lastMessagesMap.put(playerID, new ArrayList());
		}
		ArrayList list = (ArrayList) this.lastMessagesMap.get(playerID);
		return list;
	}

	/**
	 * A message without an action stays in the history but is only logged here, not executed.
	 */
	private void executeMidiMessage(MidiMessageObject_IN message) {
		if (message.getAction() != null) {
			ActionExecuter.executeAction(
					message.getAction(), 
					message.getNormalizedValueAbsolute(), 
					message.getNormalizedValueRelative(),
					message.getAction().getRotaryMaxValue(),
					message.getTimeDiffToLastMessage(), 
					message.getAction().isJogwheelTouchable(),
					message
					);
		} else {
			logger.warning("Action null of object: " + message);
		}
	}
	
		
	private boolean checkForLock(MidiMessageObject_IN message) 
	{
		if(message.getAction() != null)
			if(message.getAction().getLockactionList() != null)
				if(message.getAction().getLockactionList().size() > 0)
					LockedActionManager.getInstance().addLockActionList(message.getAction().getLockactionList());
		
		
		if(LockedActionManager.getInstance().isActionLocked(message))
			return true;
		else
			return false;
	}
	
	private MidiMessageObject_IN checkForReplacementAction(MidiMessageObject_IN message) {
		if(message.getAction() == null)
			return message;
		
		ReplacementAction replAction = message.getAction().getReplacementAction();
		if(replAction == null)
			return message;

		// Looks for the latest earlier message in the replacement's player list whose action id
		// equals the replacement's id; if none is found, the original action stays.
		MidiMessageObject_IN prevMsg = this.getPreviousMessageByMessageID(replAction.getPlayerID(), replAction.getId(), 1);
		
		if(prevMsg == null)
			return message;

		// a negative duration replaces without a time limit
		if (replAction.getReplacementDuration() < 0
				|| ((message.getTimeStamp() - prevMsg.getTimeStamp())/1000000) < replAction.getReplacementDuration())
		{
			// The timestamp difference is divided by 1,000,000 before it is compared with the
			// duration: with a duration of 300, messages 200,000,000 apart give 200, which is
			// below 300, so the replacement applies.
			message.setAction(replAction);
		}
		
		return message;

	}
	
	
	public MidiMessageObject_IN getPreviousMessageByMessage(MidiMessageObject_IN message, int msgIndex)
	{
		if(message == null)
			return null;
		if(message.getAction() == null)
			return null;
		if(message.getAction().getId() == null)
			return null;
		
		return getPreviousMessageByMessageID(message.getAction().getPlayerID(), message.getAction().getId(), msgIndex);
	}
	
	
	/**
	 * Walks the player's list newest first and counts only messages whose action id matches.
	 * msgIndex 1 returns the newest match, 2 the one before it, and 0 or less returns null. The
	 * call also creates an empty list for a player ID not seen before.
	 */
	public MidiMessageObject_IN getPreviousMessageByMessageID(int playerID, String messageID, int msgIndex) 
	{
		if(messageID == null)
			return null;
		
		ArrayList list = this.getMessageListByPlayerID(playerID);
		int currentCounter = 1;
		for (int i = list.size() - 1; i >= 0; i--) {
			MidiMessageObject_IN prevMessage = (MidiMessageObject_IN) list.get(i);
			if(prevMessage != null)
			if(prevMessage.getAction() != null)
				if(prevMessage.getAction().getId() != null)
					if(prevMessage.getAction().getId().equals(messageID))
					{
						if(msgIndex == currentCounter)
							return prevMessage;
						currentCounter++;
					}
		}
		
		return null;
	}
	
	
	
}
