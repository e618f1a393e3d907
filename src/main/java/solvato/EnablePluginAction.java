/*
 * Button handler that switches the native VST master effect on each time it fires.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import model.PlayerNative;

/**
 * Enables the VST master effect.
 */
final class EnablePluginAction implements ActionListener {
	EnablePluginAction(PluginPanel panel) {
	}
	@Override
	public final void actionPerformed(ActionEvent e) {
		PlayerNative.enableVSTMasterEffect(true);
	}
}
