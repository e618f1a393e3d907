/*
 * Stores the video mixer's settings in the user preference node inherited from SolvaToPreferences
 * and pushes changes to the running VideoMixer. One lazily created instance is shared, and nearly
 * every read and write locks on it. Some settings are read from storage on each call, while others
 * are loaded once into a nullable field that acts as a cache, so the matching setter must update
 * that field as well as storage. Many setters write the value and then tell the VideoMixer,
 * Crossfader or slideshow to reload it. Feature flags cap what limited, trial and non-premium
 * editions can change: the logo, webcam, visualization and blurb settings.
 */
package com.solvato.widgets.video;

import com.solvato.preferences.SolvaToPreferences;
import com.solvato.widgets.video.blurb.Blurb;
import com.solvato.widgets.video.visualization.Visual;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.prefs.PreferenceChangeEvent;

import solvato.AppInfo;
import solvato.BlurbRepository;
import solvato.Crossfader;
import solvato.FeatureFlags;
import solvato.PreferencesDialog;
import solvato.VideoMixer;
import solvato.VisualLoader;

public class VideoMixPreferences extends SolvaToPreferences {

    /**
     * Background scaling modes. Each has a fixed integer code that is the form stored in
     * preferences, and a display name translated once, when the enum class initializes.
     */
    public enum Scale {

        NORMAL(0, PreferencesDialog.translate("scale/normal")),
        STRETCH(1, PreferencesDialog.translate("scale/stretch")),
        FILL(2, PreferencesDialog.translate("scale/fill"));
        public int value;
        private String displayName;

        Scale(int value, String displayName) {
            this.value = value;
            this.displayName = displayName;
        }

        /**
         * Finds a mode by its stored code, not by its ordinal. Any unknown code maps to FILL, so a
         * stored 7 gives FILL rather than an error.
         */
        public static Scale valueOf(int value) {
            for (Scale scale : Scale.values()) {
                if (scale.value == value) {
                    return scale;
                }
            }

            return FILL;
        }

        @Override
        public final String toString() {
            return this.displayName;
        }
    }

    /**
     * Slideshow transition modes. The stored codes do not follow declaration order: ZOOM is
     * declared fourth but is stored as 9, so ordinals must never be persisted in place of value.
     */
    public enum Transition {

        NONE(0, PreferencesDialog.translate("transition/none")),
        CROSS(1, PreferencesDialog.translate("transition/cross")),
        LAYER(2, PreferencesDialog.translate("transition/layer")),
        ZOOM(9, PreferencesDialog.translate("transition/zoom")),
        BLACK(3, PreferencesDialog.translate("transition/black")),
        ADDITIVE(4, PreferencesDialog.translate("transition/additive"));
        public int value;
        private String displayName;

        Transition(int value, String displayName) {
            this.value = value;
            this.displayName = displayName;
        }

        /**
         * Searches the codes one by one. For example, 9 gives ZOOM and 3 gives BLACK, and any code
         * with no match, such as 5, falls back to LAYER.
         */
        public static Transition valueOf(int value) {
            for (Transition transition : Transition.values()) {
                if (transition.value == value) {
                    return transition;
                }
            }

            return LAYER;
        }

        @Override
        public final String toString() {
            return this.displayName;
        }
    }

    /**
     * Blurb background images. Each one has a classpath image path and text placement numbers. All
     * three currently pass the same 10, 30 and 6.
     */
    public enum BlurbImage {

        YELLOW(0, PreferencesDialog.translate("blurbimage/yellow"), "/res/pics/widgets/video/blurb_yellow.png", 10, 30, 6),
        RED(1, PreferencesDialog.translate("blurbimage/red"), "/res/pics/widgets/video/blurb_red.png", 10, 30, 6),
        GREEN(2, PreferencesDialog.translate("blurbimage/green"), "/res/pics/widgets/video/blurb_green.png", 10, 30, 6);
        private int index;
        private String displayName;
        private String imagePath;
        /**
         * These initial values are always overwritten by the constructor, so only the constructor
         * arguments matter.
         */
        private float textPosX = 6;
        private float textPosY = 10;
        private float scaleY = 5;

