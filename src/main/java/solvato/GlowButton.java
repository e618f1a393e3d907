/*
 * Skin button drawn with fixed off and pressed images and white text outlined in black with a glow
 * effect.
 */
package solvato;

import java.awt.Color;
import java.awt.Insets;

import org.jdesktop.swingx.painter.TextPainter;
import org.jdesktop.swingx.painter.effects.AreaEffect;
import org.jdesktop.swingx.painter.effects.GlowPathEffect;

final class GlowButton extends SkinButton
{
  GlowButton(MainPanel owner, String text) {
    super(text);
  }
  
  @Override
  public final void updateUI()
  {
    // A fresh ImageButtonUI is built on each look-and-feel update without calling super, so these
    // settings replace whatever UI was installed.
    ImageButtonUI buttonUI = new ImageButtonUI();
    buttonUI.setPadding(new Insets(7, 8, 7, 8));
    buttonUI.setNormalImageUrl(getClass().getResource("/res/pics/main/b_tsp_right_off.png"));
    buttonUI.setPressedImageUrl(getClass().getResource("/res/pics/main/b_tsp_right_on.png"));
    setUI(buttonUI);
    
    TextPainter textPainter = buttonUI.getTextPainter();
    textPainter.setFillPaint(Color.white);
    // The text painter takes the button's font at this moment, together with a 3-pixel black
    // outline around the white fill.
    textPainter.setFont(getFont());
    textPainter.setBorderPaint(Color.black);
    textPainter.setBorderWidth(3.0F);
    
    GlowPathEffect glowEffect;
    (glowEffect = new GlowPathEffect()).setBrushColor(new Color(5592405));
    glowEffect.setEffectWidth(5);
    
    // The glow becomes the painter's only area effect.
    textPainter.setAreaEffects(new AreaEffect[] { glowEffect });
  }
}
