/*
 * Holds the state of the song blurb drawn over the video: artist and title text, a fade alpha, a
 * visible flag and the cover image. Matching player events start a one-shot timer whose
 * ShowBlurbTimerListener calls showWithCover, which restarts the MarkerSlider forwards;
 * scheduleHide, after a forward run, starts a second timer whose HideBlurbTimerListener runs the
 * slider backwards. Renderers read the text and alpha, register as Updatable listeners and fetch
 * the cover as a GL texture through getCoverTexture.
 */
package solvato;

import com.solvato.widgets.video.VideoMixPreferences;

import java.awt.image.BufferedImage;
import java.io.FileNotFoundException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.media.opengl.GL2;
import javax.swing.Timer;

public final class BlurbOverlay implements PlayerListener, TransitionStep
{
	/**
	 * Package-visible so HideBlurbTimerListener can reverse the fade.
	 */
	final MarkerSlider	animator;

	private String	pendingArtist;

	private String	pendingTitle;
	private static BlurbOverlay	instance	= null;

	private String			artist;

	private String			title;

	private float			alpha;
	/**
	 * Set by scheduleHide and cleared by reset or the hide timer; HideBlurbTimerListener only
	 * fades out while it is set.
	 */
	boolean			visible;

	/**
	 * Pending timer that will show the blurb; stopped when a newer qualifying player event
	 * arrives.
	 */
	private Timer		hideTimer;

	private ImageTexture	coverTexture;

	private List	listeners	= new ArrayList();

	private ImageTexture			textureCache;

	/**
	 * Set when a new cover is stored so the next getCoverTexture(GL2) reloads the texture even for
	 * an equal image.
	 */
	private boolean					coverDirty;

	private BufferedImage			coverImage;

	private BufferedImage			defaultIcon;

	private BlurbOverlay()
	{
		animator = new MarkerSlider(250, this);

		defaultIcon = IconLoader.load(getClass().getResource("/res/pics/icon/app_icon_128x128.png"));

		try
		{
			// A registration failure is only printed, leaving the overlay without player events.
			PlayerEventDispatcher.getInstance().addListener(this, 0, false);
		}
		catch (PrioException e)
		{
			e.printStackTrace();
		}
	} // BlurbOverlay()

	public static synchronized BlurbOverlay getInstance()
	{
		if (instance == null)
		{
			instance = new BlurbOverlay();
		}

		return instance;
	} // getInstance()

	public final void show(String artistName, String songName)
	{
		this.pendingArtist = artistName;
		this.pendingTitle = songName;

		showWithCover(this.pendingArtist, this.pendingTitle, coverImage);
	} // show()

	final void showWithCover(String artist, String title, BufferedImage cover)
	{
		// A null cover falls back to the default icon, so once a show with blurbs enabled has run,
		// coverImage is never null.
		if (cover == null)
		{
			cover = this.defaultIcon;
		}

		this.title = "";
		this.artist = "";
		if (artist.length() > 0)
		{
			this.artist = artist;
		}
		if (title.length() > 0)
		{
			this.title = title;
		}
		// With both strings empty the text is cleared, but the animator and the stored cover are
		// left as they were.
		if (this.title.length() > 0 || this.artist.length() > 0)
		{
			if (this.animator.running)
			{
				this.animator.stop();
				this.animator.reset();
			}

			this.visible = false;
			this.alpha = 0;

			if (VideoMixPreferences.getInstance().isBlurbEnabled())
			{
				this.pendingArtist = artist;
				this.pendingTitle = title;
				this.coverImage = cover;
				this.coverDirty = true;

				// Multiplied by 1000 and truncated: an animation time of 0.5 becomes a duration of
				// 500.
				this.animator.setDuration((int) (VideoMixPreferences.getInstance().getBlurb().getAnimationTime() * 1000));
				this.animator.setPosition(0f);
				this.animator.setStartDelay(0);
				this.animator.prepare();
				this.animator.markerDirection = MarkerDirection.REVERSE;
				this.animator.setDirection(FadeDirection.FORWARD);
				this.animator.prepare();
				this.animator.frameRate = 30;
				this.animator.source.setFrameRate(30);
				this.animator.setEasing(EasingMode.HOLD);
				this.animator.setEndValue(1.0);
				this.animator.start();
			}
			else
			{
				// With blurbs disabled the fade is stopped and the overlay stays hidden, but the
				// new text is still kept for getArtist and getTitle.
				this.animator.stop();
				this.animator.reset();
			}
		}
		
	} // showWithCover()

