/*
 * Drives a controller's character display by turning text, track numbers, times, pitch, BPM and
 * position values into control-change messages on MIDI channel playerID minus one. One shared
 * instance holds the output Receiver, and every message passes through sendMidiOut, which drops it
 * when no receiver is set or MidiManager is closed. Text is written one cell at a time, each
 * character as two messages to the msb and lsb controllers that LCD_DIGITS gives for that cell;
 * the numeric fields use fixed controllers 64 to 72 and 78 to 79. When text is longer than twelve
 * characters, setLCDText can start a Timer per player that scrolls both lines until the next call
 * for that player cancels it.
 */
package com.solvato.midi.denon.hc4500;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sound.midi.Receiver;

import solvato.MidiCommand;
import solvato.MidiManager;

public class LCD_HC {

	public static LCD_HC instance;

	Logger logger = Logger.getLogger(getClass().getName());

	private Receiver receiver;

	/**
	 * Ticker state is kept only for players 1 and 2; setLCDText cancels the old timer and stores
	 * the new timer and task here.
	 */
	private java.util.Timer tickerTimer1;
	private java.util.Timer tickerTimer2;
	private TimerTask tickerTimerTask1;
	private TimerTask tickerTimerTask2;

	public static final int textTickerStartDelay = 1000;
	public static final int textTickerEndDelay = 1000;
	public static final int textTickerSpeed = 200;
	public static final int displayLineLength = 12;
	public static final int displayLine2Offset = 12;
	
	public static final int PLUS_MINUS_CHAR_EMPTY = 0;
	public static final int PLUS_MINUS_CHAR_PLUS = 1;
	public static final int PLUS_MINUS_CHAR_MINUS = 2;
	
	/**
	 * Creates the instance on first use under the class lock, so concurrent first calls share one
	 * object.
	 */
	public static synchronized LCD_HC getInstance() {
		if (instance == null) {
			instance = new LCD_HC();
		}
		return instance;
	}

	private LCD_HC() {
	}

	
	public Receiver getReceiver() {
		return receiver;
	}


	public void setReceiver(Receiver receiver) {
		this.receiver = receiver;
	}


	public void clearText(int playerID)
	{
		LCD_TEXT clear = LCD_TEXT.CHAR_SPACE;
		// Blanks only cells 1 to 12, so only the first line is cleared.
		for (int i = 1; i < 13; i++) 
		{
			LCD_DIGITS digit = LCD_DIGITS.getDigit(i);
			MidiStroke msb=new MidiStroke(); 
			MidiStroke lsb=new MidiStroke(); 
			msb.setMidiValues(playerID - 1, MidiCommand.CONTROL_CHANGE.statusByte, digit.msb, clear.msb);
			lsb.setMidiValues(playerID - 1, MidiCommand.CONTROL_CHANGE.statusByte, digit.lsb,clear.lsb);
			sendMidiOut(msb);
			sendMidiOut(lsb);
		}
	}

	public void showLCDText(int playerID, String valueline1, String valueline2)
	{
		showLCDText(playerID, valueline1, 0);
		showLCDText(playerID, valueline2, displayLine2Offset);
	}

	public void showLCDText(int playerID, String value, int milteOffset)
	{
		// Pads short text with spaces so trailing cells are overwritten. Only the first twelve
		// characters are written.
		while (value.length() < 12)
		{
			value += ' ';
		}
		for (int i = 1; i <= Math.min(value.length(), 12); i++) 
		{
			LCD_TEXT ch = LCD_TEXT.getCh(value.charAt(i-1));
			// A character with no mapping leaves its cell unchanged. A null digit means the offset
			// has gone past the last known cell, so writing stops.
			if (ch == null) continue;
			LCD_DIGITS digit = LCD_DIGITS.getDigit(i+milteOffset);
			if (digit == null) return;
			MidiStroke msb=new MidiStroke(); 
			MidiStroke lsb=new MidiStroke(); 
			msb.setMidiValues(playerID - 1, MidiCommand.CONTROL_CHANGE.statusByte, digit.msb, ch.msb);
			lsb.setMidiValues(playerID - 1, MidiCommand.CONTROL_CHANGE.statusByte, digit.lsb, ch.lsb);
			sendMidiOut(msb);
			sendMidiOut(lsb);
		}
	}

