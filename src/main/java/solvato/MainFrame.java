package solvato;

import com.apple.eawt.FullScreenUtilities;
import com.solvato.jnative.mac.JNativeMacJava7;
import com.solvato.preferences.SystemPreferences;
import com.solvato.webapp.ultramixerapp.core.rest.SolvaToAppRequestTypesEnum;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.DisplayMode;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Constructor;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import org.jdesktop.jxlayer.JXLayer;

/**
 * main application class. <br>
 * singleton use getInstance() to create or get the instance of the mainframe.
 */
public class MainFrame extends AppStateFrame
{  	
	/**
	 * Holds the single frame created by getInstance(); it stays null until the first call.
	 */
	public static MainFrame instance;
	public Dimension skinSize;
	
	FocusExempt contentPanel;
	
	private String picsPath = "/res/pics/";
	
	private Vector id3SavingQueue;
	Logger logger3 = Logger.getLogger(this.getClass().getName());
	private TrayController screenSaverGuard;
	private DisplayMode displayMode;
	private GraphicsDevice screenDevice;
	
	private Observable observable = new ChangedObservable();
	private SkinManager skin;
	SystemPreferences preferences = SystemPreferences.getInstance();
	private JXLayer layer;
	private TransitionPanel transitionPanel;
	private ScreenPanel onPanel;
	private ScreenPanel offPanel;
	
	
	private ToolbarPanel toolbar;
	JPanel savedGlassPane;
	ValuePainterManager defaultPanel;
	LicenceChecker licenceChecker;

	/**
	 * SolvaTo is a Singleton Class. The private constructor is called when getInstance() is called. 
	 * @param gc the graphics configuration of the default screen
	 */
	private MainFrame(GraphicsConfiguration gc)
	{
		super(gc);
		// The native and AWT fullscreen hooks are registered only where Mac fullscreen is
		// supported. The listener keeps the popup menu's fullscreen item in step with the window.
		if(PlatformCheck.isMacFullscreenSupported()){
			JNativeMacJava7.DefineMainWindowAsFullscreen(this, true);
			FullScreenUtilities.setWindowCanFullScreen(this,true);
			FullScreenUtilities.addFullScreenListenerTo(this, new MainFrameFullScreenListener(this));
		}	
		this.skin = SkinManager.getInstance();
		if(enabled){
			File properties = getStateFile();
			
		   /* maximized */
      if (properties.exists())
      {
      	// A saved state file means the window is restored maximized and shown at once. Without
      	// one, the constructor leaves the frame hidden.
      	this.setState(Frame.MAXIMIZED_BOTH);
      	this.setExtendedState(Frame.MAXIMIZED_BOTH);

      	WindowRegistry.forDirectory(preferences.getUMDataDirectory()).register(this);
  
      	this.setVisible(true);
      	if(enabled){
      		this.repaint();
			    this.glassPane.repaint();
				}
      }
		}
		
		this.preferences = SystemPreferences.getInstance();
		// getResource returns null when the folder is not on the class path, so this line then
		// throws NullPointerException.
		this.picsPath = this.getClass().getResource(picsPath).getFile();
		
		// Holds tracks whose tags still have to be written. saveId3Tags drains it.
		id3SavingQueue = new Vector(2);
	}
	


	/**
	 * get the currently used instance or a new one.
	 * @return Returns an instance of SolvaTo.
	 */
	public synchronized static MainFrame getInstance()
	{
		// Synchronized so that concurrent first callers create only one frame, built on the
		// default screen's default configuration.
		if(instance == null)
		{
			GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
			GraphicsDevice gd = ge.getDefaultScreenDevice();
			GraphicsConfiguration gc = gd.getDefaultConfiguration(); 
			instance = new MainFrame(gc);
		}		
		return instance;
	}

	/**
	 * Get the active window.
	 * @return The main window or null if it has not been created yet.
	 */
	public static Window getActiveWindow()
	{
		if(instance != null)
			return instance;
		return null;
	}

	@Override
	public final File getStateDirectory() {
		return SystemPreferences.getInstance().getAppDataDirectory();
	}
	
