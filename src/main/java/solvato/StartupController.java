/*
 * Runs the application's startup as a lazily created singleton Observable that publishes progress
 * to observers as IndexedLabel objects. startInEdt runs initialize through StartupThread;
 * initialize shows the splash, sets up logging, directories, presets and the key file, then calls
 * runLicenceCheckAndStart. That method evaluates the access status, may show demo or activation
 * dialogs, and hands over to checkVersionAndInitEngine, which checks OS and version, starts the
 * audio engine, loads the skin and builds the UI. The static logger and the bundle field are
 * assigned only in initialize, so every later step depends on it having run. Many failure branches
 * end in shutdown or System.exit instead of returning.
 */
package solvato;

import com.apple.eawt.Application;
import com.solvato.main.view.Start;
import com.solvato.preferences.SystemPreferences;
import com.solvato.widgets.video.VideoMixPreferences;

import java.awt.Frame;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Observable;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import model.PlayerNative;
import model.playernative.gotcha.GException;
import model.playernative.gotcha.Gotcha;

import net.roydesign.mac.MRJAdapter;

import org.apache.commons.io.FileUtils;

public class StartupController extends Observable {
    /**
     * Not assigned in this class; finishStartup subtracts it from the current time to get
     * startupDuration.
     */
    public static long startTime;
    public static long readyTime = 0L;
    public static long startupDuration;
    private static StartupController controller = null;
    static Logger logger;
    /**
     * Tri-state cache: null means not yet computed; isInstallationChanged fills it and
     * runLicenceCheckAndStart also stores its result here.
     */
    static Boolean installationChanged = null;
    /**
     * Set in runLicenceCheckAndStart to true when any of the four limit flags (limited, video,
     * time, feature) is set.
     */
    private boolean restricted = false;
    MainFrame frame;
    /**
     * Registered in initialize to run ResetPidTask at JVM exit; shutdown(false) unregisters it.
     */
    private Thread shutdownHook;
    /**
     * Set from the first command-line argument in runLicenceCheckAndStart; when non-null, an
     * activation dialog for that file is shown.
     */
    File startupFile = null;
    TextLookup bundle;

    private StartupController() {
        // EMPTY
    }

    /**
     * Compares the last-modified time of umif.ini with the stored installation time and saves the
     * new time when they differ. A given change is therefore reported only once: stored 0 and file
     * time 1000 gives true and stores 1000, and a later start with the same file gives false. The
     * answer is cached for the rest of the process, and a missing file always means false.
     */
    public static boolean isInstallationChanged() {
        if (installationChanged != null) {
            return installationChanged.booleanValue();
        }

        // check for new installation
        File umifFile = null;

        if (!(umifFile = new File("umif.ini")).exists()) {
            return installationChanged = false;
        }

        final long lastModified = umifFile.lastModified();
        long lastKnownInstallationTime = SystemPreferences.getInstance().getLastInstallationTime();
        if (lastKnownInstallationTime != lastModified) {
            SystemPreferences.getInstance().setLastInstallationTime(lastModified);
            return installationChanged = true;
        } else {
            return installationChanged = false;
        }
    }

    /**
     * Synchronized so concurrent first calls cannot create two controllers.
     */
    public synchronized static StartupController getInstance() {
        if (controller == null) {
            controller = new StartupController();
        }
        return controller;
    }

    public static boolean installDefaultUdk() {
        return installUdk(UdkType.getDefault());
    }

