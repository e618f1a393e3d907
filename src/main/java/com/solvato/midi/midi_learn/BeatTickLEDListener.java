/*
 * Mirrors a player's beat ticks onto its LEDs. Each tick stores the beat's on/off flag in the
 * map's shared beatOnOff array and sends the ON or OFF message for that beat, tagged with the
 * map's playerID.
 */
package com.solvato.midi.midi_learn;

import com.solvato.midi.midi_learn.util.PlayerBeatListener;

class BeatTickLEDListener implements PlayerBeatListener {
	final LEDComponentMap ledComponentMap;
	
	BeatTickLEDListener(LEDComponentMap map) {
		this.ledComponentMap = map;
	}
	
	@Override
	public void beatTicked(int beat, boolean on) {
		// The beat indexes the array before the switch, so a beat outside beatOnOff's bounds
		// throws before any message is sent.
		this.ledComponentMap.beatOnOff[beat] = on;
		switch (beat) {
		case 1:
			this.ledComponentMap
				.sendMessageOut(
					on ? LEDComponentsEnum.OUT_SP_BEATTICK_1_ON.id
						: LEDComponentsEnum.OUT_SP_BEATTICK_1_OFF.id,
					this.ledComponentMap.playerID);
			break;
		case 2:
			this.ledComponentMap
				.sendMessageOut(
					on ? LEDComponentsEnum.OUT_SP_BEATTICK_2_ON.id
						: LEDComponentsEnum.OUT_SP_BEATTICK_2_OFF.id,
					this.ledComponentMap.playerID);
			break;
		case 3:
			this.ledComponentMap
				.sendMessageOut(
					on ? LEDComponentsEnum.OUT_SP_BEATTICK_3_ON.id
						: LEDComponentsEnum.OUT_SP_BEATTICK_3_OFF.id,
					this.ledComponentMap.playerID);
			break;
		case 4:
			this.ledComponentMap
				.sendMessageOut(
					on ? LEDComponentsEnum.OUT_SP_BEATTICK_4_ON.id
						: LEDComponentsEnum.OUT_SP_BEATTICK_4_OFF.id,
					this.ledComponentMap.playerID);
			break;
		// Any beat other than 1 to 4, such as 0, falls back to the general beat-tick LED.
		default:
			this.ledComponentMap.sendMessageOut(
				on ? LEDComponentsEnum.OUT_SP_BEATTICK_ON.id
					: LEDComponentsEnum.OUT_SP_BEATTICK_OFF.id,
				this.ledComponentMap.playerID);
		}
	}
}
