/*
 * Drives a floating action button inside a CoordinatorLayout from nested scrolling, sliding it
 * below the bottom edge or back into place with 150 ms linear animations. The button with id
 * scrollButton also swaps its icon and its tag according to scroll direction. Any other button
 * hides when content scrolls down and shows when it scrolls up. The animating flag is static, so
 * one running show animation blocks show requests for every button that uses this behavior.
 */
package pro.melvilio.indoorssdk.messenger;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;

import pro.melvilio.indoorssdk.R;

public class INScrollFabBehavior extends FloatingActionButton.Behavior {
    public static boolean upState = true;
    public static boolean downState = false;
    private static boolean animating = false;

    /**
     * CoordinatorLayout calls this two-argument constructor when the behavior is named in layout
     * XML; both arguments are ignored.
     */
    public INScrollFabBehavior(Context context, AttributeSet attrs) {
        super();
    }

    public static void hideButton(FloatingActionButton button) {
        // Only a button resting at translation 0 is hidden. It moves down by its height plus its
        // bottom margin, e.g. 56 + 16 = 72 px.
        if (button.getTranslationY() == 0) {
            int fabBottomMargin = ((CoordinatorLayout.LayoutParams) button
                    .getLayoutParams()).bottomMargin;
            button.animate().setDuration(150).setInterpolator(new LinearInterpolator()).translationY(button.getHeight() + fabBottomMargin).start();
        }
    }

    private static void showButton(FloatingActionButton button) {
        if (!animating && button.getTranslationY() != 0) {
            ViewPropertyAnimator animator = button.animate().setDuration(150).setInterpolator(new LinearInterpolator()).translationY(0);
            animator.setListener(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animating = false;
                }
            });
            animator.start();
            // The flag is set once the animation has started, so scroll events during the 150 ms
            // slide do not start another one; onAnimationEnd clears it.
            animating = true;
        }
    }


    @Override
    public boolean onStartNestedScroll(@NonNull final CoordinatorLayout coordinatorLayout, @NonNull final FloatingActionButton child,
                                       @NonNull final View directTargetChild, @NonNull final View target, final int nestedScrollAxes, final int type) {
        // Accepting every nested scroll, on either axis, makes onNestedScroll receive all scroll
        // events.
        return true;
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton child,
                               @NonNull View target, int dxConsumed, int dyConsumed,
                               int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target,
                dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        if (child.getId() == R.id.scrollButton) {
            // Moves of 10 px or less change nothing here. For example, a dyConsumed of -15 shows
            // the button and sets the up icon and tag true, while a dyConsumed of 5 does neither.
            if (Math.abs(dyConsumed) > 10)
                showButton(child);
            if (dyConsumed < -10) {
                child.setImageResource(R.drawable.ic_list_up);
                child.setTag(upState);
            } else if (dyConsumed > 10) {
                child.setImageResource(R.drawable.ic_list_down);
                child.setTag(downState);
            }
            // Unconsumed vertical scroll means the list could not move any further, so the button
            // hides at either end.
            if (dyUnconsumed != 0)
                hideButton(child);
        } else {
            if (dyConsumed > 0)
                hideButton(child);
            else if (dyConsumed < 0)
                showButton(child);
        }
    }
}
