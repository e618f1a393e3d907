/*
 * Serves one WebSocket remote-control client. send(String) parses each incoming JSON message and
 * rejects it unless its accesstoken equals the password read from SystemPreferences. It then
 * dispatches on "cmd" to player, mixer, sampler, wait-list and MIDI operations, often by queueing
 * tasks on the Swing event thread. Replies and notifications leave as JSON text through sendText,
 * which drops them while no open socket is set. A "startListener" command starts a refresh timer,
 * subscribes to player events and attaches listeners to sliders, buttons and sampler slots,
 * recording each pair so that a repeated start or close() can detach them. The static notify
 * methods format change messages for a given endpoint.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;
import com.solvato.midi.midi_learn.actions.UMActionMap_New_V2;
import com.solvato.midi.midi_learn.actions.slider_actions.CrossfaderSliderAction;
import com.solvato.midi.midi_learn.actions.slider_actions.SamplePlayerVolumeAction;
import com.solvato.preferences.SystemPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeListener;

import org.java_websocket.WebSocket;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the handler for one socket, which is set through setSocket, and also as a player and
 * preference listener. Construction registers the preference listener, and close() removes it
 * again.
 */
public final class RemoteControlEndpoint implements Comparable, PreferenceChangeListener, SocketHandler, PlayerListener {

    /**
     * Password that every incoming message must match. It is loaded from SystemPreferences at
     * construction and reloaded whenever the "remotecontrol.psw" preference changes.
     */
    private String accessToken = "";
    Logger logger = Logger.getLogger(RemoteControlEndpoint.class.getName());
    /**
     * Null until setSocket is called. sendText checks it, but the authentication failures in send
     * call close on it directly.
     */
    private WebSocket socket;
    /**
     * Replaced on each startTimeTimer call. The previous timer is cancelled first, and close()
     * cancels the current one.
     */
    private TimerTask timerTask;
    private Timer timer;
    /**
     * Last timeChanged JSON sent for each player, so sendTimeChanged sends a player's time only
     * when its text differs from what was sent before.
     */
    private String lastPlayer1Time;
    private String lastPlayer2Time;
    /** The listeners startTimeTimer added to the mixer's controls, each with its control, so they can be removed again */
    private final HashMap<ChangeListener, JSlider> sliderListeners = new HashMap<ChangeListener, JSlider>();
    /**
     * Same bookkeeping for button listeners. It maps each listener to the device it was added to,
     * so one device can hold several listeners and each is removed from the right device.
     */
    private final HashMap<ButtonModeListener, ObservableButtonDevice> buttonListeners = new HashMap<ButtonModeListener, ObservableButtonDevice>();

    /**
     * Registers for preference changes and loads the current password, so the very first message
     * is already checked against it; close() undoes the registration.
     */
    public RemoteControlEndpoint() {
        JSONObject rootNode = new JSONObject();

        SystemPreferences.getInstance().addPreferencesChangeListener(this);
        loadAccessToken();
    }

    @Override
    public final WebSocket getSocket() {
        return this.socket;
    }

