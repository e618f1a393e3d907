package solvato;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import com.solvato.main.view.Start;
import com.solvato.preferences.SystemPreferences;

/**
 * Shared test setup: brings the program up behind the licence check (which always refuses here),
 * calling the steps StartupController runs once the check has passed: the preparation of
 * initialize(), then the engine, skinning and layout of checkVersionAndInitEngine(), then
 * InitUserInterfaceTask, which builds the widgets and shows the main window (finishStartup).
 * Also runs the real start up to the licence check, for the tests of what that check shows.
 */
public final class MainWindowFixture {

    private static MainFrame frame;

    private MainWindowFixture() {
    }

    /** Brings the program up once, on the EDT as StartupController does, and returns its main window. */
    public static synchronized MainFrame mainFrame() throws Exception {
        if (frame == null) {
            SwingUtilities.invokeAndWait(MainWindowFixture::startBehindLicenceCheck);
            frame = MainFrame.getInstance();
            // the start's background loading (StartupFileLoader) is done, and with it the hint that a fresh home's empty
            // archive shows in the middle of the screen, before a test puts its own windows there
            java.util.concurrent.CountDownLatch loaded = new java.util.concurrent.CountDownLatch(1);
            TaskScheduler.getInstance().schedule(loaded::countDown);
            loaded.await(60, java.util.concurrent.TimeUnit.SECONDS);
            SwingUtilities.invokeAndWait(() -> { });
        }
        return frame;
    }

    /** A deck of the main window with the track loaded. */
    public static SoundPlayerPanel deckWith(int number, CuePointSource track) throws Exception {
        mainFrame();
        SoundPlayerPanel deck = DeckManager.getInstance().getDeck(number);
        deck.loadTrack(track, false).get();
        assertTrue(UiFixture.waitFor(() -> deck.getCurrentTrack() == track));
        return deck;
    }

    /**
     * Quits the program as its quit action does, without the offer to send logged errors (that is
     * DiagnosticsTest's), System.exit trapped; returns the exit status.
     */
    public static int quit() throws Exception {
        MainFrame frame = mainFrame();
        SystemPreferences.getInstance().setShowErrorReportDialog(false);
        int[] exitStatus = UiFixture.trapExit();
        try {
            SwingUtilities.invokeAndWait(() -> frame.quitApplication(true));
            assertTrue(UiFixture.waitFor(() -> exitStatus[0] != Integer.MIN_VALUE));
        } finally {
            UiFixture.releaseExit();
        }
        return exitStatus[0];
    }

    /** Runs the program's own start on a daemon thread; the licence check there refuses the key. */
    public static Thread startUpToLicenceCheck() {
        Thread start = new Thread(() -> Start.main(new String[0]));
        start.setDaemon(true);
        start.start();
        return start;
    }

    /** The invalid-licence dialog that the refused licence check shows. */
    public static Window invalidLicenceDialog() throws InterruptedException {
        Window dialog = UiFixture.waitForWindow(TextLookup.getInstance().getString("activation/jdialog[@id='invalid_licence_key']/title"));
        assertNotNull("invalid-licence dialog", dialog);
        return dialog;
    }

    private static void startBehindLicenceCheck() {
        StartupController controller = StartupController.getInstance();
        // initialize(), up to the licence check
        controller.frame = MainFrame.getInstance();
        BugReporter.getInstance().configureLogging();
        StartupController.logger = Logger.getLogger(StartupController.class.getName());
        controller.bundle = TextLookup.getInstance();
        SystemPreferences pref = SystemPreferences.getInstance();
        pref.getUMDataDirectory().mkdirs();
        pref.fa_getCurrentFileArchiveDirectory().mkdirs();
        WindowRegistry.loadPresets(pref.getUMDataDirectory());
        StartupController.isInstallationChanged();

        // checkVersionAndInitEngine(), behind the check
        if (FeatureFlags.initAudioEngine(pref.audio_getSoundSystem(), pref.audio_getMixerQuality(), pref.audio_getTimeStretchingQuality(),
                pref.audio_getFrequency(), pref.audio_getPreferredASIODriver(), pref.audio_getOutputLatency(), pref.audio_getInputLatency()) == 1) {
            FeatureFlags.startAudioEngine();
        }
        ImageLoader.init(SkinCache.getInstance());
        UiColors.getInstance().setInitialized(false);
        SkinCache.getInstance().loadImages(SkinManager.getInstance());
        controller.frame.initLayout();
        UiColors.getInstance().setInitialized(true);
        PlayerManager.getInstance();
        PlayerManager.reset();
        new InitUserInterfaceTask(controller).run();
    }
}