        BlurbImage(int index, String displayName, String imagePath, float posX, float posY, float scaleY) {
            this.index = index;
            this.displayName = displayName;
            this.imagePath = imagePath;
            this.textPosX = posX;
            this.textPosY = posY;
            this.scaleY = scaleY;
        }

        /**
         * Overloads the String-based valueOf with a lookup by index. An unmatched index returns
         * YELLOW.
         */
        public static BlurbImage valueOf(int value) {
            for (BlurbImage deck : BlurbImage.values()) {
                if (deck.index == value) {
                    return deck;
                }
            }

            return YELLOW;
        }

        @Override
        public final String toString() {
            return this.displayName;
        }

        public final String getPath() {
            return this.imagePath;
        }

        /**
         * Returns the first numeric constructor argument (10 for every constant), not the 6
         * written in the field declaration.
         */
        public final float getTextPosXPercentage() {
            return this.textPosX;
        }

        public final float getTextPosYPercentage() {
            return this.textPosY;
        }

        public final float getScaleY() {
            return this.scaleY;
        }
    }

    /**
     * Singleton created by getInstance. All the nullable fields below it are caches that stay null
     * until their getter first reads storage.
     */
    private static VideoMixPreferences instance;
    private Boolean tilingEnabled;
    /**
     * Kept only in memory and never written to preferences, so it starts false on every launch.
     */
    private boolean beatEffectEnabled;
    private Integer lockMode;
    private Scale backgroundScale;
    private Transition slideshowTransition;
    private Integer logoAlignment;
    private Float logoSize;
    private Float logoTransparency;
    private Float logoMargin;
    private Boolean livetextVisible;
    private Integer livetextAlignment;
    private Color livetextColor;
    private Blurb blurb;
    private Visual visual;
    private Float chromaIntensity;
    private Boolean contextSharing;

    private VideoMixPreferences() {
        super(AppInfo.getInstance());
    }

    /**
     * Lazy creation is synchronized on the class, so concurrent first calls still produce a single
     * instance.
     */
    public static synchronized VideoMixPreferences getInstance() {
        if (instance == null) {
            instance = new VideoMixPreferences();
        }
        return instance;
    }

    @Override
    protected void createDefaultPreferences() {
    }

    @Override
    protected int getKeyCount() {
        return 2;
    }

    @Override
    public void preferenceChange(final PreferenceChangeEvent evt) {
    }

    /**
     * Default 25 when nothing is stored. Read from storage on each call, with no cache.
     */
    public int getMaximumFPS() {
        synchronized (this) {
            return userPrefs.getInt("video.fps", 25);
        }
    }

    /**
     * The new rate is stored first and then applied to the mixer. The mixer call runs after the
     * lock is released.
     */
    public void setMaximumFPS(final int fps) {
        synchronized (this) {
            userPrefs.putInt("video.fps", fps);
        }
        VideoMixer.getInstance().setFrameRate(fps);
    }

    public int getMaximumVideoBuffer() {
        synchronized (this) {
            return userPrefs.getInt("video.videobuffer", 64);
        }
    }

    public void setMaximumVideoBuffer(int maximumVideoBuffer) {
        synchronized (this) {
            userPrefs.putInt("video.videobuffer", maximumVideoBuffer);
        }
    }

    public int getQuality() {
        synchronized (this) {
            return userPrefs.getInt("video.quality", 50);
        }
    }

    public void setQuality(final int quality) {
        synchronized (this) {
            userPrefs.putInt("video.quality", quality);
        }
    }

    /**
     * Cached after the first read. Storage is consulted only while the field is still null.
     */
    public boolean isContextSharing() {
        synchronized (this) {
            if (contextSharing == null) {
                contextSharing = userPrefs.getBoolean("video.contextsharing", true);
            }
            return contextSharing;
        }
    }

    /**
     * Storage and cache are updated under the same lock so that readers never see them disagree.
     * The mixer then recomputes its priorities.
     */
    public void setContextSharing(final boolean contextSharing) {
        synchronized (this) {
            userPrefs.putBoolean("video.contextsharing", contextSharing);
            this.contextSharing = contextSharing;
        }

        VideoMixer.getInstance().updatePriorities();
    }

    public boolean isBlendingEnabled() {
        synchronized (this) {
            return userPrefs.getBoolean("video.blending", true);
        }
    }

