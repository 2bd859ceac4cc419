/*
 * Runs one app screen under Robolectric against a local API server and saves what it shows. The
 * server is started before the activity is built, so requests made while the screen starts can
 * reach it. An Intent is built from system properties, then the main looper is idled for a fixed
 * time so queued work can finish. The window is laid out at 1080x1920, its non-empty texts are
 * printed, and it is drawn into a PNG.
 */
package com.sytetia.shoppingguide.launch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.sytetia.shoppingguide.stub.ApiStubServer;
import com.sytetia.shoppingguide.testing.TestPages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way the README says: the API stand-in, then one activity under Robolectric
 * (IndexActivity unless -Dlaunch.activity names another, extras from -Dlaunch.extras=key=value,...).
 * Waits until the page has loaded, prints the texts on screen and writes target/launch.png.
 * It is run on request only; its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher
{

    @Test
    public void launch() throws Exception
    {
        ApiStubServer server = TestPages.server();
        String name = System.getProperty("launch.activity", "IndexActivity");
        // The property is a simple class name appended to the activity package, so a wrong name
        // ends the run with ClassNotFoundException.
        Class<?> type = Class.forName("com.sytetia.shoppingguide.ui.activity." + name);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        String extras = System.getProperty("launch.extras", "");
        // Each pair splits at its first '=', so "a=b=c" gives key "a" and value "b=c". The empty
        // default splits to one empty string, which the check below skips. A value cannot contain
        // a comma.
        for (String pair : extras.split(","))
        {
            int eq = pair.indexOf('=');
            if (eq <= 0)
            {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            // Only the exact lowercase words become booleans. Example: "id=42,new=true" gives the
            // String "42" and the boolean true.
            if (value.equals("true") || value.equals("false"))
            {
                intent.putExtra(key, Boolean.parseBoolean(value));
            }
            else
            {
                intent.putExtra(key, value);
            }
        }
        @SuppressWarnings("unchecked")
        Activity activity = Robolectric.buildActivity((Class<Activity>) type, intent).setup().get();
        // The loop always runs the whole wait, 4000 ms unless launch.wait sets another value, even
        // if the page is ready sooner.
        long end = System.currentTimeMillis() + Long.getLong("launch.wait", 4000L);
        while (System.currentTimeMillis() < end)
        {
            // Idling runs the tasks queued on the main thread, and the sleep leaves time for
            // background work to post more. That is about 80 rounds at the default wait.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        // These are the same 1080x1920 sizes as the bitmap below, so the drawn window fills it
        // exactly.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        StringBuilder texts = new StringBuilder();
        for (String text : TestPages.texts(root))
        {
            if (!text.isEmpty())
            {
                texts.append("  ").append(text).append('\n');
            }
        }
        System.out.println("Texts on screen of " + name + ":\n" + texts);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory. If target does not exist,
        // FileOutputStream throws.
        File png = new File("target/launch.png");
        try (FileOutputStream out = new FileOutputStream(png))
        {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window written to " + png.getAbsolutePath());
        server.stop();
    }

}