	/**
	 * Initialize the key components (contentpanel, interaction listeners and so on).
	 */
	public final void initLayout()
	{
		/* mac specific window options */
		if(PlatformCheck.isMac()){			
			try {
				// The class is loaded by name, so it need not be on the class path. Any failure,
				// including its absence, is logged as a warning and layout continues.
				Class macClass = Class.forName("com.solvato.main.view.MacIntegration");
				if(macClass!=null){				
					Constructor constr = macClass.getConstructor(MainFrame.class);
					if(constr!=null){
						constr.newInstance(this);
					}
				}
			} catch (Exception e) {
				logger3.log(Level.WARNING, "", e);
			}
		}
		
		/* Window title */
		updateTitle();
		
		/* do not close automatically */
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		
		this.contentPanel = new FocusExempt();
		this.setBackground(Color.black);
		
		// Wrapping the content panel in a JXLayer lets glass panes be swapped over it without
		// touching the content.
		this.layer = new JXLayer(this.contentPanel);
		this.transitionPanel = new TransitionPanel(layer);
		    
		this.add(layer);
    
    /* add the glass pane*/
    this.onPanel = new ScreenPanel(layer, AudioEngine.getInstance(), 8, 10, null, 0.6f);
    
    this.toolbar = new ToolbarPanel();
    // The toolbar overlay is drawn offset by 39 on the y axis.
    this.toolbar.setOffset(new Point(0, 39));
    this.offPanel = new ScreenPanel(layer, toolbar, 8, 10, null, 0.6f);
 
    // The glass pane stays hidden until setGlassPanel chooses one.
    this.layer.getGlassPane().setVisible(false);
    
    /* window and window state listener */
    WindowEventHandler handler = new WindowEventHandler(this);
    this.addWindowListener(handler);
    this.addWindowStateListener(handler);
		
		/* glassPane for value paint */
    defaultPanel = ValuePainterManager.getInstance();
    // The value painter is the default glass pane. ShowDefaultPanelTask and
    // ResetToDefaultPanelTask return to it.
    this.setGlassPanel(defaultPanel);
    this.setResizable(true);
    applySkin();
	}
	
	/**
	 * Update the title of the MainFrame.
	 */
	public final void updateTitle()
	{
		String solvaToVersion = SystemPreferences.getInstance().getAppVersion();
    // The title has the form "<app name> - V.<version>".
    this.setTitle(FeatureFlags.getAppName() +" - "+ "V." + solvaToVersion);
	}

	/**
	 * get the content panel.
	 */
	public final FocusExempt getContentPanel(){
		return contentPanel;
	}
	
	/* (non-Javadoc)
	 * @see java.util.Observable#addObserver(java.util.Observer)
	 */
	public final void addObserver(Observer observer)
	{
		this.observable.addObserver(observer);
	}

	/**
	 * send the tag files to the id3 save queue.
	 */
	public final void queueForId3Saving(AudioTrack audioFile) {
		// The duplicate check uses equals, so a track that is already queued is not added twice.
		if(!id3SavingQueue.contains(audioFile)){
			id3SavingQueue.add(audioFile);
		}
		
	}
	
	/**
	 * Check for the latest updates.
	 */
	public final void checkForUpdates()
	{
		UpdateCheckWorker worker = new UpdateCheckWorker(this);
		ProgressDialog progressDialog = new MessageProgressDialog(worker, "Updates", "Checking for updates") {
			// Cancel, or closing the window, stops the check, so that it shows no answer.
			@Override
			public void closeDialog() {
				worker.cancel(true);
				super.closeDialog();
			}
		};
		progressDialog.startWorker();
		BackgroundWorker bp = new BackgroundWorker();
		bp.execute();
	}

	/**
	 * Saves the ID3 Tag.
	 */
	public final void saveId3Tags(){
		MetaFileWriter writer = MetaFileWriter.getInstance();
		// Saved tracks are removed and failed ones stay queued for a later call. With [A, B] and A
		// saved, B moves to index 0, and i drops to -1 so the loop's increment visits 0 again.
		for(int i = 0;i<id3SavingQueue.size();i++){
			AudioTrack file = (AudioTrack) id3SavingQueue.get(i);
			boolean fileSaved;
			if(fileSaved = writer.saveTags(file, false)){
				Object removed = id3SavingQueue.remove(i);
				if(removed == null || !removed.equals(file))
				logger3.warning("Failed removing file from id3SavingQueue. File="+file);
				logger3.info("ID3 tag for "+file+" successfully updated and removed from IDSavingQueue.");
				/* the following element has moved to index i */
				i--;
			}
		}
	}
	
