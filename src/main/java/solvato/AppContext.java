package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Finds the two decks (player 1 left, player 2 right) and the widgets around them for the
 * controllers, menus and tasks. The decks themselves are held by DeckManager. The many getters
 * that give the same deck under other names delegate to getDeck(int).
 */
public final class AppContext {

    private static AppContext instance;
    private MiddleConsolePanel middleConsole;

    private AppContext() {
    }

    public static synchronized AppContext getInstance() {
        if (instance == null) {
            instance = new AppContext();
        }
        return instance;
    }

    public static SoundPlayerPanel getCurrentPlayerPanel() {
        return getInstance().getActivePlayer();
    }

    // decks ----------------------------------------------------------------------------------

    /**
     * The deck of player 1 or 2.
     */
    public SoundPlayerPanel getDeck(int playerId) {
        return DeckManager.getInstance().getDeck(playerId);
    }

    public SoundPlayerPanel getSoundPlayerPanel(int playerId) {
        return getDeck(playerId);
    }

    public SoundPlayerPanel getSoundPlayer(int playerId) {
        return getDeck(playerId);
    }

    public SoundPlayerPanel getPlayer(int playerId) {
        return getDeck(playerId);
    }

    public SoundPlayerPanel getPanel(int playerId) {
        return getDeck(playerId);
    }

    public SoundPlayerPanel getPlayerPanel(int playerId) {
        return getDeck(playerId);
    }

    public SoundPlayerPanel getPlayerArea(int playerId) {
        return getDeck(playerId);
    }

    public SoundPlayerPanel getDeckPanel(int playerId) {
        return getDeck(playerId);
    }

    public SoundPlayerPanel getDeck1() {
        return getDeck(1);
    }

    public SoundPlayerPanel getPlayer1() {
        return getDeck(1);
    }

    public SoundPlayerPanel getLeftDeck() {
        return getDeck(1);
    }

    public SoundPlayerPanel getDeckOne() {
        return getDeck(1);
    }

    public SoundPlayerPanel getDeckA() {
        return getDeck(1);
    }

    public SoundPlayerPanel getSoundPlayerPanel1() {
        return getDeck(1);
    }

    public SoundPlayerPanel getLeftSoundPlayerPanel() {
        return getDeck(1);
    }

    public SoundPlayerPanel getFirstPlayerPanel() {
        return getDeck(1);
    }

    public SoundPlayerPanel getPlayer1Panel() {
        return getDeck(1);
    }

    public SoundPlayerPanel getFirstPlayer() {
        return getDeck(1);
    }

    public SoundPlayerPanel getLeftPlayerPanel() {
        return getDeck(1);
    }

    public SoundPlayerPanel getLeftPanel() {
        return getDeck(1);
    }

    public SoundPlayerPanel getDeck2() {
        return getDeck(2);
    }

    public SoundPlayerPanel getPlayer2() {
        return getDeck(2);
    }

    public SoundPlayerPanel getRightDeck() {
        return getDeck(2);
    }

    public SoundPlayerPanel getDeckTwo() {
        return getDeck(2);
    }

    public SoundPlayerPanel getDeckB() {
        return getDeck(2);
    }

    public SoundPlayerPanel getSoundPlayerPanel2() {
        return getDeck(2);
    }

    public SoundPlayerPanel getRightSoundPlayerPanel() {
        return getDeck(2);
    }

    public SoundPlayerPanel getSecondPlayerPanel() {
        return getDeck(2);
    }

    public SoundPlayerPanel getPlayer2Panel() {
        return getDeck(2);
    }

    public SoundPlayerPanel getSecondPlayer() {
        return getDeck(2);
    }

    public SoundPlayerPanel getRightPlayerPanel() {
        return getDeck(2);
    }

    public SoundPlayerPanel getRightPanel() {
        return getDeck(2);
    }

    public SoundPlayerPanel resolvePlayer(SoundPlayerPanel deck) {
        return deck;
    }

    public SoundPlayerPanel getSoundPlayerPanel(SoundPlayerPanel deck) {
        return deck;
    }

    public SoundPlayerPanel getPlayer(SoundPlayerPanel deck) {
        return deck;
    }

