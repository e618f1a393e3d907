/*
 * Maps an incoming control value onto a Swing slider that a subclass supplies, either absolutely
 * as a fraction of the slider's range or relatively as a step from its current value. The slider
 * is fetched through getPoti on the first set call and cached in poti. Range and current value are
 * read through the double accessors when the slider is a DoubleSlider or DoublePoti, and through
 * the int JSlider accessors otherwise. calcValue picks the mode through isRelative, and
 * setValueNow applies the result on the Swing event thread.
 */
package com.solvato.midi.midi_learn.actions;

import java.awt.event.ActionEvent;

import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import solvato.MixerContext;
import solvato.DoublePoti;
import solvato.DoubleSlider;
import solvato.MixerChannel;

public abstract class UMSliderAction_new extends SimpleAction 
{
    // Attributes
    private double minimum;
    public double maximum;
    public int speed = 1;
    /**
     * Start of the current burst of relative steps; it moves only when a step falls outside the
     * (0, maxtimediff) window.
     */
    public long oldtime = 0l;
    /**
     * Window in milliseconds within which successive relative steps count as one burst and get a
     * larger speed.
     */
    public int maxtimediff = 250;
    protected JSlider poti;

    // Constructors
    public UMSliderAction_new(String name)
    {
        super(name);
    }
    
    @Override
    public void actionPerformed(ActionEvent e)
    {
        
    }
    
    protected MixerChannel getMixerChannel(int playerID) {
        if (playerID == 1) {
            return MixerContext.getInstance().getPlayerOneChannel();
        } else {
            return MixerContext.getInstance().getPlayerTwoChannel();
        }
    }
    public abstract JSlider getPoti();
    
    /**
     * Uses isRelative to choose the mode; setValueAbsolute and setValueRelative below force one
     * mode.
     */
    public void setValue(double value)
    {
        if (poti == null) 
        { 
            poti = getPoti();
            
        }
        setValueNow(calcValue(value));
    }
    public void setValueAbsolute(double value)
    {
        if (poti == null) 
        { 
            poti = getPoti();
            
        }
        setValueNow(calcAbsoluteValue(value));
    }
    public void setValueRelative(double value)
    {
        if (poti == null) 
        { 
            poti = getPoti();
            
        }
        setValueNow(calcRelativeValue(value));
    }
    
    /**
     * value is a fraction of the range from the minimum to the maximum, e.g. 0.5 with minimum -100
     * and maximum 100 gives 0, with minimum 0 and maximum 200 gives 100.
     */
    protected double calcAbsoluteValue(double value)
    {
        return getMinimum() + (getMaximum() - getMinimum()) * value;
    }
    
    protected double calcRelativeValue(double value)
    {
        long currenttime = System.currentTimeMillis();
        long timediff = (currenttime - oldtime);
        // Example: with maxtimediff 250, a step 50 ms after oldtime gives speed 5, at 100 ms speed
        // 2, and at 200 ms speed 1 by integer division. A step at 300 ms resets speed to 1 and
        // starts a new burst, so speed shrinks as a burst goes on.
        if (timediff < maxtimediff && timediff > 0) {
            speed = (int) (maxtimediff / timediff);
        } else {
            speed = 1;
            oldtime = currenttime;
        }
        // f is computed from the minimum and maximum fields as left by the previous call, before
        // they are refreshed below; on the first call both are 0, so f is 0.
        double f = (maximum - minimum) * getRelativeFactor();
        maximum = getMaximum();
        minimum = getMinimum();
        double max = maximum;
        double min = minimum;
        double val = getValue();
        // A positive value steps up and zero or a negative value steps down, clamped to the range.
        // Example: current 42, range 0 to 100, speed 5, f 0 gives 47 upward and 37 downward.
        if (value > 0) {
            val = val + speed + f > maximum ? max : val + speed + f;
        } else {
            val = val - speed - f < min ? min : val - speed - f;
        }
        return val;
    }
    
    protected void setValueNow(final double value)
    {
        
        // The change runs later on the event dispatch thread, so the slider shows the value only
        // after this method has returned.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                if (poti instanceof DoubleSlider)
                {
                    ((DoubleSlider)poti).setDoubleValue(value);
                }
                else if (poti instanceof DoublePoti)
                {
                    ((DoublePoti)poti).setDoubleValue(value);
                }
                else
                {
                    // A plain JSlider takes an int, so the fraction is truncated toward zero, e.g.
                    // 47.9 becomes 47.
                    poti.setValue((int)value);
                }
            }
        });
    }

    protected double calcValue(double value)
    {
        double result;
        if (this.isRelative())
        {
            result = calcRelativeValue(value);
        }
        else
        {
            result = calcAbsoluteValue(value);
        }
        return result;
    }
    
    protected double getMaximum()
    {
        double result = 0;
        // Returns 0 when the subclass has no slider.
        if (getPoti() != null)
        {
            if (poti instanceof DoubleSlider)
            {
                result = ((DoubleSlider)poti).getDoubleMaximum();
            }
            else if (poti instanceof DoublePoti)
            {
                result = ((DoublePoti)poti).getDoubleMaximum();
            }
            else
            {
                result = poti.getMaximum();
            }
        }
        return result;
    }
    protected double getMinimum()
    {
        double result = 0;
        if (getPoti() != null)
        {
            if (poti instanceof DoubleSlider)
            {
                result = ((DoubleSlider)poti).getDoubleMinimum();
            }
            else if (poti instanceof DoublePoti)
            {
                result = ((DoublePoti)poti).getDoubleMinimum();
            }
            else
            {
                result = poti.getMinimum();
            }
        }            
        return result;
    }
    protected double getValue()
    {
        double result = 0;
        if (getPoti() != null)
        {
            if (poti instanceof DoubleSlider)
            {
                result = ((DoubleSlider)poti).getDoubleValue();
            }
            else if (poti instanceof DoublePoti)
            {
                result = ((DoublePoti)poti).getDoubleValue();
            }
            else
            {
                result = poti.getValue();
            }
        }            
        return result;
    }
}
