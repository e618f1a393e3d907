/*
 * Shows a single shared rounded overlay under a slider with the slider's current value string, and
 * hides it 500 ms after the last change. Registered sliders send change events to stateChanged.
 * That method sets the text, computes the bounds once, then sizes and places the panel.
 * paintComponent draws the background and text into those bounds. The hide listener clears them
 * again. Outside callers cannot resize the panel, because the setSize overrides accept only the
 * stored bounds.
 */
package solvato;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jdesktop.swingx.painter.AbstractLayoutPainter.HorizontalAlignment;
import org.jdesktop.swingx.painter.RectanglePainter;
import org.jdesktop.swingx.painter.TextPainter;

public final class ValuePainterManager extends JPanel
  implements ChangeListener
{
  /**
   * A null value means the overlay is hidden. stateChanged sets it, the hide listener clears it,
   * and both setSize overrides and paintComponent read it.
   */
  Rectangle bounds;
  private static ValuePainterManager instance;
  /**
   * Drawn with AlphaComposite.SRC_OVER at 90% opacity.
   */
  private AlphaComposite composite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.9F);
  private Timer hideTimer;
  private TextPainter textPainter;
  private RectanglePainter backgroundPainter;
  
  /**
   * Lazily creates the single instance; synchronized so concurrent first calls cannot create two.
   */
  public static synchronized ValuePainterManager getInstance()
  {
    if (instance == null) {
      instance = new ValuePainterManager();
    }
    
    return instance;
  }
  
  private ValuePainterManager() {
    // Fires once, 500 ms after the most recent restart. Each slider change restarts it, so the
    // overlay stays up while the value keeps changing.
    hideTimer = new Timer(0, new ValuePainterHideListener(this));
    hideTimer.setRepeats(false);
    hideTimer.setInitialDelay(500);
    
    textPainter = new TextPainter();
    textPainter.setFont(UIManager.getFont("ToolTip.font"));
    // Both colours are given as packed RGB integers.
    textPainter.setFillPaint(new Color(15658734));
    textPainter.setHorizontalAlignment(HorizontalAlignment.CENTER);
    textPainter.setAntialiasing(true);
    
    backgroundPainter = new RectanglePainter();
    backgroundPainter.setRounded(true);
    backgroundPainter.setRoundWidth(4);
    backgroundPainter.setRoundHeight(4);
    backgroundPainter.setFillPaint(new Color(4473924));
    backgroundPainter.setBorderWidth(1.0F);
    backgroundPainter.setAntialiasing(true);
    
    // Non-opaque, so only the painted rounded rectangle shows and the rest of the panel stays
    // see-through.
    setEnabled(false);
    setOpaque(false);
    
    // Calls the superclass directly, because the override below ignores any size while the bounds
    // are null.
    super.setSize(0, 0);
  }

  /**
   * Accepts only a size equal to the stored bounds. With bounds of 54×18, setSize(80, 18) is
   * ignored, and with null bounds every call is ignored.
   */
  public final void setSize(int width, int height)
  {
    if (bounds != null) {
      if ((width == bounds.width) && (height == bounds.height)) {
        super.setSize(width, height);
      }
    }
  }

  /**
   * Applies the same rule as the int version, but reads the bounds without a null check, so
   * callers need bounds to be set.
   */
  public final void setSize(Dimension d)
  {
    if ((d.width != bounds.width) || (d.height != bounds.height)) {
      return;
    }
    super.setSize(d);
  }

  public final void stateChanged(ChangeEvent e)
  {
    if (e.getSource() instanceof Component) {
      Component c = (Component)e.getSource();

      // Only components implementing ShortcutAware supply a value, and only while they are on
      // screen; empty strings show nothing.
      if ((c instanceof ShortcutAware)) {
        if (c.isShowing()) {
          String value = ((ShortcutAware)c).getValueString();
          if ((value != null) && (value.length() > 0)) {
            textPainter.setText(value);
            if (!isVisible()) {
              setVisible(true);
            }
            Rectangle old = bounds;
            // The position and size are computed only when the overlay is hidden; later changes
            // replace the text but keep the box.
            if (bounds == null) {
              Point screenPoint = c.getLocation();
              Point mainframePoint = new Point(screenPoint.x, screenPoint.y);
              Component parent = c;
              // Adds the offsets of JPanel ancestors only; other containers in the parent chain
              // contribute nothing to the point.
              while ((parent = parent.getParent()) != null) {
                if ((parent instanceof JPanel)) {
                  mainframePoint.x += parent.getX();
                  mainframePoint.y += parent.getY();
                }
              }
              Graphics2D g2d = (Graphics2D)c.getGraphics();
              FontRenderContext frc = g2d.getFontRenderContext();
              Rectangle2D bounds1 = c.getFont().getStringBounds(textPainter.getText(),
                frc);
              g2d.dispose();
              // Text measuring 40×12 gives a 54×18 box. x is shifted left 7 px, half the 14 px
              // padding, and y sits just below the component.
              Point origin = MixerUtils.centerPoint(c.getWidth(), c.getHeight(),
                (int)bounds1.getWidth(), (int)bounds1.getHeight());
              origin.x = (mainframePoint.x + origin.x - 7);
              origin.y = (mainframePoint.y + c.getHeight());
              bounds = new Rectangle(origin.x, origin.y,
                (int)bounds1.getWidth() + 14, (int)bounds1.getHeight() + 6);
            }
            Rectangle current = bounds;
            
            // Resizes and moves the panel only when this call created the bounds, or when the
            // bounds are unchanged.
            if ((old == null) || (bounds.equals(old))) {
              if (current != null) {
                super.setSize(current.width, current.height);
              }
              setLocation(current.x, current.y);
              bounds = current;
            }
            repaint();
          }
        }
      }
      // Restarted for every Component source, even when no value was shown, which delays hiding.
      hideTimer.restart();
    }
  }
  
  protected final void paintComponent(Graphics g) {
    Graphics2D g2 = (Graphics2D)g;
    if (bounds != null) {
      // Paints on a copy so the 90% composite does not leak into the caller's Graphics; nothing is
      // drawn while the bounds are null.
      g2 = (Graphics2D)g2.create();
      g2.setComposite(composite);
      backgroundPainter.paint(g2, null, bounds.width, bounds.height);
      textPainter.paint(g2, null, bounds.width, bounds.height);
      g2.dispose();
    }
  }
  
  /**
   * Detaches only ShortcutAware JSliders; any other component only prints a message.
   */
  public final void unregister(JComponent swingComponent) {
    if ((swingComponent instanceof ShortcutAware)) {
      if ((swingComponent instanceof JSlider)) {
        ((JSlider)swingComponent).removeChangeListener(this);
      } else {
        System.out.println("ValuePainterManager: Can not register " + 
          swingComponent.getClass().getName());
      }
    } else
      System.out.println("ValuePainterManager: " + 
        swingComponent.getClass().getName() + " does not implement UMSwingComponent");
  }

  /**
   * Attaches only ShortcutAware JSliders, since only they fire ChangeEvents here; any other
   * component only prints a message.
   */
  public final void register(JComponent swingComponent) {
    if ((swingComponent instanceof ShortcutAware)) {
      if ((swingComponent instanceof JSlider)) {
        ((JSlider)swingComponent).addChangeListener(this);
      } else {
        System.out.println("ValuePainterManager: Can not register " + 
          swingComponent.getClass().getName());
      }
    } else
      System.out.println("ValuePainterManager: " + 
        swingComponent.getClass().getName() + " does not implement UMSwingComponent");
  }
}
