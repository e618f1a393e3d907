/*
 * Drives the Typhoon controller's two decks by setting the base controller's tuning, registering
 * its own jogwheel and pitch-fader actions, defining the note messages used for the button lights,
 * and running a Swing timer that turns each player's spectrum value into a five-segment level
 * meter. The constructor runs these setup steps in a fixed order and ends with the vinyl LED
 * refresh. The timer and setLevel share two per-deck caches, so only segments that changed are
 * sent, and close stops the timer.
 */
package com.solvato.midi.vestax.vci100.typhoon;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.nio.IntBuffer;

import javax.sound.midi.Receiver;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import solvato.ActionNames;
import solvato.AbstractConsoleController;
import solvato.AbstractMidiKeymap;
import solvato.AppContext;
import solvato.Listener;
import solvato.MidiAction;
import solvato.PlayButton;
import solvato.Player;
import solvato.SoundPlayerPanel;

public class ActionMap_Vestax_typhoon extends AbstractConsoleController
{
	private Timer levelTimer;
	/**
	 * Last data2 sent for each of deck one's five level segments (index 0 is note 41); setLevel
	 * compares against it so unchanged segments are not sent again.
	 */
	private int[] level1Data2;
	private int[] level2Data2;

	public ActionMap_Vestax_typhoon(Receiver rec, int defaultPlayerNumber)
	{
		super(rec, defaultPlayerNumber);
		data2CenterValue = 64;
		rotaryMaxValue = 300;
		setScratchSensitivityValue(1);
		setJogwheelTouchable(true);
		jogwheelPitchingOffset = 0;
		calcJogwheelPitchingSpeedOffsetByTime = false;
		
		// Allocated before initListeners starts the level timer, because each tick reaches
		// setLevel, which reads these arrays. Starting at 0 means every segment counts as already
		// off, so the first update sends only the lit ones.
		level1Data2 = new int[5];
		level2Data2 = new int[5];
		
		for (int i=0;i<5;i++) 
		{
			level1Data2[i]=0;
			level2Data2[i]=0;
		}

		createDefaultActions();
		initListeners();
		initConsoleButtons();
		initLED();
	}

	protected void initListeners()
	{
		// Output strokes for the button lights; they use the same note numbers the input map binds
		// for these buttons, such as 50 for play and 53 for cue, with 0 and 1 as the first value
		// for the two decks.
		mo_p1_play = new MidiStroke(0, 144, 50);
		mo_p2_play = new MidiStroke(1, 144, 50);
		mo_p1_cue = new MidiStroke(0, 144, 53);
		mo_p2_cue = new MidiStroke(1, 144, 53);
		mo_p1_cue_start = new MidiStroke(0, 144, 51);
		mo_p2_cue_start = new MidiStroke(1, 144, 51);
		mo_p1_sync = new MidiStroke(0, 144, 70);
		mo_p2_sync = new MidiStroke(1, 144, 70);
		mo_p1_isVinyl = new MidiStroke(0, 144, 36);
		mo_p2_isVinyl = new MidiStroke(1, 144, 36);
		mo_p1_loop_beat = new MidiStroke(0, 144, 32);
		mo_p2_loop_beat = new MidiStroke(1, 144, 32);
		mo_p1_mon = new MidiStroke(0, 144, 37);
		mo_p2_mon = new MidiStroke(1, 144, 37);
		mo_p1_cutoff_onoff = new MidiStroke(2, 144, 41);
		mo_p2_cutoff_onoff = new MidiStroke(2, 144, 40);
		
		final Player player1 = AppContext.getInstance().getDeck1().getPlayer();
		final Player player2 = AppContext.getInstance().getDeck2().getPlayer();
		
		if (levelTimer == null)
		{
			// Polls the players' spectrum buffers and mirrors the level on the controller LEDs
			levelTimer = new Timer(100, new ActionListener()
			{
				// Start at -1, which no computed level equals, so the first tick calls setLevel
				// for both decks.
				int oldLevel1 = -1;
				int oldLevel2 = -1;

				public void actionPerformed(ActionEvent e)
				{
					IntBuffer p1FFTbuffer = player1.getSpectrumBuffer();
					IntBuffer p2FFTbuffer = player2.getSpectrumBuffer();
					int level1 = 0;
					int level2 = 0;
					int internFFTValue = p1FFTbuffer.get(0)-1000;
					int internFFTValue2 = p2FFTbuffer.get(0)-1000; 
					// Only the first buffer entry is read. The amount above 1000 is scaled by
					// 4/13125 and clamped, giving levels 1 to 5. For example, an entry of 4000
					// gives 12000/13125 = 0, which is level 1, and 15000 gives 56000/13125 = 4,
					// which is level 5. At or below 1000 the level stays 0.
					if (internFFTValue >0) level1 = Math.min(4, Math.max(0, (internFFTValue<<2)/13125))+1;
					if (internFFTValue2 >0) level2 = Math.min(4, Math.max(0, ((p2FFTbuffer.get(0)-1000)<<2)/13125))+1;
					
					if (level1!=oldLevel1) setLevel(0, level1);
					if (level2!=oldLevel2) setLevel(1, level2);
					oldLevel1 = level1;
					oldLevel2 = level2;
				}
			});
		}

		levelTimer.start();

		super.initListeners();
	}

