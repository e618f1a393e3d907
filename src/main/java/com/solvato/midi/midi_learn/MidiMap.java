/*
 * Holds a controller mapping that JAXB reads from and writes to a "midimap" XML document. The
 * mapping has a list of input messages bound to actions, a list of output messages, an optional
 * info block, optional class definitions and a script. Both load methods go into one private
 * helper that unmarshals with the shared static context, and save marshals the same object back.
 * At run time an incoming message is matched against the input list by
 * getMidiMessageObjectFromInputList, which returns new input objects carrying the mapped action
 * and flags rather than the stored entries.
 */
package com.solvato.midi.midi_learn;

import com.solvato.midi.midi_learn.actions.ConditionChangeAction;
import com.solvato.midi.midi_learn.actions.ConditionalAction;
import com.solvato.midi.midi_learn.actions.LockAction;
import com.solvato.midi.midi_learn.actions.ReplacementAction;
import com.solvato.midi.midi_learn.actions.SimpleAction;
import com.solvato.midi.midi_learn.messages.ConditionChangeOutputMessage;
import com.solvato.midi.midi_learn.messages.MidiMessageObject;
import com.solvato.midi.midi_learn.messages.MidiMessageObject_IN;
import com.solvato.midi.midi_learn.messages.MidiMessageObject_OUT;
import com.solvato.midi.midi_learn.messages.SimpleOutputMessage;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "midimap")
@XmlAccessorType(XmlAccessType.FIELD)
public class MidiMap {

	public static final int VERSION_0 = 0;

	private static Logger logger = Logger.getLogger(MidiMap.class.getName());

	static {
		try {
			// Runs once when the class is loaded. The context is built from MidiMap together with
			// the info, message and action classes, so one context can read and write all of them,
			// and a failure is only logged.
			context = JAXBContext.newInstance(MidiMap.class, MidiMapInfo.class, MidiMessageObject_IN.class, MidiMessageObject_OUT.class, MidiMessageObject.class,
			// Actions
			        ConditionalAction.class, ConditionChangeAction.class, SimpleAction.class, ReplacementAction.class, LockAction.class);
		}
		catch (JAXBException e) {
			logger.log(Level.WARNING, "", e);
		}
	}

	/**
	 * Die Liste der Midi-Messages
	 */
	@XmlElement(name = "midiinput", required = true, type = MidiMessageObject_IN.class)
	@XmlElementWrapper(name = "midiinputmap")
	public ArrayList midiInputList = new ArrayList();

	/**
	 * The element name of each child decides its class, either "conditionchangeoutputmessage" or
	 * "simpleoutputmessage", while addMidiOutMessage only adds the simple kind.
	 */
	@XmlElementWrapper(name = "midioutputmap", required = true)
	@XmlElementRefs(value = { @XmlElementRef(name = "conditionchangeoutputmessage", type = ConditionChangeOutputMessage.class),
	        @XmlElementRef(name = "simpleoutputmessage", type = SimpleOutputMessage.class) })
	public ArrayList midiOutputList = new ArrayList();

	/**
	 * Written as an attribute; when a document has none, the field keeps VERSION_0.
	 */
	@XmlAttribute(name = "version", required = false)
	private int version = VERSION_0;

	/**
	 * MIDI-Scriptdatei
	 */
	private String midiScript = null;

	private String midiScriptURL;

	@XmlElement(name = "info", required = false, type = MidiMapInfo.class)
	private MidiMapInfo info;

	@XmlElement(name = "midiclasses", required = false, type = MidiClasses.class)
	private MidiClasses midiClasses;

	@XmlElement(name = "script", required = false)
	private String script;

	public static JAXBContext context;

	/**
	 * A non-null URL takes precedence over the file, and if both are null nothing is read and null
	 * is returned without an exception. Any failure while unmarshalling is logged with the URL and
	 * rethrown wrapped in MidiMapException.
	 */
	private static MidiMap _loadMidiMap(URL url, File file) throws MidiMapException {

		MidiMap midiMap = null;
		try {
			Unmarshaller u = context.createUnmarshaller();
			if (url != null) {
				midiMap = (MidiMap) u.unmarshal(url);
			}
			else if (file != null) {
				midiMap = (MidiMap) u.unmarshal(file);
			}

		}

		catch (Exception e) {
			logger.log(Level.WARNING, "url: " + url, e);
			throw new MidiMapException(e);

		}
		if (midiMap == null) {
			return null;
		}

		return midiMap;

	}

	public static MidiMap load(File file) throws MidiMapException {
		return _loadMidiMap(null, file);
	}

	public static MidiMap load(URL url) throws MidiMapException {
		return _loadMidiMap(url, null);
	}