	public final void runAfterTransition( String hint, Runnable ... afterTasks)
	{
		// Remembered so that RestorePreviousPanelTask can put this pane back.
		this.savedGlassPane = layer.getGlassPane();
		// When there is no transition panel, or setGlassPanel refuses it, the tasks run at once on
		// the calling thread and null tasks are skipped. Otherwise they run after the 500
		// transition.
		if ( transitionPanel == null || !setGlassPanel( transitionPanel)) {
			for ( Runnable r: afterTasks) {
				if ( r!=null)
					r.run();
			}
		}
		else {			
			transitionPanel.runAfter(500, hint, afterTasks);
		}
	}
	
	public final void runAfterPanelTransition(Runnable... afterTasks){
		// One extra slot is added so that the glass pane saved by runAfterTransition, which the
		// only caller runs inside, is restored after the caller's tasks.
		Runnable[] myTasks = Arrays.copyOf(afterTasks, afterTasks.length + 1);
		myTasks[myTasks.length - 1] = new RestorePreviousPanelTask(this);
		if ( transitionPanel == null || !setGlassPanel( transitionPanel)) {
			for ( Runnable r: afterTasks) {
				if ( r!=null)
					r.run();
			}
		}
		else {			
			transitionPanel.runAfter(1000, myTasks);
		}
		
	}
	
	/**
	 * get main panel.
	 * @return returns the main panel.
	 */
	public final MixerManager getDesktopPanel()
	{	
		return this.contentPanel.getMixerManager();
	}

	/**
	 * initialize all widget, the central widget manager, focus, databases, fullscreen and skin.
	 */
	public final void initWidgets()
	{
		logger3.info("Initializing WidgetManager...");
		
		WidgetRegistry registry = WidgetRegistry.getInstance();
		// Widgets are initialized in registry order, and null entries are skipped.
		for (AbstractWidget widget : (Vector<AbstractWidget>) registry.widgets) {
			if (widget != null) {
				registry.logger.info(String.format("Initializing Widget %s", widget.getName()));
				widget.initialize();
			}
		}
		
		// Video rendering is switched on only for the Pro Entertain edition.
		if(registry.preferences.isSolvaToProEntertain()){
			VideoMixer.getInstance().setRendering(true);
		}
				
		logger3.info("Initializing SolvaToPanel...");
		contentPanel.initPanel();
						
		logger3.info("Initializing FileArchivePanel...");
		FileArchivePanel.getInstance().setupWidgets();
		
		StateMonitor.getInstance().start();
		
		this.setFocusTraversalPolicy(FocusOrder.getInstance());
		this.setFocusCycleRoot(true);
		
		WindowRegistry.getInstance().register(this);
		
		// Fullscreen is chosen when the display resolution equals the skin size. Otherwise, after
		// an installation change, the window is maximized and centred.
		if (isFullscreenScreenSize())
		{
			setFullscreen2(true);
		}
		else if(StartupController.isInstallationChanged()){
			PlatformCheck.isMac();
			this.setExtendedState(Frame.MAXIMIZED_BOTH);		
			this.setLocationRelativeTo(null);
		}
		
		Point location = this.getLocation();
	}
	
	/**
	 * Fullscreenmode is enabled if screen's height and with match the skin properties.
	 * @return true if the resolution matches to the skinsize.
	 */
	public final boolean isFullscreenScreenSize()
	{
		Dimension skinSize = this.skin.getSkinSize();
	
		
		/* 
		 * get the display mode, this is a tradeoff witch could
		 * give problems wiht multiple displays.
		 * to check whether the UM runs in fullscreen
		 */		
		if(this.displayMode == null)
		{
			/* get graphics environment */
			GraphicsEnvironment graphicsEnvironment = GraphicsEnvironment.getLocalGraphicsEnvironment();
			
			// If either lookup returns null, displayMode stays null. The method then answers false
			// and tries again on the next call. Once found, the mode is cached and never re-read.
			if (graphicsEnvironment == null)
			{
				logger3.info("!graphics environment is null");
			}
			else
			{
				this.screenDevice = graphicsEnvironment.getDefaultScreenDevice();
				
				if (this.screenDevice == null)
				{
					logger3.info("!defaultScreenDevice is null!");
				}
				else
				{
					this.displayMode = this.screenDevice.getDisplayMode();
				}
			}
			
		}

		boolean isFullscreenResolution = false;

		DisplayMode displayMode = this.displayMode;
		// A 1920x1080 skin on a 1920x1080 display mode gives true. A null skin size or mode gives
		// false.
		if (skinSize != null && displayMode != null &&
			displayMode.getWidth() == skinSize.width &&
			displayMode.getHeight() == skinSize.height)
		{
			isFullscreenResolution = true;
		}
		
		return isFullscreenResolution;
	}

