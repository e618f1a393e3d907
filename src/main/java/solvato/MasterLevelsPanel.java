/*
 * Shows master output levels on two meters over a skin background and refreshes them on its own. A
 * Swing Timer fires every 55 ms, and MasterLevelsTimerListener pulls fresh levels into setLevels.
 * MasterLevelsVisibilityListener starts the timer when the master section's container is shown and
 * stops it when the container is hidden. Skinning runs only when the preferences report isUM25.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Graphics;
import java.net.URL;
import java.nio.IntBuffer;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.Timer;

import org.jdom.Element;

public final class MasterLevelsPanel
  extends JPanel
{
  private SkinManager skin;
  private Logger logger = Logger.getLogger(getClass().getName());
  private String skinPath;
  private LevelMeter leftMeter;
  private LevelMeter rightMeter;
  private ImageIcon background;
  private Timer refreshTimer;
  
  public MasterLevelsPanel(MasterSection masterSection)
  {
    SkinManager skinManager = SkinManager.getInstance();
    this.skin = skinManager;
    setLayout(null);
    this.leftMeter = new LevelMeter(null, "left", "master_effects/volume_gain/levels");
    add(this.leftMeter);
    this.rightMeter = new LevelMeter(null, "right", "master_effects/volume_gain/levels");
    add(this.rightMeter);
    
    this.skinPath = "master_effects/volume_gain/levels";
    // Called directly, because the JPanel constructor's updateUI ran before skin was set and did
    // nothing.
    loadSkin();
    
    new PanelDragHandler(this).install();
    masterSection.container.addComponentListener(new MasterLevelsVisibilityListener(this));
    // The timer is created stopped; the first componentShown starts it.
    this.refreshTimer = new Timer(55, new MasterLevelsTimerListener(this));
  }
  
  public final void stopRefresh()
  {
    this.refreshTimer.stop();
  }
  
  public final void startRefresh()
  {
    this.refreshTimer.start();
  }
  
  private void loadSkin()
  {
    SystemPreferences preferences = SystemPreferences.getInstance();
    // Without isUM25, no skin is applied, so no background is loaded and the size stays as it is.
    if (!preferences.isUM25()) {
      return;
    }
    if (this.skin == null)
    {
      this.logger.warning("No skin loaded!");
      return;
    }
    this.logger.info("Skinning Master-Levels...");
    SkinAttributes attributes = new SkinAttributes();
    try
    {
      Element element = this.skin.lookupElement(this.skinPath);
      
      Element images = element.getChild("images");
      // A missing images child leaves the background null. The size then stays unchanged, and
      // paintComponent draws only the default fill.
      if (images != null)
      {
        URL url = this.skin.getResourceUrl(images.getAttributeValue("bg"));
        this.background = new ImageIcon(url);
      }
      if (this.background != null) {
        setSize(this.background.getIconWidth(), this.background.getIconHeight());
      }
      // Further skin attributes are read from the same element and applied to this panel.
      WidgetBuilder.readAttributes(element, attributes);
      WidgetBuilder.applyAttributes(this, attributes);
    }
    catch (Exception e)
    {
      this.logger.warning("Skin-Error: Couldn't load level settings. -> " + e.getMessage() + "ID:" + this.skinPath);
    }
  }
  
  @Override
  public final void updateUI()
  {
    if (this.skin != null) {
      loadSkin();
    }
  }
  
  public final void setLevels(IntBuffer levels)
  {
    // Null zeroes both meters. Otherwise index 0 goes to the left meter and index 1 to the right.
    if (levels == null)
    {
      this.leftMeter.setValue(0);
      this.rightMeter.setValue(0);
    }
    else
    {
      this.leftMeter.setValue(levels.get(0));
      this.rightMeter.setValue(levels.get(1));
    }
  }
  
  @Override
  protected final void paintComponent(Graphics graphics)
  {
    // The default fill is painted first, then the background on top.
    super.paintComponent(graphics);
    if (this.background != null) {
      this.background.paintIcon(this, graphics, 0, 0);
    }
  }
}