    public void setBlendingEnabled(final boolean blending) {
        synchronized (this) {
            userPrefs.putBoolean("video.blending", blending);
        }
        VideoMixer.getInstance().setBlendingEnabled(blending);
    }

    /**
     * The cache is filled under the lock, but its value is returned after the block ends.
     */
    public boolean isVideoTilingEnabled() {
        synchronized (this) {
            if (tilingEnabled == null) {
                tilingEnabled = userPrefs.getBoolean("video.tiling", false);
            }
        }
        return tilingEnabled;
    }

    public void setVideoTilingEnabled(final boolean tiling) {
        synchronized (this) {
            userPrefs.putBoolean("video.tiling", tiling);
            tilingEnabled = tiling;
        }
    }

    public boolean isBeatEffectEnabled() {
        return this.beatEffectEnabled;
    }

    /**
     * Changes only the in-memory flag and then asks the mixer to recompute priorities. Nothing is
     * persisted.
     */
    public void setBeatEffectEnabled(final boolean enabled) {
        this.beatEffectEnabled = enabled;
        VideoMixer.getInstance().updatePriorities();
    }

    /**
     * Default mode is 1 when nothing is stored. Once loaded, later changes reach this getter only
     * through setLockMode.
     */
    public int getLockMode() {
        synchronized (this) {
            if (lockMode == null) {
                lockMode = userPrefs.getInt("video.lock", 1);
            }
        }
        return lockMode;
    }

    public void setLockMode(final int lockMode) {
        synchronized (this) {
            userPrefs.putInt("video.lock", lockMode);
            this.lockMode = lockMode;
        }

        VideoMixer.getInstance().updateLockMode();
    }

    public boolean isCrossfaderLocked() {
        synchronized (this) {
            return userPrefs.getBoolean("video.crossfader.locked", true);
        }
    }

    /**
     * Locking hides the crossfader and passes NaN as the fade level. Unlocking shows it and passes
     * the crossfader's current position, so the mixer resumes from wherever the control sits.
     */
    public void setCrossfaderLocked(final boolean locked) {
        synchronized (this) {
            userPrefs.putBoolean("video.crossfader.locked", locked);
        }

        Crossfader.instance.setVisible(!locked);

        VideoMixer.getInstance().setFadeLevel(locked ? Float.NaN : Crossfader.instance.getPosition());
    }

    public boolean isAutoMixing() {
        synchronized (this) {
            return userPrefs.getBoolean("video.crossfader.automix", false);
        }
    }

    /**
     * Persists the flag, then lets the mixer re-evaluate its auto-mix listeners, which read the
     * value back through isAutoMixing.
     */
    public void setAutoMixing(final boolean autoMixing) {
        synchronized (this) {
            userPrefs.putBoolean("video.crossfader.automix", autoMixing);
        }

        VideoMixer.getInstance().updateAutoMixListeners();
    }

    public boolean isShowBackground() {
        synchronized (this) {
            return userPrefs.getBoolean("video.background.show", true);
        }
    }

    public void setShowBackground(final boolean showBackground) {
        synchronized (this) {
            userPrefs.putBoolean("video.background.show", showBackground);
        }
        VideoMixer.getInstance().loadBackground();
    }

    /**
     * Resolved on every call and not cached. The stored value is a plain file system path, which
     * is turned into a URL. A malformed path is logged and replaced by the bundled default image,
     * and so is a missing key.
     */
    public URL getBackgroundFile() {
        synchronized (this) {
            URL backgroundFile = null;
            String path;

            if ((path = userPrefs.get("video.background.file", null)) != null) {
                try {
                    backgroundFile = new File(path).toURL();
                } catch (MalformedURLException ex) {
                    logger.log(Level.WARNING, "", ex);
                }
            }

            if (backgroundFile == null) {
                backgroundFile = getDefaultBackgroundFile();
            }

            return backgroundFile;
        }
    }

    public URL getDefaultBackgroundFile() {
        return getClass().getResource("/res/pics/widgets/video/video_default_bg.png");
    }

