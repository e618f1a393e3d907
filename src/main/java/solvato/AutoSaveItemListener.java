/*
 * Saves the auto-save check box state to the preferences and drives the dialog's auto-close timer.
 * Selecting the box starts or restarts a one-shot timer, and clearing it stops that timer.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.Timer;

final class AutoSaveItemListener implements ItemListener
{
  private BpmTapDialog dialog;

  AutoSaveItemListener(BpmTapDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void itemStateChanged(final ItemEvent event)
  {
    if (dialog.autoSaveBox.isSelected())
    {
      SystemPreferences.getInstance().gui_setBPMTapperUseAutoSave(true);
      // The timer is built once and then reused. A 2000 ms initial delay with repeats off means a
      // single ok() call two seconds after the latest restart.
      if (dialog.autoCloseTimer == null)
      {
        dialog.autoCloseTimer = new Timer(2000, new TapTimeoutListener(dialog));
        dialog.autoCloseTimer.setInitialDelay(2000);
        dialog.autoCloseTimer.setRepeats(false);
      }
      dialog.autoCloseTimer.restart();
    }
    else
    {
      SystemPreferences.getInstance().gui_setBPMTapperUseAutoSave(false);
      if (dialog.autoCloseTimer != null)
      {
        dialog.autoCloseTimer.stop();
      }
    }
  }
}
