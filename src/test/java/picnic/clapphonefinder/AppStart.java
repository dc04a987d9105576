/*
 * Finds the launcher activity through the package manager rather than by naming a class, and
 * builds it with the launch intent. It then walks the decor view tree depth first to print it, and
 * draws it into a 1080 x 1920 bitmap. Native graphics mode is what makes the Canvas draw real
 * pixels into the image.
 */
package picnic.clapphonefinder;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as the launcher does, prints the first screen's views and saves it to
 * target/screen.png. Asserts nothing; run it with mvn -q -B test -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		// A phone screen: 360 x 640 dp at 3 pixels a dp is 1080 x 1920 pixels.
		RuntimeEnvironment.setQualifiers("w360dp-h640dp-xxhdpi");
		// This is null when the manifest declares no launcher activity for the package, and the
		// next line then throws.
		ResolveInfo found = app.getPackageManager().resolveActivity(launcher, 0);
		Class<? extends Activity> screenClass = Class.forName(found.activityInfo.name).asSubclass(Activity.class);
		Activity screen = Robolectric.buildActivity(screenClass, launcher).setup().get();

		View root = screen.getWindow().getDecorView();
		print(root, "");
		// Measures and lays out at the pixel size the qualifiers give; EXACTLY forces the root to
		// fill it.
		root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 1080, 1920);
		Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative, so the target directory must already exist under the working
		// directory.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved target/screen.png");
	}

	private static void print(View view, String indent) {
		// Ids are shown by resource entry name; a view with NO_ID prints without one.
		String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + id + text);
		// Children print two spaces deeper per level, so the output mirrors the nesting.
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
