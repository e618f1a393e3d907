/*
 * Contract for objects that supply text when asked.
 */
package solvato;

public abstract interface TextProvider
{
  public abstract String getText();
}
