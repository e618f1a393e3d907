/*
 * Builds the single preferences window: a tab bar of settings categories on top, the selected
 * settings page below, and Apply, OK and Cancel buttons at the bottom. Each category has a nav
 * button and a SettingsPage stored under the button's name. showPanel swaps the visible page,
 * builds its GUI lazily on first show and saves the choice in SystemPreferences. readAllStates,
 * applyAllChanges and cancelAllChanges touch only pages whose GUI exists, in registration order.
 * Applying flushes SystemPreferences and opens a restart notice when any page asks for one.
 */
package solvato;

import com.explodingpixels.macwidgets.PreferencesTabBar;
import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.MattePainter;

/**
 * Also serves as the action listener of every nav button, routing its clicks to showPanel.
 */
public final class SetupDialog extends JXPanel implements ActionListener
{
  /**
   * Created lazily by getInstance; the constructor is private, so callers obtain the dialog only
   * through getInstance.
   */
  public static SetupDialog instance;

  MainNavButton userInterfaceItem;

  MainNavButton skinningItem;

  MainNavButton audioItem;

  MainNavButton mixingItem;

  MainNavButton micItem;

  MainNavButton keymapItem;

  MainNavButton controlItem;

  MainNavButton lightItem;

  MainNavButton extrasItem;

  /**
   * Maps nav button name to SettingsPage; LinkedHashMap keeps registration order, which is the
   * order pages are read, applied and cancelled.
   */
  LinkedHashMap panelsByName;

  /**
   * Maps nav button name to its button, which showPanel uses to find the tab title.
   */
  private LinkedHashMap navItemsByName;

  private Translator config;

  private PreferencesTabBar tabBar;

  /**
   * Page whose layer currently sits in row 1 of the layout; null until the first showPanel.
   */
  SettingsPage currentPanel;

  private JComponent buttonPanel;

  private Button okButton;

  BaseFrame frame;

  private RestartDialog restartDialog;

  private ButtonGroup navGroup;

  private PreferencesTabBar navTabs;

  /**
   * True only while showPanel switches the tab bar itself, so actionPerformed ignores nav events
   * raised meanwhile.
   */
  private boolean suppressNavEvents = false;

  /**
   * Synchronized so two threads cannot both see null and build two frames.
   */
  public static synchronized SetupDialog getInstance()
  {
    if (instance == null)
    {
      instance = new SetupDialog();
    }
    return instance;
  }