	public void setLCDText(int playerID, final String extLine1, final String extLine2)
	{
		TimerTask tickerTimerTask = null;
		Timer tickerTimer = null;
		
		if (playerID==1){
			tickerTimer = tickerTimer1;
			tickerTimerTask = tickerTimerTask1;
		}else if (playerID==2){
			tickerTimer = tickerTimer2;
			tickerTimerTask = tickerTimerTask2;
		}
		if (tickerTimer!=null)
		{
			tickerTimer.cancel();
			tickerTimer.purge();
		}
		// Scrolling depends on the longer line. It starts only when that line has more than twelve
		// characters and the ticker preference is on.
		int max = Math.max(extLine1.length(), extLine2.length());
		if (max > displayLineLength && SystemPreferences.getInstance().sp_isEnableTicker()) {
			if (tickerTimerTask!=null) tickerTimerTask.cancel();
			tickerTimerTask = new TimerTask() {
				int ticketTextOffset = 0;
				int increaseFactor=1;
				@Override
				public void run() {				
					int offsetLine1 = Math.max(0, Math.min(ticketTextOffset - max + extLine1.length(), extLine1.length()-displayLineLength));
					int offsetLine2 = Math.max(0, Math.min(ticketTextOffset - max + extLine2.length(), extLine2.length()-displayLineLength));
					showLCDText(playerID, extLine1.substring(offsetLine1), extLine2.substring(offsetLine2));					
					// The sleep runs on the timer thread, so the first frame stays up longer
					// before scrolling begins.
					if (ticketTextOffset==0){
						try {
							Thread.sleep(textTickerStartDelay);
						} catch (InterruptedException e) {
							logger.log(Level.WARNING,"",e);
						}
					}
					ticketTextOffset+=increaseFactor;
					// Once the offset passes max minus twelve (8 in the example above), the last
					// frame is held and the scroll restarts from offset 0.
					if (ticketTextOffset>max-displayLineLength || ticketTextOffset<0){
						try {
							Thread.sleep(textTickerEndDelay);
						} catch (InterruptedException e) {
							logger.log(Level.WARNING,"",e);
						}
						ticketTextOffset=0;
					}
				}
			};
			tickerTimer = new Timer(); 
			tickerTimer.schedule(tickerTimerTask, 0, textTickerSpeed); 
		}else{
			showLCDText(playerID, extLine1, extLine2);
			// Short text needs no timer, so null is stored and the next call has nothing to
			// cancel.
			tickerTimer = null;
		}
		
		if (playerID==1){
			tickerTimer1 = tickerTimer;
			tickerTimerTask1 = tickerTimerTask;
		}else if (playerID==2){
			tickerTimer2 = tickerTimer;
			tickerTimerTask2 = tickerTimerTask;
		}
	}
	
	public void setLCDText(int playerID, String value)
	{
		// Pads or cuts the text to exactly 24 characters. Cells 1 to 24 then cover both lines in
		// one pass.
		int milteSpaces = 24 - value.length();
		for (int i = 0; i < milteSpaces; i++)
		{
			value += ' ';
		}
		if (value.length() > 24) {
			value = value.substring(0, 24);
		}
		for (int i = 1; i <= value.length(); i++) 
		{
			LCD_TEXT ch = LCD_TEXT.getCh(value.charAt(i-1));
			if (ch == null) continue;
			LCD_DIGITS digit = LCD_DIGITS.getDigit(i);
			MidiStroke msb=new MidiStroke(); 
			MidiStroke lsb=new MidiStroke(); 
			msb.setMidiValues(playerID - 1, MidiCommand.CONTROL_CHANGE.statusByte, digit.msb, ch.msb);
			lsb.setMidiValues(playerID - 1, MidiCommand.CONTROL_CHANGE.statusByte, digit.lsb, ch.lsb);
			sendMidiOut(msb);
			sendMidiOut(lsb);
		}
	}

