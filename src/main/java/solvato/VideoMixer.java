package solvato;

import com.jogamp.opengl.util.texture.TextureCoords;
import com.solvato.preferences.SystemPreferences;
import com.solvato.widgets.video.VideoMixPreferences;

import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.io.File;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.media.opengl.GL;
import javax.media.opengl.GL2;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.Threading;
import javax.media.opengl.awt.GLJPanel;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.ToolTipManager;

import model.VideoFrameInfo;

/**
 * Singleton that mixes the two deck videos, slides, background, logo and webcam into OpenGL
 * textures. Index 0 is deck A and 1 is deck B in every per-deck array. The render loop runs on its
 * own thread only while at least one view is registered in priorities.
 */
public final class VideoMixer implements Runnable, PlayerListener {

    /** Maximum size of source image and output texture. */
    private final static Dimension hdSize = new Dimension(1920, 1080);
    /** The only instance of this class. */
    private static VideoMixer instance;
    /** Deck A play button listener for auto-mixing. */
    private static ButtonModeListener buttonListenerA;
    /** Deck B play button listener for auto-mixing. */
    private static ButtonModeListener buttonListenerB;
    /** Maximum texture size supported by hardware, capped at 2048. */
    private static int maxTextureSize = -1;
    /** Logging interface. */
    Logger logger;
    /** User settings. */
    private VideoMixPreferences preferences;
    /** Indicates whether the deck's texture holds video content. */
    private boolean[] textureReady = new boolean[2];
    /** Handle / pointer to the managed textures. */
    private int[] textureIds = null;
    /** Markers for the bottom-left and the top-right video image corners. */
    private TextureCoords[] textureCoords = new TextureCoords[2];
    /** Size of the underlying textures. */
    private Dimension[] textureDimensions = new Dimension[2];
    /** Latest known image width and height. */
    private Dimension[] imageDimensions = new Dimension[2];
    /** Frame buffers. */
    private ByteBuffer[][] buffers = new ByteBuffer[2][2];
    /** Registered views and their priorities. The render loop only runs while views are registered. */
    private HashMap priorities = new HashMap(4);
    /** Priority of the active visualizer. */
    private int activePriority = Integer.MAX_VALUE;
    /** Target frame interval in milliseconds. */
    private int frameIntervalMs;
    /** Actual sleeping time of the render loop. */
    private int sleepMs;
    /** Render loop thread. */
    private Thread thread;
    /** Slideshow browsing timer. */
    Timer slideshowTimer;
    /** Crossfade animation timer. */
    Timer fadeTimer;
    /** Active slide texture. */
    private ImageTexture currentSlide;
    /** Previous slide during animation. */
    private ImageTexture previousSlide;
    /** Image slides. */
    private ImageTexture[] slides = new ImageTexture[2];
    /** Index of the active slide image. */
    private int slideIndex = -1;
    /** Logo image texture. */
    private ImageTexture logoTexture;
    /** Background image texture. */
    private ImageTexture backgroundTexture;
    /** Incoming background image URL. */
    private URL pendingBackgroundUrl;
    /** Incoming slide image URL. */
    URL pendingSlideUrl;
    /** Incoming logo image URL. */
    private URL pendingLogoUrl;
    /** Image files of the slideshow folder. */
    File[] slideshowFiles;
    /** Index of the next slideshow file. */
    int slideshowPosition;
    /** Scaling factor for the transition animation. */
    private float slideStep;
    /** Opacity of slide image transition animation. */
    private float transitionAlpha;
    /** Status text. */
    private String statusText;
    /** Indicates whether blending is enabled. */
    private boolean blendingEnabled = true;
    /** Indicates whether the crossfader lock is active. */
    private boolean fadeActive = false;
    /** Crossfade level of the 2nd texture; NaN uses the crossfader volumes. */
    private float fadeLevel = Float.NaN;
    /** Whether the deck's frame was already processed in the current render pass. */
    private boolean[] frameUpdated = new boolean[2];
    /** Indicates whether we shall record frames times. */
    private boolean frameTimingEnabled = false;
    /** Ring buffer cursor for frame timings per deck. */
    private int[] frameTimingIndex = new int[2];
    /** Sliding window of frame arrival timing per deck. */
    private long[][] frameTimestamps = new long[frameTimingIndex.length][25];
    /** Current webcam image texture holder. */
    private ImageTexture webcamTexture;
    /** Indicates lack of OpenGL2 display driver. */
    private boolean openGl2Missing;
    /** JOGL drawable interface. */
    private GLAutoDrawable drawable;

