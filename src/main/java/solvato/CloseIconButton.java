/*
 * Skinned button drawn with the close icon, and a separate greyed icon when disabled.
 */
package solvato;

import javax.swing.ImageIcon;

public final class CloseIconButton extends Button
{
  public CloseIconButton()
  {
    setIcon(new ImageIcon(getClass().getResource("/com/solvato/gui/res/pics/icon-close.png")));
    setDisabledIcon(new ImageIcon(getClass().getResource("/com/solvato/gui/res/pics/icon-close-disabled.png")));
    // Pressing reuses the normal icon and a disabled selected state the disabled one, so neither
    // shows another picture.
    setDisabledSelectedIcon(getDisabledIcon());
    setPressedIcon(getIcon());
    setIsSkinnedButton();
  }
}
