/*
 * Shows a startup splash window: one panel in an undecorated frame, painted with a background
 * image and overlaid with absolutely placed labels and a thin progress bar. The panel observes the
 * startup controller. Each IndexedLabel it receives moves the bar and sets the status text, and an
 * Integer 0 fills the version, serial and registration labels through refreshInfo. Enter, Escape
 * and mouse clicks go to actions defined elsewhere. showMainStage switches to a second arrangement
 * where the status line is hidden and the serial and version labels move up.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.SplashScreen;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.AbstractLayoutPainter.HorizontalAlignment;
import org.jdesktop.swingx.painter.AbstractLayoutPainter.VerticalAlignment;
import org.jdesktop.swingx.painter.ImagePainter;

public final class StartupSplashScreen extends JXPanel implements Observer
{
  /*
   * Constants
   */
  private static final Color backgroundColor = new Color(0xd0a358);
  /**
   * Fixed size of the progress bar, used both in its layout constraint and to restore its size in
   * update.
   */
  private static final Dimension progressSize = new Dimension(278, 2);

  /*
   * Singleton instance
   */
  private static StartupSplashScreen instance;

  /*
   * Properties
   */
  private ImagePainter backgroundPainter;
  private JLabel versionLabel;
  private JLabel audioEngineLabel;
  private JLabel serialLabel;
  private JLabel registeredToLabel;
  private JLabel extraLabel;
  private JLabel statusLabel;
  private JLabel clickLabel;
  private JLabel footerLabel;
  private JProgressBar progressBar;
  private BaseFrame frame;
  /**
   * Copied from the AWT splash so the frame opens exactly over it. Otherwise it stays null until
   * loadBackground computes a centred rectangle, and once set it is reused by every later
   * loadBackground call.
   */
  private Rectangle bounds;

  /*
   * 1 => splash is showing main screen
   */
  int stage = 0;

  /*
   * Get singleton instance
   */
  public static synchronized StartupSplashScreen getInstance()
  {
    // Created lazily under the class lock, so concurrent first calls share one instance. The
    // constructor builds and shows the frame, so the first call has visible side effects.
    if (instance == null)
    {
      instance = new StartupSplashScreen();
    }

    return instance;
  }

  /*
   * Intialization
   */
  private StartupSplashScreen()
  {
    /*
     * Draw initial splash screen from java splash screen (if exists)
     */
    final SplashScreen awtSplash = SplashScreen.getSplashScreen();

    // getSplashScreen returns null when the JVM was started without a splash image; bounds then
    // stays null and loadBackground centres the frame instead.
    if (awtSplash != null)
    {
      bounds = awtSplash.getBounds();
    }

    /*
     * Dialog frame
     */
    frame = new BaseFrame(SystemPreferences.getInstance().getAppName());
    // setUndecorated only works before the frame is displayable, which is why it comes before
    // setVisible below.
    frame.setUndecorated(true);
    frame.setResizable(false);
    frame.add(this);

    setBackground(backgroundColor);
    setSize(500, 400);

    backgroundPainter = new ImagePainter();
    backgroundPainter.setHorizontalAlignment(HorizontalAlignment.LEFT);
    backgroundPainter.setVerticalAlignment(VerticalAlignment.TOP);
    setBackgroundPainter(backgroundPainter);

    // The image is loaded before the frame is shown so that the preferred size and frame bounds
    // are already set.
    loadBackground();
    frame.setVisible(true);

    // Message labels

    addMouseListener(new SplashClickListener(this));

    // These action keys tie the input map entries below to the actions. getRootPane returns the
    // frame's root pane, and WHEN_IN_FOCUSED_WINDOW makes Enter and Escape work whatever child has
    // focus.
    getRootPane().getActionMap().put("OPEN", new OpenWebsiteAction(this));
    getRootPane().getActionMap().put("CLOSE", new CloseSplashAction(this));

    getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
        .put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false), "OPEN");

    getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
        .put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), "CLOSE");

    versionLabel = new JLabel(" ");
    versionLabel.setOpaque(false);
    versionLabel.setHorizontalAlignment(SwingConstants.LEFT);
    versionLabel.setFont(UiColors.getInstance().labelFont);
    versionLabel.setForeground(new Color(0x7c7c7c));

    audioEngineLabel = new JLabel(" ");
    audioEngineLabel.setOpaque(false);
    audioEngineLabel.setHorizontalAlignment(SwingConstants.CENTER);
    audioEngineLabel.setFont(UiColors.getInstance().labelFont);
    audioEngineLabel.setForeground(new Color(0x7c7c7c));

    serialLabel = new JLabel(" ");
    serialLabel.setOpaque(false);
    serialLabel.setHorizontalAlignment(SwingConstants.LEFT);
    serialLabel.setFont(UiColors.getInstance().labelFont);
    serialLabel.setForeground(new Color(0x7c7c7c));

    registeredToLabel = new JLabel(" ");
    registeredToLabel.setOpaque(false);
    registeredToLabel.setHorizontalAlignment(SwingConstants.LEFT);
    registeredToLabel.setFont(UiColors.getInstance().labelFont);
    registeredToLabel.setForeground(new Color(0x7c7c7c));

    extraLabel = new JLabel(" ");
    extraLabel.setOpaque(false);
    extraLabel.setHorizontalAlignment(SwingConstants.LEFT);
    extraLabel.setFont(UiColors.getInstance().labelFont);
    extraLabel.setForeground(new Color(0x7c7c7c));

    // Progress bar

    progressBar = new JProgressBar(SwingConstants.HORIZONTAL, 0, 100);
    progressBar.setVisible(true);
    progressBar.setOpaque(true);
    progressBar.setBackground(new Color(0xebebeb));

    // Custom progress bar UI
    final ProgressBarUi progressBarUi;
    progressBarUi = new ProgressBarUi();
    progressBarUi.setInactiveImage(getClass().getResource("/res/pics/stuff/start_progressbar_inactive_.png"));
    progressBarUi.setActiveImage(getClass().getResource("/res/pics/stuff/start_progressbar_active_.png"));
    progressBar.setUI(progressBarUi);

    statusLabel = new JLabel("");
    statusLabel.setOpaque(false);
    statusLabel.setHorizontalAlignment(SwingConstants.LEFT);
    statusLabel.setFont(UiColors.getInstance().labelFont);
    statusLabel.setForeground(new Color(0xF2C200));

    clickLabel = new JLabel();
    clickLabel.setOpaque(false);
    clickLabel.setBackground(Color.RED);
    clickLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    clickLabel.addMouseListener(new OpenWebsiteMouseListener(this));

    footerLabel = new JLabel(" ");
    footerLabel.setBackground(new Color(0xebbf14));
    footerLabel.setOpaque(false);
    footerLabel.setVisible(true);

    // Register as movable
    new PanelDragHandler(statusLabel).install();
    new PanelDragHandler(registeredToLabel).install();
    new PanelDragHandler(versionLabel).install();
    new PanelDragHandler(serialLabel).install();
    new PanelDragHandler(extraLabel).install();
    new PanelDragHandler(progressBar).install();
    new PanelDragHandler(clickLabel).install();

    // Layout

    setLayout(new MigLayout("hidemode 2", "[]", "[]"));

    // Constraints use absolute pixel coordinates within the panel, matching the background image
    // drawn from the top-left corner; "!" fixes a size. With hidemode 2, invisible components get
    // zero size and zero gaps.
    add(registeredToLabel, "x 265, y 173, w 228");
    add(extraLabel, "x 265, y 186, w 228");
    add(serialLabel, "x 265, y 232, w 228");
    // The bar at y 210 and the status label at y 211 overlap, so the status text is drawn across
    // the bar.
    add(progressBar, "x 265, y 210, w " + progressSize.width + "!, h " + progressSize.height + "!");
    add(statusLabel, "x 265, y 211, w 310!, h 21");
    add(versionLabel, "x 265, y 244, w 228");
    add(clickLabel, "x 0, y 294, w 500, h 130");

    // Lays out and paints synchronously, so the splash appears complete without waiting for a
    // queued repaint.
    doLayout();
    repaintNow();
  }


  /**
   * The launcher graphics representation
   */
  private void loadBackground()
  {
    String loadFile = "/res/pics/main/splash_start.png";
    BufferedImage backGroundImage = IconLoader.loadImage(loadFile, true);

    backgroundPainter.setImage(backGroundImage);
    setPreferredSize(new Dimension(backgroundPainter.getImage().getWidth(), backgroundPainter.getImage().getHeight()));

    // Calculate an initial bounds based upon the loaded image
    if (bounds == null)
    { // Center on screen
      final Toolkit toolkit;
      toolkit = Toolkit.getDefaultToolkit();
      if (toolkit != null)
      {
        final Dimension dimension = toolkit.getScreenSize();
        // For example, a 1920 by 1080 screen and a 500 by 400 image give x = (1920 - 500) / 2 =
        // 710 and y = (1080 - 400) / 2 = 340.
        if ((dimension != null) && (dimension.width > 0) && (dimension.height > 0))
        {
          bounds = new Rectangle(getPreferredSize());
          bounds.x = (dimension.width - bounds.width) / 2;
          bounds.y = (dimension.height - bounds.height) / 2;
        }
      }
    }

    // bounds can still be null here when no usable screen size was found. The frame then takes the
    // image size, and setLocationRelativeTo(null) centres it.
    if (bounds != null)
    { // Set the frames bound as calculated above
      frame.setBounds(bounds);
    }
    else
    { // Use java to determine frame size and position
      frame.setSize(getPreferredSize());
      frame.setLocationRelativeTo(null);
    }
  }


  /**
   * MigLayout takes constraints when a component is added, so serial and version are removed and
   * added again. Serial moves from y 232 to 208 and version from 244 to 222, into the space left
   * by the hidden status line.
   */
  public void showMainStage(boolean updateMessage)
  {
    stage = 1;

    statusLabel.setVisible(false);

    remove(serialLabel);
    remove(versionLabel);

    add(serialLabel, "x 265, y 208, w 228, h 30");
    add(versionLabel, "x 265, y 222, w 227, h 30");

    // revalidate only queues a layout; the doLayout that follows applies it at once so repaintNow
    // paints the new positions.
    revalidate();

    doLayout();
    repaintNow();

    frame.setVisible(true);
  }


  /**
   * Fills the version, serial and registration labels
   *
   * @param updateMessage
   */
  public void refreshInfo(boolean updateMessage)
  {
    final String appVersion = SystemPreferences.getInstance().getAppVersion();

    // For example, version "2.1b" becomes "VERSION 2.1B".
    final String versionString = ("Version " + appVersion).toUpperCase();
    versionLabel.setText(versionString);

    audioEngineLabel.setText("AudioEngine: ".concat(PlayerManager.getInstance().getVersion()));

    final String serialStr = FeatureFlags.getSerialNumber();
    serialLabel.setText(serialStr.toUpperCase());

    footerLabel.setOpaque(true);
    footerLabel.setVisible(true);
    extraLabel.setText("".toUpperCase());

    final String regName = ServerConfig.getInstance().getValue(ConfigKey.REGNAME.key);
    // The registered name is read from the server configuration under the REGNAME key and passed
    // through formatValue before it is upper-cased.
    final String formattedRegisteredTo = FeatureFlags.formatValue(regName);
    registeredToLabel.setText(formattedRegisteredTo.toUpperCase());

    repaintNow();
  }


  private void repaintNow()
  {
    // Paints synchronously on the calling thread, over a region the size of the whole frame.
    paintImmediately(0, 0, frame.getWidth(), frame.getHeight());
  }


  @Override
  public void update(Graphics g)
  {
    paint(g);
  }


  @Override
  public void update(Observable subject, Object message)
  {
    // IndexedLabel carries a progress index and a status text. The bar's model clamps the index to
    // 0–100.
    if (message instanceof IndexedLabel)
    {
      final IndexedLabel indexedLabel = ((IndexedLabel) message);
      progressBar.setValue(indexedLabel.index);

      // Check bounds
      if (indexedLabel.index > 0)
      {
        // If layout has not run yet, or has left the bar smaller than its fixed size, the size is
        // forced so progress shows from the first positive index.
        if ((progressBar.getWidth() < progressSize.width) || (progressBar.getHeight() < progressSize.height))
        {
          progressBar.setSize(progressSize);
        }

        progressBar.setVisible(true);
      }

      statusLabel.setText(indexedLabel.label);
    }
    else
    {
      // Integers other than 0, and any other message type, only lead to the repaint below.
      if (message instanceof Integer)
      {
        final Integer state = (Integer) message;
        if (state.intValue() == 0)
        {
          refreshInfo(true);
        }
      }
    }
    repaintNow();
  }


  /**
   * The observer is added before the controller is started, so its notifications reach update. The
   * frame is disposed as soon as startInEdt returns.
   */
  public void attachObserver()
  {
    final StartupController startupController = StartupController.getInstance();
    startupController.addObserver(this);
    startupController.startInEdt();
    hideSplash();
  }


  public void showSplash()
  {
    if (frame != null)
    {
      // Reloading the background reuses the stored bounds if they are set; otherwise it derives
      // them again.
      loadBackground();

      frame.setVisible(true);
      frame.toFront();
    }
  }


  public void hideSplash()
  {
    if (frame != null)
    {
      // dispose releases the native window; showSplash can display it again, because AWT allows a
      // disposed frame to be shown anew.
      frame.dispose();
    }
  }


  public static void openWebsite()
  {
    try
    {
      // Any Throwable, including a malformed URL, ends in the catch below.
      AppDirectories.openInBrowser(new URL(
          "http://www.mixsoft.example/index.php?uma=1"));
    }
    catch (Throwable error)
    {
      error.printStackTrace();
      // The failure is printed and shown in an information dialog; it is not passed on to the
      // caller.
      JOptionPane
          .showMessageDialog(
              DialogFrameHelper.getDialogParent(),
              "Could not open web browser. Go to www.mixsoft.example please.",
              SystemPreferences.getInstance().getAppNameAndVersion(),
              JOptionPane.INFORMATION_MESSAGE);
    }
  }
}
