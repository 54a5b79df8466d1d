/*
 * Stateless static helpers used across the SDK; the private constructor means the class is never
 * instantiated. They cover unit conversion via the system display density, colour parsing built on
 * HexColorParser, dialogs that are shown as soon as they are built, UTF-8 file and Base64 helpers,
 * a recursive delete, collection comparison, and bitmap and path drawing. Each reads only its
 * arguments and system services and keeps nothing between calls.
 */
package pro.melvilio.indoorssdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;

import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.model.INRouteInfo;
import unnamed.HexColorParser;

/**
 * Small helpers shared by the SDK: units, colours, dialogs, files, encodings and bitmaps.
 */
public final class INUtils {

    private INUtils() {
    }

    public static int dpToPx(float dp) {
        // Uses the system resources rather than an activity's, so it needs no Context. At density
        // 2.0, 12.5dp becomes 25px, and results round to the nearest pixel.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static float pxToDp(float px) {
        // The inverse of dpToPx, without rounding: 25px at density 2.0 gives 12.5dp.
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Parses "#RRGGBB" or "#RRGGBBAA", as the building colours are written.
     */
    public static int getColor(String color) {
        return HexColorParser.parse(color);
    }

    public static int getColorWithoutAlpha(String color) {
        // Forces the alpha byte to 0xFF, so any alpha in the string is dropped and the colour
        // draws fully opaque.
        return getColor(color) | 0xFF000000;
    }

    public static float getColorOpacity(String color) {
        // Scales alpha from 0..255 to 0..1; an alpha of 128 gives about 0.502.
        return Color.alpha(getColor(color)) / 255f;
    }

    public static AlertDialog getInfoDialog(Context context, String message) {
        // Despite its get name, the dialog is shown before it is returned, and the caller may keep
        // it to dismiss it later.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (d, which) -> d.dismiss())
                .create();
        dialog.show();
        return dialog;
    }

    public static ProgressDialog getProgressDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        // Back and outside taps cannot close it, so the caller must dismiss it.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public static void writeBytesToFile(File file, byte[] bytes) throws IOException {
        File parent = file.getParentFile();
        // Missing parent directories are created first, and the result of mkdirs is not checked;
        // if the folder still does not exist, the open below throws an IOException.
        if (parent != null) parent.mkdirs();
        // try-with-resources closes the stream even when the write fails, and an existing file is
        // overwritten rather than appended to.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }

    public static void writeStringToFile(Context context, String text, File file) throws IOException {
        writeBytesToFile(file, text.getBytes(StandardCharsets.UTF_8));
    }

    public static String readStringFromFile(Context context, File file) throws IOException {
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            // A read may return fewer bytes than asked, so this loops until the buffer is full or
            // the stream ends with -1, for example when the file shrank after length() was taken.
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
        }
        // trim removes surrounding whitespace such as a final newline, and it also strips NUL
        // characters, so an unfilled tail of the buffer disappears.
        return new String(bytes, StandardCharsets.UTF_8).trim();
    }

    /**
     * Deletes a file or a directory with everything in it; a missing one is left alone.
     */
    public static void deleteDirectory(File directory) {
        // listFiles gives null for a plain file or a missing path, so recursion stops there.
        // Children are deleted first because a non-empty directory cannot be deleted.
        File[] children = directory.listFiles();
        if (children != null) {
            for (File child : children) deleteDirectory(child);
        }
        directory.delete();
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * True when both collections hold the same objects (by equals, which compares ids for models).
     */
    public static boolean isTwoCollectionsWithSameObjects(Collection<?> first, Collection<?> second) {
        // Two nulls count as equal; a null and a collection do not.
        if (first == null || second == null) return first == second;
        // Compares sizes plus containment both ways, so differing duplicate counts still pass: [a,
        // a, b] and [a, b, b] compare equal.
        return first.size() == second.size() && first.containsAll(second) && second.containsAll(first);
    }

    /**
     * The outline of the text, scaled to fit the rect with its aspect ratio kept and centred.
     */
    public static Path getTextPath(String text, RectF rect) {
        Paint paint = new Paint();
        Path path = new Path();
        RectF bounds = new RectF();
        Matrix matrix = new Matrix();
        // The outline is taken at the paint's default text size with its baseline at (0, 0); the
        // matrix below moves and scales it, so the size chosen here does not change the result.
        paint.getTextPath(text, 0, text.length(), 0, 0, path);
        path.computeBounds(bounds, true);
        // CENTER keeps the aspect ratio. Text bounds of 100x20 fitted into a 50x50 rect scale by
        // 0.5 to 50x10, placed 20 from the top.
        matrix.setRectToRect(bounds, rect, Matrix.ScaleToFit.CENTER);
        path.transform(matrix);
        return path;
    }

    /**
     * The length of a route in metres: the sum of its steps.
     */
    public static float getDistanceFromRouteInfos(ArrayList<INRouteInfo> routeInfos) {
        float distance = 0;
        // An empty list gives 0.
        for (INRouteInfo info : routeInfos) distance += info.getDistance();
        return distance;
    }

    /**
     * Distance in metres.
     */
    public static double getDistance(LatLng first, LatLng second) {
        return first.distanceTo(second);
    }

    /**
     * Draws the map view into a bitmap and hands it to the block (null when the view has no size yet).
     */
    public static void takeScreenShot(View mapView, Activity activity, PointF userPosition, INCompletionBlock block) {
        Bitmap bitmap = null;
        // The block runs on the calling thread before this method returns, and it gets null when
        // the width or height is 0, as before first layout.
        if (mapView.getWidth() > 0 && mapView.getHeight() > 0) {
            // ARGB_8888 keeps transparency and takes 4 bytes per pixel, so a 1080x1920 view needs
            // about 8 MB.
            bitmap = Bitmap.createBitmap(mapView.getWidth(), mapView.getHeight(), Bitmap.Config.ARGB_8888);
            mapView.draw(new Canvas(bitmap));
        }
        if (block != null) block.onComplete(bitmap);
    }

    /**
     * The centred square of the bitmap, for sharing.
     */
    public static Bitmap cropBitmap(Bitmap bitmap) {
        // The shorter side sets the square: for 1080x1920 the size is 1080 and the crop starts at
        // y = 420.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
    }

    public static String convertToBase64(String text) {
        // NO_WRAP produces a single line with no newlines; the text is encoded as UTF-8 first.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String convertFromBase64(String base64) {
        // Reverses convertToBase64, reading the decoded bytes as UTF-8.
        return new String(Base64.decode(base64, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
