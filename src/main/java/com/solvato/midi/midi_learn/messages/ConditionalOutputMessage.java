/*
 * Maps a conditional output message for JAXB. It holds a state number, which is -1 until set, and
 * a list of nested messages that may be ConditionChangeOutputMessage or SimpleOutputMessage
 * elements. isMessageIDEqual checks this message first and then each nested message in order, so a
 * nested ConditionChangeOutputMessage recurses into its own conditional children.
 */
package com.solvato.midi.midi_learn.messages;

import java.util.ArrayList;
import java.util.Iterator;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "conditionaloutputmessage")
@XmlAccessorType(XmlAccessType.FIELD)
public class ConditionalOutputMessage extends SimpleOutputMessage {
	
	@XmlAttribute(name = "stateNumber", required = true)
	private int stateNumber = -1;

	/**
	 * Unmarshalling picks the class from the element name, so both element kinds can be mixed in
	 * any order within this one list.
	 */
	@XmlElementRefs({	@XmlElementRef(name = "conditionchangeoutputmessage", type = ConditionChangeOutputMessage.class),
						@XmlElementRef(name = "simpleoutputmessage", type = SimpleOutputMessage.class)
				 })
	public ArrayList simpleOutputMessageList = new ArrayList();

	
	public ConditionalOutputMessage() {
		super();
	}

	public ConditionalOutputMessage(String messageid) {
		super(messageid);
	}



	public int getStateNumber() {
		return stateNumber;
	}


	public void setStateNumber(int stateNumber) {
		this.stateNumber = stateNumber;
	}

	public ArrayList getSimpleOutputMessageList() {
		return simpleOutputMessageList;
	}

	public void setSimpleOutputMessageList(ArrayList simpleOutputMessageList) {
		this.simpleOutputMessageList = simpleOutputMessageList;
	}

	@Override
	public boolean isMessageIDEqual(String messageid, int data1) {
		boolean b = super.isMessageIDEqual(messageid, data1);
		
		if(b == false)
		{
			for (Iterator iterator = simpleOutputMessageList.iterator(); iterator.hasNext();) {
				SimpleOutputMessage simpleOutputMessage = (SimpleOutputMessage) iterator.next();
				b = simpleOutputMessage.isMessageIDEqual(messageid, data1);
				if(b)
					break;
			}
		}
		return b;
	}
	
	

}