    /**
     * Only an existing file's path is written. Any other input takes the else branch. The mixer
     * then reloads the background, which reads the result through getBackgroundFile.
     */
    public void setBackgroundFile(final File backgroundFile) {
        synchronized (this) {
            if (backgroundFile != null && backgroundFile.exists()) {
                userPrefs.put("video.background.file", backgroundFile.getPath());
            } else {
                userPrefs.put("video.background.file", null);
            }
        }
        VideoMixer.getInstance().loadBackground();
    }

    /**
     * Unlike the background, the blurb is stored as a URL string, the external form written by
     * setBlurb. The result is cached. If the key is missing, the URL is malformed or parsing
     * yields null, the first system blurb is used instead, and that fallback is cached as well.
     */
    public synchronized Blurb getBlurb() {
        if (blurb == null) {
            String path;

            if ((path = userPrefs.get("video.blurb.file", null)) != null) {
                URL file = null;
                try {
                    file = new URL(path);
                } catch (MalformedURLException ex) {
                    logger.log(Level.WARNING, "", ex);
                }

                if (file != null) {
                    blurb = BlurbRepository.getInstance().parseBlurb(file);
                }
            }

            if (blurb == null) {
                blurb = (Blurb) BlurbRepository.getInstance().loadSystemBlurbs().get(0);
            }
        }

        return blurb;
    }

    /**
     * Null is ignored: neither storage nor the cache changes. Otherwise both are updated, so later
     * getBlurb calls return this instance.
     */
    public synchronized void setBlurb(Blurb blurb) {
        if (blurb == null) {
            return;
        }
        userPrefs.put("video.blurb.file", blurb.getXmlFile().toExternalForm());
        this.blurb = blurb;
    }

    /**
     * Default is FILL (code 2). An unknown stored code also becomes FILL through Scale.valueOf.
     */
    public Scale getBackgroundScale() {
        synchronized (this) {
            if (backgroundScale == null) {
                backgroundScale = Scale.valueOf(userPrefs.getInt("video.background.scale", Scale.FILL.value));
            }
            return backgroundScale;
        }
    }

    public void setBackgroundScale(final Scale backgroundScale) {
        synchronized (this) {
            userPrefs.putInt("video.background.scale", backgroundScale.value);
            this.backgroundScale = backgroundScale;
        }
    }

    public boolean isShowSlideshow() {
        synchronized (this) {
            return userPrefs.getBoolean("video.slideshow.show", true);
        }
    }

    /**
     * Each slideshow setter except setSlideshowTransition ends by calling updateSlideshow, so the
     * slideshow reloads its settings right away.
     */
    public void setShowSlideshow(final boolean showBackground) {
        synchronized (this) {
            userPrefs.putBoolean("video.slideshow.show", showBackground);
        }
        VideoMixer.getInstance().updateSlideshow();
    }

    public boolean isSlideshowRandom() {
        synchronized (this) {
            return userPrefs.getBoolean("video.slideshow.random", false);
        }
    }

    public void setSlideshowRandom(final boolean randomSlideshow) {
        synchronized (this) {
            userPrefs.putBoolean("video.slideshow.random", randomSlideshow);
        }
        VideoMixer.getInstance().updateSlideshow();
    }

    /**
     * Default 5000 and, for the transition delay below, 400. Both are read fresh each time with no
     * cache.
     */
    public int getSlideshowDelay() {
        synchronized (this) {
            return userPrefs.getInt("video.slideshow.delay", 5000);
        }
    }

    public void setSlideshowDelay(final int delay) {
        synchronized (this) {
            userPrefs.putInt("video.slideshow.delay", delay);
        }
        VideoMixer.getInstance().updateSlideshow();
    }

    public int getSlideshowTranstionDelay() {
        synchronized (this) {
            return userPrefs.getInt("video.slideshow.transition.delay", 400);
        }
    }

    public void setSlideshowTranstionDelay(final int transitionDelay) {
        synchronized (this) {
            userPrefs.putInt("video.slideshow.transition.delay", transitionDelay);
        }
        VideoMixer.getInstance().updateSlideshow();
    }

    /**
     * Default code is LAYER's value. The resolved enum is cached.
     */
    public Transition getSlideshowTransition() {
        synchronized (this) {
            if (slideshowTransition == null) {
                slideshowTransition = Transition.valueOf(userPrefs.getInt("video.slideshow.transition", Transition.LAYER.value));
            }
            return slideshowTransition;
        }
    }

