/*
 * Builds every widget once, in a lazily created singleton, and decides which of them each named
 * widget set offers. The constructor creates widgets according to edition, preferences and test
 * settings, adds a subset to the widgets list and sorts that list by name. getWidgetsForSet copies
 * the list and drops the deck, queue or playlist widgets a set must not show, while getWidget
 * caches one ContainerPair per set name. getWidgetByName and refreshLookAndFeel scan the same
 * list.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.Collections;
import java.util.HashMap;
import java.util.Vector;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public final class WidgetRegistry
{
    /**
     * Public, but assigned only inside getInstance.
     */
    public static WidgetRegistry instance;
    /**
     * Sorted by widget name at construction; every lookup and set copy reads from it.
     */
    public Vector widgets;
    public SystemPreferences preferences;
    private ClockWidget clockWidget;
    public FileInfoWidget fileInfoWidget;
    private VideoPreviewWidget videoPreviewWidget;
    private FileManagerWidget fileManagerWidget;
    public SamplePlayerPanel mixerWidget;
    public MidiPrefsWidget effectsWidget;
    public FadingWidget browserWidget;
    public VideoMixWidget videoMixWidget;
    private AdvertisingWidget advertisingWidget;
    EmptyWidget emptyWidget;
    CoverPanelWidget coverPanelWidget;
    public QueueWidget queueWidget;
    private PlaylistsWidget playlistsWidget;
    public WaitListPanel leftDeckWidget;
    public WishListPanel rightDeckWidget;
    private NotesWidget notesWidget;
    private EffectsWidget effectsTestWidget;
    private HotCuesWidget hotCuesWidget;
    /**
     * True for limited and trial editions; then only the mixer, master, both decks, queue, clock,
     * advertising and artist info widgets join the list.
     */
    private boolean limitedMode;
    private ArtistInfoWidget artistInfoWidget;
    public Logger logger;
    public SpecialFxWidget masterWidget;
    /** One widget container per set name, made on first use. */
    private final HashMap containers = new HashMap();
    
    /**
     * Synchronized so that concurrent first calls build only one registry.
     */
    public static synchronized WidgetRegistry getInstance() {
        if (WidgetRegistry.instance == null) {
            WidgetRegistry.instance = new WidgetRegistry();
        }
        return WidgetRegistry.instance;
    }
    
    private WidgetRegistry() {
        this.logger = Logger.getLogger(this.getClass().getName());
        this.limitedMode = (FeatureFlags.isLimitedEdition() || FeatureFlags.isTrialEdition());
        this.preferences = SystemPreferences.getInstance();
        this.logger.info("Registering Widgets...");
        // The two video widgets exist only with the pro entertain preference, so those fields stay
        // null otherwise; they are listed under the same check further down.
        if (this.preferences.isSolvaToProEntertain()) {
            this.videoPreviewWidget = new VideoPreviewWidget();
            this.videoMixWidget = new VideoMixWidget();
        }
        this.clockWidget = new ClockWidget();
        this.fileInfoWidget = new FileInfoWidget();
        this.fileManagerWidget = new FileManagerWidget();
        new MixerPanel();
        this.mixerWidget = new SamplePlayerPanel(1);
        this.effectsWidget = new MidiPrefsWidget();
        this.browserWidget = new FadingWidget();
        this.advertisingWidget = new AdvertisingWidget();
        this.emptyWidget = new EmptyWidget();
        this.coverPanelWidget = new CoverPanelWidget();
        this.queueWidget = new QueueWidget();
        this.playlistsWidget = new PlaylistsWidget();
        this.leftDeckWidget = new WaitListPanel();
        this.rightDeckWidget = new WishListPanel();
        this.notesWidget = new NotesWidget();
        // The hot cue and effects test widgets are created only when their test settings are true,
        // and the null checks below rely on that.
        if (Settings.getBoolean("test.widgets.hotcues", false)) {
            this.hotCuesWidget = new HotCuesWidget();
        }
        this.artistInfoWidget = new ArtistInfoWidget();
        this.masterWidget = new SpecialFxWidget();
        if (Settings.getBoolean("test.widgets.effects", false)) {
            this.effectsTestWidget = new EffectsWidget();
        }
        (this.widgets = new Vector()).add(this.mixerWidget);
        this.widgets.add(this.masterWidget);
        this.widgets.add(this.leftDeckWidget);
        this.widgets.add(this.rightDeckWidget);
        this.widgets.add(this.queueWidget);
        this.widgets.add(this.clockWidget);
        this.widgets.add(this.advertisingWidget);
        // Everything in this block is left out in limited or trial editions; the effects widget
        // additionally needs feature flag 4.
        if (!this.limitedMode) {
            this.widgets.add(this.browserWidget);
            this.widgets.add(this.fileManagerWidget);
            this.widgets.add(this.fileInfoWidget);
            this.widgets.add(this.coverPanelWidget);
            this.widgets.add(this.notesWidget);
            this.widgets.add(this.playlistsWidget);
            if (this.hotCuesWidget != null) {
                this.widgets.add(this.hotCuesWidget);
            }
            if (FeatureFlags.hasFeature(4)) {
                this.widgets.add(this.effectsWidget);
            }
            if (this.effectsTestWidget != null) {
                this.widgets.add(this.effectsTestWidget);
            }
            if (this.preferences.isSolvaToProEntertain()) {
                this.widgets.add(this.videoPreviewWidget);
                this.widgets.add(this.videoMixWidget);
            }
        }
        // Artist info is listed for every edition.
        this.widgets.add(this.artistInfoWidget);
        // Sorting by getName makes the final order independent of the order of the add calls
        // above.
        Collections.sort(this.widgets, new WidgetNameComparator());
    }
    
    public final SamplePlayerPanel getMixerWidget() {
        return this.mixerWidget;
    }

    public final FileManagerWidget getFileManagerWidget() {
        return this.fileManagerWidget;
    }

    /**
     * The container of the set (e.g. "wc_mc_1"), made once and kept; it offers the widgets of
     * getWidgetsForSet.
     */
    public final synchronized ContainerPair getWidget(final String setName) {
        ContainerPair container = (ContainerPair) this.containers.get(setName);
        if (container == null) {
            container = new ContainerPair(setName);
            this.containers.put(setName, container);
        }
        return container;
    }
    
    /**
     * Each branch copies the list, so its removals never touch widgets. The sets wc_mc_1 to
     * wc_mc_3 lose the queue, playlists and both decks. wc_fa_left_1 and wc_fa_left_2 lose both
     * decks. wc_fa_right_1, wc_fa_right_2 and wc_mixer_right lose only the left deck, unless
     * waitlist mode is on. Any other name returns null.
     */
    public final Vector getWidgetsForSet(final String iName) {
        if (iName.equals("wc_mc_1") || iName.equals("wc_mc_2") || iName.equals("wc_mc_3")) {
            final Vector v = new Vector();
            for (int i = 0; i < this.widgets.size(); ++i) {
                v.add(this.widgets.get(i));
            }
            v.remove(this.queueWidget);
            v.remove(this.playlistsWidget);
            v.remove(this.leftDeckWidget);
            v.remove(this.rightDeckWidget);
            return v;
        }
        if (iName.equals("wc_fa_left_1")) {
            final Vector v = new Vector();
            for (int i = 0; i < this.widgets.size(); ++i) {
                v.add(this.widgets.get(i));
            }
            v.remove(this.leftDeckWidget);
            v.remove(this.rightDeckWidget);
            return v;
        }
        if (iName.equals("wc_fa_left_2")) {
            final Vector v = new Vector();
            for (int i = 0; i < this.widgets.size(); ++i) {
                v.add(this.widgets.get(i));
            }
            v.remove(this.leftDeckWidget);
            v.remove(this.rightDeckWidget);
            return v;
        }
        if (iName.equals("wc_fa_right_1")) {
            final Vector v = new Vector();
            for (int i = 0; i < this.widgets.size(); ++i) {
                v.add(this.widgets.get(i));
            }
            // Waitlist mode is read on every call, so the result follows the current preference.
            if (!SystemPreferences.getInstance().isWaitlistMode()) {
                v.remove(this.leftDeckWidget);
            }
            return v;
        }
        if (iName.equals("wc_fa_right_2")) {
            final Vector v = new Vector();
            for (int i = 0; i < this.widgets.size(); ++i) {
                v.add(this.widgets.get(i));
            }
            if (!SystemPreferences.getInstance().isWaitlistMode()) {
                v.remove(this.leftDeckWidget);
            }
            return v;
        }
        if (iName.equals("wc_mixer_right")) {
            final Vector v = new Vector();
            for (int i = 0; i < this.widgets.size(); ++i) {
                v.add(this.widgets.get(i));
            }
            if (!SystemPreferences.getInstance().isWaitlistMode()) {
                v.remove(this.leftDeckWidget);
            }
            return v;
        }
        return null;
    }
    
    /**
     * Matches by getId rather than getName and returns the first hit, or null.
     */
    public final AbstractWidget getWidgetByName(final String iName) {
        for (int i = 0; i < this.widgets.size(); ++i) {
            AbstractWidget tempWidget;
            if ((tempWidget = (AbstractWidget) this.widgets.get(i)) != null && tempWidget.getId().equals(iName)) {
                return tempWidget;
            }
        }
        return null;
    }
    
    /**
     * Only widgets that are not currently showing get a full component-tree update; the left deck
     * widget also has updateUI called, whether it is showing or not.
     */
    public final void refreshLookAndFeel() {
        for (int i = 0; i < this.widgets.size(); ++i) {
            AbstractWidget widget;
            if ((widget = (AbstractWidget) this.widgets.get(i)) != null && !widget.isShowing()) {
                SwingUtilities.updateComponentTreeUI(widget);
            }
            if (widget != null && widget.equals(getInstance().leftDeckWidget)) {
                widget.updateUI();
            }
        }
    }
}
