/*
 * Builds and runs the webcam settings page. It has a show checkbox, radio buttons for a local or
 * network camera, network URL and login fields, and controls for chroma keying, overlay size,
 * transparency, margin and corner alignment, each wired to a listener. Camera changes made here
 * and by the listeners go through showWebcam. It waits for DisconnectWorker to close the current
 * camera, then starts WebcamShowWorker to open and preview the new one. The package-private fields
 * such as picker, webcam, webcamPanel and ipCamDevice are state shared with those listeners and
 * workers.
 */
package solvato;

import com.github.sarxos.webcam.Webcam;
import com.github.sarxos.webcam.WebcamPanel;
import com.github.sarxos.webcam.WebcamPicker;
import com.github.sarxos.webcam.ds.ipcam.IpCamAuth;
import com.github.sarxos.webcam.ds.ipcam.IpCamDevice;
import com.github.sarxos.webcam.ds.ipcam.IpCamDeviceRegistry;
import com.github.sarxos.webcam.ds.ipcam.IpCamMode;
import com.solvato.widgets.video.VideoMixPreferences;

import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.MalformedURLException;
import java.util.Hashtable;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;

import net.miginfocom.swing.MigLayout;

/**
 * Also listens to the local picker, so choosing another camera there switches the preview.
 */
public final class WebcamSettingsPanel extends BaseGuiPanel implements ItemListener {

    /**
     * Slider start values are read from this store, and network settings are written back to it.
     */
    final VideoMixPreferences prefs = VideoMixPreferences.getInstance();
    JPanel previewPanel;
    JPanel chromaPanel;
    JPanel logoSizePanel;
    JPanel logoAlignPanel;
    CheckBox chromaCheck;
    CheckBox showWebcamCheck;
    MidiRadioButton webcamRadio;
    MidiRadioButton networkRadio;
    /**
     * Null until WebcamPickerWorker first finishes; each run of that worker replaces it.
     */
    WebcamPicker picker;
    /**
     * The viewer currently in previewPanel. WebcamShowWorker sets it, disconnectWebcam clears it,
     * and it is null while no camera is shown.
     */
    WebcamPanel webcamPanel;
    /**
     * Network device handed over by IpCamConnectTask. disconnectWebcam closes it and resets it to
     * null.
     */
    IpCamDevice ipCamDevice;

    JPanel sourcePanel;
    JPanel networkPanel;

    /**
     * Camera area added below the source row. Its loading pane is shown while cameras are looked
     * up, opened or closed.
     */
    WebcamContentPanel loadingLayer;
    Webcam webcam;

    private NonBlankText urlField;
    private NonBlankText usernameField;
    private NonBlankText passwordField;
    private Button connectButton;

