/*
 * Builds a two-item radio menu for a deck's time display, preselects the item that matches the
 * display's current mode, and writes the chosen mode back to the display whenever either item
 * fires.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButtonMenuItem;

/**
 * Menu of a deck's time display: shows the elapsed or the remaining time.
 */
public final class DisplayPopupMenu extends BaseMenu implements ActionListener {

	private final TempoSettings display;
	private final JRadioButtonMenuItem elapsedItem = new JRadioButtonMenuItem("Elapsed time");
	private final JRadioButtonMenuItem remainingItem = new JRadioButtonMenuItem("Remaining time");

	public DisplayPopupMenu(TempoSettings display) {
		this.display = display;
		// The group keeps exactly one of the two items selected, so picking one clears the other.
		ButtonGroup group = new ButtonGroup();
		group.add(elapsedItem);
		group.add(remainingItem);
		remainingItem.setSelected(display.isRemainingShown());
		elapsedItem.setSelected(!display.isRemainingShown());
		elapsedItem.addActionListener(this);
		remainingItem.addActionListener(this);
		add(elapsedItem);
		add(remainingItem);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The elapsed item sets remaining to false and the remaining item sets it to true.
		display.setRemainingShown(e.getSource() == remainingItem);
	}
}
