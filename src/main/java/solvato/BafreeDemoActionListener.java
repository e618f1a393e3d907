/*
 * Records the second demo choice (2) on the shared DemoDialog and disposes its dialog, so the
 * modal showDialog call returns.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BafreeDemoActionListener implements ActionListener {
	private DemoDialog demo;


	BafreeDemoActionListener(DemoDialog theDemo) {
		this.demo = theDemo;
	}


	@Override
	public final void actionPerformed(ActionEvent evt) {
		demo.choice = 2;
		demo.dialog.dispose();
	}

}