    /**
     * Types 10, 9, 8 and 4 map to their own platform-specific key factory resources; any other
     * type uses the same files as 4. The resource is copied to ServerConfig's key file and the key
     * factory is initialized from it with purchase ID 0. True is returned only when that
     * initialization yields 1, and the stored purchase ID is then reset to 0. A failed copy shows
     * a warning naming the target directory and ends the process. Uses the static logger, so
     * initialize must have run first.
     */
    public static boolean installUdk(final int udkType) {
        String sourceFile = "";
        File udkFile = ServerConfig.getInstance().getUdkFile();

        switch (udkType) {
            case 10:
                if (PlatformCheck.isWindows()) {
                    sourceFile = "/res/system/udk_h_w";
                } else if (PlatformCheck.isLinux()) {
                    sourceFile = "/res/system/udk_h_l";
                } else if (PlatformCheck.isMac()) {
                    sourceFile = "/res/system/udk_h_m";
                }
                break;
            case 9:
                if (PlatformCheck.isWindows()) {
                    sourceFile = "/res/system/udk_b_w";
                } else if (PlatformCheck.isLinux()) {
                    sourceFile = "/res/system/udk_b_l";
                } else if (PlatformCheck.isMac()) {
                    sourceFile = "/res/system/udk_b_m";
                }
                break;
            case 8:
                if (PlatformCheck.isWindows()) {
                    sourceFile = "/res/system/udk_vj_w";
                } else if (PlatformCheck.isLinux()) {
                    sourceFile = "/res/system/udk_vj_l";
                } else if (PlatformCheck.isMac()) {
                    sourceFile = "/res/system/udk_vj_m";
                }
                break;
            case 4:
                if (PlatformCheck.isWindows()) {
                    sourceFile = "/res/system/udk_w";
                } else if (PlatformCheck.isLinux()) {
                    sourceFile = "/res/system/udk_l";
                } else if (PlatformCheck.isMac()) {
                    sourceFile = "/res/system/udk_m";
                }
                break;
            default:
                if (PlatformCheck.isWindows()) {
                    sourceFile = "/res/system/udk_w";
                } else if (PlatformCheck.isLinux()) {
                    sourceFile = "/res/system/udk_l";
                } else if (PlatformCheck.isMac()) {
                    sourceFile = "/res/system/udk_m";
                }
                break;
        }

        boolean success = false;

        // The program ships no key factory files; without one nothing is installed and the
        // licence check that follows refuses the start.
        if (StartupController.class.getResource(sourceFile) == null) {
            logger.warning("No key factory file " + sourceFile);
            return false;
        }

        try {
            FileUtils.copyURLToFile(StartupController.class.getResource(sourceFile), udkFile);
            success = true;
        } catch (IOException ex) {
            logger.log(Level.WARNING, "", ex);
            success = false;
        }

        final String udkFileString = udkFile.getAbsolutePath();

        // initialize the key factory with the copied udk file
        if (success) {
            // Only result 1 counts as success; any other value falls through to return false.
            if (FeatureFlags.initKeyFactory(udkFileString, 0L) == 1) {
                SystemPreferences.getInstance().setPurchaseID(0L);
                return true;
            }
        } else {
            String title = TextLookup.getInstance().getString("errors/jdialog[@id='no_write_rights2']/title");
            String message = TextLookup.getInstance().getString("errors/jdialog[@id='no_write_rights2']/message").
                    replace("$dir", "\"" + udkFile.getParentFile().getAbsolutePath() + "\"");

            Dialogs.showWarning(null, message, title);

            // Exits here, so on a failed copy the method never reaches its return.
            System.exit(0);

        }
        return false;
    }

    /**
     * invokeAndWait may not be called on the event dispatch thread, hence the branch. Off the EDT,
     * only the thread's run method is executed, synchronously, on the EDT, and the thread itself
     * is never started. On the EDT it is started as a new thread, so initialize then runs off the
     * EDT. Interruption and exceptions from initialize are only logged.
     */
    public final void startInEdt() {
        final Thread init = new StartupThread(this);

        if (!(SwingUtilities.isEventDispatchThread())) {
            try {
                System.out.println("start UM in EDT...");
                SwingUtilities.invokeAndWait(init);
            } catch (InterruptedException ex) {
                logger.log(Level.WARNING, "", ex);
            } catch (InvocationTargetException ex) {
                logger.log(Level.WARNING, "", ex);
            }
        } else {
            init.start();
        }
    }

