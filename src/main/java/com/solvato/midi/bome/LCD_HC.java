/*
 * Drives a two-line display (12 characters per line) and numeric fields on a player deck by
 * sending MIDI control-change messages through one shared Receiver. Every method turns its input
 * into controller/value pairs on channel playerIndex - 1 and passes each pair to sendMidiOut. Text
 * goes out one character at a time, two messages per position, using the LCD_DIGITS position table
 * and the LCD_TEXT character table. Text longer than a line can scroll: one Timer and TimerTask is
 * kept per line for players 1 and 2, and the previous one is cancelled before a new one starts.
 */
package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.denon.hc4500.LCD_DIGITS;
import com.solvato.midi.denon.hc4500.LCD_TEXT;
import com.solvato.preferences.SystemPreferences;

import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sound.midi.Receiver;

import solvato.MidiCommand;
import solvato.MidiManager;

public class LCD_HC {

	
	Logger logger = Logger.getLogger(this.getClass().getName());
	
	
	/**
	 * The singleton is created lazily under the class lock, but this field is public and can be
	 * overwritten directly.
	 */
	public static LCD_HC instance;

	public static synchronized LCD_HC getInstance() {
		if (instance == null) {
			instance = new LCD_HC();
		}
		return instance;
	}

	private LCD_HC() {
	}

	/**
	 * Until a receiver is set, every send is skipped without any error.
	 */
	private Receiver receiver;

	public Receiver getReceiver() {
		return this.receiver;
	}

	public void setReceiver(Receiver receiver) {
		this.receiver = receiver;
	}

	
	private Timer artistTickerTimer1;
	private Timer artistTickerTimer2;
	private Timer titleTickerTimer1;
	private Timer titleTickerTimer2;
	
	private TimerTask artistTickerTimerTask1;
	private TimerTask artistTickerTimerTask2;
	private TimerTask titleTickerTimerTask1;
	private TimerTask titleTickerTimerTask2;
	
	
	public static final int textTickerStartDelay = 1000;
	public static final int textTickerEndDelay = 1000;
	public static final int textTickerSpeed = 200;
	

	public static final int displayLineLength = 12;
	public static final int displayLine2Offset = 12;

	public static final int PLUS_MINUS_CHAR_EMPTY = 0;
	public static final int PLUS_MINUS_CHAR_PLUS = 1;
	public static final int PLUS_MINUS_CHAR_MINUS = 2;


	
	public void clearText(int playerIndex) {
		LCD_TEXT ch = LCD_TEXT.CHAR_SPACE;
		int idx = 0;
		for (int i = 1; i < 13; i++) {
			idx = i;
			LCD_DIGITS digits = LCD_DIGITS.getDigit(idx);
			
			MidiStroke s1 = new MidiStroke();
			MidiStroke s2 = new MidiStroke();
			// Each position takes two messages: the position's msb controller gets the character's
			// msb value, and its lsb controller gets the character's lsb value.
			s1.setMidiValues(playerIndex - 1, MidiCommand.CONTROL_CHANGE.value,	digits.msb, ch.msb);
			s2.setMidiValues(playerIndex - 1, MidiCommand.CONTROL_CHANGE.value, digits.lsb, ch.lsb);
			sendMidiOut(s1);
			sendMidiOut(s2);
		}
		
	}



	
	public void showLCDTextLine1(int playerIndex, String message) {
		showLCDText(playerIndex, message, 0);
	}

	public void showLCDTextLine2(int playerIndex, String message) {
		showLCDText(playerIndex, message, displayLine2Offset);
	}

