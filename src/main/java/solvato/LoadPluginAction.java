package solvato;

import com.sun.jna.Native;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import model.PlayerNative;

/**
 * Lets the user pick a plugin file and adds it as VST master effect.
 */
final class LoadPluginAction implements ActionListener {

	private PluginPanel panel;

	LoadPluginAction(PluginPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		PluginFileChooser chooser = new PluginFileChooser(null);
		File files[] = chooser.chooseFiles();
		// Only the first chosen file is used; choosing nothing does nothing.
		if (files.length > 0) {
			// The native id of the panel's canvas is passed along with soundcard setting 1.
			long id = Native.getComponentID(panel.canvas);
			PlayerNative.addVSTMasterEffect(files[0].getAbsolutePath(), panel.prefs.getPlayerMainSoundcard(1), id);
		}
	}
}