	public static void main(String[] args) {

		File file = new File("src/main/resources/res/midi/midimaps/Numark-MixTrack-Quad.xml");

		MidiMap midiMap = new MidiMap();
	}

	public String getMidiScript() {
		return this.midiScript;
	}

	/**
	 * Creates an empty info object on first access, so callers never get null, and the created
	 * object is kept and will be saved.
	 */
	public MidiMapInfo getInfo() {
		if (info == null) {
			info = new MidiMapInfo();
		}
		return info;
	}

	public void setInfo(MidiMapInfo info) {
		this.info = info;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public ArrayList getMidiOutputList() {
		return midiOutputList;
	}

	public ArrayList getMidiInputList() {
		return midiInputList;
	}

	public void addMidiInMessage(MidiMessageObject_IN midiMessageObject_IN) {
		midiInputList.add(midiMessageObject_IN);
	}

	public void addMidiOutMessage(SimpleOutputMessage midiMessageObject_OUT) {
		midiOutputList.add(midiMessageObject_OUT);
	}

	private void removeMidiInMessage(MidiMessageObject_IN midiMessageObject_IN) {
		if (midiInputList.contains(midiMessageObject_IN)) {
			midiInputList.remove(midiMessageObject_IN);
		}
	}

	/**
	 * For each stored entry whose unique ID is among the IDs possible for the incoming short
	 * message, a new MidiMessageObject_IN is built from that message with its timestamp. It also
	 * gets the entry's action and its minor-increment and absolute-to-relative flags, and the
	 * stored entries are left untouched. Several entries can match, so the result may hold more
	 * than one object, and it is empty when none match.
	 */
	public ArrayList getMidiMessageObjectFromInputList(MidiMessageObject_IN midiMessageObject_IN) {

		ArrayList<String> ids = MidiMessageObject.getPossibleUniqueIDs(midiMessageObject_IN.getShortMessage());
		ArrayList<MidiMessageObject_IN> messages = new ArrayList();
		for (Iterator<MidiMessageObject_IN> it = midiInputList.iterator(); it.hasNext();) {
			MidiMessageObject_IN obj = it.next();
			String uniqueID = obj.getUniqueID();

			boolean containsID = ids.contains(uniqueID);
			if (containsID) {

				List<Integer> ignoreData2 = obj.getIgnoreData2List();
				boolean ignore = false;
				int data2 = midiMessageObject_IN.getShortMessage().getData2();
				// The entry is skipped when the incoming data2 is on its ignore list; for example,
				// an entry that ignores 0 matches a data2 of 127 but not a data2 of 0.
				if (ignoreData2.contains(data2)) {
					ignore = true;
				}
				if (!ignore) {
					MidiMessageObject_IN messageObject_IN = new MidiMessageObject_IN(midiMessageObject_IN.getShortMessage());
					messageObject_IN.setTimeStamp(midiMessageObject_IN.getTimeStamp());
					// An entry without an action still yields a result, only without an action
					// attached.
					if (obj.getAction() != null) {
						messageObject_IN.setAction(obj.getAction(), obj.getAction().getId());
					}
					messageObject_IN.setHasMinjorIncrement(obj.hasMinjorIncrement());
					messageObject_IN.setAbsoluteToRelative(obj.isAbsoluteToRelative());
					messages.add(messageObject_IN);
				}
			}
		}

		return messages;
	}

	/**
	 * Writes indented XML; a JAXBException is only logged, so the caller gets no sign that saving
	 * failed.
	 */
	public void save(File file) {
		try {
			Marshaller m;
			m = context.createMarshaller();
			m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			m.setProperty("jaxb.schemaLocation", "");
			m.marshal(this, file);

		}
		catch (JAXBException e) {
			logger.log(Level.WARNING, "", e);
		}

	}

	public MidiClasses getMidiClasses() {
		return midiClasses;
	}

	public void setMidiClasses(MidiClasses midiClasses) {
		this.midiClasses = midiClasses;
	}

	/**
	 * The mapping counts as class based exactly when a MidiClasses element is present.
	 */
	public boolean isClassBasedMapping() {
		if (getMidiClasses() == null) {
			return false;
		}
		return true;
	}

	/**
	 * A script set on this map wins; otherwise the value of midiScript is returned.
	 */
	public String getScript() {
		if (script == null) {
			return getMidiScript();
		}
		return script;
	}

	public void setScript(String script) {
		// The script is wrapped in CDATA markers only when they are not already there, so repeated
		// calls never nest them. Null is stored as is. A "]]>" in the script is split over two
		// sections, so it does not end the section early.
		if (script != null && !script.startsWith("<![CDATA[")) {
			script = String.format("<![CDATA[%s]]>", script.replace("]]>", "]]]]><![CDATA[>"));
		}
		this.script = script;
	}

}
