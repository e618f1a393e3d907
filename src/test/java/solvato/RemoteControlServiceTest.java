/*
 * Enables the remote control once through its setup page and reads the port it shows. WebSocket
 * clients on "/websocket/umremotecontrol" then authenticate with the preferences password. Each
 * test opens its own client and sends JSON commands built by command(). It waits for the matching
 * reply by its cmd. The tests cover starting a deck, setting the crossfader, a duplicated listener
 * start, the next track's name and a refused login. All tests share the one activated server and
 * its port.
 */
package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.swing.SwingUtilities;

import model.PlayerNative;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

import com.solvato.preferences.SystemPreferences;

/**
 * Behind the licence check, the remote control is switched on in its setup page; a WebSocket client on this machine
 * logs in with the password and its commands reach the decks and the crossfader, and it is told the next track.
 */
public class RemoteControlServiceTest {

    /**
     * Set once in switchOn() and shared by every test of the class.
     */
    private static int port;

    @BeforeClass
    public static void switchOn() throws Exception {
        MainWindowFixture.mainFrame();
        // The password is stored before the panel is enabled, and each client sends it as its
        // access token.
        SystemPreferences.getInstance().setRemoteControlPassword("secret");
        final RemoteControlPanel[] panel = new RemoteControlPanel[1];
        SwingUtilities.invokeAndWait(() -> {
            panel[0] = new RemoteControlPanel();
            panel[0].enableButton.doClick();
        });
        // Polls the panel's state with no time limit, since @BeforeClass has no timeout of its
        // own.
        while (panel[0].state != RemoteControlState.STATE_ACTIVATED) {
            Thread.sleep(100);
        }
        // The port is taken from the label's text, so a label that isn't a plain number makes
        // parseInt throw.
        port = Integer.parseInt(panel[0].portLabel.getText());
    }

    /**
     * The password travels in "accesstoken" on every command, not only on "authenticate".
     */
    private static JSONObject command(String cmd, String token) {
        return new JSONObject().put("cmd", cmd).put("accesstoken", token);
    }

    @Test(timeout = 120000)
    public void loggedInClientStartsADeck() throws Exception {
        SoundPlayerPanel deck = DeckManager.getInstance().getDeck(2);
        CuePointSource track = new CuePointSource(MediaFixture.wav("track.wav", 10000));
        // get() waits for the loading worker. The deck itself switches to the track only
        // afterwards on the event thread, hence the wait below.
        deck.loadTrack(track).get();
        // the deck takes the track over in the worker's done(), posted to the EDT after get() returns
        assertTrue(UiFixture.waitFor(() -> deck.getCurrentTrack() == track));

        SocketClientFixture client = new SocketClientFixture(port, "/websocket/umremotecontrol");
        client.send(command("authenticate", "secret").put("version", 1).toString());
        assertEquals(AuthenticationResult.RESULT_AUTHENTICATED.code, client.next("authenticationResult").getInt("code"));
        client.send(command("startListener", "secret").toString());
        client.send(command("startPlayer", "secret").put("playerID", 2).toString());
        // After startListener and startPlayer, the client is expected to get a timeChanged first
        // for player 1 and then for player 2.
        assertEquals(1, client.next("timeChanged").getInt("playerID"));
        assertEquals(2, client.next("timeChanged").getInt("playerID"));
        while (!PlayerNative.isPlaying(2)) {
            Thread.sleep(50);
        }
        client.send(command("setCrossfader", "secret").put("value", 40).toString());
        assertEquals("40", client.next("crossfaderChanged").getString("value"));
        // the remote crossfader's 0..2000 spans the whole fader: left end, centre, right end
        Crossfader crossfader = MixerContext.getInstance().getMixerSection().getCrossfaderSlider();
        // Each pair is a remote value and the slider value it should produce. 1000 maps to the
        // midpoint with integer division: a range of 0 to 127 gives 63.
        int[][] values = {{0, crossfader.getMinimum()}, {1000, (crossfader.getMinimum() + crossfader.getMaximum()) / 2}, {2000, crossfader.getMaximum()}};
        for (int[] value : values) {
            client.send(command("midi", "secret").put("actionID", "mixer_crossfader").put("value", value[0]).toString());
            assertEquals(String.valueOf(value[1]), client.next("crossfaderChanged").getString("value"));
        }
        client.closeBlocking();
    }

