/*
 * Modal singleton dialog that offers the demo choices and the timed reminder pages, and reports
 * the user's pick as an integer result. Each show method builds an HTML headline, a bordered HTML
 * message whose links open in the browser, and a row of buttons, then passes them to
 * showMainPanel. Button listeners call back into the start methods, which install a UDK level
 * through StartupController, reset the skin to the default if the installation changed, store a
 * result code and dispose. Callers open it with showDialog(true), which blocks because the dialog
 * is modal, then read getResult.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.awt.event.WindowListener;
import java.util.logging.Logger;

import javax.swing.JEditorPane;
import javax.swing.WindowConstants;
import javax.swing.border.Border;
import javax.swing.event.HyperlinkListener;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXHyperlink;
import org.jdesktop.swingx.JXPanel;

public class DemoDialog2 extends MainDialog
{
  /**
   * Created by the first getInstance call and reused after that.
   */
  private static DemoDialog2 instance;
  /**
   * Package-visible so that CompareFeaturesAction can log through it.
   */
  static Logger               logger    = Logger.getLogger(DemoDialog2.class.getName());
  private Translator          resources;
  /**
   * Choice code read by getResult: 0 until a button sets it, then 1 pro demo, 4 activate, 5 basic,
   * 6 home or 7 video. ActivateButtonListener writes it directly. Nothing in this class resets it,
   * so the singleton keeps the last value across showings.
   */
  int                         result    = 0;
  /**
   * Holds "de" for German locales and "en" for every other language.
   */
  private String              language;
  
  /**
   * Replaced by each show method with the panel of the page it builds.
   */
  private JXPanel             mainPanel;
  
  private DemoDialog2(Frame parent)
  {
    super(parent);
    
    resources = Translator.getInstance();
    
    language = SystemPreferences.getInstance().getLocale().getLanguage();
    // Any language but German falls back to English; for example "fr" becomes "en".
    if (!language.equals("de"))
    {
      language = "en";
    }
    
    setTitle(resources.getString("general/dialogs/jdialog[@id='demo']/title"));
    
    setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    
    setSize(580, 400);
    setResizable(true);
    // Modal, so setVisible(true) blocks its caller until the dialog is hidden or disposed.
    setModal(true);
    
    WindowListener windowlistener = new DemoDialogCloseListener2(this);
    addWindowListener(windowlistener);
    
    System.out.println("parentFrame = " + parent);
    
    setLocationRelativeTo(parent);
  }
  
  /**
   * Synchronized, so concurrent first calls still create only one dialog. The parent is used only
   * on the first call; later calls return the existing dialog and ignore the frame passed.
   */
  public static synchronized DemoDialog2 getInstance(Frame parent)
  {
    if (instance == null)
    {
      instance = new DemoDialog2(parent);
    }
    return instance;
  }
  
  /**
   * Creates a Button with a fallback label and a non-opaque background. Callers then localize the
   * label through the translator.
   */
  private static Button createButton(String text)
  {
    Button button = new Button(text);
    
    button.setOpaque(false);
    
    return button;
  }
  
  /**
   * Builds the initial choice page. The headline's format placeholder is filled with "Demo" before
   * colors are applied. The body text only has colors applied.
   */
  public final void showFirstDemoPage()
  {
    JEditorPane message = new JEditorPane();
    message.setEditable(false);
    message.setOpaque(false);
    message.setContentType("text/html");
    String text = resources.getString("demodialog[@id='first']/message[@id='headline']");
    text = String.format(text, "Demo");
    text = UiColors.getInstance().applyColors(text);
    message.setText(text);
    
    JEditorPane innerMessage = new JEditorPane();
    
    innerMessage.setEditable(false);
    innerMessage.setOpaque(false);
    innerMessage.setContentType("text/html");
    
    // Activated links in the body text open in the browser.
    HyperlinkListener hyperlinkListener = new FirstDemoHyperlinkListener(this);
    
    innerMessage.addHyperlinkListener(hyperlinkListener);
    
    text = resources.getString("demodialog[@id='first']/message[@id='txt']");
    text = UiColors.getInstance().applyColors(text);
    innerMessage.setText(text);
    
    JXPanel messagePanel = new JXPanel(new MigLayout("insets 0", "", ""));
    messagePanel.setOpaque(false);
    
    Border border = PanelBorders.createBorder(" ", messagePanel);
    
    messagePanel.setBorder(border);
    
    messagePanel.add(innerMessage, "grow");
    
    // Fixes the bordered message at 450 by 225 inside the 580 by 400 dialog.
    messagePanel.setPreferredSize(new Dimension(450, 225));
    
    Button startProDemo = createButton("Start Pro Demo");
    resources.localize(startProDemo, "registration/card[@id='card1']/button[@id='start_pro_demo']");
    
    ActionListener startProDemoListener = new StartProDemoButtonListener(this);
    startProDemo.addActionListener(startProDemoListener);
    
    Button startVideoDemo = createButton("Start Video Demo");
    resources.localize(startVideoDemo, "registration/card[@id='card1']/button[@id='start_vj_demo']");
    
    ActionListener startVideoDemoListener = new StartVideoDemoButtonListener(this);
    startVideoDemo.addActionListener(startVideoDemoListener);
    
    Button startBasicDemo = createButton("Start Basic Demo");
    resources.localize(startBasicDemo, "registration/card[@id='card1']/button[@id='start_basic_demo']");
    ActionListener startBasicDemoListener = new StartBasicDemoButtonListener(this);
    startBasicDemo.addActionListener(startBasicDemoListener);
    
    Button startHomeDemo = createButton("Start Home Demo");
    resources.localize(startHomeDemo, "registration/card[@id='card1']/button[@id='start_home_demo']");
    ActionListener startHomeDemoListener = new HomeDemoButtonListener(this);
    startHomeDemo.addActionListener(startHomeDemoListener);
    
    Button buttonActivate = createActivateButton();
    
    mainPanel = new JXPanel();
    mainPanel.setOpaque(false);
    mainPanel.setLayout(new MigLayout(" insets 0, flowy, gap 0", "[grow,fill]", "[][]"));
    
    mainPanel.add(message, "");
    mainPanel.add(messagePanel, "growx");
    
    JXPanel buttonPanel = createEmptyButtonPanel();
    // Two centered columns, the left one right-aligned and the right one left-aligned, with no gap
    // between them and 4 pixels between the first two rows.
    buttonPanel.setLayout(new MigLayout("gap 0", "push[right]0![left]push", "[]4![]"));
    JXHyperlink compareFeaturesLink = new JXHyperlink(new CompareFeaturesAction(this, resources.getText("demodialog[@id='first']/message[@id='compare_features']", true)));
    compareFeaturesLink.setUnclickedColor(new Color(0xCCCCCC));
    compareFeaturesLink.setClickedColor(compareFeaturesLink.getUnclickedColor());
    // With video support, the first row holds the video and pro demo buttons side by side. Without
    // it, the pro demo button spans both columns, centered. Basic and home always fill row two,
    // and the comparison link fills row three.
    if (!PlatformCheck.isVideoUnsupported())
    {
      buttonPanel.add(startVideoDemo, "");
      buttonPanel.add(startProDemo, "");
    } else
    {
      buttonPanel.add(startProDemo, "spanx 2, center");
    }
    buttonPanel.add(startBasicDemo, "newline");
    buttonPanel.add(startHomeDemo, "");
    buttonPanel.add(compareFeaturesLink, "newline, spanx 2,center");
    
    innerMessage.setBackground(mainPanel.getBackground());
    
    showMainPanel(mainPanel, buttonPanel, startProDemo);
  }
  
  /**
   * Builds a page that offers to continue the demo or to activate. Colors are applied to the
   * headline before the product name fills its format placeholder.
   */
  public final void show30MinutesPage()
  {
    JEditorPane message = new JEditorPane();
    message.setEditable(false);
    message.setOpaque(false);
    message.setContentType("text/html");
    String text = resources.getString("demodialog[@id='30minutes']/message[@id='headline']");
    text = UiColors.getInstance().applyColors(text);
    text = String.format(text, FeatureFlags.getProductName());
    message.setText(text);
    
    JEditorPane innerMessage = new JEditorPane();
    
    innerMessage.setEditable(false);
    innerMessage.setOpaque(false);
    innerMessage.setContentType("text/html");
    
    HyperlinkListener hyperlinkListener = new ThirtyMinutesHyperlinkListener(this);
    
    innerMessage.addHyperlinkListener(hyperlinkListener);
    
    text = resources.getString("demodialog[@id='30minutes']/message[@id='txt']");
    text = UiColors.getInstance().applyColors(text);
    innerMessage.setText(text);
    
    JXPanel messagePanel = new JXPanel(new MigLayout("insets 0", "", ""));
    messagePanel.setOpaque(false);
    
    Border border = PanelBorders.createBorder(" ", messagePanel);
    
    messagePanel.setBorder(border);
    
    messagePanel.add(innerMessage, "grow");
    
    messagePanel.setPreferredSize(new Dimension(450, 225));
    
    Button continueDemo = createButton("Continue Demo");
    resources.localize(continueDemo, "demodialog[@id='30minutes']/jbutton[@id='continueDemo']");
    
    ActionListener continueDemoListener = new ContinueDemoButtonListener(this);
    continueDemo.addActionListener(continueDemoListener);
    
    Button buttonActivate = createActivateButton();
    
    mainPanel = new JXPanel();
    mainPanel.setOpaque(false);
    mainPanel.setLayout(new MigLayout(" insets 0, flowy, gap 0", "[grow,fill]", "[][]"));
    
    mainPanel.add(message, "");
    mainPanel.add(messagePanel, "growx");
    
    JXPanel buttonPanel = createEmptyButtonPanel();
    // Continue disposes and keeps the stored result. Activate sets 4 and opens the activation
    // dialog.
    buttonPanel.add(continueDemo, "");
    buttonPanel.add(buttonActivate, " ");
    
    innerMessage.setBackground(mainPanel.getBackground());
    
    showMainPanel(mainPanel, buttonPanel, continueDemo);
  }
  
  /**
   * Builds a page that offers only to quit the application or to activate. Unlike the 30-minute
   * page, it has no continue button.
   */
  public final void show60MinutesPage()
  {
    JEditorPane message = new JEditorPane();
    message.setEditable(false);
    message.setOpaque(false);
    message.setContentType("text/html");
    String text = resources.getString("demodialog[@id='60minutes']/message[@id='headline']");
    text = UiColors.getInstance().applyColors(text);
    text = String.format(text, FeatureFlags.getProductName());
    message.setText(text);
    
    JEditorPane innerMessage = new JEditorPane();
    
    innerMessage.setEditable(false);
    innerMessage.setOpaque(false);
    innerMessage.setContentType("text/html");
    
    HyperlinkListener hyperlinkListener = new SixtyMinutesHyperlinkListener(this);
    
    innerMessage.addHyperlinkListener(hyperlinkListener);
    
    text = resources.getString("demodialog[@id='60minutes']/message[@id='txt']");
    text = UiColors.getInstance().applyColors(text);
    innerMessage.setText(text);
    
    JXPanel messagePanel = new JXPanel(new MigLayout("insets 0", "", ""));
    messagePanel.setOpaque(false);
    
    Border border = PanelBorders.createBorder(" ", messagePanel);
    
    messagePanel.setBorder(border);
    
    messagePanel.add(innerMessage, "grow");
    
    messagePanel.setPreferredSize(new Dimension(450, 225));
    
    Button closeSolvaTo = createButton("Close MixStation");
    resources.localize(closeSolvaTo, "demodialog[@id='60minutes']/jbutton[@id='closeUltraMixer']");
    
    ActionListener closeSolvaToListener = new CloseSolvaToButtonListener(this);
    closeSolvaTo.addActionListener(closeSolvaToListener);
    
    Button buttonActivate = createActivateButton();
    
    mainPanel = new JXPanel();
    mainPanel.setOpaque(false);
    mainPanel.setLayout(new MigLayout(" insets 0, flowy, gap 0", "[grow,fill]", "[][]"));
    
    mainPanel.add(message, "");
    mainPanel.add(messagePanel, "growx");
    
    JXPanel buttonPanel = createEmptyButtonPanel();
    buttonPanel.add(closeSolvaTo, "");
    buttonPanel.add(buttonActivate, " ");
    
    innerMessage.setBackground(mainPanel.getBackground());
    
    showMainPanel(mainPanel, buttonPanel, closeSolvaTo);
  }
  
  /**
   * Installs UDK level 8 and stores result 7. All four start methods follow the same steps:
   * install the level, reset the skin if needed, set the result, dispose.
   */
  public final void startVideoDemo()
  {
    StartupController.installUdk(8);
    // The skin is reset to the default file only when StartupController reports a changed
    // installation. Otherwise the current skin stays.
    if (StartupController.getInstance().isInstallationChanged())
    {
      SystemPreferences.getInstance().setSkin(SystemPreferences.getInstance().getDefaultSkinAsFile());
    }
    
    result = 7;
    // The result is set before dispose, so the caller released from the modal wait reads the new
    // code.
    dispose();
  }
  
  /**
   * Same steps as startVideoDemo, with UDK level 4 and result 1.
   */
  public final void startProDemo()
  {
    StartupController.installUdk(4);
    if (StartupController.getInstance().isInstallationChanged())
    {
      SystemPreferences.getInstance().setSkin(SystemPreferences.getInstance().getDefaultSkinAsFile());
    }
    
    result = 1;
    dispose();
  }
  
  /**
   * Same steps as startVideoDemo, with UDK level 9 and result 5.
   */
  public final void startBasicDemo()
  {
    StartupController.installUdk(9);
    if (StartupController.getInstance().isInstallationChanged())
    {
      SystemPreferences.getInstance().setSkin(SystemPreferences.getInstance().getDefaultSkinAsFile());
    }
    
    result = 5;
    dispose();
  }
  
  /**
   * Same steps as startVideoDemo, with UDK level 10 and result 6.
   */
  public final void startHomeDemo()
  {
    StartupController.installUdk(10);
    if (StartupController.getInstance().isInstallationChanged())
    {
      SystemPreferences.getInstance().setSkin(SystemPreferences.getInstance().getDefaultSkinAsFile());
    }
    
    result = 6;
    dispose();
  }
  
  /**
   * Builds the Activate button for the timed pages. Its listener sets result 4, hides this dialog
   * and opens the activation dialog.
   */
  private Button createActivateButton()
  {
    Button buttonActivate = createButton("Activate");
    resources.localize(buttonActivate, "registration/card[@id='card1']/button[@id='activate']");
    
    ActionListener activateListener = new ActivateButtonListener(this);
    buttonActivate.addActionListener(activateListener);
    return buttonActivate;
  }
  
  /**
   * Both cancel and ok dispose without touching result, so getResult still returns the last stored
   * code.
   */
  @Override
  public void cancel()
  {
    dispose();
  }
  
  @Override
  public void ok()
  {
    dispose();
  }
  
  public final int getResult()
  {
    return result;
  }
  
  /**
   * @see solvato.MainDialog#showDialog(boolean)
   */
  @Override
  public void showDialog(boolean state)
  {
    // With true, this blocks until the modal dialog is hidden or disposed. With false, it hides
    // the dialog.
    setVisible(state);
  }
}
