/*
 * Drives deck 1 of the main window through one track's life and checks both its player and the
 * events the dispatcher sends for that deck. A listener records event types before anything is
 * loaded, so the load's own event is caught. The test then plays, pauses, seeks near the end and
 * plays until the finish event arrives, and at the end checks the order of the first two events.
 */
package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Behind the licence check: the deck's player comes from PlayerManager as a FeatureFlags engine
 * player; a loaded file plays, pauses, seeks and ends, and the deck's state events reach a
 * PlayerListener.
 */
public class DeckPlayerTest {

    @Test(timeout = 180000)
    public void loadedTrackPlaysPausesSeeksAndEnds() throws Throwable {
        MainWindowFixture.mainFrame();
        SoundPlayerPanel deck = DeckManager.getInstance().getDeck(1);
        // Copy-on-write, so that the waiting loops on the test thread can read the list while the
        // listener appends to it.
        List<Integer> events = new CopyOnWriteArrayList<>();
        PlayerEventDispatcher.getInstance().addListener(new PlayerListener() {
            @Override
            public void playerStateChanged(PlayerEvent event) {
                // The dispatcher also reports other decks, so only events whose playlist is this
                // deck are kept.
                if (event.playlist == deck) {
                    events.add(event.eventType);
                }
            }

            @Override
            public void playerStateChangedNew(Listener l) {
            }
        }, 0, false);

        Player player = deck.getPlayer();
        assertTrue(player instanceof FeatureFlags);
        assertTrue(PlayerManager.getInstance().getPlayers().contains(player));

        deck.loadTrack(new CuePointSource(MediaFixture.wav("deck.wav", 2000)), false).get();
        // The load's event has type 0; waiting for it makes sure the player has the file before
        // its duration is read.
        assertTrue(UiFixture.waitFor(() -> events.contains(0)));
        assertEquals(2000, player.getDuration());

        SwingUtilities.invokeAndWait(deck::play);
        Thread.sleep(200);
        SwingUtilities.invokeAndWait(deck::pause);
        long paused = player.getPlayPosition();
        assertTrue(paused > 0);
        // The position taken right after the pause must be unchanged 200 ms later, which shows
        // that playback has stopped.
        Thread.sleep(200);
        assertEquals(paused, player.getPlayPosition());

        // Seeking to 1900 of the 2000 ms file leaves only 100 ms to play, so the finish event
        // comes soon after play.
        SwingUtilities.invokeAndWait(() -> deck.seek(1900));
        assertEquals(1900, player.getPlayPosition());
        SwingUtilities.invokeAndWait(deck::play);
        assertTrue(UiFixture.waitFor(() -> events.contains(PlayerEvent.PLAYER_EVENT_FINISHED)));
        // Type 0 from the load must be the first event, with the start event second.
        assertEquals(Arrays.asList(0, PlayerEvent.PLAYER_EVENT_START), events.subList(0, 2));
    }
}
