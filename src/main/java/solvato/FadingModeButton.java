/*
 * Lets the user pick one fading curve preset for the mixer. Each button is built with a preset
 * code and an id, and buttons with the same id share one static toggle model, so a main-panel
 * button and a dual-panel button always show the same selection. When a non-dual button becomes
 * selected, it writes its code into the shared FadingCurve and redraws the left and right lines on
 * both the main and the dual FadingDisplay. It then stores the code in SystemPreferences and has
 * the Crossfader recompute. A dual button only changes the shared model, and the main button using
 * that model does the work.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ItemEvent;

import javax.swing.DefaultButtonModel;
import javax.swing.JToggleButton;

public final class FadingModeButton
  extends PlayerComponent
{
  /**
   * Preset code passed in by FadingPanel: 0 for X, 1 for T, 3 for K and 2 for C. It picks the case
   * in itemStateChanged and is the value saved to preferences.
   */
  private int mode;
  /**
   * Static, so every button built with the same id gets this one model. AbstractButton relays the
   * model's item events to each button that uses it.
   */
  private static DefaultButtonModel modelX = new JToggleButton.ToggleButtonModel();
  private static DefaultButtonModel modelT = new JToggleButton.ToggleButtonModel();
  private static DefaultButtonModel modelK = new JToggleButton.ToggleButtonModel();
  private static DefaultButtonModel modelC = new JToggleButton.ToggleButtonModel();
  /**
   * True for the button in the dual panel. Such a button skips the work in itemStateChanged and
   * reads its skin from the dual widget path.
   */
  private boolean dual;
  private boolean initialized;
  
  public FadingModeButton(boolean dual, int mode, String imageKey, String shortKey, String buttonId)
  {
    super(imageKey, shortKey);
    this.dual = dual;
    // An id outside these four keeps the button's own model, which no other button shares.
    if (buttonId.equals("fadingModeX")) {
      setModel(modelX);
    } else if (buttonId.equals("fadingModeK")) {
      setModel(modelK);
    } else if (buttonId.equals("fadingModeT")) {
      setModel(modelT);
    } else if (buttonId.equals("fadingModeC")) {
      setModel(modelC);
    }
    addItemListener(this);
    this.initialized = true;
    if (dual) {
      // Example: id fadingModeX outside the dual panel gives
      // mixer/switchable_panel/fadingpanel/togglebutton[@id='fadingModeX'].
      setSkinElementPath(new StringBuilder().append("widgets/widget[@id='fading']/fadingpanel/togglebutton[@id='").append(buttonId).append("']").toString());
    } else {
      setSkinElementPath(new StringBuilder().append("mixer/switchable_panel/fadingpanel/togglebutton[@id='").append(buttonId).append("']").toString());
    }
    this.mode = mode;
  }
  
  @Override
  public final void itemStateChanged(ItemEvent event)
  {
    // State change 1 is ItemEvent.SELECTED. The deselection of the previous preset, which the
    // ButtonGroup fires at the same time, therefore does nothing here.
    if ((!this.dual) && (event.getStateChange() == 1))
    {
      FadingCurve curve = FadingCurve.getInstance();
      curve.mode = this.mode;
      switch (this.mode)
      {
      case 0: 
        // Both displays get the same points, so the main and dual views stay in step. Here the
        // right line's first and third values are the mirror of the left line's.
        FadingDisplay.getMainInstance().getLeftLine().setPoints(0, 0, 100, 50);
        FadingDisplay.getMainInstance().getRightLine().setPoints(100, 0, 0, 50);
        
        FadingDisplay.getDualInstance().getLeftLine().setPoints(0, 0, 100, 50);
        FadingDisplay.getDualInstance().getRightLine().setPoints(100, 0, 0, 50);
        break;
      case 1: 
        // Both lines get identical points: 50, 0, 50, 50.
        FadingDisplay.getMainInstance().getLeftLine().setPoints(50, 0, 50, 50);
        FadingDisplay.getMainInstance().getRightLine().setPoints(50, 0, 50, 50);
        
        FadingDisplay.getDualInstance().getLeftLine().setPoints(50, 0, 50, 50);
        FadingDisplay.getDualInstance().getRightLine().setPoints(50, 0, 50, 50);
        break;
      case 3: 
        FadingDisplay.getMainInstance().getLeftLine().setPoints(50, 0, 100, 50);
        FadingDisplay.getMainInstance().getRightLine().setPoints(50, 0, 0, 50);
        
        FadingDisplay.getDualInstance().getLeftLine().setPoints(50, 0, 100, 50);
        FadingDisplay.getDualInstance().getRightLine().setPoints(50, 0, 0, 50);
        break;
      case 2: 
        // The custom preset loads four values per line from preferences into the curve before
        // drawing, so the curve fields and the display agree. Each array must hold at least four
        // entries, or indexing throws.
        SystemPreferences prefs = SystemPreferences.getInstance();
        
        byte[] line = prefs.getLeftCustomFadingLine();
        // Each byte widens with its sign, so stored values come out between -128 and 127.
        curve.left0 = new Byte(line[0]).intValue();curve.left1 = new Byte(line[1]).intValue();curve.left2 = new Byte(line[2]).intValue();curve.left3 = new Byte(line[3]).intValue();
        
        line = prefs.getRightCustomFadingLine();
        curve.right0 = new Integer(line[0]);curve.right1 = new Integer(line[1]);curve.right2 = new Integer(line[2]);curve.right3 = new Integer(line[3]);
        
        FadingDisplay.getMainInstance().getLeftLine().setPoints(curve.left0, curve.left1, curve.left2, curve.left3);
        FadingDisplay.getMainInstance().getRightLine().setPoints(curve.right0, curve.right1, curve.right2, curve.right3);
        
        FadingDisplay.getDualInstance().getLeftLine().setPoints(curve.left0, curve.left1, curve.left2, curve.left3);
        FadingDisplay.getDualInstance().getRightLine().setPoints(curve.right0, curve.right1, curve.right2, curve.right3);
        
        break;
      }
      SystemPreferences.getInstance().setMixerFadingMode(this.mode);
      // The decks' levels follow the new curve at once.
      Crossfader.getInstance().stateChanged(null);
    }
  }
  
  @Override
  public final String getDisplayName()
  {
    return null;
  }
  
  @Override
  public final String getControlKey()
  {
    // All four preset buttons return this same key, so the key does not tell the presets apart.
    return "button.fading_presets";
  }
}
