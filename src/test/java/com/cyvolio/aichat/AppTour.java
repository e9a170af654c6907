package com.cyvolio.aichat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.cyvolio.lib_api.PitayaService;
import com.cyvolio.library.service.ServiceManager;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/**
 * The README's start command, not part of the test suite: starts the stand-in server, then the app
 * the way its users start it (MainApp, then the launcher activity) under Robolectric, and follows
 * the screens it opens: the launcher sends a new user to the login screen, where "Guest" leads to
 * the home screen. For each screen it prints the texts shown and saves a screenshot to
 * target/screens/NN-Name.png.
 * <p>
 * {@code mvn -B -q test-compile exec:exec -Dexec.executable=java -Dexec.classpathScope=test
 * -Dexec.args="-Drobolectric.graphicsMode=NATIVE -classpath %classpath com.cyvolio.aichat.AppTour"}
 */
@RunWith(RobolectricTestRunner.class)
public class AppTour {
    private static final File SCREENS = new File("target/screens");
    private int screen = 0;

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppTour.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void tour() throws Exception {
        StandInServer server = StandInServer.start();
        System.out.println("stand-in server: " + server.url());
        Application app = ApplicationProvider.getApplicationContext();
        System.out.println("application: " + app.getClass().getName());
        try {
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = show(launcher);
            // follow what each screen opens; on the login screen the user picks "Guest"
            for (int step = 0; step < 3; step++) {
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next == null && activity.getClass().getSimpleName().equals("LoginActivity")) {
                    View guest = activity.findViewById(com.cyvolio.lib_login.R.id.imgTempLogin);
                    System.out.println("  -> tap \"" + ((TextView) guest).getText() + "\"");
                    guest.performClick();
                    idle();
                    next = shadowOf(app).getNextStartedActivity();
                }
                if (next == null) break;
                activity = show(next);
            }
        } finally {
            PitayaService push = ServiceManager.getInstance().getService(PitayaService.class);
            if (push != null) push.disConnect();
            server.stop();
        }
    }

    private Activity show(Intent intent) throws Exception {
        Class<? extends Activity> clz = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(clz, intent).setup().get();
        idle();
        // let the stand-in server's answers arrive and be shown
        Thread.sleep(500);
        idle();
        screen++;
        System.out.println();
        System.out.println("screen " + screen + ": " + clz.getSimpleName());
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        for (String text : texts) {
            System.out.println("  " + text);
        }
        File file = new File(SCREENS, String.format("%02d-%s.png", screen, clz.getSimpleName()));
        save(root, file);
        System.out.println("  screenshot: " + file.getPath());
        return activity;
    }

    private static void collectTexts(View view, List<String> texts) {
        // only what is on the screen: not the pages the ViewPager keeps beside the current one
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) texts.add("[" + view.getClass().getSimpleName() + "] " + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    private static void save(View root, File file) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
