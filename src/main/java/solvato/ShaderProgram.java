package solvato;

import com.jogamp.common.nio.Buffers;
import com.jogamp.opengl.util.glsl.ShaderUtil;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.nio.charset.Charset;
import java.util.HashMap;

import javax.media.opengl.GL;
import javax.media.opengl.GL2;
import javax.media.opengl.GLAutoDrawable;
import javax.swing.SwingUtilities;

/**
 * Fragment and Vertex Shader Program Wrapper.
 */

public final class ShaderProgram {

    /** The fragment shader of a program, if any */
    public int fragmentShader;
    
    /** The vertex shader of a program, if any */
    public int vertexShader;
    
    // Indicates if shaders are supported
    private boolean shaderSupported = true;

    /** The texture location */
    private int textureLocation;

    /**
     * Limits the unsupported-graphics dialog to one per instance.
     */
    private boolean warned = false;

    /** A Map with the uniform locations. */
    private HashMap<String, Integer> uniformLocations = new HashMap<>();

    /** Caches the uniform values to send them as fast as possible. */
    private HashMap<Integer, UniformValue> uniformCache = new HashMap<>();

    /** The shader program, if any */
    public int program;

    /** The fragment shader source */
    private String fragmentSource = "#version 110\n" +
            "varying vec4 vColor;\n" +
            "uniform sampler2D uVideoframe; \n" +
            "void main (void)  \n" +
            "{     \n" +
            "   gl_FragColor = texture2D(uVideoframe, gl_TexCoord[0].st);\n" +
            "}   ";

    /**
     * Has no #version line, so the compiler's default GLSL version applies. vColor must be
     * declared the same way in the fragment shader.
     */
    private String vertexSource = "varying vec4 vColor;\n" +
            "\n" +
            "void main(void)\n" +
            "{\n" +
            "   vColor = gl_Color;\n" +
            "   gl_Position = ftransform(); //gl_ModelViewProjectionMatrix * gl_Vertex;\n" +
            "   gl_TexCoord[0]  = gl_MultiTexCoord0;\n" +
            "}";

    /** Indicates if this shader has been initialized */
    public boolean initialized;
    
    
    
    /**
     * Default sources draw the texture on unit 0 at the interpolated coordinate.
     */
    public ShaderProgram() {
        
    }
    
    /**
     * Replaces both default sources; only takes effect if set before init.
     */
    public ShaderProgram(String fragmentSource, String vertexSource) {
        this.fragmentSource = fragmentSource;
        this.vertexSource = vertexSource;
    }
    
  /**
   * Initializes and compiles a vertex and fragment shader, if the graphics
   * card supports them.
   * @param drawable The drawable providing the OpenGL context
   */
  public synchronized final void init(GLAutoDrawable drawable) {
    // Only a successful load sets initialized, so after a failed support check a later call checks
    // again.
    if (initialized) {
      return;
    }

    // Are shaders available?
    GL gl = drawable.getGL();
    GL2 gl2 = gl.getGL2();
    // Reset so each call re-evaluates support from scratch.
    shaderSupported = true;

    if (!ShaderUtil.isShaderCompilerAvailable(gl2))
        shaderSupported = false;

    if(shaderSupported) {
        // All four extensions must be present; any missing one disables shaders.
        boolean vboAvailable = (gl2.isExtensionAvailable("GL_ARB_shader_objects") &&
                gl2.isExtensionAvailable("GL_ARB_fragment_shader") &&
                gl2.isExtensionAvailable("GL_ARB_vertex_shader") &&
                gl2.isExtensionAvailable("GL_ARB_shading_language_100"));

        if (!vboAvailable) {
            shaderSupported = false;
        }
    }

    if(shaderSupported) {
        
        // Intel renderers only get shaders if the platform check allows it
        String renderer = gl2.glGetString(GL.GL_RENDERER); 
        // A renderer with that prefix also needs PlatformCheck's approval.
        if (renderer.startsWith("Intel") && !PlatformCheck.isIntelShaderSupported()) {
            shaderSupported = false;
        } 
    }

    // Abort if there is no support for shader
    if (!shaderSupported) {
        // Without support initialized stays false, so the uniform setters and unbind do nothing
        // and setResolution shows the warning once.
        return;
    }
        

    // Compile
    initialized = load(gl2);
  }