    public final void initialize() {
        // get MainFrame
        frame = MainFrame.getInstance();

        final StartupSplashScreen splash = StartupSplashScreen.getInstance();
        splash.showSplash();

        // preload GL
        final GlAvailabilityChecker glChecker = GlAvailabilityChecker.getInstance();
        glChecker.preloadGl();

        // init logging
        notifyProgress(1, "Init Logging...");
        BugReporter.getInstance().configureLogging();
        // The static logger is first assigned here; installUdk and the later startup steps use it.
        logger = Logger.getLogger(getClass().getName());

        bundle = TextLookup.getInstance();

        // add shutdown hook
        shutdownHook = new Thread(new ResetPidTask(this));
        // The hook runs at every System.exit below unless shutdown(false) removed it first.
        Runtime.getRuntime().addShutdownHook(shutdownHook);

        // prepare dirs
        notifyProgress(4, bundle.getString("splash/message[@id='prepare_dirs']"));

        // DataDir: /data
        File dataDir = SystemPreferences.getInstance().getUMDataDirectory();
        // Failure of mkdirs is only logged at finest level; startup continues either way.
        if (!(dataDir.exists())) {
            boolean b = dataDir.mkdirs();
            logger.finest("Create dirData /data: " + b);
        }

        // FileArchive:  /data/filearchive
        File fileArchiveDir = SystemPreferences.getInstance().fa_getCurrentFileArchiveDirectory();
        if (!(fileArchiveDir.exists())) {
            boolean b = fileArchiveDir.mkdirs();
            logger.finest("Create dirData /data/filearchive: " + b);
        }

        // load system-presets (and user-presets, if existent)
        notifyProgress(5, bundle.getString("splash/message[@id='loading_presets']"));
        WindowRegistry.loadPresets(SystemPreferences.getInstance().getUMDataDirectory());

        // install new licence key
        MRJAdapter.addOpenDocumentListener(new LicenceFileEventListener(this));

        if (PlatformCheck.isMac()) {
            Application.getApplication().setOpenFileHandler(new OpenFilesListener(this));
        }

        // check key and user-access
        notifyProgress(6, bundle.getString("splash/message[@id='initializing_audioengine']"));

        File licenceKeyDir = new File(SystemPreferences.getInstance().getLicenceKeyDirectory());
        boolean writeable = licenceKeyDir.canWrite();

        // Without write access to the licence key directory, startup ends with an error dialog,
        // since shutdown exits the process.
        if (!writeable) {
            String title = bundle.getString("errors/jdialog[@id='no_write_rights']/title");
            String message = bundle.getString("errors/jdialog[@id='no_write_rights']/message") + " \"" + licenceKeyDir + "\"";
            Dialogs.showError(JFrame.getFrames()[0], message, title);

            shutdown(true);
        }

        // check Udk
        if (!ServerConfig.getInstance().getUdkFile().exists()) {
            installUdk(UdkType.getDefault());
        }

        // Check hash/digest
        if (ServerConfig.isVersionManipulated()) {
            String message = bundle.getString("activation/messages/message[@id='version_manipulated']");
            Dialogs.showMessage(JFrame.getFrames()[0], message);

            shutdown(true);
        }

        notifyProgress(8, bundle.getString("splash/message[@id='initializing_audioengine']"));
        runLicenceCheckAndStart();
    }

