/*
 * Wrapping label that shows its text underlined through HTML and shows a hand cursor while
 * hovered.
 */
package solvato;

public final class UnderlineLabel
  extends WrappingLabel
{
  public UnderlineLabel()
  {
    addMouseListener(new HandCursorListener(this));
  }
  
  @Override
  public final void setText(String text) {
    super.setText("<html><span style='text-decoration:underline;'>" + text + "</span></html>");
  }
}