    /**
     * Starts pushing state to the client; framerate is the timer period in milliseconds. Earlier
     * registrations are removed first, so a client that sends startListener twice does not get
     * duplicate listeners or two timers. The returned "true" is not used by send.
     */
    private String startTimeTimer(int framerate) {

        PlayerEventDispatcher playerEventDispatcher = PlayerEventDispatcher.getInstance();
        playerEventDispatcher.removeListener(this);
        removeControlListeners();

        // A cancelled Timer discards its scheduled tasks and cannot accept new ones, which is why
        // a fresh Timer is created below instead of reusing this one.
        if (timer != null) {
            timer.cancel();
        }

        timerTask = new RefreshTask(this);
        timer = new Timer("UMRemoteControlService: player time thread");
        // Runs the task at once and then with a fixed delay of framerate ms between runs; the
        // default of 55 gives roughly 18 runs a second.
        timer.schedule(this.timerTask, 0, framerate);

        try {
            // A PrioException is only printed, so the control listeners below are still set up
            // even when the player-event subscription fails.
            playerEventDispatcher.addListener(this, 100003, true);
        } catch (PrioException ex) {
            ex.printStackTrace();
        }

        MixerContext mixerContext = MixerContext.getInstance();

        Crossfader crossfader = mixerContext.getMixer().getCrossfader();
        // Each listener is built with the control it watches; listenTo adds it and records the
        // pair in sliderListeners.
        listenTo(crossfader, new SliderValueListener(this, crossfader));

        AppContext ctx = AppContext.getInstance();

        PitchSlider speedSlider1 = ctx.getPlayer1().getPitchSlider();
        listenTo(speedSlider1, new VolumeSliderListener(this, speedSlider1));

        PitchSlider speedSlider2 = ctx.getPlayer2().getPitchSlider();
        listenTo(speedSlider2, new PanSliderListener(this, speedSlider2));

        // Looks up the sampler fader by its control id; the cast expects the registry to return a
        // SliderDevice for that id.
        SliderDevice sliderDevice = (SliderDevice) DeviceRegistry.getInstance().find(ControlId.SAMPLEPLAYER_FADER_VOLUME.getId());
        listenTo(sliderDevice, new ValueSliderListener(this, sliderDevice));

        // Every button device in the registry gets its own ModeChangeListener, recorded in
        // buttonListeners.
        ArrayList<ObservableButtonDevice> buttonDevices = DeviceRegistry.getInstance().getButtons();
        Iterator iterator = buttonDevices.iterator();

        while (iterator.hasNext()) {
            ObservableButtonDevice buttonDevice = (ObservableButtonDevice) iterator.next();
            listenTo(buttonDevice, new ModeChangeListener(this));
        }

        // The two pitch switch buttons get separate listener classes and are recorded like the
        // others.
        listenTo(ctx.getPlayer1().getPitchSwitchButton(), new NoOpModeListener(this));
        listenTo(ctx.getPlayer2().getPitchSwitchButton(), new NoOpModeListenerAlt(this));
        // Sampler slots are added last, through registerSlotListeners, into the same bookkeeping
        // maps.
        registerSlotListeners();

        return "true";
    }

    /**
     * Both overloads add the listener and record it against its control. Every call passes a new
     * listener object, so keys never collide and removeControlListeners can undo each one.
     */
    private void listenTo(JSlider slider, ChangeListener listener) {
        slider.addChangeListener(listener);
        sliderListeners.put(listener, slider);
    }

    private void listenTo(ObservableButtonDevice button, ButtonModeListener listener) {
        button.addObservableButtonListener(listener);
        buttonListeners.put(listener, button);
    }

    /**
     * Detaches every recorded listener from its control, then clears both maps; with empty maps it
     * does nothing. It is called by startTimeTimer before re-registering and by close().
     */
    private void removeControlListeners() {
        for (Map.Entry<ChangeListener, JSlider> entry : sliderListeners.entrySet()) {
            entry.getValue().removeChangeListener(entry.getKey());
        }
        sliderListeners.clear();
        for (Map.Entry<ButtonModeListener, ObservableButtonDevice> entry : buttonListeners.entrySet()) {
            entry.getValue().removeObservableButtonListener(entry.getKey());
        }
        buttonListeners.clear();
    }

