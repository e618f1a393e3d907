/*
 * Abstract deck contract covering transport (cue, pause, stop), track and style access, pitch,
 * tempo, source, loops and beat lookup. BeatScheduler polls each deck's getTrack and
 * findNearestBeat and treats a negative beat as none.
 */
package solvato;

import java.util.HashMap;

public abstract class Deck {


	public abstract void cue();

	public abstract void pause();

	public abstract void stop();

	public abstract Player getTrack();
	
	public abstract boolean isPlaying();

	public abstract StyleProvider getStyleSource();

	public abstract void applySettings(HashMap deckSettings);

	public abstract void setPitch(double percentage);

	public abstract void setTempo(double percentage);
	
	public abstract void setSource(Object source);

	public abstract boolean isInLoop(long position);

	public abstract void setLoop(long loopIn, long loopOut);

	public abstract long findNearestBeat(long position, long offset);
}