    /**
     * Order matters here: preferences must be set before setFrameRate, which reads the slideshow
     * delays. The slideshow timer must exist before updateSlideshow, which stops and restarts it.
     */
    private VideoMixer() {
        logger = Logger.getLogger(VideoMixer.class.getName());
        // copy user preferences
        preferences = VideoMixPreferences.getInstance();
        // compute render speed
        setFrameRate(preferences.getMaximumFPS());
        // read user preferences
        blendingEnabled = preferences.isBlendingEnabled();
        // initialize fade level only if the crossfader isn't locked
        if (!preferences.isCrossfaderLocked()) {
            // When the crossfader is locked, fadeLevel stays NaN. NaN fails the ">= 0" test in
            // getFadeAlpha, so the alpha then follows the crossfader volumes.
            fadeLevel = VideoMixWidget.toolbar.getFaderValue();
        }
        // register the auto-mixing listeners if enabled
        updateAutoMixListeners();
        // prepare slideshow timer
        slideshowTimer = new Timer(preferences.getSlideshowDelay(), new SlideshowTimerListener(this));
        // toggle ready states for textures
        Arrays.fill(textureReady, true);
        // by default we don't know the video dimensions
        Arrays.fill(imageDimensions, new Dimension(0, 0));
        // load background image if was saved in preferences
        loadBackground();
        // ditto for logo
        loadLogo();
        // reset slideshow filenames list
        updateSlideshow();
        // register to receive player updates
        try {
            // A failed registration is only logged; the mixer keeps working without player events.
            PlayerEventDispatcher.getInstance().addListener(this, 0, false);
        } catch (PrioException ex) {
            logger.log (Level.WARNING, "", ex);
        }
    }

    /**
     * Synchronized so concurrent first calls still create a single instance.
     */
    public static synchronized VideoMixer getInstance() {
        if (instance == null) {
            instance = new VideoMixer();
        }
        return instance;
    }
    
    /**
     *  Determines whether the views are GLJPanels, or the Entertain edition runs without disabled AWT mixing.
     *  @return <b>TRUE</b> in either case
     */
    public static boolean isMixingDisabled() {
        if (BaseVisualizer.class.getSuperclass().equals(GLJPanel.class)) {
            return true;
        }
        final String mixingDisabled = System.getProperty("sun.awt.disableMixing");
        // The property test is case-insensitive and matches any value containing "true".
        if (SystemPreferences.getInstance().isSolvaToProEntertain() && (mixingDisabled == null || !mixingDisabled.toLowerCase().contains("true"))) {
            return true;
        }
        return false;
    }

    /**
     *  Picks a screen relative to the screen showing the main frame's center.
     *  
     *  @param isMain <b>TRUE</b> to pick a screen other than the main frame's, <b>FALSE</b> to pick the main frame's screen
     *  @return configuration for the picked screen, the first screen's if none matches, or null if there are no screens
     */
    public static GraphicsConfiguration getScreenConfiguration(boolean isMain) {
        final GraphicsDevice[] devices = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
        if (devices != null && devices.length > 0) {
            final Rectangle mainScreenBounds = MainFrame.getInstance().getBounds();
            for (GraphicsDevice device : devices) {
                GraphicsConfiguration config = device.getDefaultConfiguration();
                // True only when isMain differs from whether this screen holds the frame's center.
                // With one screen and isMain true, nothing matches and the fallback returns that
                // same screen.
                if (isMain != config.getBounds().contains(mainScreenBounds.getCenterX(), mainScreenBounds.getCenterY())) {
                    return config;
                }
            }
            return devices[0].getDefaultConfiguration();
        }
        return null;
    }

    /**
     * Keeps the first non-null drawable; later calls never replace it, so all views share one
     * drawable. Returns whether a drawable is set.
     */
    private boolean setDrawable(final GLAutoDrawable rDrawable) {
        try {
            if (drawable == null) {
                drawable = rDrawable;
            }
        } catch (NullPointerException exception) {
            logger.log(Level.WARNING, "TODO", exception);
        }
        return drawable != null;
    }

    /**
     *  Determines visibility and active rendering priority.
     */
    public final void updatePriorities() {
        // With context sharing, every registered view is forced visible before the priorities are
        // computed.
        if (preferences.isContextSharing()) {
            for (Iterator it = priorities.keySet().iterator(); it.hasNext();) {
                final BaseVisualizer renderer = (BaseVisualizer) it.next();
                if (!renderer.isVisible2()) {
                    renderer.setVisible2(true);
                }
            }
        }
        // MIN_VALUE means "none found". Views without a parent are ignored entirely.
        int highestPriority = Integer.MIN_VALUE;
        int highestVisiblePriority = Integer.MIN_VALUE;
        for (Iterator it = priorities.keySet().iterator(); it.hasNext();) {
            final BaseVisualizer renderer = (BaseVisualizer) it.next();
            if (renderer.getParent2() != null) {
                highestPriority = Math.max(highestPriority, ((Integer) priorities.get(renderer)).intValue());
                if (renderer.getParent2().isShowing()) {
                    highestVisiblePriority = Math.max(highestVisiblePriority, ((Integer) priorities.get(renderer)).intValue());
                }
            }
        }
        // prefer the highest priority among the showing views
        activePriority = highestVisiblePriority > Integer.MIN_VALUE ? highestVisiblePriority : highestPriority;
        // without context sharing only the views of the active priority stay visible
        if (!preferences.isContextSharing()) {
            for (Iterator it = priorities.keySet().iterator(); it.hasNext();) {
                final BaseVisualizer renderer = (BaseVisualizer) it.next();
                // Views at or above the active priority stay visible and lower ones are hidden.
                // Ties keep all equal-priority views visible.
                final boolean visible = (((Integer) priorities.get(renderer)).intValue() >= activePriority);
                if (renderer.isVisible2() != visible) {
                    renderer.setVisible2(visible);
                }
            }
        }
        // start the render loop if there is an active view
        if (activePriority > Integer.MIN_VALUE) {
            // Only reached when some view has a parent. setRendering starts a thread only if none
            // is alive, so repeated calls are harmless.
            setRendering(true);
        }
    }

