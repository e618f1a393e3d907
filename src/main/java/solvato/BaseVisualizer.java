/*
 * Draws a video-mixing output surface with OpenGL, either for one deck (LEFT or RIGHT) or for the
 * mixed BOTH view, while subclasses supply the canvas, the drawable, the view size and refresh.
 * Nothing is drawn until init succeeds on a GL2 context. After that, display stacks the deck
 * videos, a main layer (slideshow, or background plus visualization), a beat bar, the webcam,
 * blurb and logo, live text, an info overlay and sprite overlays. Mouse wheel input changes zoom
 * and depth targets held in static fields, so all instances share them, and smoothValues eases the
 * drawn copies toward those targets. Beat callbacks raise beatLevel and set tempo, and display
 * passes both to the visualizer.
 */
package solvato;

import com.jogamp.opengl.util.texture.TextureCoords;
import com.solvato.widgets.video.VideoMixPreferences;
import com.solvato.widgets.video.VideoMixPreferences.Transition;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.media.opengl.GL;
import javax.media.opengl.GL2;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLEventListener;
import javax.swing.SwingUtilities;

import model.playernative.gotcha.GException;
import model.playernative.gotcha.GPlayer;
import model.playernative.gotcha.Gotcha;

public abstract class BaseVisualizer implements GLEventListener, BeatListener {
  private VideoMixer videoSources;
  protected VideoMixPreferences preferences;
  private DeckDisplayMode mode = DeckDisplayMode.BOTH;
  /**
   * Zoom targets shared by every instance: slot 1 serves BOTH mode (0..100) and slot 0 serves the
   * single-deck modes (0..25).
   */
  private static int[] levels = new int[2];
  /**
   * Depth target moved by the wheel without zoom keys in BOTH mode; handleMouse keeps it at 0 or
   * above.
   */
  private static int wheelOffset = 0;
  /**
   * Eased copies of levels and wheelOffset that drawing reads; each smoothValues call closes 10%
   * of the gap to the target.
   */
  private static float[] smoothedLevels = new float[2];
  private static float smoothedOffset = wheelOffset;
  /**
   * Eased live-text position: display writes targets into liveTextX and liveTextY and draws at
   * these values, rounded.
   */
  private float liveTextSmoothX;
  private float liveTextSmoothY;
  /**
   * Beat flash strength: onBeat raises it to the incoming level, and smoothValues lowers it by
   * 0.08 per call down to 0.
   */
  private float beatLevel;
  private CachedTextRenderer liveTextRenderer;
  private CachedTextRenderer infoRenderer;
  /**
   * Alternates between 0 and 1 on each info-overlay draw and serves as the grey value of the
   * indicator square.
   */
  private int blinkState;
  private VisualizerManager visualizer;
  private BlurbRenderer blurbRenderer;
  private double tempo = 120;
  private BlurShader webcamRenderer = BlurShader.getInstance();
  /**
   * Set only by init on a GL2 context; display returns at once while this is false.
   */
  private boolean ready = false;
  /**
   * Holds Sprite objects; the list is created by the first addOverlay call.
   */
  private ArrayList overlays;

  protected Logger logger;

  private int liveTextX;
  private int liveTextY;

  protected abstract Canvas getCanvas();

  public abstract GLAutoDrawable getDrawable();

  /**
   * Calls resetLevels for the given mode, which in a single-deck mode sets slot 0 to 25 and clears
   * the live-text renderer; visualizer and blurbRenderer stay null until setupCanvas runs.
   */
  public BaseVisualizer(DeckDisplayMode m) {
    mode = m;
    resetLevels();

    infoRenderer = new CachedTextRenderer(new Font(null, Font.BOLD, 14));
    logger = Logger.getLogger(getClass().getName());

    videoSources = VideoMixer.getInstance();
    preferences = VideoMixPreferences.getInstance();
  }

  /**
   * Must run before reshape, which uses blurbRenderer, and before init if this surface is to be
   * counted in the visualizer's frameCount. Also subscribes this object to beats from the
   * waveform's beat detector.
   */
  protected final void setupCanvas() {
    getCanvas().setBackground(Color.BLACK);
    getCanvas().setMinimumSize(new Dimension(0, 0));
    getCanvas().setPreferredSize(getCanvas().getMinimumSize());
    WaveformPanel.getInstance().getWaveform().getBeatDetector().addBeatListener(this);
    visualizer = VisualizerManager.getInstance();
    blurbRenderer = new BlurbRenderer();
  }