    @Test(timeout = 120000)
    public void listenerStartedTwiceTellsEachChangeOnceAndLeavesTheControlsWhenTheClientGoes() throws Exception {
        Crossfader crossfader = MixerContext.getInstance().getMixerSection().getCrossfaderSlider();
        // The listener count before this client connects, to be restored once it disconnects.
        int listeners = crossfader.getChangeListeners().length;
        SocketClientFixture client = new SocketClientFixture(port, "/websocket/umremotecontrol");
        client.send(command("authenticate", "secret").put("version", 1).toString());
        client.next("authenticationResult");
        client.send(command("startListener", "secret").toString());
        // startListener is sent twice. A duplicate registration would echo "30" a second time, and
        // that echo would be read where "70" is expected.
        client.send(command("startListener", "secret").toString());
        client.send(command("setCrossfader", "secret").put("value", 30).toString());
        assertEquals("30", client.next("crossfaderChanged").getString("value"));
        client.send(command("setCrossfader", "secret").put("value", 70).toString());
        assertEquals("70", client.next("crossfaderChanged").getString("value"));
        client.closeBlocking();
        // Closing the client must remove every listener it added to the crossfader.
        assertTrue(UiFixture.waitFor(() -> crossfader.getChangeListeners().length == listeners));
    }

    @Test(timeout = 120000)
    public void nextTrackWithQuotesInItsTitleReachesTheClient() throws Exception {
        CuePointSource first = new CuePointSource(MediaFixture.wav("first.wav", 10000));
        CuePointSource second = new CuePointSource(MediaFixture.wav("second.wav", 10000));
        SwingUtilities.invokeAndWait(() -> {
            DeckManager.getInstance().getDeck(1).getDeckContents().addTracks(Arrays.asList(first));
            DeckManager.getInstance().getDeck(2).getDeckContents().addTracks(Arrays.asList(second));
        });
        MainWindowFixture.deckWith(1, first);
        MainWindowFixture.deckWith(2, second);
        for (CuePointSource track : new CuePointSource[] {first, second}) {
            track.setArtist("New Order");
            // The double quote must survive the JSON encoding of the reply.
            track.setTitle("Blue Monday (12\" Version)");
        }
        // Either deck's track may come next, so both carry the same artist and title.
        assertTrue(UiFixture.waitFor(() -> PlayQueue.getInstance().getTrack(1) == first || PlayQueue.getInstance().getTrack(1) == second));

        SocketClientFixture client = new SocketClientFixture(port, "/websocket/umremotecontrol");
        client.send(command("authenticate", "secret").put("version", 1).toString());
        client.next("authenticationResult");
        client.send(command("getCurrentAndNextPlayingTrack", "secret").toString());
        assertEquals("New Order - Blue Monday (12\" Version)", client.next("tracksChanged").getJSONObject("nextTrack").getString("track"));
        client.closeBlocking();
    }

    @Test(timeout = 120000)
    public void wrongPasswordClosesTheConnection() throws Exception {
        SocketClientFixture client = new SocketClientFixture(port, "/websocket/umremotecontrol");
        client.send(command("authenticate", "guess").put("version", 1).toString());
        assertTrue(client.next("notAuthorized").getString("msg").length() > 0);
        // closeCode stays 0 until the server closes the connection. The test timeout bounds the
        // polling.
        while (client.closeCode == 0) {
            Thread.sleep(50);
        }
        assertEquals(AuthenticationResult.RESULT_WRONG_ACCESSTOKEN.code, client.closeCode);
    }
}