	/**
	 * Pads the message with spaces to 12 characters so shorter text overwrites old content, but
	 * does not cut longer text. For example, "ABC" with offset 12 writes A, B, C to positions 13
	 * to 15 and spaces to positions 16 to 24.
	 */
	public void showLCDText(int playerIndex, String message, int offset) {

		int aLen = displayLineLength - message.length();
		for (int i = 0; i < aLen; i++) {
			message += " ";
		}

		LCD_DIGITS digits = null;

		for (int i = 1; i <= message.length(); i++) {
			char letter = message.charAt(i - 1);

			String ltt = String.valueOf(letter);
			LCD_TEXT ch = LCD_TEXT.getCh(ltt);
			// An unmapped character is skipped, but its position still advances, so that cell
			// keeps its old content.
			if (ch == null) {
				continue;
			}

			digits = LCD_DIGITS.getDigit((i + offset));
			// Stops at the first position the table does not cover, which is what limits overlong
			// text.
			if (digits == null) {
				break;
			}

			MidiStroke s1 = new MidiStroke();
			MidiStroke s2 = new MidiStroke();
			s1.setMidiValues(playerIndex - 1, MidiCommand.CONTROL_CHANGE.value,digits.msb, ch.msb);
			s2.setMidiValues(playerIndex - 1, MidiCommand.CONTROL_CHANGE.value,	digits.lsb, ch.lsb);
			sendMidiOut(s1);
			sendMidiOut(s2);
		}
	}

	
	public void setLCDTextLine1(final int playerIndex, final String message) {
		
		Timer ticketTextTimer = null;
		TimerTask ticketTextTimerTask = null;
		// Only players 1 and 2 have ticker slots. For any other index no old timer is found and
		// the new one is not stored.
		if (playerIndex == 1) {
			ticketTextTimer = this.artistTickerTimer1;
			ticketTextTimerTask = this.artistTickerTimerTask1;
		} else if (playerIndex == 2) {
			ticketTextTimer = this.artistTickerTimer2;
			ticketTextTimerTask = this.artistTickerTimerTask2;
		}
		
		// The old Timer is cancelled first so an earlier ticker cannot keep writing over the new
		// text on the same line.
		if (ticketTextTimer != null) {
			ticketTextTimer.cancel();						// kill old running TimerTask
			ticketTextTimer.purge();
		}
		
		final String text = message.trim();
		final int length = text.length();
		
		
		// Scrolls only when the trimmed text is longer than 12 characters and the ticker
		// preference is on. Otherwise the untrimmed message is cut to 12 characters and shown
		// once.
		if (length > displayLineLength && SystemPreferences.getInstance().sp_isEnableTicker()) {
			if (ticketTextTimerTask != null) {
				ticketTextTimerTask.cancel();
			}
			
			// Each tick shows a 12-character window and then moves it one character. For example,
			// with 15 characters the windows start at 0, 1, 2 and 3; then the offset passes 3 and
			// goes back to 0.
			ticketTextTimerTask = new TimerTask() {
				int ticketTextOffset = 0;
				int increaseFactor = 1;
				
				@Override
				public void run() {
					int endIndex = ticketTextOffset + displayLineLength;
					if (endIndex > length) {
						endIndex = length - 1;
					}
					String displayText = text.substring(ticketTextOffset, endIndex);
					showLCDTextLine1(playerIndex, displayText);
					
					
					// Sleeping inside run holds the Timer thread, so the first window stays up for
					// the 1000 ms start delay plus the tick, and the last window stays up for the
					// end delay.
					if (ticketTextOffset == 0) {
						try {
							Thread.sleep(textTickerStartDelay);
						} catch (InterruptedException ex) {
							logger.log(Level.WARNING, "", ex);
						}
					}
					
					ticketTextOffset = ticketTextOffset + increaseFactor;
					if (ticketTextOffset > (length - displayLineLength) || ticketTextOffset < 0) {
						try {
							Thread.sleep(textTickerEndDelay);
						} catch (InterruptedException ex) {
							logger.log(Level.WARNING, "", ex);
						}	
						ticketTextOffset = 0;
					}
				}
			};
			
			ticketTextTimer = new Timer();
			// A schedule with a period runs with fixed delay, so each tick starts 200 ms after the
			// previous run ends, sleeps included.
			ticketTextTimer.schedule(ticketTextTimerTask, 0, textTickerSpeed);
		} else {
			showLCDTextLine1(playerIndex, message.length() > displayLineLength ? message.substring(0, displayLineLength) : message);
			ticketTextTimer = null;
		}
		
		// Stores the new timer and task (the timer is null when nothing scrolls) so the next call
		// can cancel them.
		if (playerIndex == 1) {
			this.artistTickerTimer1 = ticketTextTimer;
			this.artistTickerTimerTask1 = ticketTextTimerTask;
		} else if (playerIndex == 2) {
			this.artistTickerTimer2 = ticketTextTimer;
			this.artistTickerTimerTask2 = ticketTextTimerTask;
		}
		
		
	}
	
