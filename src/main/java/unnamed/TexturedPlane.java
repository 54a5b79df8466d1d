package unnamed;

import android.graphics.Bitmap;

import org.rajawali3d.materials.Material;
import org.rajawali3d.materials.methods.DiffuseMethod;
import org.rajawali3d.materials.textures.AlphaMapTexture;
import org.rajawali3d.primitives.Plane;

public final class TexturedPlane extends Plane {

    public AlphaMapTexture alphaTexture;
    public Material material;
    public Bitmap bitmap;
    public double width;
    public double height;

    public TexturedPlane( float aWidth, float aHeight )
    {
        super();

        width = aWidth;
        height = aHeight;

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
        super.destroy();
        // Fails if no bitmap was ever assigned. The bitmap cannot be used after this.
        bitmap.recycle();
        System.gc();
    }
}