    /**
     * The other of the two decks.
     */
    public SoundPlayerPanel getOtherPlayer(SoundPlayerPanel deck) {
        return DeckManager.getInstance().getOtherDeck(deck);
    }

    /**
     * The deck that is playing; player 1 when both or none are.
     */
    public SoundPlayerPanel getActivePlayer() {
        return !getDeck(1).isPlaying() && getDeck(2).isPlaying() ? getDeck(2) : getDeck(1);
    }

    public void setSelectedPlayer(int playerId) {
        getDeck(playerId).requestFocusInWindow();
    }

    // tracks on the decks --------------------------------------------------------------------

    /**
     * The deck that has the track loaded, or null.
     */
    public SoundPlayerPanel findDeckWithTrack(AudioTrack track) {
        return DeckManager.getInstance().findDeckWithTrack(track);
    }

    public SoundPlayerPanel findSoundPlayer(AudioTrack track) {
        return findDeckWithTrack(track);
    }

    public SoundPlayerPanel findPanelWith(AudioTrack track) {
        return findDeckWithTrack(track);
    }

    public SoundPlayerPanel getSoundPlayer(AudioTrack track) {
        return findDeckWithTrack(track);
    }

    public SoundPlayerPanel getPlayerFor(AudioTrack track) {
        return findDeckWithTrack(track);
    }

    public boolean isLoaded(AudioTrack track) {
        return findDeckWithTrack(track) != null;
    }

    public boolean shouldCountTrack(AudioTrack track) {
        return isLoaded(track);
    }

    /**
     * Whether the track may be taken from the deck that plays it. Unless forced, the user is
     * asked first when the preferences say so.
     */
    public boolean releaseTrack(SoundPlayerPanel deck, AudioTrack track, boolean force) {
        if (force || !deck.isPlaying() || !SystemPreferences.getInstance().isShowPlayerInterruptConfirmation()) {
            return true;
        }
        TextLookup texts = TextLookup.getInstance();
        return JOptionPane.showConfirmDialog(SwingUtilities.getWindowAncestor(deck),
                texts.getString("general/dialogs/jdialog[@id='player_interrupt']/message"),
                texts.getString("general/dialogs/jdialog[@id='player_interrupt']/title"),
                JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
    }

    public boolean transferSample(SoundPlayerPanel deck, AudioTrack track, boolean force) {
        return releaseTrack(deck, track, force);
    }

    /**
     * Loads the first of the tracks on the deck, as MixerManager.loadSamples does.
     */
    public void loadSamples(int playerId, List tracks) {
        MixerManager.getInstance().loadSamples(playerId, new ArrayList(tracks));
    }

    /** The track the play queue is playing. */
    public CuePointSource getCurrentTrack() {
        return PlayQueue.getInstance().getCurrentTrack();
    }

    /** The tracks of the play queue. */
    public ArrayList getTrackList() {
        return PlayQueue.getInstance().getTracks();
    }

    // windows and widgets --------------------------------------------------------------------

    public SpecialFxWidget getMixer() {
        return WidgetRegistry.getInstance().masterWidget;
    }

    public MidiPrefsWidget getEffects() {
        return WidgetRegistry.getInstance().effectsWidget;
    }

    public SamplePlayerPanel getMixerWidget() {
        return WidgetRegistry.getInstance().getMixerWidget();
    }

    /** The middle console between the decks, made on the first call. */
    public synchronized MiddleConsolePanel getMiddleConsole() {
        if (middleConsole == null) {
            middleConsole = new MiddleConsolePanel(this);
        }
        return middleConsole;
    }

    public MainFrame getMainWindow() {
        return MainFrame.getInstance();
    }

    /** The window that has the focus, in which a deck's playlist may be shown. */
    public Window getFocusForPlaylist() {
        return KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusedWindow();
    }

    /**
     * The player whose deck lies in the window, or 0.
     */
    public int getSoundPlayerPanelIdFromWindow(Window window) {
        for (int playerId = 1; playerId <= 2; playerId++) {
            if (window != null && SwingUtilities.getWindowAncestor(getDeck(playerId)) == window) {
                return playerId;
            }
        }
        return 0;
    }
}