	public void setLCDTextLine2(final int playerIndex, final String message) {
		
		Timer ticketTextTimer = null;
		TimerTask ticketTextTimerTask = null;
		if (playerIndex == 1) {
			ticketTextTimer = this.titleTickerTimer1;
			ticketTextTimerTask = this.titleTickerTimerTask1;
		} else if (playerIndex == 2) {
			ticketTextTimer = this.titleTickerTimer2;
			ticketTextTimerTask = this.titleTickerTimerTask2;
		}
		
		if (ticketTextTimer != null) {
			ticketTextTimer.cancel();						// kill old running TimerTask
			ticketTextTimer.purge();
		}
		
		final String text = message.trim();
		final int length = text.length();
		
		if (length <= displayLineLength) {
			showLCDTextLine2(playerIndex, message);
			ticketTextTimer = null;
		} else {
			if (ticketTextTimerTask != null) {
				ticketTextTimerTask.cancel();
			}
			
			ticketTextTimerTask = new TimerTask() {
				int ticketTextOffset = 0;
				int increaseFactor = 1;
				
				@Override
				public void run() {
					String displayText = "";
					if (length > displayLineLength) {
						int endIndex = ticketTextOffset + displayLineLength;
						if (endIndex > length) {
							endIndex = length - 1;
						}
						displayText = text.substring(ticketTextOffset, endIndex);
					}
					showLCDTextLine2(playerIndex, displayText);
					
					if (ticketTextOffset == 0) {
						try {
							Thread.sleep(textTickerStartDelay);
						} catch (InterruptedException ex) {
							logger.log(Level.WARNING, "", ex);
						}
					}
					
					ticketTextOffset = ticketTextOffset + increaseFactor;
					if (ticketTextOffset > (length - displayLineLength) || ticketTextOffset < 0) {
						try {
							Thread.sleep(textTickerEndDelay);
						} catch (InterruptedException ex) {
							logger.log(Level.WARNING, "", ex);
						}
						ticketTextOffset = 0;
					}
				}
			};
			
			ticketTextTimer = new Timer();
			ticketTextTimer.schedule(ticketTextTimerTask, 0, textTickerSpeed);
		}
		
		if (playerIndex == 1) {
			this.titleTickerTimer1 = ticketTextTimer;
			this.titleTickerTimerTask1 = ticketTextTimerTask;
		} else if (playerIndex == 2) {
			this.titleTickerTimer2 = ticketTextTimer;
			this.titleTickerTimerTask2 = ticketTextTimerTask;
		}
		
	}

	
	

	/**
	 * Fills both lines in one pass over positions 1 to 24, padding with spaces or cutting to
	 * exactly 24 characters. For example, a 30-character string loses its last 6 characters.
	 */
	public void setLCDText(int playerIndex, String message) {

		int aLen = 24 - message.length();
		for (int i = 0; i < aLen; i++) {
			message += " ";
		}
		if (message.length() > 24) {
			message = message.substring(0, 24);
		}
		
		for (int i = 1; i <= message.length(); i++) {
			char letter = message.charAt(i - 1);

			String ltt = String.valueOf(letter);
			LCD_TEXT ch = LCD_TEXT.getCh(ltt);
			if (ch == null) {
				continue;
			}
			LCD_DIGITS digits = LCD_DIGITS.getDigit(i);
			MidiStroke s1 = new MidiStroke();
			MidiStroke s2 = new MidiStroke();
			s1.setMidiValues(playerIndex - 1, MidiCommand.CONTROL_CHANGE.value, digits.msb, ch.msb);
			s2.setMidiValues(playerIndex - 1, MidiCommand.CONTROL_CHANGE.value, digits.lsb, ch.lsb);
			sendMidiOut(s1);
			sendMidiOut(s2);
		}
	}