    /**
     * Stores the enum's code, not its ordinal. Unlike the other slideshow setters, it does not
     * notify the mixer, so the change reaches it only when it next reads this getter.
     */
    public void setSlideshowTransition(final Transition slideshowTransition) {
        synchronized (this) {
            this.slideshowTransition = slideshowTransition;
            userPrefs.putInt("video.slideshow.transition", slideshowTransition.value);
        }
    }

    /**
     * When no directory is stored, the user.home system property is used. The File is built anew
     * on every call and may not exist.
     */
    public File getSlideshowDirectory() {
        synchronized (this) {
            return new File(userPrefs.get("video.slideshow.dir", System.getProperty("user.home")));
        }
    }

    public void setSlideshowDirectory(final File directory) {
        synchronized (this) {
            if (directory != null && directory.exists()) {
                userPrefs.put("video.slideshow.dir", directory.getPath());
            } else {
                userPrefs.put("video.slideshow.dir", null);
            }
        }
        VideoMixer.getInstance().updateSlideshow();
    }

    public boolean isShowLogo() {
        synchronized (this) {
            // restricted editions always show the logo
            return FeatureFlags.isLimitedEdition() || FeatureFlags.isTrialMode() || userPrefs.getBoolean("video.logo.show", true);
        }
    }

    /**
     * In limited or trial editions, true is always stored whatever the argument. The mixer then
     * reloads the logo.
     */
    public void setShowLogo(final boolean show) {
        synchronized (this) {
            userPrefs.putBoolean("video.logo.show", show || FeatureFlags.isLimitedEdition() || FeatureFlags.isTrialMode());
        }
        VideoMixer.getInstance().loadLogo();
    }

    /**
     * Not cached. Restricted editions skip the stored path entirely and always get the bundled
     * logo. Otherwise a stored path is converted to a URL, and a failed conversion falls back to
     * the default.
     */
    public URL getLogoFile() {
        URL logoFile = null;
        String path;

        if (!(FeatureFlags.isLimitedEdition() || FeatureFlags.isTrialMode()) && (path = userPrefs.get("video.logo.file", null)) != null) {
            try {
                logoFile = new File(path).toURL();
            } catch (MalformedURLException ex) {
                logger.log(Level.WARNING, "", ex);
            }
        }

        if (logoFile == null) {
            logoFile = getDefaultLogoFile();
        }

        return logoFile;
    }

    public URL getDefaultLogoFile() {
        return getClass().getResource("/res/pics/main/um4-logo-big.png");
    }

    /**
     * A path is stored only for an existing file in an unrestricted edition. In every other case
     * the key is overwritten with an empty string. The mixer reloads the logo afterwards.
     */
    public void setLogoFile(final File logoFile) {
        synchronized (this) {
            if (logoFile != null && logoFile.exists() && !(FeatureFlags.isLimitedEdition() || FeatureFlags.isTrialMode())) {
                userPrefs.put("video.logo.file", logoFile.getPath());
            } else {
                userPrefs.put("video.logo.file", "");
            }
        }
        VideoMixer.getInstance().loadLogo();
    }

    public Integer getLogoAlignment() {
        synchronized (this) {
            if (logoAlignment == null) {
                logoAlignment = userPrefs.getInt("video.logo.align", 2);
            }
            return logoAlignment;
        }
    }

    public void setLogoAlignment(final int alignment) {
        synchronized (this) {
            userPrefs.putInt("video.logo.align", alignment);
            logoAlignment = alignment;
        }
    }

    /**
     * The stored size defaults to 0.3. Restricted editions raise it to at least 0.4: a stored 0.2
     * yields 0.4, while 0.5 stays 0.5. The clamp is applied once, when the cache is filled, so the
     * flags are not checked again until setLogoSize replaces the value.
     */
    public float getLogoSize() {
        synchronized (this) {
            if (logoSize == null) {
                logoSize = userPrefs.getFloat("video.logo.size", 0.3f);

                if (FeatureFlags.isLimitedEdition() || FeatureFlags.isTrialMode()) {
                    logoSize = Math.max(logoSize, 0.4f);
                }
            }
            return logoSize;
        }
    }

