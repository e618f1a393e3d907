/*
 * Maps, through JAXB field access, an output message that carries a state count, a list of
 * MessageState elements and a list of ConditionalOutputMessage children. isMessageIDEqual matches
 * when the inherited check matches; otherwise it asks each conditional child, and each child
 * searches its own nested messages, so the search runs down the whole tree. The setters replace
 * the public lists as whole objects.
 */
package com.solvato.midi.midi_learn.messages;

import java.util.ArrayList;
import java.util.Iterator;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "conditionchangeoutputmessage")
@XmlAccessorType(XmlAccessType.FIELD)
public class ConditionChangeOutputMessage extends SimpleOutputMessage {
	
	/**
	 * Stored as the stateCount attribute; nothing in this class ties it to the size of
	 * messageStateList.
	 */
	@XmlAttribute(name = "stateCount", required = true)
	private int statecount;
	
	@XmlElement(name = "state", required = true, type = MessageState.class)
	public ArrayList messageStateList = new ArrayList();
	
	@XmlElement(name = "conditionaloutputmessage", required = true, type = ConditionalOutputMessage.class)
	public ArrayList conditionalOutputMessageList = new ArrayList();
	
	
	
	/**
	 * JAXB uses the no-argument constructor when unmarshalling.
	 */
	public ConditionChangeOutputMessage() {
		super();
	}

	public ConditionChangeOutputMessage(String messageid) {
		super(messageid);
	}

	

	public void setStatecount(int statecount) {
		this.statecount = statecount;
	}


	public int getStatecount() {
		return statecount;
	}


	public ArrayList getMessageStateList() {
		return messageStateList;
	}

	public void setMessageStateList(ArrayList messageStateList) {
		this.messageStateList = messageStateList;
	}

	public ArrayList getConditionalOutputMessageList() {
		return conditionalOutputMessageList;
	}

	public void setConditionalOutputMessageList(
			ArrayList conditionalOutputMessageList) {
		this.conditionalOutputMessageList = conditionalOutputMessageList;
	}

	@Override
	public boolean isMessageIDEqual(String messageid, int data1) {
		boolean b = super.isMessageIDEqual(messageid, data1);
		
		if(b == false)
		{
			for (Iterator iterator = conditionalOutputMessageList.iterator(); iterator.hasNext();) {
				// Each element must be a ConditionalOutputMessage or the cast throws.
				ConditionalOutputMessage conditionalOutputMessage = (ConditionalOutputMessage) iterator.next();
				b = conditionalOutputMessage.isMessageIDEqual(messageid, data1);
				if(b)
					break;
			}
		}
		return b;
	}
	
	
}
