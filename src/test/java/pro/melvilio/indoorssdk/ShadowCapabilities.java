/*
 * Replaces Rajawali's Capabilities under Robolectric with constant answers: OpenGL ES major
 * version 2 and 8 texture image units.
 */
package pro.melvilio.indoorssdk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the GL host that Rajawali asks for its version and limits (through EGL and GL
 * calls that can't run here): a device running OpenGL ES 2 with its least number of texture
 * units. Set for every test in robolectric.properties.
 */
@Implements(className = "org.rajawali3d.util.Capabilities", isInAndroidSdk = false)
public class ShadowCapabilities {
    @Implementation
    protected static int getGLESMajorVersion() {
        return 2;
    }

    /**
     * Left empty, so none of the EGL or GL probing runs; the two getters answer from constants
     * instead.
     */
    @Implementation
    protected void initialize() {
    }

    @Implementation
    protected int getMaxTextureImageUnits() {
        return 8;
    }
}