    /**
     * Builds one timeChanged message per player, such as
     * {"cmd":"timeChanged","playerID":1,"value":"00:00"}, and sends it only when it has changed.
     * The value is the first six characters of the player's time string, so that string must be at
     * least six characters long. A missing player reports "00:00".
     */
    final void sendTimeChanged() {
        AppContext ctx = AppContext.getInstance();
        Object[] player1Args = new Object[3];

        player1Args[0] = "timeChanged";
        player1Args[1] = Integer.valueOf(1);

        String time = "00:00";
        SoundPlayerPanel player1;

        if ((player1 = ctx.getPlayer1()) != null) {
            time = player1.getTimeDisplay().getTimeString().substring(0, 6);
        }

        player1Args[2] = time;
        // The Object[] fills the format in order: the cmd, player id 1 as %d, then the time. As a
        // result, playerID is a JSON number here.
        String p1 = String.format("{\"cmd\":\"%s\",\"playerID\":%d,\"value\":\"%s\"}", player1Args);
        ctx = AppContext.getInstance();
        // Player 2's format hardcodes the cmd, so only the id and the time are passed.
        Object[] player2Args = new Object[2];
        player2Args[0] = Integer.valueOf(2);

        time = "00:00";
        SoundPlayerPanel player2;
        if ((player2 = ctx.getPlayer2()) != null) {
            time = player2.getTimeDisplay().getTimeString().substring(0, 6);
        }

        player2Args[1] = time;
        String p2 = String.format("{\"cmd\":\"timeChanged\",\"playerID\":%d,\"value\":\"%s\"}", player2Args);

        // String.format never returns null, so this test reduces to sending when nothing was sent
        // yet or when the text differs. If two calls see the same time value, the second one sends
        // nothing.
        if ((this.lastPlayer1Time == null) || (p1 == null) || ((this.lastPlayer1Time != null) && (p1 != null) && (!this.lastPlayer1Time.equals(p1)))) {
            sendText(p1);
            this.lastPlayer1Time = p1;
        }

        if ((this.lastPlayer2Time == null) || (p2 == null) || ((this.lastPlayer2Time != null) && (p2 != null) && (!this.lastPlayer2Time.equals(p2)))) {
            sendText(p2);
            this.lastPlayer2Time = p2;
        }
    }

