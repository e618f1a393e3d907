/*
 * Holds one process-wide manager that swaps the active visual effect and sets up new effects on a
 * GL drawable. setVisual needs no context: it builds the new effect, keeps the replaced one and
 * raises needsInit. setupVisualizer, given a drawable, releases the replaced effect, runs init and
 * sizes the new one to the frame buffer. Both methods lock on the instance.
 */
package solvato;

import com.solvato.widgets.video.VideoMixPreferences;
import com.solvato.widgets.video.visualization.Visual;

import java.util.logging.Logger;

import javax.media.opengl.GL2;
import javax.media.opengl.GLAutoDrawable;

public final class VisualizerManager
{
   /**
    * Created lazily by getInstance. The constructor applies the Visual stored in
    * VideoMixPreferences.
    */
   private static VisualizerManager instance;

   public float gain = 1.0f;

   public FrameBuffer frameBuffer;
   public VisualEffect visualizer;
   public Boolean visualizerChanged = new Boolean(false);
   private Boolean needsInit = new Boolean(false);

   public long lastFrame = -1;
   public float tempo = 30.0f;
   public VisualEffect oldVisualizer = null;
   public Integer frameCount = new Integer(0);

   /** Lock of the frame buffer and visualizer; the visualization renders while it is true. */
   public Boolean active = Boolean.TRUE;
   /** True once the current visualizer has been set up and renders into the frame buffer. */
   public boolean enabled = false;
   public float alpha = 1.0f;
   public float maxFps;
   public long lastRenderTime;

   private VisualizerManager()
   {
      Logger logger = Logger.getLogger(this.getClass().getName());
      frameBuffer = new FrameBuffer();

      this.setVisual(VideoMixPreferences.getInstance().getVisual());
   }

   /**
    * Synchronized on the class, so concurrent first calls create only one instance.
    */
   public static synchronized VisualizerManager getInstance()
   {
      if (instance == null) instance = new VisualizerManager();
      return instance;
   }

   /**
    * The old effect is kept in oldVisualizer so its GL objects can be freed later, when
    * setupVisualizer() has a context. Any type other than "DefaultVisualizer" treats the parameter
    * as fragment shader source.
    */
   public final void setVisual(Visual visual)
   {
      synchronized(this)
      {
         // Reset before the check at the end, so that check always passes and every call raises
         // needsInit and visualizerChanged again.
         if (this.visualizerChanged) visualizerChanged = false;
         // Keeps only the first replaced effect until setupVisualizer releases it.
         if (this.visualizer != null && this.oldVisualizer == null) this.oldVisualizer = this.visualizer;

         if (visual.getType().equals("DefaultVisualizer"))
         {
            this.visualizer = new GlowVisualizer();
         }

         else
         {
            this.visualizer = new ShaderVisualizer(visual.getParameter());
         }

         if (!this.visualizerChanged)
         {
            needsInit = true;
            visualizerChanged = true;
         }

      }
   }

   public void setupVisualizer(GLAutoDrawable trackDrawable)
   {

      synchronized(this)
      {

         // needsInit is cleared below even when trackDrawable is null, so a call without a
         // drawable drops the pending setup.
         if(needsInit)
         {
            if(trackDrawable != null)
            {

               if(this.oldVisualizer != null)
               {
                  if (trackDrawable.getGL() != null && trackDrawable.getGL().getGL2() != null)
                  {
                     this.oldVisualizer.release(trackDrawable.getGL().getGL2());
                  }
                  this.oldVisualizer = null;
               }

               this.visualizer.init(trackDrawable);
               this.enabled = true;

               boolean visualizerSizeUpdated = false,
                       fromTo = false,
                       loopStopped = false;

               GL2 gl2 = trackDrawable.getGL().getGL2();

               if(this.visualizerChanged && this.visualizer != null)
               {
                  // Sized to the frame buffer rather than a window, so the effect draws at
                  // frame-buffer resolution.
                  this.visualizer.reshape(trackDrawable, 0, 0, this.frameBuffer.width, this.frameBuffer.height);
               }
            }

            needsInit = false;
         }

      }


   }


}