	/**
	 * Stops a running fade and hides the blurb, e.g. when another blurb is chosen.
	 */
	public final void reset()
	{
		this.animator.stop();
		this.animator.reset();
		this.visible = false;
		this.alpha = 0;
	} // reset()

	public final boolean isShowing()
	{
		return animator.running || visible;
	} // isShowing()

	public final String getArtist()
	{
		return artist;
	} // getArtist()

	public final String getTitle()
	{
		return title;
	} // getTitle()

	public final void setAlpha(float alpha)
	{
		this.alpha = alpha;
	} // setAlpha()

	public final void onFrame()
	{
		// NOOP
	} // onFrame()

	public final void scheduleHide()
	{
		// Only a forward run leads to a hide; after the backward run nothing happens.
		if (this.animator.direction == FadeDirection.FORWARD)
		{
			this.visible = true;
			// Swing Timer delays are milliseconds, so a show time of 4.0 becomes 4000 ms.
			final int hideDelay = (int) (1000 * VideoMixPreferences.getInstance().getBlurb().getShowTime());
			final Timer timer = new Timer(hideDelay, new HideBlurbTimerListener(this));
			timer.setRepeats(false);
			timer.setInitialDelay(hideDelay);
			timer.start();
		}
	} // scheduleHide()

	public final float getAlpha()
	{
		return alpha;
	} // getAlpha()

	public final void playerStateChanged(PlayerEvent event)
	{
		// only these player event types bring up the blurb
		if (!(event.eventType == 1) && 
				!(event.eventType == 2) && 
				!(event.eventType == 18))
		{
			return;
		}

		// Outside auto DJ mode, only events from the active player count.
		if (!AutoDjManager.getInstance().isActive() && !event.playlist.equals(AppContext.getInstance().getActivePlayer()))
		{
			return;
		}

		if (this.hideTimer != null && this.hideTimer.isRunning())
		{
			this.hideTimer.stop();
		}

		final AudioTrack track = event.sample;
		if (event.playlist.isPlaying() && track != null)
		{
			int showDelay = 0;
			// Event type 18 shows at once; the other two wait for the configured wait time.
			if (event.eventType != 18)
			{
				showDelay = (int) (1000 * VideoMixPreferences.getInstance().getBlurb().getWaitTime());
			}
			this.hideTimer = new Timer(showDelay, new ShowBlurbTimerListener(this, track));
			this.hideTimer.setRepeats(false);
			this.hideTimer.setInitialDelay(showDelay);
			this.hideTimer.start();
		}
	} // playerStateChanged()

	public final void playerStateChangedNew(Listener event)
	{
		// NOOP
	} // playerStateChangedNew()

	public final synchronized void notifyListeners()
	{
		for (final Iterator iterator = this.listeners.iterator(); iterator.hasNext();)
		{
			final Updatable listener = (Updatable) iterator.next();
			listener.update();
		}
	} // notifyListeners()

	public final ImageTexture getCoverTexture(GL2 gl2, URL url) throws FileNotFoundException
	{
		if (this.coverTexture == null || !url.equals(this.coverTexture.getSourceUrl()))
		{
			this.coverTexture = ImageTexture.loadFromUrls(gl2, url, null, this.coverTexture);
		}
		return this.coverTexture;
	} // getCoverTexture()

	public synchronized ImageTexture getCoverTexture(GL2 gl) throws FileNotFoundException
	{
		// No cover yet: the cache is dropped and null returned, which BlurbRenderer treats as no
		// cover art.
		if (coverImage == null)
		{
			textureCache = null;
			return null;
		}

		if (coverDirty || textureCache == null || !coverImage.equals(textureCache.getImage()))
		{
			textureCache = ImageTexture.loadFromImage(gl, coverImage, null, textureCache);
			textureCache.refreshTexCoords();
			coverDirty = false;
		}

		return textureCache;
	} // getCoverTexture()

	public final void addListener(Updatable listener)
	{
		this.listeners.add(listener);
	} // addListener()
} // class BlurbOverlay