	public void setLCDTrack(int playerIndex, int trackNumber) {
		MidiStroke s1 = new MidiStroke();
		MidiStroke s2 = new MidiStroke();
		
		// A track number above 99 is split into hundreds on controller 64 and the rest on
		// controller 65, so 123 sends 1 and 23. A smaller number sends 111 on controller 64, the
		// value the clear methods use, and the number itself on controller 65.
		if (trackNumber > 99) {									// enable to show 3 digits for track number			
			int val1 = trackNumber / 100;
			int val2 = trackNumber % 100;
			
			s1.setMidiValues(playerIndex - 1, MidiCommand.CONTROL_CHANGE.value, 64, val1);
			s2.setMidiValues(playerIndex - 1, MidiCommand.CONTROL_CHANGE.value, 65, val2);
		}
		else {
			s1.setMidiValues(playerIndex - 1, MidiCommand.CONTROL_CHANGE.value, 64, 111);
			s2.setMidiValues(playerIndex - 1, MidiCommand.CONTROL_CHANGE.value, 65, trackNumber);
		}

		
		sendMidiOut(s1);
		sendMidiOut(s2);
	}

	/**
	 * Splits the time into minutes, seconds and hundredths on controllers 66, 67 and 68. For
	 * example, 125430 ms gives 2, 5 and 43. Seconds are sent before minutes.
	 */
	public void setTime(int playerIndex, long ms) {
		int minutes = (int) ((ms / 1000) / 60);
		int seconds = (int) ((ms / 1000) % 60);
		int milliseconds = (int) (((ms  / 10) % 100));
		MidiStroke s1 = new MidiStroke();
		MidiStroke s2 = new MidiStroke();
		MidiStroke s3 = new MidiStroke();
		s1.setMidiValues(playerIndex - 1, MidiCommand.CONTROL_CHANGE.value, 66, minutes);
		s2.setMidiValues(playerIndex - 1, MidiCommand.CONTROL_CHANGE.value, 67, seconds);
		s3.setMidiValues(playerIndex - 1, MidiCommand.CONTROL_CHANGE.value, 68, milliseconds);
		sendMidiOut(s2);
		sendMidiOut(s1);
		// Hundredths fall between 0 and 99 for any non-negative time. A negative time gives a
		// negative value, which is logged instead of sent.
		if (milliseconds >= 0 && milliseconds <= 127)  {
			sendMidiOut(s3);
		} else {
			logger.info("bome: ms wrong: " + milliseconds + "(" + ms + ")");
		}
	}

	public void clearTime(int playerIndex) {
		// A single stroke is reused, so each value must be sent before the next one is set.
		MidiStroke s = new MidiStroke();
		s.setMidiValues(playerIndex - 1, MidiCommand.CONTROL_CHANGE.value, 66, 111);
		sendMidiOut(s);
		s.setMidiValues(playerIndex - 1, MidiCommand.CONTROL_CHANGE.value, 67, 111);
		sendMidiOut(s);
		s.setMidiValues(playerIndex - 1, MidiCommand.CONTROL_CHANGE.value, 68, 111);
		sendMidiOut(s);
	}

	public void clearTrack(int playerIndex) {
		MidiStroke s1 = new MidiStroke();
		s1.setMidiValues(playerIndex - 1, MidiCommand.CONTROL_CHANGE.value, 64, 111);
		sendMidiOut(s1);
		MidiStroke s2 = new MidiStroke();
		s2.setMidiValues(playerIndex - 1, MidiCommand.CONTROL_CHANGE.value, 65, 111);
		sendMidiOut(s2);
	}

	public void clearPitch(int playerIndex) {
		MidiStroke s = new MidiStroke();
		s.setMidiValues(playerIndex - 1, MidiCommand.CONTROL_CHANGE.value, 69,	PLUS_MINUS_CHAR_EMPTY);
		sendMidiOut(s);
		s.setMidiValues(playerIndex - 1, MidiCommand.CONTROL_CHANGE.value, 70, 111);
		sendMidiOut(s);
		s.setMidiValues(playerIndex - 1, MidiCommand.CONTROL_CHANGE.value, 71, 111);
		sendMidiOut(s);
	}

	/**
	 * The timestamp comes from the MidiManager counter. A failed send is only logged, so callers
	 * never see an error.
	 */
	protected void sendMidiOut(MidiStroke msg) {
		if (this.receiver != null && !MidiManager.isClosed()) {
			try {
				this.receiver.send(msg.getShortMessage(), MidiManager.getInstance().nextCounter());
			} catch (Exception ex) {
				logger.log(Level.WARNING, "", ex);
			}
		}
	}