	/**
	 * Checks if the dock is visible.
	 * @return true when the dock is visible.
	 */
	public static boolean isDockShown() {
		// Outside the Mac the dock is always reported as hidden.
		if(PlatformCheck.isMac()){			
			if(!JNativeMacJava7.isDockHidden()){
				return true;
			}
		return false;
		}
		return false;
	}
	
	/** Shows or hides the Dock; only the Mac has one. */
	public static void setDockShown(boolean shown) {
		if (PlatformCheck.isMac()) {
			JNativeMacJava7.HideDock(!shown);
		}
	}

	public static void setFullscreen(boolean fullscreen) {
		getInstance().setFullscreen2(fullscreen);
	}

	public final boolean isFullscreen() {
		return isFullscreen2();
	}

	/**
	 * Takes the start snapshot's glass pane off the content and tells the observers that the
	 * window is shown (type 0: its fullscreen state may differ).
	 */
	public final void notifyShown() {
		refreshGlassPane();
		observable.notifyObservers(Integer.valueOf(0));
	}

	/** Marks itself changed before every notification, so the observers always hear it. */
	private static final class ChangedObservable extends Observable {
		@Override
		public void notifyObservers(Object arg) {
			setChanged();
			super.notifyObservers(arg);
		}
	}

	/** The decks of the window. */
	public final DeckManager getPlayersPanel() {
		return DeckManager.getInstance();
	}

	/** The shortcut overlay while it is shown, else null. */
	public final ShortcutOverlayPanel getShortcutOverlay() {
		return getSpecialGlassPane();
	}

	/** The AutoDJ buttons: the master section's auto mix and next song buttons. */
	public final MasterSection getAutoDjPanel() {
		return AudioEngine.getInstance().getMasterSection();
	}

	/**
	 * Returns whether the content panel is active.
	 */
	public final boolean isContentActive() {
		return contentPanel.isActive();
	
	}

	/**
	 * minimizes the window to the tray.
	 */
	public final void preventScreenSaver() {

		// The guard is created on the first call and reused afterwards.
		if(screenSaverGuard == null) {
			screenSaverGuard = new TrayController();
		}
		
		screenSaverGuard.setEnabled(true);

	}
	
	/**
	 * quits the application by doing all necessary shutdowns.
	 * @param force if true the application will be closed without checking the right or asking for confirmation
	 * @return returns false if the user has canceled, otherwise true.
	 */
	public final boolean quitApplication(final boolean force, Runnable...afterRuns) {
		// Without force, the user needs the quit right. Lacking it, nothing happens, yet true is
		// still returned.
		if(force || PlaylistManager.getInstance().hasRight(Right.QUIT_SOLVATO)){
		
			// && binds tighter than ||. Confirmation is asked when the content panel exists and is
			// locked, or when confirm-on-quit is set. force skips both.
			if (!force && (contentPanel!=null && FocusExempt.isLocked() || SystemPreferences.getInstance().isShowConfirmationOnQuit())) {
				Translator translator = Translator.getInstance();
				String title = translator.getString("main/quit_confirmation/title");
				String message = translator.getString("main/quit_confirmation/message");
				int confirm;
				if((confirm = DialogHelper.confirm(this, message, title, JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE))!=JOptionPane.YES_OPTION)
					return false;
			}
			
			String shutdownText = Translator.getDialogTranslator().getString("main/shutdown_dialog/label[@id='shutdown_solvato']");
			final AboutDialog progressDialog = new AboutDialog(this);
			progressDialog.setTitle(shutdownText);
			
			final ShutdownWorker shutdownScript = new ShutdownWorker(this);
			shutdownScript.addPropertyChangeListener(new ShutdownProgressListener(this, progressDialog, afterRuns));
			
			// The frame is disabled so that no input arrives while shutting down.
			this.setEnabled(false);
			progressDialog.setVisible(true);
			
			if(enabled)
				this.glassPane.showBusy();
			
			Runnable startShutdownTask = new ShutdownTaskRunner(this, shutdownScript);
			// The worker starts only after the transition. Its listener disposes the dialog, runs
			// afterRuns and then exits.
			runAfterTransition("", startShutdownTask);
			return true;
		}
		return true;
	}
	