  /**
   * The level is clamped after the addition: with levels[1] at 98 in BOTH mode, adjustLevel(5)
   * gives 103, which is cut to 100; in a single-deck mode the cap is 25.
   */
  public final void adjustLevel(int amount) {
    int ix = (mode == DeckDisplayMode.BOTH) ? 1 : 0;
    levels[ix] += amount;
    int maxLevel = (mode == DeckDisplayMode.BOTH) ? 100 : 25;

    if (levels[ix] < 0)
      levels[ix] = 0;
    else if (levels[ix] > maxLevel) levels[ix] = maxLevel;
  }

  /**
   * BOTH mode goes back to the fit-to-view zoom (level 0) and zero depth. Single-deck modes go
   * back to level 25, which drawSource treats as fill, and drop the live-text renderer, since only
   * BOTH mode rebuilds it.
   */
  public final void resetLevels() {
    if (mode == DeckDisplayMode.BOTH) {
      levels[1] = 0;
      wheelOffset = 0;
    } else {
      levels[0] = 25;
      liveTextRenderer = null;
    }
  }

  /**
   * Exponential easing: a value at 0 with target 25 becomes 2.5, then 4.75, then 6.775 over three
   * calls. A beatLevel of 1.0 reaches 0 on the 13th call.
   */
  protected final void smoothValues() {
    smoothedOffset += 0.1F * (wheelOffset - smoothedOffset);

    for (int i = smoothedLevels.length - 1; i >= 0; --i)
      smoothedLevels[i] += 0.1F * (levels[i] - smoothedLevels[i]);

    liveTextSmoothX += 0.1F * (liveTextX - liveTextSmoothX);
    liveTextSmoothY += 0.1F * (liveTextY - liveTextSmoothY);

    if (beatLevel > 0.0F) beatLevel = Math.max(0.0F, beatLevel - 0.08F);
  }

  /**
   * Scales the preferred font by the longer view side, using integer arithmetic before the float
   * cast: size 24 on a 1920x1080 view gives 24*1920/72/4 = 160.
   */
  public final void updateLiveTextRenderer() {
    if (mode == DeckDisplayMode.BOTH) {
      Font font = preferences.getLivetextFont();
      font = font.deriveFont(
        (float) (font.getSize() * Math.max(getViewWidth(), getViewHeight()) / 72 / 4));
      liveTextRenderer = new CachedTextRenderer(font, true, false);
    }
  }

  /**
   * Without Ctrl or Meta, the wheel acts only when tiling is enabled. Shift and single-deck mode
   * each multiply the step by 5, so one notch with Shift in a single-deck view moves 25, the whole
   * range. In BOTH mode the wheel without zoom keys changes depth; otherwise the level changes
   * with the sign reversed. Any non-wheel event that is not a left-button event resets the levels.
   */
  public final void handleMouse(MouseEvent e) {
    if (e instanceof MouseWheelEvent) {
      boolean zoom = e.isControlDown() || e.isMetaDown();
      if (!zoom && !preferences.isVideoTilingEnabled()) return;
      int amount = ((MouseWheelEvent) e).getWheelRotation();
      if (e.isShiftDown()) amount *= 5;
      if (mode != DeckDisplayMode.BOTH) amount *= 5;
      if (!zoom && mode == DeckDisplayMode.BOTH) {
        wheelOffset += amount;
        if (wheelOffset < 0) wheelOffset = 0;
      } else {
        adjustLevel(-amount);
      }
    } else if (!SwingUtilities.isLeftMouseButton(e)) {
      resetLevels();
    }
  }

