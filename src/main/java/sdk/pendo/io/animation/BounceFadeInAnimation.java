/*
 * Drops a view into place from above with a bounce while fading it in.
 */
package sdk.pendo.io.animation;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.easing.Glider;
import com.daimajia.easing.Skill;

import sdk.pendo.io.animator.BaseAnimation;

public class BounceFadeInAnimation extends BaseAnimation
{
    @Override
    protected void animate(View view)
    {
        // Top 100 and height 50 give -150, so the view starts just above its parent's top edge.
        int totalheight = view.getTop() + view.getHeight();

        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 0, 1),
                Glider.glide(Skill.BounceEaseOut, getDuration(), ObjectAnimator.ofFloat(view, "translationY", -totalheight, 0)));
    }
}
