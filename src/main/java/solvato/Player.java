package solvato;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.Observable;
import java.util.logging.Logger;

import model.VideoFrameInfo;

/**
 * Subclasses implement playback. This class keeps the position and duration fields and the seek
 * range checks built on them.
 */
public abstract class Player extends Observable
{
    /**
     * Set to true when the system property solvato.model.off is true.
     */
    public static boolean modelOff = false;

    protected static Logger log = Logger.getLogger(Player.class.getName());
 
    /**
     * This class never reads or writes these flags. isReady and isEnded are answered by
     * subclasses.
     */
    protected boolean ready = false;
    protected boolean ended = false;
    protected boolean seeking = false;

    /**
     * Nothing here updates position or duration. getPosition and getDuration return whatever
     * subclasses store.
     */
    protected long position = 0L;
    protected long duration = 0L;

    /**
     * Returns true if a stream has been loaded into the player.
     * @return The isLoaded status.
     */
    public boolean isLoaded()
    {
        // A player counts as loaded as soon as it has a file path, whatever its ready flag says.
        if (getFilePath() != null)
        {
            return true;
        }
        return false;
    }

    public abstract CdLookupResult loadTrack(String path);

	@Override
	public String toString()
	{
		return "Player " + getId();
	}


    abstract public void stop();
    /**
     * Sets the playing status.
     * @param play The new value.
     */
    abstract public void setPlaying(boolean play);

    abstract public void setPaused(boolean pause);

    abstract public void play();
    /**
     * Returns the current play position.
     * @return The play position.
     */
    abstract public long getPlayPosition();

    abstract public File getFile();

    abstract public String getFilePath();

    abstract public long getSampleCount();

    abstract public IntBuffer getSpectrumBuffer();

    abstract public int getChannels();

    abstract public double getSpeed();

    abstract public int getId();

    abstract public float getVolume();

    abstract public long getStartPosition();

    abstract public long getEndPosition();

	abstract public void pause();

    /**
     * Returns true if the playing has ended.
     * @return ended
     */
    abstract public boolean isEnded();
	/**
	 * Returns true if the playing is currently paused.
	 */
	abstract public boolean isPaused();
    abstract public boolean isReady();
    abstract public boolean isPlayingNow();

    abstract public void setMuted(boolean muted);
    abstract public void setMonitor(boolean monitor);
    abstract public void setLoop(boolean loop);
    abstract public long getFileDuration(File aFile);
    abstract public long getPathDuration(String aFilePath);

    abstract public void setCue(boolean cue);
    abstract public void setRepeat(boolean repeat);
    abstract public void reset();
    
    abstract public void setEnabled(boolean enabled);

    abstract public void setPitch(double pPitch);
    abstract public void setTempo(double pTempo);
    abstract public void setGain(double newGain);
    abstract public void setFilter(double pValue);
    abstract public long getLatency();
    abstract public void flush();
    abstract public void setEffectParams(boolean play, float overlap, float seekWindow, float reverb, float echo, float echoDelay, float vibrateLoops);

    abstract public void seek(long newPosition);

    abstract public void resync();

    abstract public void setEqualizer(boolean softlock, double level, double bass, double mid);
    abstract public void setChannel(int pTransform);
    abstract public void setBalance(int pBalance);
    abstract public void setTreble(int pTreble);
    abstract public void setBass(int pBass);

    abstract public boolean applyFlags(boolean useStart, boolean useEnd);
    abstract public boolean isInRange(long rangeFrom, long rangeTo);

    abstract public void setMidrange(int pMidrange);
    abstract public void setReverb(int pReverb);
    abstract public void setChorus(int pChorus);
    abstract public void setPan(int pPan);
    abstract public void setFader(int pFader);
    abstract public void setRate(float pRate);
    abstract public void setRateSmooth(float rate, boolean smooth);
    abstract public void setLevel(int pLevel);
    abstract public void setSync(long sync);
    abstract public boolean setShuffle(boolean on);
    abstract public boolean scheduleAt(final long pTime, final double limitMs);
    /**
     * Unlike scheduleAt, this variant may throw ModelException.
     */
    abstract public boolean tryScheduleAt(long pTime, double pRate) throws ModelException;
    abstract public double getBpm();

