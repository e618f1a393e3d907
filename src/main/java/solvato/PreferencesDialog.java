/*
 * Builds the single preferences window. Each settings page is registered in a CardLayout under a
 * string key, and the navigation buttons go through small listener classes that call showPage with
 * that same key. On a page's first display, showPage calls its initGUI with an initializer
 * runnable that refreshes the page and repacks the dialog, then switches cards and sends a focus
 * notice to the visible page. Every show request passes through setVisibleRelativeTo, which keeps
 * the window on the usable screen area and moves it off an overlapping anchor. The Done button and
 * the close box hide rather than dispose, so getInstance keeps reusing one window.
 */
package solvato;

import com.solvato.widgets.video.VideoMixPreferences;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.DefaultFocusTraversalPolicy;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.MattePainter;

import sun.java2d.SunGraphicsEnvironment;

public final class PreferencesDialog extends BaseFrame implements Thread.UncaughtExceptionHandler
{
  /**
   * Created lazily by getInstance and never cleared afterwards.
   */
  private static PreferencesDialog instance;

  final WebcamSettingsPanel webcamPage;
  final LivetextPanel liveTextPage;
  final SlideshowPanel slideshowPage;
  VideoMixPanel generalPage;
  final BackgroundPreferencesPanel backgroundPage;
  final LogoPanel logoPage;

  /**
   * Holds one card per page; the keys used to add the cards must match the strings passed to
   * showPage.
   */
  private JPanel cardPanel;