    /**
     * The same 0.4 floor is applied before storing in restricted editions, so storage and cache
     * both keep the clamped value.
     */
    public void setLogoSize(float size) {
        synchronized (this) {
            if (FeatureFlags.isLimitedEdition() || FeatureFlags.isTrialMode()) {
                size = Math.max(size, 0.4f);
            }

            userPrefs.putFloat("video.logo.size", size);
            logoSize = size;
        }
    }

    /**
     * Default 1.0. Restricted editions raise it to at least 2/3: for example, a stored 0.5 is
     * returned as about 0.667. Like the size, the clamp is applied only when the cache is filled.
     */
    public float getLogoTransparency() {
        synchronized (this) {
            if (logoTransparency == null) {
                logoTransparency = userPrefs.getFloat("video.logo.transparency", 1.0f);

                if (FeatureFlags.isLimitedEdition() || FeatureFlags.isTrialMode()) {
                    logoTransparency = Math.max(logoTransparency, 2.0f / 3.0f);
                }
            }
            return logoTransparency;
        }
    }

    /**
     * Clamps to the same 2/3 floor in restricted editions before writing, so the stored value
     * never drops below it there.
     */
    public void setLogoTransparency(float transparency) {
        synchronized (this) {
            if (FeatureFlags.isLimitedEdition() || FeatureFlags.isTrialMode()) {
                transparency = Math.max(transparency, 2.0f / 3.0f);
            }

            userPrefs.putFloat("video.logo.transparency", transparency);
            logoTransparency = transparency;
        }
    }

    public float getLogoMargin() {
        synchronized (this) {
            if (logoMargin == null) {
                logoMargin = userPrefs.getFloat("video.logo.margin", 0.05f);
            }
            return logoMargin;
        }
    }

    public void setLogoMargin(final float margin) {
        synchronized (this) {
            userPrefs.putFloat("video.logo.margin", margin);
            logoMargin = margin;
        }
    }

    public boolean getShowLivetext() {
        synchronized (this) {
            if (livetextVisible == null) {
                livetextVisible = userPrefs.getBoolean("video.livetext.show", true);
            }
            return livetextVisible;
        }
    }

    public void setShowLivetext(final boolean visible) {
        synchronized (this) {
            userPrefs.putBoolean("video.livetext.show", visible);
            livetextVisible = visible;
        }
    }

    /**
     * Delegates with overpaint off, so the stored size is used without the cap.
     */
    public Font getLivetextFont() {
        return this.getLivetextFont(false);
    }

    /**
     * The font is stored as three separate keys (name, style, size) and is rebuilt from them on
     * each read. The mixer then refreshes its layers.
     */
    public void setLivetextFont(final Font font) {
        synchronized (this) {
            userPrefs.put("video.livetext.font.name", font.getName());
            userPrefs.putInt("video.livetext.font.style", font.getStyle());
            userPrefs.putInt("video.livetext.font.size", font.getSize());
        }

        VideoMixer.getInstance().refreshLayers();
    }

    /**
     * With overpaint set, the size is capped at 24: a stored 36 becomes 24, while 18 stays 18.
     * With no stored name, Arial Black is used. A probe font of that name is created, and if its
     * font name matches the request, the style switches to PLAIN. If it does not match, the stored
     * or default BOLD style is kept.
     */
    public Font getLivetextFont(boolean overpaint) {
        synchronized (this) {
            String name = userPrefs.get("video.livetext.font.name", null);
            int style = userPrefs.getInt("video.livetext.font.style", Font.BOLD);
            int size = userPrefs.getInt("video.livetext.font.size", 24);
            if (overpaint) {
                size = Math.min(size, 24);
            }
            // fall back to default font in case something has gone wrong.
            if (name == null || name.length() <= 0) {
                name = "Arial Black";

                if (new Font(name, Font.PLAIN, size).getFontName().equals(name)) {
                    style = Font.PLAIN;
                }
            }

            return new Font(name, style, size);
        }
    }

    public boolean getLivetextUppercase() {
        synchronized (this) {
            return userPrefs.getBoolean("video.livetext.uppercase", true);
        }
    }

