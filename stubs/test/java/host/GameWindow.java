// Stand-in for the phone: starts the real AndroidLauncher under Robolectric and shows the
// GameApplication it built in an 800x480 desktop window (libGDX's LWJGL3 backend). Mouse clicks
// are touches, Escape is the Back key; Android's main looper runs each frame, and the window
// closes when the activity finishes. With -Dactivity=Rank (or Login) it starts that activity
// instead and writes target/<activity>.png.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.elvavio.forgetfulboy.AndroidLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GameWindow {

	@Test
	public void start() throws Exception {
		String name = System.getProperty("activity", "AndroidLauncher");
		if (name.equals("AndroidLauncher")) {
			AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
			show(launcher, false);
			return;
		}
		Class<? extends Activity> type = Class.forName("com.elvavio.forgetfulboy." + name).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type).setup().get();
		for (int i = 0; i < 20; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		View view = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("wrote target/" + name + ".png");
	}

	/**
	 * Runs the launcher's game in the window; each step runs once per frame until it answers true,
	 * then the next one does. With steps the window closes after the last one, and fails after a
	 * minute.
	 */
	public static void show(AndroidLauncher launcher, boolean silent, BooleanSupplier... steps) {
		ApplicationListener game = launcher.getApplicationListener();
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Forgetful Boy");
		config.setWindowedMode(800, 480);
		config.setResizable(false);
		config.disableAudio(silent);
		long deadline = System.currentTimeMillis() + 60000;
		int[] step = {0};
		String[] failure = {null};
		new Lwjgl3Application(new ApplicationListener() {
			public void create() {
				game.create();
			}

			public void resize(int width, int height) {
				game.resize(width, height);
			}

			public void render() {
				game.render();
				if (Gdx.input.isKeyJustPressed(Input.Keys.ESCAPE)) {
					launcher.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				}
				shadowOf(Looper.getMainLooper()).idle();
				if (steps.length > 0) {
					if (step[0] < steps.length && steps[step[0]].getAsBoolean()) {
						step[0]++;
					}
					if (step[0] == steps.length) {
						Gdx.app.exit();
					} else if (System.currentTimeMillis() > deadline) {
						failure[0] = "step " + step[0] + " not reached in time";
						Gdx.app.exit();
					}
				}
				if (launcher.isFinishing()) {
					Gdx.app.exit();
				}
			}

			public void pause() {
				game.pause();
			}

			public void resume() {
				game.resume();
			}

			public void dispose() {
				game.dispose();
			}
		}, config);
		if (failure[0] != null) {
			throw new AssertionError(failure[0]);
		}
	}

	/** A touch at stage point (x, y): press, then release. */
	public static void tap(float x, float y) {
		press(x, y);
		release(x, y);
	}

	public static void press(float x, float y) {
		Gdx.input.getInputProcessor().touchDown((int) x, (int) (480 - y), 0, Input.Buttons.LEFT);
	}

	public static void release(float x, float y) {
		Gdx.input.getInputProcessor().touchUp((int) x, (int) (480 - y), 0, Input.Buttons.LEFT);
	}
}
