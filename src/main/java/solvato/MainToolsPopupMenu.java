/*
 * Builds the tool button's popup menu once from translated definitions and hides items that do not
 * apply on this platform or setup. It adds shortcut text to item labels and limits the waveform
 * item in restricted editions. Each chosen item closes the menu and is dispatched by its component
 * name to a MainFrame or other app call. The menu registers as an observer of MainFrame so the
 * fullscreen item follows fullscreen changes, and it hands the tool checkbox to a popup menu
 * listener.
 */
package solvato;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.event.PopupMenuListener;

/**
 * The popup menu, which is shown after selecting the tool button.
 * 
 */
public final class MainToolsPopupMenu extends BaseMenu implements ActionListener, Observer
{
  /** The current ToolSwitchPopupMenu. */
  public static MainToolsPopupMenu instance;
  private Translator                 translator          = Translator.getInstance();
  /**
   * Read once when the class loads, from the default translator rather than the instance field,
   * and appended to restricted items.
   */
  private static String              proBasicOnlyMessage = Translator.getDefault().getString("setup/audio/message[@id='pro_basic_only']");
  private boolean                    restricted;
  
  /**
   * Only the first call builds the menu and uses the checkbox; later calls return that menu and
   * ignore their argument.
   */
  public static synchronized MainToolsPopupMenu getInstance(JCheckBox checkbox)
  {
    if (instance == null)
    {
      instance = new MainToolsPopupMenu(checkbox);
    }
    return instance;
  }
  
  @SuppressWarnings("unused")
  private MainToolsPopupMenu(JCheckBox checkbox)
  {
    final Logger logger = Logger.getLogger(getClass().getName());
    
    // Either a limited edition or a limited demo restricts the menu; the flag is fixed at
    // construction and is also read in actionPerformed.
    restricted = FeatureFlags.isLimitedEdition() || FeatureFlags.isLimitedDemo();
    
    translator.buildMenu("toolswitchpanel/menu", this, this);
    translator.getString("toolswitchpanel/menu/jcheckboxmenuitem[@id='fullscreen']/label[@id='enable']");
    translator.getString("toolswitchpanel/menu/jcheckboxmenuitem[@id='fullscreen']/label[@id='disable']");
    
    if (!PlatformCheck.isMac())
    {
      Component item = TextLookup.getInstance().findMenuItem(this, "hide_mac_menubar");
      if (item != null)
      {
        item.setVisible(false);
      }
    }
    
    // The user change item stays hidden unless the setting test.enable_usermanagement is true; it
    // defaults to false.
    if (!Settings.getBoolean("test.enable_usermanagement", false))
    {
      Component item = TextLookup.getInstance().findMenuItem(this, "change_user");
      if (item != null)
      {
        item.setVisible(false);
      }
    }
    
    // Only direct JMenuItem children get shortcut text, looked up by component name. An item named
    // quit with text Quit and shortcut Ctrl+Q would read Quit (Ctrl+Q); an empty shortcut leaves
    // the text alone.
    Component[] components = getComponents();
    for (Component component : components)
    {
      if (component instanceof JMenuItem)
      {
        String id = component.getName();
        String shortcut = ActionManager.getInstance().getShortcutText(id);
        if (shortcut.length() > 0)
        {
          String text = ((JMenuItem) component).getText();
          ((JMenuItem) component).setText(text + " (" + shortcut + ")");
        }
      }
    }
    
    updateFullscreenItem();
    
    // The waveform item is checked when the main content is active; in a restricted menu it is
    // disabled and its text carries the limitation message.
    JMenuItem waveform = TextLookup.getInstance().findMenuItem(this, "waveform");
    boolean showWaveform = MainFrame.getInstance().isContentActive();
    waveform.setSelected(showWaveform);
    waveform.setEnabled(!restricted);
    if (restricted)
    {
      waveform.setText(waveform.getText() + " " + proBasicOnlyMessage);
    }
    
    // Registering makes MainFrame's notifications reach update, which refreshes the fullscreen
    // item.
    MainFrame.getInstance().addObserver(this);
    
    JMenuItem debugItem = new JMenuItem("Debug");
    ActionListener debugListener = new DebugMenuItemListener(this);
    debugItem.addActionListener(debugListener);
    
    PopupMenuListener popupListener = new ToolSwitchPopupMenuListener(this, checkbox);
    addPopupMenuListener(popupListener);
  }
  
