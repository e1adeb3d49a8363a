// Stand-in for the phone's GL surface: Robolectric has no EGL, so libGDX's Android graphics is
// told that GL ES 2.0 is there; the game itself draws in GameWindow's desktop window.
package host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {
	@Implementation
	protected boolean checkGL20() {
		return true;
	}
}