    @Override
    protected final void setupUI() {

        showWebcamCheck = new CheckBox(Strings.translate("webcam/show"));
        showWebcamCheck.addItemListener(new WebcamShowListener(this));

        webcamRadio = new MidiRadioButton("Use WebCam");
        IconCache.getInstance().register(webcamRadio, "video/webcam/jradiobutton[@id='use_webcam']");
        webcamRadio.addItemListener(new WebcamRadioListener(this));
        networkRadio = new MidiRadioButton("Use Network/IP Cam");
        IconCache.getInstance().register(networkRadio, "video/webcam/jradiobutton[@id='use_network_cam']");
        networkRadio.addItemListener(new IpCamRadioListener(this));

        // The group makes the two radios exclusive. Selecting one deselects the other, which sends
        // a DESELECTED event that both radio listeners ignore.
        final ButtonGroup sourceGroup = new ButtonGroup();
        sourceGroup.add(webcamRadio);
        sourceGroup.add(networkRadio);

        previewPanel = new JPanel(new MigLayout("ins 0", "[]", "[]"));
        previewPanel.setBorder(PanelBorders.createTitledBorder(Strings.translate("webcam/message[@id='preview']"),
                previewPanel));

        chromaCheck = new CheckBox(Strings.translate("webcam/chroma/enable"));
        chromaCheck.addItemListener(new WebcamChromaListener(this));

        final JSlider chromaIntensity = new JSlider(0, 100);
        chromaIntensity.setFocusable(true);
        chromaIntensity.setOpaque(false);
        chromaIntensity.setMajorTickSpacing(10);
        chromaIntensity.setPaintTicks(true);
        chromaIntensity.setPaintLabels(true);
        // A label table with only the minimum entry replaces the numeric labels, so the slider
        // shows a single caption at its left end.
        final Hashtable<Integer, JLabel> chromaIntensityCaptions = new Hashtable<Integer, JLabel>();
        chromaIntensityCaptions.put(chromaIntensity.getMinimum(), new WrappingLabel(Strings.translate("webcam/chroma/intensity")));
        chromaIntensity.setLabelTable(chromaIntensityCaptions);
        chromaIntensity.addChangeListener(new ChromaIntensityListener(this, chromaIntensity));
        // The stored value is scaled by the maximum of 100 and rounded half up: 0.374 gives 37.9,
        // cut to 37. Because the listener is already attached, it receives this value unless it
        // equals the slider's starting 50.
        chromaIntensity.setValue((int) (prefs.getChromaIntensity() * chromaIntensity.getMaximum() + 0.5f));

        chromaPanel = new JPanel(new MigLayout("insets 0, wrap 1", "[fill, grow, center]", "[]"));
        chromaPanel.setBorder(PanelBorders.createTitledBorder(Strings.translate("webcam/chroma/keying"), chromaPanel));
        chromaPanel.setOpaque(false);
        chromaPanel.add(chromaCheck, "center, w pref!");
        chromaPanel.add(chromaIntensity);

        // Each corner button starts selected only if the stored alignment equals its
        // SwingConstants corner. If none matches, no corner is selected.
        final IconToggleButton topleft = new IconToggleButton("", prefs.getWebcamAlignment() == SwingConstants.NORTH_WEST);
        topleft.setIcon(new ImageIcon(getClass().getResource("/res/pics/widgets/video/align-top-left.png")));
        // These client properties ask a look and feel that supports them, such as the macOS one,
        // to draw the four buttons as one segmented control, from first to last.
        topleft.putClientProperty("JButton.buttonType", "segmentedRoundRect");
        topleft.putClientProperty("JButton.segmentPosition", "first");

        final IconToggleButton topright = new IconToggleButton("", prefs.getWebcamAlignment() == SwingConstants.NORTH_EAST);
        topright.setIcon(new ImageIcon(getClass().getResource("/res/pics/widgets/video/align-top-right.png")));
        topright.putClientProperty("JButton.buttonType", "segmentedRoundRect");
        topright.putClientProperty("JButton.segmentPosition", "middle");

        final IconToggleButton bottomleft = new IconToggleButton("", prefs.getWebcamAlignment() == SwingConstants.SOUTH_WEST);
        bottomleft.setIcon(new ImageIcon(getClass().getResource("/res/pics/widgets/video/align-bottom-left.png")));
        bottomleft.putClientProperty("JButton.buttonType", "segmentedRoundRect");
        bottomleft.putClientProperty("JButton.segmentPosition", "middle");

        final IconToggleButton bottomright = new IconToggleButton("", prefs.getWebcamAlignment() == SwingConstants.SOUTH_EAST);
        bottomright.setIcon(new ImageIcon(getClass().getResource("/res/pics/widgets/video/align-bottom-right.png")));
        bottomright.putClientProperty("JButton.buttonType", "segmentedRoundRect");
        bottomright.putClientProperty("JButton.segmentPosition", "last");

        topleft.setFocusable(true);
        topright.setFocusable(true);
        bottomleft.setFocusable(true);
        bottomright.setFocusable(true);

        topleft.setOpaque(false);
        topright.setOpaque(false);
        bottomleft.setOpaque(false);
        bottomright.setOpaque(false);

        final ButtonGroup bgroup = new ButtonGroup();
        bgroup.add(topleft);
        bgroup.add(topright);
        bgroup.add(bottomleft);
        bgroup.add(bottomright);

        final WebcamAlignmentListener alignListener = new WebcamAlignmentListener(this, topleft, topright, bottomleft);

        topleft.addActionListener(alignListener);
        topright.addActionListener(alignListener);
        bottomleft.addActionListener(alignListener);
        bottomright.addActionListener(alignListener);

        final JSlider sizeSlider = new JSlider(0, 100);
        sizeSlider.setFocusable(true);
        sizeSlider.setOpaque(false);
        sizeSlider.setMajorTickSpacing(10);
        sizeSlider.setPaintTicks(true);
        sizeSlider.setPaintLabels(true);
        final Hashtable<Integer, JLabel> labels = new Hashtable<Integer, JLabel>();
        labels.put(sizeSlider.getMinimum(), new JLabel(Strings.translate("video/logo/small")));
        labels.put(sizeSlider.getMaximum(), new JLabel(Strings.translate("video/logo/large")));
        sizeSlider.setLabelTable(labels);
        sizeSlider.addChangeListener(new WebcamSizeListener(this, sizeSlider));
        // Same rounding as the chroma slider: a stored size of 0.25 gives 25.5, cut to 25.
        sizeSlider.setValue((int) (prefs.getWebcamSize() * sizeSlider.getMaximum() + 0.5f));

        final JSlider transparencySlider = new JSlider(0, 100);
        transparencySlider.setFocusable(true);
        transparencySlider.setOpaque(false);
        transparencySlider.setMajorTickSpacing(10);
        transparencySlider.setPaintTicks(true);
        transparencySlider.setPaintLabels(true);
        final Hashtable<Integer, JLabel> transcaptions = new Hashtable<Integer, JLabel>();
        transcaptions.put(transparencySlider.getMinimum(), new WrappingLabel(Strings.translate("video/logo/transparent")));
        transcaptions.put(transparencySlider.getMaximum(), new WrappingLabel(Strings.translate("video/logo/opaque")));
        transparencySlider.setLabelTable(transcaptions);
        transparencySlider.addChangeListener(new WebcamTransparencyListener(this, transparencySlider));
        transparencySlider.setValue((int) (prefs.getWebcamTransparency() * transparencySlider.getMaximum() + 0.5f));

        logoSizePanel = new JPanel(new MigLayout("insets 0, wrap 1", "[fill, grow]", "[]"));
        logoSizePanel.setBorder(PanelBorders.createTitledBorder(Strings.translate("video/logo/size"), logoSizePanel));
        logoSizePanel.setOpaque(false);
        logoSizePanel.add(sizeSlider);
        logoSizePanel.add(transparencySlider);

        final JSlider marginSlider = new JSlider(0, 100);
        marginSlider.setFocusable(true);
        marginSlider.setOpaque(false);
        marginSlider.setMajorTickSpacing(10);
        marginSlider.setPaintTicks(true);
        marginSlider.setPaintLabels(true);
        final Hashtable<Integer, JLabel> margincaptions = new Hashtable<Integer, JLabel>();
        margincaptions.put(marginSlider.getMinimum(), new WrappingLabel(Strings.translate("video/logo/out")));
        margincaptions.put(marginSlider.getMaximum(), new WrappingLabel(Strings.translate("video/logo/in")));
        marginSlider.setLabelTable(margincaptions);
        marginSlider.addChangeListener(new WebcamMarginListener(this, marginSlider));
        // A stored margin of 0 gives 0.5, cut to 0, which is the end captioned out.
        marginSlider.setValue((int) (prefs.getWebcamMargin() * marginSlider.getMaximum() + 0.5f));

        logoAlignPanel = new JPanel(new MigLayout("insets 0, gap 0", "[fill, grow]", "[]"));
        logoAlignPanel.setBorder(PanelBorders.createTitledBorder(Strings.translate("video/logo/align"), logoAlignPanel));
        logoAlignPanel.setOpaque(false);
        logoAlignPanel.add(topleft, "");
        logoAlignPanel.add(topright, "");
        logoAlignPanel.add(bottomleft, "");
        logoAlignPanel.add(bottomright, "");
        logoAlignPanel.add(marginSlider, "grow, span 4, newline");

        // custom cam url
        this.urlField = new NonBlankText(this);
        this.urlField.setHint("URL of Network Cam");
        this.usernameField = new NonBlankText(this);
        IconCache.getInstance().register(usernameField, "video/webcam/jtextfield[@id='username']");
        this.passwordField = new NonBlankText(this);
        IconCache.getInstance().register(passwordField, "video/webcam/jtextfield[@id='password']");

        this.connectButton = new Button("Connect");
        IconCache.getInstance().registerButton(connectButton, "video/webcam/jbutton[@id='connect']");
        // Connect does not open the camera itself. It ticks the show box, and WebcamShowListener
        // connects from that event.
        connectButton.addActionListener(new ConnectActionListener(this));

        // The URL column takes spare width. User name and password have a minimum of 50 and a
        // preferred width of 150 pixels.
        networkPanel = new JPanel(new MigLayout("ins 0, wmin 10", "[fill,grow][][][]", "[]"));
        networkPanel.add(urlField, "wmin 100,grow");
        networkPanel.add(usernameField, "w 50:150:");
        networkPanel.add(passwordField, "w 50:150:");
        networkPanel.add(connectButton, "");

        // With hidemode 3 a hidden component takes no space, so hiding networkPanel collapses cell
        // 3 0. Cell 1 0 is left free for the picker.
        sourcePanel = new JPanel(new MigLayout("ins 0, hidemode 3", "[][grow][][fill,grow]push", "[]"));
        sourcePanel.add(webcamRadio, "cell 0 0");
        sourcePanel.add(networkRadio, "cell 2 0");
        sourcePanel.add(networkPanel, "grow, wmin 10, cell 3 0");

        this.loadingLayer = new WebcamContentPanel(this);
        loadingLayer.initGUI(new SetupRunnable(this));

        setLayout(new MigLayout("ins 0, hidemode 2, flowx",
                "[fill,grow, sg1][fill,grow, sg1]",
                "[][][fill,grow][][]"));

        // This layout replaces the one set just above. The page is a single column of three rows:
        // check box, source row, then the growing camera layer.
        setLayout(new MigLayout("ins 0, hidemode 2, flowx",
                "[fill,grow]",
                "[][][fill,grow]"));

        add(showWebcamCheck, "spanx 2, grow, cell 0 0");
        add(sourcePanel, "grow,cell 0 1, spanx 2, wmin 10");
        add(loadingLayer.getLayer(), "grow,newline");

        // The network fields start hidden. IpCamRadioListener shows them and WebcamRadioListener
        // hides them again.
        networkPanel.setVisible(false);
    }

