package solvato;

/**
 * Finds the mixer parts for the controllers: the mixer channel of each deck (player 1 left,
 * player 2 right), the master section, the main panel and the panels around them. The channels
 * are held by DeckManager and the master section by AudioEngine; the many getters that give the
 * same part under other names delegate to getMixerChannel(int) and getMasterSection().
 */
public final class MixerContext {

    /** Crossfader curves: cut, linear and constant power. */
    public static final int CF_CURVE_X = 0;
    public static final int CF_CURVE_LIN = 1;
    public static final int CF_CURVE_MAX_VOL = 2;

    private static MixerContext instance;

    private MixerContext() {
    }

    public static synchronized MixerContext getInstance() {
        if (instance == null) {
            instance = new MixerContext();
        }
        return instance;
    }

    /** Forgets the parts, so a new start finds them again. */
    public static synchronized void shutdown() {
        instance = null;
    }

    // mixer channels -------------------------------------------------------------------------

    /**
     * The mixer channel of player 1; any other id, such as the mixer-wide -1 of the LED maps,
     * gives player 2's.
     */
    public MixerChannel getMixerChannel(int playerId) {
        return DeckManager.getInstance().getMixerChannel(playerId == 1 ? 1 : 2);
    }

    public MixerChannel getChannelMixerPart1() {
        return getMixerChannel(1);
    }

    public MixerChannel getMixerChannel1() {
        return getMixerChannel(1);
    }

    public MixerChannel getChannel1() {
        return getMixerChannel(1);
    }

    public MixerChannel getChannelStrip1() {
        return getMixerChannel(1);
    }

    public MixerChannel getMixerPanel1() {
        return getMixerChannel(1);
    }

    public MixerChannel getChannelOne() {
        return getMixerChannel(1);
    }

    public MixerChannel getLeftChannel() {
        return getMixerChannel(1);
    }

    public MixerChannel getChannelMixer() {
        return getMixerChannel(1);
    }

    public MixerChannel getMixerA() {
        return getMixerChannel(1);
    }

    public MixerChannel getPrimaryChannel() {
        return getMixerChannel(1);
    }

    public MixerChannel getPlayerOneChannel() {
        return getMixerChannel(1);
    }

    public MixerChannel getPlayer1Channel() {
        return getMixerChannel(1);
    }

    public MixerChannel getChannelMixerPart2() {
        return getMixerChannel(2);
    }

    public MixerChannel getMixerChannel2() {
        return getMixerChannel(2);
    }

    public MixerChannel getChannel2() {
        return getMixerChannel(2);
    }

    public MixerChannel getChannelStrip2() {
        return getMixerChannel(2);
    }

    public MixerChannel getMixerPanel2() {
        return getMixerChannel(2);
    }

    public MixerChannel getChannelTwo() {
        return getMixerChannel(2);
    }

    public MixerChannel getRightChannel() {
        return getMixerChannel(2);
    }

    public MixerChannel getChannelMixer2() {
        return getMixerChannel(2);
    }

    public MixerChannel getMixerB() {
        return getMixerChannel(2);
    }

    public MixerChannel getSecondaryChannel() {
        return getMixerChannel(2);
    }

    public MixerChannel getPlayerTwoChannel() {
        return getMixerChannel(2);
    }

    public MixerChannel getPlayer2Channel() {
        return getMixerChannel(2);
    }

    /** The deck of player 1 or 2. */
    public SoundPlayerPanel getSoundPlayerPanel(int playerId) {
        return DeckManager.getInstance().getDeck(playerId);
    }

    /** The player id of a deck index counted from 0. */
    public int getSoundPlayerIndex(int index) {
        return index + 1;
    }

    // master section -------------------------------------------------------------------------

    /**
     * The master section: crossfader, master fader, monitor, mute and talk-over buttons.
     */
    public MasterSection getMasterSection() {
        return AudioEngine.getInstance().getMasterSection();
    }

    public MasterSection getMixerPanel() {
        return getMasterSection();
    }

    public MasterSection getControlPanel() {
        return getMasterSection();
    }

    public MasterSection getAudioMasterPanel() {
        return getMasterSection();
    }

    public MasterSection getMixerControls() {
        return getMasterSection();
    }

    public MasterSection getMixerSection() {
        return getMasterSection();
    }

    public MasterSection getMainMixerPanel() {
        return getMasterSection();
    }

    public MasterSection getMixer() {
        return getMasterSection();
    }

    // main window ----------------------------------------------------------------------------

    public MainPanel getMainPanel() {
        return MainPanel.getInstance();
    }

    public MainFrame getMainWindow() {
        return MainFrame.getInstance();
    }

    public FileArchivePanel getLibraryPanel() {
        return FileArchivePanel.getInstance();
    }

    public FileArchivePanel getPlaylistContainer() {
        return getLibraryPanel();
    }

    public PlayQueue getPlaylist() {
        return PlayQueue.getInstance();
    }
}
