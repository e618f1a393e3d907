/*
 * Builds the video mix preview widget: a GL canvas view from the mixer above a strip holding a
 * menu button, an expand button, the shared crossfader toolbar, a lock button and a preview
 * toggle. Mouse presses and wheel events on the canvas come back here; a left double-click centres
 * and shows the playback window, and anything else goes to the view. The lock and preview toggle
 * models are static and built once, so every button made from them shares one selection state.
 * togglePlaybackWindow flips the playback window between shown and hidden, keeping the preview
 * model's selection in step.
 */
package solvato;

import com.solvato.widgets.video.VideoMixPreferences;

import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.DefaultButtonModel;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;
import org.jdom.Element;

import sun.java2d.SunGraphicsEnvironment;

public final class VideoMixWidget extends AbstractWidget implements MouseListener, MouseWheelListener
{
  /**
   * Created once in the static initialiser and added to each widget's panel; a Swing component has
   * only one parent, so each new widget takes it over from the previous one.
   */
  public static final VideoCrossfader toolbar;
  /**
   * Shared by every lock button; null until the first createLockButton call.
   */
  protected static DefaultButtonModel lockModel;
  /**
   * Shared by every preview button and read by togglePlaybackWindow, which needs it created by
   * createPreviewButton first.
   */
  protected static DefaultButtonModel previewModel;
  /**
   * May be null when the mixer returns no view; each use below checks for that.
   */
  private                         BaseVisualizer widget;

  static
  {
    toolbar = new VideoCrossfader();
  }

  public VideoMixWidget()
  {
    final VideoMixWidget videoMixWidget;
    VideoMenuButton     menuButton;
    JXPanel panel;

    VideoMixer.getInstance().createDisabledLabel();
    videoMixWidget = this;

    widget = VideoMixer.getInstance().createView(2,GlCanvasView.class);

    if(widget!=null)
    {
      // Canvas presses and wheel moves go to this widget's handlers, which pick out double-clicks
      // before forwarding the rest to the view.
      widget.getCanvas().addMouseListener(videoMixWidget);
      widget.getCanvas().addMouseWheelListener(videoMixWidget);
    }

    // One column and two rows: the canvas row grows with the widget while the button strip row
    // keeps its preferred height.
    setLayout(new MigLayout("gap 0, insets 0 0 0 0, wrap 1","[fill,grow]","[fill,grow]0![fill, grow 0]"));
    setOpaque(false);
    // A zero preferred size lets the surrounding layout shrink the widget freely; wmin 0 and hmin
    // 0 on the canvas do the same for the view.
    setPreferredSize(new Dimension(0,0));

    if(widget!=null)
      add(widget.getCanvas(),"grow, wmin 0, hmin 0, shrink");

    panel=createPanel();

    menuButton=new VideoMenuButton(this);
    menuButton.addActionListener(new ClearSelectionListener(videoMixWidget));

    expandButton=new ExpandVideoButton(this,this);

    // Five columns: menu and expand buttons at the left, the toolbar centred between two push
    // gaps, then the lock and preview buttons at the right; hidemode 2 gives hidden components
    // zero size, as happens to the lock button when lock mode is off.
    panel.setLayout(new MigLayout("gap 0, insets 0 0 0 0, hidemode 2","0![]-1![]push[]push[]-1![]0!","[]"));
    panel.add(menuButton);
    panel.add(expandButton);
    panel.add(toolbar);

    panel.add(createLockButton());
    panel.add(createPreviewButton());

    add(panel,"");
  }

  public static SkinnableButton createLockButton()
  {
    // The model and its listener are made only on the first call, so the lock preference is read
    // only then and later buttons reuse the same model.
    if(lockModel==null)
    {
      lockModel=new JToggleButton.ToggleButtonModel();
      lockModel.addItemListener(new LockModeListener());

      // Lock mode 0 in the preferences disables the model, and the button below is hidden to
      // match.
      lockModel.setEnabled( VideoMixPreferences.getInstance().getLockMode() != 0);
    }

    SkinnableButton button;
    Element element;

    button = new LockButton();

    // Skin settings come from the skin's lock element when present; otherwise the button only gets
    // the text Off.
    if((element=SkinManager.getInstance().getElement("general/jbutton[@id='lock']"))!=null)
      ButtonConfigurer.configure(element,button);
    else
      button.setText("Off");

    button.setToolTipText(Translator.getInstance().translate("filearchive/tree/jcheckbox[@id='lock']/tt"));
    button.addMouseListener(new RightClickLockAdapter(button));
    // Visibility starts out matching whether lock mode is on.
    button.setVisible( lockModel.isEnabled() );
    button.setModel(lockModel);

    return button;
  }

