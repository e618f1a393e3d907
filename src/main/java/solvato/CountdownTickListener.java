/*
 * Timer callback that counts the badge down once per tick. On the tick that finds the count at
 * zero, it stops the timer and runs the target.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CountdownTickListener implements ActionListener {
	private Runnable target;
	private CountdownLayerUI layerUI;

	CountdownTickListener(CountdownLayerUI layerUI, Runnable target) {
		this.layerUI = layerUI;
		this.target = target;
	}
			
	public final void actionPerformed(ActionEvent e) {
		if(layerUI.countdown == 0) {
			layerUI.timer.stop();
			target.run();
		}
		layerUI.countdown--;
		layerUI.markDirty();
	}
}
