/*
 * Hyperlink handler for the 30-minute page's message. It opens an activated link's URL through
 * AppDirectories.browse and ignores hover enter and exit events.
 */
package solvato;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

final class ThirtyMinutesHyperlinkListener implements HyperlinkListener
{
  
  ThirtyMinutesHyperlinkListener(DemoDialog2 dialog)
  {}
  
  @Override
  public final void hyperlinkUpdate(HyperlinkEvent hle)
  {
    if (hle.getEventType().equals(HyperlinkEvent.EventType.ACTIVATED))
    {
      AppDirectories.browse(hle.getURL());
    }
  }
}
