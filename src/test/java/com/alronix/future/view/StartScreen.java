/*
 * Runs as a single test that walks the app's first start and saves what each screen shows. start
 * may register an account, forces the phone to logged out, builds and writes the splash, accepts
 * the consent, then opens whatever screen Steps.opened names, logging in by SMS code when an
 * account was made. write and texts turn a screen into a text listing and a PNG.
 */
package com.alronix.future.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.alronix.future.FutureApplication;
import com.alronix.future.R;
import com.alronix.future.libcommon.widget.TipDialog;
import com.alronix.future.server.Answer;
import com.alronix.future.view.login.Steps;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * README's start command: the manifest's launcher with FutureApplication against the server stand-in, as a first start on
 * a phone goes: the splash with its privacy consent is written to target/start/consent.txt (its activity and visible texts)
 * and consent.png, the consent is accepted as a person would, and the screen that follows is written to screen.txt and
 * screen.png. With -Dstart.login (its second form) an account is first registered with the server stand-in, and on the
 * login screen that follows it logs in with the SMS code the server sent, as a person would; home's screen (with the
 * dialogs over it) is written the same way.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {
    private static final String START = "target/start";

    @BeforeClass
    public static void server() {
        Answer.server();
    }

    @Test
    public void start() throws Exception {
        // An account is registered only when the start.login system property is set; otherwise
        // mobile stays null and the login branch below is skipped.
        String mobile = System.getProperty("start.login") == null ? null : Steps.register();
        FutureApplication.getSpUtils().put("is_login", false); // the account is the server's; this phone is logged out
        SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        write(splash, START, "consent"); // the privacy consent over the splash
        // Clicks the positive button of every TipDialog among the splash's fragments, which
        // accepts the consent.
        for (Fragment f : splash.getSupportFragmentManager().getFragments()) {
            if (f instanceof TipDialog) ((TipDialog) f).getDialog().findViewById(R.id.tv_positive).performClick();
        }
        // the login screen on a first start
        AppCompatActivity screen = open();
        if (mobile != null) {
            Steps.click(screen.findViewById(R.id.tv_noteLogin));
            View page = screen.getSupportFragmentManager().findFragmentById(R.id.login_frame).getView();
            Steps.smsCode(page, mobile);
            Steps.click(page.findViewById(R.id.btn_sure));
            screen = open(); // home
        }
        // Waits a fixed two seconds while idling the looper, so the screen's answers from the
        // server land before it is drawn; until's 10-second limit is never reached.
        long shown = System.currentTimeMillis() + 2000; // the screen's first answers from the server
        Answer.until(() -> System.currentTimeMillis() > shown);
        write(screen, START, "screen");
    }

    private static AppCompatActivity open() throws Exception {
        // Steps.opened gives the class name of the screen the app started last; it is built afresh
        // with setup, without the intent that started it.
        return Robolectric.buildActivity(Class.forName(Steps.opened()).asSubclass(AppCompatActivity.class)).setup().get();
    }

    /**
     * Writes what the screen shows into the folder (README's start and news commands): name.txt (its activity and visible
     * texts) and name.png, the activity's window with the dialogs shown over it (dimmed beneath, centred).
     */
    public static void write(AppCompatActivity screen, String folder, String name) throws Exception {
        File dir = new File(folder);
        // mkdirs leaves an existing folder alone, so each run overwrites the files of the same
        // name.
        dir.mkdirs();
        View window = screen.getWindow().getDecorView();
        StringBuilder text = new StringBuilder(screen.getClass().getName()).append('\n');
        texts(window, text);
        List<View> dialogs = new ArrayList<>();
        // Only DialogFragments whose dialog is showing count; their texts follow the window's,
        // each block headed by (dialog).
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            Dialog dialog = f instanceof DialogFragment ? ((DialogFragment) f).getDialog() : null;
            if (dialog != null && dialog.isShowing()) {
                dialogs.add(dialog.getWindow().getDecorView());
                texts(dialog.getWindow().getDecorView(), text.append("(dialog)\n"));
            }
        }
        Files.write(new File(dir, name + ".txt").toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        // The bitmap takes the decor view's laid-out size; an unmeasured window has width or
        // height 0, and createBitmap throws for that.
        Bitmap png = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(png);
        window.draw(canvas);
        for (View dialog : dialogs) {
            // Each dialog first dims everything already drawn with translucent black (alpha 0x99
            // of 0xFF, about 60%), then is drawn centred: a 600-wide dialog on a 1080-wide window
            // is shifted 240 to the right.
            canvas.drawColor(0x99000000);
            // save and restore undo the translate, so the next dialog is placed from the origin
            // again.
            canvas.save();
            canvas.translate((png.getWidth() - dialog.getWidth()) / 2f, (png.getHeight() - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
            canvas.restore();
        }
        try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            png.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /* the texts of the shown views, a field's hint while it is empty */
    private static void texts(View view, StringBuilder out) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // Text wins over the hint; an empty field with no hint adds nothing.
            CharSequence s = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (s != null && s.length() > 0) out.append(s).append('\n');
        }
        if (view instanceof ViewGroup) {
            // Depth first, so the texts come out in view-tree order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