    /**
     * Handles one incoming text message. Every message, including authenticate, must carry an
     * accesstoken equal to accessToken; otherwise a notAuthorized reply is sent and the socket is
     * closed. After that, "cmd" selects the action, and unknown commands are ignored without a
     * reply.
     */
    @Override
    public final void send(String message) {

    	JSONObject node = null;
        String accesstoken = null;
        int playerID;
        SoundPlayerPanel soundPlayer;

        try {
            node = new JSONObject(message);
            // node.get throws JSONException when the key is absent, so a message without
            // accesstoken ends in the outer catch: it is logged, no reply is sent and the socket
            // stays open.
            Object token = node.get("accesstoken");

            if (this.accessToken != null) {
                accesstoken = (String) token;
            }

            // The rejection echoes the received token in its msg text and then closes the socket
            // with the wrong-accesstoken code.
            if ((accesstoken == null) || (!accesstoken.equals(this.accessToken))) {
                sendText(String.format("{\"cmd\":\"%s\", \"msg\":\"%s\"}", new Object[]{"notAuthorized", "Your are not authorized to remote_XPTX control SolvaTo. Password is wrong: " + accesstoken}));

                this.socket.close(AuthenticationResult.RESULT_WRONG_ACCESSTOKEN.code, "wrong accesstoken");
                return;
            }

            String cmd = (String) node.get("cmd");
            if (cmd == null) {
                this.logger.info("websocket cmd is null");
                return;
            }

            // The test command has no effect and sends no reply.
            if (cmd.equals("test")) {
                System.currentTimeMillis();
            } else if (cmd.equals("startListener")) {
                // The default period is 55 ms. framerate is used only when it is present and
                // positive: for example, 40 is taken, while 0 or -5 keep 55.
                int framerate = 55;

                if (node.has("framerate") && node.getInt("framerate") > 0) {
                    framerate = node.getInt("framerate");
                }

                startTimeTimer(framerate);
            } else if (cmd.equals("autoDJ")) {
                // autoDJ and next each queue a task on the Swing event thread and reply nothing;
                // the work happens after send returns.
                SwingUtilities.invokeLater(new SecondControlClickTask(this));
            } else if (cmd.equals("next")) {
                SwingUtilities.invokeLater(new FirstControlClickTask(this));
            } else if (cmd.equals("startPlayer")) {
                // A missing playerID throws into the outer catch. An unknown id makes getPlayer
                // return null and skips the task, but a time update is still sent.
                playerID = node.getInt("playerID");
                soundPlayer = AppContext.getInstance().getPlayer(playerID);

                if (soundPlayer != null) {
                    SwingUtilities.invokeLater(new PlayButtonClickTask(this, soundPlayer));
                }

                // Runs on the calling thread before the queued play task, so the reported time may
                // predate the player starting.
                sendTimeChanged();

            } else if (cmd.equals("stopPlayer")) {
                // Unlike most branches, this one catches any Exception, not just JSONException,
                // and logs it.
                try {
                    playerID = node.getInt("playerID");
                    soundPlayer = AppContext.getInstance().getPlayer(playerID);
                    if (soundPlayer != null) {
                        SwingUtilities.invokeLater(new SecondButtonClickTask(this, soundPlayer));
                    }
                } catch (Exception ex) {
                    this.logger.log(Level.WARNING, "", ex);
                }
            } else if (cmd.equals("getCurrentAndNextPlayingTrack")) {
                // Defaults reported when there is no current or next track: "-" as the track and
                // -1 as the player id.
                String currentTrackStr = "-";
                String nextTrackStr = "-";
                int currentPlayingPlayerId = -1;
                int nextPlayingPlayerId = -1;

                CuePointSource currentPlayingSampleTrack = AppContext.getInstance().getCurrentTrack();
                if (currentPlayingSampleTrack != null) {
                    currentTrackStr = describeTrack(currentPlayingSampleTrack);
                    currentPlayingPlayerId = currentPlayingSampleTrack.getPlayerId();
                }

                AutoDjManager.getInstance();
                // The queue entry at index 1 is reported as the next track.
                CuePointSource nextPlayingSampleTrack = PlayQueue.getInstance().getTrackAt(1);
                if (nextPlayingSampleTrack != null) {
                    nextTrackStr = describeTrack(nextPlayingSampleTrack);
                    nextPlayingPlayerId = nextPlayingSampleTrack.getPlayerId();
                }

                // JSONObject.quote escapes the track strings and adds their quotes, which is why
                // those %s slots carry no quotes in the format.
                sendText(String.format("{\"cmd\":\"%s\", \"currentTrack\":{\"track\":%s,\"playerID\":%d},\"nextTrack\":{\"track\":%s,\"playerID\":%d}}", new Object[]{"tracksChanged", JSONObject.quote(currentTrackStr), Integer.valueOf(currentPlayingPlayerId), JSONObject.quote(nextTrackStr), Integer.valueOf(nextPlayingPlayerId)}));
            } else if (cmd.equals("getTimeOfCurrentPlayer")) {
                sendTimeChanged();
            } else if (cmd.equals("setCrossfader")) {
                int value = node.getInt("value");
                // As with the other setters, the value from the message is passed unchanged to a
                // task on the Swing event thread.
                SwingUtilities.invokeLater(new SetHeaderValueTask(this, value));
            } else if (cmd.equals("setSamplerVolume")) {
                int value = node.getInt("value");
                SwingUtilities.invokeLater(new SetOaValueTask(this, value));
            } else if (cmd.equals("setPlayerSpeed")) {
                //... CASE: SPEED CHANGES
                int speed = node.getInt("value");
                // Both value and playerID are required; an unknown player id queues nothing.
                int playerID2 = node.getInt("playerID");
                SoundPlayerPanel soundPlayer2 = AppContext.getInstance().getPlayer(playerID2);

                if (soundPlayer2 != null) {
                    SwingUtilities.invokeLater(new SetTrackVolumeTask(this, soundPlayer2, speed));
                }
            } else if (cmd.equals("getWaitList")) {
                sendWaitList();

            } else if (cmd.equals("samplerSlotButtonPressed")) {
            	//... CASE: SAMPLER SLOT BUTTON WAS PRESSED
                Integer slotNr = null;
                try {
                    // slotNr is 1-based: 1 selects slots[0], and the last valid number is
                    // slots.length. Zero, negative or larger numbers are ignored without a reply,
                    // and a missing slotNr is logged and ends the handling.
                    slotNr = Integer.valueOf(node.getInt("slotNr"));
                } catch (JSONException ex) {
                    this.logger.log(Level.WARNING, "", ex);
                    return;
                }

                if ((slotNr.intValue() > 0) && (slotNr.intValue() <= WidgetRegistry.getInstance().mixerWidget.getSamplePlayer().getSlots().length)) {
                    SampleSlot slot = WidgetRegistry.getInstance().mixerWidget.getSamplePlayer().getSlots()[(slotNr.intValue() - 1)];

                    if (slot != null) {
                        SwingUtilities.invokeLater(new UrLoadTask(this, slot));
                    }
                }

            } else if (cmd.equals("samplerSlotButtonReleased")) {
            	//... CASE: SAMPLER SLOT BUTTON WAS RELEASED
                Integer slotNr = null;
                try {
                    slotNr = Integer.valueOf(node.getInt("slotNr"));
                } catch (JSONException ex) {
                    this.logger.log(Level.WARNING, "", ex);
                    return;
                }

                // Same 1-based range check as for a press, with the null-slot check folded into
                // the condition.
                if (((slotNr.intValue() > 0) && (slotNr.intValue() <= WidgetRegistry.getInstance().mixerWidget.getSamplePlayer().getSlots().length)) && (WidgetRegistry.getInstance().mixerWidget.getSamplePlayer().getSlots()[(slotNr.intValue() - 1)] != null)) {
                    SampleSlot slot = WidgetRegistry.getInstance().mixerWidget.getSamplePlayer().getSlots()[(slotNr.intValue() - 1)];
                    SwingUtilities.invokeLater(new UrMuteTask(this, slot));
                }

            } else if (cmd.equals("removeWaitListItem")) {
                Integer index = null;
                try {
                    index = Integer.valueOf(node.getInt("index"));
                } catch (JSONException ex) {
                    this.logger.log(Level.WARNING, "", ex);
                    return;
                }

                // The index is passed to remove without any range check in this method.
                WidgetRegistry.getInstance().leftDeckWidget.getWaitList().remove(index.intValue(), true);
            } else if (cmd.equals("loadWaitListItem")) {
                Integer index = null;
                try {
                    index = Integer.valueOf(node.getInt("index"));
                } catch (JSONException ex) {
                    this.logger.log(Level.WARNING, "", ex);
                    return;
                }

                // Loads the track at the index only when the playlist returns one; the empty
                // Runnable array passes no callbacks.
                CuePointSource track = WidgetRegistry.getInstance().leftDeckWidget.getWaitList().getPlaylist().getTrack(index.intValue());
                if (track != null) {
                    WidgetRegistry.getInstance().leftDeckWidget.getWaitList().getPlaylist().loadTrack(track, true, new Runnable[0]);
                }

            } else if (cmd.equals("getButtonState")) {
                String deviceId = null;
                try {
                    // A missing id is logged and ends the handling.
                    deviceId = node.getString("id");
                } catch (JSONException ex) {
                    this.logger.log(Level.WARNING, "", ex);
                    return;
                }

                PlayerDevice device = DeviceRegistry.getInstance().find(deviceId);

                // Replies only for observable button devices; any other or unknown id gets no
                // reply.
                if ((device instanceof ObservableButtonDevice)) {
                    sendText(String.format("{\"cmd\":\"%s\",\"id\":\"%s\",\"state\":\"%s\"}", new Object[]{"observableButtonStateChanged", deviceId, ((ObservableButtonDevice) device).getObservableButtonState().getLabel()}));
                }

            } else if (cmd.equals("getSamplerVolume")) {
            	//... CASE: SEND SAMPLER VOLUME
                sendSamplerVolume(WidgetRegistry.getInstance().mixerWidget.getSamplerVolume());

            } else if (cmd.equals("uiComponent")) {
                // Both componentID and componentState are read with node.get, so a missing key
                // ends in the outer catch.
                String cid = (String) node.get("componentID");
                String newState = (String) node.get("componentState");
                PlayerDevice device = DeviceRegistry.getInstance().find(cid);

                if ((device instanceof AbstractButton)) {
                    newState.equals(ButtonState.STATE_ON.getLabel());
                }

            } else if (cmd.equals("midi")) {
            	//... CASE: MIDI ACTION
                String id = (String) node.get("actionID");
                // An unknown actionID is printed. Because instanceof is false for null, nothing
                // else happens after that.
                Action action = UMActionMap_New_V2.getActionByID(id);
                if (action == null) {
                    System.out.println("action not found = " + id);
                }
                if ((action instanceof CrossfaderSliderAction)) {
                    CrossfaderSliderAction clientAction = (CrossfaderSliderAction) action;
                    Long value = node.getLong("value");
                    // Scales the client value down by 2000; for example, 1000 becomes 0.5.
                    clientAction.setValue(value.longValue() / 2000.0D);
                } else if ((action instanceof SamplePlayerVolumeAction)) {
                    SamplePlayerVolumeAction clientAction = (SamplePlayerVolumeAction) action;
                    Long value = node.getLong("value");
                    // Scales the client value down by 100; for example, 75 becomes 0.75.
                    clientAction.setValue(value.longValue() / 100.0D);
                } else if ((action instanceof SimpleAction)) {
                    int playerIdx = -1;
                    // Without playerID the index stays -1 and IndexedActionTask is used; any given
                    // id goes to SimpleActionTask instead.
                    if (node.has("playerID")) {
                        playerIdx = node.getInt("playerID");
                    }
                    SimpleAction simpleAction = (SimpleAction) action;
                    if (playerIdx == -1) {
                        SwingUtilities.invokeLater(new IndexedActionTask(this, simpleAction, playerIdx));
                    } else {
                        SwingUtilities.invokeLater(new SimpleActionTask(this, simpleAction, playerIdx));
                    }
                }

            } else if (cmd.equals("getWaveformColors")) {
            	//... CASE: WAVEFORM COLORS
                String color1 = ColorUtil.toHex(SystemPreferences.getInstance().sp_getWaveformColor(1), false);
                String color2 = ColorUtil.toHex(SystemPreferences.getInstance().sp_getWaveformColor(2), false);
                // Both waveform colours go out as hex strings from SystemPreferences in a single
                // waveformColorsChanged message.
                sendText(String.format("{\"cmd\":\"%s\", \"player1\":\"%s\", \"player2\":\"%s\"}",
                        new Object[]{"waveformColorsChanged", color1, color2}));
            } else if (cmd.equals("getPlayerTracks")) {
            	//... CASE: TRACK SELECTION
                sendTrackLoaded(AppContext.getInstance().getPlayer1().getPlayerId(), AppContext.getInstance().getPlayer1().getTrack(), AppContext.getInstance().getPlayer1().getTimeDisplay().getTimeString());
                // Player 2's trackLoaded follows player 1's. Here timeRemaining carries the full
                // time string, not the six characters that sendTimeChanged uses.
                sendTrackLoaded(AppContext.getInstance().getPlayer2().getPlayerId(), AppContext.getInstance().getPlayer2().getTrack(), AppContext.getInstance().getPlayer2().getTimeDisplay().getTimeString());
            } else if (cmd.equals("authenticate")) {
            	//... CASE: AUTHENTICATION
                if (!node.has("version")) {
                    // The checks run in order: version present, then version exactly 1, then the
                    // password. Each failure closes the socket with its own AuthenticationResult
                    // code and reason.
                    this.socket.close(AuthenticationResult.RESULT_INCOMPATIBLE_VERSION.code, AuthenticationResult.RESULT_INCOMPATIBLE_VERSION.reason);
                    return;
                }

                if (!node.has("accesstoken")) {
                    sendAuthenticationResult(AuthenticationResult.RESULT_AUTHENTICATED);
                    return;
                }
                try {
                    int version = node.getInt("version");

                    if (version != 1) {
                        this.socket.close(AuthenticationResult.RESULT_INCOMPATIBLE_VERSION.code, AuthenticationResult.RESULT_INCOMPATIBLE_VERSION.reason);
                        return;
                    }

                    String password = node.getString("accesstoken");
                    if (password.equals(this.accessToken)) {
                        sendAuthenticationResult(AuthenticationResult.RESULT_AUTHENTICATED);
                    } else {
                        this.socket.close(AuthenticationResult.RESULT_WRONG_ACCESSTOKEN.code, AuthenticationResult.RESULT_WRONG_ACCESSTOKEN.reason);
                    }
                } catch (JSONException e) {
                    // A wrong type for version or accesstoken lands here and closes the socket
                    // with the unknown-error code.
                    e.printStackTrace();
                    this.socket.close(AuthenticationResult.RESULT_UNKNOWN_ERROR.code, AuthenticationResult.RESULT_UNKNOWN_ERROR.reason);
                }
            }
        } catch (JSONException ex) {
            // Any other JSONException, whether from malformed JSON, a missing key or a wrong type,
            // is only logged; no reply is sent and the socket stays open.
            this.logger.log(Level.WARNING, "", ex);
        }
    }

