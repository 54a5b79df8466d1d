/*
 * A full-screen image pager that is never drawn itself: it inflates a slider layout, attaches that
 * to the given parent layout and sends all visibility changes to that layout. show accepts either
 * an image gallery or a single image name and stores it. It then builds a new pager adapter, and
 * each page fetches its bitmap asynchronously through the core service. The cancel button hides
 * the slider and then notifies the listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.model.INImageGallery;

public final class ImageSliderView
        extends View
{
    private Context context;
    private View rootView;
    private ViewPager viewPager;
    private INImageGallery imageGallery;
    /**
     * show clears this and imageGallery, then fills one of them from its argument.
     */
    private String imagePath;
    private ImageSliderListener listener;

    public ImageSliderView(Context context, FrameLayout parentLayout)
    {
        super(context);
        this.context = context;
        // the parent layout is expected to implement ImageSliderListener
        this.listener = ((ImageSliderListener)parentLayout);
        // Inflated without a parent so it can be attached to parentLayout explicitly below.
        this.rootView = View.inflate(context, R.layout.view_image_slider, null);
        this.viewPager = ((ViewPager) this.rootView.findViewById(R.id.viewPager));

        ((ImageView)this.rootView.findViewById(R.id.cancelButton)).setOnClickListener(new OnClickListener()
        {
            @Override
            public final void onClick(View view)
            {
                // Hides the slider before notifying, so the listener sees it already gone.
                ImageSliderView.this.setVisibility(GONE);
                ImageSliderView.this.listener.onClose(ImageSliderView.this);
            }
        });
        // Runs after rootView is assigned, so the slider starts hidden until show is called.
        setVisibility(GONE);
        parentLayout.addView(this.rootView);
    }

    /**
     * Visibility lives on the inflated root, because that layout is what this constructor attaches
     * to the parent.
     */
    @Override
    public final void setVisibility(int v)
    {
        this.rootView.setVisibility(v);
    }

    @Override
    public final int getVisibility()
    {
        return this.rootView.getVisibility();
    }

    public final void show(Object imageSource, int startPosition)
    {
        // Both sources are cleared first so an earlier gallery cannot outlive a later single-image
        // call.
        this.imagePath = null;
        this.imageGallery = null;
        if ((imageSource instanceof INImageGallery)) {
            this.imageGallery = ((INImageGallery)imageSource);
        } else {
            // Any non-gallery source is cast to String, so a different type throws
            // ClassCastException here.
            this.imagePath = ((String)imageSource);
        }
        showPage(startPosition);
        setVisibility(VISIBLE);
    }

    private void showPage(int startPosition)
    {
        // A new adapter per call makes the pager re-read the current source and page count.
        // ViewPager then clamps startPosition to the page range.
        ImageSliderAdapter imageSliderAdapter = new ImageSliderAdapter();
        this.viewPager.setAdapter(imageSliderAdapter);
        this.viewPager.setCurrentItem(startPosition);
    }

    /**
     * Drops the context and listener references; the inflated views and the stored source remain.
     */
    public final void cleanup()
    {
        this.context = null;
        this.listener = null;
    }

    final class ImageSliderAdapter extends PagerAdapter
    {
        @Override
        public final Object instantiateItem(ViewGroup container, int position)
        {
            // Inflated with attachToRoot false, then added to container by hand before it is
            // returned.
            ViewGroup layout = (ViewGroup)LayoutInflater.from(ImageSliderView.this.context).inflate(R.layout.item_image_slider, container, false);
            final ImageView imageView = (ImageView)layout.findViewById(R.id.imageView);
            String imageName;
            if (ImageSliderView.this.imageGallery == null) {
                imageName = ImageSliderView.this.imagePath;
            } else {
                // A gallery without an asset list yields null instead of a page view.
                if (ImageSliderView.this.imageGallery.ImageAssets == null) {
                    return null;
                }
                imageName = ImageSliderView.this.imageGallery.ImageAssets.get(position).Image;
            }
            // The page is returned at once with an empty ImageView; the bitmap is set later in the
            // callback, and a null result leaves it blank.
            INCore.getInstance().getService().loadImageNamed(imageName, new INCompletionBlock()
            {
                @Override
                public final void onComplete(Object result)
                {
                    if (result != null)
                    {
                        Bitmap b = (Bitmap)result;
                        imageView.setImageBitmap(b);
                    }
                }
            });
            container.addView(layout);
            return layout;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object)
        {
            // The object is the layout that instantiateItem returned, so it is removed as a View.
            container.removeView((View)object);
        }

        @Override
        public final int getCount()
        {
            // One page for a single image or for a gallery with no asset list, otherwise one per
            // asset; for example, three assets give positions 0 to 2.
            return ImageSliderView.this.imageGallery == null ? 1 : ImageSliderView.this.imageGallery.ImageAssets == null ? 1 : ImageSliderView.this.imageGallery.ImageAssets.size();
        }

        @Override
        public final boolean isViewFromObject(View view, Object object)
        {
            // Page keys are the page views themselves, which is what instantiateItem returns.
            return view == object;
        }

        /**
         * Only the enclosing view creates adapters, one per showPage call.
         */
        private ImageSliderAdapter() {}
    }
}
