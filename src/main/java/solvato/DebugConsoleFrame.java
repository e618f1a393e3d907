/*
 * Singleton frame for typing debug commands, with an editable input area above a read-only output
 * area and Debug, Reverse and Forward buttons. The button listeners run commands through
 * FeatureFlags and write the result into the output area, reaching both areas through the
 * package-visible fields. On first construction the frame either registers its bounds under its
 * component name in WindowRegistry or restores the x, y, width and height stored there. It then
 * adds itself to the registry's window list.
 */
package solvato;

import java.awt.BorderLayout;
import java.net.URL;
import java.util.logging.Level;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.WindowConstants;

import org.jdom.DataConversionException;
import org.jdom.Element;

public final class DebugConsoleFrame
  extends JFrame
{
  /**
   * Package-visible so the button listeners can read the command and write results; both areas are
   * set in the constructor.
   */
  FlexTextArea inputArea = null;
  FlexTextArea outputArea = null;
  
  /**
   * Created lazily by getInstance, which is synchronized so concurrent first calls build only one
   * frame.
   */
  private static DebugConsoleFrame instance = null;
  
  private String resourcePath = "/res/pics/";
  
  public static synchronized DebugConsoleFrame getInstance() {
    if (instance == null) {
      instance = new DebugConsoleFrame();
    }
    
    return instance;
  }
  
  private DebugConsoleFrame()
  {
    // The icon name is appended directly after the resource folder's trailing slash and loaded
    // as a resource URL; without the resource the frame keeps the default icon.
    URL icon = getClass().getResource(this.resourcePath + "icon_frame.gif");
    if (icon != null) {
      setIconImage(new ImageIcon(icon).getImage());
    }
    
    setTitle("UM Debugging Console");
    // The name is the key of this window's element in WindowRegistry, so it must be set before the
    // bounds lookup below.
    setName("debugdialog");
    
    getContentPane().setLayout(new BorderLayout());
    this.inputArea = new FlexTextArea(10, 40);
    this.outputArea = new FlexTextArea(10, 40);
    this.outputArea.setBackground(UiColors.consoleBackground);
    this.outputArea.setEditable(false);
    this.inputArea.setEditable(true);
    this.inputArea.setEnabled(true);
    this.inputArea.requestFocus();
    
    ActionButton debugButton;
    (debugButton = new ActionButton("Debug")).addActionListener(new DebugDebugListener(this));
    
    ActionButton reverseButton;
    (reverseButton = new ActionButton("Reverse")).addActionListener(new DebugReverseListener(this));
    
    ActionButton forwardButton;
    (forwardButton = new ActionButton("Forward")).addActionListener(new DebugForwardListener(this));
    
    // Input on top, output below.
    JSplitPane splitPane;
    (splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT)).setTopComponent(new JScrollPane(this.inputArea));
    splitPane.setBottomComponent(new JScrollPane(this.outputArea));
    
    getContentPane().add(splitPane, "Center");
    getContentPane().add(debugButton, "South");
    getContentPane().add(reverseButton, "East");
    getContentPane().add(forwardButton, "West");
    
    // getInstance keeps returning the disposed frame, which can be shown
    // again.
    setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    // Packing first gives the preferred size that storeBounds records when no saved bounds exist
    // yet.
    pack();
    
    // restore the saved window bounds, or register this window with its current bounds
    WindowRegistry registry = WindowRegistry.getInstance();
    if (registry.rootElement.getChild(getName()) == null) {
      Element windowElement = new Element(getName());
      registry.rootElement.addContent(windowElement);
      registry.storeBounds(this);
    } else {
      Element windowElement = registry.rootElement.getChild(getName());
      int x = 0;
      int y = 0;
      int width = 0;
      int height = 0;
      try {
        x = windowElement.getAttribute("x").getIntValue();
        y = windowElement.getAttribute("y").getIntValue();
        width = windowElement.getAttribute("width").getIntValue();
        height = windowElement.getAttribute("height").getIntValue();
      } catch (DataConversionException e) {
        registry.logger.log(Level.WARNING, "", e);
      } finally {
        setBounds(x, y, width, height);
      }
    }
    registry.windows.add(this);
  }
}
