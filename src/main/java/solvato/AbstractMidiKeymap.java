/*
 * Holds a MIDI keymap that maps each registered stroke to itself, with a listener set as the
 * stroke's action. The constructor looks for res/keymaps/<name>.umm and calls load() if the file
 * exists; otherwise readInputMap() builds the subclass's default map and calls save().
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.midi.MidiPreferences;

import java.io.File;
import java.util.HashMap;

public abstract class AbstractMidiKeymap
{
	
	protected String name;
	protected transient File file;
	protected transient String path = "res/keymaps/";
	protected HashMap map;
	/**
	 * Standard MIDI status bytes for channel 1: pitch bend 0xE0, control change 0xB0, note on 0x90
	 * and note off 0x80.
	 */
	public static int MIDI_PITCH_BEND = 224;
	public static int MIDI_CC = 176;
	public static int MIDI_NOTE_ON = 144;
	public static int MIDI_NOTE_OFF = 128;
	
	public AbstractMidiKeymap(String name)
	{
		this.name = name;
		// path is already set here because field initializers run before the constructor body, but
		// createDefaultMap may then run before any subclass field initializers.
		file = new File(path + name + ".umm");
		if(file.exists())
		{
			load();
		}
		else
		{
			readInputMap();
		}
	}
	
	public void readInputMap()
	{
		// The default map is rebuilt when no map exists or user-defined maps are switched off in
		// the MIDI preferences.
		if(map == null || !MidiPreferences.getInstance().midi_isUseUserDefinedMidiMap())
		{
			createDefaultMap();
		}
		save();
	}
	
	protected abstract void createDefaultMap();
	
	public MidiStroke getMidiStroke(MidiStroke e)
	{
		// Lookup uses MidiStroke equality, and put stores each stroke as its own key, so this
		// returns the registered instance carrying the action, or null when nothing matches.
		return (MidiStroke) map.get(e);
	}
	
	public void put(MidiStroke e, Listener ml)
	{
		e.setAction(ml);
		
		// The action is set on the stroke even when map is null, but the stroke is stored only
		// once a map exists.
		if(map != null)
		{
			map.put(e, e);
		}
	}
	
	/**
	 * Same as put; several input maps use this name.
	 */
	protected void putStroke(MidiStroke e, Listener ml)
	{
		put(e, ml);
	}
	
	public void save()
	{
		
	}
	
	public void load()
	{
		
	}
	
	public void setMap(HashMap map)
	{
		this.map = map;
	}
}
