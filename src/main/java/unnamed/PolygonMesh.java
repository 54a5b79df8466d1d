/*
 * A Rajawali Object3D that serves either as an empty grouping node or, after setPolylineAsync, as
 * extruded geometry built from 2D outlines. setPolylineAsync switches the node to double-sided
 * triangles and hands the work to INDispatch queue 1. There buildGeometry turns each outline into
 * a prism, with an upper ring at z = scale, a lower ring at z = 0, side walls and a triangulated
 * top cap, then calls setData and the optional callback. setColor lazily creates one Lambert
 * material per mesh and switches blending according to the color's alpha. Static factories return
 * flat red meshes for a wall segment and a disc, with depth testing turned off.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.PointF;
import android.opengl.GLES20;
import android.support.annotation.ColorInt;

import java.util.ArrayList;
import java.util.List;

import org.rajawali3d.Object3D;
import org.rajawali3d.materials.Material;
import org.rajawali3d.materials.methods.DiffuseMethod;
import org.rajawali3d.math.vector.Vector3;

import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.dispatch.INDispatch;
import pro.melvilio.indoorssdk.model.INGraphPoint;

public final class PolygonMesh extends Object3D
{
    /**
     * Created by the first setColor call and reused by later ones.
     */
    private Material material;

    public PolygonMesh()
    {
        super();
        // New meshes start as containers, grouping nodes with no geometry of their own;
        // setPolylineAsync clears this.
        isContainer(true);
    }

    public final void setPolylineAsync(ArrayList<ArrayList<PointF>> polyline, float scale, INCompletionBlock callback)
    {
        setDrawingMode( GLES20.GL_TRIANGLES );
        setDoubleSided( true );

        isContainer(false);

        // Geometry is built as a job on the dispatcher's queue 1, not on the caller's thread.
        // callback is invoked from inside that job after setData, so work that depends on the new
        // data belongs in it.
        INDispatch.getInstance().executeOn( 1, () -> buildGeometry(polyline, scale, callback) );
    }

    /**
     * Each outline is treated as closed, so the last point is joined back to the first. Per
     * outline, vertices are laid out as pathSize upper, then pathSize lower, then pathSize cap
     * points, and index marks where the current outline's block starts; with two squares the
     * second block starts at 12.
     */
    private void buildGeometry( ArrayList<ArrayList<PointF>> polyline, final float scale, INCompletionBlock callback )
    {
        List<Float> vertices = new ArrayList<>();
        List<Float> normals = new ArrayList<>();
        List<Float> uv = new ArrayList<>();
        List<Integer> indices = new ArrayList<>();
        List<Float> colors = new ArrayList<>();

        int index = 0;
        for( int k=0; k<polyline.size(); k++ )
        {
            ArrayList<PointF> path = polyline.get(k);
            int pathSize = path.size();

            // upper outline
            for( int i=0; i<pathSize; i++ )
            {
                vertices.add( path.get(i).x );
                vertices.add( path.get(i).y );
                vertices.add( scale );

                colors.add( 0.0f );
                colors.add( 1.0f );
                colors.add( 1.0f );
            }

            // lower outline
            for( int i=0; i<pathSize; i++ )
            {
                vertices.add( path.get(i).x );
                vertices.add( path.get(i).y );
                vertices.add( 0.0f );

                colors.add( 0.0f );
                colors.add( 1.0f );
                colors.add( 0.3f );
            }

            // side walls
            for( int i=0; i<pathSize; i++ )
            {
                // a and b are neighbouring upper points, and d and c are the lower points below
                // them. The modulo wraps the last edge back to the first: pathSize 4 and i 3 give
                // a 3, b 0, d 7, c 4, and the edge gets triangles (b,d,a) and (c,d,b).
                int a = index + i;
                int d = a + pathSize;

                int b = index + (i + 1) % pathSize;
                int c = b + pathSize;

                indices.add( b );
                indices.add( d );
                indices.add( a );

                indices.add( c );
                indices.add( d );
                indices.add( b );
            }

            // Skips the upper and lower rings, so index now points at where this outline's cap
            // vertices will sit.
            index += (pathSize * 2);

            // top cap
            List<Float> capVertices = new ArrayList<>();
            for( int i=0; i<pathSize; i++ )
            {
                capVertices.add( path.get(i).x );
                capVertices.add( path.get(i).y );
                capVertices.add( scale );

                colors.add( 0.0f );
                colors.add( 0.0f );
                colors.add( 1.0f );
            }

            // Triangulator gets flat x,y,z triples, and its indices count from the cap's first
            // vertex, hence the + index below.
            List<Integer> capIndices = Triangulator.triangulate( toDoubleArray(capVertices) );
            for( int i=0; i<capIndices.size(); i++ )
            {
                indices.add( capIndices.get(i) + index );
            }

            vertices.addAll(capVertices);

            // Moves index past the cap, so the next outline starts after this one's 3*pathSize
            // vertices.
            index += pathSize;
        }

        // All outlines go to the mesh in one setData call at the end; an empty polyline gives
        // empty arrays.
        setData( toFloatArray(vertices), toFloatArray(colors), toFloatArray(normals), toFloatArray(uv), toIntArray(indices), false);

        if( callback != null )
        {
            callback.onComplete(null);
        }
    }

    public final void setColor( @ColorInt int color )
    {
        if (material == null)
        {
            material = new Material();
            material.enableLighting(true);
            material.setDiffuseMethod(new DiffuseMethod.Lambert());
            material.setColorInfluence(1.0f);
            setMaterial(material);
        }

        // rgb is the same color with alpha forced to 255, and it is used only for opaque colors.
        int rgb = Color.rgb(Color.red( color ), Color.green( color ), Color.blue( color ) );

        int a = Color.alpha( color );
        // Translucent colors turn blending on and keep their alpha, while opaque ones turn it off
        // again, so a mesh can switch between the two on later calls.
        if( a < 255 )
        {
            setBlendingEnabled(true);
            setBlendFunc(770, 771);
            material.setColor(color);
        }
        else
        {
            setBlendingEnabled(false);
            material.setColor(rgb);
        }

        reload();
    }

    /**
     * Does nothing when the mesh has no parent.
     */
    public final void detach()
    {
        final Object3D parent = getParent();
        if (parent != null) {
            parent.removeChild(this);
        }
    }

    public final void removeAllChildren()
    {
        // iterate backwards, removeChild shrinks mChildren
        for( int i=getNumChildren()-1; i>=0; i-- )
        {
            removeChild( mChildren.get(i) );
        }
    }

    /**
     * Builds a flat band of width height along p0->p1 in the z = 0 plane. cross(A,B) points along
     * z, and crossing that with B-A gives the in-plane normal to the segment. For A (1,0) and B
     * (1,2) the first cross gives (0,0,2), the second gives (-4,0,0), normalized to (-1,0,0);
     * height 1 then moves A to (0.5,0,0) and (1.5,0,0).
     */
    public static PolygonMesh createWallSegment( INGraphPoint p0, INGraphPoint p1, float height )
    {
        Vector3 A = new Vector3( p0.X, p0.Y, 0 );
        Vector3 B = new Vector3( p1.X, p1.Y, 0 );

        Vector3 v = Vector3.crossAndCreate(A, B);
        v = Vector3.crossAndCreate(v, Vector3.subtractAndCreate(B, A) );

        float length = (float) v.length();
        v = new Vector3( v.x / length, v.y / length, v.z / length );

        Vector3 A0 = Vector3.addAndCreate( A, Vector3.multiplyAndCreate( v, + (height * 0.5) ) );
        Vector3 A1 = Vector3.addAndCreate( A, Vector3.multiplyAndCreate( v, - (height * 0.5) ) );

        Vector3 B0 = Vector3.addAndCreate( B, Vector3.multiplyAndCreate( v, + (height * 0.5) ) );
        Vector3 B1 = Vector3.addAndCreate( B, Vector3.multiplyAndCreate( v, - (height * 0.5) ) );

        float[] vertices = {
                (float) A0.x,
                (float) A0.y,
                (float) A0.z,

                (float) A1.x,
                (float) A1.y,
                (float) A1.z,

                (float) B0.x,
                (float) B0.y,
                (float) B0.z,

                (float) B1.x,
                (float) B1.y,
                (float) B1.z
        };

        float[] normals = {
                0, 0, 1,
                0, 0, 1,
                0, 0, 1,
                0, 0, 1,
                0, 0, 1,
                0, 0, 1
        };

        // Two triangles, (A0,B0,A1) and (A1,B0,B1), cover the quad between the two offset edges.
        int[] indices = {0, 2, 1, 1, 2, 3};

        PolygonMesh mesh = new PolygonMesh();
        mesh.setData( vertices, normals, new float[0], new float[0], indices, false );
        mesh.setDoubleSided( true );

        Material material = new Material();
        material.enableLighting(true);
        material.setDiffuseMethod(new DiffuseMethod.Lambert());
        material.setColorInfluence(1.0f);
        material.setColor( Color.RED );
        mesh.setMaterial( material );

        // Depth testing is off for both factory meshes, so they draw over earlier geometry
        // whatever its depth.
        mesh.setDepthTestEnabled( false );

        return mesh;
    }

    /**
     * Triangle fan for a filled disc at z = 0. Vertex 0 is the centre, and vertices 1..24 sit at
     * angle k*2π/24 with x taken from sin and y from cos, so vertex 24 lands at angle 0, straight
     * above the centre in +y.
     */
    public static PolygonMesh createCircleWall( INGraphPoint point, float radius )
    {
        Vector3 A = new Vector3( point.X, point.Y, 0 );

        final int count = 25;
        final double delta = (2 * Math.PI) / (count - 1);

        float[] vertices = new float[ count * 3 ];
        int[] indices = new int[ count * 3 ];
        float[] normals = new float[ count * 3 ];

        vertices[ 0 ] = (float) A.x;
        vertices[ 1 ] = (float) A.y;
        vertices[ 2 ] = (float) A.z;

        normals[ 0 ] = 0;
        normals[ 1 ] = 0;
        normals[ 2 ] = 1;

        for (int i=3; i<vertices.length; i+=3)
        {
            float angle = (float) (i/3 * delta);
            float x = (float) (A.x + Math.sin( angle ) * radius);
            float y = (float) (A.y + Math.cos( angle ) * radius);

            vertices[ i ] = x;
            vertices[ i + 1 ] = y;
            vertices[ i + 2 ] = (float) A.z;

            normals[ i ] = 0;
            normals[ i + 1 ] = 0;
            normals[ i + 2 ] = 1;
        }

        // Fan triangles (i+1, i, 0) join neighbouring rim vertices to the centre.
        for( int i=0; i<count-1; i++ )
        {
            indices[ i * 3 + 2 ] = 0;
            indices[ i * 3 + 1 ] = i;
            indices[ i * 3 ] = i+1;
        }

        // The last triangle (1, 24, 0) closes the gap between vertex 24 at angle 0 and vertex 1 at
        // the first step.
        indices[ indices.length-1 ] = 0;
        indices[ indices.length-2 ] = count-1;
        indices[ indices.length-3 ] = 1;

        PolygonMesh mesh = new PolygonMesh();
        mesh.setData( vertices, normals, new float[0], new float[0], indices, false );
        mesh.setDoubleSided( true );

        Material material = new Material();
        material.enableLighting(true);
        material.setDiffuseMethod(new DiffuseMethod.Lambert());
        material.setColorInfluence(1.0f);
        material.setColor( Color.RED );
        mesh.setMaterial( material );

        mesh.setDepthTestEnabled( false );

        return mesh;
    }

    public static PolygonMesh create() {
        return new PolygonMesh();
    }

    // Utils

    private static int[] toIntArray(List<Integer> list)
    {
        int[] ret = new int[list.size()];
        int i = 0;
        for (Integer e : list)
            ret[i++] = e;
        return ret;
    }

    /**
     * Triangulator takes doubles, so the cap coordinates are widened here.
     */
    private static double[] toDoubleArray(List<Float> list)
    {
        double[] ret = new double[list.size()];
        int i = 0;
        for (Float f : list)
            ret[i++] = f;
        return ret;
    }

    private static float[] toFloatArray(List<Float> list)
    {
        float[] ret = new float[list.size()];
        int i = 0;
        for (Float f : list)
            ret[i++] = f;
        return ret;
    }

    @Override
    public final void destroy()
    {
        super.destroy();
    }
}