  /**
   * Scales the deck image between fitting the view (level 0, ratio 1, scaleMin) and filling it
   * (level 25, ratio 0, scaleMax); BOTH levels above 25 make the ratio negative and zoom past
   * fill. Example: an 800x600 view and a 400x400 image give scaleMin 1.5 and scaleMax 2, so at
   * level 0 the quad spans x 100..700 and y 0..600. Draws nothing while the image size is unknown.
   */
  private void drawSource(GL2 gl, int ix) {
    Dimension d = videoSources.getImageDimension(ix);
    if (d == null) return;

    float scaleX = (float) getViewWidth() / d.width;
    float scaleY = (float) getViewHeight() / d.height;
    float scaleMin = Math.min(scaleX, scaleY);
    float scaleMax = Math.max(scaleX, scaleY);
    int frameIx = (mode == DeckDisplayMode.BOTH) ? 1 : 0;
    float ratio = 1.0F - smoothedLevels[frameIx] / 25.0F;
    float scale = ratio * scaleMin + (1.0F - ratio) * scaleMax;
    float offsetX = 0.5F * (getViewWidth() - scale * d.width);
    float offsetY = 0.5F * (getViewHeight() - scale * d.height);
    // Depth offset passed to the quad as diff; single-deck views always pass 0.
    float diff = (mode == DeckDisplayMode.BOTH) ? smoothedOffset / 25.0F : 0.0F;
    gl.glBindTexture(3553, videoSources.getTextureId(ix));

    TextureLoader.drawTexturedQuad(gl, offsetX, offsetY, getViewWidth() - offsetX, getViewHeight() - offsetY,
      videoSources.getTextureCoords(ix), diff);
  }

  /**
   * Removes the frameCount increment that init adds in BOTH mode, under the visualizer's lock.
   */
  public void dispose(GLAutoDrawable glautodrawable) {
    if (visualizer != null && mode == DeckDisplayMode.BOTH) {
      synchronized (visualizer) {
        visualizer.frameCount--;
      }
    }
  }

  /**
   * Fits the image inside the view, multiplies that scale by factor and centres the result.
   * Returns false only for a null image, which display uses to tell whether a slide was drawn.
   */
  private boolean drawScaled(GL2 gl, ImageTexture zp, float factor) {
    if (zp == null) return false;
    float scale = Math.min(getViewWidth() / zp.getWidth(), getViewHeight() / zp.getHeight());
    scale *= factor;
    zp.drawAdditive(gl, 0.5F * (getViewWidth() - zp.getWidth() * scale),
      0.5F * (getViewHeight() - zp.getHeight() * scale), scale);
    return true;
  }

  protected abstract int getViewWidth();

  protected abstract int getViewHeight();

