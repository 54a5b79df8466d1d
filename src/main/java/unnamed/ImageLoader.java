/*
 * Loads remote images by name through the Picasso singleton and hands the Bitmap, or null on
 * failure, to an INCompletionBlock. Each request builds its URL from the configured media URL and
 * wraps the callback in an ImageTarget. The target is kept in pendingTargets and removes itself
 * once Picasso reports success or failure.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.HashSet;
import java.util.Set;

import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.core.INCoreConfiguration;

final public class ImageLoader {

    public INCoreConfiguration _configuration;

    // Keeps targets strongly referenced until Picasso delivers a result
    final public Set<Target> pendingTargets = new HashSet<Target>();

    final public class ImageTarget implements Target {

        private INCompletionBlock callback;

        public ImageTarget(INCompletionBlock callback) {
            super();
            this.callback = callback;
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

            if (this.callback != null) {
                this.callback.onComplete(bitmap);
            }

            pendingTargets.remove(this);
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {

            if (this.callback != null) {
                this.callback.onComplete(null);
            }

            pendingTargets.remove(this);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {}
    }

    public ImageLoader(INCoreConfiguration configuration) {
        _configuration = configuration;
        // A singleton is installed only when none is returned, built from the application context
        // in the configuration.
        if (Picasso.get() == null) {
            Picasso.setSingletonInstance(new Picasso
                    .Builder(_configuration.getApplicationContext()).build());
        }
    }

    public final void loadImageNamed(String name, INCompletionBlock completion) {

        final ImageTarget target = new ImageTarget(completion);
        // The target is added before the load starts, because Picasso may call the target at once
        // when the image is already in its memory cache.
        this.pendingTargets.add(target);

        // For example, a media URL ending in /media and the name a.png give .../media/a.png. The
        // name is appended as given, without encoding.
        final String url = this._configuration.getMediaUrl() + "/" + name;
        Picasso.get().load(url).into(target);
    }
}
