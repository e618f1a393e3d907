/*
 * Runs as a background loop that calls updateWaveform again and again. While the waveform is
 * ready, it pauses 500 ms between calls; otherwise it runs again at once. Interrupts are printed
 * and the loop continues.
 */
package solvato;

final class WaveformUpdateLoop
  implements Runnable
{
  private WaveformProgressBarUI bar;
  
  WaveformUpdateLoop(WaveformProgressBarUI enclosing)
  {
    bar = enclosing;
  }
  
  @Override
  public final void run()
  {
    for (;;)
    {
      bar.updateWaveform();
      try
      {
        if (bar.waveformReady) {
          Thread.sleep(bar.waveformReady ? 500L : bar.sampleStep);
        }
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }
    }
  }
}
