package com.zalvabex.news;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alronix.future.R;
import com.alronix.future.server.Answer;
import com.zalvabex.news.server.NewsServer;
import com.zalvabex.news.ui.LockScreenNewsView;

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

/**
 * README's news command: nothing in the app opens the lock-screen news, so this puts LockScreenNewsView on a window as
 * its host (the lock screen) would, against the news and ad stand-in, and writes what it shows to
 * target/news/screen.txt (the visible texts) and target/news/screen.png once the first page is in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewsScreen {
    @Test
    public void show() throws Exception {
        NewsServer.start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LockScreenNewsView news = new LockScreenNewsView(host);
        host.setContentView(news);
        ListView list = news.findViewById(R.id.lv_news);
        Answer.until(() -> list.getAdapter().getCount() > 0 || news.findViewById(R.id.tv_news_failed).getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idle();

        File dir = new File("target/news");
        dir.mkdirs();
        View window = host.getWindow().getDecorView();
        StringBuilder text = new StringBuilder(LockScreenNewsView.class.getName()).append('\n');
        texts(window, text);
        Files.write(new File(dir, "screen.txt").toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        Bitmap png = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(png));
        try (OutputStream out = new FileOutputStream(new File(dir, "screen.png"))) {
            png.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
