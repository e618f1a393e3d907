/*
 * Opens the URL of a clicked link through AppDirectories.openUrl; hover enter and exit events are
 * ignored, and the owner argument is not kept.
 */
package solvato;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

final class HyperlinkOpenListener
implements HyperlinkListener
{
	HyperlinkOpenListener(HintDialog owner)
	{}


	@Override
	public final void hyperlinkUpdate(HyperlinkEvent event)
	{
		if (event.getEventType().equals(HyperlinkEvent.EventType.ACTIVATED))
		{
			AppDirectories.openUrl(event.getURL());
		}
	}
}
