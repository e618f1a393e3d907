/*
 * Handles link clicks for a LedIdsPanel by reading the link's href as an LED component ID,
 * resolving it through LEDComponentsEnum and passing the result to the panel's listeners.
 */
package solvato;

import com.solvato.midi.midi_learn.LEDComponentsEnum;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

final class LedLinkListener implements HyperlinkListener
{
  private LedIdsPanel owner;

  LedLinkListener(LedIdsPanel owner)
  {
    this.owner = owner;
  }

  @Override
  public final void hyperlinkUpdate(HyperlinkEvent e)
  {
    // Only clicks count; hover enter and exit events are ignored.
    if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
    {
      String id = e.getDescription();
      LEDComponentsEnum action = LEDComponentsEnum.getActionsByID(id);
      LedIdsPanel.notifyListeners(owner, action);
    }
  }
}
