/*
 * Asks the user, with a screenshot preview, whether to share a map position, and on a yes shares
 * it through the system chooser. Confirming writes the screenshot to the cache as a PNG and saves
 * a procedure built from the building, floor, point and profile through the core service. When the
 * service returns the saved procedure, an intent with the image and a link is sent. Declining just
 * closes the dialog, and the constructor's context is used for inflation, file access and starting
 * the chooser.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.model.INApplication;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INFloor;
import pro.melvilio.indoorssdk.model.INProcedure;
import pro.melvilio.indoorssdk.model.INProfile;

public final class ShareDialogHelper {

    final static private String TAG = "INShareDialog";

    private Context context;

    public ShareDialogHelper(Context context) {
        this.context = context;
    }

    /**
     * Shows the dialog before returning it; the yes handler captures the arguments and only uses
     * them when the user confirms.
     */
    public final AlertDialog createDialog(Bitmap bitmap, String urlID, INApplication app, INBuilding building, INFloor floor, PointF point, INProfile profile ) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.INDialog);
        View view = View.inflate(context, R.layout.view_share, null);
        TextView shareTextView = view.findViewById(R.id.shareTextView);
        shareTextView.setText(R.string.question_share);

        ImageView screenShotView = view.findViewById(R.id.screenShot);
        screenShotView.setImageBitmap(bitmap);

        builder.setView(view);
        builder.setPositiveButton(R.string.yes, (dialog, which) -> requestShare(app, building, floor, point, profile, bitmap, urlID, dialog, which))
            .setNegativeButton(R.string.no, (dialog, which) -> onCancelClick(dialog, which));

        final AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    //region actions

    private static void onCancelClick(DialogInterface dialog, int which) {
        // AlertDialog buttons dismiss the dialog themselves, so nothing more is needed here.
        return;
    }

    /**
     * The bitmap is written and its content URI obtained before the service call, so the file
     * already exists when the callback starts the share intent.
     */
    private void requestShare(final INApplication app, final INBuilding building, final INFloor floor, final PointF point, final INProfile profile, final Bitmap bitmap, final String urlId, final DialogInterface dialog, final int which) {
        final LocationRequest sui = new LocationRequest(app.ClientId,app.ClientSecret, building.Id, floor.Id, point.x, point.y, profile);
        final INProcedure procedure = new INProcedure(app, sui);
        final Uri uri = saveBitmapToCache(bitmap);
        // The service hands its result to the callback as an untyped value, which startShareIntent
        // casts.
        INCore.getInstance().getService().saveProcedure(procedure, (v) -> startShareIntent(building, floor, uri, app, urlId, v));
    }

    private void startShareIntent(final INBuilding building, final INFloor floor, final Uri uri, final INApplication app, final String urlId, final Object value) {
        INProcedure procedure = (INProcedure) value;
        // A null result ends the flow silently, with no share and no message.
        if (procedure == null) return;
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TITLE, building.Name + " " + floor.Name);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // The link combines the application's Domain, the urlId passed to createDialog and the
        // UUID of the saved procedure.
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://" + app.Domain + ".mapservice.example/map/" + urlId + "?t=" + procedure.UUID);
        // Lets the app picked in the chooser read the image's FileProvider URI.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.setType("image/png");
        context.startActivity(Intent.createChooser(shareIntent, context.getResources().getText(R.string.share_position)));
    }

    //endregion actions

    //region implementation

    private Uri saveBitmapToCache(Bitmap bitmap) {
        Uri bmpUri = null;
        // The file name is always the same, so each share overwrites the previous image.
        File imagesFolder = new File(context.getCacheDir(), "images");
        try
        {
            imagesFolder.mkdirs();
            File file = new File(imagesFolder, "shared_image.png");

            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so Bitmap.compress ignores the quality value 90.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
            // The authority must match a FileProvider declared with this suffix whose paths cover
            // cache/images, or getUriForFile throws IllegalArgumentException, which this catch
            // does not handle.
            String authority = context.getApplicationContext().getPackageName() + ".indoorsfilecontentprovider";
            bmpUri = FileProvider.getUriForFile(context, authority, file);

        }
        catch (IOException e)
        {
            // If the folder could not be made, FileOutputStream throws and ends up here; null is
            // then returned and the share continues with a null stream extra.
            Log.d(TAG, "IOException while trying to write file for sharing: " + e.getMessage());
        }
        return bmpUri;
    }

    //endregion implementation
}
