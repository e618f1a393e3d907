package solvato;

/**
 * Class to hold uniform values.
 */
final class UniformValue
{
  // The values
  float x = 0;
  /**
   * Components not passed to a constructor stay 0; each setter compares only the components it
   * sends.
   */
  float y = 0;
  float z = 0;


  /** Constructor */
  UniformValue(ShaderProgram shader, float x) {
    this.x = x;
  }


  /** Constructor */
  UniformValue(ShaderProgram shader, float x, float y) {
    this.x = x;
    this.y = y;
  }


  /** Constructor */
  UniformValue(ShaderProgram shader, float x, float y, float z)
  {
    this.x = x;
    this.y = y;
    this.z = z;
  }

}