    /**
     * With true, builds a network camera from the URL and login fields and shows it as the
     * library's default webcam. With false, it only disconnects. A blank URL returns before
     * anything is closed or saved.
     */
    final void connectIpCam(final boolean connected) {
        if (connected) {
            if ((getNetworkUrl() == null) || getNetworkUrl().trim().isEmpty()) {
                return;
            }

            // The previous device, if still open, is closed before a new one is built.
            if (ipCamDevice != null) {
                if (ipCamDevice.isOpen()) {
                    ipCamDevice.close();
                }
            }
            IpCamDevice device = null;
            try {
                final String username = usernameField.getText().trim();
                // A blank user name means no authentication. Otherwise the trimmed password is
                // sent with it, even if empty.
                final IpCamAuth auth = username.isEmpty() ? null
                        : new IpCamAuth(username, passwordField.getText().trim());
                device = new IpCamDevice("Live Cam", getNetworkUrl(), IpCamMode.PUSH, auth);
                device.setResolution(new Dimension(640, 480));
                device.open();
            } catch (MalformedURLException e) {
                logger.log(Level.WARNING, "", e);
            }
            if (device != null) {
                // This leaves the new device as the only registered network camera before the
                // default webcam is requested.
                IpCamDeviceRegistry.unregisterAll();
                IpCamDeviceRegistry.register(device);
                showWebcam(true, Webcam.getDefault(), new IpCamConnectTask(this, device));
            }
            saveSettings();
        } else {
            disconnectWebcam();
        }
    }

