package com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (mvn test -Dtest=Start): plays the host's part. It starts the
 * launcher activity of the manifest, then every activity of the app that the app asks for, and
 * leaves a PNG of each screen under target/start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This is null when the manifest has no launcher activity, and then the test does nothing.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File folder = new File("target/start");
        folder.mkdirs();
        while (intent != null) {
            // An intent with no component or for another package is only logged, because
            // buildActivity cannot start it.
            if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(app.getPackageName())) {
                System.out.println("The app asks for " + intent + ": not one of its screens");
            } else {
                String name = intent.getComponent().getClassName();
                Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
                // Runs the posts that are due now. Later ones are run by the waiting loop below.
                shadowOf(Looper.getMainLooper()).idle();
                System.out.println("Ran " + name);
                View screen = activity.getWindow().getDecorView();
                // setup() has laid the screen out. A width or height of 0 would make createBitmap
                // throw.
                Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
                screen.draw(new android.graphics.Canvas(bitmap));
                // There is one PNG per activity class, so a second visit overwrites the first
                // picture.
                try (FileOutputStream out = new FileOutputStream(new File(folder, activity.getClass().getSimpleName() + ".png"))) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
            // Waits up to 4 s (the splash takes 3) for the next screen the app asks for.
            intent = null;
            // Up to 40 rounds of 100 ms. A null intent after 4000 ms ends the outer loop and the
            // test.
            for (int waited = 0; intent == null && waited < 4000; waited += 100) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
    }
}