    /**
     * A null container matches any AbstractWidget ancestor. The nearest matching ancestor decides,
     * and its view gets the enabled state.
     */
    public final void setEnabledFor(boolean enabled, AbstractWidget container) {
        for (Iterator it = priorities.keySet().iterator(); it.hasNext();) {
            final BaseVisualizer renderer = (BaseVisualizer) it.next();
            Container parent = renderer.getParent2();
            while (parent != null) {
                if (parent instanceof AbstractWidget && (container == null || parent == container)) {
                    renderer.setVisible2(enabled);
                    break;
                }
                parent = parent.getParent();
            }
        }
    }

    /**
     *  Sets requested render speed.
     *  @param fps frames per second
     */
    public final void setFrameRate(int fps) {
        // fps must be positive. Examples: 25 fps gives 40 ms and 30 fps gives round(33.3) = 33 ms.
        // The sleep time restarts at the target and is tuned later by run().
        frameIntervalMs = Math.round(1000 / (float) fps);
        sleepMs = frameIntervalMs;
        // Alpha drop per frame, so a slide transition spans the shorter of the two delays.
        // Example: 40 ms frames with 5000 and 1000 ms delays give 0.04 per frame, about 25 frames
        // or 1 s.
        slideStep = frameIntervalMs / Math.min((float) preferences.getSlideshowDelay(), (float) preferences.getSlideshowTranstionDelay());
    }

    protected final boolean isBlendingEnabled() {
        return blendingEnabled;
    }

    public final void setBlendingEnabled(boolean enabled) {
        blendingEnabled = enabled;
    }

    /**
     *  Indicates whether the crossfader lock is active with lock mode 2.
     *  @return <b>TRUE</b> if the lock is active
     */
    protected final boolean isFadeActive() {
        // Only lock mode 2 reports the lock here. getFadeAlpha reads fadeActive directly, whatever
        // the mode.
        return fadeActive && preferences.getLockMode() == 2;
    }

    public final void updateLockMode() {
        // The lock toggle is enabled for any non-zero mode. fadeActive needs the toggle both
        // enabled and selected.
        boolean yes = preferences.getLockMode() != 0;
        if (VideoMixWidget.lockModel.isEnabled() != yes) {
            VideoMixWidget.lockModel.setEnabled(yes);
        }
        fadeActive = yes && VideoMixWidget.lockModel.isSelected();
    }

    /**
     *  Sets the crossfade level of the video mixer.
     *  @param fadeLevel current fade level
     */
    public final void setFadeLevel(float fadeLevel) {
        this.fadeLevel = fadeLevel;
    }

    /**
     *  Updates auto-mixing listener per application user settings.
     */
    public final void updateAutoMixListeners() {
        // Both listeners are removed first, so repeated calls never register them twice. The
        // static instances are reused, so the removal matches earlier additions.
        final PlayButton deckALed = AppContext.getInstance().getDeckA().getPlayButton();
        final PlayButton deckBLed = AppContext.getInstance().getDeckB().getPlayButton();
        deckALed.removeObservableButtonListener(buttonListenerA);
        deckBLed.removeObservableButtonListener(buttonListenerB);
        // Auto-mixing is never active while the crossfader is locked.
        final boolean yes = preferences.isAutoMixing() && !preferences.isCrossfaderLocked();
        if (yes) {
            if (buttonListenerA == null) {
                buttonListenerA = new AutoMixListenerA(this);
            }
            if (buttonListenerB == null) {
                buttonListenerB = new AutoMixListenerB(this);
            }
            deckALed.addObservableButtonListener(buttonListenerA);
            deckBLed.addObservableButtonListener(buttonListenerB);
        }
    }

    protected final int getTextureId(final int index) {
        return textureIds[index];
    }

    protected final TextureCoords getTextureCoords(final int i) {
        return textureCoords[i];
    }

    protected final Dimension getTextureDimension(final int i) {
        return textureDimensions[i];
    }