  private SetupDialog()
  {
    Logger.getLogger(getClass().getName());

    panelsByName = new LinkedHashMap();
    navItemsByName = new LinkedHashMap();

    suppressNavEvents = false;

    config = Translator.getInstance();
    frame = new BaseFrame(config.getString("setup/frame/title"));
    // Closing the window does nothing by itself; SetupDialogCloseListener, added below, decides
    // what happens.
    frame.setDefaultCloseOperation(javax.swing.JFrame.DO_NOTHING_ON_CLOSE);
    frame.add(this);

    // The same key links the Escape stroke in the input map to the cancel action in the action
    // map.
    String actionID = "cancel";
    // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT means Escape triggers cancel while the focus is anywhere inside this panel.
    InputMap inputMap = getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), actionID);
    getActionMap().put(actionID, new SetupDialogCancelAction(this));

    // Once registerPanel adds the nav buttons, this group lets only one of them be selected at a
    // time.
    navGroup = new ButtonGroup();
    userInterfaceItem = new MainNavButton(config.getString("setup/navigation/button[@id='userinterface']/text"), "userinterface");
    userInterfaceItem.addActionListener(this);
    userInterfaceItem.setIcon(new ImageIcon(getClass().getResource("/res/pics/setup/item_gui.png")));

    audioItem = new MainNavButton(config.getString("setup/navigation/button[@id='audio']/text"), "audio");
    audioItem.setIcon(new ImageIcon(getClass().getResource("/res/pics/setup/item_audio.png")));
    audioItem.addActionListener(this);

    mixingItem = new MainNavButton(config.getString("setup/navigation/button[@id='mixing']/text"), "mixing");
    mixingItem.setIcon(new ImageIcon(getClass().getResource("/res/pics/setup/item_mixing.png")));
    mixingItem.addActionListener(this);

    skinningItem = new MainNavButton(config.getString("setup/navigation/button[@id='skinning']/text"), "skinning");
    skinningItem.setIcon(new ImageIcon(getClass().getResource("/res/pics/setup/item_skinning.png")));
    skinningItem.addActionListener(this);

    keymapItem = new MainNavButton(config.getString("setup/navigation/button[@id='keymap']/text"), "keymapping");
    keymapItem.setIcon(new ImageIcon(getClass().getResource("/res/pics/setup/item_keyboard.png")));
    keymapItem.addActionListener(this);

    controlItem = new MainNavButton(config.getString("setup/navigation/button[@id='control']/text"), "control");
    controlItem.setIcon(new ImageIcon(getClass().getResource("/res/pics/setup/item_midi.png")));
    controlItem.addActionListener(this);

    lightItem = new MainNavButton(config.getString("setup/navigation/button[@id='lightcontroller']/text"), "light");
    lightItem.setIcon(new ImageIcon(getClass().getResource("/res/pics/setup/item_light.png")));
    lightItem.addActionListener(this);

    micItem = new MainNavButton(config.getString("setup/navigation/button[@id='talkover']/text"), "mic_and_inputs");
    micItem.setIcon(new ImageIcon(getClass().getResource("/res/pics/setup/item_mic.png")));
    micItem.addActionListener(this);

    extrasItem = new MainNavButton(config.getString("setup/navigation/button[@id='extras']/text"), "extras");
    extrasItem.setIcon(new ImageIcon(getClass().getResource("/res/pics/setup/item_extras.png")));
    extrasItem.addActionListener(this);

    // Pages are constructed here but build their GUI later; this order fixes the iteration order
    // of panelsByName.
    registerPanel(userInterfaceItem, new PreferencesPanel(this));
    registerPanel(audioItem, new AudioLatencyPanel(this));
    registerPanel(mixingItem, new MixingPreferencesPage());
    registerPanel(skinningItem, new SkinningPanel());
    registerPanel(keymapItem, new KeyMappingPanel());
    registerPanel(controlItem, new MidiPanel());
    registerPanel(lightItem, new LightControllerPanel(this));
    registerPanel(micItem, new MicInputsPanel());
    registerPanel(extrasItem, new ExtrasPanel(this));

    JXPanel panel = new JXPanel();
    panel.setLayout(new MigLayout("ins 5", "push[]push", "[]"));
    // Off macOS the button bar gets an opaque matte background; on macOS the root pane gets the
    // brushed metal look below instead.
    if (!PlatformCheck.isMac())
    {
      MattePainter painter = new MattePainter(new Color(10987431));
      panel.setOpaque(true);
      panel.setBackgroundPainter(painter);
    }

    Button applyButton = config.createButton("general/jbutton[@id='apply']");
    applyButton.setOpaque(false);
    applyButton.addActionListener(new ApplyListener(this));

    okButton = config.createButton("general/jbutton[@id='ok']");
    okButton.setOpaque(false);
    okButton.addActionListener(new OkListener(this));

    Button cancelButton = config.createButton("general/jbutton[@id='cancel']");
    cancelButton.setOpaque(false);
    cancelButton.addActionListener(new SetupDialogCancelAction(this));

    // All three buttons share one cell, and the MigLayout tags let the layout order them by the
    // platform's button convention.
    panel.add(applyButton, "cell 0 0,tag apply");
    panel.add(okButton, "cell 0 0,tag ok");
    panel.add(cancelButton, "cell 0 0,tag cancel");
    buttonPanel = panel;

    navTabs = new PreferencesTabBar();
    navTabs.installWindowDraggerOnWindow(frame);

    // Tabs are titled with the nav buttons' text, which showPanel later uses to select them; the
    // tab order differs from registration order.
    navTabs.addTab(audioItem.getText(), new ImageIcon(getClass().getResource("/res/pics/setup/item_audio.png")), new AudioTabListener(this));
    navTabs.addTab(userInterfaceItem.getText(), new ImageIcon(getClass().getResource("/res/pics/setup/item_gui.png")), new UserInterfaceTabListener(this));
    navTabs.addTab(skinningItem.getText(), new ImageIcon(getClass().getResource("/res/pics/setup/item_skinning.png")), new SkinningTabListener(this));
    navTabs.addTab(mixingItem.getText(), new ImageIcon(getClass().getResource("/res/pics/setup/item_mixing.png")), new MixingTabListener(this));
    navTabs.addTab(keymapItem.getText(), new ImageIcon(getClass().getResource("/res/pics/setup/item_keyboard.png")), new KeymapTabListener(this));
    navTabs.addTab(controlItem.getText(), new ImageIcon(getClass().getResource("/res/pics/setup/item_midi.png")), new ControlTabListener(this));
    navTabs.addTab(micItem.getText(), new ImageIcon(getClass().getResource("/res/pics/setup/item_mic.png")), new MicInputsTabListener(this));
    navTabs.addTab(lightItem.getText(), new ImageIcon(getClass().getResource("/res/pics/setup/item_light.png")), new LightControllerTabListener(this));
    navTabs.addTab(extrasItem.getText(), new ImageIcon(getClass().getResource("/res/pics/setup/item_extras.png")), new ExtrasTabListener(this));

    tabBar = navTabs;

    if (PlatformCheck.isMac())
    {
      MixerUtils.enableBrushedMetal(frame.getRootPane());
    }

    // Row 0 holds the tab bar, showPanel fills row 1 with the current page, and the button bar is
    // docked at the bottom.
    this.setLayout(new MigLayout(" insets 0,flowy, gap 0", "[fill,grow]", "[]0![fill,grow]"));
    this.add(tabBar.getComponent(), "cell 0 0, wmin 10");
    this.add(buttonPanel, "dock south");

    // Excluding the frame from application modality keeps it usable while a modal dialog elsewhere
    // in the application is open.
    frame.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
    frame.addWindowListener(new SetupDialogCloseListener(this));
    // Initial size only; showPanel later packs the frame each time an already built page is shown.
    frame.setSize(790, 660);
    frame.setLocationRelativeTo(null);
  }

  /**
   * A second page with the same button name would replace the first in both maps.
   */
  private void registerPanel(MainNavButton navItem, SettingsPage panel)
  {
    panelsByName.put(navItem.getName(), panel);
    navItemsByName.put(navItem.getName(), navItem);
    navGroup.add(navItem);
  }

  /**
   * Pages whose GUI was never built are skipped, so their readState is not called.
   */
  public final void readAllStates()
  {
    for (Iterator iter = panelsByName.values().iterator(); iter.hasNext(); )
    {
      SettingsPage panel = (SettingsPage) iter.next();
      if (panel.isGuiCreated())
      {
        panel.readState();
      }
    }
  }

  /**
   * Creates the RestartDialog once and reuses it on later calls.
   */
  public final void flushPreferences()
  {
    if (restartDialog == null)
    {
      restartDialog = new RestartDialog();
    }
    restartDialog.showDialog();
  }

  @Override
  public final void actionPerformed(ActionEvent e)
  {
    // Only nav buttons register this listener, so the cast matches the event source.
    MainNavButton source = (MainNavButton) e.getSource();
    if (!suppressNavEvents)
    {
      showPanel(source.getName(), null);
    }
  }

  private void showPanel(String navID, String cardName)
  {
    // An unknown or null ID leaves the dialog unchanged.
    MainNavButton currentActiveMainItem = (MainNavButton) navItemsByName.get(navID);
    if (currentActiveMainItem == null)
    {
      return;
    }
    // Guard flag around the programmatic tab switch, so any nav events it causes do not re-enter
    // showPanel.
    suppressNavEvents = true;
    navTabs.showTab(currentActiveMainItem.getText());
    suppressNavEvents = false;

    SettingsPage newPanel = (SettingsPage) panelsByName.get(navID);
    if (newPanel == null)
    {
      return;
    }

    // Saved so that openAt with a null ID reopens this page next time.
    SystemPreferences.getInstance().setSetupMainNaviItemID(navID);

    // Only a change of page swaps layers; showing the same page again keeps its layer in place.
    if ((newPanel != null) && (newPanel != currentPanel))
    {
      if (currentPanel != null)
      {
        remove(currentPanel.getLayer());
      }
      currentPanel = newPanel;
      add(currentPanel.getLayer(), "cell 0 1,grow, hmin 10");
      revalidate();
      repaint();
    }

    // On first show, initGUI builds the page and receives a PanelInitCallback holding cardName,
    // which takes over choosing the sub-page. On later shows, this method selects the card, packs
    // the frame and shows the page directly.
    if (!newPanel.isGuiCreated())
    {
      PanelInitCallback callback = new PanelInitCallback(this, newPanel, cardName);
      newPanel.initGUI(callback);
      return;
    } else
    {
      newPanel.showSubNaviItem(cardName);
      frame.pack();
      newPanel.showIt();
      currentPanel.setCardPanel(null);
      return;
    }
  }

  public final BaseFrame getFrame()
  {
    return frame;
  }

  public final void openAtDefault()
  {
    openAt((String) null, (String) null);
  }

  public final void openAt(String navID, String cardName)
  {
    // Centres the window over the main window when one exists, otherwise on the screen.
    if (MainFrame.instance != null)
    {
      frame.setLocationRelativeTo(MainFrame.getInstance());
    } else
    {
      frame.setLocationRelativeTo(null);
    }
    frame.setVisible(true);
    // With no requested page, falls back to the page saved by the last showPanel.
    if (navID == null)
    {
      navID = SystemPreferences.getInstance().getSetupMainNaviItemID();
    }
    showPanel(navID, cardName);
  }

  // discards the changes of every created page and always closes the frame
  static void cancelAllChanges(SetupDialog dialog, boolean dispose)
  {
    // Pages whose GUI was never built have no edits to discard.
    for (Iterator iter = dialog.panelsByName.values().iterator(); iter.hasNext(); )
    {
      SettingsPage panel = (SettingsPage) iter.next();
      if (panel.isGuiCreated())
      {
        panel.cancelChanges();
      }
    }
    dialog.frame.dispose();
  }

  // applies every created page and shows the restart notice when a page asks for it
  static boolean applyAllChanges(SetupDialog dialog, boolean dispose)
  {
    // |= does not short-circuit, so every created page is applied even after one asks for a
    // restart; e.g. false, true, false gives true.
    boolean restartNeeded = false;
    for (Iterator iter = dialog.panelsByName.values().iterator(); iter.hasNext(); )
    {
      SettingsPage panel = (SettingsPage) iter.next();
      if (panel.isGuiCreated())
      {
        System.out.println("ao = " + panel);
        restartNeeded |= panel.applyChanges();
      }
    }
    // Flushed once, after all pages have applied their changes.
    SystemPreferences.getInstance().flush();
    if (dispose)
    {
      dialog.frame.dispose();
    }
    // The restart notice comes after the frame may already have been disposed.
    if (restartNeeded)
    {
      dialog.flushPreferences();
    }
    return false;
  }

}
