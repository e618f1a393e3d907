package solvato;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.TexturePaint;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicProgressBarUI;

import model.PlayerNative;

/**
 * Draws a track's waveform behind the playhead. A background loop fills the waveform one pixel
 * column at a time from native analysis. Beat positions arrive through LevelListener.
 */
public final class WaveformProgressBarUI
  extends BasicProgressBarUI
  implements ActionListener, LevelListener
{
  /**
   * The peak layer is weighted by about 0.707 and the average layer by about 0.293.
   */
  private static final float INV_SQRT2 = 1.0F / (float) Math.sqrt(2.0D);
  private static final float INV_SQRT2_COMPLEMENT = 1.0F - INV_SQRT2;
  private Player track = null;
  private WaveformColors palette = null;
  private Thread updateThread;
  /**
   * With 40, the constructor sets updateInterval to 500 / 40 = 12.
   */
  int sampleStep = 40;
  private BufferedImage waveformImage = null;
  private static TexturePaint trianglePaint;
  /**
   * Holds at most one file path, because requestWaveform clears the queue before offering. Only
   * the latest request is built.
   */
  private final LinkedBlockingQueue pendingKeys = new LinkedBlockingQueue<>();
  /**
   * True means nothing is left to compute. The update loop then sleeps 500 ms between passes.
   */
  boolean waveformReady = true;
  private ByteBuffer sampleBuffer = null;
  /**
   * 0 means no native handle is open. A handle must be released through FeatureFlags.release
   * before it is replaced.
   */
  private long nativeHandle = 0L;
  private String cachedKey = "";
  private String requestedName = "";
  private Color cachedColor;
  private WaveformCache cache = new WaveformCache();
  private float topScale = 1.0F;
  private float bottomScale = 1.0F;
  private int updateInterval = Integer.MAX_VALUE;
  int lastPixel;
  private boolean showMarkers = true;
  /**
   * Selection bounds are fractions of the width. A value of 0 or less draws no shading on that
   * side.
   */
  private double selectionStart = -1.0D;
  private double selectionEnd = -1.0D;
  private boolean showBeats = true;
  private ArrayList beatPositions = new ArrayList<>();
  private double loadProgress = 0.0D;
  private Logger logger = Logger.getLogger(getClass().getName());
  
  @Override
  protected final void installListeners()
  {
    progressBar.addChangeListener(new ProgressChangeListener(this));
  }
  
  public WaveformProgressBarUI(Player player)
  {
    // Player id 1 gets scheme A; any other id gets scheme B.
    this(player, player.getId() == 1 ? WaveformColorScheme.SEARCH_WAVEFORM_A.colors : WaveformColorScheme.SEARCH_WAVEFORM_B.colors);
  }
  
  private WaveformProgressBarUI(Player trackPlayer, WaveformColors waveformColors)
  {
    track = trackPlayer;
    palette = waveformColors;
    PlayerNative.addBeatTrackQueueListener(track.getId(), this);
    int i = sampleStep;
    sampleStep = i;
    if (i > 0) {
      updateInterval = (500 / sampleStep);
    } else {
      updateInterval = (progressBar.getWidth() / 10);
    }
    // Each instance starts its own update thread, and that thread loops without end.
    if (updateThread == null)
    {
      updateThread = new Thread(new WaveformUpdateLoop(this));
      updateThread.start();
    }
    // Queues the current path so the first loop pass builds the image.
    requestWaveform();
  }
  
  public final WaveformColors getPalette()
  {
    return palette;
  }
  
  @Override
  public final void paintIndeterminate(Graphics g, JComponent c)
  {
    super.paintIndeterminate(g, c);
  }
  
  @Override
  public final void paintDeterminate(Graphics g, JComponent c)
  {
    // Nothing is painted until the bar has a size.
    if (progressBar == null || progressBar.getWidth() <= 0 || progressBar.getHeight() <= 0) {
      return;
    }
    Graphics2D localGraphics2D;
    (localGraphics2D = (Graphics2D)g).setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED);
    localGraphics2D.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
    int i = innerWidth();
    int j = innerHeight();
    if (waveformImage != null)
    {
      // The image is stretched to the inner area. A width mismatch, for example after a resize,
      // queues a rebuild.
      localGraphics2D.drawImage(waveformImage, insetLeft(), insetTop(), i, j, null);
      if (waveformImage.getWidth() != i) {
        requestWaveform();
      }
    }
    else
    {
      drawBlank(localGraphics2D, insetLeft(), insetTop(), i, j);
    }
    // Load progress is a percentage drawn as a 1-pixel line along the top. For example, 25 on a
    // 400-pixel width fills 100 pixels.
    if ((loadProgress > 0.0D) && (loadProgress < 100.0D))
    {
      int k = (int)(loadProgress * i / 100.0D + 0.5D);
      int m = insetLeft() + k;
      localGraphics2D.setColor(Color.BLACK);
      localGraphics2D.fillRect(insetLeft(), insetTop(), i, 1);
      localGraphics2D.setPaint(new GradientPaint(m - i / 2, 0.0F, palette.getCursorWithAlpha(127), m, 0.0F, palette.getCursorWithAlpha(191)));
      localGraphics2D.fillRect(insetLeft(), insetTop(), k, 1);
    }
    long l = 0L;
    if (track != null) {
      l = track.getSampleCount();
    }
    if ((showMarkers) && (l > 0L))
    {
      // The 11x11 triangle tile is built once and shared by all instances. It uses the grid colour
      // of the first instance that paints.
      if (trianglePaint == null)
      {
        BufferedImage localBufferedImage;
        Graphics2D localGraphics2D1;
        (localGraphics2D1 = (localBufferedImage = progressBar.getGraphicsConfiguration().createCompatibleImage(11, 11, 3)).createGraphics()).setColor(palette.getGridColor());
        localGraphics2D1.fillPolygon(new int[] { 0, localBufferedImage.getWidth() / 2, 0 }, new int[] { 0, 0, localBufferedImage.getHeight() / 2 }, 3);
        localGraphics2D1.fillPolygon(new int[] { localBufferedImage.getWidth(), localBufferedImage.getWidth(), localBufferedImage.getWidth() / 2, 0 }, new int[] { 0, localBufferedImage
          .getHeight() / 2, localBufferedImage.getHeight(), localBufferedImage.getHeight() }, 4);
        localGraphics2D1.dispose();
        trianglePaint = new TexturePaint(localBufferedImage, new Rectangle(localBufferedImage.getWidth(), localBufferedImage.getHeight()));
      }
      localGraphics2D.setPaint(trianglePaint);
      // Shades the area left of the selection start and right of the selection end.
      if (selectionStart > 0.0D) {
        localGraphics2D.fillRect(insetLeft(), insetTop(), (int)(i * selectionStart), j);
      }
      if (selectionEnd > 0.0D)
      {
        int k = (int)(i * selectionEnd);
        localGraphics2D.fillRect(insetLeft() + k, insetTop(), i - k, j);
      }
      localGraphics2D.setPaint(Color.BLACK);
    }
    int progressWidth = progressPixels();
    localGraphics2D.setColor(palette.getOverlayColor());
    // The overlay covers the played part plus 2 pixels. A 2-pixel highlight and two inward markers
    // show the playhead.
    localGraphics2D.fillRect(insetLeft(), insetTop(), progressWidth + 2, j);
    localGraphics2D.setColor(palette.getHighlightColor());
    localGraphics2D.fillRect(insetLeft() + progressWidth - 1, insetTop(), 2, j);
    MarkerPainter.paintMarker(localGraphics2D, insetLeft() + progressWidth - 1, insetTop(), 3, true);
    MarkerPainter.paintMarker(localGraphics2D, insetLeft() + progressWidth - 1, insetTop() + j - 1, -3, true);
    // A beat's x is width * beatSample / totalSamples. For example, beat 22050 of 441000 on 400
    // pixels gives x 20, drawn from x 19. l > 0 guards the division.
    if ((showBeats) && (l > 0L))
    {
      localGraphics2D.setColor(palette.getBeatColor());
      for (Long localLong : (ArrayList<Long>) beatPositions) {
        if (localLong > 0L) {
          localGraphics2D.fillRect(insetLeft() + (int)(i * localLong / l) - 1, insetTop(), 2, j);
        }
      }
    }
    localGraphics2D.dispose();
  }
  
  private int insetLeft()
  {
    return progressBar.getInsets().left;
  }
  
  private int insetTop()
  {
    return progressBar.getInsets().top;
  }
  
  private int innerWidth()
  {
    return progressBar.getWidth() - progressBar.getInsets().left - progressBar.getInsets().right;
  }
  
  private int innerHeight()
  {
    return progressBar.getHeight() - progressBar.getInsets().top - progressBar.getInsets().bottom;
  }
  
  /**
   * Scales the value to the inner width, rounds it, and clamps at 0. For example, value 30 with
   * range 120 on 400 pixels gives 100. A zero range gives 0.
   */
  final int progressPixels()
  {
    int i = 0;
    if (progressBar == null) {
      return 0;
    }
    int j;
    if ((j = progressBar.getMaximum() - progressBar.getMinimum()) > 0) {
      i = (int)((float)(progressBar.getValue() * innerWidth()) / j + 0.5F);
    }
    if (i < 0) {
      i = 0;
    }
    return i;
  }
  
  public final void setSelection(double startFraction, double endFraction)
  {
    selectionStart = startFraction;
    selectionEnd = endFraction;
  }
  
  public final void refresh()
  {
    if (progressBar != null) {
      progressBar.repaint();
    }
    requestWaveform();
  }
  
  /**
   * Queues a rebuild and resets load progress when the image is missing, the wrong size, or drawn
   * for another file or colour. Otherwise it reapplies cached beats for the same file.
   */
  private void requestWaveform()
  {
    if (track == null) {
      return;
    }
    String str = track.getFilePath();
    if (((waveformImage == null) || (progressBar == null) || (waveformImage.getWidth() != innerWidth()) || (waveformImage.getHeight() != innerHeight()) || (str == null) || (!str.equals(cachedKey)) || (!palette.getDisplayColor().equals(cachedColor))))
    {
      pendingKeys.clear();
      // LinkedBlockingQueue rejects null, so a missing path is queued as "".
      pendingKeys.offer(str != null ? str : "");
      loadProgress = 0.0D;
      return;
    }
    if ((cache != null) && (cache.beats != null) && (cache.beats.size() > 0) && (cache.matchesFile(str))) {
      updateBeatList(cache.beats);
    }
  }
  
  /**
   * Stores the load percentage. When the flag is set and beats are present, the beats are cached
   * and saved. When the flag is clear, the cached beats are dropped.
   */
  @Override
  public final void onLevelData(ArrayList beatList, double percentLoaded, boolean keepBeats)
  {
    loadProgress = percentLoaded;
    if (progressBar != null) {
      progressBar.repaint();
    }
    if (keepBeats)
    {
      if ((beatList != null) && (beatList.size() > 0) && (cache != null))
      {
        cache.setBeats(beatList);
        refreshCache(false);
      }
    }
    else
    {
      cache.beats = null;
    }
  }
  
  /**
   * Enabling tracking first clears the native beat list. A missing native method is logged instead
   * of thrown. Any result other than 1 is logged.
   */
  public final void setBeatTracking(boolean enabled)
  {
    try
    {
      if (enabled) {
        updateBeatList(null);
      }
      long l;
      if ((l = PlayerNative.startBeatTracking(track.getId(), enabled)) != 1L) {
        logger.warning("PlayerNative.startBeatTracking(" + enabled + ") returned " + l);
      }
    }
    catch (UnsatisfiedLinkError localUnsatisfiedLinkError)
    {
      logger.log(Level.SEVERE, "BeatTracking missing in PlayerNative", localUnsatisfiedLinkError);
    }
  }
  
  /**
   * The listener is detached while the native list is replaced and reattached afterwards. Returns
   * true only when the native call returns 1.
   */
  private boolean updateBeatList(ArrayList beatList)
  {
    int i = track.getId();
    PlayerNative.removeBeatTrackQueueListener(i, this);
    int j = PlayerNative.updateBeatList(i, true, beatList, 0.0D);
    PlayerNative.addBeatTrackQueueListener(i, this);
    if (j == 1) {
      return true;
    }
    return false;
  }
  
  private void refreshCache(boolean rescale)
  {
    if (cache != null)
    {
      if (rescale) {
        rescaleIfChanged();
      }
      cache.saveForTrack(track);
    }
  }
  
  /**
   * Stops beat tracking first. Cached beats are used when present; otherwise tracking restarts for
   * a non-empty path, or the list is cleared. Returns true only for a non-empty cache at least as
   * wide as the bar. For example, 300 cached samples on 400 pixels gives a 300-pixel image and
   * false.
   */
  private boolean tryLoadCache(String filePath, GraphicsConfiguration graphicsConfiguration)
  {
    setBeatTracking(false);
    WaveformCache localWaveformCache;
    if (((localWaveformCache = WaveformCache.load(filePath, track.getSampleCount())) != null) && (localWaveformCache.beats != null) && (localWaveformCache.beats.size() > 0)) {
      updateBeatList(localWaveformCache.beats);
    } else if ((filePath != null) && (filePath.length() > 0)) {
      setBeatTracking(true);
    } else {
      updateBeatList(null);
    }
    if ((localWaveformCache == null) || (localWaveformCache.isWaveformEmpty())) {
      return false;
    }
    cache = localWaveformCache;
    int i = innerWidth();
    waveformImage = graphicsConfiguration.createCompatibleImage(Math.min(localWaveformCache.getSampleCount(), i), innerHeight(), 1);
    drawCachedWaveform();
    cachedKey = filePath;
    cachedColor = palette.getDisplayColor();
    waveformReady = (waveformImage.getWidth() == i);
    progressBar.repaint();
    return waveformReady;
  }
  
  /**
   * Each cached sample is four bytes: minimum, maximum and two average levels. When several
   * samples fall on one column, the minimum and maximum accumulate and reset when the column
   * changes. For example, 800 samples on 400 pixels puts two samples on each column.
   */
  private boolean drawCachedWaveform()
  {
    if ((cache == null) || (cache.waveform == null) || (waveformImage == null)) {
      return false;
    }
    topScale = cache.getMaxScale();
    bottomScale = cache.getAvgScale();
    Graphics2D localGraphics2D;
    (localGraphics2D = waveformImage.createGraphics()).setBackground(palette.getSecondaryColor());
    int i = -1;
    byte b1 = 0;
    byte b2 = 0;
    int j = 0;
    for (int k = 0; k + 3 < cache.waveform.length; k += 4)
    {
      if (cache.isSampleFilled(j))
      {
        int m;
        if ((m = j * waveformImage.getWidth() / cache.getSampleCount()) != i)
        {
          b1 = 0;
          b2 = 0;
          i = m;
        }
        if (cache.waveform[k] < b1) {
          b1 = cache.waveform[k];
        }
        if (cache.waveform[(k + 1)] > b2) {
          b2 = cache.waveform[(k + 1)];
        }
        drawSample(localGraphics2D, m, b1, b2, cache.waveform[(k + 2)], cache.waveform[(k + 3)]);
      }
      j++;
    }
    return true;
  }
  
  /**
   * Redraws only when computeLevels reports new levels whose scales differ from the ones drawn.
   */
  private void rescaleIfChanged()
  {
    if (cache == null) {
      return;
    }
    if (cache.computeLevels())
    {
      float maxScale = cache.getMaxScale();
      float avgScale = cache.getAvgScale();
      if ((maxScale == topScale) && (avgScale == bottomScale)) {
        return;
      }
      drawCachedWaveform();
      progressBar.repaint();
    }
  }
  
  @Override
  public final void actionPerformed(ActionEvent e)
  {
    updateWaveform();
  }
  
  /**
   * Runs on the update thread. It handles a queued request first, then computes one chunk of
   * unfilled columns.
   */
  final void updateWaveform()
  {
    if ((track == null) || (progressBar == null) || (progressBar.getWidth() <= 0) || (progressBar.getHeight() <= 0)) {
      return;
    }
    String str;
    if ((str = (String)pendingKeys.poll()) != null)
    {
      GraphicsConfiguration localGraphicsConfiguration = progressBar.getGraphicsConfiguration();
      // When the cache loaded at full width, there is nothing left to compute.
      if (tryLoadCache(str, localGraphicsConfiguration)) {
        return;
      }
      BufferedImage localBufferedImage;
      Graphics2D localGraphics2D = (localBufferedImage = localGraphicsConfiguration.createCompatibleImage(innerWidth(), innerHeight(), 1)).createGraphics();
      // A new file or colour starts from a blank image. The same file keeps a stretched copy of
      // the old image until its columns are recomputed.
      if ((waveformImage == null) || (str == null) || (!str.equals(cachedKey)) || (!palette.getDisplayColor().equals(cachedColor)))
      {
        drawBlank(localGraphics2D, 0, 0, localBufferedImage.getWidth(), localBufferedImage.getHeight());
        cachedKey = str;
        cachedColor = palette.getDisplayColor();
        topScale = 1.0F;
        bottomScale = 1.0F;
      }
      else
      {
        localGraphics2D.drawImage(waveformImage, 0, 0, localBufferedImage.getWidth(), localBufferedImage.getHeight(), null);
        drawCenterLine(localGraphics2D, 0, 0, localBufferedImage.getWidth(), localBufferedImage.getHeight());
      }
      waveformImage = localBufferedImage;
      if (cache == null) {
        cache = new WaveformCache();
      }
      // Marks every column of the new width as unfilled.
      cache.resetSamples(waveformImage.getWidth());
      // Nothing is computed for an empty path or a track with no samples.
      waveformReady = ((str == null) || (str.length() <= 0) || (track.getSampleCount() <= 0L));
      if (waveformReady) {
        progressBar.repaint();
      }
    }
    if (!waveformReady)
    {
      String str1 = track.getFilePath();
      // Reopens the native handle when the file changes. A successful open queues a request so the
      // image is rebuilt. A failed open marks the waveform ready.
      if ((nativeHandle == 0L) || (str1 == null) || (!str1.equals(requestedName)))
      {
        if (nativeHandle != 0L)
        {
          FeatureFlags.release(nativeHandle);
          nativeHandle = 0L;
        }
        if ((str1 != null) && (str1.length() > 0)) {
          nativeHandle = FeatureFlags.open(str1);
        }
        requestedName = str1;
        if (nativeHandle != 0L)
        {
          requestWaveform();
          return;
        }
        waveformReady = true;
        return;
      }
      // d is samples per pixel. For example, 44100 samples on 400 pixels gives d = 110.25. Then
      // 500 / d rounds to 5 columns, or 20 bytes per chunk. A very large d still gives one column
      // of 4 bytes.
      double d = (double) track.getSampleCount() / waveformImage.getWidth();
      int i = Math.max(1, (int)(500.0D / d + 0.5D)) << 2;
      if (((sampleBuffer == null) || (sampleBuffer.capacity() != i)) && (i > 0)) {
        sampleBuffer = MixerUtils.allocateNativeBuffer(i);
      }
      waveformReady = true;
      // find the first pixel not yet filled, starting at the playback position
      int j = (waveformImage.getWidth() - 1) * progressBar.getValue() / progressBar.getMaximum();
      // The search wraps past the right edge. It gives up after one full lap, which means every
      // column is filled.
      for (int k = waveformImage.getWidth(); k > 0; k--) {
        if ((cache == null) || (!cache.isSampleFilled(j)))
        {
          waveformReady = false;
          break;
        }
        j++;
        j %= waveformImage.getWidth();
      }
      // j / (i >> 2) is the chunk index. Levels are rescaled every updateInterval chunks and once
      // at the end.
      if ((waveformReady) || ((j / (i >> 2) + updateInterval) % updateInterval == 0)) {
        rescaleIfChanged();
      }
      if (waveformReady)
      {
        if (nativeHandle != 0L)
        {
          FeatureFlags.release(nativeHandle);
          nativeHandle = 0L;
        }
        // The handle is released before saving, so a finished track holds no native resources.
        refreshCache(true);
        return;
      }
      // firstSample is the first sample of column j, and k is the bytes left to the end of the track. When
      // nothing is left, the buffer is zeroed.
      long firstSample = (long) (j * d + 0.5D);
      int k;
      if ((k = (int)((track.getSampleCount() - firstSample) / d) << 2) <= 0)
      {
        sampleBuffer.rewind();
        for (k = sampleBuffer.capacity(); k > 0; k--) {
          sampleBuffer.put((byte)0);
        }
      }
      else
      {
        long calcResult;
        // Any result other than 1 stops the computation for this track by marking it ready and
        // releasing the handle.
        if ((calcResult = FeatureFlags.calcWaveform(nativeHandle, firstSample, sampleBuffer, Math.min(k, sampleBuffer.capacity()), d)) != 1L)
        {
          logger.warning("Failed calculating waveform, calcWaveform() returned " + calcResult);
          waveformReady = true;
          if (nativeHandle != 0L)
          {
            FeatureFlags.release(nativeHandle);
            nativeHandle = 0L;
          }
          return;
        }
      }
      Graphics2D localGraphics2D1;
      (localGraphics2D1 = waveformImage.createGraphics()).setBackground(palette.getSecondaryColor());
      k = waveformImage.getWidth();
      int m = 0;
      // Stops at the end of the buffer or the right edge of the image, with no wrap.
      for (; (m < sampleBuffer.capacity()) && (j < k); j++)
      {
        byte b1 = sampleBuffer.get(m++);
        byte b2 = sampleBuffer.get(m++);
        byte b3 = sampleBuffer.get(m++);
        byte b4 = sampleBuffer.get(m++);
        // Squaring compresses quiet levels while keeping the sign. For example, -64 gives -32 and
        // 127 gives 127.
        int leftMin = Math.round(b1 * b1 / -128.0F);
        int leftMax = Math.round(b2 * b2 / 127.0F);
        if (cache != null) {
          cache.setSample(j, leftMin, leftMax, b3, b4);
        }
        drawSample(localGraphics2D1, j, leftMin, leftMax, b3, b4);
      }
      localGraphics2D1.dispose();
      progressBar.repaint();
    }
  }
  
  private void drawBlank(Graphics2D g2, int leftX, int topY, int width, int height)
  {
    g2.setBackground(palette.getSecondaryColor());
    g2.clearRect(leftX, topY, width, height);
    drawCenterLine(g2, leftX, topY, width, height);
  }
  
  private void drawCenterLine(Graphics2D g2, int leftX, int topY, int width, int height)
  {
    g2.setColor(palette.getDisplayColor());
    g2.fillRect(leftX, topY + height / 2, width, 1);
  }
  
  /**
   * Levels are scaled and then mapped at height / 255 pixels per unit around the centre. For
   * example, a height of 100 and a peak of 127 gives 90, which is 35 pixels above centre.
   */
  private void drawSample(Graphics2D g2, int leftX, int topMin, int topMax, int bottomMin, int bottomMax)
  {
    int i = (int)(topMin * topScale * INV_SQRT2 - 0.5F);
    int j = (int)(topMax * topScale * INV_SQRT2 + 0.5F);
    int k = (int)(bottomMin * bottomScale * INV_SQRT2_COMPLEMENT - 0.5F);
    int m = (int)(bottomMax * bottomScale * INV_SQRT2_COMPLEMENT + 0.5F);
    int n = 1;
    Graphics2D localGraphics2D = g2;
    // Clears the column to the background before drawing both layers.
    localGraphics2D.clearRect(leftX, 0, n, waveformImage.getHeight());
    int i1 = waveformImage.getHeight() / 2;
    float f = waveformImage.getHeight() / 255.0F;
    int i2 = i1 - (int)(j * f + 0.5F);
    int i3 = i1 - (int)(i * f - 0.5F);
    localGraphics2D.setColor(palette.getHalfAlphaColor());
    localGraphics2D.fillRect(leftX, i2, 1, i3 - i2 + 1);
    int i4 = i1 - (int)(m * f + 0.5F);
    int i5 = i1 - (int)(k * f - 0.5F);
    localGraphics2D.setColor(palette.getDisplayColor());
    localGraphics2D.fillRect(leftX, i4, 1, i5 - i4 + 1);
  }
}
