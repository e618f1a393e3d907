/*
 * Draws one screen-filling quad through a GLSL fragment shader and feeds it a time value that
 * speeds up with audio position and beat and slows down with tempo. Each constructor hands
 * fragment and vertex source to a ShaderProgram, and init later calls that program's init on the
 * GL drawable. reshape stores the pixel size and update stores the audio state. display reads both
 * on every frame, adds a step to the running elapsedTime, and passes the time and size to the
 * shader. release deletes the program's GL objects once, guarded by the program's initialized
 * flag.
 */
package solvato;

import java.util.logging.Logger;

import javax.media.opengl.GL;
import javax.media.opengl.GL2;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLEventListener;
import javax.media.opengl.fixedfunc.GLLightingFunc;
import javax.media.opengl.glu.GLU;

/**
 * Implements the GL callbacks and VisualEffect, so VisualizerManager can drive it through init,
 * reshape and release with a drawable it supplies.
 */
public final class ShaderVisualizer implements GLEventListener, VisualEffect
{
   private float level = 0.5f;

   /**
    * Created by each constructor, set up in init, and its GL objects deleted through its fields in
    * release.
    */
   private ShaderProgram shader;

   /**
    * Shader time that display increases by one timeScale step per frame and never resets. Audio
    * state therefore controls how fast the animation runs, while its position carries over from
    * frame to frame.
    */
   private float elapsedTime;
   /**
    * Pixel size from reshape. Both stay 0 until reshape runs, so an earlier display call gets a
    * zero-sized viewport and quad.
    */
   private int width;
   private int height;
   /**
    * Audio state copied by update and read only by display to scale the time step. tempo starts at
    * 30, the value that makes display's tempo divisor equal 1.
    */
   private float beat;
   private double audioPosition;
   private float tempo;

   private Logger logger = Logger.getLogger(this.getClass().getName());

   /**
    * Sets fixed-function state for the context and ends with shader.init on the same drawable, so
    * the program is prepared on the context that display later draws with.
    */
   @Override
   public final void init(GLAutoDrawable drawable)
   {
      GL2 gl = drawable.getGL().getGL2();
      GLU glu = new GLU();

      // Alpha is 0 here. display clears with alpha 1 inside its pushed attribute state, and
      // glPopAttrib brings this value back afterwards.
      gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
      gl.glClearDepth(1.0);

      gl.glHint(GL2.GL_PERSPECTIVE_CORRECTION_HINT, GL.GL_NICEST);

      gl.glShadeModel(GLLightingFunc.GL_SMOOTH);

      shader.init(drawable);
   }