  private PreferencesDialog()
  {
    VideoMixPreferences.getInstance();

    new NullPreferencesPage(this);
    generalPage = new VideoMixPanel();
    webcamPage = new WebcamSettingsPanel();
    liveTextPage = new LivetextPanel();
    liveTextPage.initGUI();
    slideshowPage = new SlideshowPanel();

    backgroundPage = new BackgroundPreferencesPanel();

    logoPage = new LogoPanel();

    cardPanel = new JPanel(new CardLayout(0, 0));
    IconCache.getInstance();

    // These card keys also serve as translation keys for the nav buttons and as the strings the
    // tab listeners pass to showPage, so renaming one in one place breaks the match.
    cardPanel.add(generalPage.getLayer(), "general");
    cardPanel.add(backgroundPage.getLayer(), "background/title");
    cardPanel.add(slideshowPage.getLayer(), "slideshow/title");
    cardPanel.add(logoPage.getLayer(), "logo/title");
    cardPanel.add(liveTextPage.getLayer(), "livetext/title");
    // The webcam card exists only with webcam support, and its nav button is also left out of the
    // group below, so no button in the group can request that card.
    if (FeatureFlags.isWebcamSupported())
    {
      cardPanel.add(webcamPage.getLayer(), "webcam/title");
    }

    Button doneButton = new Button(translate("done"));
    doneButton.setFocusable(true);
    doneButton.setOpaque(false);
    doneButton.addActionListener(new CloseListener(this));

    JXPanel controlPanel = new JXPanel();
    // The push gaps on both sides center the single Done button.
    controlPanel.setLayout(new MigLayout("insets 5 5 5 5", "push[]push", "[]"));
    if (!PlatformCheck.isCustomLookAndFeel())
    {
      controlPanel.setBackgroundPainter(new MattePainter(new Color(0xA7A7A7)));
      controlPanel.setOpaque(true);
    }
    controlPanel.add(doneButton, "tag ok");

    final NavButton generalButton = new NavButton("general", translate("general"));
    generalButton.addActionListener(new GeneralTabListener(this));
    final NavButton backgroundButton = new NavButton("background", translate("background/title"));
    backgroundButton.addActionListener(new BackgroundTabListener(this));
    final NavButton slideshowButton = new NavButton("slideshow", translate("slideshow/title"));
    slideshowButton.addActionListener(new SlideshowTabListener(this));
    final NavButton logoButton = new NavButton("logo", translate("logo/title"));
    logoButton.addActionListener(new LogoTabListener(this));
    final NavButton liveTextButton = new NavButton("livetext", translate("livetext/title"));
    liveTextButton.addActionListener(new LiveTextTabListener(this));
    final NavButton webcamButton = new NavButton("webcam", translate("webcam/title"));
    webcamButton.addActionListener(new WebcamTabListener(this));
    final ButtonGroupPanel group = new ButtonGroupPanel();
    group.addItem(generalButton);
    group.addItem(backgroundButton);
    group.addItem(slideshowButton);
    group.addItem(logoButton);
    group.addItem(liveTextButton);
    if (FeatureFlags.isWebcamSupported())
    {
      group.addItem(webcamButton);
    }

    // One column with three rows: the nav group and the Done bar keep their height, and the middle
    // row holding the pages fills the rest.
    setLayout(new MigLayout("fill, gap 0, insets 0, wrap 1", "[fill]", "[grow 0][fill][grow 0]"));
    add(group, "");
    final DualScrollPane scrollPane = new DualScrollPane(cardPanel);
    scrollPane.setBorder(null);
    scrollPane.getViewport().setBorder(null);
    scrollPane.setViewportBorder(null);
    // Setting hmin to 0 removes the minimum height, so the page area can shrink with the window
    // instead of forcing the window taller.
    add(scrollPane, "gap 20 20 20 20, hmin 0");
    add(controlPanel);

    // Hiding keeps the singleton and its pages intact for the next getInstance call.
    setDefaultCloseOperation(HIDE_ON_CLOSE);
    setFocusTraversalPolicy(new DefaultFocusTraversalPolicy());
    getRootPane().setDefaultButton(doneButton);
    // Escape is bound for the whole window, so it fires from whichever child has focus; the action
    // may clear live text instead of closing.
    getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), "ESCAPE");
    getRootPane().getActionMap().put("ESCAPE", new EscapeAction(this));

    setTitle(translate("title"));
    setMinimumSize(new Dimension(640, 480));
    // The dialog is sized and centered before any page is chosen; the click below then runs the
    // general page's first-time setup through GeneralTabListener.
    packAndCenter();
    generalButton.doClick();
  }

  /**
   * Synchronized so that two callers arriving at the same time cannot build two dialogs.
   */
  public static synchronized PreferencesDialog getInstance()
  {
    if (instance == null)
    {
      instance = new PreferencesDialog();
    }
    return instance;
  }

  /**
   * Looks the key up under the video/ prefix, so translate("done") reads video/done. A null or
   * empty result logs the full key and returns the bare key, so a missing entry shows the key
   * itself.
   */
  public static String translate(String key)
  {
    String fullKey = "video/" + key;
    String translatedtext = IconCache.getInstance().getString(fullKey);
    if ((translatedtext != null) && (translatedtext.length() > 0))
    {
      return translatedtext;
    }
    else
    {
      System.out.println("I18n missing: " + fullKey);
      return key;
    }
  }

  public final LivetextPanel getLiveTextPage()
  {
    return liveTextPage;
  }

  /**
   * Every show or hide request goes through the screen-placement logic, with no anchor.
   */
  @Override
  public final void setVisible(boolean visibility)
  {
    setVisibleRelativeTo(visibility, null);
  }

  /**
   * Placement runs only when showing and only when a screen configuration is available. The window
   * is first centered on the usable area if its own center lies outside it: a usable area of
   * 0,0,1920x1040 with a 640x480 dialog gives location 640,280. Then, if the window overlaps a
   * visible anchor, it moves just below the anchor when it fits, or else just above it.
   */
  public final void setVisibleRelativeTo(boolean visibility, Container relativeTo)
  {
    if (visibility)
    {
      // Borrows the main window's icons the first time the dialog is shown.
      if (getIconImage() == null)
      {
        setIconImages(MainFrame.getInstance().getIconImages());
      }
      GraphicsConfiguration config = VideoMixer.getScreenConfiguration(false);
      if (config != null)
      {
        Rectangle usableBounds = SunGraphicsEnvironment.getUsableBounds(config.getDevice());
        if (!usableBounds.contains(getBounds().getCenterX(), getBounds().getCenterY()))
        {
          setLocation(usableBounds.x + ((usableBounds.width - this.getWidth()) / 2), usableBounds.y + ((usableBounds.height - this.getHeight()) / 2));
        }

        if ((relativeTo != null) && relativeTo.isShowing())
        {
          Point relOrigin = relativeTo.getLocationOnScreen();
          // For example, an anchor at y=100 with height 50 and a dialog 480 tall on a screen whose
          // usable area ends at 1040 gives 100+50+480=630, which fits, so the dialog's top moves
          // to 150.
          if (getBounds().intersects(relOrigin.x, relOrigin.y, relativeTo.getWidth(), relativeTo.getHeight()))
          {
            // The bottom edge is checked against usableBounds.y plus height.
            if (relOrigin.y + relativeTo.getHeight() + getHeight() <= usableBounds.y + usableBounds.height)
            {
              setLocation(getX(), relOrigin.y + relativeTo.getHeight());
            }
            else if (relOrigin.y >= usableBounds.y + getHeight())
            {
              // The dialog goes above only if the anchor's top leaves a full dialog height of
              // room; if neither position fits, the earlier location is kept.
              setLocation(getX(), relOrigin.y - getHeight());
            }
          }
        }
      }
    }
    super.setVisible(visibility);
  }

  /**
   * A null key returns before anything changes. At most one page is set up per call, and a page
   * that already reports isInitialized simply gets its card shown.
   */
  protected final void showPage(String page)
  {
    if (page == null)
    {
      return;
    }
    if (page.equals("general") && !generalPage.isInitialized())
    {
      generalPage.initGUI(new GeneralPageInitializer(this));
    }
    else if (page.equals("background/title") && !backgroundPage.isInitialized())
    {
      backgroundPage.initGUI(new BackgroundPageInitializer(this));
    }
    else if (page.equals("livetext/title") && !liveTextPage.isInitialized())
    {
      liveTextPage.initGUI(new LiveTextPageInitializer(this));
    }
    else if (page.equals("logo/title") && !logoPage.isInitialized())
    {
      logoPage.initGUI(new LogoPageInitializer(this));
    }
    else if (page.equals("slideshow/title") && !slideshowPage.isInitialized())
    {
      slideshowPage.initGUI(new SlideshowPageInitializer(this));
    }
    else if (page.equals("webcam/title") && !webcamPage.isInitialized())
    {
      webcamPage.initGUI(new WebcamPageInitializer(this));
    }

    // The layout is read back from the panel rather than kept in a field, hence the instanceof
    // check before casting.
    final LayoutManager layout = cardPanel.getLayout();
    if ((layout instanceof CardLayout) && (page != null))
    {
      final CardLayout cardLayout = (CardLayout)layout;
      cardLayout.show(cardPanel, page);
    }

    // notify the first visible page that has a focus listener
    for (Component c : cardPanel.getComponents())
    {
      // Only the first listener of the first visible card is called, with a null event, and then
      // the method returns; visible cards without listeners are passed over.
      if (c.isVisible())
      {
        for (FocusListener fl : c.getFocusListeners())
        {
          fl.focusGained(null);
          return;
        }
      }
    }
  }

  @Override
  public final void uncaughtException(Thread t, Throwable e)
  {
    ;
  }

  /**
   * Used by the constructor and by the general page's initializer; the other initializers only
   * pack and keep the current position.
   */
  final void packAndCenter()
  {
    pack();
    setLocationRelativeTo(null);
  }
}
