package solvato;

import com.solvato.midi.MidiStroke;

final class KnobAction extends MidiAction
{
	KnobAction(AbstractConsoleController controller)
	{
		
	}
	
	@Override
	public final void actionPerformed(MidiStroke stroke, int which)
	{
		BaseFader knob;
		
		// Player 1 gets the first deck's knob fader; any other number gets the second.
		if(which == 1)
			knob = AppContext2.getInstance().getFirstPlayerControls().getKnobFader();
		else
			knob = AppContext2.getInstance().getSecondPlayerControls().getKnobFader();
			
		knob.setFromMidi(stroke.getData2());
	}
}