   /**
    * Builds the default effect from the embedded fragment source below and the same pass-through
    * vertex source that the other constructor uses.
    */
   public ShaderVisualizer()
   {
      // With 30 here, tempo / 30 in display equals 1 until update supplies a song tempo.
      tempo = 30.0f;

      // The fragment source sphere-traces, in 15 steps, a jointed figure made of capsules, boxes
      // and a sphere joined with a soft minimum, inside a box room with two rows of four thin
      // cylinders, and adds one reflection bounce. Limb joints come from a two-segment solver with
      // lengths 1.0 and 0.7, and the second side runs half a cycle later. main starts time one
      // unit after iGlobalTime and widens x by the aspect ratio, so 1920x1080 scales t.x by about
      // 1.78. The vignette factor is 1 at the centre (16*0.5^4=1) and falls to 0.5 at the edges.
      shader = new ShaderProgram(
            "uniform vec3 iResolution;\n" +
            "uniform float iGlobalTime;\n" +
            "uniform float iChannelTime[4];\n" +
            "uniform float iChannelResolution[4];\n" +
            "uniform vec4 iMouse;\n" +
            "uniform vec4 iDate;\n" +
            "#define USE_IQ_SMIN 0\n" +
            "\n" +
            "float time;\n" +
            "\n" +
            "vec2 leg0[3];\n" +
            "vec2 leg1[3];\n" +
            "\n" +
            "vec2 arm0[3];\n" +
            "vec2 arm1[3];\n" +
            "\n" +
            "float wlen=15.0;\n" +
            "float bob;\n" +
            "float wc_scale=0.5;\n" +
            "float scroll;\n" +
            "float scene_scale=15.0;\n" +
            "\n" +
            "// Finds the entry and exit points of a 2D ray with a circle of radius 1\n" +
            "// centered at the origin.\n" +
            "vec2 intersectCircle(vec2 ro, vec2 rd)\n" +
            "{\n" +
            "	float a = dot(rd, rd);\n" +
            "	float b = 2.0 * dot(rd, ro);\n" +
            "	float ds = b * b - 4.0 * a * (dot(ro, ro) - 1.0);\n" +
            "	\n" +
            "	if(ds < 0.0)\n" +
            "		return vec2(1e3);\n" +
            "	\n" +
            "	return ((-b - sqrt(ds) * vec2(-1.0, 1.0))) / (2.0 * a);\n" +
            "}\n" +
            "\n" +
            "mat3 rotateXMat(float a)\n" +
            "{\n" +
            "	return mat3(1.0, 0.0, 0.0, 0.0, cos(a), -sin(a), 0.0, sin(a), cos(a));\n" +
            "}\n" +
            "\n" +
            "mat3 rotateYMat(float a)\n" +
            "{\n" +
            "	return mat3(cos(a), 0.0, -sin(a), 0.0, 1.0, 0.0, sin(a), 0.0, cos(a));\n" +
            "}\n" +
            "\n" +
            "// Adapted from https://www.shadertoy.com/view/ldlGR7   \n" +
            "vec2 solve( vec2 p, float l1, float l2, float side )\n" +
            "{\n" +
            "	vec2 q = p*( 0.5 + 0.5*(l1*l1-l2*l2)/dot(p,p) );\n" +
            "	\n" +
            "	float s = l1*l1/dot(q,q) - 1.0;\n" +
            "	\n" +
            "	if( s<0.0 ) return vec2(-100.0);\n" +
            "	\n" +
            "	return q + q.yx*vec2(-1.0,1.0)*side*sqrt( s );\n" +
            "}\n" +
            "\n" +
            "// Returns a pyramid-like periodic signal.\n" +
            "float pyramid(float x)\n" +
            "{\n" +
            "	x = fract(x);\n" +
            "	return min(x * 2.0, (1.0 - x) * 2.0);\n" +
            "}\n" +
            "\n" +
            "// Returns a semicircular periodic signal.\n" +
            "float circ(float x)\n" +
            "{\n" +
            "	x = fract(x) * 2.0 - 1.0;\n" +
            "	return sqrt(1.0 - x * x);\n" +
            "}\n" +
            "\n" +
            "#if USE_IQ_SMIN\n" +
            "float smin(float a,float b,float k){ return -log(exp(-k*a)+exp(-k*b))/k;}//from iq\n" +
            "#else\n" +
            "// http://blog.example/2010/01/20/how-to-compute-the-soft-maximum/\n" +
            "float smin(in float a, in float b, in float k) { return a - log(1.0+exp(k*(a-b))) / k; }\n" +
            "#endif\n" +
            "\n" +
            "float mp(float x)\n" +
            "{\n" +
            "	float y=0.3;\n" +
            "	return clamp((pyramid(x)-0.5)*2.0-0.4,-y,y);\n" +
            "}\n" +
            "\n" +
            "float mosaic(vec3 p)\n" +
            "{\n" +
            "	// Disabled because it causes a compilation failure due to time-out or size limit.\n" +
            "	return 0.0;//max(mp(p.y*10.0),mp(p.z*10.0))*0.01;\n" +
            "}\n" +
            "\n" +
            "mat3 transpose(mat3 m)\n" +
            "{\n" +
            "	return mat3(vec3(m[0].x,m[1].x,m[2].x),\n" +
            "				vec3(m[0].y,m[1].y,m[2].y),\n" +
            "				vec3(m[0].z,m[1].z,m[2].z));\n" +
            "}\n" +
            "\n" +
            "float capsuleDist(vec3 p,vec3 o,vec3 d,float h0,float h1,float r0,float r1)\n" +
            "{\n" +
            "	vec3 u=cross(d,vec3(1.0,0.0,0.0));\n" +
            "	vec3 v=cross(u,d);\n" +
            "	u=cross(v,d);\n" +
            "	mat3 m=transpose(mat3(normalize(u),normalize(v),normalize(d)));\n" +
            "	d=normalize(d);\n" +
            "	float t=clamp(dot(p-o,d),h0,h1);\n" +
            "	vec3 np=o+t*d;\n" +
            "	return distance(np,p)-mix(r0,r1,t)+mosaic(m*(p-o));\n" +
            "}\n" +
            "\n" +
            "float boxDist(vec3 p,vec3 s,float r)\n" +
            "{\n" +
            "	return length(max(vec3(0.0),abs(p)-s))-r+mosaic(p);\n" +
            "}\n" +
            "\n" +
            "float sphereDist(vec3 p,vec3 o,float r)\n" +
            "{\n" +
            "	return distance(p,o)-r+mosaic(p-o);\n" +
            "}\n" +
            "\n" +
            "float sceneDist(vec3 p)\n" +
            "{\n" +
            "	float d=1e3;\n" +
            "	\n" +
            "	p+=vec3(0.0,0.07,0.0)*scene_scale;\n" +
            "	p=rotateYMat(3.1415926*0.5)*p;\n" +
            "	\n" +
            "	p.z+=cos(p.y*2.0+time)*0.1;\n" +
            "	float tm=fract(time*wc_scale*2.0-0.1);\n" +
            "	p.x-=(smoothstep(0.0,0.3,tm)-smoothstep(0.4,1.0,tm))*smoothstep(0.5,2.0,p.y)*0.2+scroll;\n" +
            "	\n" +
            "	// Leg 0\n" +
            "	{\n" +
            "		float g=0.08;\n" +
            "		vec3 o=vec3(0.0,0.0,0.2);\n" +
            "		float d0=capsuleDist(p+o,vec3(leg0[0],0.0),vec3(leg0[1]-leg0[0],0.0),0.0,1.0-g,0.1,0.1);\n" +
            "		float d1=capsuleDist(p+o,vec3(leg0[1],0.0),vec3(leg0[2]-leg0[1],0.0),g,1.0,0.1,0.2);\n" +
            "		d=min(d,smin(d0,d1,15.0));\n" +
            "	}\n" +
            "	\n" +
            "	// Leg 1\n" +
            "	{\n" +
            "		float g=0.08;\n" +
            "		vec3 o=vec3(0.0,0.0,-0.2);\n" +
            "		float d0=capsuleDist(p+o,vec3(leg1[0],0.0),vec3(leg1[1]-leg1[0],0.0),0.0,1.0-g,0.1,0.1);\n" +
            "		float d1=capsuleDist(p+o,vec3(leg1[1],0.0),vec3(leg1[2]-leg1[1],0.0),g,1.0,0.1,0.2);\n" +
            "		d=min(d,smin(d0,d1,15.0));\n" +
            "	}\n" +
            "	\n" +
            "	p.y-=bob;\n" +
            "	\n" +
            "	// Arm 0\n" +
            "	{\n" +
            "		float g=0.08;\n" +
            "		vec3 o=vec3(0.0,0.0,0.4);\n" +
            "		mat3 m=rotateXMat(-0.3)*rotateYMat((cos((time*wc_scale+0.5)*3.1415926*2.0)-0.6)*0.5);\n" +
            "		float d0=capsuleDist(p+o,vec3(arm0[0],0.0),m*vec3(arm0[1]-arm0[0],0.0),0.0,0.7-g,0.03,0.03);\n" +
            "		float d1=capsuleDist(p+o,vec3(arm0[0],0.0)+m*vec3(arm0[1]-arm0[0],0.0),m*vec3(arm0[2]-arm0[1],0.0),g,0.7,0.03,0.06);\n" +
            "		d=min(d,smin(d0,d1,15.0));\n" +
            "	}\n" +
            "	\n" +
            "	// Arm 1\n" +
            "	{\n" +
            "		float g=0.08;\n" +
            "		vec3 o=vec3(0.0,0.0,-0.4);\n" +
            "		mat3 m=rotateXMat(0.3)*rotateYMat(-(cos(time*wc_scale*3.1415926*2.0)-0.6)*0.5);\n" +
            "		float d0=capsuleDist(p+o,vec3(arm1[0],0.0),m*vec3(arm1[1]-arm1[0],0.0),0.0,0.7-g,0.03,0.03);\n" +
            "		float d1=capsuleDist(p+o,vec3(arm1[0],0.0)+m*vec3(arm1[1]-arm1[0],0.0),m*vec3(arm1[2]-arm1[1],0.0),g,0.7,0.03,0.06);\n" +
            "		d=min(d,smin(d0,d1,15.0));\n" +
            "	}\n" +
            "	\n" +
            "	// Torso   \n" +
            "	d=smin(d,boxDist(p+vec3(0.0,-0.7,0.0),vec3(0.05,0.7,0.15),0.1),15.0);\n" +
            "	d=smin(d,boxDist(p+vec3(-0.1,-1.1,0.0),vec3(0.05,0.2,0.15)*0.1,0.1),5.0);\n" +
            "	\n" +
            "	// Head\n" +
            "	d=smin(d,sphereDist(p,vec3(0.0,1.825,0.0),0.2),15.0);\n" +
            "	\n" +
            "	\n" +
            "	return d;\n" +
            "}\n" +
            "\n" +
            "vec3 sceneNorm(vec3 p)\n" +
            "{\n" +
            "	p*=scene_scale;\n" +
            "	float c=sceneDist(p);\n" +
            "	float e=1e-3;\n" +
            "	return normalize(vec3(sceneDist(p+vec3(e,0,0))-c,\n" +
            "						  sceneDist(p+vec3(0,e,0))-c,\n" +
            "						  sceneDist(p+vec3(0,0,e))-c));\n" +
            "}\n" +
            "\n" +
            "float robot(vec3 ro,vec3 rd)\n" +
            "{\n" +
            "	float t=0.0;\n" +
            "	float tm;\n" +
            "	\n" +
            "	tm=time*wc_scale;\n" +
            "	\n" +
            "	leg0[0]=vec2(0.0,bob);\n" +
            "	leg0[2]=vec2(pyramid(tm)-0.3,-1.8+0.3*circ(tm*2.0)*step(fract(tm),0.5));\n" +
            "	leg0[1]=(leg0[0]+solve(leg0[2]-leg0[0],1.0,1.0,1.0));\n" +
            "	\n" +
            "	arm1[0]=vec2(0.0,1.4);\n" +
            "	arm1[2]=vec2(pyramid(tm)-0.3,0.1+pow(pyramid(tm),2.0)*0.7);\n" +
            "	arm1[1]=(arm1[0]+solve(arm1[2]-arm1[0],0.7,0.7,-1.0));\n" +
            "	\n" +
            "	tm+=0.5;\n" +
            "	\n" +
            "	leg1[0]=vec2(0.0,bob);\n" +
            "	leg1[2]=vec2(pyramid(tm)-0.3,-1.8+0.3*circ(tm*2.0)*step(fract(tm),0.5));\n" +
            "	leg1[1]=(leg1[0]+solve(leg1[2]-leg1[0],1.0,1.0,1.0));\n" +
            "	\n" +
            "	arm0[0]=vec2(0.0,1.4);\n" +
            "	arm0[2]=vec2(pyramid(tm)-0.3,0.1+pow(pyramid(tm),2.0)*0.7);\n" +
            "	arm0[1]=(arm0[0]+solve(arm0[2]-arm0[0],0.7,0.7,-1.0));\n" +
            "	\n" +
            "	float rt=1e4;\n" +
            "	\n" +
            "	ro*=scene_scale;\n" +
            "	rd*=scene_scale;\n" +
            "	\n" +
            "	for(int i=0;i<15;i+=1)\n" +
            "	{\n" +
            "		vec3 rp=ro+rd*t;\n" +
            "		\n" +
            "		float d=sceneDist(rp);\n" +
            "		\n" +
            "		if(d<1e-2)\n" +
            "		{\n" +
            "			rt=t;\n" +
            "		}\n" +
            "		\n" +
            "		t+=d/scene_scale;\n" +
            "	}\n" +
            "	\n" +
            "	\n" +
            "	return rt;\n" +
            "}\n" +
            "\n" +
            "\n" +
            "vec2 unitSquareInterval(vec2 ro, vec2 rd)\n" +
            "{	\n" +
            "	vec2 slabs0 = (vec2(+1.0) - ro) / rd;	\n" +
            "	vec2 slabs1 = (vec2(-1.0) - ro) / rd;\n" +
            "	\n" +
            "	vec2 mins = min(slabs0, slabs1);\n" +
            "	vec2 maxs = max(slabs0, slabs1);\n" +
            "	\n" +
            "	return vec2(max(mins.x, mins.y),\n" +
            "				min(maxs.x, maxs.y));\n" +
            "}\n" +
            "\n" +
            "vec3 squaresColours(vec2 p)\n" +
            "{\n" +
            "	p+=vec2(time*0.2);\n" +
            "	\n" +
            "	vec3 orange=vec3(1.0,0.4,0.1)*2.0;\n" +
            "	vec3 purple=vec3(1.0,0.2,0.5)*0.8;\n" +
            "	\n" +
            "	float l=pow(0.5+0.5*cos(p.x*7.0+cos(p.y)*8.0)*sin(p.y*2.0),4.0)*2.0;\n" +
            "	vec3 c=pow(l*(mix(orange,purple,0.5+0.5*cos(p.x*40.0+sin(p.y*10.0)*3.0))+\n" +
            "				  mix(orange,purple,0.5+0.5*cos(p.x*20.0+sin(p.y*3.0)*3.0))),vec3(1.2))*0.7;\n" +
            "	\n" +
            "	c+=vec3(1.0,0.8,0.4)*pow(0.5+0.5*cos(p.x*20.0)*sin(p.y*12.0),20.0)*2.0;\n" +
            "	\n" +
            "	c+=vec3(0.1,0.5+0.5*cos(p*20.0))*vec3(0.05,0.1,0.4).bgr*0.7;\n" +
            "	\n" +
            "	return c;\n" +
            "}\n" +
            "\n" +
            "vec3 squaresTex(vec2 p,float border)\n" +
            "{\n" +
            "	float sm=0.02;\n" +
            "	vec2 res=vec2(8.0);\n" +
            "	vec2 ip=floor(p*res)/res;\n" +
            "	vec2 fp=fract(p*res);\n" +
            "	float m=1.0-max(smoothstep(border-sm,border,abs(fp.x-0.5)),smoothstep(border-sm,border,abs(fp.y-0.5)));\n" +
            "	m+=1.0-smoothstep(0.0,0.56,distance(fp,vec2(0.5)));\n" +
            "	return m*squaresColours(ip);\n" +
            "}\n" +
            "\n" +
            "vec3 room(vec3 ro,vec3 rd,out vec3 rp,out vec3 n)\n" +
            "{\n" +
            "	vec2 box_size=vec2(1.0,5.0+3.0/8.0);\n" +
            "	\n" +
            "	vec2 cp=vec2(0.0),ct=vec2(1e3);\n" +
            "	\n" +
            "	for(int i=0;i<4;i+=1)\n" +
            "	{\n" +
            "		float cr=0.03;\n" +
            "		vec2 tcp=vec2(2.5/8.0*float(-1),float(i)-2.0+0.5/8.0);\n" +
            "		vec2 tct=intersectCircle((ro.xz-tcp)/cr,rd.xz/cr);\n" +
            "		\n" +
            "		if(tct.y > 0.0 && tct.y<ct.y)\n" +
            "		{\n" +
            "			ct=tct;\n" +
            "			cp=tcp;\n" +
            "		}\n" +
            "	}\n" +
            "\n" +
            "	for(int i=0;i<4;i+=1)\n" +
            "	{\n" +
            "		float cr=0.03;\n" +
            "		vec2 tcp=vec2(2.5/8.0*float(+1),float(i)-2.0+0.5/8.0);\n" +
            "		vec2 tct=intersectCircle((ro.xz-tcp)/cr,rd.xz/cr);\n" +
            "		\n" +
            "		if(tct.y > 0.0 && tct.y<ct.y)\n" +
            "		{\n" +
            "			ct=tct;\n" +
            "			cp=tcp;\n" +
            "		}\n" +
            "	}\n" +
            "	\n" +
            "	ct.y=max(0.0,ct.y);\n" +
            "	\n" +
            "	vec3 ci=ro+rd*ct.y;\n" +
            "	vec2 cu=vec2(atan(ci.z-cp.y,ci.x-cp.x)/3.1415926*0.5,(ci.y+0.5/8.0)*4.0);\n" +
            "	\n" +
            "	float wt=max(0.0,unitSquareInterval(ro.xy * box_size, rd.xy * box_size).y);\n" +
            "	float t=min(ct.y,wt);\n" +
            "	\n" +
            "	rp=ro+rd*(t-1e-4);\n" +
            "	\n" +
            "	n.z=0.0;\n" +
            "	if(abs(rp.x*box_size.x)>abs(rp.y*box_size.y))\n" +
            "		n.xy=vec2(rp.x/abs(rp.x),0.0);\n" +
            "	else\n" +
            "		n.xy=vec2(0.0,rp.y/abs(rp.y));\n" +
            "	\n" +
            "	if(ct.y<wt)\n" +
            "	{\n" +
            "		n.y=0.0;\n" +
            "		n.xz=normalize(rp.xz-ci.xz);\n" +
            "	}\n" +
            "	\n" +
            "	float l=1.0-smoothstep(0.0,3.0,abs(rp.z-ro.z));\n" +
            "	\n" +
            "	vec3 wc=mix(squaresTex(rp.zy+vec2(0.0,0.5/8.0),0.5),squaresTex(rp.xz,0.44),step(0.999/box_size.y,abs(rp.y)));\n" +
            "	vec3 cc=squaresTex(cu,0.45)+0.8*vec3(smoothstep(0.83/5.0,0.86/5.0,abs(rp.y)));\n" +
            "	\n" +
            "	return l*mix(cc,wc,step(wt,t));\n" +
            "}\n" +
            "\n" +
            "vec3 scene(vec2 p)\n" +
            "{\n" +
            "	mat3 cam = rotateXMat(cos(time * 0.2) * 0.1) * rotateYMat(time * 0.5);\n" +
            "	float lt=mod(time*wc_scale,wlen)/wlen;\n" +
            "	\n" +
            "	vec3 ro = cam*vec3(0.0,-0.15+lt*0.15, 0.15+lt*0.2)+vec3(0.0,0.0,scroll/scene_scale);\n" +
            "	vec3 rd = cam*vec3(p, -1.0);\n" +
            "	\n" +
            "	rd=normalize(rd);\n" +
            "	\n" +
            "	float robot_t=robot(ro,rd);\n" +
            "	\n" +
            "	vec3 n,rp;\n" +
            "	\n" +
            "	vec3 c;\n" +
            "	vec3 c0=room(ro,rd,rp,n);\n" +
            "	\n" +
            "	if(robot_t < distance(ro,rp))\n" +
            "	{\n" +
            "		rp=ro+rd*robot_t;\n" +
            "		n=sceneNorm(rp);\n" +
            "		vec3 r=reflect(rd,n);\n" +
            "		c=vec3(0.5+0.5*n.y)*0.5*vec3(1.0,0.8,0.5);\n" +
            "		vec3 c1=room(rp,r,rp,n);\n" +
            "		c+=c1*0.5;\n" +
            "	}\n" +
            "	else\n" +
            "	{\n" +
            "		vec3 r=reflect(rd,n);\n" +
            "		vec3 c1=room(rp,r,rp,n);\n" +
            "		c=c0+c1*c0*0.4;\n" +
            "	}\n" +
            "		\n" +
            "	vec3 ll=vec3(1.0-(smoothstep(0.0,0.07,lt)-smoothstep(0.93,1.0,lt)));\n" +
            "	\n" +
            "	return ll+c+\n" +
            "		0.6*((sin(p.y)*cos(p.x+time*2.0)*0.5+0.5)*\n" +
            "			 pow(mix(vec3(1.0,0.7,0.1),vec3(1.0,0.2,0.6),0.5+0.5*cos(p.x+sin(time*3.0+p.y*2.0))),vec3(2.0)));\n" +
            "}\n" +
            "\n" +
            "void main()\n" +
            "{\n" +
            "	time=iGlobalTime+1.0;\n" +
            "	bob=cos(time*12.0)*0.05;\n" +
            "	scroll=-15.0+mod(time*wc_scale,wlen)*2.0;\n" +
            "	vec2 uv = gl_FragCoord.xy / iResolution.xy;\n" +
            "	vec2 q=uv;\n" +
            "	vec2 t=uv*2.0-vec2(1.0);\n" +
            "	t.x*=iResolution.x/iResolution.y;\n" +
            "	gl_FragColor.rgb = scene(t.xy) * 1.3;\n" +
            "	\n" +
            "	// vignet\n" +
            "	gl_FragColor.rgb *= 0.5 + 0.5*pow( 16.0*q.x*q.y*(1.0-q.x)*(1.0-q.y), 0.1 );\n" +
            "}\n"
            ,

         "varying vec4 vColor;\n" +
         "\n" +
         "void main(void)\n" +
         "{\n" +
         "   gl_Position = ftransform(); //gl_ModelViewProjectionMatrix * gl_Vertex;\n" +
         "   gl_TexCoord[0]  = gl_MultiTexCoord0;\n" +
         "   vColor = gl_Color;\n" +
         "}");
   }