  /**
   * Loads and compiles a vertex an fragment shader program.
   */
  private boolean load(GL2 gl)
  {
    if (initialized) {
      return true;
    }
      // Add a new line to the end of each source
     fragmentSource += "\n";
     vertexSource += "\n";

      vertexShader = gl.glCreateShader(GL2.GL_VERTEX_SHADER);
      gl.glShaderSource(vertexShader, 1, new String[]{ vertexSource }, null);
      gl.glCompileShader(vertexShader);
      // A failed compile throws an Error out of init, leaving initialized false.
      checkShader(gl, vertexShader);


      fragmentShader = gl.glCreateShader(GL2.GL_FRAGMENT_SHADER);
      gl.glShaderSource(fragmentShader, 1, new String[]{ fragmentSource }, null);
      gl.glCompileShader(fragmentShader);
      checkShader(gl, fragmentShader);


      program = gl.glCreateProgram();
      gl.glAttachShader(program, vertexShader);
      gl.glAttachShader(program, fragmentShader);

      gl.glLinkProgram(program);
      gl.glValidateProgram(program);


      // Check, if the program is linked and valid, and stop otherwise
      final IntBuffer ib = Buffers.newDirectIntBuffer(1);
      gl.glGetProgramiv(program, GL2.GL_LINK_STATUS, ib);
      // A link status of 0 throws an Error carrying the info log.
      if (ib.get() == 0) {
        throwShaderError(gl, program);
      } else {
        ib.rewind();
        gl.glValidateProgram(program);
        gl.glGetProgramiv(program, GL2.GL_VALIDATE_STATUS, ib);
        if (ib.get() == 0) {
          throwShaderError(gl, program);
        }
      }

      return true;
  }



  /**
   * Check the compile state of the shader object
   * and throws an error, if the compile state not reports valid!
   * @param gl the GL context
   * @param shader the openGL shader program name
   */
  private void checkShader(GL2 gl, int shader) {
    final IntBuffer ib = Buffers.newDirectIntBuffer(1);

    gl.glGetShaderiv(shader, GL2.GL_COMPILE_STATUS, ib);

    if (ib.get() == 0)
    {
      throwShaderError(gl, shader);
    }
  }



  /**
   * Throws an shader compile error with a readable information log.
   * @param gl the GL context
   * @param shader the openGL shader program name
   */
  private static void throwShaderError(GL2 gl, int shader) {
    // Retrieve the length of the log!
    final IntBuffer ib = Buffers.newDirectIntBuffer(1);
    final boolean isProgram = gl.glIsProgram(shader);
    if (isProgram) {
      gl.glGetProgramiv(shader, GL2.GL_INFO_LOG_LENGTH, ib);
    } else {
      gl.glGetShaderiv(shader, GL2.GL_INFO_LOG_LENGTH, ib);
    }
    // The buffer size comes from the reported log length, which counts the terminating null.
    final ByteBuffer log = Buffers.newDirectByteBuffer(ib.get(0));

    // Retrieve the log!
    if (isProgram) {
      gl.glGetProgramInfoLog(shader, ib.get(0), null, log);
    } else {
      gl.glGetShaderInfoLog(shader, ib.get(0), null, log);
    }

    final String res = Charset.forName("US-ASCII").decode(log).toString();

    // Throw the error
    throw new Error("Shader compile error\n" + res);
  }