	public void setPlusMinusChar(int playerIndex, int val) {

		MidiStroke s = new MidiStroke();

		int value = 0;
		switch (val) {
			case PLUS_MINUS_CHAR_PLUS: 	value = 1; break;
			case PLUS_MINUS_CHAR_MINUS:	value = 2; break;
			case PLUS_MINUS_CHAR_EMPTY:	value = 0; break;
		}
		s.setMidiValues(playerIndex - 1, MidiCommand.CONTROL_CHANGE.value, 69, value);
		sendMidiOut(s);
	}

	public void setLCDPitch(int playerIndex, double pitchVal) {

		if (pitchVal > 0) {
			setPlusMinusChar(playerIndex, PLUS_MINUS_CHAR_PLUS);
		} else if (pitchVal < 0) {
			setPlusMinusChar(playerIndex, PLUS_MINUS_CHAR_MINUS);
		} else {
			setPlusMinusChar(playerIndex, PLUS_MINUS_CHAR_EMPTY);
		}

		MidiStroke s1 = new MidiStroke();
		MidiStroke s2 = new MidiStroke();
		
		// Example: -3.25 gives the minus sign, CC 70 = 3 and CC 71 = 25. The value is rounded to
		// hundredths first, so a float error such as 3.2899999 still shows 29.
		int hundredths = (int) Math.round(Math.abs(pitchVal) * 100);
		
		int value = hundredths / 100;
		int mod = hundredths % 100;

		s1.setMidiValues(playerIndex - 1, MidiCommand.CONTROL_CHANGE.value, 70, value);
		s2.setMidiValues(playerIndex - 1, MidiCommand.CONTROL_CHANGE.value, 71, mod);
		
		sendMidiOut(s1);
		sendMidiOut(s2);
	}

	public void setLCDPosition(int playerIndex, int position) {
		MidiStroke s = new MidiStroke();
		s.setMidiValues(playerIndex - 1, MidiCommand.CONTROL_CHANGE.value, 72, position);
		sendMidiOut(s);
	}

	/**
	 * Tenths of a BPM are truncated to an int, left-padded to four characters and split in half.
	 * For example, 128.57 gives "1285", which sends 12 on controller 70 and 85 on controller 71.
	 */
	public void setLCDBPM(int playerIndex, double bpm) {

		StringBuffer sb = new StringBuffer(String.valueOf((int) (bpm * 10)).trim());
		int aLen = 4 - sb.length();
		for (int i = 0; i < aLen; i++) {
			sb.insert(0, " ");
		}

		String hi = sb.substring(0, 2).trim();
		String lo = sb.substring(2, 4).trim();

		// An empty half becomes 111: 9.5 gives "  95", which sends 111 and 95. Any digits past the
		// fourth are ignored.
		int hiNum = 111;
		if (hi.trim().length() > 0) {
			hiNum = Integer.valueOf(hi);
		}

		int loNum = 111;
		if (lo.trim().length() > 0) {
			loNum = Integer.valueOf(lo);
		}

		MidiStroke s1 = new MidiStroke();
		MidiStroke s2 = new MidiStroke();
		s1.setMidiValues(playerIndex - 1, MidiCommand.CONTROL_CHANGE.value, 70, hiNum);
		s2.setMidiValues(playerIndex - 1, MidiCommand.CONTROL_CHANGE.value, 71, loNum);
		sendMidiOut(s1);
		sendMidiOut(s2);
	}

	public void enableBPMMode(int playerIndex, boolean enable) {
		MidiStroke s = new MidiStroke();
		// Sends 0 on controller 69, the value setPlusMinusChar uses for an empty sign.
		s.setMidiValues(playerIndex - 1, MidiCommand.CONTROL_CHANGE.value, 69, 0);
		sendMidiOut(s);
	}

	public void setLCDPositionBlinking(int playerIndex, boolean enable) {
		MidiStroke s = new MidiStroke();
		if (enable) {
			s.setMidiValues(playerIndex - 1, MidiCommand.CONTROL_CHANGE.value, 79, 33);
		} else {
			s.setMidiValues(playerIndex - 1, MidiCommand.CONTROL_CHANGE.value, 78, 33);
		}
		sendMidiOut(s);
	}

}
