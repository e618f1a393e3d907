/*
 * Builds the mixer's fading section as two singletons, one for the main mixer and one for the
 * dual-player widget. The two differ in which FadingDisplay they show, which skin paths they read
 * and whether a crossfader row is built. The constructor lays out a curve display, the preset
 * buttons, a fading-duration slider and an auto-mix row. The dual panel, or a main panel allowed
 * by a feature flag, also gets a crossfader with left, center and right buttons. updateUI then
 * replaces child placement with constraints from the skin, and other code drives the panel through
 * its getters and through selectMode, cycleMode, triggerFade and the controller setters.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Dimension;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;
import org.jdom.Element;

public final class FadingPanel
  extends JXPanel
{
  private FadingSlider fadingSlider;
  private SkinManager skin;
  private Logger logger;
  private boolean dual;
  private Crossfader crossfaderSlider;
  private CfLeftButton cfLeftButton;
  private CfRightButton cfRightButton;
  private CfCenterButton cfCenterButton;
  private SystemPreferences preferences;
  private ComponentState controller;
  private AutoMixButton autoMixButton;
  private SyncButton autoMixSettings;
  private MigLayout layout;
  private JXPanel autoMixPanel;
  private MigLayout autoMixLayout;
  private JXPanel cfButtonsPanel;
  private ButtonGroup modeGroup;
  /**
   * Set lazily by getMainInstance and stays null until that first call; dualInstance works the
   * same way through getDualInstance.
   */
  public static FadingPanel mainInstance;
  public static FadingPanel dualInstance;
  /**
   * True when either crossfader feature flag holds. Together with dual, it decides whether the
   * crossfader row exists.
   */
  private boolean showCrossfader;
  
  /**
   * Synchronized, so concurrent first calls still construct only one panel.
   */
  public static synchronized FadingPanel getMainInstance()
  {
    if (mainInstance == null) {
      mainInstance = new FadingPanel(false);
    }
    return mainInstance;
  }
  
  public static synchronized FadingPanel getDualInstance()
  {
    if (dualInstance == null) {
      dualInstance = new FadingPanel(true);
    }
    return dualInstance;
  }
  
  private FadingModeButton modeXButton;
  private FadingModeButton modeTButton;
  private FadingModeButton modeKButton;
  private FadingModeButton modeCButton;
  
  private FadingDisplay fadingDisplay;
  
  /**
   * Private, so panels come only from the two getters. dual selects the shared display, the skin
   * paths and whether the crossfader row is built.
   */
  private FadingPanel(boolean dual)
  {
    new WidgetLayoutNode("dualsoundplayer/middleconsole/panel2/cards/fadingpanel");
    new WidgetLayoutNode("mixer/switchable_panel/fadingpanel");
    
    this.logger = Logger.getLogger(getClass().getName());
    this.preferences = SystemPreferences.getInstance();
    this.showCrossfader = FeatureFlags.isCrossfaderEnabled() || FeatureFlags.isCrossfaderVisible();
    this.dual = dual;
    this.skin = SkinManager.getInstance();
    this.controller = new ComponentState(this);
    this.controller.setValues(new StateValue(1, true));
    
    setOpaque(false);
    if (this.dual) {
      this.fadingDisplay = FadingDisplay.getDualInstance();
    } else {
      this.fadingDisplay = FadingDisplay.getMainInstance();
    }
    // Selecting one grouped preset button clears the others. C joins the group only with feature
    // 10.
    this.modeGroup = new ButtonGroup();
    
    // Preset codes are X 0, T 1, K 3 and C 2. They must match the cases in
    // FadingModeButton.itemStateChanged and in selectMode.
    this.modeXButton = new FadingModeButton(this.dual, 0, "mixer,b_fpx", "fpx", "fadingModeX");
    this.modeTButton = new FadingModeButton(this.dual, 1, "mixer,b_fpt", "fpt", "fadingModeT");
    
    this.modeKButton = new FadingModeButton(this.dual, 3, "mixer,b_fpk", "fpk", "fadingModeK");
    this.modeCButton = new FadingModeButton(this.dual, 2, "mixer,b_fpc", "fpc", "fadingModeC");
    
    this.layout = new MigLayout("insets 0 0 0 0,fill ,  hidemode 2, w 149! ", "4! [grow, pref!] 5! [ grow, pref!] 2!", "4![]4!");
    
    this.layout = new MigLayout("", "", "");
    
    setLayout(this.layout);
    
    // Grid: column 0 holds the display over rows 0 to 3, and column 1 holds the preset buttons.
    // The slider sits in row 4, the auto-mix row in row 5 and the crossfader rows in 7 and 8, each
    // spanning both columns. Skin constraints from updateUI can move any of them.
    add(this.fadingDisplay, "cell 0 0 , span 0 4 , center");
    
    add(this.modeXButton, "cell 1 0 , right  ");
    add(this.modeKButton, "cell 1 1 , right ");
    add(this.modeTButton, "cell 1 2 , right  ");
    // Without feature 10, the C button is built but neither placed nor grouped.
    if (FeatureFlags.hasFeature(10))
    {
      this.modeGroup.add(this.modeCButton);
      add(this.modeCButton, "cell 1 3 , right  ");
    }
    this.modeGroup.add(this.modeXButton);
    this.modeGroup.add(this.modeTButton);
    this.modeGroup.add(this.modeKButton);
    
    this.fadingSlider = new FadingSlider(this.dual);
    add(this.fadingSlider, "cell 0 4 , span 2 0 , center , growx ");
    
    this.autoMixPanel = new JXPanel();
    this.autoMixPanel.setOpaque(false);
    
    this.autoMixButton = new AutoMixButton(this.dual);
    this.autoMixSettings = new SyncButton(this.dual);
    // triggerFade presses this button from code.
    this.fadeTriggerButton = new NextSongButton(null, this.dual);
    this.tovManButton = new TalkOverButton(this.dual);
    
    this.autoMixLayout = new MigLayout("insets 0 0 0 0, hidemode 2, fill", "[grow 50]1![]1![grow 50]", "[grow]0![]");
    this.autoMixPanel.setLayout(this.autoMixLayout);
    this.autoMixPanel.add(this.autoMixButton, "grow");
    this.autoMixPanel.add(this.autoMixSettings, "grow");
    this.autoMixPanel.add(this.fadeTriggerButton, "grow");
    this.autoMixPanel.add(this.tovManButton, "");
    add(this.autoMixPanel, "cell 0 5 , span 2 0 , center , grow ");
    // Only this branch creates the crossfader and its three buttons. In a main panel without the
    // flag, those fields and their getters stay null.
    if ((this.dual) || (this.showCrossfader))
    {
      this.crossfaderSlider = new Crossfader(true);
      add(this.crossfaderSlider, " cell 0 7 , span  2 0 , center  ");
      // A zero minimum size lets the layout shrink the crossfader below its preferred size.
      this.crossfaderSlider.setMinimumSize(new Dimension(0, 0));
      
      this.cfButtonsPanel = new JXPanel();
      this.cfButtonsPanel.setLayout(new MigLayout("insets 0 0 0 0 , fill   ", "4![] [] []3!", " []"));
      this.cfButtonsPanel.setOpaque(false);
      this.cfLeftButton = new CfLeftButton(true);
      this.cfButtonsPanel.add(this.cfLeftButton, "cell 0 0 , left");
      this.cfCenterButton = new CfCenterButton(true);
      this.cfButtonsPanel.add(this.cfCenterButton, "cell 1 0 , center");
      this.cfRightButton = new CfRightButton(true);
      this.cfButtonsPanel.add(this.cfRightButton, "cell 2 0 , right");
      
      add(this.cfButtonsPanel, " cell 0 8 , span 2 0  , growx ");
    }
    // This call applies the skin now that every child field is set.
    updateUI();
  }
  
  public final FadingModeButton getModeXButton()
  {
    return this.modeXButton;
  }
  
  public final FadingModeButton getModeTButton()
  {
    return this.modeTButton;
  }
  
  public final FadingModeButton getModeKButton()
  {
    return this.modeKButton;
  }
  
  private NextSongButton fadeTriggerButton;
  private TalkOverButton tovManButton;
  
  public final NextSongButton getFadeTriggerButton()
  {
    return this.fadeTriggerButton;
  }
  
  public final TalkOverButton getTovManButton()
  {
    return this.tovManButton;
  }
  
  public final CfLeftButton getCfLeftButton()
  {
    return this.cfLeftButton;
  }
  
  public final CfCenterButton getCfCenterButton()
  {
    return this.cfCenterButton;
  }
  
  public final CfRightButton getCfRightButton()
  {
    return this.cfRightButton;
  }
  
  public final ComponentState getController()
  {
    return this.controller;
  }
  
  public final void toggleAutoMix()
  {
    // Goes through setSelected, so the auto-mix button's item listeners react as they do to a
    // click's state change.
    this.autoMixButton.setSelected(!this.autoMixButton.isSelected());
  }
  
  public final AutoMixButton getAutoMixButton()
  {
    return this.autoMixButton;
  }
  
  public final SyncButton getAutoMixSettings()
  {
    return this.autoMixSettings;
  }
  
  public final long getFadingDurationMillis()
  {
    // Asks the preferences on every call instead of caching the value.
    return this.preferences.mixer_getFadingDurationAsMS();
  }
  
  public final void resetDisplay()
  {
    this.fadingDisplay.reset();
  }
  
  public final boolean isAutoMixSelected()
  {
    return this.autoMixButton.isSelected();
  }
  
  public final void triggerFade()
  {
    // doClick(0) presses with no hold delay and fires the button's listeners as a user click
    // would.
    this.fadeTriggerButton.doClick(0);
  }
  
  public final void selectMode(int mode)
  {
    // C alone is clicked rather than set, so its action listeners run too. Unknown codes fall back
    // to X; for example, 7 selects X.
    switch (mode)
    {
      case 0: 
        this.modeXButton.setSelected(true);
        break;
      case 1: 
        this.modeTButton.setSelected(true);
        break;
      case 2: 
        this.modeCButton.doClick();
        break;
      case 3: 
        this.modeKButton.setSelected(true);
        break;
      default: 
        this.modeXButton.setSelected(true);
    }
  }
  
  public final AbstractButton getSelectedModeButton()
  {
    // Checks K, C and T in that order. It returns X when none of them is selected, even if X
    // itself is not selected.
    if (this.modeKButton.isSelected()) {
      return this.modeKButton;
    }
    if (this.modeCButton.isSelected()) {
      return this.modeCButton;
    }
    if (this.modeTButton.isSelected()) {
      return this.modeTButton;
    }
    return this.modeXButton;
  }
  
  public final void setFaderPosition(double position)
  {
    // Moves only this panel's fading-duration slider.
    this.fadingSlider.setSliderValue(position);
  }
  
  /**
   * Sets the crossfader from a controller, -100 (left) to 100 (right).
   */
  public final void setFaderValue(int value)
  {
    Crossfader.getInstance().setValue(value);
  }
  
  /**
   * Shows the side of a controller's crossfader on the buttons under the crossfader: 3 left, 2
   * between, 1 right. Without the crossfader row there is nothing to show.
   */
  public final void setMixBoxValue(int box)
  {
    // cfLeftButton stands for the whole row, because all three buttons are created together or not
    // at all. Example: box 2 lights only the center button, and any value other than 1, 2 or 3
    // turns all three off.
    if (this.cfLeftButton != null)
    {
      this.cfLeftButton.setButtonState(box == 3 ? ButtonState.STATE_ON : ButtonState.STATE_OFF);
      this.cfCenterButton.setButtonState(box == 2 ? ButtonState.STATE_ON : ButtonState.STATE_OFF);
      this.cfRightButton.setButtonState(box == 1 ? ButtonState.STATE_ON : ButtonState.STATE_OFF);
    }
  }
  
  /**
   * The automatic fader switches of a controller's crossfader.
   */
  private boolean autoFader;
  private boolean autoBreakFader;
  
  public final void setEnableAutoFader(boolean enable)
  {
    this.autoFader = enable;
  }
  
  public final void disableAutoFading()
  {
    setEnableAutoFader(false);
  }
  
  public final void setEnableAutoBreakFader(boolean enable)
  {
    this.autoBreakFader = enable;
  }
  
  public final void disableAutoBreakFader()
  {
    setEnableAutoBreakFader(false);
  }
  
  public final void cycleMode()
  {
    // Steps X to K to T to C and back to X. When no preset button is selected, nothing changes.
    // The redraw comes from the item event of the newly selected button.
    if (this.modeKButton.isSelected())
    {
      this.modeTButton.setSelected(true);
    }
    else if (this.modeTButton.isSelected())
    {
      this.modeCButton.setSelected(true);
    }
    else if (this.modeXButton.isSelected())
    {
      this.modeKButton.setSelected(true);
    }
    else if (this.modeCButton.isSelected())
    {
      this.modeXButton.setSelected(true);
    }
  }
  
  @Override
  public final void updateUI()
  {
    super.updateUI();
    // skin is still null when the JPanel constructor calls updateUI, so skinning is skipped on
    // that call.
    if (this.skin != null)
    {
      if (this.skin == null)
      {
        this.logger.warning("No skin loaded!");
        return;
      }
      this.logger.info("Skinning FadingPanel...");
      try
      {
        MigLayout panelLayout = this.layout;
        Element panelElement;
        // The main panel reads its skin under the mixer and the dual one under the fading widget,
        // the same roots FadingModeButton uses.
        if (!this.dual) {
          panelElement = this.skin.getElement("mixer/switchable_panel/fadingpanel");
        } else {
          panelElement = this.skin.getElement("widgets/widget[@id='fading']/fadingpanel");
        }
        WidgetBuilder.applySkin(panelElement, this);
        Element element;
        Element settings;
        // A child's placement is replaced only when its element, that element's settings child and
        // a componentparams attribute are all present. Otherwise the constructor's constraints
        // stay.
        if (((element = SkinManager.findChild(panelElement, "fading_display")) != null) && ((settings = element.getChild("settings")) != null) && (settings.getAttributeValue("componentparams") != null)) {
          panelLayout.setComponentConstraints(this.fadingDisplay, settings.getAttributeValue("componentparams"));
        }
        if (((element = SkinManager.findChild(panelElement, "slider[@id='fadingDuration']")) != null) && ((settings = element.getChild("settings")) != null) && (settings.getAttributeValue("componentparams") != null)) {
          panelLayout.setComponentConstraints(this.fadingSlider, settings.getAttributeValue("componentparams"));
        }
        if (((element = SkinManager.findChild(panelElement, "togglebutton[@id='fadingModeX']")) != null) && ((settings = element.getChild("settings")) != null) && (settings.getAttributeValue("componentparams") != null)) {
          panelLayout.setComponentConstraints(this.modeXButton, settings.getAttributeValue("componentparams"));
        }
        if (((element = SkinManager.findChild(panelElement, "togglebutton[@id='fadingModeT']")) != null) && ((settings = element.getChild("settings")) != null) && (settings.getAttributeValue("componentparams") != null)) {
          panelLayout.setComponentConstraints(this.modeTButton, settings.getAttributeValue("componentparams"));
        }
        if (((element = SkinManager.findChild(panelElement, "togglebutton[@id='fadingModeK']")) != null) && ((settings = element.getChild("settings")) != null) && (settings.getAttributeValue("componentparams") != null)) {
          panelLayout.setComponentConstraints(this.modeKButton, settings.getAttributeValue("componentparams"));
        }
        if (FeatureFlags.hasFeature(10)) {
          if (((element = SkinManager.findChild(panelElement, "togglebutton[@id='fadingModeC']")) != null) && ((settings = element.getChild("settings")) != null) && (settings.getAttributeValue("componentparams") != null)) {
            panelLayout.setComponentConstraints(this.modeCButton, settings.getAttributeValue("componentparams"));
          }
        }
        // The auto-mix element feeds two things: layoutparams set the row's own grid, and
        // componentparams set where the row sits in this panel.
        if ((element = SkinManager.findChild(panelElement, "automixpanel")) != null)
        {
          if (((settings = element.getChild("settings")) != null) && (settings.getAttributeValue("layoutparams") != null)) {
            this.autoMixLayout.setLayoutConstraints(settings.getAttributeValue("layoutparams"));
          }
          if ((settings != null) && (settings.getAttributeValue("componentparams") != null)) {
            panelLayout.setComponentConstraints(this.autoMixPanel, settings.getAttributeValue("componentparams"));
          }
        }
        if (((element = SkinManager.findChild(panelElement, "togglebutton[@id='tov_man']")) != null) && ((settings = element.getChild("settings")) != null) && (settings.getAttributeValue("componentparams") != null)) {
          // These constraints go to the inner auto-mix layout, because that button lives in the
          // auto-mix row.
          this.autoMixLayout.setComponentConstraints(this.tovManButton, settings.getAttributeValue("componentparams"));
        }
        // The crossfader and cf-button entries apply only when the crossfader row was built.
        if (((element = SkinManager.findChild(panelElement, "slider[@id='crossfader']")) != null) && 
          ((settings = element.getChild("settings")) != null) && (this.crossfaderSlider != null) && (settings != null) && (settings.getAttributeValue("componentparams") != null)) {
          panelLayout.setComponentConstraints(this.crossfaderSlider, settings.getAttributeValue("componentparams"));
        }
        if (((element = SkinManager.findChild(panelElement, "cfButtonsPanel")) != null) && 
          ((settings = element.getChild("settings")) != null) && (this.cfButtonsPanel != null) && (settings != null) && (settings.getAttributeValue("componentparams") != null)) {
          panelLayout.setComponentConstraints(this.cfButtonsPanel, settings.getAttributeValue("componentparams"));
        }
      }
      catch (Exception e)
      {
        // A failure, such as a missing panel element, skips every constraint after it. Those
        // already applied stay, and the panel is still made non-opaque.
        this.logger.log(Level.WARNING, "Skin is corrupt! Couldn't load panel settings.", e);
      }
      setOpaque(false);
    }
  }
  
  public final void resetAutoMix(boolean state, boolean force)
  {
    // Clears auto-mix through setState with false and true.
    this.autoMixButton.setState(false, true);
  }
  
  public final void clearAutoMix(boolean state)
  {
    this.autoMixButton.setSelected(false);
  }
  
  public final void disableAutoMix(boolean state)
  {
    this.autoMixButton.setSelected(false);
  }
}