	final void setLevel(int playerId, int level)
	{
		MidiStroke m = new MidiStroke();
		int midiData2 = 0;
		
		for (int i=0;i<5;i++) 
		{ 
			// Lights segments up to the level: level 3 sets notes 41 to 43 to 127 and notes 44 and
			// 45 to 0.
			if (i+1<= level && level>0) midiData2 = 127;
			else midiData2 = 0;
			
			// Player ids other than 0 and 1 send nothing.
			if (playerId == 0)
			{
				if (midiData2 != level1Data2[i])
				{
					m.setMidiValues(playerId, AbstractMidiKeymap.MIDI_NOTE_ON, i+41, midiData2);
					sendMidiOut(m); 
					level1Data2[i] = midiData2;
				}
			}
			else if (playerId==1)
			{
				if (midiData2 != level2Data2[i])
				{
					m.setMidiValues(playerId, AbstractMidiKeymap.MIDI_NOTE_ON, i+41, midiData2);
					sendMidiOut(m); 
					level2Data2[i]=midiData2;
				}
			}
		}
	}
	
	private void initLED()
	{
		refreshVinylLED();
	}
		
	protected void createDefaultActions()
	{
		// Runs the base registrations first, then registers this controller's jogwheel, pitch
		// fader and pitch reset actions.
		super.createDefaultActions();
		// SP_JOGWHEEL + SCRATCHING
		_jogwheel();
		// SP_PITCH_FADER
		_pitch();
		// SP_PITCH_RESET
		actionPitchFaderReset();
	}

	final int getValueFromMidiStrokeForJogwheel(MidiStroke mStroke)
	{
		int b2 = mStroke.getData2();
		// Data2 is read as an offset around 64: 65 gives +1, 60 gives -4 and 64 gives 0.
		return (b2 == 64 ? 0 : b2 - 64);
	}

	protected void _jogwheel()
	{
		put(ActionNames.ACTION_SP_JOGWHEEL, new MidiAction()
		{
			public void actionPerformed(MidiStroke mStroke, int playerId)
			{
				int jontrolSpeed = getValueFromMidiStrokeForJogwheel(mStroke);
				SoundPlayerPanel soundPlayerPanel = getSoundPlayerPanel(playerId);
				PlayButton playButton = null;
				if (soundPlayerPanel != null) playButton = soundPlayerPanel.getPlayButton();
				// In vinyl mode a touchable wheel pitches only when it is not pressed and the play
				// button state is neither 0 nor 2; otherwise it scratches. Outside vinyl mode it
				// searches frames when there is no track, the player has ended, or a touchable
				// wheel is pressed, and otherwise it pitches, which includes the case where there
				// is no panel.
				if (SystemPreferences.getInstance().isVinylMode())
				{
					if (isJogwheelTouchable())
					{
						if (!jogwheelPressed.get(playerId) && (playButton != null) && (playButton.getState() != 2) && (playButton.getState() != 0))
							jogwheelForPitching(playerId, jontrolSpeed);
						else jogwheelForScratching(playerId, jontrolSpeed);
					} else
						jogwheelForScratching(playerId, jontrolSpeed);
				} else 
				{
					if ((soundPlayerPanel != null) && (!soundPlayerPanel.hasTrack() || soundPlayerPanel.getPlayer().isEnded() || (isJogwheelTouchable() && jogwheelPressed.get(playerId))))
						jogwheelForFrameSearching(playerId, jontrolSpeed);
					else
						jogwheelForPitching(playerId, jontrolSpeed);
				}
				// Stored after every branch, whichever handler ran.
				jogwheelLastDirection = currentJogwheelDirection;
			}
		});
	}

	protected void _jogwheelForScratching()
	{
		put(ActionNames.ACTION_SP_JOGWHEEL_SCRATCHING, new MidiAction()
		{
			public void actionPerformed(MidiStroke mStroke, int playerId)
			{
				int jontrolSpeed = getValueFromMidiStrokeForJogwheel(mStroke);
				jogwheelForScratching(playerId, jontrolSpeed);
			}
		});
	}

	protected void _pitch()
	{
		put(ActionNames.ACTION_SP_PITCH_FADER, new MidiAction()
		{
			public void actionPerformed(final MidiStroke mStroke, final int playerId)
			{
				// This runs on the Swing event thread because it changes the pitch fader.
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						int b2;
						// This inverts the fader and clamps it to 0..127. Data2 64 becomes 63 and
						// resets the pitch.
						b2 = 127 - mStroke.getData2();
						b2 = Math.max(0, b2);
						b2 = Math.min(127, b2);
						b2 = Math.abs(b2);
						// Any other position goes to the slider together with data2CenterValue,
						// which the constructor sets to 64.
						if (b2 == 63)
							getSoundPlayerPanel(playerId).getPitchControl().resetToCenter();
						else
							getSoundPlayerPanel(playerId).getPitchSlider().setPitchFromMidiRange(b2, data2CenterValue);
					}
				});
			}
		});
	}
	
	@Override
	public void playerStateChangedNew(Listener l)
	{
	}

	public void close()
	{
		super.close();
		// Stopped after the base close so the timer sends no further level messages.
		levelTimer.stop();
	}
}