	public final void stopPlayback() {
		FileArchivePanel.getInstance().restoreLayout();
		contentPanel.getMixerManager().getTransport().stop();
	}
	
	public final void resumeSession() {
		// In waitlist mode only the left deck is activated, not the whole mixer manager.
		if(SystemPreferences.getInstance().isWaitlistMode()){	
			WidgetRegistry.getInstance().leftDeckWidget.activate();
		}
		else{
			MixerManager.getInstance().activate();
		}
		contentPanel.resume();
		
		// Fullscreen is restored from the preference that setFullscreen2 stores.
		if(SystemPreferences.getInstance().g_getFullscreen())
			setFullscreen2(true);
		
		toolbar.refresh();
	}
	
	@Override
	public final void setFullscreen2(boolean fullscreen) {
		super.setFullscreen2(fullscreen);
		// Stored on every change so that resumeSession can restore the mode.
		SystemPreferences.getInstance().g_setFullscreen(fullscreen);
		// Runs only where Mac fullscreen is not supported. Where Mac fullscreen is supported,
		// MainFrameFullScreenListener updates the item instead.
		if(!PlatformCheck.isMacFullscreenSupported()){
			if(MainPanel.instance!=null){
				MainToolsPopupMenu.getInstance(MainPanel.getInstance().getToolSwitchButton()).updateFullscreenItem();
			}
		}
	}
	
	
	/**
	 * application specific start up routines are run here.
	 */
	public final void startApplication()
	{
		SystemPreferences.getInstance().increaseNoAppStarts();
		
		//show demo dialog?
		if (StartupController.getInstance().isRestricted())
		{
			// Restricted installs see the demo dialog instead of sending the after-start request.
			DemoStartDialog demo = new DemoStartDialog(this);
			demo.setVisible(true);
		}
		else
		{
			AppRequestSender appRequestSender = AppRequestSender.getInstance();
			appRequestSender.sendAsync(SolvaToAppRequestTypesEnum.REQUEST_TYPE_AFTER_START_URL, this);
		}
		
		/* check for the latest update after the startup */
		if(SystemPreferences.getInstance().isCheckForUpdatesOnStartup()){
			StartupUpdateCheckThread updateThread = new StartupUpdateCheckThread(this);
			updateThread.start();
		}

		// The syncer is set before groups are loaded and synced, so sync results reach the file
		// archive. Watching starts last.
		FileWatcher.getInstance().setGroupSyncer(FileArchivePanel.getInstance());
		FileWatcher.getInstance().loadAutoSyncedGroups();
		FileWatcher.getInstance().syncAllGroups();		
		FileWatcher.getInstance().startWatching();
		
		//init LicenceChecker
		String purchaseNo = FeatureFlags.getProperties().getProperty(ServerConfig.getInstance().getPropertyKey(ConfigKey.QUANTITY.key));
		String purchaseId = FeatureFlags.getProperties().getProperty(ServerConfig.getInstance().getPropertyKey(ConfigKey.PURCHASE_ID.key));
		// A missing purchase id becomes "0".
		if(purchaseId==null)purchaseId="0";
		int allowedLicences = 1;
		// Defaults to one licence when the quantity is missing or not an integer. For example,
		// "abc" logs a warning and keeps 1.
		if(purchaseNo != null)
			try{
				allowedLicences = Integer.valueOf(purchaseNo);
			}
			catch(NumberFormatException e){
				logger3.log(Level.WARNING, "", e);
			}
		int computerCount;
		// Unrestricted installs allow 3 computers and restricted ones allow 1.
		if(!StartupController.getInstance().isRestricted())computerCount=3;
		else computerCount=1;
		licenceChecker = new LicenceChecker(purchaseId,allowedLicences,computerCount);
		licenceChecker.setCallback(new MaxLicencesReachedCallback(this, allowedLicences));

		Timer licenceCheck = new Timer();
		// Runs once, not repeatedly: after 36,000,000 ms (10 hours), or immediately when
		// tst.mic.time0 is set. licenceChecker is assigned above, before scheduling.
		licenceCheck.schedule(new LicenceCheckTask(this), 
				Settings.getBoolean("tst.mic.time0", false) ? 0L : 36000000L);
		
		if(Settings.getBoolean("debug.show_performance_monitor", false))
		new PerformanceMonitor();
		
		if(Settings.getBoolean("test.show_automator", false)){
			MidiRecorderPanel automatorFrame = new MidiRecorderPanel();
			automatorFrame.buildUI();
			
		}
		
		if (SystemPreferences.getInstance().isRemoteControlEnabled()){
			RemoteControlService.getInstance().startAsync();
		}
		
		BackgroundWorker backgroundWorker = new BackgroundWorker();
		backgroundWorker.execute();
		
		if(Settings.getBoolean("test.enable_usermanagement", false)){
			showUserManagementPanel(true);
		}
		
	}
	