    /**
     * Access status 1 together with a valid access is the only path to the version and engine
     * checks; anything else shows the invalid-licence dialog and then exits. The process exits
     * after that dialog returns, whatever was chosen. The splash is hidden around each modal
     * dialog so it cannot cover it, and re-shown afterwards.
     */
    private void runLicenceCheckAndStart() {
        notifyProgress(15, bundle.getString("splash/message[@id='initializing_audioengine']"));

        // checkAccess
        final int status = FeatureFlags.checkAccess(ServerConfig.getInstance().getUdkPath(), SystemPreferences.getInstance().getPurchaseID());

        // File-Event and/or File-Drop

        if ((Start.args != null) && (Start.args.length > 0)) {
            startupFile = new File(Start.args[0]);
        }

        if (startupFile != null) {
            final ActivationDialog dlg = ActivationDialog.getInstance(JFrame.getFrames()[0], startupFile.getAbsolutePath());
            StartupSplashScreen.getInstance().hideSplash();
            dlg.setVisible(true);
            // re-show splash
            StartupSplashScreen.getInstance().showSplash();
        }

        // check for errortype
        if (status == 1 && FeatureFlags.isAccessValid()) {
            // Read Feature Flags
            restricted = FeatureFlags.isLimited() || FeatureFlags.isVideoLimited() || FeatureFlags.isTimeLimited() || FeatureFlags.isFeatureLimited();

            logger.info("--------------------------------------");
            logger.info("uml=" + FeatureFlags.getUml());
            logger.info("--------------------------------------");

            // Demo result 4 ends this method without running the remaining startup steps.
            if (restricted) {
                final DemoDialog2 demoDlg = DemoDialog2.getInstance(frame);
                demoDlg.showFirstDemoPage();
                StartupSplashScreen.getInstance().hideSplash();
                demoDlg.showDialog(true);
                if (demoDlg.getResult() == 4) {
                    return;
                }
                // re-show splash
                StartupSplashScreen.getInstance().showSplash();
            } else {
                // Initialize the key factory
                final int result = FeatureFlags.initKeyFactory(ServerConfig.getInstance().getUdkPath(), SystemPreferences.getInstance().getPurchaseID());
                if (result != 1) { // only 1 is accepted
                    logger.warning("Couldn't initialize skf. error-code=" + result);
                    StartupSplashScreen.getInstance().refreshInfo(true);
                    showInvalidLicenceDialog();
                    System.exit(0);
                }
                StartupSplashScreen.getInstance().refreshInfo(true);
            }

            // check for reset-able feature-flags

            installationChanged = isInstallationChanged();
            if (installationChanged) {
                SystemPreferences.getInstance().resetNoAppStarts();
            }

            // check for show-dialogs-flags
            // 1. show Dialog2

            FeatureFlags.setFirstDialogTask(new ShowFirstDialogTask(this));

            // 2. show Dialog1

            FeatureFlags.setSecondDialogTask(new ShowSecondDialogTask(this));

            // show default dialog
            if (!FeatureFlags.isVideoEnabled() && !FeatureFlags.isRegistered() && !FeatureFlags.isExpired() && !FeatureFlags.isTrialExpired() && !FeatureFlags.isUpdateExpired()) {
                // Read Feature Flags
                restricted = FeatureFlags.isLimited() || FeatureFlags.isVideoLimited() || FeatureFlags.isTimeLimited() || FeatureFlags.isFeatureLimited();
                // Now show prob Dialog
                new DefaultDialog();
            } else if (installationChanged && (FeatureFlags.isExpired() || FeatureFlags.isUpdateExpired() || FeatureFlags.isTrialExpired())) {
                // Shown only after a changed installation with some expiry flag set. Choice 1
                // switches to the default key, choice 2 continues, and any other value shuts down.
                final DemoDialog dlg = DemoDialog.getInstance(this);
                dlg.showDialog(true);
                final int choice = dlg.getChoice();
                switch (choice) {
                    case 1: {
                        final File oldUmFile = SystemPreferences.getInstance().
                                getCurrentUserKey();
                        final String oldUmFilePath = oldUmFile.getAbsolutePath();
                        if (oldUmFile.exists()) {
                            // Backs up the user key by renaming, e.g. "/keys/user.um4key" becomes
                            // "/keys/user_backup.um4key", so the default key can take over.
                            final String backupUmFilePath = oldUmFilePath.replace(".um4key",
                                    "_backup.um4key");
                            oldUmFile.renameTo(new File(backupUmFilePath));
                        }
                        StartupController.installUdk(UdkType.getDefault());
                        SystemPreferences.getInstance().setSkin(FileUtils.toFile(SystemPreferences.getInstance().getDefaultSkin()));

                        // Re-Read UDK -- because Udk was changed
                        ServerConfig.getInstance().reloadUdk();
                        if (installationChanged) {
                            SystemPreferences.getInstance().setSkin(SystemPreferences.getInstance().getDefaultSkinAsFile());
                        }
                        // Restarts the whole check with the new key; the return keeps this
                        // invocation from running the remaining steps a second time.
                        runLicenceCheckAndStart();
                        return;
                    }
                    case 2:
                        break;
                    default:
                        shutdown(true);
                        break;
                }
            }

            if (installationChanged) {
                SystemPreferences.getInstance().setSkin(SystemPreferences.getInstance().getDefaultSkinAsFile());
            }

            // load UDK
            ServerConfig.getInstance().reloadUdk();

            // check Version, initialize and show first Dialog
            checkVersionAndInitEngine();

        } else {
            logger.warning("Couldn't initialize skf. error-code=" + status);
            showInvalidLicenceDialog();
            System.exit(0);
        }
    }

