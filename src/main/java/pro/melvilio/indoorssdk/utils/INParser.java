/*
 * Turns SVG path-data strings into Android geometry: bezierPathWithSVGString replays each command
 * onto a Path, pointsFromSVGString records only the point reached after each command, with one
 * list per segment that begins with an uppercase M, and fillBounds rescales a finished Path. Both
 * parsers share the same loop: a PathTokenizer walks the string, a first switch decides which
 * command applies (an explicit letter or an implicit repeat of the previous one), and a second
 * switch reads that command's numbers and moves the current point. Relative commands become
 * absolute by adding the current point, and the subpath start is kept for Z.
 */
package pro.melvilio.indoorssdk.utils;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;

import unnamed.PathTokenizer;

public class INParser {
    /**
     * Builds the Path in one pass; the current point, the subpath start (px, py) and the previous
     * control point (xc, yc) carry over from command to command, so each branch must leave them
     * updated. Arcs are converted from SVG's end-point form to a center and angles because
     * Path.arcTo needs an oval plus start and sweep angles. A null string throws on aD.length().
     */
    public static Path bezierPathWithSVGString(String aD) {
        Path path;
        int length;
        int nextCmd;
        char cmd;
        char prevCmd;
        float cpx;
        float cpy;
        float currentx;
        float currenty;
        float xc;
        float yc;
        float px;
        float py;
        float new_x;
        float new_y;
        path = new Path();
        length = aD.length();
        // An empty string yields an empty Path without creating a tokenizer.
        if (length <= 0) {
            return path;
        }
        PathTokenizer parser;
        parser = new PathTokenizer(aD);
        prevCmd = 0;
        currentx = (float) 0;
        currenty = (float) 0;
        xc = (float) 0;
        yc = (float) 0;
        cpx = (float) 0;
        cpy = (float) 0;
        px = (float) 0;
        py = (float) 0;
        parser.skipWhitespace();
        // Each pass handles one command and its numbers; skipWhitespace at the end of the pass
        // moves past whitespace before the next command.
        while (parser.position < length) {
            // 0 resets the smooth-curve control point to the current point
            nextCmd = 1;
            cmd = aD.charAt(parser.position);
            // The missing break after the numeric cases is deliberate: a number with no repeatable
            // previous command (at the start, or after z) falls into default and is consumed as if
            // it were a letter.
            switch (cmd) {
                case '.':
                case '+':
                case '-':
                case '0': case '1': case '2': case '3': case '4':
                case '5': case '6': case '7': case '8': case '9': // An implicitly repeated command reuses the previous one
                    if ((prevCmd == 'm') || (prevCmd == 'M')) { // m/M repeats as lineto
                        // 'm' - 1 is 'l' and 'M' - 1 is 'L' in ASCII, so "M1 2 3 4" moves to (1,2)
                        // and then draws a line to (3,4).
                        cmd = (char) (prevCmd - 1);
                        break;
                    } else if ("lhvcsqta".indexOf (Character.toLowerCase(prevCmd)) >= 0) {
                        cmd = prevCmd;
                        break;
                    }
                // Reached for explicit letters and, by fall-through, for numbers with nothing to
                // repeat; only here does prevCmd change, so repeats always refer to the last
                // consumed command character.
                default:
                    parser.advance(); // Skip the command character
                    prevCmd = cmd;
            }
            switch (cmd) {
                case 'm':
                case 'M':
                case 'l':
                case 'L':
                case 't':
                case 'T':
                    // nextCmd 0 makes the check after the switch reset xc, yc to the new current
                    // point, so a later s/S has no stale control point to reflect.
                    nextCmd = 0;
                    new_x = parser.nextFloat();
                    new_y = parser.nextFloat();
                    // For m and l the path receives the raw offsets through rMoveTo/rLineTo, and
                    // new_x/new_y are then made absolute so the current point stays correct; t and
                    // T both reach the absolute lineTo in the else branch.
                    if (cmd == 'm' || cmd == 'l') {
                        if (cmd == 'm') {
                            // px, py track the subpath start that z returns to.
                            px += new_x;
                            py += new_y;
                            path.rMoveTo(new_x, new_y);
                        } else
                            path.rLineTo(new_x, new_y);
                        new_x += currentx;
                        new_y += currenty;
                    } else {
                        if (cmd == 'M') {
                            path.moveTo(new_x, new_y);
                            px = new_x;
                            py = new_y;
                        } else
                            path.lineTo(new_x, new_y);
                    }
                    currentx = new_x;
                    currenty = new_y;
                    break;
                case 'a':
                case 'A':
                    // Arc numbers are read in SVG order: radii, x-axis rotation in degrees,
                    // large-arc and sweep flags, then the end point.
                    nextCmd = 0;
                    float rad_x;float rad_y;
                    float x_axis_rot;
                    float cX;float cY;
                    float phi_1;float phi_2;float cos_phi;float sin_phi;

                    rad_x = parser.nextFloat();
                    rad_y = parser.nextFloat();
                    x_axis_rot = parser.nextFloat();
                    int large_arc = parser.nextFlag();
                    int sweep = parser.nextFlag();
                    new_x = parser.nextFloat();
                    new_y = parser.nextFloat();

                    if (cmd=='a') {
                        new_x += currentx;
                        new_y += currenty;
                    }

                    RectF rect = new RectF();
                    Matrix matrix = new Matrix();
                    Matrix inverse = new Matrix();

                    // a zero radius draws a straight line
                    if (rad_x==0 || rad_y==0) {
                        path.lineTo(new_x, new_y);
                        currentx = new_x;
                        currenty = new_y;
                        break;
                    }

                    // coinciding endpoints draw nothing
                    if (new_x==currentx && new_y==currenty) {
                        break;
                    }

                    // Negative radii are used as their magnitudes.
                    rad_x = Math.abs(rad_x);
                    rad_y = Math.abs(rad_y);

                    float tpi = (float) Math.PI;
                    // Rotation converted from degrees to radians.
                    double psai = x_axis_rot * tpi/180;


                    sin_phi = (float)Math.sin(psai);
                    cos_phi = (float)Math.cos(psai);

                    // Half the chord from end to start, rotated by minus the rotation angle into
                    // the ellipse's own axes, gives (x1p, y1p), the start point relative to the
                    // chord midpoint.
                    float mid_x = (currentx - new_x)/2;
                    float mid_y = (currenty - new_y)/2;

                    float x1p = cos_phi*mid_x + sin_phi*mid_y;
                    float y1p = -sin_phi*mid_x + cos_phi*mid_y;


                    float radicant;
                    // radicant is the numerator under the square root for the center offset; it
                    // goes negative when the radii cannot span the chord.
                    radicant = ((rad_x*rad_x)*(rad_y*rad_y)
                            - (rad_x*rad_x)*(y1p*y1p)
                            - (rad_y*rad_y)*(x1p*x1p)) ;

                    // scale up radii that are too small to reach the end point
                    float k=1.001f;

                    // rpk exceeds 1 when the radii are too small; multiplying both by sqrt(rpk)
                    // makes x1p²/rx² + y1p²/ry² equal 1/1.001, so the recomputed radicant is
                    // slightly positive. When rpk is at most 1 that ratio is already below 1 and
                    // radicant is positive too. Example: rx = ry = 1 with a chord of 4 along x
                    // gives x1p = 2, y1p = 0, rpk = 4.004, k ≈ 2.001.
                    float rpk = ((x1p*x1p)/(rad_x*rad_x) + (y1p*y1p)/(rad_y*rad_y))*k;
                    if (rpk>1) {
                        k=(float)Math.sqrt(rpk);
                        rad_x *= k;
                        rad_y *= k;
                        radicant = ((rad_x*rad_x)*(rad_y*rad_y)
                                - (rad_x*rad_x)*(y1p*y1p)
                                - (rad_y*rad_y)*(x1p*x1p)) ;
                    }
                    // the center side is chosen by the large-arc and sweep flags
                    float c_sign = (large_arc == sweep)?-1:1;

                    // cpx, cpy are reused to hold the center in the rotated frame; the s/q branch
                    // reads fresh values into them before use.
                    cpx =  c_sign * (float)Math.sqrt(radicant/(((rad_x*rad_x)*(y1p*y1p) + (rad_y*rad_y)*(x1p*x1p)))) * rad_x*y1p/rad_y;
                    cpy = -c_sign * (float)Math.sqrt(radicant/(((rad_x*rad_x)*(y1p*y1p) + (rad_y*rad_y)*(x1p*x1p)))) * rad_y*x1p/rad_x;

                    // Rotating that center back and adding the chord midpoint gives the center
                    // (cX, cY) in path coordinates.
                    cX = cos_phi*cpx - sin_phi*cpy + (currentx + new_x)/2;
                    cY = sin_phi*cpx + cos_phi*cpy + (currenty + new_y)/2;

                    // phi_1 is the start angle from the x axis and phi_2 the sweep from the start
                    // vector to the end vector, both in degrees on the ellipse scaled to a unit
                    // circle.
                    phi_1 = angleBetween(1,0,(x1p -cpx)/rad_x,(y1p -cpy)/rad_y);
                    phi_2 = angleBetween((x1p -cpx)/rad_x,(y1p -cpy)/rad_y,(-x1p-cpx)/rad_x,(-y1p-cpy)/rad_y);

                    // The sweep flag fixes direction: sweep 0 needs a negative sweep and sweep 1 a
                    // positive one, so phi_2 = 90 with sweep 0 becomes -270.
                    if (sweep==0 && phi_2>0) {
                        phi_2 = phi_2 - 360;
                    } else if (sweep!=0 && phi_2<0) {
                        phi_2 = phi_2 + 360;
                    }

                    // Without rotation the arc is added directly on the axis-aligned oval around
                    // the center.
                    if ((x_axis_rot % 360) == 0) {
                        rect.set(cX - rad_x, cY - rad_y, cX + rad_x, cY + rad_y);
                        path.arcTo(rect, phi_1, phi_2);
                    } else {
                        // Path.arcTo only takes an axis-aligned oval, so the whole path is mapped
                        // into the ellipse's frame (center at the origin, axes unrotated), the arc
                        // is added on a rect centred at the origin, and the forward matrix maps
                        // everything back.
                        rect.set(-rad_x, -rad_y, rad_x, rad_y);
                        matrix.reset();
                        matrix.postRotate(x_axis_rot);
                        matrix.postTranslate(cX, cY);
                        matrix.invert(inverse);
                        path.transform(inverse);
                        path.arcTo(rect, phi_1, phi_2);
                        path.transform(matrix);
                    }

                    currentx = new_x;
                    currenty = new_y;
                    break;
                case 'h':
                case 'H':
                    nextCmd = 0;
                    new_x = parser.nextFloat();

                    // h and H change only x; currenty is left as it is.
                    if (cmd == 'h') {
                        path.rLineTo(new_x, 0);
                        new_x += currentx;
                    } else
                        path.lineTo(new_x, currenty);

                    currentx = new_x;
                    break;
                case 'v':
                case 'V':
                    nextCmd = 0;
                    new_y = parser.nextFloat();

                    // v and V change only y; currentx is left as it is.
                    if (cmd == 'v') {
                        path.rLineTo(0, new_y);
                        new_y += currenty;
                    } else
                        path.lineTo(currentx, new_y);

                    currenty = new_y;
                    break;
                case 'c':

                case 'C':
                    // For c all three points are offset by the same start point; the second
                    // control point stays in xc, yc (there is no nextCmd reset here) so a
                    // following s/S can reflect it.
                    float x1 = parser.nextFloat();
                    float y1 = parser.nextFloat();
                    xc = parser.nextFloat();
                    yc = parser.nextFloat();
                    new_x = parser.nextFloat();
                    new_y = parser.nextFloat();

                    if (cmd == 'c') {
                        x1 += currentx;
                        xc += currentx;
                        new_x += currentx;
                        y1 += currenty;
                        yc += currenty;
                        new_y += currenty;
                    }
                    path.cubicTo(x1, y1, xc, yc, new_x, new_y);
                    currentx = new_x;
                    currenty = new_y;
                    break;
                case 's':
                case 'S':
                case 'q':
                case 'Q':
                    // The first pair goes into cpx, cpy: the second control point for s, the only
                    // control point for q.
                    cpx = parser.nextFloat();
                    cpy = parser.nextFloat();
                    new_x = parser.nextFloat();
                    new_y = parser.nextFloat();

                    if (Character.isLowerCase(cmd)) {
                        cpx += currentx;
                        new_x += currentx;
                        cpy += currenty;
                        new_y += currenty;
                    }

                    // Reflects the previous control point through the current point to get the
                    // first control point of s; current (10,10) with previous control (8,6) gives
                    // (12,14). q computes this too but does not use it.
                    xc = 2.0f * currentx - xc;
                    yc = 2.0f * currenty - yc;

                    if (Character.toLowerCase(cmd) == 'q')
                        path.quadTo(cpx, cpy, new_x, new_y);
                    else
                        path.cubicTo(xc, yc, cpx, cpy, new_x, new_y);
                    // The control point just used is kept for the next command's reflection.
                    xc = cpx;
                    yc = cpy;
                    currentx = new_x;
                    currenty = new_y;
                    break;
                case 'z':
                case 'Z':
                    // close ends the contour; the moveTo back to the subpath start makes the next
                    // drawing command begin there, and the current and control points follow it.
                    path.close();
                    path.moveTo(px, py);
                    currentx = px;
                    xc = px;
                    currenty = py;
                    yc = py;
                    break;
                // Unrecognised letters were already consumed in the first switch; this skips one
                // more character and clears the control point.
                default:
                    parser.advance();
                    nextCmd = 0;
                    break;
            }
            // Commands other than c/C, s/S, q/Q and z/Z end with the control point equal to the
            // current point.
            if (nextCmd == 0) {
                xc = currentx;
                yc = currenty;
            }
            parser.skipWhitespace();
        }
        return path;
    }