    protected final ImageTexture getBackgroundTexture() {
        return backgroundTexture;
    }

    protected final ImageTexture getLogoTexture() {
        return logoTexture;
    }

    protected final ImageTexture getCurrentSlide() {
        return currentSlide;
    }

    protected final ImageTexture getPreviousSlide() {
        return previousSlide;
    }

    protected final float getTransitionAlpha() {
        return transitionAlpha;
    }

    protected final String getStatusText() {
        return statusText;
    }

    public final void setStatusText(final String statusText) {
        this.statusText = statusText;
    }

    protected final Dimension getImageDimension(final int i) {
        // An out-of-range index returns null instead of throwing.
        if (i >= 0 && i < imageDimensions.length) {
            return imageDimensions[i];
        }
        return null;
    }

    public final void setRendering(boolean enabled) {
        // priorities is cleared before the join because run() loops until it is empty; joining
        // first would never return.
        if (!enabled && thread != null) {
            // dispose the playback controller window if one exists
            if (PlaybackController.instance != null) {
                PlaybackController.instance.window.dispose();
                PlaybackController.instance = null;
            }
            // hide and unregister all views, then wait for the render loop to end
            try {
                for (Iterator it = priorities.keySet().iterator(); it.hasNext();) {
                    ((BaseVisualizer) it.next()).setVisible2(false);
                }
                priorities.clear();

                try {
                    thread.join();
                } catch (InterruptedException ex) {
                    logger.log(Level.SEVERE, "Can not join video thread", ex);
                }
            } catch (ConcurrentModificationException ex) {
                // If the view set changes while hiding, the thread is stopped forcibly instead of
                // joined.
                thread.stop();
            }
            thread = null;
        } else if (enabled && (thread == null || !thread.isAlive())) {
            // prepare buffers for the maximum image size
            for (int i = 0; i < buffers.length; i++) {
                // Image sizes start at 0x0, so this allocates full-HD buffers before the loop
                // starts: 1920*1080*3 = 6,220,800 bytes each, two per deck. Smaller frames later
                // fit without reallocating.
                setImageSize(i, hdSize.width, hdSize.height);
            }
            // start the render loop
            thread = new Thread(this);
            thread.setPriority(Thread.NORM_PRIORITY + 2);
            thread.start();
        }
    }

    /**
     * Does nothing when the size is unchanged. Buffers only grow and are never shrunk. A deck
     * without a player keeps a null buffer, which uploadBuffer then skips. Texture dimensions are
     * reset to the image size, dropping any earlier power-of-two fallback.
     */
    private void setImageSize(int i, int width, int height) {
        if (imageDimensions[i].width != width || imageDimensions[i].height != height) {
            // resize
            imageDimensions[i] = new Dimension(width, height);
            // update the buffers as well
            for (int j = 0; j < buffers[i].length; j++) {
                // allocate buffer
                final int len = imageDimensions[i].width * imageDimensions[i].height * 3;
                // Three bytes per pixel, matching the BGR upload in uploadBuffer.
                if (buffers[i][j] == null || buffers[i][j].limit() < len) {
                    final Player player = getVideoSource(i);
                    if (player != null) {
                        player.getBufferSize();
                        final ByteBuffer buffer = ByteBuffer.allocateDirect(len);
                        buffer.order(ByteOrder.nativeOrder());
                        player.readInto(j, buffer);
                        buffers[i][j] = buffer;
                    }
                }
            }
            // refresh coordinates for img
            textureDimensions[i] = new Dimension(imageDimensions[i]);
            updateTextureCoords(i);
        }
    }

    private void updateTextureCoords(final int i) {
        logger.info(new StringBuilder().append("Video texture ").append(i).append(" resized textureDimensions to ").append(textureDimensions[i]).append(" resized imageDimensions to ").append(imageDimensions[i]).toString());
        // Coordinates are the fraction of the texture the image fills. Equal sizes give 1, 1; a
        // 1024-wide image in a 2048-wide texture gives 0.5.
        textureCoords[i] = new TextureCoords(0f, 0f, (float) imageDimensions[i].width / (float) textureDimensions[i].width, (float) imageDimensions[i].height / (float) textureDimensions[i].height);
    }

    private static Player getVideoSource(final int i) {
        // Index 0 or below maps to deck 1, anything else to deck 2.
        return AppContext.getInstance().getDeck(i <= 0 ? 1 : 2).getPlayer();
    }

    protected final boolean isTextureReady(final int i) {
        return textureReady[i];
    }

