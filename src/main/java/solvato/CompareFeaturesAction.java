/*
 * Hyperlink action that opens the feature comparison web page in the browser through
 * AppDirectories.browse. The link text comes from the constructor.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;

import javax.swing.AbstractAction;

final class CompareFeaturesAction extends AbstractAction
{
  CompareFeaturesAction(DemoDialog2 dialog, String text)
  {
    super(text);
  }
  
  @Override
  public final void actionPerformed(ActionEvent e)
  {
    try
    {
      // The address is a fixed literal, so the catch branch below is reached only if this literal
      // fails to parse.
      URL compareURL = new URL("http://www.mixstation.example/index.php?cn=products&c2=mixstation3&c3=features");
      
      AppDirectories.browse(compareURL);
    } catch (MalformedURLException malformedURLException)
    {
      DemoDialog2.logger.log(Level.WARNING, "", e);
    }
  }
}