	/**
	 * shuts down the file archive and pauses the transport of the MixerManager.
	 */
	public final void stopEngine() {
	
		FileArchivePanel.getInstance().shutdown();
		contentPanel.getMixerManager().getTransport().pause();
		
	}
	
	public static void pausePlaybackStatic() {
		SetupDialog.getInstance().openAtDefault();
	}
	
	
	public final ShortcutOverlayPanel getSpecialGlassPane(){
			JPanel glassPane;
			// Returns null when the current glass pane is of any other type.
			if((glassPane = layer.getGlassPane()) instanceof ShortcutOverlayPanel){
				return (ShortcutOverlayPanel)glassPane ;
			}
	
		return null;
	}
	
	public final void showShortcutOverlayPanel(boolean show) {
		if(show)
			setGlassPanel(ShortcutOverlayPanel.getInstance());
		else
			setGlassPanel(ValuePainterManager.getInstance());
	}

	
	public final void showUserManagementPanel(boolean show){
		if(show)
			setGlassPanel(new ItemList(this));
		else
			setGlassPanel(ValuePainterManager.getInstance());
		
	}
	
	/**
	 * use this method to set the glassPane to a JPanel
	 * Sets the given panel to be the glasspane.
	 * @param panel The panel to be made visible (used as drawing canvas).
	 */
	public final boolean setGlassPanel(JPanel panel ) 
	{
		boolean enablePanel= preferences.isSolvaToProEntertain() && !VideoMixer.isMixingDisabled() ? true : false;
		/* UM Pro Entertain with mixing enabled takes every panel */
		if(enablePanel)
		{
			layer.setGlassPane(panel);
			return true;
		}
		else{
			// Outside Pro Entertain with mixing, Pro Entertain accepts only these overlay types
			// and other editions accept any panel. A refused panel leaves the current pane in
			// place but hidden, and false is returned.
			enablePanel = !preferences.isSolvaToProEntertain() ||
						panel instanceof ScreenPanel ||
						panel instanceof ShortcutOverlayPanel ||
						panel instanceof TransitionPanel ||
						panel instanceof ValuePainterManager;
			
			if(enablePanel)
				layer.setGlassPane(panel);
		}
		if(layer.getGlassPane()!=null){
			layer.getGlassPane().setVisible(enablePanel);
		}
		return enablePanel;
	}	
	
	public final JPanel getGlassPanel(){
		
		return layer.getGlassPane() ;
	}
	
	public final void setMainPanelVisible(boolean visible){
		contentPanel.setPanelVisible(visible);
	}
	
	/**
	 * reflect the skin parameters on the UI.
	 */
	public final void applySkin()
	{
		/* check if the skin is != null */
		if (this.skin != null)
		{
			createSkinGui();
		}
	}
	

	/**
	 * sets the skin in the UM GUI.
	 */
	private void createSkinGui()
	{
		/*
		 * create the skin size of the UM GUI
		 */
			
		if(this.skin == null)
		{
			logger3.warning("No skin loaded!");
			return;
		}
        
		logger3.info("Creating Main GUI Skin...");        
        
        try
        {
			/* set the dimensions of the main frame */
			
			this.skinSize = this.skin.getSkinSize();
			// The skin size is the minimum window size. A failure while reading it is logged, not
			// thrown.
			this.setMinimumSize(skinSize);

	        
		}
		catch(Exception e)
		{
			logger3.log(Level.WARNING, "Skin is corrupt! Couldn't read all settings",  e);
		}
	}
	
