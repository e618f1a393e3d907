/*
 * Shows a player's left and right level meters over a skin background image. The constructor
 * builds both meters from the same skin element path, and updateUI then positions and sizes the
 * panel from that element. Callers push levels in through setLevels, and a PanelDragHandler is
 * attached as mouse and motion listener.
 */
package solvato;

import java.awt.Dimension;
import java.awt.Graphics;
import java.nio.IntBuffer;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import org.jdom.Element;

public final class LevelsPanel
  extends JPanel
{
  private SkinManager skin;
  private Logger logger = Logger.getLogger(getClass().getName());
  private String skinPath;
  private JProgressBar leftMeter;
  private JProgressBar rightMeter;
  private ImageIcon background;
  
  public LevelsPanel(Player player, String parentPath)
  {
    this.skin = SkinManager.getInstance();
    // No layout manager is used; the panel's own bounds come from skin values.
    setLayout(null);
    this.leftMeter = new LevelMeter(player, "left", parentPath + "/levels[@id='levels" + player.getId() + "']");
    this.rightMeter = new LevelMeter(player, "right", parentPath + "/levels[@id='levels" + player.getId() + "']");
    // Example: parentPath mixer with player id 1 gives mixer/levels[@id='levels1'].
    this.skinPath = (parentPath + "/levels[@id='levels" + player.getId() + "']");
    add(this.leftMeter);
    add(this.rightMeter);
    
    PanelDragHandler dragHandler = new PanelDragHandler(this);
    addMouseListener(dragHandler);
    addMouseMotionListener(dragHandler);
    updateUI();
  }
  
  @Override
  public final void updateUI()
  {
    // Skipped during the JPanel constructor's own updateUI call, when skin is not yet set. The
    // constructor calls updateUI again afterwards.
    if (this.skin != null)
    {
      if (this.skin == null)
      {
        this.logger.warning("No skin loaded!");
        return;
      }
      this.logger.info("Create Levels Skin...");
      try
      {
        Element element = this.skin.getElement(this.skinPath);
        
        Element images = element.getChild("images");
        Element settings = element.getChild("settings");
        // settings must carry integer x and y, and images must name a bg entry. A missing piece
        // throws, which is logged, and later steps such as sizing are skipped.
        setLocation(settings.getAttribute("x").getIntValue(), settings.getAttribute("y").getIntValue());
        
        this.background = ImageLoader.loadIcon(this.skin.getResourceUrl(images.getAttributeValue("bg")));
        setSize(this.background.getIconWidth(), this.background.getIconHeight());
        
        // The preferred size copies the background size, so a parent layout keeps that size.
        setPreferredSize(new Dimension(getWidth(), getHeight()));
      }
      catch (Exception e)
      {
        this.logger.warning("Skin is corrupt! Couldn't load level settings. -> " + e.getMessage());
      }
    }
  }
  
  public final void setLevels(IntBuffer levels)
  {
    // Null drops both meters to 0.
    if (levels == null)
    {
      this.leftMeter.setValue(0);
      this.rightMeter.setValue(0);
    }
    else
    {
      // Absolute gets read indexes 0 and 1 without moving the buffer's position. A buffer with
      // fewer than two entries throws.
      int left = levels.get(0);
      this.leftMeter.setValue(left);
      this.rightMeter.setValue(levels.get(1));
    }
  }
  
  @Override
  protected final void paintComponent(Graphics graphics)
  {
    // Only the background is drawn. super.paintComponent is not called, so nothing else fills the
    // panel.
    if (this.background != null) {
      this.background.paintIcon(this, graphics, 0, 0);
    }
  }
}
