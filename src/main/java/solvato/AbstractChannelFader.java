/*
 * Fades the two mixer channels, looked up lazily from MixerContext, with one SwingWorker per side.
 * update() refreshes the cached channel volumes, resets the mixer gains and cancels any running
 * fade. It then starts a downward fade on each channel whose volume is above progress*100.
 * cancelFade() stops running workers, starts upward workers on both sides and restores the gains.
 * Subclasses supply the player, fadeIn, fadeOut, applyFade and the preference listener callback.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.SwingWorker;

public abstract class AbstractChannelFader implements PreferenceChangeListener
{
    /**
     * Last worker started per side. It is replaced on each start and used by isFading and
     * cancelWorkers.
     */
    private SwingWorker leftWorker;
    private SwingWorker rightWorker;
    protected FeatureFlags player;
    protected Channel leftChannel;
    protected Channel rightChannel;

    /**
     * Channel volumes as last read by update(); they are not refreshed while the user is adjusting
     * a control.
     */
    protected double leftVolume;
    protected double rightVolume;
	protected int steps = 30;
	/**
	 * Scaled by 100 in update() to give the target volume; 0 makes every channel with volume above
	 * 0 fade down.
	 */
	protected int progress;

	protected int count;
	protected SystemPreferences preferences;

    /** Registers this fader as a listener of the system preferences. */
    protected AbstractChannelFader()
    {
        Logger.getLogger(this.getClass().getName());
        // Each instance registers itself as a system preference listener, so every subclass must
        // handle preference changes.
        preferences = SystemPreferences.getInstance();
        preferences.addPreferencesChangeListener(this);
    }

	protected AbstractChannelFader(FeatureFlags player)
	{
        // Chained so this constructor registers the listener too.
        this();
		this.player = player;
    }

	protected final void initChannels()
	{
    	// The channels are fetched only while one is still null; after that the cached pair is
    	// kept.
    	if (leftChannel == null || rightChannel == null)
        {
	    	leftChannel = MixerContext.getInstance().getMixerChannel1().getChannel();
	    	rightChannel = MixerContext.getInstance().getMixerChannel2().getChannel();
        }
    }

    public abstract FeatureFlags getPlayer();

    public abstract void fadeIn();
	public abstract void fadeOut();
	
	/*
	 * Starts a new fade if necessary
	 */
    public final void update()
    {
        // Must run first, because the steps below and the workers use the channels.
        initChannels();
		
        //Get volume value that might have beem changed
        if (leftChannel != null && !leftChannel.getVolumeControl().isAdjusting())
        {
        	// Skipped during an adjustment so a value mid-drag is not taken as the base volume.
        	leftVolume = leftChannel.getVolume(); 
        }

        if (rightChannel != null && !rightChannel.getVolumeControl().isAdjusting())
        {
        	rightVolume = rightChannel.getVolume(); 
        }

        // The gains are reset before any new fade starts.
        resetGains();
        double currentTargetVolume = progress*100;

        //If fading
        if (isFading())
        {
            // Running workers are cancelled so old and new fades never move the same channel at
            // once.
            cancelWorkers();
        }

        // Example: with progress 0 the target is 0, so a channel at volume 40 starts fading down,
        // while a channel at 0 does not.
        if (leftChannel != null && currentTargetVolume < leftChannel.getVolume())
        {
        	startLeftFade(true);
        }
        
        if (rightChannel != null && currentTargetVolume < rightChannel.getVolume())
        {
        	startRightFade(true);
        }
    }

    public final void cancelFade()
    {
        if (isFading())
        {
            cancelWorkers();
        }

        // Both sides always get a new upward worker, even when nothing was fading.
        startLeftFade(false);
        startRightFade(false);
        // Restores the gains after the reset done by update().
        restoreGains();
    }

    public static void resetGains()
    {
        MixerPanel mPanel = MainFrame.getInstance().getToolbar().getMixerPanel();
        Lunchbox jPanel = mPanel.getLunchbox();
        
        jPanel.resetGains();
    }

    public static void restoreGains()
    {
        MixerPanel mPanel = MainFrame.getInstance().getToolbar().getMixerPanel();
        Lunchbox jPanel = mPanel.getLunchbox();
        
        jPanel.restoreGains();
    }

    public abstract void applyFade();

    /**
     * The worker gets this fader and the direction; true means fade the volume down.
     */
    private SwingWorker startLeftFade(boolean volDown)
    {
        leftWorker = new LeftFadeWorker(this, volDown);
		leftWorker.execute();

        return leftWorker;
    }

    /**
     * Fades the left channel volume.
     * @param direction passed on to the channel fade
     * @param fromVolume start value
     * @param toVolume end value
     */
    protected final void fadeLeft(boolean direction, double fromVolume, double toVolume)
    {
        // Requires initChannels to have set leftChannel; without a volume control the fade is
        // skipped.
        if(leftChannel.getVolumeControl() != null)
        {
            leftChannel.fade(direction, fromVolume, toVolume);
        }
    }
    
    protected final void fadeRight(boolean direction, double fromVolume, double toVolume)
    {
        if (rightChannel.getVolumeControl() != null)
        {
            rightChannel.fade(direction, fromVolume, toVolume);
        }
    }

    private SwingWorker startRightFade(boolean volDown)
    {
        rightWorker = new RightFadeWorker(this, volDown);
		rightWorker.execute();

        return rightWorker;
    }

    private void cancelWorkers()
    {
        if (leftWorker != null)
        {
            // cancel(true) may interrupt a worker thread that is running.
            leftWorker.cancel(true);
        }

        if (rightWorker != null)
        {
            rightWorker.cancel(true);
        }
    }

    /**
     * True while either side has a worker that is not done.
     */
    private boolean isFading()
    {
        if ( (leftWorker != null && !leftWorker.isDone())
            || (rightWorker != null && !rightWorker.isDone())
        )
        {
            return true;
        }
        else
        {
            return false;
        }
    }
}