    private String getNetworkUrl() {
        return urlField.getText().trim();
    }

    /**
     * Handles picker events. If A is shown and B is chosen, the DESELECTED event for A matches
     * webcam and is skipped, while the SELECTED event for B shows B. Before any camera is shown,
     * webcam is null and nothing happens.
     */
    @Override
    public final void itemStateChanged(final ItemEvent e) {
        final Webcam w = (Webcam) e.getItem();
        if ((w != webcam) && (webcam != null)) {
            showWebcam(true, w, null);
        }
    }

    /**
     * A null or blank stored URL leaves the URL field unchanged. User name and password are copied
     * even when empty.
     */
    public final void loadSettings() {
        chromaCheck.setSelected(prefs.isWebcamChroma());
        if ((prefs.getNetworkcamURL() != null) && !prefs.getNetworkcamURL().trim().isEmpty()) {
            urlField.setText(prefs.getNetworkcamURL());
        }
        usernameField.setText(prefs.getNetworkcamUsername());
        passwordField.setText(prefs.getNetworkcamPassword());
    }

    /**
     * Stores trimmed text, so a URL of spaces is saved as an empty string.
     */
    public final void saveSettings() {
        prefs.setNetworkcamURL(getNetworkUrl());
        prefs.setNetworkcamUsername(usernameField.getText().trim());
        prefs.setNetworkcamPassword(passwordField.getText().trim());
    }