   /**
    * Uses the caller's fragment source as given, with the same vertex source. VisualizerManager
    * passes a Visual's parameter here. Time reaches the source only through the two uniform names
    * display sets, time and iGlobalTime.
    */
   public ShaderVisualizer(String fragmentShader)
   {
      tempo = 30.0f;

      shader = new ShaderProgram(fragmentShader,

         "varying vec4 vColor;\n" +
         "\n" +
         "void main(void)\n" +
         "{\n" +
         "   gl_Position = ftransform(); //gl_ModelViewProjectionMatrix * gl_Vertex;\n" +
         "   gl_TexCoord[0]  = gl_MultiTexCoord0;\n" +
         "   vColor = gl_Color;\n" +
         "}");
   }

   /**
    * Stores beat, audio position and songTempo for the next display call, which turns them into
    * the time step.
    */
   @Override
   public final void update(float newLevel, float newBeat, double newAudioPosition, float appTempo, float songTempo)
   {
      this.beat = newBeat;
      this.audioPosition = newAudioPosition;
      // songTempo becomes the divisor in display's time step. A song tempo of 0 makes that divisor
      // 0, so the float step becomes infinite or NaN.
      this.tempo = songTempo;
   }

   /**
    * Only stores the size. display rebuilds the viewport and orthographic transform from it on
    * every frame.
    */
   @Override
   public final void reshape(GLAutoDrawable drawable, int x, int y, int w, int h)
   {
      this.width = w;
      this.height = h;
   }