    protected final float getFadeAlpha(final int i) {
        // With the lock active both layers get alpha 0.
        if (!fadeActive) {
            // Example: fadeLevel 0.3 gives deck A 0.7 and deck B 0.3. NaN and negative levels use
            // the volumes, scaled by 1/100 so that 100 gives 1.0.
            if (fadeLevel >= 0.0f) {
                if (i <= 0) {
                    // base texture is lowered in intensity
                    return 1.f - fadeLevel;
                } else {
                    // mixed texture is lowered in intensity
                    return fadeLevel;
                }
            } else // follow the crossfader volumes
            {
                return (float) ((i <= 0 ? CrossfaderVolumes.getLeftVolume() : CrossfaderVolumes.getRightVolume()) / 100.0);
            }
        }
        return 0.f;
    }

    protected final boolean isFrameTimingEnabled() {
        return frameTimingEnabled;
    }

    protected final void setFrameTimingEnabled(final boolean enabled) {
        frameTimingEnabled = enabled;
    }

    /**
     * The cursor points at the oldest timestamp, so the 24 consecutive gaps run oldest to newest
     * across the wrap. Example: gaps totaling 960 ms give 24*1000/960 = 25 fps. With no timings
     * yet, the sum is 0 and the method returns 0.
     */
    public final int getMeasuredFps(final int i) {
        final int len = frameTimestamps[i].length;
        long sum = 0;
        for (int j = 1; j < len; j++) {
            sum += frameTimestamps[i][(frameTimingIndex[i] + j) % len] - frameTimestamps[i][(frameTimingIndex[i] + j - 1) % len];
        }
        if (sum <= 0) {
            return 0;
        }
        return Math.round((float) (len - 1) * 1000 / (float) sum);
    }

    /**
     *  Sets the new or removes the existing background image.
     */
    public final void loadBackground() {
        // Only queues the URL; the texture is loaded on the render thread by updateSlides.
        // Disabling drops the texture at once.
        if (preferences.isShowBackground()) {
            pendingBackgroundUrl = preferences.getBackgroundFile();
        } else {
            backgroundTexture = null;
        }
    }

    /**
     *  Sets or clears the logo image texture.
     */
    public final void loadLogo() {
        // Only queues the URL; updateLogo loads it on the render thread.
        if (preferences.isShowLogo()) {
            pendingLogoUrl = preferences.getLogoFile();
        } else {
            logoTexture = null;
        }
    }

    /**
     *  Updates the image slideshow timer options and caches image files, shuffled or sorted.
     */
    public final void updateSlideshow() {
        // Disabling stops the timer and hides the slide. The file list is kept.
        if (!preferences.isShowSlideshow()) {
            slideshowTimer.stop();
            currentSlide = null;
            return;
        }

        // Recomputes slideStep, since the transition delay may have changed.
        setFrameRate(preferences.getMaximumFPS());
        File dir = preferences.getSlideshowDirectory();
        if (dir != null && dir.exists()) {
            // A file path selects its folder.
            if (dir.isFile()) {
                dir = dir.getParentFile();
            }
            // listFiles returns null if the path cannot be listed. A missing or null directory
            // leaves the previous list in place.
            slideshowFiles = dir.listFiles(new ImageFileFilter());
            if (slideshowFiles != null) {
                if (preferences.isSlideshowRandom()) {
                    // Arrays.asList is backed by the array, so the shuffle reorders slideshowFiles
                    // itself.
                    Collections.shuffle(Arrays.asList(slideshowFiles));
                } else {
                    Arrays.sort(slideshowFiles);
                }
            }
        }

        // Slideshow is known to be on here, so the timer restarts when it is stopped or its delay
        // changed.
        if (slideshowTimer.isRunning() != preferences.isShowSlideshow() || slideshowTimer.getDelay() != preferences.getSlideshowDelay()) {
            slideshowTimer.stop();
            slideshowTimer.setDelay(preferences.getSlideshowDelay());
            slideshowTimer.setInitialDelay(slideshowTimer.getDelay());
            if (currentSlide == null) {
                // With no slide shown yet, the first slide is queued immediately.
                slideshowTimer.setInitialDelay(0);
            }
            slideshowTimer.start();
        }
    }

    public final void refreshLayers() {
        for (Iterator it = priorities.keySet().iterator(); it.hasNext();) {
            ((BaseVisualizer) it.next()).updateLiveTextRenderer();
        }
    }

    public final BaseVisualizer createView(final int priority, final Class viewClass) {
        return createView(DeckDisplayMode.BOTH, priority, viewClass);
    }