  /**
   * Debug overlay. It draws the resolution text over a translucent box at the bottom left and a
   * square that turns black or white on alternate calls. Then, for deck 1 and deck 0, it draws a
   * bordered thumbnail at the top left, labelled with the deck letter (A for 0, B for 1), the
   * image size and the measured FPS. Last comes a red outline around the view.
   */
  private void drawInfoOverlay(GL2 gl) {
    gl.glEnable(3553);
    gl.glBlendFunc(770, 771);
    TextureCoords texcoords = new TextureCoords(0.0F, 0.0F, 1.0F, 1.0F);
    int resOffsetY = 8 /* top margin */;
    // The thumbnail's right edge sits at one third of the view width, but at least 64, after the
    // 8-pixel margin; the thumbnail's height keeps the texture's aspect ratio.
    int textSpace = 8 /* left margin */ + Math.max(64, getViewWidth() / 3);
    String resText = (getViewWidth() + "x" + getViewHeight());
    int resTextOffsetY = getViewHeight() - 14 - 8;
    Rectangle2D bounds = infoRenderer.getBounds(resText);
    gl.glBindTexture(3553, 0);
    gl.glColor4f(0.0F, 0.0F, 0.0F, 0.5F);
    TextureLoader.drawTexturedQuad(gl, 8 + 15, resTextOffsetY - (int) bounds.getY() + 2, 8 + 17 + (int) bounds.getWidth(),
      resTextOffsetY - (int) bounds.getY() - (int) bounds.getHeight() - 2, texcoords, 0.0F);



    infoRenderer.beginRendering(getViewWidth(), getViewHeight());
    infoRenderer.setColor(Color.WHITE);
    infoRenderer.draw(resText, 8 + 17, resTextOffsetY);
    infoRenderer.endRendering();
    gl.glBindTexture(3553, 0);
    gl.glColor4f(blinkState, blinkState, blinkState, 1.0F);
    // Flipping between 0 and 1 makes consecutive calls alternate the square's colour.
    blinkState = 1 - blinkState;
    TextureLoader.drawTexturedQuad(gl, 8.0F, getViewHeight() - 8, 8 + 14, getViewHeight() - 8 - 14, texcoords, 0.0F);
    for (int ix = 1; ix >= 0; --ix) {
      Dimension d = videoSources.getTextureDimension(ix);
      // Example: a 640x360 texture in a 900-wide view gives a thumbnail width of 300, so imgBottom
      // = 8 + 300*360/640 = 176 after integer division.
      int imgBottom = resOffsetY + (textSpace - 8) * d.height / d.width;
      gl.glBindTexture(3553, 0);
      gl.glColor4f(1.0F, 1.0F, 1.0F, 0.5F);
      TextureLoader.drawTexturedQuad(gl, 8 - 1, resOffsetY - 1, textSpace + 1, imgBottom + 1, texcoords, 0.0F);
      gl.glBindTexture(3553, videoSources.getTextureId(ix));
      gl.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      TextureLoader.drawTexturedQuad(gl, 8.0F, resOffsetY, textSpace, imgBottom, texcoords, 0.0F);
      Dimension imageSize = videoSources.getImageDimension(ix);
      if (imageSize == null) imageSize = new Dimension();
      String text = String.format("%c\n%dx%d\n%d FPS", (char) (65 + ix), imageSize.width, imageSize.height, videoSources.getMeasuredFps(ix));
      resTextOffsetY = imgBottom - 14;
      bounds = infoRenderer.getBounds(text);
      gl.glBindTexture(3553, 0);
      gl.glColor4f(0.0F, 0.0F, 0.0F, 0.5F);
      TextureLoader.drawTexturedQuad(gl, 8 + 1, resTextOffsetY - (int) bounds.getY() + 2, 11 + (int) bounds.getWidth(),
        resTextOffsetY - (int) bounds.getY() - (int) bounds.getHeight() - 2, texcoords, 0.0F);



      infoRenderer.beginRendering(getViewWidth(), getViewHeight());
      infoRenderer.draw(text, 8 + 3, resTextOffsetY);
      infoRenderer.endRendering();
      // The next thumbnail's top is pushed down by this one's bottom edge.
      resOffsetY += imgBottom;
    }

    gl.glDisable(3553);
    gl.glColor4f(1.0F, 0.0F, 0.0F, 0.9F);
    gl.glBegin(2);
    gl.glVertex3f(1.0F, 1.0F, 0.0F);
    gl.glVertex3f(getViewWidth(), 1.0F, 0.0F);
    gl.glVertex3f(getViewWidth(), getViewHeight(), 0.0F);
    gl.glVertex3f(1.0F, getViewHeight(), 0.0F);
    gl.glEnd();
  }

  /**
   * Keeps the larger of the current and the incoming beat level. Tempo is the BPM scaled by the
   * player's pitch and time pitch, e.g. 128 * 1.02 * 1.0 = 130.56. If the player lookup throws,
   * tempo keeps its previous value.
   */
  @Override
  public final void onBeat(int playerId, double level, double bpm) {
    beatLevel = Math.max(beatLevel, (float) level);

    try {
      GPlayer player = Gotcha.GetGotchaSystemInstance().retrievePlayerByID(playerId);
      tempo = bpm * player.getPitch() * player.getTimePitch();
    } catch (GException e) {
      e.printStackTrace();
    }
  }

