/*
 * Stops, shuts down and closes both players inside a background SwingWorker, publishing a
 * translated status label first. The shutdown worker starts it alongside its own steps and later
 * waits on it with get().
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.logging.Level;

import javax.swing.SwingWorker;

final class PlayerShutdownWorker
  extends SwingWorker
{
  private Translator labels;
  private ShutdownWorker shutdownWorker;
  
  PlayerShutdownWorker(ShutdownWorker shutdownWorker, Translator labels)
  {
    this.shutdownWorker = shutdownWorker;
    this.labels = labels;
  }
  
  protected final Object doInBackground()
  {
    String shutdownPlayersText = labels.getLabel("main/shutdown_dialog/label[@id='shutdown_solvato']");
    publish(shutdownPlayersText);
    try
    {
      Thread thread = shutdownWorker.mainFrame.contentPanel.getPlayerController()
        .stopPlayers(SystemPreferences.getInstance().sp_isBrakePlayersOnQuit());
      // Waits at most 20 seconds for the stop thread; if it is still running, both players are
      // shut down anyway.
      thread.join(20000L);
      AppContext.getInstance().getPlayer1().shutdown();
      AppContext.getInstance().getPlayer2().shutdown();
      shutdownWorker.mainFrame.contentPanel.getPlayerController().closePlayers();
    }
    catch (InterruptedException e)
    {
      shutdownWorker.mainFrame.logger3.log(Level.WARNING, "", e);
    }
    
    // An interrupt skips the remaining player calls, but this same result is still returned.
    return "Shutdown Players done.";
  }

  
}