    public final boolean isRestricted() {
        return restricted;
    }

    /**
     * Builds a three-button option dialog whose listeners write 1, 2 or -1 into the shared choice
     * array and dispose the dialog. The return value of showOptionDialog is ignored and only the
     * array is read. The initial -1 makes closing the window without a button fall into the
     * default shutdown branch.
     */
    private void showInvalidLicenceDialog() {
        logger.info("--------------------------------------");
        logger.info("#in....k...");
        logger.info("uml=" + FeatureFlags.getUml());
        logger.info("--------------------------------------");

        final String title = bundle.getString("activation/jdialog[@id='invalid_licence_key']/title");
        final String message = bundle.getString("activation/jdialog[@id='invalid_licence_key']/message");

        final int[] choice = {-1};

        // button "use demo"
        final String useDemoText = bundle.getString("activation/jdialog[@id='invalid_licence_key']/jbutton[@id='use_demo_edition']/text");
        final Button useDemoButton = new Button(useDemoText);

        useDemoButton.addActionListener(new DemoEditionListener(this, choice, useDemoButton));

        // button "activate"
        final String activateText = bundle.getString("activation/jdialog[@id='activation']/jbutton[@id='activate_um']/text");
        final Button activateButton = new Button(activateText);

        activateButton.addActionListener(new ActivateListener2(this, choice, activateButton));

        // button "close mixer"
        final String closeText = bundle.getString("activation/jdialog[@id='activation']/jbutton[@id='close_um']/text");
        final Button closeButton = new Button(closeText);

        closeButton.addActionListener(new CloseListener3(this, choice, closeButton));

        // show dialog + wait
        JOptionPane.showOptionDialog(JFrame.getFrames()[0], message, title, JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, new JButton[]{useDemoButton, activateButton, closeButton}, useDemoButton);

        switch (choice[0]) {
            case 1:
                // Demo choice: installs the default key, tells the user to restart, then exits.
                installUdk(UdkType.getDefault());

                SwingUtilities.getWindowAncestor(useDemoButton).dispose();
                String restartMessage = bundle.getString("activation/messages/message[@id='restart_to_use_demo_edition']");
                Dialogs.showMessage(JFrame.getFrames()[0], restartMessage);

                shutdown(true);
                break;
            case 2:
                ActivationDialog dlg = ActivationDialog.getInstance(JFrame.getFrames()[0]);
                dlg.setVisible(true);

                // Activation choice: shuts down unless the activation dialog reports success.
                if (!dlg.isActivated()) {
                    shutdown(true);
                }
                break;
            default:
                shutdown(true);
                break;
        }
    }

    public final Frame getMainFrame() {
        // Returns the first frame known to AWT, which need not be the frame field.
        return JFrame.getFrames()[0];
    }