  /**
   * Without GL2, this marks the view not ready and reports the context as unsupported to the
   * mixer. In BOTH mode it adds this surface to the visualizer's frameCount, which dispose
   * decrements, and primes the webcam shader. Each sprite's painter is loaded here and its bounds
   * are sized to the image, so a sprite added later has no painter until init runs again.
   */
  public void init(GLAutoDrawable gld) {
    GL gl = gld.getGL();

    if (gl.isGL2()) {
      // A swap interval of 0 stops buffer swaps from waiting for vertical sync.
      gl.setSwapInterval(0);
      if (videoSources != null)
        videoSources.initTextures(gld);

      if (visualizer != null && mode == DeckDisplayMode.BOTH) {
        synchronized (visualizer) {
          visualizer.frameCount++;
        }
      }
      if (webcamRenderer != null && mode == DeckDisplayMode.BOTH) {
        webcamRenderer.init(gld);
        webcamRenderer.render(gl.getGL2());
      }

      if (blurbRenderer != null)
        blurbRenderer.initLayout(gld);

      if (overlays != null) {
        for (Object overlay : overlays) {
          Sprite s = (Sprite) overlay;
          s.painter = ImageTexture.loadFromUrls((GL2) gl, s.url, null, null);
          float imageWidth = s.painter.getWidth();
          float imageHeight = s.painter.getHeight();
          s.bounds.setSize((int) imageWidth, (int) imageHeight);
          if (s.color != null)
            s.painter.setTint(s.color);
          s.painter.setAlpha(s.alpha);
        }
      }

      ready = true;
    } else {
      ready = false;
      videoSources.reportUnsupported(true);
    }
  }

