/*
 * Moves keyboard focus from the component tracked by FocusOrder, then has the controller recheck
 * the row selection for the newly focused component.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import java.awt.Component;

final class FocusTransferAction extends MidiAction
{
	private AbstractConsoleController controller;
	
	FocusTransferAction(AbstractConsoleController consoleController)
	{
		controller = consoleController;
	}
	
	@Override
	public final void actionPerformed(MidiStroke stroke, int player)
	{
		Component component = FocusOrder.getInstance().getCurrentComponent();
		
		// Values above the center go forward; the center value itself and anything below it go
		// backward.
		if(stroke.getData2() > controller.data2CenterValue)
			component.transferFocus();
		else
			component.transferFocusBackward();
			
		controller.checkRowSelectionOfFocusedComponent();
	}
}