    private void checkVersionAndInitEngine() {
        // check alpha via FeatureFlag-Property
        boolean isAlpha = false;

        try {
            // Any exception here, such as a missing property making equals fail, falls back to
            // FeatureFlags.alphaVersion.
            isAlpha = FeatureFlags.getProperties().getProperty(ServerConfig.getInstance().decode("BRwxoDWB6io=")).equals(ServerConfig.getInstance().decode("bhVPicrpKTp2K/SQvmSqgQ=="));
        } catch (Exception e) {
            isAlpha = FeatureFlags.alphaVersion;
        }

        // check OS
        boolean validOS = isAlpha;

        if (!validOS) {
            validOS = FeatureFlags.getProperties().getProperty(ServerConfig.getInstance().decode("BRwxoDWB6io=")).equals(SystemInfo.getOsName());
        }

        // On a wrong OS, the activation dialog is offered and the process shuts down unless
        // activation succeeds; otherwise execution continues to skinning without initializing the
        // audio engine.
        if (!validOS) {
            final String message = bundle.getString("activation/messages/message[@id='wrong_os']");
            Dialogs.showMessage(JFrame.getFrames()[0], message);

            final ActivationDialog dlg = ActivationDialog.getInstance(JFrame.getFrames()[0]);
            dlg.setVisible(true);

            if (!dlg.isActivated()) {
                shutdown(true);
            }
        } // version
        else if (!FeatureFlags.alphaVersion && !SystemInfo.isVersionValid(FeatureFlags.getProperties().getProperty(ServerConfig.getInstance().decode("f3bw/EFJAp3m3BV1dDkgSA==")), SystemPreferences.getInstance().getAppVersion())) {
            final String title = bundle.getString("activation/jdialog[@id='wrong_version_number']/title");
            String message = bundle.getString("activation/jdialog[@id='wrong_version_number']/message");
            try {
                String version = FeatureFlags.getProperties().getProperty(ServerConfig.getInstance().decode("f3bw/EFJAp3m3BV1dDkgSA=="));
                // A missing version property is shown as "?" in the message.
                if (version == null) {
                    version = "?";
                }
                message = message.replaceAll("\\{version\\}", version);
            } catch (Exception e) {
                logger.log(Level.WARNING, "", e);
                System.exit(-1);
            }

            // Same choice-array pattern as the invalid-licence dialog; VersionActivateListener
            // writes 2 and VersionCloseListener writes -1.
            final int[] choice = {-1};

            // button "use demo"
            final String useDemoText = bundle.getString("activation/jdialog[@id='wrong_version_number']/jbutton[@id='use_demo_edition']/text");
            final Button useDemoButton = new Button(useDemoText);

            useDemoButton.addActionListener(new DisposeWindowListener(this, choice, useDemoButton));

            // button "activate"
            final String activateText = bundle.getString("activation/jdialog[@id='activation']/jbutton[@id='activate_um']/text");
            final Button activateButton = new Button(activateText);

            activateButton.addActionListener(new VersionActivateListener(this, choice, activateButton));

            // button "close mixer"
            final String closeText = bundle.getString("activation/jdialog[@id='activation']/jbutton[@id='close_um']/text");
            final Button closeButton = new Button(closeText);

            closeButton.addActionListener(new VersionCloseListener(this, choice, closeButton));

            // show dialog + wait
            JOptionPane.showOptionDialog(JFrame.getFrames()[0], message, title, JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, new JButton[]{useDemoButton, activateButton, closeButton}, useDemoButton);

            switch (choice[0]) {
                case 1:
                    installUdk(UdkType.getDefault());

                    SwingUtilities.getWindowAncestor(useDemoButton).dispose();

                    String restartMessage = bundle.getString("activation/messages/message[@id='restart_to_use_demo_edition']");
                    Dialogs.showMessage(JFrame.getFrames()[0], restartMessage);

                    shutdown(true);
                    break;
                case 2:
                    ActivationDialog dlg = ActivationDialog.getInstance(JFrame.getFrames()[0]);
                    dlg.setVisible(true);

                    if (!dlg.isActivated()) {
                        shutdown(true);
                    }
                    break;
                default:
                    shutdown(true);
                    break;
            }
        } else {
            // Reached only when OS and version are accepted; this is the only branch that
            // initializes the audio engine.
            SystemPreferences pref = SystemPreferences.getInstance();

            // Apply some settings before initializing the sound-engine
            try {

                // The video buffer is sized only for video-enabled or video-limited editions; a
                // GException is printed and startup continues.
                if (FeatureFlags.isVideoEnabled() || FeatureFlags.isVideoLimited() ) {
                    VideoMixPreferences vidPref = VideoMixPreferences.getInstance();

                    Gotcha.GetGotchaSystemInstance().setVideoImageBufferSize(vidPref.getMaximumVideoBuffer());
                }
            } catch (GException ex) {
                ex.printStackTrace();
            }

            long audiostatus = FeatureFlags.initAudioEngine(pref.audio_getSoundSystem(), pref.audio_getMixerQuality(), pref.audio_getTimeStretchingQuality(),
                    pref.audio_getFrequency(), pref.audio_getPreferredASIODriver(),
                    pref.audio_getOutputLatency(), pref.audio_getInputLatency());

            // Status 1 starts the engine, -10 shuts down, and 0 and -31 show a message and
            // continue; any other status passes silently.
            if (audiostatus == 1) {
                FeatureFlags.startAudioEngine();
            } else if (audiostatus == -10L) {
                final String message = bundle.getString("activation/messages/message[@id='version_manipulated']");
                Dialogs.showMessage(JFrame.getFrames()[0], message);

                shutdown(true);
            } else if (audiostatus == 0) {
                final String title = bundle.getString("errors/jdialog[@id='unspecified_audio_engine_error']/title");
                final String message = bundle.getString("errors/jdialog[@id='unspecified_audio_engine_error']/message");
                Dialogs.showError(JFrame.getFrames()[0], message, title);
                logger.warning("Unspecified error while initializing audioengine...");
            } else if (audiostatus == -31L) {
                JEditorPane infoPane = new JEditorPane();
                infoPane.setEditable(false);
                infoPane.setOpaque(false);
                infoPane.setContentType("text/html");
                infoPane.addHyperlinkListener(new HyperlinkOpener(this));
                String msg = TextLookup.getInstance().getString("errors/jdialog[@id='hardware_acceleration_disabled_audio_engine_error']/message");
                infoPane.setText(UiColors.getInstance().toHtml(msg));

                String title = bundle.getString("errors/jdialog[@id='hardware_acceleration_disabled_audio_engine_error']/title");
                Dialogs.showMessageDialog(JFrame.getFrames()[0], infoPane, title, JOptionPane.INFORMATION_MESSAGE);
                logger.warning("hardware acceleration disabled error while initializing audioengine...");
            }
        }

        // init skinning
        notifyProgress(26, bundle.getString("splash/message[@id='init_skinning']"));
        final Stopwatch stopwatch = new Stopwatch(true);
        stopwatch.start();
        ImageLoader.init(SkinCache.getInstance());
        // Colours are flagged uninitialized while images load and the layout is built, and set
        // back to initialized after frame.initLayout.
        UiColors.getInstance().setInitialized(false);
        stopwatch.printElapsed("Skinning initialied. ");
        final SkinCache skinCache = SkinCache.getInstance();
        stopwatch.lap("SkinCache: Loading all Images...");
        skinCache.loadImages(SkinManager.getInstance());
        stopwatch.printElapsed("Images loaded.");

        // create MainFrameView
        frame.initLayout();
        UiColors.getInstance().setInitialized(true);
        StartupSplashScreen.getInstance().refreshInfo(true);

        notifyProgress(80, bundle.getString("splash/message[@id='init_player']"));
        PlayerManager.getInstance();
        PlayerManager.reset();
        // The archive consistency check runs only when enabled in the preferences.
        if (SystemPreferences.getInstance().isCheckFAConsistencyEnabled()) {
            notifyProgress(82, bundle.getString("splash/message[@id='checking_fa_consistency']"));
            final CueRegistry registry = CueRegistry.getInstance();
            registry.checkConsistency();
        }

        notifyProgress(83, bundle.getString("splash/message[@id='creating_userinterface']"));

        // The UI task always runs on the EDT: directly when already there, otherwise through
        // invokeAndWait, whose failures are only logged.
        final Runnable init = new InitUserInterfaceTask(this);
        if (SwingUtilities.isEventDispatchThread()) {
            init.run();
        } else {
            try {
                System.out.println("start UM in EDT...");
                SwingUtilities.invokeAndWait(init);
            } catch (InterruptedException ex) {
                logger.log(Level.WARNING, "", ex);
            } catch (InvocationTargetException ex) {
                logger.log(Level.WARNING, "", ex);
            }

        }
    }