	/**
	 * toggles the fullscreenmode on/off.
	 */
	public final void toggleFullscreen()
	{
		this.setFullscreen2(! this.fullscreen);
	}

	/**
	 * toggle the on Panel
	 */
	public final void switchToOnPanel(boolean b) {
		// Only one of the on and off panels is visible. The off switch is cleared and the on
		// switch follows b. Hiding resets to the default glass pane once done and stops the
		// player.
		setGlassPanel(this.onPanel);
		offPanel.setVisible(false);
		onPanel.setVisible(true);
		MainPanel.getInstance().getOffSwitch().setState(CheckboxState.STATE_OFF);
		MainPanel.getInstance().getOnSwitch().setState(b?CheckboxState.STATE_ON:CheckboxState.STATE_OFF);
		if(b){
			onPanel.showPanel();
			AudioEngine.getInstance().getTransport().getPlayer().start();
		}
		else{
			onPanel.hidePanel(new ResetToDefaultPanelTask(this));		
			AudioEngine.getInstance().getTransport().getPlayer().stop();
		}
	}
	
	/**
	 * toggle the off Panel
	 */
	public final void switchToOffPanel(boolean b) {
		// Mirrors switchToOnPanel, but the player is left untouched.
		setGlassPanel(offPanel);
		onPanel.setVisible(false);
		offPanel.setVisible(true);
		MainPanel.getInstance().getOnSwitch().setState(CheckboxState.STATE_OFF);
		MainPanel.getInstance().getOffSwitch().setState(b?CheckboxState.STATE_ON:CheckboxState.STATE_OFF);
		if(b){
			offPanel.showPanel();
		}
		else{
			offPanel.hidePanel(new ShowDefaultPanelTask(this));
			
		}
	}
	
	public final void showLoginPanel(){
		showUserManagementPanel(true);
	}

	
	public static void showAppWindow() {
		ActivationDialog dialog = ActivationDialog.getInstance(DialogFrameHelper.getOwnerWindow());
    dialog.setVisible(true);
	}

	public final void deleteActivationFile() {
		File activationFile = ServerConfig.getInstance().getLicenceFile();
		// If the file cannot be deleted now, it is removed when the JVM exits. The restart happens
		// either way.
		if(!activationFile.delete()){
			activationFile.deleteOnExit();
		}
		restartApplication();
	}
	
	/**
	 * Restarts the application.
	 */
	public final void restartApplication() {
		RestartApplicationTask runAfterShutdown = new RestartApplicationTask(this);
		
		// A forced quit skips the right check and the confirmation. The restart task runs after
		// shutdown, just before System.exit.
		quitApplication(true, runAfterShutdown);
	}

	public final ToolbarPanel getToolbar(){
		return toolbar;
	}

	public final void openPurchasePage() {
		TextLookup translator = TextLookup.getInstance();
		String title = translator.getElement("activation/jdialog[@id='activation']/jbutton[@id='purchase']").getText();
		int confirm = DialogHelper.confirm(this, Translator.getInstance().getString("activation/messages/message[@id='open_website']"), title, JOptionPane.YES_NO_OPTION );
		if(confirm == JOptionPane.YES_OPTION){
			try {
				AppDirectories.openUrl(new URL(String.format("http://www.vendor.example/index.php?cn=purchase&c2=app&umv=UM%s",SystemPreferences.getInstance().getAppVersion())));
			} catch (MalformedURLException e) {
				logger3.log(Level.WARNING, "", e);
			}
		}
	}

	/**
	 * Opens the demo web page, shows a message if no browser could be opened.
	 */
	static void openDemoPage(MainFrame mainFrame) {
		try {
			AppDirectories.openUrl(new URL("http://www.vendor.example/demo"));
		} catch (Throwable e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(DialogFrameHelper.getOwnerWindow(), "Could not open web browser. Go to www.vendor.example please.",
					SystemPreferences.getInstance().getAppNameAndVersion(), JOptionPane.INFORMATION_MESSAGE);
		}
	}
	
} //class MainFrame
