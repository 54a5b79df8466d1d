/*
 * A FrameLayout marker for the user's position, built from three ShapeView2 layers added bottom to
 * top: a hidden accuracy circle, a gradient-filled pulse shape, and the dot with a white outline
 * and shadow. setTranslateAnimation moves the whole marker along a list of graph points in about
 * three seconds by animating its translation. resetPosition hides the marker and forgets
 * lastPoint, and the constructor ends with that call, so a new marker starts hidden.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.widget.FrameLayout;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INGraphPoint;
import pro.melvilio.indoorssdk.utils.INUtils;

public final class UserLocationMarker extends FrameLayout {

    int count = 0;
    private Context context;
    DistanceBuffer pathHistory;
    INBuilding building;
    INGraphPoint lastPoint;

    public ShapeView2 dotView;
    public ShapeView2 pulseView;
    public ShapeView2 accuracyView;

    float offset, heading;

    public UserLocationMarker(Context context, INBuilding building) {
        super(context);
        this.context = context;
        this.building = building;

        pathHistory = new DistanceBuffer(15);
        offset = 0.0f;

        Path userPointPath = getUserPointPath();
        dotView = new ShapeView2( this.context, userPointPath, this.building.UserPointColor, "#ffffff");
        dotView.setStrokeColor( "#ffffff", INUtils.dpToPx(0.75f) );
        dotView.setShadowRadius(INUtils.dpToPx(1.5f));

        Path pulsePath = buildPulsePath(10);
        pulseView = new ShapeView2( context, pulsePath, "#E30081FF", "#00FFFFFF" );
        Paint paint = getGradientPaint();
        pulseView.setPaints(paint, null, 0.0f);

        final float accuracyRaduis = INUtils.dpToPx(7.0f);
        Path accuracyPath = new Path();
        accuracyPath.addCircle( 0.0f, 0.0f, accuracyRaduis, Path.Direction.CW);
        accuracyView = new ShapeView2( this.context, accuracyPath, "#0F0081FF", this.building.UserPointColor );
        accuracyView.setVisibility(GONE);

        setClipChildren(false);
        addView(accuracyView);
        addView(pulseView);
        addView(dotView);

        resetPosition();
    }

    /**
     * Expects at least two points, because the per-segment duration divides by the number of
     * segments. X and Y get separate sets of segment animations, started together with equal
     * durations so they stay in step. AnimatorSet.setDuration applies to every child, so four
     * points give three segments of 1000 ms each.
     */
    final void setTranslateAnimation( ArrayList<INGraphPoint> pathPoints )
    {
        AnimatorSet animator0 = new AnimatorSet();
        AnimatorSet animator1 = new AnimatorSet();

        ArrayList<Animator> animators0 = new ArrayList<>();
        ArrayList<Animator> animators1 = new ArrayList<>();

        for( int i=0; i<pathPoints.size()-1; i++ )
        {
            INGraphPoint srcPoint = pathPoints.get(i);
            INGraphPoint dstPoint = pathPoints.get(i+1);

            ObjectAnimator animation0;
            ObjectAnimator animation1;

            float fromX, toX, fromY, toY;

            // The first segment starts from the current translation rather than from the first
            // point, so the marker glides from where it is instead of jumping.
            if( i == 0 )
            {
                fromX = getTranslationX();
                toX = dstPoint.X;

                fromY = getTranslationY();
                toY = dstPoint.Y;
            }
            else
            {
                fromX = srcPoint.X;
                toX = dstPoint.X;

                fromY = srcPoint.Y;
                toY = dstPoint.Y;
            }

            animation0 = ObjectAnimator.ofFloat(this, "translationX", new float[] {fromX, toX} );
            animation0.setRepeatCount(0);

            animators0.add(animation0);

            animation1 = ObjectAnimator.ofFloat(this, "translationY", new float[] {fromY, toY} );
            animation1.setRepeatCount(0);

            animators1.add(animation1);
        }

        animator0.setDuration(3000 / animators0.size() );
        animator0.playSequentially(animators0);

        animator1.setDuration(3000 / animators1.size() );
        animator1.playSequentially(animators1);

        animator0.start();
        animator1.start();
    }

    private Path getUserPointPath()
    {
        Path path = new Path();

        // draw circle
        path.addCircle( 0.0f, 0.0f, INUtils.dpToPx(5.0f), Path.Direction.CW);

        return path;
    }

    /**
     * angle only chooses the end offset: 30 to 60 gives 0, above 60 up to 90 gives -4dp, above 90
     * and below 360 gives -8dp, and anything else gives +4dp. The constructor passes 10, which
     * gives +4dp. dotSize and radius are raw pixel values, not dp.
     */
    static Path buildPulsePath( float angle )
    {
        final float dotSize = 10.0f;
        final float radius = dotSize * 6.0f;

        float offset = INUtils.dpToPx(4.0f);
        if( angle >= 30 && angle <= 60 )
        {
            offset = 0.0f;
        }
        else if( angle > 60 && angle <= 90 )
        {
            offset = INUtils.dpToPx(-4.0f);
        }
        else if( angle > 90 && angle < 360 )
        {
            offset = INUtils.dpToPx(-8.0f);
        }

        Path path = new Path();

        // Two rays run from (-10,-10) to (60, offset) and to (offset, 60), and a quadratic curve
        // bulging toward (60,60) joins their far ends into a wedge.
        path.moveTo( -dotSize, -dotSize );
        path.lineTo( radius, offset );

        path.moveTo( -dotSize, -dotSize );
        path.lineTo( offset, radius );

        path.quadTo( radius, radius, radius, offset);

        return path;
    }

    final Paint getGradientPaint()
    {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        // The gradient runs along the diagonal from (0,0) to (12dp,12dp) and mirrors beyond it, so
        // it fades back and forth across the larger pulse shape.
        LinearGradient g = new LinearGradient( 0, 0, INUtils.dpToPx(12.0f), INUtils.dpToPx(12.0f),
                Color.parseColor("#CF0081FF"), Color.parseColor("#140081FF"), Shader.TileMode.MIRROR);
        paint.setShader(g);

        return paint;
    }

    public final void resetPosition()
    {
        setVisibility(GONE);
        lastPoint = null;
    }
}
