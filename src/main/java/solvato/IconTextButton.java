/*
 * A button that shows an image above a wrapping title, with a hidden left-arrow button whose
 * clicks go to an ArrowClickListener built with the list. updateUI creates the two labels in a
 * vertical layout. The constructor then takes them back out and lays them out again in a
 * MigLayout, with the arrow sharing the title's cell. The image and text are set through the
 * overridden setIcon and setText, which write into the labels.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.Icon;
import javax.swing.JLabel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXButton;

public final class IconTextButton
  extends JXButton
{
  private final Button arrowButton;
  private Image iconImage;
  private WrappingLabel titleLabel;
  private JLabel iconLabel;
  
  public IconTextButton(ItemData dataProvider, ItemList list)
  {
    setContentAreaFilled(false);
    setBorderPainted(false);
    arrowButton = new Button();
    arrowButton.setIcon(IconLoader.loadIcon("/res/pics/usermanagement/arrow-left-icon.png", true));
    arrowButton.setRolloverIcon(IconLoader.loadIcon("/res/pics/usermanagement/arrow-left-icon-on.png", true));
    arrowButton.setSelectedIcon(arrowButton.getRolloverIcon());
    arrowButton.setIsSkinnedButton();
    arrowButton.setForeground(Color.white);
    arrowButton.addActionListener(new ArrowClickListener(this, list));
    iconImage = dataProvider.getImage();
    setText(dataProvider.getTitle());
    setLayout(new MigLayout("flowx, hidemode 2", "push[center]push", "20![][]"));
    // Indexes 0 and 1 are the icon and title labels, in the order updateUI added them.
    Component iconComponent = getComponent(0);
    System.out.println("iconComponent = " + iconComponent);
    JLabel titleComponent = (JLabel)getComponent(1);
    removeAll();
    add(iconComponent, "");
    add(arrowButton, "newline, w min!,cell 0 1");
    add(titleComponent, "w min!, cell 0 1");
    arrowButton.setVisible(false);
    setIcon(new BufferedIcon(iconImage));
    addMouseListener(new ButtonMouseListener(this));
  }
  
  public final void setArrowVisible(boolean visible)
  {
    arrowButton.setVisible(true);
  }
  
  @Override
  public final void setForeground(Color color)
  {
    super.setForeground(color);
    // titleLabel stays null until updateUI first runs, so the colour is passed on only once the
    // label exists.
    if (titleLabel != null) {
      titleLabel.setForeground(color);
    }
  }
  
  @Override
  public final void updateUI()
  {
    super.updateUI();
    if (titleLabel == null) {
      titleLabel = new WrappingLabel("");
    }
    if (iconLabel == null) {
      iconLabel = new WrappingLabel();
    }
    setForeground(Color.white);
    removeAll();
    setLayout(new MigLayout("flowy, ins 0", "[fill,grow]", "push[]10![]push"));
    add(iconLabel, "center,w pref!");
    add(titleLabel, "center, w pref!");
  }
  
  /**
   * setText and setIcon write into labels that only updateUI creates, so updateUI must have run
   * before either is called.
   */
  @Override
  public final void setText(String newText)
  {
    titleLabel.setText(newText);
  }
  
  @Override
  public final void setIcon(Icon newIcon)
  {
    // A null icon is ignored, which leaves the current image in place.
    if (newIcon != null) {
      iconLabel.setIcon(newIcon);
    }
  }
  
  @Override
  protected final void paintComponent(Graphics g)
  {
    super.paintComponent(g);
  }
}