    public final synchronized BaseVisualizer createView(final DeckDisplayMode status, final int priority, final Class viewClass) {
        // Runs before the views are built, and before the single-thread check below.
        Threading.disableSingleThreading();
        if (Threading.isSingleThreaded()) {
            final boolean success = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration().getClass().getName().startsWith("sun.java2d.opengl");
            if (success == false) {
                System.setProperty("opengl.1thread", "worker");
            }
        }

        if (SystemPreferences.getInstance().isSolvaToProEntertain()) {
            String erase = System.getProperty("sun.awt.noerasebackground");
            if (erase != null) {
                System.setProperty("sun.awt.noerasebackground", "false");
            }
            // Heavyweight popups let tooltips and menus appear above heavyweight GL components.
            ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
            JPopupMenu.setDefaultLightWeightPopupEnabled(false);
        }

        // show the GL host window and share its drawable
        GlHostWindow.getInstance().setVisible(true);
        GlHostWindow.getInstance();
        // The host window's drawable is taken first; setDrawable keeps it, so every view shares
        // it.
        setDrawable(GlHostWindow.getDrawable());
        try {
            BaseVisualizer core = null;
            // Matched by class name. Only these two view types are built.
            if (viewClass.getName().equals(NewtGlView.class.getName())) {
                core = new NewtGlView(status, drawable);
            } else if (viewClass.getName().equals(GlCanvasView.class.getName())) {
                core = new GlCanvasView(status, drawable);
            }
            setDrawable(core.getDrawable());
            // Registered before updatePriorities, so the new view counts and can start the render
            // loop.
            priorities.put(core, priority);
            updatePriorities();
            return core;
        } catch (LinkageError ex) {
            logger.log(Level.WARNING, "", ex);
        }
        return null;
    }

    /**
     *  Uploads the latest video frame of the given deck, once per render pass.
     *
     *  @param gl graphics interface
     *  @param i source stream index (0:A, 1:B)
     */
    protected final synchronized void renderVideo(final GL gl, final int i) {
        // frameUpdated is reset once per pass in run(), so several views showing the same deck
        // cause only one upload per pass.
        if (!frameUpdated[i]) {
            final Player player = getVideoSource(i);
            if (player != null) {
                final VideoFrameInfo frameInfo = player.getVideoFrame();
                if (frameInfo != null && frameInfo.isVideoLoaded() && frameInfo.getWidth() > 0 && frameInfo.getHeight() > 0) {
                    // Only new images are resized and uploaded. The width is rounded up to a
                    // multiple of 4 (1366 becomes 1368), so each 3-byte-per-pixel row is a
                    // multiple of 4 bytes.
                    if (frameInfo.isNewImage()) {
                        // resize if necessary
                        this.setImageSize(i, (frameInfo.getWidth() + 3) & ~3, frameInfo.getHeight());
                        // upload the frame
                        uploadBuffer(gl, i, frameInfo.getBufferIndex());
                        // uploaded new frame, no point doing it again and again
                        frameInfo.setImageDrawn();
                        textureReady[i] = true;
                        // store the frames timings in order to calculate the frame rate
                        if (frameTimingEnabled) {
                            // Ring buffer of 25 entries; the cursor wraps to 0 after the last
                            // slot.
                            frameTimestamps[i][frameTimingIndex[i]] = System.currentTimeMillis();
                            frameTimingIndex[i]++;
                            frameTimingIndex[i] %= frameTimestamps[i].length;
                        }
                    }
                } else // clear the texture when there's nothing to display
                {
                    // Clears only on the change to "no video": buffer 0 is zeroed over its whole
                    // capacity and uploaded as black. After that textureReady is false, so the
                    // clear is not repeated.
                    if (textureReady[i] && buffers[i][0] != null) {
                        final ByteBuffer buffer = buffers[i][0];
                        buffer.rewind();
                        int len = buffer.capacity();
                        while (len-- > 0) {
                            buffer.put((byte) (0));
                        }
                        buffer.rewind();
                        uploadBuffer(gl, i, 0);
                    }
                    textureReady[i] = false;
                }
            }
            // Set even without a player, so nothing is retried in this pass.
            frameUpdated[i] = true;
        }
    }