  /**
   * Sets the resolution of the glsl shader. This will inject the needed
   * variables.
   * @param gl GL context
   * @param xsize Horizontal resolution
   * @param ysize Vertical resolution
   */
  public final void setResolution(GL2 gl, float xsize, float ysize)
  {
      // Abort if there is no support for GLSL
      if(!shaderSupported) {
          if(!warned) {
              String msg = Translator.getInstance().getString("errors/jdialog[@id='graphics_card_not_supported']/message");
              String title = Translator.getInstance().getString("errors/jdialog[@id='graphics_card_not_supported']/title");
              // The dialog is shown on the Swing event thread, not on the GL thread that calls
              // this.
              SwingUtilities.invokeLater(new GraphicsWarningTask(this, msg, title));
              warned = true;
          }
          return;
      }

      // Abort if shader is not initialized
      if (!initialized) {
          return;
      }

      // Activate shader program
      gl.glUseProgram(this.program);

      float s = 1;
      float bottomLeftAndTopRightToQuad[] = { -s, -s, s, -s, -s, s, s , s };
      float textureCoords[] = { 0, 1, 1, 1, 0, 0, 1, 0 };

      // Binds uVideoframe to texture unit 0; -1 means the shader has no such uniform, and it is
      // skipped.
      textureLocation = gl.glGetUniformLocation(this.program, "uVideoframe");

      if (textureLocation >= 0) {
          gl.glUniform1i(textureLocation, 0);
      }

      // Resolution as vec2 uniform
      float yresolution = ysize;
      float xresolution = xsize;
      String key = "resolution";
      GL2 gl1 = gl;
      ShaderProgram shader = this;
      int uniformLocation;

      // Sent only when the cached value differs, saving a GL call per frame; a negative location
      // means the uniform is absent.
      if (initialized && (uniformLocation = shader.getUniformLocation(gl1, key)) >= 0) {
          UniformValue value = null;
          if (shader.uniformCache.containsKey(uniformLocation)) {
              value = shader.uniformCache.get(uniformLocation);
          }
          if (value == null || value.x != xresolution || value.y != yresolution) {
              value = new UniformValue(shader, xresolution, yresolution);
              shader.uniformCache.put(uniformLocation, value);
              gl1.glUniform2f(uniformLocation, xresolution, yresolution);
          }
      }


      // Resolution as vec3 uniform
      float z = 0;
      yresolution = ysize;
      xresolution = xsize;
      key = "iResolution";
      GL2 gl2 = gl;
      ShaderProgram shader1 = this;
      int uniformLocation1;

      // The z component of iResolution is always 0.
      if (initialized && (uniformLocation1 = shader1.getUniformLocation(gl2, key)) >= 0) {
          int location = uniformLocation1;
          if (location >= 0) {
              UniformValue value = null;
              if (shader1.uniformCache.containsKey(location)) {
                  value = shader1.uniformCache.get(location);
              }
              if (value == null || value.x != xresolution || value.y != yresolution || value.z != z) {
                  value = new UniformValue(shader1, xresolution, yresolution, z);
                  shader1.uniformCache.put(location, value);
                  gl2.glUniform3f(location, xresolution, yresolution, z);
              }
          }
      }
  }



  /**
   * Returns the uniform location.
   * @param key Uniform name
   * @return Location on the graphics card
   */
  private int getUniformLocation(GL2 gl, String key)
  {
    int location;

    // Use previously cached value
    if (uniformLocations.containsKey(key)) {
      location = uniformLocations.get(key);
    }
    else
    {
      // Otherwise query location now
      location = gl.glGetUniformLocation(program, key);
      // Negative locations are cached too, so a missing uniform is never queried again. Names are
      // cached for this program only.
      uniformLocations.put(key, location);
    }
    return location;
  }



  /**
   * Sets a 1-float uniform. This ignores the request if shaders are not
   * available.
   * @param gl   GL Context
   * @param key  Name of the uniform
   * @param x1   Float value
   */
  public final void setUniform1f(GL2 gl, String key, float x1)
  {
    int location;

    // Same caching as setResolution: unchanged values and missing uniforms send nothing.
    if (initialized && (location = getUniformLocation(gl, key)) >= 0)
    {
      // Get the current value.
      UniformValue value = null;
      if (uniformCache.containsKey(location)) {
        value = uniformCache.get(location);
      }

      // Check the value. If it equals we can skip the update.
      if (value == null || value.x != x1)
      {
        value = new UniformValue(this, x1);
        uniformCache.put(location, value);
        gl.glUniform1f(location, x1);
      }
    }
  }



  /**
   * Unbinds the shader program.
   */
  public final void unbind(GL2 gl)
  {
      // Does nothing if init never succeeded.
      if(initialized) {
    // Disable the shader program
    gl.glUseProgram(0);
      }
  }

}