    /**
     * Sends {"cmd":"authenticationResult","code":<code>} with the result's numeric code; if
     * building the JSON fails, the failure is logged and nothing is sent.
     */
    private void sendAuthenticationResult(AuthenticationResult result) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", "authenticationResult");
            jsonObject.put("code", result.code);
            sendText(jsonObject.toString());
        } catch (JSONException ex) {
            this.logger.log(Level.WARNING, "", ex);
        }
    }

    /**
     * The value is sent as a quoted string, for example {"cmd":"samplerVolumeChanged",
     * "value":"42"}.
     */
    private void sendSamplerVolume(int value) {
        sendText(String.format("{\"cmd\":\"%s\", \"value\":\"%s\"}", new Object[]{"samplerVolumeChanged", Integer.valueOf(value)}));
    }

    /**
     * Every outgoing message passes through here. While the socket is null or not open, the text
     * is dropped rather than queued.
     */
    private void sendText(String text) {
        if ((this.socket != null) && (this.socket.isOpen())) {
            this.socket.send(text);
        }
    }

    /**
     * Adds one ButtonStateListener per sampler slot through listenTo; an empty slot array adds
     * none.
     */
    private void registerSlotListeners() {
        SampleSlot[] slotArray = WidgetRegistry.getInstance().mixerWidget.getSamplePlayer().getSlots();

        SampleSlot[] slots = slotArray;

        int i = 0;
        int limit = slots.length;

        while (i < limit) {
            SampleSlot slot = slots[i];
            listenTo(slot, new ButtonStateListener(this, slot));
            i++;
        }
    }

    /**
     * Sends the whole play queue as waitlistChanged: one artist/title/length object per track,
     * plus noTracks and tracksDuration. It also prints the JSON to standard output.
     */
    private void sendWaitList() {

        ArrayList cpSources = PlayQueue.getInstance().getTracks();
        JSONArray array = new JSONArray();

        CuePointSource sequence = null;
        for (Iterator iterator = cpSources.iterator(); iterator.hasNext(); ) {
            sequence = (CuePointSource) iterator.next();

            JSONObject waitListNode = new JSONObject();
            try {
                // org.json leaves out a key whose value is null. If a put throws, that entry is
                // logged and left out of the array, while noTracks still counts it.
                waitListNode.put("artist", sequence.getArtist());
                waitListNode.put("title", sequence.getTitle());
                waitListNode.put("length", sequence.getLength());
                array.put(waitListNode);
            } catch (JSONException ex) {
                this.logger.log(Level.WARNING, "", ex);
            }

        }

        JSONObject object = new JSONObject();
        try {
            object.put("noTracks", cpSources.size());
            object.put("tracksDuration", "09:67");
            object.put("cmd", "waitlistChanged");
            object.put("tracks", array);
        } catch (JSONException ex) {
            this.logger.log(Level.WARNING, "", ex);
        }

        System.out.println("json = " + object);

        sendText(object.toString());
    }

    @Override
    public final void playerStateChanged(PlayerEvent e) {

    	// event type 0 reports a loaded track, type 17 may change the wait list
    	if (e.eventType == 0) {
		    // The player's current time string goes out as timeRemaining together with the loaded
		    // track.
		    sendTrackLoaded(e.playlist.getPlayerId(), e.sample, e.playlist.getTimeDisplay().getTimeString());
		
		} else if (e.eventType == 17) {
		    PlayerEvent e2 = e;
		
		    // Only a SequenceEnd payload triggers a fresh wait list.
		    if ((e2.payload instanceof SequenceEnd)) {
		        sendWaitList();
		    }
		}
    }

    /**
     * Events of this kind are ignored.
     */
    @Override
    public final void playerStateChangedNew(Listener e) {
    }

    /**
     * The reply carries cmd trackLoaded, playerID, track as "Artist - Title" (or "" for no track)
     * and timeRemaining taken from length. If a put fails, the partly built object is still sent.
     */
    private void sendTrackLoaded(int playerId, AudioTrack track, String length) {
        JSONObject object = new JSONObject();
        try {
            object.put("cmd", "trackLoaded");
            object.put("playerID", playerId);
            object.put("track", describeTrack(track));
            object.put("timeRemaining", length);
        } catch (JSONException ex) {
            this.logger.log(Level.WARNING, "", ex);
        }
        sendText(object.toString());
    }

    /**
     * Formats "Artist - Title"; a null track gives an empty string, so callers need no null check
     * of their own.
     */
    private static String describeTrack(AudioTrack track) {
        if (track == null) {
            return "";
        }
        return String.format("%s - %s", new Object[]{track.getArtist(), track.getTitle()});
    }

    /**
     * Reloads only for the "remotecontrol.psw" key. Because send checks every message, a client
     * still using the old password is rejected at its next message.
     */
    @Override
    public final void preferenceChange(PreferenceChangeEvent pce) {
        if (pce.getKey().equals("remotecontrol.psw")) {
            loadAccessToken();
        }
    }

    private void loadAccessToken() {
        String fileAsAString = SystemPreferences.getInstance().getRemoteControlPassword();
        this.accessToken = fileAsAString;
    }

    @Override
    public final void setSocket(WebSocket socket) {
        this.socket = socket;
    }

    /**
     * Returns 0 for equal hash codes and 1 otherwise, so it only tells same from different and
     * never reports an endpoint as smaller.
     */
    @Override
    public final int compareTo(Object o) {
        if (o.hashCode() == hashCode()) {
            return 0;
        }

        return 1;
    }

    @Override
    public final String toString() {
        return String.format("EndPoint: #%s - WebSocket: %s", new Object[]{Integer.valueOf(hashCode()), this.socket});
    }

    /**
     * Undoes what the constructor and startTimeTimer registered: the player-event listener, the
     * control listeners, the preference listener and the timer. The socket itself is not closed
     * here.
     */
    @Override
    public final void close() {
        PlayerEventDispatcher playerEventDispatcher = PlayerEventDispatcher.getInstance();
        playerEventDispatcher.removeListener(this);
        removeControlListeners();
        SystemPreferences.getInstance().removePreferencesChangeListener(this);

        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Sends, for example, {"cmd":"crossfaderChanged", "value":"64"}, with the value as a quoted
     * string.
     */
    static void notifyCrossfaderChanged(RemoteControlEndpoint endpoint, int value) {
        endpoint.sendText(String.format("{\"cmd\":\"%s\", \"value\":\"%s\"}", new Object[]{"crossfaderChanged", Integer.valueOf(value)}));
    }

    /**
     * playerID is quoted here, unlike the numeric playerID in timeChanged messages.
     */
    static void notifySpeedChanged(RemoteControlEndpoint endpoint, int playerId, int value) {
        endpoint.sendText(String.format("{\"cmd\":\"%s\",\"playerID\":\"%s\", \"value\":\"%s\"}", new Object[]{"speedChanged", Integer.valueOf(playerId), Integer.valueOf(value)}));
    }

    static void notifySamplerVolume(RemoteControlEndpoint endpoint, int value) {
        endpoint.sendSamplerVolume(value);
    }

    /**
     * The id is the button's device name and the state is its label, giving the same message shape
     * as a getButtonState reply.
     */
    static void notifyButtonStateChanged(RemoteControlEndpoint endpoint, ObservableButtonDevice button, ButtonState state) {
        JSONObject object = new JSONObject();
        try {
            object.put("cmd", "observableButtonStateChanged");
            object.put("id", button.getDeviceName());
            object.put("state", state.getLabel());
            endpoint.sendText(object.toString());
        } catch (JSONException ex) {
            endpoint.logger.log(Level.WARNING, "", ex);
        }
    }

    /**
     * slotNr and on are unquoted JSON values, for example
     * {"cmd":"samplerButtonChanged","slotNr":3,"on":true}.
     */
    static void notifySamplerButtonChanged(RemoteControlEndpoint endpoint, int slotNr, boolean on) {
        endpoint.sendText(String.format("{\"cmd\":\"%s\",\"slotNr\":%s,\"on\":%s}", new Object[]{"samplerButtonChanged", Integer.valueOf(slotNr), Boolean.valueOf(on)}));
    }
}
