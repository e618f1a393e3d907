/*
 * Action whose only behaviour is to log each received event at info level, under a logger named
 * after the runtime class, so each subclass logs under its own name.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.util.logging.Logger;

import javax.swing.AbstractAction;

/**
 * Simple action that logs any action done by user
 */
public class LoggingAction extends AbstractAction
{
  private Logger logger = Logger.getLogger(this.getClass().getName());

  public LoggingAction()
  {
    super();
  }

  public LoggingAction(String name, int actionId)
  {
    super(name);
  }

  public void actionPerformed(ActionEvent e)
  {
    logger.info(e.toString());
  }

}