    abstract public boolean checkLimit(double testLimit);
    abstract public void resetPitch();

    /**
     * Returns the current starting play position.
     * @return The playPosition.
     */
    public final long getPosition()
    {
        // Returns the stored field, not the live value from getPlayPosition.
        return this.position;
    }
    
    /**
     * This procedure returns true if the given position is ok to seek to. That is it is within the loaded sample.
     * 
     * @param pSeekTo The position we wish to seek to.
     * @return True if we can seek to the given position without a fault.
     */
    public final boolean canSeekTo(long pSeekTo)
    {
        // Checks from the target to the end. Seeking to 5000 in a track of duration 3000 asks
        // isInRange(5000, 3000).
        return isInRange(pSeekTo, duration);
    }

    public final long getDuration()
    {
        return duration;
    }

    /**
     * Returns true if the range from the current position to the given position is valid.
     * 
     * @param pSeekFrom
     * @return
     */
    public final boolean canSeekFrom(long pSeekFrom)
    {
        // The range runs from the current position to the argument, the reverse order of
        // canSeekTo.
        return isInRange(position, pSeekFrom);
    }

    abstract public void setBeatCount(int beatCount);

    abstract public void setBeatCountAt(int beatCount);

    abstract public void setCrossfade(int crossfade);

    abstract public void setOutputBus(boolean op, int bus);

    abstract public void setInputBus(boolean op, int bus);

    abstract public void setRouting(boolean op, int port);

	abstract public void setMasterTempo(double pSpeed);
	
	abstract public double getMasterVolume();

    abstract public long getBufferSize();

	abstract public VideoFrameInfo getVideoFrame();

	abstract public long readInto(int bufferNbr, ByteBuffer buffer);

    /** The track loaded by the deck that owns this player. */
    public AudioTrack track;

    /** Volume from 0 to 1. */
    abstract public void setVolume(float volume);
    abstract public void setSpeed(double speed);
    abstract public void setPitchRaw(double pitch);
    abstract public void setPosition(double newPosition);
    abstract public void seekTo(long newPosition);
    abstract public void scratch(long amount, long toTimestamp) throws ModelException;
    abstract public void setLoopStart(long start);
    abstract public void setLoopEnd(long end);
    abstract public long getCuePosition();
    abstract public void setCuePosition(long cuePosition);
    abstract public boolean isCueing();
    abstract public boolean isBlocked();
    /** Left and right level of the output. */
    abstract public IntBuffer getLevels();

    public final long getLength()
    {
        return getDuration();
    }

    public final int getPlayerId()
    {
        return getId();
    }

    public final int getPlayerID()
    {
        return getId();
    }

    public final int getDeckIndex()
    {
        return getId();
    }

    public final boolean isOpen()
    {
        return isLoaded();
    }

    public final boolean isAtEnd()
    {
        return isEnded();
    }

    public final void setCuePoint(long cuePosition)
    {
        setCuePosition(cuePosition);
    }

    public final long getPositionMs()
    {
        return getPlayPosition();
    }

    /** The player applies its own volume and effects. */
    public final Player getEffectManager()
    {
        return this;
    }

    /** The louder of the left and right level. */
    public final int getLevel()
    {
        IntBuffer levels = getLevels();
        return Math.max(levels.get(0), levels.get(1));
    }

    /** Left and right level as Doubles. */
    public final java.util.Vector getVolumeLevel()
    {
        IntBuffer levels = getLevels();
        java.util.Vector v = new java.util.Vector();
        v.add(Double.valueOf(levels.get(0)));
        v.add(Double.valueOf(levels.get(1)));
        return v;
    }
}
