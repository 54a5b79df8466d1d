/*
 * A pannable, zoomable and rotatable map container that keeps one Matrix for the whole scene,
 * applies it to the canvas when drawing child views and inverts it for touch input. Touches enter
 * dispatchTouchEvent and are mapped into scene coordinates. They then pass through a gesture
 * detector for double tap and long press. Finally, onTouchEvent maps them back to view pixels to
 * pan, pinch, rotate or zoom with one finger, always measured against a snapshot taken when the
 * gesture started. Floor changes and rect fitting don't move the map at once: they leave a pending
 * rect or center, and the next onDraw turns it into an immediate fit or an animated
 * move-then-zoom. Every draw reports scale and rotation changes to the listener.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INFloor;
import pro.melvilio.indoorssdk.utils.INParser;

class IndoorMapView extends FrameLayout {
    protected BuildingMapView overlay;

    private final static byte TOUCH_MODE_NONE = 0;
    /**
     * TOUCH_MODE_MOVE is one-finger panning; TOUCH_MODE_NONE holds between gestures.
     */
    private final static byte TOUCH_MODE_MOVE = 1;

    /**
     * Режим масштабирования и поворота
     */
    private final static byte TOUCH_MODE_DRAG = 2;
    /**
     * Chooses which branch ACTION_MOVE runs; reset to none on every up event.
     */
    private byte touchMode = TOUCH_MODE_NONE;

    /**
     * Матрица трансформации карты
     */
    Matrix matrix = new Matrix();

    /**
     * Матрица обратной трансформации
     * на основе координат тача получаем координаты точки на карте
     */
    Matrix inverseMatrix = new Matrix();

    /**
     * Временная переменная для новой
     * трансформации
     */
    Matrix savedMatrix = new Matrix();

    /**
     * Точка, в которой было первое нажатие
     */
    private PointF downPoint = new PointF();

    /**
     * Точка, вокруг которой происходит трансформация
     */
    private PointF pivot = new PointF();

    /**
     * Начальное расстояние между точками
     */
    private float startSpread = 1f;

    /**
     * Начальный угол поворота
     */
    private float startAngle;
    /**
     * Rotation in degrees of the last two-finger move relative to startAngle, not the map's total
     * rotation, which onDraw derives from the matrix.
     */
    private float angle;

    /**
     * Координаты указателей жеста
     */
    private float[] pointerCoords = null;

    /**
     * Время для двойного нажатия
     */
    private long lastTapTime = 0L;

    /**
     * Внутренние переменные для трансформации данных
     */
    private float[] touchPoint = new float[2];
    /**
     * Scratch buffers reused on each event; touchPoint serves dispatchTouchEvent and
     * touchPointMapped serves onTouchEvent.
     */
    private float[] touchPointMapped = new float[2];

    /**
     *  Слушатели событий
     */
    protected ClickListener clickListener;
    /**
     * clickListener is optional; longClickListener and transformListener are called without a null
     * check, so they must be set before a long press or the first draw.
     */
    protected LongClickListener longClickListener;
    protected ScaleRotationListener transformListener;

    /**
     * Дополнительные поля
     */
    protected float scale;
    /**
     * Last rounded rotation sent to transformListener; onDraw compares against it so only changes
     * are reported.
     */
    private float rotation;
    private int viewWidth;
    private int viewHeight;
    /**
     * Set once the first onDraw copies the canvas size; viewWidth and viewHeight keep that size
     * afterwards.
     */
    private boolean sizeKnown;
    /**
     * Starts at 1 so a first draw at scale 1 sends no scale notice.
     */
    private float lastScale;
    /**
     * Whether the current touch may still end as a click; moving past 5 dp or any scale step
     * clears it.
     */
    private Boolean clickPending;
    private INBuilding building;
    /**
     * Building width in map units, used by the pinch limit that keeps it between 400 and 22000
     * pixels on screen.
     */
    private int buildingWidth;
    private int buildingHeight;
    private float density;
    /**
     * When set, drawn as a 10-unit dot in map coordinates.
     */
    private Point debugPoint;

    /**
     * Consumed by the next onDraw, which fits this rect to the view without animation.
     */
    private RectF pendingFitRect;
    /**
     * Consumed by the next onDraw, which animates this scene point to the view center and then
     * zooms.
     */
    private PointF pendingCenter;

    /**
     * Called once with TRUE when the animation started by animateTo ends, then cleared.
     */
    INCompletionBlock completionBlock;
    /**
     * Non-null while an animateTo animation runs; animateTo drops new requests until it is
     * cleared.
     */
    RectF targetRect;
    /**
     * Share of the view width the target rect should fill after the zoom; reset to 1 once used.
     */
    private float fitScale;
    /**
     * Floor bounds in map units that limit panning; set only when a floor is shown without
     * animation.
     */
    private RectF floorRect;

    interface ClickListener {
        void onClick(Point p);
    }

    interface LongClickListener {
        void onLongClick(Point p);
    }

    /**
     * Stores the building size and display density, then routes the view's touches through a
     * gesture detector for double tap and long press.
     */
    IndoorMapView(Context context, final INBuilding building) {
        super(context);
        // Software layer at rest; gestures and animateTo switch to a hardware layer and restore
        // this one when they end.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        sizeKnown = false;
        lastScale = 1f;


        this.building = building;
        buildingWidth = building.Mwidth;
        buildingHeight = building.Mheight;
        density = getResources().getDisplayMetrics().density;

        // ViewGroups skip onDraw by default; it must run here because it applies pending fits and
        // reports scale and rotation.
        setWillNotDraw(false);

        final GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {

                // Zooms by up to 2.5x around the view center over 150 ms, each frame starting from
                // savedMatrix rather than the live matrix so the factor isn't compounded.
                AnimatorSet set = new AnimatorSet();
                Matrix matrix = new Matrix();

                ValueAnimator scaleAnim = ValueAnimator.ofFloat(1f, 2.5f);
                scaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        matrix.set(savedMatrix);
                        float scale = (float) animation.getAnimatedValue();

                        float[] m = new float[9];
                        matrix.getValues(m);
                        float scaleTemp = matrix.mapRadius(1f);

                        // Caps the total scale at 7: with a current scale of 4 the factor stops at
                        // 7 / 4 = 1.75 instead of reaching 2.5.
                        if (scale * scaleTemp > 7f) {
                            scale = 7f / scaleTemp;
                        }

                        matrix.postScale(scale, scale, getWidth() / 2, getHeight() / 2);
                        // Writes the field; the local matrix above shadows it.
                        IndoorMapView.this.matrix.set(matrix);
                        IndoorMapView.this.matrix.invert(inverseMatrix);
                        invalidate();
                    }
                });
                set.setDuration(150);
                set.setInterpolator(new LinearInterpolator());
                set.play(scaleAnim);
                set.start();

                return true;
            }

            @Override
            public void onLongPress(MotionEvent event) {
                super.onLongPress(event);
                // The event arrives in scene coordinates from dispatchTouchEvent, so mapping
                // through matrix brings it back to view pixels before toScreenPoint converts it.
                float[] ptrs = {event.getX(), event.getY()};
                ptrs = transformPoints(ptrs);
                event.setLocation(ptrs[0], ptrs[1]);

                Point p = new Point((int) event.getX(), (int) event.getY());
                longClickListener.onLongClick(toScreenPoint(p, IndoorMapView.this));
            }
        });

        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Runs on every event; when the detector reports the event handled, onTouchEvent
                // is skipped for it.
                v.performClick();
                return gestureDetector.onTouchEvent(event);
            }
        });

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Converts view pixels to scene coordinates so child views, drawn through matrix, receive
        // touches in their own space; inverseMatrix must be updated after every matrix change for
        // this to hit the right spot.
        touchPoint[0] = event.getX();
        touchPoint[1] = event.getY();
        inverseMatrix.mapPoints(touchPoint);
        event.setLocation(touchPoint[0], touchPoint[1]);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Distance in pixels between pointers 0 and 1; needs at least two pointers.
     */
    private static float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Maps in place through matrix and returns the same array.
     */
    private float[] transformPoints(float[] ptrs) {
        matrix.mapPoints(ptrs);
        return ptrs;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0, childCount = getChildCount(); i < childCount; ++i) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // Each visible child gets its measured size at offset l, t; its on-screen position
                // then comes from matrix in dispatchDraw.
                child.layout(l, t, l + child.getMeasuredWidth(), t + child.getMeasuredHeight());
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0, childCount = getChildCount(); i < childCount; ++i) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        // setMatrix replaces the canvas transform outright, so children and the debug dot are
        // drawn in map coordinates; restore puts the original back.
        canvas.setMatrix(matrix);

        if(debugPoint != null){
            Paint p = new Paint();
            canvas.drawCircle(debugPoint.x, debugPoint.y, 10, p);
        }

        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!sizeKnown) {
            viewHeight = canvas.getHeight();
            viewWidth = canvas.getWidth();
            sizeKnown = true;
        }

        // Fits to 98% of the width, or of the height if that fit is too tall: view 1000×800, rect
        // 500×600 gives 1.96 by width, height 1176 > 784, so scale becomes 784 / 600 ≈ 1.31.
        if (pendingFitRect != null) {
            int toWidth = viewWidth;
            int toHeight = viewHeight;

            Float x = toWidth / 2f - pendingFitRect.centerX();
            Float y = toHeight / 2f - pendingFitRect.centerY();

            float scale = toWidth * 0.98f / pendingFitRect.width();
            float height = pendingFitRect.height() * scale;

            if (height > toHeight * 0.98f) {
                scale = toHeight * 0.98f / pendingFitRect.height();
            }

            // Translating first puts the rect center at the view center, so scaling about that
            // center keeps it there.
            matrix.setTranslate(x, y);
            matrix.postScale(scale, scale, getWidth() / 2, getHeight() / 2);

            // savedMatrix and inverseMatrix follow so later gestures and touch mapping start from
            // the fitted view.
            savedMatrix.set(matrix);
            matrix.invert(inverseMatrix);

            pendingFitRect = null;
            invalidate();
        }

        if (pendingCenter != null) {
            final float toWidth = viewWidth;
            final float toHeight = viewHeight;

            final float m[] = new float[9];

            // Target center in view pixels; the move phase shifts it by its gap to the view
            // center.
            matrix.getValues(m);
            float ptrs[] = {pendingCenter.x, pendingCenter.y};
            matrix.mapPoints(ptrs);
            final float pX = ptrs[0];
            final float pY = ptrs[1];

            pendingCenter = null;

            final AnimatorSet set = new AnimatorSet();

            // Both animate cumulative offsets from 0 to the gap; the listeners post only the part
            // not yet applied.
            final ValueAnimator moveAnimatorX = ValueAnimator.ofFloat(0f, toWidth / 2 - pX);
            final ValueAnimator moveAnimatorY = ValueAnimator.ofFloat(0f, toHeight / 2 - pY);

            final float startM0 = m[Matrix.MTRANS_X];
            moveAnimatorX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float x = (float) animation.getAnimatedValue();
                    // m holds matrix values refreshed in the Y listener, so m's translation minus
                    // startM0 is what has already moved and newX is the remainder: animated 30
                    // with 20 already applied posts 10.
                    float newX = x - (m[Matrix.MTRANS_X] - startM0);
                    matrix.postTranslate(newX, 0);
                }
            });


            final float startM2 = m[Matrix.MTRANS_Y];
            moveAnimatorY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float y = (float) animation.getAnimatedValue();
                    float newY = y - (m[Matrix.MTRANS_Y] - startM2);

                    matrix.postTranslate(0, newY);
                    // Refreshes m for both listeners and keeps savedMatrix at the latest centered
                    // state, which the zoom phase scales from.
                    matrix.invert(inverseMatrix);
                    matrix.getValues(m);
                    invalidate();
                    savedMatrix.set(matrix);

                }
            });

            float kMain = matrix.mapRadius(1f);
            // Zoom factor making the target rect fill fitScale of the view width: view 1000 px,
            // fitScale 0.98, rect 200 units at scale 2 (400 px) gives 980 / 400 = 2.45.
            float kFit = toWidth * fitScale / Math.abs(targetRect.width() * kMain);

            fitScale = 1;

            final Matrix temp2 = new Matrix();
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1f, kFit);
            scaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each frame scales savedMatrix about the view center, where the move phase
                    // left the target's center.
                    temp2.set(savedMatrix);
                    float scale = (float) animation.getAnimatedValue();
                    temp2.postScale(scale, scale, getWidth() / 2, getHeight() / 2);

                    matrix.set(temp2);
                    matrix.invert(inverseMatrix);

                    invalidate();
                }
            });


            // AnimatorSet hands this duration to each child animation, so the move takes 350 ms
            // and the zoom another 350 ms after it.
            set.setDuration(350);
            set.setInterpolator(new LinearInterpolator());
            set.play(moveAnimatorX).with(moveAnimatorY).before(scaleAnim);
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Clearing targetRect lets animateTo accept the next request; the completion
                    // runs at most once.
                    targetRect = null;
                    setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                    if (completionBlock != null) {
                        completionBlock.onComplete(Boolean.TRUE);
                        completionBlock = null;
                    }
                }
            });
            set.start();
        }

        float m[] = new float[9];
        matrix.getValues(m);

        // mapRadius(1) gives the uniform scale. MSKEW_X holds -s·sinθ and MSCALE_X s·cosθ, so
        // atan2 yields -θ: the reported angle is the negative of the total postRotate, rounded to
        // whole degrees.
        float scale = matrix.mapRadius(1f);
        float angle = (float) Math.atan2(m[Matrix.MSKEW_X], m[Matrix.MSCALE_X]);
        angle *= 180f / Math.PI;
        angle = Math.round(angle);

        // Listeners hear only changes.
        if (scale != lastScale) {
            lastScale = scale;
            this.scale = scale;
            transformListener.onScaleChanged(scale);
        }

        if (angle != rotation) {
            rotation = angle;

            transformListener.onRotationChanged(angle);
        }
    }

    /**
     * Queues an animated move of rect's center to the view center, then a zoom so rect fills
     * fitScale of the view width; onDraw starts it. Requests made while one runs are dropped and
     * their completion never runs.
     */
    final void animateTo(RectF rect, float fitScale, INCompletionBlock completion) {
        if (targetRect == null) {
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
            pendingCenter = new PointF(rect.centerX(), rect.centerY());
            targetRect = rect;

            this.fitScale = fitScale;

            this.completionBlock = completion;

            this.invalidate();
        }
    }

    /**
     * Меняет позицию и трансформацию карты
     * для отображения переданных прямоуголников
     */
    void fitToRects(ArrayList<RectF> rects) {
        // Takes the union bounds of all rects; an empty list throws IndexOutOfBoundsException.
        float left, right, top, bottom;
        left = rects.get(0).left;
        right = rects.get(0).right;
        top = rects.get(0).top;
        bottom = rects.get(0).bottom;

        for (int i = 1; i < rects.size(); i++) {
            RectF p = rects.get(i);
            left = left > p.left ? p.left : left;
            right = right < p.right ? p.right : right;
            top = top > p.top ? p.top : top;
            bottom = bottom < p.bottom ? p.bottom : bottom;
        }

        RectF rect = new RectF(left, top, right, bottom);


        float m[] = new float[9];
        matrix.getValues(m);

        float scale = matrix.mapRadius(1f);
        float scaledRectWidth = rect.width() * scale;
        float scaledRectHeight = rect.height() * scale;

        // kX and kY are how many times the union's current screen size could grow to fill the
        // view's width or height.
        float kX = viewWidth / scaledRectWidth;
        float kY = viewHeight / scaledRectHeight;

        // Wide union: animateTo's zoom works out to kX × fitScale, so fitScale is the share of
        // view width the union ends up filling. A single rect always gets 0.25; several get 0.95
        // below kX 5, 0.75 up to 7.5, 0.5 up to 10, else 0.2. Three rects with kX 6 zoom by 4.5.
        if (scaledRectWidth / scaledRectHeight >= 0.95) {
            // изображение широкое
            int N = rects.size();

            float fitScale;
            if (kX >= 7.5 && kX < 10) {
                fitScale = N == 1 ? 0.25f : 0.5f;
            } else if (kX >= 10) {
                fitScale = N == 1 ? 0.25f : 0.2f;
            } else {
                fitScale = 0.25f;
            }

            if (kX >= 5 && kX < 7.5) {
                fitScale = N == 1 ? 0.25f : 0.75f;
            }

            if (kX < 5) {
                fitScale = N == 1 ? 0.25f : 0.95f;
            }
            this.fitScale = fitScale;

        } else {
            // изображение узкое
            if (rects.size() == 1) {
                this.fitScale = 0.2f;
            } else {
                // This makes the zoom kY - 0.3, so the union's height ends at viewHeight minus 0.3
                // of its current screen height: view 1000 px high, union 100×400 px gives kY 2.5,
                // zoom 2.2, height 880 px.
                this.fitScale = scaledRectWidth / viewWidth * (kY - 0.3f);
            }
        }
        animateTo(rect, this.fitScale, null);
    }

    /**
     * Меняет отображаемый этаж на сцене
     * с возможностью анимирования смены
     */
    void showFloor(INFloor floor, boolean animate) {

        // Bounds come from the image placement when ImagePreserve is positive, otherwise from the
        // bounds of the floor's SVG background path.
        RectF newRect;
        if (floor.ImagePreserve > 0) {
            newRect = new RectF(floor.ImageX, floor.ImageY, floor.ImageX + floor.ImageWidth, floor.ImageY + floor.ImageHeight);
        } else {
            Path p_temp = INParser.bezierPathWithSVGString(floor.SvgBackground);
            final RectF rect = new RectF();
            p_temp.computeBounds(rect, true);

            newRect = rect;
        }

        // Animated changes go through animateTo with 0.98 and drop any queued fit; otherwise the
        // fit happens on the next draw and the rect becomes the pan limit.
        if (animate) {
            pendingFitRect = null;
            animateTo(newRect, 0.98f, null);
        } else {
            pendingFitRect = newRect;
            floorRect = newRect;
        }
    }

    // Properly handle accessibility events
    @Override
    public boolean performClick() {
        // Invoked by the touch listener on every event, not only on a finished tap.
        return super.performClick();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // Maps back through matrix, undoing dispatchTouchEvent, so gestures are measured in view
        // pixels.
        touchPointMapped[0] = event.getX();
        touchPointMapped[1] = event.getY();

        touchPointMapped = transformPoints(touchPointMapped);
        event.setLocation(touchPointMapped[0], touchPointMapped[1]);

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture applies its change to this snapshot instead of stacking onto the
                // live matrix.
                savedMatrix.set(matrix);
                touchMode = TOUCH_MODE_MOVE;
                pointerCoords = null;

                long time = event.getDownTime();
                // A second down within 300 ms and 40 dp of the last one starts one-finger zoom
                // around that point; lastTapTime drops to 0 so a third tap can't chain off it.
                if (time - lastTapTime < 300) {
                    float bdy = getResources().getDisplayMetrics().density * 40;
                    if (Math.max(Math.abs(downPoint.x - event.getX()), Math.abs(downPoint.y - event.getY())) < bdy) {
                        savedMatrix.set(matrix);
                        pivot.set(event.getX(), event.getY());
                        touchMode = TOUCH_MODE_DRAG;

                        pointerCoords = new float[4];
                        pointerCoords[0] = pointerCoords[1] = event.getX();
                        pointerCoords[2] = pointerCoords[3] = event.getY();
                    }

                    lastTapTime = 0;
                } else {
                    lastTapTime = time;
                }

                // Updated after the check above, which needs the previous down position.
                downPoint.set(event.getX(), event.getY());

                clickPending = true;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                startSpread = spacing(event);
                // Fingers under 10 px apart keep the current mode.
                if (startSpread > 10f) {
                    savedMatrix.set(matrix);
                    pivot.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);

                    touchMode = TOUCH_MODE_DRAG;
                }

                // A non-null pointerCoords lets the two-finger move apply rotation.
                pointerCoords = new float[4];
                pointerCoords[0] = event.getX(0);
                pointerCoords[1] = event.getX(1);
                pointerCoords[2] = event.getY(0);
                pointerCoords[3] = event.getY(1);

                startAngle = angle(event);
                clickPending = true;

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger, including one of two, reports a click unless a move cleared
                // clickPending; the point goes through toScreenPoint.
                if (clickPending && clickListener != null) {
                    Point p = new Point((int) event.getX(), (int) event.getY());
                    clickListener.onClick(toScreenPoint(p, this));
                    clickPending = false;
                }

                touchMode = TOUCH_MODE_NONE;
                pointerCoords = null;

                setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                break;

            case MotionEvent.ACTION_MOVE:
                setLayerType(View.LAYER_TYPE_HARDWARE, null);

                clickPending = true;

                if (touchMode == TOUCH_MODE_MOVE) {

                    // Pans by the finger offset since ACTION_DOWN, applied to the snapshot.
                    matrix.set(savedMatrix);

                    final float dx = event.getX() - downPoint.x;
                    final float dy = event.getY() - downPoint.y;

                    // floorRect mapped to the screen is the floor's bounding box after scale and
                    // rotation.
                    RectF rect = new RectF(floorRect);
                    matrix.mapRect(rect);

                    float fromLimitX = rect.left;
                    float fromLimitY = rect.top;
                    float toLimitX = rect.width();
                    float toLimitY = rect.height();

                    float newDx, newDy;
                    // Keeps that box's left edge between -width and viewWidth, and its top
                    // likewise, so the floor can't leave the view entirely: left 900, viewWidth
                    // 1000, dx 200 gives newDx 100.
                    if (dx > 0) {
                        newDx = fromLimitX + dx <= viewWidth ? dx : viewWidth - fromLimitX;
                    } else {
                        newDx = fromLimitX + dx >= -toLimitX ? dx : -toLimitX - fromLimitX;
                    }

                    if (dy > 0) {
                        newDy = fromLimitY + dy <= viewHeight ? dy : viewHeight - fromLimitY;
                    } else {
                        newDy = fromLimitY + dy >= -toLimitY ? dy : -toLimitY - fromLimitY;
                    }

                    matrix.postTranslate(newDx, newDy);
                    matrix.invert(inverseMatrix);

                    // Moving more than 5 dp from the down point cancels both the click and any
                    // pending double tap.
                    float bd = 5 * density;

                    if (Math.max(Math.abs(downPoint.x - event.getX()), Math.abs(downPoint.y - event.getY())) > bd) {
                        lastTapTime = 0;

                        clickPending = false;
                    }

                } else if (touchMode == TOUCH_MODE_DRAG) {
                    matrix.set(savedMatrix);
                    float newRot;

                    float newDist;


                    if (event.getPointerCount() > 1) {
                        newDist = spacing(event);

                        // Below 10 dp spread nothing is applied, so the matrix stays at
                        // savedMatrix this frame.
                        if (newDist > 10f * density) {
                            float scale = newDist / startSpread;

                            float scaleTemp = matrix.mapRadius(1f);
                            // Limits the building's on-screen width to 400–22000 px: width 1000
                            // units at scale 10 with factor 3 would reach 30000, so the factor
                            // becomes 2.2.
                            if (scale >= 1f) {
                                if (scale * scaleTemp * buildingWidth > 22000) {
                                    scale = 22000 / (scaleTemp * buildingWidth);
                                }
                            } else {
                                if (scale * scaleTemp * buildingWidth < 400) {
                                    scale = 400 / (scaleTemp * buildingWidth);
                                }
                            }

                            matrix.postScale(scale, scale, pivot.x, pivot.y);

                            if (pointerCoords != null) {
                                newRot = angle(event);
                                // Rotation is the change of the finger line's angle since
                                // ACTION_POINTER_DOWN, applied about the same pivot as the scale.
                                float r = newRot - startAngle;
                                angle = r;

                                matrix.postRotate(r, pivot.x, pivot.y);
                            }
                        }
                    } else {
                        // One-finger zoom after a double tap: dragging below the down point zooms
                        // in, above it out; down at y 400 and now 500 gives 1.25. This path has no
                        // scale limit.
                        float scale = event.getY() / downPoint.y;
                        matrix.postScale(scale, scale, pivot.x, pivot.y);
                    }

                    matrix.invert(inverseMatrix);

                    clickPending = false;
                }
                break;
        }

        // Returns true for every action so the rest of the gesture keeps arriving here.
        invalidate();

        return true;
    }

    /**
     * Angle in degrees, from -180 to 180, of the line from pointer 1 to pointer 0.
     */
    private static float angle(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Removes the matrix translation, divides by its scale, adds this view's screen offset
     * relative to v (zero when v is this view), then rotates about the origin by the angle onDraw
     * reports; results are truncated to whole pixels.
     */
    Point toScreenPoint(Point scenePoint, View v) {
        float m[] = new float[9];
        matrix.getValues(m);

        int coords1[] = {0, 0};
        int coords2[] = {0, 0};
        this.getLocationOnScreen(coords1);
        v.getLocationOnScreen(coords2);

        float scale = matrix.mapRadius(1f);
        Point screenPoint = new Point(coords1[0] - coords2[0] + (int) ((scenePoint.x - m[Matrix.MTRANS_X]) / scale), coords1[1] - coords2[1] + (int) ((scenePoint.y - m[Matrix.MTRANS_Y]) / scale));

        int pt_p[] = new int[]{screenPoint.x, screenPoint.y};

        float[] ptrs = {pt_p[0], pt_p[1]};
        float angle = (float) Math.atan2(m[Matrix.MSKEW_X], m[Matrix.MSCALE_X]);
        angle *= 180f / Math.PI;
        angle = Math.round(angle);
        Matrix temp_map = new Matrix();
        temp_map.reset();
        temp_map.postRotate(angle);
        temp_map.mapPoints(ptrs);

        return new Point((int) ptrs[0], (int) ptrs[1]);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Drops every child view; the matrix and any pending fit or animation state are kept.
     */
    protected void cleanup() {
        removeAllViews();
    }
}
