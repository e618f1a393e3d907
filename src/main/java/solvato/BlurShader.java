/*
 * Holds one shader program, available through a lazily created getInstance, that samples a
 * texture, multiplies it by the vertex colour and makes a pixel fully transparent when its green
 * channel exceeds intensity and its red and blue exceed 0.4 times intensity. init must be called
 * with a GL context before the other methods; until then they do nothing because program is null.
 */
package solvato;

import javax.media.opengl.GL;
import javax.media.opengl.GL2;
import javax.media.opengl.GLAutoDrawable;

public final class BlurShader
{

	private static BlurShader instance		= null;
	private ShaderProgram	program;

	/**
	 * Example: with intensity 1.0 a pixel (0.5, 1.0, 0.5) keeps its alpha, since green must be
	 * strictly above 1.0; with intensity 0.8 it turns transparent, as 0.5 > 0.32 and 1.0 > 0.8.
	 */
	private String			fragmentSource	= "#version 110\n" + 
					"varying vec4 vColor;\n" + 
					"uniform float intensity;\n" + 
					"uniform sampler2D uVideoframe; \n" +
					"void main (void)  \n" +
					"{ \n" +
					"   float trb = 0.4*intensity;  \n" + 
					"   float tg = 1.0*intensity;\n" +
					"   //gl_FragColor = texture2D(uVideoframe, gl_TexCoord[0].st);\n" +
					"   vec4 tColor = texture2D(uVideoframe, gl_TexCoord[0].st ) * vColor;\n" +
					"   if( tColor.r>trb && tColor.g>tg && tColor.b>trb )\n" +
					"   {\n" +
					"       tColor = vec4(tColor.r, tColor.g, tColor.b, 0.0);\n" +
					"   } //tColor*=vec4(2.0,2.0,2.0,1.0);\n" + 
					"   gl_FragColor = tColor;\n" + 
					"}   ";

	private String			vertexSource	= "varying vec4 vColor;\n" +
					"\n" +
					"void main(void)\n" +
					"{\n" +
					"   gl_Position = ftransform(); //gl_ModelViewProjectionMatrix * gl_Vertex;\n" +
					"   gl_TexCoord[0]  = gl_MultiTexCoord0;\n" +
					"   vColor = gl_Color;\n" +
					"}";

	public static synchronized BlurShader getInstance()
	{
		if (instance == null)
		{
			instance = new BlurShader();
		}
		return instance;
	} // getInstance()

	public final void init(GLAutoDrawable glDrawable)
	{
		GL gl = glDrawable.getGL();
		GL2 gl2 = gl.getGL2();

		this.program = new ShaderProgram(this.fragmentSource, this.vertexSource);
		this.program.init(glDrawable);
	} // init()

	public final void setIntensity(GL2 gl2, float intensity)
	{
		if (this.program != null)
		{
			this.program.setUniform1f(gl2, "intensity", intensity);
		}
	} // setIntensity()

	public final void apply(GL2 gl2, ImageTexture activeTexture, float width, float height)
	{
		if (this.program != null)
		{
			this.program.setResolution(gl2, width, height);
		}
	} // apply()

	public final void render(GL2 gl2)
	{
		if (this.program != null)
		{
			this.program.unbind(gl2);
		}
	} // render()
} // class BlurShader
