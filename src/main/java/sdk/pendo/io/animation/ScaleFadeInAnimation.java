/*
 * Fades a view in while shrinking it from one and a half times its size back to normal, with all
 * three animators sharing one quint ease-out curve and duration.
 */
package sdk.pendo.io.animation;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.easing.Glider;
import com.daimajia.easing.Skill;

import sdk.pendo.io.animator.BaseAnimation;

public class ScaleFadeInAnimation extends BaseAnimation
{
    @Override
    protected void animate(View view)
    {
        // The parent must be a ViewGroup, and integer halving truncates, so a width of 301 gives a
        // pivot of 150.
        view.setPivotX(((ViewGroup) view.getParent()).getMeasuredWidth() / 2);
        view.setPivotY(((ViewGroup) view.getParent()).getMeasuredHeight() / 2);

        getAnimatorSet().playTogether(
                Glider.glide(Skill.QuintEaseOut, getDuration(), ObjectAnimator.ofFloat(view, "scaleX", 1.5f, 1)),
                Glider.glide(Skill.QuintEaseOut, getDuration(), ObjectAnimator.ofFloat(view, "scaleY", 1.5f, 1)),
                Glider.glide(Skill.QuintEaseOut, getDuration(), ObjectAnimator.ofFloat(view, "alpha", 0, 1))
        );
    }
}
