/*
 * Shuts the application down step by step in a SwingWorker, publishing translated status labels
 * and raising progress from 1 to 100. Network, licence and player shutdown start on their own
 * threads or workers, and the main sequence runs beside them. The main sequence stops services,
 * saves lists, widgets and state, then closes the file archive, database, mixer and MIDI. It waits
 * for the player worker before saving ID3 tags, and joins the helper threads at the end. done()
 * then restarts the application or exits the JVM.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

final class ShutdownWorker extends SwingWorker {
  
  /**
   * Shared with the helper threads and workers, which reach the frame's panels, logger and licence
   * checker through it.
   */
  final MainFrame mainFrame;
  
  public ShutdownWorker(MainFrame mainFrame) {
    this.mainFrame = mainFrame;
  }

  protected final Object doInBackground()
  {
    
    try {
      
      Translator translator = Translator.getInstance();
      // Progress rises in fixed steps (1, 10, 20 … 90, 100), all within the 0–100 range that
      // SwingWorker accepts.
      setProgress(1);
      
      // Always constructed but started only when the service exists; the final join on an
      // unstarted thread returns at once.
      Thread zeroConfThread = new ZeroConfThread(this);
      if (ZeroConfService.instance != null) {
        zeroConfThread.start();
      }
      
      // Stopped only when a service instance exists and reports that it is running.
      if (RemoteControlService.instance != null) {
        if (RemoteControlService.getInstance().isRunning() == true) {
          RemoteControlService.getInstance().stop();
        }
      }
      
      // Stays null when there is no licence checker, which makes the final join skip it.
      Thread micThread = null;
      if (mainFrame.licenceChecker != null) {
        micThread = new MicThread(this);        
        micThread.start();
      }
      
      setProgress(10);
      BackgroundTaskSingleton.getInstance().shutdown();
      BackgroundService.getInstance().shutdown();

      mainFrame.contentPanel.getRootPanel().setEnabled(false);
      
      if (mainFrame.preferences.isSolvaToProEntertain()) {
        VideoMixer.getInstance().setRendering(false);
      }
      
      AutoDjManager.getInstance().stopAutoDj(false);
      
      StateMonitor.getInstance().stop();
      setProgress(20);
      
      // Player shutdown runs in parallel with the saving below; its result is collected with get()
      // before the ID3 tags are saved.
      PlayerShutdownWorker playerShutdownWorker = new PlayerShutdownWorker(this, translator);
      playerShutdownWorker.execute();

      if (SystemPreferences.getInstance().isClearFASearchEnabled()) {
        String clearSongsText = translator.getLabel("main/shutdown_dialog/label[@id='clear_search_results']");
        publish(clearSongsText);
        if ((mainFrame.contentPanel != null) && (mainFrame.contentPanel.getSearchPanel() != null)) {
          try {
            // Blocks this background thread until the event thread has cleared the results; any
            // failure is logged and shutdown goes on.
            SwingUtilities.invokeAndWait(new SearchResultsClearer(this));
          }
          catch (Exception e) {
            mainFrame.logger3.log(Level.WARNING, "", e);
          }
        } 
      } 
      
      setProgress(30);
      
      String savePlaylistsText = "Saving lists...";
      publish(savePlaylistsText);
      
      mainFrame.logger3.info("saveLoadedTracksToPreferences...");
      AppContext.getInstance();
      mainFrame.logger3.info("save waitlist...");
      // Saves the waitlist, both player playlists and the right deck list in that order, then each
      // registered widget.
      WidgetRegistry.getInstance().leftDeckWidget.getListPanel().getWaitlist().save();
      mainFrame.logger3.info("save playlist 1...");
      AppContext.getInstance().getPlayer1().getPlaylistPanel().getPlaylist().save();
      mainFrame.logger3.info("save playlist 2...");
      AppContext.getInstance().getPlayer2().getPlaylistPanel().getPlaylist().save();
      mainFrame.logger3.info("save wistlist...");      
      WidgetRegistry.getInstance().rightDeckWidget.getListPanel().getPlaylist().save();
      // the widgets keep their own data (the notes widget its note.xml)
      for (Object widget : WidgetRegistry.getInstance().widgets) {
        ((AbstractWidget) widget).save();
      }
      
      mainFrame.logger3.info("checkForEmptySessions...");
      // These cleanups run only after every list and widget has been saved.
      FolderTrackIndex.getInstance().checkForEmptySessions();
      mainFrame.logger3.info("removeFilesWithoutGroup...");
      CueRegistry.getInstance().removeFilesWithoutGroup();
   

      // Each lap names the phase that follows, and printElapsed reports its duration.
      Stopwatch stopwatch = new Stopwatch(true);
      stopwatch.lap("Shutdown FA");
      
      String fileBrowserSaveText = translator.getLabel("main/shutdown_dialog/label[@id='shutdown_filearchive']");
      publish(fileBrowserSaveText);
      setProgress(40);
      
      // The cue registry and progress state shut down before the database connection manager does.
      CueRegistry.getInstance().shutdown();
      ProgressState.getInstance().shutdown();
      HsqlConnectionManager.getInstance().shutdown();
      setProgress(70);
      
      stopwatch.printElapsed(" ");
      
      
      
      String saveStateText = translator.getLabel("main/shutdown_dialog/label[@id='save_state']");
      publish(saveStateText);
      stopwatch.lap(saveStateText);
      
      mainFrame.contentPanel.saveState();
      
      FileArchivePanel.getInstance().clearTable();
      setProgress(80);
      
      stopwatch.printElapsed("");
      
      String mixerSaveText = translator.getLabel("main/shutdown_dialog/label[@id='shutdown_mixer']");
      publish(mixerSaveText);
      stopwatch.lap(mixerSaveText);
      MixerContext.getInstance();
      MixerContext.shutdown();
      setProgress(81);
      
      stopwatch.printElapsed("");      
      // Reuses the save-state label while window states and system preferences are written.
      publish(saveStateText);      
      WindowRegistry.getInstance().saveWindowStates();
      
      SystemPreferences.getInstance().save();
     
      setProgress(87);

      try {
        // Waits for the player worker to finish; interruption or a failure inside it is only
        // logged, so shutdown continues.
        playerShutdownWorker.get();
      }
      catch (InterruptedException e) {
        mainFrame.logger3.log(Level.WARNING, "", e);
      }
      catch (ExecutionException e) {
        mainFrame.logger3.log(Level.WARNING, "", e);
      } 
      
      // ID3 tags are saved only once the player worker has returned or failed.
      mainFrame.saveId3Tags();
      
      setProgress(88);

      if (SystemPreferences.getInstance().isShowErrorReportDialog()) {
        String checkForErrorsText = translator.getString("main/shutdown_dialog/label[@id='check_for_errors']");
        publish(checkForErrorsText);
        BugReporter.getInstance().offerBugReport();
      } 

      String waitForSoundPlayers = translator.getString("main/shutdown_dialog/label[@id='waiting_for_soundplayers']");
      publish(waitForSoundPlayers);
      stopwatch.lap(waitForSoundPlayers);
      setProgress(89);
      
      stopwatch.printElapsed("");

     // The MIDI controllers are closed only when feature flag 4 is enabled and a MidiManager
     // instance exists.
     if (FeatureFlags.isFeatureEnabled(4)) {
       if (MidiManager.instance != null) {
         String midiShutdownText = translator.getLabel("main/shutdown_dialog/label[@id='shutdown_midicontroller']");
         publish(midiShutdownText);         
         stopwatch.lap(midiShutdownText);
         mainFrame.logger3.info("Closing all midi devices...");
         MidiStartupManager.getInstance().shutdown();
         stopwatch.printElapsed(">");
       } 
     }
     
     stopwatch.printElapsed("");                      
     setProgress(90);      

     String statusBarText = " ";
     publish(statusBarText);

     SystemInfo sysinfo = new SystemInfo();
     String runtimeStr = sysinfo.formatUptime();
     
     mainFrame.logger3.info("UM Runtime: " + runtimeStr);

     String cleanupText = translator.getLabel("main/shutdown_dialog/label[@id='cleanup_audio_engine']");
     publish(cleanupText);
     PlayerManager.getInstance().releaseAll();

     // The join blocks without a time limit until the licence checker has stopped.
     if (micThread != null) {
       try {        
         mainFrame.logger3.info("Waiting for MIC is stopped...");
         micThread.join();
       }
       catch (InterruptedException e) {
         mainFrame.logger3.log(Level.WARNING, "", e);
       } 
     }
     
     try {
       mainFrame.logger3.info("Waiting for ZeroConf service is stopped");
       zeroConfThread.join();
     }
     catch (InterruptedException e) {
       mainFrame.logger3.log(Level.WARNING, "", e);
     } 
     
     setProgress(100);
     
     // Reports the DONE state to property listeners directly from the background thread.
     firePropertyChange("state", null, SwingWorker.StateValue.DONE);
    }
    catch (Throwable e) {
      mainFrame.logger3.log(Level.WARNING, "", e);
    }
    
    return "Shutdown done.";
  }


  /**
   * Runs on the event thread after doInBackground. Any pending update, licence, skin or language
   * change triggers a restart first, and the process then always exits with status 0.
   */
  protected final void done()
  {
    if (FeatureFlags.hasPendingUpdate() || FeatureFlags.hasLicenseChange() || FeatureFlags.hasSkinChange()
        || FeatureFlags.hasLanguageChange())
    {
      mainFrame.restartApplication();
    }
    System.exit(0);
  }
}