    /**
     * Returns true when there is nothing to upload yet, because textures or buffer are not ready.
     * Returns false only when the upload throws.
     */
    private boolean uploadBuffer(final GL gl, int i, int buf) {
        final GL2 gl2 = gl.getGL2();

        if (textureIds == null || buffers[i][buf] == null)
        {
            return true;
        }

        gl2.glBindTexture(GL2.GL_TEXTURE_2D, this.textureIds[i]);
        // describe the image layout within the buffer
        gl2.glPixelStorei(GL2.GL_UNPACK_ROW_LENGTH, this.textureDimensions[i].width - imageDimensions[i].width > 0 ? imageDimensions[i].width : 0);
        gl2.glPixelStorei(GL2.GL_UNPACK_IMAGE_HEIGHT, this.textureDimensions[i].height - imageDimensions[i].height > 0 ? imageDimensions[i].height : 0);
        // examine and set alignment
        if ((imageDimensions[i].width & 0x07) == 0) {
            gl2.glPixelStorei(GL2.GL_UNPACK_ALIGNMENT, 8);
        } else if ((imageDimensions[i].width & 0x03) == 0) {
            gl2.glPixelStorei(GL2.GL_UNPACK_ALIGNMENT, 4);
        } else if ((imageDimensions[i].width & 0x01) == 0) {
            gl2.glPixelStorei(GL2.GL_UNPACK_ALIGNMENT, 2);
        } else {
            gl2.glPixelStorei(GL2.GL_UNPACK_ALIGNMENT, 1);
        }

        // upload img data
        try {
            // BGR bytes go into an RGB texture sized to textureDimensions, not to the image.
            gl2.glTexImage2D(GL2.GL_TEXTURE_2D, 0, GL2.GL_RGB, this.textureDimensions[i].width, this.textureDimensions[i].height, 0, GL2.GL_BGR, GL2.GL_UNSIGNED_BYTE, this.buffers[i][buf]);
            float[] parms = new float[1];
            gl2.glGetTexLevelParameterfv(GL2.GL_TEXTURE_2D, 0, GL2.GL_TEXTURE_WIDTH, parms, 0);
            // A width of 0 means the driver rejected this size.
            if (parms[0] <= 0.0f) {
                // texture size was rejected: fall back to power of two dimensions
                for (int w = 64; w <= maxTextureSize; w <<= 1) {
                    if (w >= imageDimensions[i].width) {
                        textureDimensions[i].width = w;
                        break;
                    }
                }
                for (int h = 64; h <= maxTextureSize; h <<= 1) {
                    if (h >= imageDimensions[i].height) {
                        textureDimensions[i].height = h;
                        break;
                    }
                }

                // we must recompute the region occupied in the texture
                updateTextureCoords(i);
                // The frame is not re-uploaded here; the next upload uses the new texture size.
                return true;
            }
        } catch (Exception e) {
            logger.log(Level.SEVERE, "copyBufferToTexture failed", e);
            return false;
        }
        return true;
    }

    public final JComponent createDisabledLabel() {
        JLabel label;
        String text;

        text = PreferencesDialog.translate("disabled");
        // Shows the graphics requirement only after reportUnsupported has run.
        if (openGl2Missing) {
            text += "\nOpenGL 2.0 or higher graphics card (e.g. NVidia 8400 / ATI 1650) needed!";
        }

        label = new JLabel(text);
        label.setToolTipText(PreferencesDialog.translate("title"));
        label.setFocusable(false);
        label.setOpaque(true);
        label.setHorizontalAlignment(SwingConstants.CENTER);
        label.setBackground(Color.BLACK);
        label.setForeground(Color.WHITE);
        label.setFont(label.getFont().deriveFont(Font.BOLD, 12f));
        label.setVisible(true);
        label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        label.addMouseListener(new ShowGeneralClickListener(this, label));
        return label;
    }

    /**
     *  Initializes hardware resources.
     */
    protected final boolean initTextures(final GLAutoDrawable drawable) {
        setDrawable(drawable);
        final GL gl = drawable.getGL();
        // query the maximum texture size once
        if (maxTextureSize <= 0) {
            int[] val = new int[1];
            gl.glGetIntegerv(GL2.GL_MAX_TEXTURE_SIZE, val, 0);
            maxTextureSize = Math.min(2048, val[0]);
        }
        TextureLoader.initCapabilities(gl);
        // delete existing texture ids
        if (textureIds != null && textureIds.length > 0) {
            // Old ids are deleted before new ones are generated. The array is reused.
            gl.glDeleteTextures(textureIds.length, textureIds, 0);
        }
        if (textureIds == null) {
            textureIds = new int[2];
        }
        // generate texture ids
        gl.glGenTextures(textureIds.length, textureIds, 0);

        for (int i = 0; i < textureIds.length; i++) {
            // Texture i is bound here, so the parameters below apply to it.
            gl.glBindTexture(GL2.GL_TEXTURE_2D, textureIds[i]);
            if (!uploadBuffer(gl, i, 0)) {
                return false;
            }
            // just linear filtering
            gl.glTexParameteri(GL2.GL_TEXTURE_2D, GL2.GL_TEXTURE_MIN_FILTER, GL2.GL_LINEAR);
            gl.glTexParameteri(GL2.GL_TEXTURE_2D, GL2.GL_TEXTURE_MAG_FILTER, GL2.GL_LINEAR);
            // mirror beyond edges
            gl.glTexParameteri(GL2.GL_TEXTURE_2D, GL2.GL_TEXTURE_WRAP_S, GL2.GL_MIRRORED_REPEAT);
            gl.glTexParameteri(GL2.GL_TEXTURE_2D, GL2.GL_TEXTURE_WRAP_T, GL2.GL_MIRRORED_REPEAT);
        }
        // load background and preconfigured logo, if any
        loadBackground();
        loadLogo();
        return true;
    }

