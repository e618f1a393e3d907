package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Shows the field for the custom track format only while that format is chosen.
 */
final class TrackFormatListener implements ItemListener
{
  private PreferencesPanel panel;

  TrackFormatListener(PreferencesPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public final void itemStateChanged(ItemEvent e)
  {
    if (e.getStateChange() == ItemEvent.SELECTED)
    {
      panel.customDisplayFormatField.setVisible(e.getItem() == TrackFormat.TRACKFORMAT_CUSTOM);
    }
  }
}
