/*
 * Callbacks from an image slider for closing it and for requesting an image full screen.
 */
package unnamed;

public abstract interface ImageSliderListener
{
  public abstract void onClose(ImageSliderView sliderView);
  
  public abstract void onFullScreen(ImageSliderView sliderView, Object imageSource, int position);
}