    public void setLivetextUppercase(final boolean uppercase) {
        synchronized (this) {
            userPrefs.putBoolean("video.livetext.uppercase", uppercase);
        }
    }

    /**
     * Default alignment code 0, cached after the first read. setLivetextAlignment keeps the cache
     * in sync.
     */
    public Integer getLivetextAlignment() {
        synchronized (this) {
            if (livetextAlignment == null) {
                livetextAlignment = userPrefs.getInt("video.livetext.align", 0);
            }
            return livetextAlignment;
        }
    }

    public void setLivetextAlignment(final int alignment) {
        synchronized (this) {
            userPrefs.putInt("video.livetext.align", alignment);
            livetextAlignment = alignment;
        }
    }

    /**
     * The color is stored as the int from getRGB. The one-argument Color constructor ignores the
     * alpha bits, so a color loaded from storage is opaque, while a color cached by
     * setLivetextColor keeps its alpha until the next launch.
     */
    public Color getLivetextColor() {
        synchronized (this) {
            if (livetextColor == null) {
                livetextColor = new Color(userPrefs.getInt("video.livetext.color", Color.WHITE.getRGB()));
            }
            return livetextColor;
        }
    }

    public void setLivetextColor(final Color color) {
        synchronized (this) {
            userPrefs.putInt("video.livetext.color", color.getRGB());
            livetextColor = color;
        }

        VideoMixer.getInstance().refreshLayers();
    }

    /**
     * The first check returns false without premium video. The combined condition after it is then
     * reached only with premium video, so the result is simply the stored flag, which defaults to
     * false.
     */
    public boolean isShowWebcam() {
        synchronized (this) {
            if (!FeatureFlags.hasPremiumVideo()) {
                return false;
            }

            return (FeatureFlags.hasPremiumVideo() || FeatureFlags.isTrialMode()) && userPrefs.getBoolean("video.webcam.show", false);
        }
    }

    /**
     * Writes only with premium video or trial mode. In other editions the call is ignored without
     * any signal.
     */
    public void setShowWebcam(final boolean show) {
        synchronized (this) {
            if (FeatureFlags.hasPremiumVideo() || FeatureFlags.isTrialMode()) {
                userPrefs.putBoolean("video.webcam.show", show);
            }
        }
    }

    /**
     * Premium or trial editions report the stored flag, which defaults to false. Other editions
     * always get false, whatever is stored.
     */
    public boolean isWebcamChroma() {
        synchronized (this) {
            return (FeatureFlags.hasPremiumVideo() || FeatureFlags.isTrialMode()) && userPrefs.getBoolean("video.webcam.chroma", false);
        }
    }

    public void setWebcamChroma(final boolean webcamChroma) {
        synchronized (this) {
            if (FeatureFlags.hasPremiumVideo() || FeatureFlags.isTrialMode()) {
                userPrefs.putBoolean("video.webcam.chroma", webcamChroma);
            }
        }
    }

    /**
     * Default intensity 1, cached. It is not gated by the edition, unlike the chroma flag itself.
     */
    public float getChromaIntensity() {
        synchronized (this) {
            if (chromaIntensity == null) {
                chromaIntensity = userPrefs.getFloat("video.webcam.chroma.intensity", 1f);
            }
            return chromaIntensity;
        }
    }

    public void setChromaIntensity(final float chromaIntensity) {
        synchronized (this) {
            userPrefs.putFloat("video.webcam.chroma.intensity", chromaIntensity);
            this.chromaIntensity = chromaIntensity;
        }
    }

    /**
     * Webcam layout values have no cache and no edition check. They return defaults of 4, 0.3, 2/3
     * and 0.05 when nothing is stored.
     */
    public int getWebcamAlignment() {
        synchronized (this) {
            return userPrefs.getInt("video.webcam.alignment", 4);
        }
    }

    public void setWebcamAlignment(final int alignment) {
        synchronized (this) {
            userPrefs.putInt("video.webcam.alignment", alignment);
        }
    }

    public float getWebcamSize() {
        synchronized (this) {
            return userPrefs.getFloat("video.webcam.size", 0.3f);
        }
    }