  @Override
  public final void actionPerformed(ActionEvent event)
  {
    // Items are told apart by component name, so every source must be a Component with a name. The
    // menu is hidden before any item runs, and unknown names only hide it.
    Component component = (Component) event.getSource();
    String id = component.getName();
    
    setVisible(false);
    
    if (id.equals("create_effects_compressor"))
    {
      PluginPanel panel = new PluginPanel();
      JFrame frame = new JFrame("MixStation-Effect: COMPRESSOR");
      frame.add(panel);
      frame.setResizable(false);
      frame.setBounds(50, 50, 420, 200);
      frame.setVisible(true);
    } else if (id.equals("check_for_updates"))
    {
      MainFrame.getInstance().checkForUpdates();
    } else if (id.equals("switch_to_minimode"))
    {
      MainFrame.getInstance();
    } else if (id.equals("minimize_to_tray"))
    {
      MainFrame.getInstance().preventScreenSaver();
    } else if (id.equals("preferences"))
    {
      MainFrame.getInstance();
      MainFrame.pausePlaybackStatic();
    } else if (id.equals("show_shortcuts"))
    {
      // Without a button source the overlay is toggled from whether it is shown; with a button
      // source, the button's own selection decides instead.
      boolean show = !(MainFrame.getInstance().getGlassPanel() instanceof ShortcutOverlayPanel);
      if (event.getSource() instanceof AbstractButton)
      {
        show = ((AbstractButton) event.getSource()).isSelected();
      }
      MainFrame.getInstance().showShortcutOverlayPanel(show);
    } else if (id.equals("about"))
    {
      StartupSplashScreen.getInstance().showMainStage(true);
    } else if (id.equals("fullscreen"))
    {
      boolean fullscreen = !MainFrame.getInstance().isFullscreen();
      MainFrame.getInstance().setFullscreen2(fullscreen);
    } else if (id.equals("waveform"))
    {
      // In a restricted menu this always passes false; otherwise it flips the content's shown
      // state.
      boolean show = !restricted && !MainFrame.getInstance().isContentActive();
      MainFrame.getInstance().setMainPanelVisible(show);
    } else if (id.equals("purchase"))
    {
      MainFrame.getInstance().openPurchasePage();
    } else if (id.equals("activate"))
    {
      MainFrame.getInstance();
      MainFrame.showAppWindow();
    } else if (id.equals("hide_mac_menubar"))
    {
      if (PlatformCheck.isMac())
      {
        MainFrame.getInstance();
        boolean state = !MainFrame.getInstance().isDockShown();
        MainFrame.setDockShown(state);
      }
    } else if (id.equals("quit"))
    {
      MainFrame.getInstance().quitApplication(false);
    } else if (id.equals("change_user"))
    {
      MainFrame.getInstance().showLoginPanel();
    } else if (id.equals("try_demo"))
    {
      MainFrame.getInstance().deleteActivationFile();
    }
  }
  
  @Override
  protected final void firePopupMenuCanceled()
  {
    super.firePopupMenuCanceled();
  }
  
  @Override
  protected final void firePopupMenuWillBecomeInvisible()
  {
    super.firePopupMenuWillBecomeInvisible();
  }
  
  @Override
  protected final void firePopupMenuWillBecomeVisible()
  {
    super.firePopupMenuWillBecomeVisible();
  }
  
  /**
   * Syncs the fullscreen item with the current fullscreen state.
   */
  public final void updateFullscreenItem()
  {
    JMenuItem fullscreenItem = TextLookup.getInstance().findMenuItem(this, "fullscreen");
    fullscreenItem.setSelected(MainFrame.getInstance().isFullscreen());
  }
  
  /**
   * Unlike updateFullscreenItem, this sets the check mark without asking MainFrame.
   */
  public final void setFullscreenItemSelected(boolean selected)
  {
    JMenuItem fullscreenItem = TextLookup.getInstance().findMenuItem(this, "fullscreen");
    fullscreenItem.setSelected(selected);
  }
  
  @Override
  public final void update(Observable o, Object arg)
  {
    // The argument must be an Integer; 0 refreshes the fullscreen item, and other values are
    // ignored.
    int type = ((Integer) arg).intValue();
    if (type == 0)
    {
      updateFullscreenItem();
    }
  }
}