  public static SkinnableButton createPreviewButton()
  {
    SkinnableButton button;

    // Created on the first call only, so the MixerActionListener is attached once however many
    // preview buttons are built.
    if(previewModel==null)
    {
      previewModel=new JToggleButton.ToggleButtonModel();
      previewModel.addActionListener(new MixerActionListener());
    }

    button   = new UndockVideoButton();

    button.addMouseListener(new RightClickDeselectListener());
    button.setModel(previewModel);

    return button;
  }

  public static VideoCrossfader getToolbar()
  {
    return toolbar;
  }

  @Override
  public final String getWidgetId()
  {
    return "videoMixPreview";
  }

  @Override
  public final void mouseClicked(final MouseEvent event)
  {
  }

  @Override
  public final void mousePressed(final MouseEvent event)
  {
    GraphicsDevice          graphicsDevice;
    PlaybackController      playbackFrame;
    java.awt.Rectangle      bounds;

    // getClickCount above 1 also matches triple and later clicks in the same run.
    if(SwingUtilities.isLeftMouseButton(event) && event.getClickCount()>1)
    {
      playbackFrame=PlaybackController.getInstance();

      // Recentring needs a known screen; without one the window is only shown where it already is.
      if(playbackFrame.graphicsConfiguration!=null)
      {

        graphicsDevice = playbackFrame.graphicsConfiguration.getDevice();
        bounds         = sun.java2d.SunGraphicsEnvironment.getUsableBounds(graphicsDevice);

        // Centres in the device's usable area, e.g. bounds x 0 and width 1920 with a window width
        // of 800 give x = 0 + (1920 - 800) / 2 = 560.
        playbackFrame.window.setLocation(
            bounds.x+(bounds.width -playbackFrame.window.getWidth ())/2,
            bounds.y+(bounds.height-playbackFrame.window.getHeight())/2
        );
      }

      PlaybackController.getInstance().setWindowVisible(true);

      // Marked consumed since the double-click is handled here and not passed on to the view.
      event.consume();
    }
    else if(widget!=null)
      widget.handleMouse(event);
  }

  @Override
  public final void mouseReleased(final MouseEvent event)
  {
  }

  @Override
  public final void mouseEntered(MouseEvent event)
  {
  }

  @Override
  public final void mouseExited(MouseEvent event)
  {
  }

  @Override
  public final void mouseWheelMoved(MouseWheelEvent event)
  {
    if(widget!=null)
      widget.handleMouse(event);
  }

  @Override
  public final String getName()
  {
    String name;

    // Falls back to the English label when the translation is missing or empty.
    if((name=Translator.getInstance().translate("widgetchooser/message[@id='video_mix']"))==null || name.length()<1)
      name="Video mix";

    return name;
  }

  @Override
  public final boolean isLockable()
  {
    return true;
  }

  @Override
  public final void onShow()
  {
  }

  @Override
  public final void onHide()
  {
  }

  @Override
  public final void onClose()
  {
  }

  @Override
  public final void onPopupRequested(final Point popupPoint)
  {
    // The popup point is not used; the preferences dialog is placed relative to this widget
    // instead.
    PreferencesDialog.getInstance().setVisibleRelativeTo(true,this);
  }

  static void togglePlaybackWindow()
  {
    PlaybackController playbackFrame;
    GraphicsDevice[]   devices;
    GraphicsDevice     secondDevice;
    Rectangle          bounds;
    boolean            visible;

    playbackFrame=PlaybackController.getInstance();

    // A window not yet created counts as hidden, so the call shows it.
    if(playbackFrame.window!=null)
      visible=playbackFrame.window.isVisible();
    else
      visible=false;

    if(!visible)
    {
      // show on the second screen in full screen if there is one
      devices=GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
      // The second entry of the screen device list is the target; with a single device the window
      // opens windowed.
      secondDevice=devices.length>1 ? devices[1] : null;

      if(secondDevice!=null)
      {
        bounds=secondDevice.getDefaultConfiguration().getBounds();

        // Without a window there is nothing to move, but full screen is still switched on for that
        // device case.
        if(playbackFrame.window!=null)
          playbackFrame.window.setLocation(bounds.x,bounds.y);

        playbackFrame.setFullScreen(true);
      }
      else
        playbackFrame.setFullScreen(false);

      playbackFrame.setWindowVisible(true);
      // Keeps the preview toggle's selection matching the window's visibility.
      previewModel.setSelected(true);
      return;
    }

    // Hiding always leaves full screen first; the show branch above sets the mode again either
    // way.
    if(playbackFrame.isFullScreen())
      playbackFrame.setFullScreen(false);

    playbackFrame.setWindowVisible(false);
    previewModel.setSelected(false);
  }
}