    /**
     * Each step is guarded by a null check, and all three fields are nulled at the end. A second
     * call with nothing shown therefore does nothing. showWebcam runs this on DisconnectWorker's
     * thread, while the listeners call it directly.
     */
    final void disconnectWebcam() {
        if (webcamPanel != null) {
            webcamPanel.stop();
            previewPanel.remove(webcamPanel);
            previewPanel.doLayout();
        }
        if ((webcam != null) && webcam.isOpen()) {
            webcam.close();
        }
        if (ipCamDevice != null) {
            ipCamDevice.close();
            IpCamDeviceRegistry.unregisterAll();
        }
        webcamPanel = null;
        webcam = null;
        ipCamDevice = null;
    }

    /**
     * Always tears down the current camera first, even when show is false. get() blocks the caller
     * until DisconnectWorker finishes, so the show worker never starts before the old camera is
     * closed.
     */
    final void showWebcam(final boolean show, final Webcam w, final Runnable callback) {

        loadingLayer.showLoadingPane(true);
        loadingLayer.setVisible(true);

        final SwingWorker<Object, Object> disconnectWorker = new DisconnectWorker(this);
        disconnectWorker.execute();
        try {
            // If waiting is interrupted or the disconnect throws, the error is logged and the show
            // worker still starts.
            disconnectWorker.get();
        } catch (InterruptedException e) {
            logger.log(Level.WARNING, "", e);
        } catch (ExecutionException e) {
            logger.log(Level.WARNING, "", e);
        }
        final SwingWorker<Object, Object> worker = new WebcamShowWorker(this, show, w, callback);
        // WebcamShowWorker.done() hides this pane again.
        loadingLayer.showLoadingPane(true);
        worker.execute();
    }
}