    public final void finishStartup() {
        // show frame
        startupDuration = System.currentTimeMillis() - startTime;

        // Rounds to tenths of a second: 12345 ms gives Math.round(123.45) = 123, then 12.3, shown
        // as "12.3s"; the log lines print 12.345s.
        notifyProgress(100, String.format(bundle.getString("splash/message[@id='startup_time']"), Math.round((startupDuration) / 100.0) / 10.0 + "s"));
        logger.info("----StartUp-time: " + (startupDuration / 1000.0) + "s");
        System.out.println("----StartUp-time: " + (startupDuration / 1000.0) + "s");

        // Save the PID
        SystemPreferences.getInstance().setPID(MixerUtils.getProcessId());

        // resume the current session
        frame.resumeSession();

        // bring frame to front
        frame.toFront();


        // If showing the frame fails, the additional preferences file is deleted before exiting.
        try {
            frame.setVisible(true);
            frame.notifyShown();

            StartupSplashScreen.getInstance().hideSplash();
        } catch (Exception ex) {
            logger.log(Level.SEVERE, ex.toString(), ex);
            FileUtils.deleteQuietly(SystemPreferences.getInstance().getAdditionalPrefsFile());
            System.exit(0);
        }

        // Feature 4 gates MIDI here, and shutdown checks the same feature for the MIDI shutdown.
        if (FeatureFlags.hasFeature(4)) {
            final MidiInitThread wait = new MidiInitThread(this);
            wait.start();
        }

        AudioEngine.getInstance().start();
        readyTime = System.currentTimeMillis();
        final Runnable backgroundTask = new StartupFileLoader(this);

        // With feature 6 the startup-file loader is scheduled as a task; otherwise it runs
        // synchronously on the current thread.
        if (FeatureFlags.hasFeature(6)) {
            TaskScheduler.getInstance().schedule(backgroundTask);
            PlayerNative.DFN("rgjkh454dsg");
        } else {
            backgroundTask.run();
        }

    }

