/*
 * Previews a clock style: whenever the dialog's combo box selection changes, it reads the current
 * ClockType and applies it to the widget's clock display without saving it.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ClockStyleItemListener implements ItemListener 
{
	private ClockStyleDialog dialog;
	
	ClockStyleItemListener(ClockStyleDialog dialog) 
	{
		this.dialog = dialog;
	}


  @Override
  public final void itemStateChanged(ItemEvent e) 
	{
    ClockType selected = (ClockType)dialog.styleCombo.getSelectedItem();
    dialog.clockWidget.clockDisplay.setStyle(selected);
  }
}
