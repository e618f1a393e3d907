package solvato;

import java.util.ArrayList;

/**
 * A listener for level data.
 *
 */
public interface LevelListener {

  /**
   * Receives level data.
   * @param fftData Level data.
   * @param saplinear Gain.
   * @param isLeftChannel Channel flag.
   */
  void onLevelData(ArrayList fftData, double saplinear, boolean isLeftChannel);

}