    /**
     * Observable.notifyObservers does nothing unless setChanged was called first. Observers are
     * invoked synchronously on the caller's thread.
     */
    public final void notifyProgress(final int progress, final String text) {
        this.setChanged();
        this.notifyObservers(new IndexedLabel(progress, text));
    }

    /**
     * Saves progress state and closes the database connection only while ProgressState is active.
     * With saveState false the hook is removed, so ResetPidTask does not run at exit. The method
     * always ends in System.exit(0) and never returns.
     */
    public final void shutdown(final boolean saveState) {

        if (ProgressState.isActive()) {
            ProgressState.getInstance().save();
            HsqlConnectionManager.getInstance().close();
        }
        if (!saveState) {
            Runtime.getRuntime().removeShutdownHook(shutdownHook);
        }
        FeatureFlags.release();
        if (FeatureFlags.hasFeature(4)) {
            MidiStartupManager.getInstance().shutdown();
        }
        System.exit(0);
    }

    public final void quit() {
        // Keeps the shutdown hook, so ResetPidTask runs on exit.
        shutdown(true);
    }

    /**
     * Returns true when any of the four limit flags is set and false when none is, the same
     * condition runLicenceCheckAndStart uses for restricted.
     */
    public static boolean hasPremiumEdition() {
        boolean isPremiumEdition = true;

        if (!FeatureFlags.isLimited() && !FeatureFlags.isVideoLimited() && !FeatureFlags.isTimeLimited() && !FeatureFlags.isFeatureLimited()) {
            isPremiumEdition = false;
        }
        return isPremiumEdition;
    }
}