   /**
    * Renders one frame. It saves colour, depth and viewport state, clears, sets a pixel-space
    * orthographic transform, updates the shader's size and time, and draws a quad over the whole
    * viewport so the fragment shader runs for every pixel.
    */
   @Override
   public final void display(GLAutoDrawable drawable)
   {
      GL2 gl = drawable.getGL().getGL2();

      // Saved so the clear colour and viewport changed below are restored by glPopAttrib at the
      // end and do not carry over into other drawing on the same context.
      gl.glPushAttrib(
            GL.GL_COLOR_BUFFER_BIT |
               GL.GL_DEPTH_BUFFER_BIT |
               GL2.GL_VIEWPORT_BIT);

      gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
      gl.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);

      // Projection stays identity and glOrtho multiplies into the modelview matrix instead. The
      // product the vertex shader gets from ftransform is the same as if the ortho matrix were on
      // the projection.
      gl.glMatrixMode(GL2.GL_PROJECTION);
      gl.glLoadIdentity();
      gl.glMatrixMode(GL2.GL_MODELVIEW);
      gl.glLoadIdentity();

      gl.glViewport(0, 0, this.width, this.height);

      // Maps x from 0..width and y from 0..height to -1..1, so the pixel-unit quad below lands on
      // the viewport corners. With width 800, x=400 maps to 0.
      gl.glOrtho(0.0, this.width, 0.0, this.height, -1.0, 1.0);

