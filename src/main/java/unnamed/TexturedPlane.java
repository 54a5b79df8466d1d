/*
 * A double-sided, depth-tested Rajawali plane with its own Lambert material that holds the bitmap
 * and alpha-map texture of a label, plus the label's size; destroy also recycles the bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

import org.rajawali3d.materials.Material;
import org.rajawali3d.materials.methods.DiffuseMethod;
import org.rajawali3d.materials.textures.AlphaMapTexture;
import org.rajawali3d.primitives.Plane;

public final class TexturedPlane extends Plane {

    public AlphaMapTexture texture;
    public Material material;
    public Bitmap bitmap;
    public double labelWidth;
    public double labelHeight;

    public TexturedPlane( float aWidth, float aHeight )
    {
        super();

        labelWidth = aWidth;
        labelHeight = aHeight;

        setDoubleSided( true );
        setDepthTestEnabled(true);

        material = new Material();
        material.setDiffuseMethod( new DiffuseMethod.Lambert() );
        material.setColorInfluence(1.0f);
        setMaterial(material);
    }

    @Override
    public final void destroy()
    {
        // bitmap must be assigned before destroy, because it is recycled without a check.
        super.destroy();
        bitmap.recycle();
        System.gc();
    }
}