	public void setLCDTrack(int playerID, int track)
	{
		MidiStroke msd = new MidiStroke();
		MidiStroke lsd = new MidiStroke();
		// Track 123 sends 1 to controller 64 and 23 to controller 65. Track 7 sends 111 to
		// controller 64 and 7 to controller 65.
		if (track > 99) 
		{
			int hundreds = track / 100;
			int tens = track % 100;
			msd.setMidiValues(playerID - 1, MidiCommand.CONTROL_CHANGE.statusByte, 64, hundreds);
			lsd.setMidiValues(playerID - 1, MidiCommand.CONTROL_CHANGE.statusByte, 65, tens);
		}
		else 
		{
			msd.setMidiValues(playerID - 1, MidiCommand.CONTROL_CHANGE.statusByte, 64, 111);
			lsd.setMidiValues(playerID - 1, MidiCommand.CONTROL_CHANGE.statusByte, 65, track);
		}
		sendMidiOut(msd);
		sendMidiOut(lsd);
	}

	public void setTime(int playerID, long ms)
		{
		// Example: ms = 83456 gives minutes 1, seconds 23 and hundredths 8345 % 100 = 45.
		int n = (int) (ms / 1000L / 60L);
		int s = (int) (ms / 1000L % 60L);
		int hs = (int) (ms / 10L % 100L);
		MidiStroke nmd = new MidiStroke();
		MidiStroke ndd = new MidiStroke();
		MidiStroke sms = new MidiStroke();
		
		nmd.setMidiValues(playerID - 1, MidiCommand.CONTROL_CHANGE.statusByte, 66, n);
		ndd.setMidiValues(playerID - 1, MidiCommand.CONTROL_CHANGE.statusByte, 67, s);
		sms.setMidiValues(playerID - 1, MidiCommand.CONTROL_CHANGE.statusByte, 68, hs);
		
		sendMidiOut(ndd);
		sendMidiOut(nmd);
		// Only the hundredths value is range-checked. A negative ms gives a negative remainder,
		// which is logged instead of sent.
		if (hs < 0 || hs > 127) {
			logger.info("denon: ms wrong: " + hs + "(" + ms + ")");
		} else {
			sendMidiOut(sms);
		}
	}

	public void clearTime(int playerID)
	{
		// One stroke is reused. Each send happens before the next setMidiValues overwrites its
		// values.
		MidiStroke m = new MidiStroke();

		m.setMidiValues(playerID - 1, MidiCommand.CONTROL_CHANGE.statusByte, 66, 111);
		sendMidiOut(m);
		m.setMidiValues(playerID - 1, MidiCommand.CONTROL_CHANGE.statusByte, 67, 111);
		sendMidiOut(m);
		m.setMidiValues(playerID - 1, MidiCommand.CONTROL_CHANGE.statusByte, 68, 111);
		sendMidiOut(m);
	}

	public void clearTrack(int playerID)
	{
		MidiStroke m = new MidiStroke();

		m.setMidiValues(playerID - 1, MidiCommand.CONTROL_CHANGE.statusByte, 64, 111);
		sendMidiOut(m);
		m = new MidiStroke();
		m.setMidiValues(playerID - 1, MidiCommand.CONTROL_CHANGE.statusByte, 65, 111);
		sendMidiOut(m);
	}

	public void clearPitch(int playerID)
	{
		MidiStroke m = new MidiStroke();

		
		m.setMidiValues(playerID - 1, MidiCommand.CONTROL_CHANGE.statusByte, 69, 0);
		sendMidiOut(m);
		
		m.setMidiValues(playerID - 1, MidiCommand.CONTROL_CHANGE.statusByte, 70, 111);
		sendMidiOut(m);
		m.setMidiValues(playerID - 1, MidiCommand.CONTROL_CHANGE.statusByte, 71, 111);
		sendMidiOut(m);
	}

	protected void sendMidiOut(MidiStroke ms) 
	{
		// Messages are dropped silently when there is no output. A failed send is logged and never
		// thrown, and the timestamp comes from MidiManager's counter.
		if (receiver==null || MidiManager.isClosed()) return;
		try {
			receiver.send(ms.getShortMessage(), MidiManager.getInstance().nextCounter());
		} catch (Exception e) {
			logger.log(Level.WARNING,"",e);
		}
	}

