/*
 * Reacts to main-frame window and resize events. Closing asks the frame to quit when the user
 * holds the quit right, de-iconifying on macOS leaves fullscreen at fullscreen size, and resizes
 * beyond the skin size are undone.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.event.WindowStateListener;

public final class WindowEventHandler extends ComponentAdapter
  implements WindowListener, WindowStateListener {
  private MainFrame mainFrame;
  
  public WindowEventHandler(MainFrame mainFrame)
  {
    this.mainFrame = mainFrame;
  }

  public final void windowOpened(WindowEvent e)
  {
  }

  public final void windowClosing(WindowEvent e)
  {
    if (PlatformCheck.isMac()) {
      MixerUtils.isModernJava();
    }
    
    // Without the QUIT_SOLVATO right, closing the window does nothing. Otherwise the negated
    // show-confirmation preference is passed to quitApplication, with no extra tasks.
    if (PlaylistManager.getInstance().hasRight(Right.QUIT_SOLVATO)) {
      mainFrame.quitApplication(!SystemPreferences.getInstance().isShowConfirmationOnQuit(), new Runnable[0]);
    }
  }
  
  public final void windowClosed(WindowEvent e)
  {
  }

  public final void windowIconified(WindowEvent e)
  {
  }

  public final void windowDeiconified(WindowEvent e)
  {
    // Applies only on macOS, when the frame has fullscreen screen size on restore.
    if (PlatformCheck.isMac() && mainFrame.isFullscreenScreenSize()) {
      MainFrame.setFullscreen(false);
    }
  }

  public final void windowActivated(WindowEvent e)
  {
  }

  public final void windowDeactivated(WindowEvent e)
  {
  }
  
  public final void windowStateChanged(WindowEvent e)
  {
    @SuppressWarnings("unused")
    int newState = e.getNewState();
  }
  
  public final void componentResized(ComponentEvent evt) {
    // If either dimension exceeds the skin size, the whole frame snaps back to it. With a 1280×800
    // skin, a resize to 1300×700 becomes 1280×800.
    if (mainFrame.getWidth() > mainFrame.skinSize.width) {
      mainFrame.setSize(mainFrame.skinSize);
    } else if (mainFrame.getHeight() > mainFrame.skinSize.height) {
      mainFrame.setSize(mainFrame.skinSize);
    } 
  }
}
