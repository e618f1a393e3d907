/*
 * Abstract Swing action base; the constructor accepts an integer code and discards it.
 */
package solvato;

import javax.swing.AbstractAction;

public abstract class ActionBase
  extends AbstractAction
{
  public ActionBase(int code) {}
}