    /**
     * Splits on uppercase 'M' only, so each absolute moveto starts a new list while a lowercase m
     * stays in the current one; text before the first M is dropped because the loop starts at
     * index 1. Each piece gets its M back and is parsed with fresh state. Example: "M0 0L10 0L10
     * 10Z" gives one list (0,0), (10,0), (10,10), (0,0).
     */
    public static ArrayList<ArrayList<PointF>> pointsFromSVGString(String aD) {
        String[] paths = aD.split("M");
        ArrayList<ArrayList<PointF>> pathPointsLayers = new ArrayList<>();
        for (int i = 1; i < paths.length; i++) {
            String path = "M" + paths[i];
            ArrayList<PointF> pathPoints = new ArrayList<>();
            int length = path.length();
            if (length <= 0) {
                continue;
            }
            PathTokenizer parser;
            parser = new PathTokenizer(path);
            char prevCmd = 0;
            char cmd;
            float currentx = (float) 0;
            float currenty = (float) 0;
            float px = (float) 0;
            float py = (float) 0;
            parser.skipWhitespace();
            while (parser.position < length) {
                cmd = path.charAt(parser.position);
                switch (cmd) {
                    case '.':
                    case '+':
                    case '-':
                    case '0': case '1': case '2': case '3': case '4':
                    case '5': case '6': case '7': case '8': case '9': // An implicitly repeated command reuses the previous one
                        if ((prevCmd == 'm') || (prevCmd == 'M')) { // m/M repeats as lineto
                            cmd = (char) (prevCmd - 1);
                            break;
                        } else if ("lhvcsqta".indexOf(Character.toLowerCase(prevCmd)) >= 0) {
                            cmd = prevCmd;
                            break;
                        }
                    default:
                        parser.advance(); // Skip the command character
                        prevCmd = cmd;
                }
                float new_x;
                float new_y;
                switch (cmd) {
                    case 'm':
                    case 'M':
                    case 'l':
                    case 'L':
                    case 't':
                    case 'T':
                        new_x = parser.nextFloat();
                        new_y = parser.nextFloat();
                        if (cmd == 'm' || cmd == 'l') {
                            if (cmd == 'm') {
                                px += new_x;
                                py += new_y;
                            }
                            new_x += currentx;
                            new_y += currenty;
                        } else {
                            if (cmd == 'M') {
                                px = new_x;
                                py = new_y;
                            }
                        }
                        currentx = new_x;
                        currenty = new_y;
                        break;
                    case 'a':
                    case 'A':
                        // radii, rotation and flags are not needed for the end point
                        parser.nextFloat();
                        parser.nextFloat();
                        parser.nextFloat();
                        parser.nextFlag();
                        parser.nextFlag();
                        new_x = parser.nextFloat();
                        new_y = parser.nextFloat();

                        if (cmd == 'a') {
                            new_x += currentx;
                            new_y += currenty;
                        }
                        currentx = new_x;
                        currenty = new_y;
                        break;
                    case 'h':
                    case 'H':
                        new_x = parser.nextFloat();

                        if (cmd == 'h') {
                            new_x += currentx;
                        }

                        currentx = new_x;
                        break;
                    case 'v':
                    case 'V':
                        new_y = parser.nextFloat();

                        if (cmd == 'v') {
                            new_y += currenty;
                        }

                        currenty = new_y;
                        break;
                    case 'c':

                    case 'C':
                        // control points are not needed for the end point
                        parser.nextFloat();
                        parser.nextFloat();
                        parser.nextFloat();
                        parser.nextFloat();
                        new_x = parser.nextFloat();
                        new_y = parser.nextFloat();

                        if (cmd == 'c') {
                            new_x += currentx;
                            new_y += currenty;
                        }
                        currentx = new_x;
                        currenty = new_y;
                        break;
                    case 's':
                    case 'S':
                    case 'q':
                    case 'Q':
                        // s, S, q and Q all have one control pair before the end point, and it is
                        // skipped here.
                        parser.nextFloat();
                        parser.nextFloat();
                        new_x = parser.nextFloat();
                        new_y = parser.nextFloat();

                        if (Character.isLowerCase(cmd)) {
                            new_x += currentx;
                            new_y += currenty;
                        }

                        currentx = new_x;
                        currenty = new_y;
                        break;
                    case 'z':
                    case 'Z':
                        // z returns to the subpath start recorded by M or m.
                        currentx = px;
                        currenty = py;
                        break;
                    default:
                        parser.advance();
                }
                // A point is appended after every pass, including passes that only skip an unknown
                // character, so a list can hold repeated points.
                pathPoints.add(new PointF(currentx, currenty));

                parser.skipWhitespace();
            }
            pathPointsLayers.add(pathPoints);
        }
        return pathPointsLayers;
    }

    // Scale a path to specified width and height
    // !!! This assumes that the starting x,y is at 0,0.
    // If this is not the case, then you will need to give this method the real bounds.
    public static Path fillBounds(Path path, float w, float h) {
        // Scales in place about the origin and returns the same Path; the divisor is right + left,
        // so bounds from 0 to 50 across with w = 100 scale x by 2. A zero sum gives an infinite or
        // NaN factor.
        Matrix matrix = new Matrix();
        RectF bounds = new RectF();
        path.computeBounds(bounds, false);
        matrix.setScale(w / (bounds.right + bounds.left), h / (bounds.bottom + bounds.top), 0, 0);
        path.transform(matrix);
        return path;
    }

    /**
     * Returns atan2(x1, y1) minus atan2(x2, y2) in degrees, with % keeping the result between -360
     * and 360 and the sign of the difference; (1, 0, 0, 1) gives 90 - 0 = 90.
     */
    private static float angleBetween(float x1, float y1, float x2, float y2) {
        return (float) Math.toDegrees(Math.atan2(x1, y1) - Math.atan2(x2, y2)) % 360f;
    }
}