      gl.glEnable(GL.GL_TEXTURE_2D);
      float minIntensity = level;
      float maxIntensity = level;

      // Passes the reshape size to the program. The embedded fragment source divides gl_FragCoord
      // by iResolution, so it needs the size in pixels.
      this.shader.setResolution(gl, this.width, this.height);
      // The step grows with audioPosition and beat and shrinks with tempo. audioPosition 4800,
      // beat 0 and tempo 30 give (1+0)/1 = 1. beat 0.5 gives (1+1)/1 = 2, and tempo 60 then halves
      // that to 1.
      float timeScale = (((float) audioPosition / 4800.0f) + ((float) audioPosition / 4800.0f * beat * 2.0f )) / (tempo / 30.0f);
      // Adds rather than assigns, so the step sets speed, not position. A lower audioPosition
      // slows the animation instead of jumping it back.
      elapsedTime += timeScale;
      // The same value goes to two uniform names. The embedded source reads iGlobalTime.
      this.shader.setUniform1f(gl, "time", elapsedTime );
      this.shader.setUniform1f(gl, "iGlobalTime", elapsedTime );



      // White vertex colour, which the vertex source copies into vColor.
      gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
      gl.glBegin(GL2.GL_QUADS);


      // Corners of the full 0..width by 0..height range set by glOrtho, so the quad covers every
      // pixel of the viewport.
      gl.glVertex3f(0,0,0);
      gl.glVertex3f(0,this.height,0);
      gl.glVertex3f(this.width,this.height,0);
      gl.glVertex3f(this.width,0,0);

      gl.glEnd();



      // Called before glPopAttrib, because the bound program is not part of the attribute state
      // that glPopAttrib restores.
      this.shader.unbind(gl);

      // Restores the clear colour, depth state and viewport saved at the top of display.
      gl.glPopAttrib();
   }


   /**
    * Does nothing. The shader's GL objects are deleted in release, which VisualizerManager calls
    * when this effect is replaced.
    */
   public final void dispose(GLAutoDrawable drawable) { }

   /**
    * Deletes the vertex shader, fragment shader and program objects on the given context, then
    * clears initialized. A second call finds the flag false and deletes nothing.
    */
   @Override
   public final void release(GL2 gl)
   {
      if (this.shader != null)
      {
         ShaderProgram program = this.shader;
         // Free the GL shader objects and program only once
         if (program.initialized)
         {
            // Unbound first because, in OpenGL, a program still in use is only flagged by
            // glDeleteProgram rather than freed.
            program.unbind(gl);
            gl.glDeleteShader(program.vertexShader);
            gl.glDeleteShader(program.fragmentShader);
            gl.glDeleteProgram(program.program);
            program.initialized = false;
         }
      }
   }
}
