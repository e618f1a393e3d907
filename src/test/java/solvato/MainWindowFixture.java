package solvato;

import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import com.solvato.preferences.SystemPreferences;

/**
 * Shared test setup: brings the program up behind the licence check (which always refuses here),
 * calling the steps StartupController runs once the check has passed: the preparation of
 * initialize(), then the engine, skinning and layout of checkVersionAndInitEngine(), then
 * InitUserInterfaceTask, which builds the widgets and shows the main window (finishStartup).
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
        }
        return frame;
    }

    private static void startBehindLicenceCheck() {
        StartupController controller = StartupController.getInstance();
        // initialize(), up to the licence check
        controller.frame = MainFrame.getInstance();
        BugReporter.getInstance().configureLogging();
        StartupController.logger = Logger.getLogger(StartupController.class.getName());
        controller.bundle = AppContext4.getInstance();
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
