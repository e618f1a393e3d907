/*
 * When the demo card's loading worker reports "task_done", shows the card and fits the dialog
 * height to the card's background image.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class TaskDoneListener2 implements PropertyChangeListener {

	private DemoDialog demo;

	TaskDoneListener2(DemoDialog theDemo) {
		this.demo = theDemo;
	}

	@Override
	public final void propertyChange(PropertyChangeEvent evt) {
		if (evt.getPropertyName().equals("task_done")) {
			this.demo.cardLayout.show(this.demo.cardPanel, "card1");
			try {
				int height = ((BackgroundPanelUI)
						this.demo.demoCard.getUI()).getBackgroundIcon().getIconHeight();
				// The width stays the same and the height is the image height plus 47, so a
				// 300-pixel image gives 347.
				this.demo.resizeDialog(
						this.demo.dialog.getWidth() , height + 47);
			} catch (Exception e) {
			}
		}
	}
}
