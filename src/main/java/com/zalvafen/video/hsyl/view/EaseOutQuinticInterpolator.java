/*
 * Ease-out curve f(t) = 1 + (t − 1)^5, which starts fast and slows down.
 */
package com.zalvafen.video.hsyl.view;

import android.view.animation.Interpolator;

class EaseOutQuinticInterpolator implements Interpolator  
{  
    public float getInterpolation(float paramFloat)  
    {  
        // Shifting t down by one makes the fifth power run from -1 to 0, so the result runs from 0
        // to 1; for example t = 0.5 gives 1 − 0.03125 = 0.96875.
        paramFloat -= 1.0F;  
        return 1.0F + paramFloat * (paramFloat * (paramFloat * (paramFloat * paramFloat)));  
    }  
}