    public void setWebcamSize(final float size) {
        synchronized (this) {
            userPrefs.putFloat("video.webcam.size", size);
        }
    }

    public float getWebcamTransparency() {
        synchronized (this) {
            return userPrefs.getFloat("video.webcam.transparency", 2.0f / 3.0f);
        }
    }

    public void setWebcamTransparency(final float transparency) {
        synchronized (this) {
            userPrefs.putFloat("video.webcam.transparency", transparency);
        }
    }

    public float getWebcamMargin() {
        synchronized (this) {
            return userPrefs.getFloat("video.webcam.margin", 0.05f);
        }
    }

    public void setWebcamMargin(final float margin) {
        synchronized (this) {
            userPrefs.putFloat("video.webcam.margin", margin);
        }
    }

    /**
     * Not synchronized. Without premium video it returns false without reading storage. Otherwise
     * it returns the stored flag, which defaults to true. The setter below writes whatever it
     * receives, in any edition.
     */
    public boolean isVisualizationEnabled() {
        if (FeatureFlags.hasPremiumVideo()) {
            return userPrefs.getBoolean("video.visualization", true);
        }
        return false;
    }

    public void setVisualizationEnabled(final boolean visualizationEnabled) {
        synchronized (this) {
            userPrefs.putBoolean("video.visualization", visualizationEnabled);
        }
    }

    /**
     * Gated the same way as visualization: false without premium video, otherwise the stored flag,
     * which defaults to true.
     */
    public boolean isBlurbEnabled() {
        if (FeatureFlags.hasPremiumVideo()) {
            return userPrefs.getBoolean("video.blurb.active", true);
        }
        return false;
    }

    public void setBlurbEnabled(final boolean blurbEnabled) {
        synchronized (this) {
            userPrefs.putBoolean("video.blurb.active", blurbEnabled);
        }
    }

    /**
     * Cached, and stored as a URL string written by setVisual. If loading gives nothing, the
     * built-in visuals are searched for one named "Abstract 1". The loop does not stop at a match,
     * so the last matching entry wins. If no entry matches, the first built-in visual is used.
     */
    public synchronized Visual getVisual() {
        if (visual == null) {
            String path;

            if ((path = userPrefs.get("video.visual.file", null)) != null) {
                URL file = null;
                try {
                    file = new URL(path);
                } catch (MalformedURLException ex) {
                    logger.log(Level.WARNING, "", ex);
                }

                if (file != null) {
                    visual = VisualLoader.getInstance().loadVisual(file);
                }
            }

            if (visual == null) {
                ArrayList<Visual> visuals = VisualLoader.getInstance().getResourceVisuals();
                String defaultVisual = "Abstract 1";
                for (Visual visual : visuals) {
                    if (visual.getName().equals(defaultVisual)) {
                        this.visual = visual;
                    }
                }

                if (this.visual == null) {
                    this.visual = visuals.get(0);
                }
            }
        }

        return visual;
    }

    /**
     * Persists the visual's XML location as a URL and replaces the cache, so getVisual returns
     * this instance without reloading.
     */
    public synchronized void setVisual(Visual visual) {
        userPrefs.put("video.visual.file", visual.getXmlFile().toExternalForm());
        this.visual = visual;
    }

    /**
     * The network camera settings are plain string keys with no lock and no cache. Each getter
     * returns null until its setter has been called.
     */
    public void setNetworkcamURL(final String url) {
        userPrefs.put("video.networkcam.url", url);
    }

    public void setNetworkcamUsername(final String username) {
        userPrefs.put("video.networkcam.username", username);
    }

    public void setNetworkcamPassword(final String password) {
        userPrefs.put("video.networkcam.psw", password);
    }

    public String getNetworkcamURL() {
        return userPrefs.get("video.networkcam.url", null);
    }

    public String getNetworkcamUsername() {
        return userPrefs.get("video.networkcam.username", null);
    }

    public String getNetworkcamPassword() {
        return userPrefs.get("video.networkcam.psw", null);
    }

    /**
     * Classpath resource for the default webcam image. Resolved on every call and may be null if
     * the resource is absent from the classpath.
     */
    public URL getDefaultWebcamImage() {
        return getClass().getResource("/res/pics/widgets/video/um4-logo.png");
    }
}
