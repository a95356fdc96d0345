/*
 * Starts the news server and puts LockScreenNewsView into a plain AppCompatActivity. It waits
 * until the list has rows or the failure text shows, then writes a screenshot and a text dump
 * through StartScreen.write. NATIVE graphics mode makes Robolectric really draw the views, so the
 * PNG holds pixels.
 */
package com.zalvabex.news;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.alronix.future.R;
import com.alronix.future.server.Answer;
import com.alronix.future.view.StartScreen;
import com.zalvabex.news.server.NewsServer;
import com.zalvabex.news.ui.LockScreenNewsView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * README's news command: nothing in the app opens the lock-screen news, so this puts LockScreenNewsView on a window as
 * its host (the lock screen) would, against the news and ad stand-in, and writes what it shows to
 * target/news/screen.txt (the host and the visible texts) and target/news/screen.png once the first page is in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewsScreen {
    @Test
    public void show() throws Exception {
        NewsServer.start();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LockScreenNewsView news = new LockScreenNewsView(host);
        host.setContentView(news);
        ListView list = news.findViewById(R.id.lv_news);
        // Either outcome ends the wait, so a failed load is written out as well as a loaded page.
        Answer.until(() -> list.getAdapter().getCount() > 0 || news.findViewById(R.id.tv_news_failed).getVisibility() == View.VISIBLE);
        // Idling lets layout and view updates posted after the data arrived run before the screen
        // is written.
        shadowOf(Looper.getMainLooper()).idle();

        StartScreen.write(host, "target/news", "screen");
    }
}
