/*
 * Records the first demo choice (1) on the shared DemoDialog and disposes its dialog, so the modal
 * showDialog call returns.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StartDemoActionListener implements ActionListener {
	private DemoDialog demo;


	StartDemoActionListener(DemoDialog theDemo) {
		this.demo = theDemo;
	}


	@Override
	public final void actionPerformed(ActionEvent evt) {
		demo.choice = 1;
		demo.dialog.dispose();
	}

}
