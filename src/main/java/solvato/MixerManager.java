package solvato;

import java.awt.Cursor;
import java.util.ArrayList;

/**
 * The decks as the mixer sees them: which one plays, which one holds a track, and what all of
 * them do together. The decks themselves are DeckManager's.
 */
public final class MixerManager
{
    private static MixerManager instance;

    private MixerManager()
    {
    }

    public static synchronized MixerManager getInstance()
    {
        if (instance == null)
        {
            instance = new MixerManager();
        }
        return instance;
    }

    public SoundPlayerPanel getLeftDeck()
    {
        return DeckManager.getInstance().getLeftDeck();
    }

    public SoundPlayerPanel getRightDeck()
    {
        return DeckManager.getInstance().getRightDeck();
    }

    public SoundPlayerPanel getPlayer1Deck()
    {
        return getLeftDeck();
    }

    public SoundPlayerPanel getPlayer2Deck()
    {
        return getRightDeck();
    }

    public SoundPlayerPanel getLeftPlayerPanel()
    {
        return getLeftDeck();
    }

    public SoundPlayerPanel getRightPlayerPanel()
    {
        return getRightDeck();
    }

    public SoundPlayerPanel getActivePlayerPanel()
    {
        return getCurrentPlayer();
    }

    /** Deck 1 or 2; null for any other id. */
    public SoundPlayerPanel getDeck(int playerId)
    {
        return DeckManager.getInstance().getDeck(playerId);
    }

    public SoundPlayerPanel getSoundPlayerPanel(int playerId)
    {
        return getDeck(playerId);
    }

    public SoundPlayerPanel getPlayerPanel(int playerId)
    {
        return getDeck(playerId);
    }

    public SoundPlayerPanel getOtherDeck(SoundPlayerPanel deck)
    {
        return DeckManager.getInstance().getOtherDeck(deck);
    }

    public SoundPlayerPanel getPartnerPanel(SoundPlayerPanel deck)
    {
        return getOtherDeck(deck);
    }

    /** The deck that controls the given one: the deck itself. */
    public SoundPlayerPanel resolveMaster(SoundPlayerPanel deck)
    {
        return deck;
    }

    /** The deck the track is loaded on, else the deck whose playlist holds it, else null. */
    public SoundPlayerPanel getDeckForTrack(AudioTrack track)
    {
        SoundPlayerPanel deck = findPlayerWithSample(track);
        if (deck != null)
        {
            return deck;
        }
        for (int id = 1; id <= 2; id++)
        {
            if (getDeck(id).getPlaylistModel().indexOf(track) >= 0)
            {
                return getDeck(id);
            }
        }
        return null;
    }

    /** The deck the track is loaded on, null if none. */
    public SoundPlayerPanel findPlayerWithSample(AudioTrack track)
    {
        return DeckManager.getInstance().findDeckWithTrack(track);
    }

    /** The deck that plays now (the one the crossfader leans to when both or none do, else the left one). */
    public SoundPlayerPanel getCurrentPlayer()
    {
        if (getLeftDeck().isPlaying() != getRightDeck().isPlaying())
        {
            return getLeftDeck().isPlaying() ? getLeftDeck() : getRightDeck();
        }
        return Crossfader.getInstance().getValue() > 0 ? getRightDeck() : getLeftDeck();
    }

    /** Unloads the track from a deck that holds it; a deck playing it keeps it (false). */
    public boolean releaseSample(SoundPlayerPanel deck, AudioTrack track, boolean force)
    {
        if (!deck.isCurrentTrack(track))
        {
            return true;
        }
        if (deck.isPlaying() && !force)
        {
            return false;
        }
        deck.unload();
        return true;
    }

    /** Loads the first of the tracks on the deck. */
    public void loadSamples(int playerId, ArrayList tracks)
    {
        if (tracks != null && !tracks.isEmpty())
        {
            getDeck(playerId).loadTrack((CuePointSource) tracks.get(0), true);
        }
    }

    public void activate()
    {
        getLeftDeck().setActive(true);
        getRightDeck().setActive(true);
    }

    public void stopAllDecks()
    {
        getLeftDeck().stop();
        getRightDeck().stop();
    }

    /** The transport of all decks: the manager itself. */
    public MixerManager getTransport()
    {
        return this;
    }

    public void stop()
    {
        stopAllDecks();
    }

    public void pause()
    {
        getLeftDeck().pause();
        getRightDeck().pause();
    }

    /** While tracks load, the main window takes no input and shows it is busy. */
    public void disableInput()
    {
        MainFrame.getInstance().setEnabled(false);
    }

    public void showBusyIndicator()
    {
        MainFrame.getInstance().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    public void enableInput()
    {
        MainFrame.getInstance().setEnabled(true);
        MainFrame.getInstance().setCursor(Cursor.getDefaultCursor());
    }
}