  /**
   * Draws in a fixed order, each layer blended over the last: deck videos, main layer, deck
   * sources, beat bar, the BOTH-only webcam, blurb and logo, live text, info overlay, then
   * sprites.
   */
  public void display(GLAutoDrawable gld) {
    if (!ready)
      return;

    if (!getCanvas().isVisible() || gld == null)
      return;

    GL gl = gld.getGL();
    GL2 gl2 = gl.getGL2();
    gl.glClear(16640);

    // While the mixer is fading in BOTH mode, only the cleared frame is shown.
    if (mode == DeckDisplayMode.BOTH && videoSources.isFadeActive())
      return;

    gl2.glMatrixMode(5889);
    gl2.glLoadIdentity();
    gl2.glOrtho(0.0D, gld.getWidth(), 0.0D, gld.getHeight(), -1.0D, 1.0D);
    gl.glEnable(3553);
    gl.glEnable(3042);
    gl.glBlendFunc(770, 1);

    float alphaLeft = 0.0F;
    float alphaRight = 0.0F;

    float alphaMain;

    // A single-deck view shows its own deck at full strength; BOTH takes the mixer's fade alphas.
    if (mode == DeckDisplayMode.LEFT) {
      alphaLeft = 1.0F;
    } else if (mode == DeckDisplayMode.RIGHT) {
      alphaRight = 1.0F;
    } else {
      alphaLeft = videoSources.getFadeAlpha(0);
      alphaRight = videoSources.getFadeAlpha(1);

      // Without blending, the stronger side takes the whole frame: left 0.3 and right 0.7 become 0
      // and 1, and a tie goes to the left.
      if (!videoSources.isBlendingEnabled() && (alphaLeft > 0.0F || alphaRight > 0.0F)) {
        alphaLeft = (alphaLeft >= alphaRight) ? 1.0F : 0.0F;
        alphaRight = 1.0F - alphaLeft;
      }
    }

    if (alphaLeft > 0.0F)
      videoSources.renderVideo(gl, 0);

    if (alphaRight > 0.0F)
      videoSources.renderVideo(gl, 1);

    // The main layer fills whatever the decks leave: with only the right deck showing, at 0.4, it
    // gets 0.6; with both decks showing it gets 0.
    if (alphaLeft <= 0.0F) {
      alphaMain = 1.0F - alphaRight;
    } else {
      alphaMain = (alphaRight <= 0.0F) ? 1.0F - alphaLeft : 0.0F;
    }

    // A deck whose texture is not ready cannot cover the main layer, so its share goes back to the
    // main layer.
    if (!videoSources.isTextureReady(0))
      alphaMain = Math.max(alphaMain, alphaLeft);

    if (!videoSources.isTextureReady(1))
      alphaMain = Math.max(alphaMain, alphaRight);

    // Only BOTH mode shows the main layer; single-deck views force its alpha to 0.
    if (mode == DeckDisplayMode.BOTH) {
      gl2.glMatrixMode(5889);
      gl2.glLoadIdentity();
      gl2.glMatrixMode(5888);
      gl2.glLoadIdentity();
      gl2.glOrtho(0.0D, gld.getWidth(), 0.0D, gld.getHeight(), -1.0D, 1.0D);
    } else {
      alphaMain = 0.0F;
    }

    boolean slideshowActive = false;




    // Tries the slideshow first; when there is no current slide, control falls through to the
    // background and visualization below.
    if (alphaMain > 0.0F) {
      if (preferences.isShowSlideshow()) {
        float alphaNew = 1.0F;
        float alphaOld = 1.0F;
        videoSources.updateSlides(gl2);
        Transition slideshowTransition = preferences.getSlideshowTransition();
        float t = videoSources.getTransitionAlpha();

        float scaleNew;
        float scaleOld;
        // t is the transition progress. ZOOM at t 0.5 gives alphas of 0.5 and 0.5, scaleNew 0.75
        // and scaleOld 1.25. BLACK at t 0.25 gives alphaOld 0.5 and alphaNew 0, and passes through
        // black at t 0.5. ADDITIVE at t 0.25 keeps alphaOld at 1 and gives alphaNew 0.5. Any other
        // transition leaves both alphas at 1.
        switch (slideshowTransition) {
          case ZOOM:
            alphaNew = t;
            alphaOld = 1.0F - t;
            scaleNew = 1.0F - t * t;
            scaleOld = 1.0F + t * t;

            break;
          case LAYER:
            alphaNew = t;
            alphaOld = 1.0F - t;
            scaleNew = 1.0F + t * t * 0.1F;
            scaleOld = 1.0F;

            break;
          case CROSS:






            alphaNew = t;
            alphaOld = 1.0F - t;
            scaleOld = scaleNew = 1.0F;

            break;
          case BLACK:
            alphaNew = Math.max(0.0F, (t - 0.5F) * 2.0F);
            alphaOld = Math.max(0.0F, (0.5F - t) * 2.0F);
            scaleOld = scaleNew = 1.0F;

            break;
          case ADDITIVE:
            alphaNew = Math.min(1.0F, t * 2.0F);
            alphaOld = Math.min(1.0F, (1.0F - t) * 2.0F);
            scaleOld = scaleNew = 1.0F;

            break;
          default:
            scaleOld = scaleNew = 1.0F;
        }

        // The current slide is drawn with alphaOld and scaleNew. The previous slide is drawn only
        // once t is above 0, with alphaNew and, for ZOOM, a scale of 1 plus (1 - t) squared.
        gl2.glColor4f(1.0F, 1.0F, 1.0F, alphaMain * alphaOld);

        if (drawScaled(gl2, videoSources.getCurrentSlide(), scaleNew)) {
          if (t > 0.0F) {
            float scale;

            if (slideshowTransition == VideoMixPreferences.Transition.ZOOM) {
              float v = 1.0F - t;
              scale = 1.0F + v * v;
            } else {
              scale = scaleOld;
            }

            gl2.glColor4f(1.0F, 1.0F, 1.0F, alphaMain * alphaNew);
            drawScaled(gl2, videoSources.getPreviousSlide(), scale);
          }

          slideshowActive = true;
        }
      }

      if (!preferences.isShowSlideshow() || !slideshowActive) {
        videoSources.updateSlides(gl2);
        gl2.glColor4f(1.0F, 1.0F, 1.0F, alphaMain);
        ImageTexture imageTexture = videoSources.getBackgroundTexture();

        if (imageTexture != null)

          imageTexture.drawScaled(gl2, getViewWidth(), getViewHeight(), ScaleMode.fromValue(preferences.getBackgroundScale().value));

        // depth uses the same smoothed wheel offset that drawSource uses.
        if (preferences.isVisualizationEnabled()) {
          float depth = (mode == DeckDisplayMode.BOTH) ? smoothedOffset / 25.0F : 0.0F;
          float maxFps = preferences.getMaximumFPS();
          if (visualizer.enabled) {
            visualizer.alpha = alphaMain;
            visualizer.maxFps = maxFps;
            visualizer.visualizer.update(alphaMain, beatLevel, tempo, depth, maxFps);
          }
          // Covers the whole drawable with the visualizer's framebuffer texture, using flipped
          // texture coordinates and the alpha that was just passed to update.
          if (visualizer.enabled) {
            // draw the visualization texture over the whole surface
            GL2 visGl = gld.getGL().getGL2();
            FrameBuffer layer = visualizer.frameBuffer;
            layer.alpha = visualizer.alpha;
            float width = gld.getWidth();
            float height = gld.getHeight();
            visGl.glMatrixMode(5889);
            visGl.glLoadIdentity();
            visGl.glMatrixMode(5888);
            visGl.glLoadIdentity();
            visGl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
            visGl.glOrtho(0.0D, width, 0.0D, height, -1.0D, 1.0D);
            visGl.glEnable(3553);
            visGl.glBindTexture(3553, layer.textureIds[0]);
            visGl.glColor4f(1.0F, 1.0F, 1.0F, layer.alpha);
            visGl.glEnable(3553);
            visGl.glBindTexture(3553, layer.textureIds[0]);
            TextureLoader.drawTexturedQuad(visGl, 0.0F, 0.0F, width, height,
              new TextureCoords(1.0F, 1.0F, 0.0F, 0.0F), 0.0F);
          }
        }
      }
    }

    if (alphaLeft > 0.0F) {
      gl2.glColor4f(1.0F, 1.0F, 1.0F, alphaLeft);
      drawSource(gl2, 0);
    }

    if (alphaRight > 0.0F) {
      gl2.glColor4f(1.0F, 1.0F, 1.0F, alphaRight);
      drawSource(gl2, 1);
    }

    // A bar rising from the bottom whose height and colour follow beatLevel: at 0.25 it covers a
    // quarter of the view, in colour (0.25, 0.75, 0).
    if (preferences.isBeatEffectEnabled()) {
      gl2.glBindTexture(3553, 0);
      gl2.glColor4f(beatLevel, 1.0F - beatLevel, 0.0F, 1.0F);
      TextureLoader.drawTexturedQuad(gl2, 0.0F, 0.0F, getViewWidth(), getViewHeight() * beatLevel,
        new TextureCoords(0.0F, 0.0F, 1.0F, 1.0F), 0.0F);
    }
    ImageTexture tex = null;

    if (mode == DeckDisplayMode.BOTH) {
      if (preferences.isShowWebcam()) {
        tex = videoSources.updateWebcam(gl2);
        if (tex != null) {
          boolean chroma = preferences.isWebcamChroma();
          // With chroma on, the shader is applied before the webcam is drawn and rendered after
          // it.
          if (webcamRenderer != null && chroma) {
            webcamRenderer.apply(gl2, tex, tex.getWidth(), tex.getHeight());
            webcamRenderer.setIntensity(gl2, preferences.getChromaIntensity());
          }
          float scale;
          // Fit scale times the size preference; nothing is drawn when the product is 0 or less.
          if (tex != null && (scale = Math.min(getViewWidth() / tex.getWidth(), getViewHeight() / tex.getHeight()) * preferences.getWebcamSize()) > 0.0F)

            tex.drawAligned(gl2, getViewWidth(), getViewHeight(), preferences.getWebcamMargin(), scale, preferences.getWebcamAlignment(), preferences.getWebcamTransparency());
          if (webcamRenderer != null && chroma)
            webcamRenderer.render(gl2);
        }
      }

      if (preferences.isBlurbEnabled() && blurbRenderer != null)
        blurbRenderer.renderBlurb(gld);

      videoSources.updateLogo(gl2);
      tex = videoSources.getLogoTexture();
      if (tex != null) {
        float scale = Math.min(getViewWidth() / tex.getWidth(), getViewHeight() / tex.getHeight()) * preferences.getLogoSize();
        tex.drawAligned(gl2, getViewWidth(), getViewHeight(), preferences.getLogoMargin(), scale, preferences.getLogoAlignment(), preferences.getLogoTransparency());
      }
    }

    gl.glDisable(3553);
    // Live text exists only in BOTH mode; each frame it updates the target position, while drawing
    // uses the eased position.
    if (liveTextRenderer != null && preferences.getShowLivetext()) {
      String text = videoSources.getStatusText();
      if (text != null && text.length() > 0) {
        liveTextRenderer.beginRendering(getViewWidth(), getViewHeight());

        Rectangle2D bounds = liveTextRenderer.getCachedBounds(text, false);
        // Text wider than the view minus two borders is aligned to the right border and may start
        // left of 0: an 800-wide view has a border of 40, so 900-wide text starts at x = -140.
        // Narrower text is centred.
        int border = getViewWidth() / 20;
        if (bounds.getWidth() > getViewWidth() - 2 * border) {
          liveTextX = getViewWidth() - (int) bounds.getWidth() - border;
        } else {
          liveTextX = (getViewWidth() - (int) bounds.getWidth()) / 2;
        }
        // Alignment 1 puts y at the view height minus one and a fifth font sizes, and 0 centres on
        // the bounds. Alignment 3, or a y whose bounds would fall below 0, puts y at maxY plus two
        // fifths of the font size.
        if (preferences.getLivetextAlignment() == 1) {
          liveTextY = getViewHeight() - liveTextRenderer.getFont().getSize() * 6 / 5;
        } else if (preferences.getLivetextAlignment() == 0) {
          liveTextY = getViewHeight() / 2 + (int) bounds.getMinY() + (int) bounds.getHeight() / 2;
        }
        if (preferences.getLivetextAlignment() == 3 || liveTextY - bounds.getHeight() < 0) {
          liveTextY = (int) bounds.getMaxY() + (liveTextRenderer.getFont().getSize() << 1) / 5;
        }
        int offsetX = liveTextX;
        // offsetY holds the rounded, smoothed x position and ty the smoothed y position.
        int offsetY = (int) (liveTextSmoothX + 0.5F);
        int ty = (int) (liveTextSmoothY + 0.5F);
        // Four black copies, each shifted one pixel, form an outline beneath the coloured text.
        liveTextRenderer.setColor(Color.BLACK);
        liveTextRenderer.draw(text, offsetY, ty + 1);
        liveTextRenderer.draw(text, offsetY + 1, ty);
        liveTextRenderer.draw(text, offsetY, ty - 1);
        liveTextRenderer.draw(text, offsetY - 1, ty);
        liveTextRenderer.setColor(preferences.getLivetextColor());
        liveTextRenderer.draw(text, offsetY, ty);
        liveTextRenderer.endRendering();
      }
    }

    // The info overlay is drawn only when the mixer has frame timing enabled.
    if (videoSources.isFrameTimingEnabled())
      drawInfoOverlay(gl2);
    gl.glDisable(3042);
    gl.glDisable(3553);

    if (mode == DeckDisplayMode.BOTH && overlays != null) {
      for (Object overlay2 : overlays) {
        Sprite s = (Sprite) overlay2;
        if (s.enabled) {
          Point loc = s.getLocation();
          // Sprite locations measure y down from the top, so y is flipped against the view height
          // and the sprite's own height to suit the bottom-up projection.
          s.painter.draw(gl2, (float) loc.getX(), (float) (getViewHeight() - loc.getY() - (int) s.bounds.getHeight()), 1.0D);
        }
      }
    }
  }

  /**
   * Rebuilds the live-text font for the new view size; blurbRenderer must already exist, which
   * setupCanvas ensures.
   */
  public void reshape(GLAutoDrawable gld, int x, int y, int width, int height) {
    blurbRenderer.onResize(width, height);
    updateLiveTextRenderer();
  }

  public abstract void refresh();

  /**
   * These delegates forward to the canvas that the subclass supplies.
   */
  public final boolean isVisible2() {
    return getCanvas().isVisible();
  }

  public final void setVisible2(boolean visible) {
    getCanvas().setVisible(visible);
  }

  public final Container getParent2() {
    return getCanvas().getParent();
  }

  public final boolean isShowing2() {
    return getCanvas().isShowing();
  }

  public final void setCursor2(Cursor cursor) {
    getCanvas().setCursor(cursor);
  }

  /**
   * Overlays are drawn only in BOTH-mode views, and their images are loaded in init.
   */
  public final void addOverlay(Sprite s) {
    if (overlays == null) {
      overlays = new ArrayList();
    }
    overlays.add(s);
  }
}
