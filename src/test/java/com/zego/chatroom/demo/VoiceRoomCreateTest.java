/*
 * Ann opens the room-creating screen (type 1) with storage and camera granted and taps the cover.
 * The test answers the picker's GET_CONTENT request with a 64×48 all-blue PNG written to the cache
 * dir, then waits until the cover shows a new bitmap whose centre pixel is mostly blue. She then
 * types a name and a notice and creates the room. The test checks that the create screen finishes,
 * that the room opens and is entered, and that it shows the notice and the name. NATIVE graphics
 * mode makes Bitmap.compress and getPixel work on real pixels.
 */
package com.zego.chatroom.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alronix.future.server.Answer;
import com.alronix.future.server.RoomPeople;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** A room created through its screen: name, notice and a picked cover that the server keeps and hands out; the room opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VoiceRoomCreateTest {
    @Rule
    public final ExternalResource fresh = RoomScreen.fresh();

    @Test
    public void aRoomWithNameNoticeAndPickedCoverIsCreatedAndOpens() throws Exception {
        new RoomPeople("Ann", 0).use();
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        RoomHandleAct create = RoomScreen.<RoomHandleAct>open(ARouter.getInstance().build("/chatroom/handle").withInt("type", 1)).get();
        assertNull(create.getSupportActionBar());

        ImageView cover = create.findViewById(R.id.ivCover);
        // The old drawable is kept so the wait can require a different object, not just any
        // BitmapDrawable.
        Drawable before = cover.getDrawable();
        cover.performClick();
        // The picker was started for a result, so receiveResult can answer this exact request.
        ShadowActivity.IntentForResult picker = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        File picture = new File(app.getCacheDir(), "cover.png");
        Bitmap blue = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            blue.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(create).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // the cover that Glide shows comes back from the server's file context
        Answer.until(() -> cover.getDrawable() instanceof BitmapDrawable && cover.getDrawable() != before);
        Bitmap shown = ((BitmapDrawable) cover.getDrawable()).getBitmap();
        // The loose limits (blue above 200, red and green below 60) allow for scaling or
        // compression on the way back; the hex value is the failure message.
        int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        assertTrue(Integer.toHexString(pixel), Color.blue(pixel) > 200 && Color.red(pixel) < 60 && Color.green(pixel) < 60);

        ((EditText) create.findViewById(R.id.et_name)).setText("Ann's room");
        ((EditText) create.findViewById(R.id.et_notice)).setText("welcome");
        create.findViewById(R.id.btnCreate).performClick();
        // The create button starts the room screen, which opened() picks up.
        RoomScreen room = new RoomScreen(RoomScreen.opened()).entered();
        assertTrue(create.isFinishing());
        // The notice list shows the notice behind the prefix "房间公告：".
        Answer.until(() -> RoomScreen.texts(room.activity.findViewById(R.id.rv_notice), -1).contains("房间公告：welcome"));
        assertEquals("Ann's room", ((TextView) room.activity.findViewById(R.id.tv_room_name)).getText().toString());
    }
}