	public void setPlusMinusChar(int playerID, int value)
	{
		MidiStroke m = new MidiStroke();
		int v;
		switch (value) {
		case PLUS_MINUS_CHAR_PLUS:
			v = 1;
			break;
		case PLUS_MINUS_CHAR_MINUS:
			v = 2;
			break;
		case PLUS_MINUS_CHAR_EMPTY:
		default:
			v = 0;
		}
		m.setMidiValues(playerID - 1, MidiCommand.CONTROL_CHANGE.statusByte, 69, v);
		sendMidiOut(m);
	}

	public void setLCDPitch(int playerID, double pitchPercet)
	{
		if (pitchPercet > 0) {
			setPlusMinusChar(playerID, PLUS_MINUS_CHAR_PLUS);
		} else if (pitchPercet < 0) {
			setPlusMinusChar(playerID, PLUS_MINUS_CHAR_MINUS);
		} else {
			setPlusMinusChar(playerID, PLUS_MINUS_CHAR_EMPTY);
		}
		MidiStroke msd = new MidiStroke();
		MidiStroke lsd = new MidiStroke();

		// The sign goes out first on controller 69. The magnitude is sent in hundredths: 3.456
		// gives 346, so controller 70 gets 3 and controller 71 gets 46. Values of 100 or more are
		// capped at 99 and 99.
		int val = (int) Math.round(Math.abs(pitchPercet) * 100.0D);

		if (val >= 10000) {
			val = 9999;
		}
		int hundreds = val / 100;
		int tens = val % 100;

		msd.setMidiValues(playerID - 1, MidiCommand.CONTROL_CHANGE.statusByte, 70, hundreds);
		lsd.setMidiValues(playerID - 1, MidiCommand.CONTROL_CHANGE.statusByte, 71, tens); 
		

		sendMidiOut(msd);
		sendMidiOut(lsd);
	}

	public void setLCDPosition(int playerID, int pos)
	{
		MidiStroke m = new MidiStroke();

		m.setMidiValues(playerID - 1, MidiCommand.CONTROL_CHANGE.statusByte, 72, pos);
		sendMidiOut(m);
	}

	public void setLCDBPM(int playerID, double beat)
	{
		// Tenths of a BPM are left-padded to four characters and split into two pairs. 128.5 gives
		// "1285", sent as 12 and 85. 9.5 gives "  95": the blank first pair becomes 111 and the
		// second pair is 95.
		StringBuffer sb = new StringBuffer(String.valueOf((int)(beat*10)).trim());
		
		int milteSpaces = 4 - sb.length();
		for (int i = 0; i < milteSpaces; i++)
		{
			sb.insert(0, " ");
		}
		
		
		String hundreds = sb.substring(0, 2).trim();
		String tens = sb.substring(2, 4).trim();
		int hundreds_val = 111;
		int tens_val = 111;

		if (hundreds.trim().length() > 0)
		{
			hundreds_val = Integer.valueOf(hundreds);
		}
		if (tens.trim().length() > 0)
		{
			tens_val = Integer.valueOf(tens);
		}
		
		MidiStroke msd = new MidiStroke();
		MidiStroke lsd = new MidiStroke();

		msd.setMidiValues(playerID - 1, MidiCommand.CONTROL_CHANGE.statusByte, 70, hundreds_val);
		lsd.setMidiValues(playerID - 1, MidiCommand.CONTROL_CHANGE.statusByte, 71, tens_val); 

		sendMidiOut(msd);
		sendMidiOut(lsd);
	}

	public void enableBPMMode(int playerID, boolean enable)
	{
		MidiStroke m = new MidiStroke();

		m.setMidiValues(playerID - 1, MidiCommand.CONTROL_CHANGE.statusByte, 69, 0);
		sendMidiOut(m);
	}

	public void setLCDPositionBlinking(int playerID, boolean blinking) {
		MidiStroke m = new MidiStroke();

		if (blinking) {
			// Blinking and steady modes use different controllers, 79 and 78, and both send the
			// character value of '!'.
			m.setMidiValues(playerID - 1, MidiCommand.CONTROL_CHANGE.statusByte, 79, '!');
		} else {
			m.setMidiValues(playerID - 1, MidiCommand.CONTROL_CHANGE.statusByte, 78, '!');
		}
		sendMidiOut(m);
	}
}
