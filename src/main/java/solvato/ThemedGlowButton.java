/*
 * Skin button that, on each UI update, configures itself from the skin element under its config
 * key and, when an ImageButtonUI is installed, adds a platform-specific glow to its text.
 */
package solvato;

import java.awt.Color;
import java.util.logging.Level;

import javax.swing.AbstractButton;

import org.jdesktop.swingx.painter.TextPainter;
import org.jdesktop.swingx.painter.effects.AreaEffect;
import org.jdesktop.swingx.painter.effects.GlowPathEffect;
import org.jdom.Element;

final class ThemedGlowButton
  extends SkinButton
{
  private String configKey;
  
  ThemedGlowButton(MainPanel owner, String text, String configKey)
  {
    super(text);
    this.configKey = configKey;
  }
  
  @Override
  public final void updateUI()
  {
    super.updateUI();
    
    // Keeps the look-and-feel defaults while the inherited skinKey is null.
    if (this.skinKey == null) return;
    Element element = SkinManager.getInstance().getElement(this.configKey);
    try {
      ButtonConfigurer.configure(element, (AbstractButton) this);
    } catch (Exception e) {
      logger.log(Level.WARNING, "", e);
    }
    
    // The glow needs the ImageButtonUI text painter; other UIs keep their text without it.
    if ((getUI() instanceof ImageButtonUI))
    {
      ImageButtonUI buttonUI = (ImageButtonUI)getUI();
      
      TextPainter textPainter = buttonUI.getTextPainter();
      
      GlowPathEffect glowEffect = new GlowPathEffect();
      // On Mac the glow is 2 wide with 10 brush steps; elsewhere it is 1 wide with 15 steps, each
      // with its own brush color.
      if (PlatformCheck.isMac()) {
        glowEffect.setBrushColor(new Color(4473924));
        glowEffect.setEffectWidth(2);
        glowEffect.setBrushSteps(10);
      } else {
        glowEffect.setBrushColor(new Color(6710886));
        glowEffect.setEffectWidth(1);
        glowEffect.setBrushSteps(15);
      }
      
      textPainter.setAreaEffects(new AreaEffect[] { glowEffect });
    }
  }
}