    /**
     * A pending slide takes precedence over a pending background; the background waits for a later
     * call.
     */
    protected final void updateSlides(GL2 gl) {
        // check for incoming slides
        if (pendingSlideUrl != null) {
            if (slideIndex != -1) {
                // The shown slide is kept as previousSlide so the transition can fade from it.
                previousSlide = slides[slideIndex];
            }

            // toggle slides
            slideIndex = slideIndex == -1 || slideIndex != 0 ? 0 : 1;

            currentSlide = slides[slideIndex];
            ImageTexture slide = ImageTexture.loadFromUrls(gl, pendingSlideUrl, null, currentSlide);
            // Cleared even on failure, so a failed image is not retried. currentSlide then stays
            // the slot's old texture.
            pendingSlideUrl = null;
            if (slide != null && slide.isLoaded()) {
                // refresh texture coordinates
                slide.refreshTexCoords();
                if (preferences.getSlideshowTransition() != VideoMixPreferences.Transition.NONE) {
                    // Starts the fade; run() lowers the alpha by slideStep every frame.
                    transitionAlpha = 1.0f;
                }
                slides[slideIndex] = slide;
                currentSlide = slide;
            }
        } else if (pendingBackgroundUrl != null) {
            // update texture as needed
            URL url;
            synchronized (pendingBackgroundUrl) {
                url = pendingBackgroundUrl;
                pendingBackgroundUrl = null;
            }
            backgroundTexture = ImageTexture.loadFromUrls(gl, url, preferences.getDefaultBackgroundFile(), backgroundTexture);
        }
    }

    protected final void updateLogo(GL2 gl) {
        if (pendingLogoUrl != null) {
            // update logo
            URL url;
            synchronized (pendingLogoUrl) {
                url = pendingLogoUrl;
                pendingLogoUrl = null;
            }
            logoTexture = ImageTexture.loadFromUrls(gl, url, preferences.getDefaultLogoFile(), logoTexture);
        }
    }

    /**
     *  Reloads the webcam texture when a new webcam image is ready.
     */
    protected final ImageTexture updateWebcam(GL2 gl) {
        // load webcam image
        if (WebcamFrameSource.getInstance().consumeImageReady()) {
            // Reloads only when a new webcam image was reported.
            webcamTexture = ImageTexture.loadFromImage(gl, WebcamFrameSource.getInstance().getImage(), preferences.getDefaultWebcamImage(), webcamTexture);
        }
        return webcamTexture;
    }

    @Override
    public final void run() {
        long last = System.currentTimeMillis();
        // Ends once setRendering(false) clears the views.
        while (!priorities.isEmpty()) {
            try {
                if (transitionAlpha > 0.0f) {
                    transitionAlpha -= slideStep;
                    if (transitionAlpha < 0.0f) {
                        transitionAlpha = 0.0f;
                    }
                }

                // reset all flags
                Arrays.fill(frameUpdated, false);
                // redraw the showing views
                for (Iterator it = priorities.keySet().iterator(); it.hasNext();) {
                    final BaseVisualizer core = (BaseVisualizer) it.next();
                    if (core.isShowing2()) {
                        core.smoothValues();
                        core.refresh();
                    }
                }
                // The sleep time moves 1 ms per pass toward the target interval and never drops
                // below 1. Example: a 40 ms target with a 38 ms pass adds 1 ms.
                final long now = System.currentTimeMillis();
                final long sinceLast = now - last;
                last = now;

                // adjust the sleeping time towards the target frame interval
                if (sinceLast < frameIntervalMs) {
                    sleepMs++;
                }
                else if (sinceLast > frameIntervalMs && sleepMs > 1) {
                    sleepMs--;
                }

                Thread.sleep(sleepMs);
            } catch (ConcurrentModificationException ex) {
                // the views changed meanwhile; iterate again
            } catch (InterruptedException ex) {
                // An interrupt ends the loop.
                break;
            }
        }
    }

    @Override
    public final void playerStateChanged(final PlayerEvent event) {
        switch (event.eventType) {
            case 0: {
                // Playlist 1 maps to index 0; any other number maps to 1.
                final int i = (event.playlist.getNumber() == 1 ? 0 : 1);
                // Marking the texture ready lets the next pass without video clear it once more.
                textureReady[i] = true;
                break;
            }
            case 2:
                event.playlist.getNumber();
                break;
            case 26: {
                // Other payload types are ignored.
                if (event.payload instanceof ContainerPair) {
                    final AbstractWidget from = ((ContainerPair) event.payload).getFrom();
                    final AbstractWidget to = ((ContainerPair) event.payload).getTo();
                    if (from instanceof VideoPreviewWidget || from instanceof VideoMixWidget || to instanceof VideoPreviewWidget || to instanceof VideoMixWidget) {
                        // a video widget was involved, so the view priorities must be rebuilt
                        updatePriorities();
                    }
                }
                break;
            }
            case 27: {
                updatePriorities();
                break;
            }
        }
    }

    @Override
    public final void playerStateChangedNew(final Listener listener) {
    }

    public final void reportUnsupported(boolean glVersionSupported) {
        // inform the user in the background
        final Thread migrationThread = new Thread(new GraphicsCheckTask(this));
        migrationThread.start();
        this.openGl2Missing = true;
    }
}
