/*
 * Maps each file type offered in the application's choosers to a FileNameExtensionFilter, built
 * once per constant when the enum loads; callers read the public filter field.
 */
package solvato;

import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Enum containing all available file filter
 */
public enum FileFilterType
{

	UM4KEY(new FileNameExtensionFilter("*.um4key (SoundDesk licence key)", "um4key")),
	UKM(new FileNameExtensionFilter("*.ukm (SoundDesk key map)", "ukm")),
	TXT(new FileNameExtensionFilter("*.txt (Text-Files)", "txt")),
	USB(new FileNameExtensionFilter("*.usb (SoundDesk Sample Bank)", "usb")),
	UFA(new FileNameExtensionFilter("*.ufa (SoundDesk FileArchive)", "ufa")),
	UPS(new FileNameExtensionFilter(" *.ups (SoundDesk Preset)", "ups")),
	M3U(new FileNameExtensionFilter("*.m3u (Winamp Playlist)", "m3u")),
	LST(new FileNameExtensionFilter("*.lst (BPM-Studio Playlist)", "lst")),
	/**
	 * Images is the only constant that matches several extensions; FileNameExtensionFilter
	 * compares extensions without regard to case.
	 */
	Images(new FileNameExtensionFilter("Images", "jpg", "jpeg", "gif", "png")),

	UMAGC(new FileNameExtensionFilter("*.umAGC (SoundDesk AGC Settings)", "umAGC")),
	SKINS(new FileNameExtensionFilter("Skins", "jar")),
	XML(new FileNameExtensionFilter("*.xml (XML-File)", "xml")),
	/**
	 * MIDIMAP, BLURB and VISUAL share the xml extension with XML, so they differ only in the
	 * description the chooser shows.
	 */
	MIDIMAP(new FileNameExtensionFilter("*.xml (SoundDesk Midi Map", "xml")),
	
	BLURB(new FileNameExtensionFilter ("*.xml (SoundDesk Blurb", "xml")),
	VISUAL(new FileNameExtensionFilter  ("*.xml (SoundDesk Visual", "xml"));
	
	public FileNameExtensionFilter filter;

	FileFilterType(FileNameExtensionFilter filter)
	{
		this.filter = filter;
	}
}
