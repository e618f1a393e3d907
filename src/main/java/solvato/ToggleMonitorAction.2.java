package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class ToggleMonitorAction extends MidiAction
{
	private AbstractConsoleController controller;
	
	ToggleMonitorAction(AbstractConsoleController consoleController)
	{
		controller = consoleController;
	}
	
	@Override
	public final void actionPerformed(MidiStroke stroke, int which)
	{
		// Presses only. The button is picked now, player 1 the first and any other the second; the
		// flip runs on the event thread.
		if(stroke.getData2() >= controller.data2PressedValue)
		{
			MonitorButton button;
			
			if(which == 1)
				button = AppContext2.getInstance().getMixerControls().getFirstMonitorButton();
			else
				button = AppContext2.getInstance().getMixerControls().getSecondMonitorButton();
				
			SwingUtilities.invokeLater(new ToggleMonitorTask(this, button));
		}
	}
}
