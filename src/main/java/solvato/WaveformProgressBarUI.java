/*
 * Paints a progress bar as the audio waveform of a player's track. On top it draws a load-progress
 * strip, hatching outside a selection, the played region, a cursor and beat lines. A background
 * WaveformUpdateLoop calls updateWaveform again and again. requestWaveform queues the track path
 * when the image is stale; updateWaveform first tries a saved WaveformCache, and otherwise opens
 * the file through FeatureFlags and computes one chunk of pixel columns per call into the cache
 * and waveformImage. Beat progress arrives from PlayerNative through onLevelData. The image, cache
 * and flags are written by the update thread and read while painting.
 */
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

public final class WaveformProgressBarUI
  extends BasicProgressBarUI
  implements ActionListener, LevelListener
{
  /**
   * Peaks are drawn at about 0.707 of their scaled level and averages at about 0.293, its
   * complement.
   */
  private static final float INV_SQRT2 = 1.0F / (float) Math.sqrt(2.0D);
  private static final float INV_SQRT2_COMPLEMENT = 1.0F - INV_SQRT2;
  private Player track = null;
  private WaveformColors palette = null;
  private Thread updateThread;
  int sampleStep = 40;
  private BufferedImage waveformImage = null;
  private static TexturePaint trianglePaint;
  /**
   * Holds at most the newest requested path, because requestWaveform clears the queue before
   * offering. updateWaveform polls it.
   */
  private final LinkedBlockingQueue pendingKeys = new LinkedBlockingQueue<>();
  /**
   * False while columns remain to be computed. It becomes true when the image is complete, when no
   * handle could be opened, or when calculation fails.
   */
  boolean waveformReady = true;
  private ByteBuffer sampleBuffer = null;
  /**
   * FeatureFlags handle for the file being analysed. A value of 0 means none is open; the handle
   * is released before reopening and once the build is done.
   */
  private long nativeHandle = 0L;
  /**
   * Path and display colour that the current image was drawn for. A change in either one makes
   * requestWaveform queue a rebuild.
   */
  private String cachedKey = "";
  /**
   * Path that the open handle belongs to. It is compared with the track path to detect a change of
   * track.
   */
  private String requestedName = "";
  private Color cachedColor;
  private WaveformCache cache = new WaveformCache();
  /**
   * Peak and average scale factors the image was last drawn with, taken from the cache. Both are
   * reset to 1 for a new file.
   */
  private float topScale = 1.0F;
  private float bottomScale = 1.0F;
  /**
   * Number of chunks between level rescales while columns are being computed.
   */
  private int updateInterval = Integer.MAX_VALUE;
  /**
   * Played width in pixels at the last repaint, kept up to date by ProgressChangeListener.
   */
  int lastPixel;
  private boolean showMarkers = true;
  /**
   * Selection bounds as fractions of the width. A value of 0 or below turns off hatching on that
   * side.
   */
  private double selectionStart = -1.0D;
  private double selectionEnd = -1.0D;
  private boolean showBeats = true;
  private ArrayList beatPositions = new ArrayList<>();
  /**
   * Beat analysis progress in percent. The strip is drawn only when the value is strictly between
   * 0 and 100.
   */
  private double loadProgress = 0.0D;
  private Logger logger = Logger.getLogger(getClass().getName());
  
  @Override
  protected final void installListeners()
  {
    // Installs only this listener and not the basic UI's own, so the bar repaints only when the
    // played width moves by a whole pixel.
    progressBar.addChangeListener(new ProgressChangeListener(this));
  }
  
  public WaveformProgressBarUI(Player player)
  {
    // Player id 1 gets colour scheme A; every other id gets scheme B.
    this(player, player.getId() == 1 ? WaveformColorScheme.SEARCH_WAVEFORM_A.colors : WaveformColorScheme.SEARCH_WAVEFORM_B.colors);
  }
  
  private WaveformProgressBarUI(Player trackPlayer, WaveformColors waveformColors)
  {
    track = trackPlayer;
    palette = waveformColors;
    PlayerNative.addBeatTrackQueueListener(track.getId(), this);
    // sampleStep is 40 at this point, so updateInterval becomes 500 / 40 = 12.
    if (sampleStep > 0) {
      updateInterval = (500 / sampleStep);
    } else {
      updateInterval = (progressBar.getWidth() / 10);
    }
    if (updateThread == null)
    {
      // Each instance starts its own thread, which loops over updateWaveform.
      updateThread = new Thread(new WaveformUpdateLoop(this));
      updateThread.start();
    }
    // The image is still null here, so this call queues the track's path for the first build.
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
    // Nothing is drawn for a missing bar or a bar of zero size.
    if (progressBar == null || progressBar.getWidth() <= 0 || progressBar.getHeight() <= 0) {
      return;
    }
    Graphics2D g2;
    (g2 = (Graphics2D)g).setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED);
    g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
    int width = innerWidth();
    int height = innerHeight();
    if (waveformImage != null)
    {
      // The image is stretched over the inner area. A width mismatch, such as after a resize or
      // with a narrower cached image, queues a rebuild.
      g2.drawImage(waveformImage, insetLeft(), insetTop(), width, height, null);
      if (waveformImage.getWidth() != width) {
        requestWaveform();
      }
    }
    else
    {
      drawBlank(g2, insetLeft(), insetTop(), width, height);
    }
    if ((loadProgress > 0.0D) && (loadProgress < 100.0D))
    {
      // Example: 40 percent on 400 pixels gives a loaded width of 160. The top pixel row is
      // blacked out, and its loaded part gets a gradient from alpha 127, 200 pixels left of the
      // loaded end, to alpha 191 at that end.
      int loadedWidth = (int)(loadProgress * width / 100.0D + 0.5D);
      int loadedRight = insetLeft() + loadedWidth;
      g2.setColor(Color.BLACK);
      g2.fillRect(insetLeft(), insetTop(), width, 1);
      g2.setPaint(new GradientPaint(loadedRight - width / 2, 0.0F, palette.getCursorWithAlpha(127), loadedRight, 0.0F, palette.getCursorWithAlpha(191)));
      g2.fillRect(insetLeft(), insetTop(), loadedWidth, 1);
    }
    long sampleCount = 0L;
    if (track != null) {
      sampleCount = track.getSampleCount();
    }
    if ((showMarkers) && (sampleCount > 0L))
    {
      // Builds an 11 by 11 translucent tile holding two grid-coloured corner shapes, which repeat
      // as diagonal stripes. The paint is static, so it is built once and shared by every
      // instance, keeping the grid colour of the palette that first built it.
      if (trianglePaint == null)
      {
        BufferedImage tile;
        Graphics2D tileGraphics;
        (tileGraphics = (tile = progressBar.getGraphicsConfiguration().createCompatibleImage(11, 11, 3)).createGraphics()).setColor(palette.getGridColor());
        tileGraphics.fillPolygon(new int[] { 0, tile.getWidth() / 2, 0 }, new int[] { 0, 0, tile.getHeight() / 2 }, 3);
        tileGraphics.fillPolygon(new int[] { tile.getWidth(), tile.getWidth(), tile.getWidth() / 2, 0 }, new int[] { 0, tile
          .getHeight() / 2, tile.getHeight(), tile.getHeight() }, 4);
        tileGraphics.dispose();
        trianglePaint = new TexturePaint(tile, new Rectangle(tile.getWidth(), tile.getHeight()));
      }
      g2.setPaint(trianglePaint);
      // With a width of 400, a start of 0.25 hatches x 0 to 100, and an end of 0.75 hatches x 300
      // to 400.
      if (selectionStart > 0.0D) {
        g2.fillRect(insetLeft(), insetTop(), (int)(width * selectionStart), height);
      }
      if (selectionEnd > 0.0D)
      {
        int selectionEndX = (int)(width * selectionEnd);
        g2.fillRect(insetLeft() + selectionEndX, insetTop(), width - selectionEndX, height);
      }
      g2.setPaint(Color.BLACK);
    }
    // The played area gets the overlay colour and is 2 pixels wider than the progress. A 2-pixel
    // cursor, starting one pixel before the progress edge, gets the highlight colour, with markers
    // at its top and bottom ends.
    int progressWidth = progressPixels();
    g2.setColor(palette.getOverlayColor());
    g2.fillRect(insetLeft(), insetTop(), progressWidth + 2, height);
    g2.setColor(palette.getHighlightColor());
    g2.fillRect(insetLeft() + progressWidth - 1, insetTop(), 2, height);
    MarkerPainter.paintMarker(g2, insetLeft() + progressWidth - 1, insetTop(), 3, true);
    MarkerPainter.paintMarker(g2, insetLeft() + progressWidth - 1, insetTop() + height - 1, -3, true);
    // A beat's x is width * beatSample / totalSamples. For example, beat 22050 of 441000 on 400
    // pixels gives x 20, drawn from x 19. sampleCount > 0 guards the division.
    if ((showBeats) && (sampleCount > 0L))
    {
      g2.setColor(palette.getBeatColor());
      for (Long beatSample : (ArrayList<Long>) beatPositions) {
        if (beatSample > 0L) {
          g2.fillRect(insetLeft() + (int)(width * beatSample / sampleCount) - 1, insetTop(), 2, height);
        }
      }
    }
    g2.dispose();
  }
  
  private int insetLeft()
  {
    return progressBar.getInsets().left;
  }
  
  private int insetTop()
  {
    return progressBar.getInsets().top;
  }
  
  /**
   * Width inside the bar's insets. Images are built at this size, and a different size triggers a
   * rebuild.
   */
  private int innerWidth()
  {
    return progressBar.getWidth() - progressBar.getInsets().left - progressBar.getInsets().right;
  }
  
  private int innerHeight()
  {
    return progressBar.getHeight() - progressBar.getInsets().top - progressBar.getInsets().bottom;
  }
  
  /**
   * Played width in pixels, rounded. Example: value 250, with minimum 0, maximum 1000 and inner
   * width 400, gives 100. An empty range gives 0, and a negative result is clamped to 0.
   */
  final int progressPixels()
  {
    int pixels = 0;
    if (progressBar == null) {
      return 0;
    }
    int range;
    if ((range = progressBar.getMaximum() - progressBar.getMinimum()) > 0) {
      pixels = (int)((float)(progressBar.getValue() * innerWidth()) / range + 0.5F);
    }
    if (pixels < 0) {
      pixels = 0;
    }
    return pixels;
  }
  
  /**
   * The new selection takes effect at the next paint; this method does not repaint.
   */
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
   * Queues a rebuild when the image is missing, differs in size from the inner area, or was drawn
   * for another path or colour. A null path also queues a rebuild, as an empty string. Queuing
   * resets load progress. Otherwise, if the cache holds beats for this file, they are pushed back
   * to the native beat list.
   */
  private void requestWaveform()
  {
    if (track == null) {
      return;
    }
    String filePath = track.getFilePath();
    if (((waveformImage == null) || (progressBar == null) || (waveformImage.getWidth() != innerWidth()) || (waveformImage.getHeight() != innerHeight()) || (filePath == null) || (!filePath.equals(cachedKey)) || (!palette.getDisplayColor().equals(cachedColor))))
    {
      pendingKeys.clear();
      pendingKeys.offer(filePath != null ? filePath : "");
      loadProgress = 0.0D;
      return;
    }
    if ((cache != null) && (cache.beats != null) && (cache.beats.size() > 0) && (cache.matchesFile(filePath))) {
      updateBeatList(cache.beats);
    }
  }
  
  /**
   * Called by PlayerNative beat tracking with the current beats and progress. With keepBeats, a
   * non-empty list is stored in the cache and saved without rescaling. Without it, the cached
   * beats are dropped.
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
   * Enabling first clears the native beat list. A native result other than 1 is logged, and a
   * missing native method is logged as severe instead of being thrown.
   */
  public final void setBeatTracking(boolean enabled)
  {
    try
    {
      if (enabled) {
        updateBeatList(null);
      }
      long result;
      if ((result = PlayerNative.startBeatTracking(track.getId(), enabled)) != 1L) {
        logger.warning("PlayerNative.startBeatTracking(" + enabled + ") returned " + result);
      }
    }
    catch (UnsatisfiedLinkError e)
    {
      logger.log(Level.SEVERE, "BeatTracking missing in PlayerNative", e);
    }
  }
  
  private boolean updateBeatList(ArrayList beatList)
  {
    int playerId = track.getId();
    // This instance is unregistered while the native list is replaced and registered again
    // afterwards, so it gets no beat callback in between. Only a native result of 1 returns true.
    PlayerNative.removeBeatTrackQueueListener(playerId, this);
    int result = PlayerNative.updateBeatList(playerId, true, beatList, 0.0D);
    PlayerNative.addBeatTrackQueueListener(playerId, this);
    if (result == 1) {
      return true;
    }
    return false;
  }
  
  /**
   * Optionally rescales the image, redrawing it if the cache's levels changed, then saves the
   * cache for the current track.
   */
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
   * Turns beat tracking off. It then restores cached beats, or restarts tracking for a non-empty
   * path, or else clears the native list. It returns true only when a cached waveform fills the
   * whole inner width. Example: a cache of 300 columns on a 400-pixel bar draws a 300-wide image
   * and returns false, so updateWaveform stretches that image to 400 as a placeholder and
   * recomputes. A cache of 800 columns gives a 400-wide image and returns true.
   */
  private boolean tryLoadCache(String filePath, GraphicsConfiguration graphicsConfiguration)
  {
    setBeatTracking(false);
    WaveformCache loadedCache;
    if (((loadedCache = WaveformCache.load(filePath, track.getSampleCount())) != null) && (loadedCache.beats != null) && (loadedCache.beats.size() > 0)) {
      updateBeatList(loadedCache.beats);
    } else if ((filePath != null) && (filePath.length() > 0)) {
      setBeatTracking(true);
    } else {
      updateBeatList(null);
    }
    if ((loadedCache == null) || (loadedCache.isWaveformEmpty())) {
      return false;
    }
    cache = loadedCache;
    int width = innerWidth();
    waveformImage = graphicsConfiguration.createCompatibleImage(Math.min(loadedCache.getSampleCount(), width), innerHeight(), 1);
    drawCachedWaveform();
    cachedKey = filePath;
    cachedColor = palette.getDisplayColor();
    waveformReady = (waveformImage.getWidth() == width);
    progressBar.repaint();
    return waveformReady;
  }
  
  /**
   * The cache stores 4 bytes per entry: minimum, maximum, average minimum and average maximum. An
   * entry maps to column entry * image width / cache sample count, so 800 entries on 400 pixels
   * put entries 0 and 1 in column 0. Min and max accumulate across a column's entries and reset at
   * a new column, while the averages come from the last entry. Unfilled entries are skipped but
   * still counted.
   */
  private boolean drawCachedWaveform()
  {
    if ((cache == null) || (cache.waveform == null) || (waveformImage == null)) {
      return false;
    }
    // The scales are read before drawing because drawSample applies them.
    topScale = cache.getMaxScale();
    bottomScale = cache.getAvgScale();
    Graphics2D g2;
    (g2 = waveformImage.createGraphics()).setBackground(palette.getSecondaryColor());
    int lastColumn = -1;
    byte columnMin = 0;
    byte columnMax = 0;
    int sampleIndex = 0;
    for (int k = 0; k + 3 < cache.waveform.length; k += 4)
    {
      if (cache.isSampleFilled(sampleIndex))
      {
        int column;
        if ((column = sampleIndex * waveformImage.getWidth() / cache.getSampleCount()) != lastColumn)
        {
          columnMin = 0;
          columnMax = 0;
          lastColumn = column;
        }
        if (cache.waveform[k] < columnMin) {
          columnMin = cache.waveform[k];
        }
        if (cache.waveform[(k + 1)] > columnMax) {
          columnMax = cache.waveform[(k + 1)];
        }
        drawSample(g2, column, columnMin, columnMax, cache.waveform[(k + 2)], cache.waveform[(k + 3)]);
      }
      sampleIndex++;
    }
    return true;
  }
  
  /**
   * Redraws and repaints only when computeLevels returns true and either scale differs from those
   * the image was drawn with.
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
  
  /**
   * Runs one update step, the same as one iteration of the update loop.
   */
  @Override
  public final void actionPerformed(ActionEvent e)
  {
    updateWaveform();
  }
  
  /**
   * Performs one step of the build. A queued path starts a new build. Then, while not ready, the
   * call either opens the native handle for the track path or computes and draws one chunk of
   * columns.
   */
  final void updateWaveform()
  {
    if ((track == null) || (progressBar == null) || (progressBar.getWidth() <= 0) || (progressBar.getHeight() <= 0)) {
      return;
    }
    String queuedPath;
    // A cache that fills the whole width ends the build here. Otherwise a fresh opaque image at
    // the inner size is prepared.
    if ((queuedPath = (String)pendingKeys.poll()) != null)
    {
      GraphicsConfiguration graphicsConfiguration = progressBar.getGraphicsConfiguration();
      if (tryLoadCache(queuedPath, graphicsConfiguration)) {
        return;
      }
      BufferedImage newImage;
      Graphics2D newImageGraphics = (newImage = graphicsConfiguration.createCompatibleImage(innerWidth(), innerHeight(), 1)).createGraphics();
      // For a new path or colour, the image starts blank and both scales reset to 1. For the same
      // file and colour, the old image is stretched into the new one and stays visible until its
      // columns are recomputed.
      if ((waveformImage == null) || (queuedPath == null) || (!queuedPath.equals(cachedKey)) || (!palette.getDisplayColor().equals(cachedColor)))
      {
        drawBlank(newImageGraphics, 0, 0, newImage.getWidth(), newImage.getHeight());
        cachedKey = queuedPath;
        cachedColor = palette.getDisplayColor();
        topScale = 1.0F;
        bottomScale = 1.0F;
      }
      else
      {
        newImageGraphics.drawImage(waveformImage, 0, 0, newImage.getWidth(), newImage.getHeight(), null);
        drawCenterLine(newImageGraphics, 0, 0, newImage.getWidth(), newImage.getHeight());
      }
      waveformImage = newImage;
      if (cache == null) {
        cache = new WaveformCache();
      }
      // The cache is reset to one entry per image column. An empty path, or a track without
      // samples, leaves nothing to compute.
      cache.resetSamples(waveformImage.getWidth());
      waveformReady = ((queuedPath == null) || (queuedPath.length() <= 0) || (track.getSampleCount() <= 0L));
      if (waveformReady) {
        progressBar.repaint();
      }
    }
    if (!waveformReady)
    {
      String filePath = track.getFilePath();
      // A missing handle or a changed path closes the old handle and opens the new file. A
      // successful open ends this call with a waveform check, and computing starts on the next
      // call. A failed open marks the build finished.
      if ((nativeHandle == 0L) || (filePath == null) || (!filePath.equals(requestedName)))
      {
        if (nativeHandle != 0L)
        {
          FeatureFlags.release(nativeHandle);
          nativeHandle = 0L;
        }
        if ((filePath != null) && (filePath.length() > 0)) {
          nativeHandle = FeatureFlags.open(filePath);
        }
        requestedName = filePath;
        if (nativeHandle != 0L)
        {
          requestWaveform();
          return;
        }
        waveformReady = true;
        return;
      }
      // For example, 44100 samples on 400 pixels gives samplesPerPixel = 110.25. Then 500 / 110.25
      // rounds to 5 columns, or 20 bytes per chunk. A very large samplesPerPixel still gives one
      // column of 4 bytes.
      double samplesPerPixel = (double) track.getSampleCount() / waveformImage.getWidth();
      int chunkBytes = Math.max(1, (int)(500.0D / samplesPerPixel + 0.5D)) << 2;
      // The native buffer is reallocated only when the chunk size changes.
      if (((sampleBuffer == null) || (sampleBuffer.capacity() != chunkBytes)) && (chunkBytes > 0)) {
        sampleBuffer = MixerUtils.allocateNativeBuffer(chunkBytes);
      }
      waveformReady = true;
      // find the first pixel not yet filled, starting at the playback position
      int column = (waveformImage.getWidth() - 1) * progressBar.getValue() / progressBar.getMaximum();
      // Example: width 400 at value 500 of maximum 1000 starts the scan at column 199. The scan
      // wraps past the right edge to 0, so columns from the cursor onward fill first. If all 400
      // columns are filled, the build is ready.
      for (int k = waveformImage.getWidth(); k > 0; k--) {
        if ((cache == null) || (!cache.isSampleFilled(column)))
        {
          waveformReady = false;
          break;
        }
        column++;
        column %= waveformImage.getWidth();
      }
      // column / (chunkBytes >> 2) is the chunk index. Levels are rescaled every updateInterval
      // chunks and once at the end.
      if ((waveformReady) || ((column / (chunkBytes >> 2) + updateInterval) % updateInterval == 0)) {
        // Example: with 5 columns per chunk and updateInterval 12, column 60 is chunk 12, and (12
        // + 12) % 12 = 0, so the levels are rescaled.
        rescaleIfChanged();
      }
      // Once every column is filled, the native handle is released and the cache is rescaled and
      // saved.
      if (waveformReady)
      {
        if (nativeHandle != 0L)
        {
          FeatureFlags.release(nativeHandle);
          nativeHandle = 0L;
        }
        refreshCache(true);
        return;
      }
      // firstSample is the first sample of the column, and limit is the bytes left to the end of
      // the track. When nothing is left, the buffer is zeroed.
      long firstSample = (long) (column * samplesPerPixel + 0.5D);
      int limit;
      // Example with the figures above: column 100 starts at sample 11025. The remaining 33075
      // samples make 300 columns, or 1200 bytes, so calcWaveform is asked for min(1200, 20) = 20
      // bytes.
      if ((limit = (int)((track.getSampleCount() - firstSample) / samplesPerPixel) << 2) <= 0)
      {
        sampleBuffer.rewind();
        for (limit = sampleBuffer.capacity(); limit > 0; limit--) {
          sampleBuffer.put((byte)0);
        }
      }
      else
      {
        long calcResult;
        // Any result other than 1 is logged and ends the build, releasing the handle, so the
        // unfilled columns keep their current drawing.
        if ((calcResult = FeatureFlags.calcWaveform(nativeHandle, firstSample, sampleBuffer, Math.min(limit, sampleBuffer.capacity()), samplesPerPixel)) != 1L)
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
      Graphics2D g2;
      (g2 = waveformImage.createGraphics()).setBackground(palette.getSecondaryColor());
      // limit is reused as the image width, so drawing stops at the right edge even if the buffer
      // holds more columns.
      limit = waveformImage.getWidth();
      int bufferOffset = 0;
      for (; (bufferOffset < sampleBuffer.capacity()) && (column < limit); column++)
      {
        byte rawMin = sampleBuffer.get(bufferOffset++);
        byte rawMax = sampleBuffer.get(bufferOffset++);
        byte avgMin = sampleBuffer.get(bufferOffset++);
        byte avgMax = sampleBuffer.get(bufferOffset++);
        // Peak levels are squared and rescaled: raw -64 gives round(4096 / -128) = -32, and raw
        // 127 stays 127. This pulls quiet peaks toward the centre while keeping full scale.
        // Averages pass through unchanged.
        int leftMin = Math.round(rawMin * rawMin / -128.0F);
        int leftMax = Math.round(rawMax * rawMax / 127.0F);
        if (cache != null) {
          // Each column is stored so it can later be redrawn from the cache and saved.
          cache.setSample(column, leftMin, leftMax, avgMin, avgMax);
        }
        drawSample(g2, column, leftMin, leftMax, avgMin, avgMax);
      }
      g2.dispose();
      progressBar.repaint();
    }
  }
  
  /**
   * Clears the area to the secondary colour and draws the centre line; this is the picture shown
   * before any column is computed.
   */
  private void drawBlank(Graphics2D g2, int leftX, int topY, int width, int height)
  {
    g2.setBackground(palette.getSecondaryColor());
    g2.clearRect(leftX, topY, width, height);
    drawCenterLine(g2, leftX, topY, width, height);
  }
  
  /**
   * Draws a one-pixel line at half the height in the display colour.
   */
  private void drawCenterLine(Graphics2D g2, int leftX, int topY, int width, int height)
  {
    g2.setColor(palette.getDisplayColor());
    g2.fillRect(leftX, topY + height / 2, width, 1);
  }
  
  /**
   * Draws one column. It first clears the column with the graphics' background, then draws a
   * half-alpha peak band with the display-coloured average band on top. Levels map to pixels at
   * height / 255 each, measured from the centre. Example: height 100, top scale 1 and max 127 give
   * peakHigh int(127 * 0.707 + 0.5) = 90, and a top edge at 50 - int(90 * 0.392 + 0.5) = 15.
   */
  private void drawSample(Graphics2D g2, int leftX, int topMin, int topMax, int bottomMin, int bottomMax)
  {
    int peakLow = (int)(topMin * topScale * INV_SQRT2 - 0.5F);
    int peakHigh = (int)(topMax * topScale * INV_SQRT2 + 0.5F);
    int avgLow = (int)(bottomMin * bottomScale * INV_SQRT2_COMPLEMENT - 0.5F);
    int avgHigh = (int)(bottomMax * bottomScale * INV_SQRT2_COMPLEMENT + 0.5F);
    int columnWidth = 1;
    g2.clearRect(leftX, 0, columnWidth, waveformImage.getHeight());
    int centerY = waveformImage.getHeight() / 2;
    float pixelsPerLevel = waveformImage.getHeight() / 255.0F;
    int peakTop = centerY - (int)(peakHigh * pixelsPerLevel + 0.5F);
    int peakBottom = centerY - (int)(peakLow * pixelsPerLevel - 0.5F);
    g2.setColor(palette.getHalfAlphaColor());
    g2.fillRect(leftX, peakTop, 1, peakBottom - peakTop + 1);
    int avgTop = centerY - (int)(avgHigh * pixelsPerLevel + 0.5F);
    int avgBottom = centerY - (int)(avgLow * pixelsPerLevel - 0.5F);
    g2.setColor(palette.getDisplayColor());
    g2.fillRect(leftX, avgTop, 1, avgBottom - avgTop + 1);
  }
}
