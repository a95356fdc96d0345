/*
 * Tests group red packets from the giver's form through sending, drawing by another member and the
 * detail page. Each test joins its members to a fresh group id, opens RedPacketAct and fills its
 * fields. The send button's FutureEvent is caught through EventBus into the sent field, and the
 * helper passes that event's payload to GiftPresenter, as the chat would. Drawing builds the
 * packet's dialog from the server's verify answer, taps its open button and follows the activity
 * it starts. setUp must register with EventBus before a form is used, and tearDown unregisters the
 * test instance.
 */
package com.alronix.future.view.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alronix.future.R;
import com.alronix.future.adapter.PacketGetAdapter;
import com.alronix.future.libcommon.AppStatusManager;
import com.alronix.future.libcommon.FutureEvent;
import com.alronix.future.libcommon.net.ApiConstants.Server;
import com.alronix.future.libdata.datasource.remote.RedPacketDataSource;
import com.alronix.future.libdata.param.MiraclePacketParam;
import com.alronix.future.libdata.param.NormalPacketParam;
import com.alronix.future.libdata.vo.PacketDrawDetail;
import com.alronix.future.libdata.vo.RedPacketInfoVO;
import com.alronix.future.server.Answer;
import com.alronix.future.server.WalletUser;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.qcloud.uikit.api.gift.GiftPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;

/** Group red packets: the packet form, the chat's send, opening by another member, the detail. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {
    /**
     * Incremented in every setUp, so consecutive tests that share this static value get distinct
     * group ids, such as group_1 and then group_2.
     */
    private static int groups;
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Holds the last FutureEvent posted while this instance is registered. sentLucky reads it
     * straight after the click.
     */
    private FutureEvent<?> sent;
    private String group;

    @Subscribe
    public void onEvent(FutureEvent<?> event) {
        // Subscribe uses the posting thread by default, so the form's post reaches this field
        // before performClick returns.
        sent = event;
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
        AppStatusManager.getInstance().setAppStatus(0);
        group = "group_" + ++groups;
    }

    @After
    public void tearDown() {
        // Without unregistering, this test instance would stay subscribed and keep receiving the
        // next test's events.
        EventBus.getDefault().unregister(this);
    }

    /* the form as the giver fills it in the group's chat; returns it with the member count shown */
    private RedPacketAct form(WalletUser... members) {
        for (WalletUser member : members) {
            // Each member signs in before its join request, so the last member passed in is the
            // one signed in when the form opens. In form(taker, giver) the giver fills the form.
            member.use();
            // The callbacks are left empty. Whether the joins succeeded is shown only by the
            // member count appearing below.
            TIMGroupManager.getInstance().applyJoinGroup(group, "", new TIMCallBack() {
                public void onError(int code, String desc) {
                }

                public void onSuccess() {
                }
            });
        }
        RedPacketAct act = Robolectric.buildActivity(RedPacketAct.class, new Intent().putExtra("group_id", group)).setup().get();
        TextView count = act.findViewById(R.id.tvCount);
        // The form is returned only once its count text is filled, so callers never fill a form
        // that is still waiting for the group's size.
        Answer.until(() -> count.getText().length() > 0);
        return act;
    }

    /* 10元宝 in a lucky packet with this greeting, sent from the form and then, as the chat does with the form's event, to the server */
    private long sentLucky(RedPacketAct act, String greeting) {
        ((EditText) act.findViewById(R.id.etValue)).setText("10");
        ((EditText) act.findViewById(R.id.etLeave)).setText(greeting);
        // Clicking send does not reach the server by itself. It posts the event that sent then
        // holds.
        act.findViewById(R.id.btnSend).performClick();
        Answer<Long> id = new Answer<>();
        // The event's value is cast to MiraclePacketParam, so this helper expects the form to have
        // posted a lucky-packet event. The returned id is the packet id that Answer receives.
        GiftPresenter.getInstance().sendMiraclePacket((MiraclePacketParam) sent.getValue(), id);
        return id.get();
    }

    /* the packet's dialog over the chat, as ChatFragment shows it to the signed-in member, and its 开 tapped */
    private static void draw(long packet, AppCompatActivity chat) {
        Answer<RedPacketInfoVO> info = new Answer<>();
        // The dialog is built from the server's verify answer for this packet and the signed-in
        // member, so the caller must switch users before calling draw.
        new RedPacketDataSource(null).verifyRedpacket(packet, info);
        RedpacketContentFra dialog = RedpacketContentFra.getInstance(info.get());
        dialog.show(chat.getSupportFragmentManager(), null);
        // The open button exists only after the dialog is created and showing, so the click waits
        // for that.
        Answer.until(() -> dialog.getDialog() != null && dialog.getDialog().isShowing());
        dialog.getDialog().findViewById(R.id.ivDraw).performClick();
    }

    @Test
    public void aLuckyPacketIsOpenedByAnotherMemberAndItsDetailListsThem() {
        WalletUser taker = new WalletUser("taker", 0);
        WalletUser giver = new WalletUser("giver", 100);
        long packet = sentLucky(form(taker, giver), "恭喜发财");
        // the chat sent what the form posted (event 9005)
        assertEquals(9005, sent.getCode());
        // The giver started with 100 and sent 10, so 100 − 10 = 90 remains.
        assertEquals(BigDecimal.valueOf(90), giver.yuanbao());

        // The taker signs in before the draw, so the verify call and the draw both run as the
        // taker.
        taker.use();
        draw(packet, Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        Answer.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(RedPacketDetailAct.class.getName(), detail.getComponent().getClassName());

        RedPacketDetailAct page = Robolectric.buildActivity(RedPacketDetailAct.class, detail).setup().get();
        RecyclerView records = page.findViewById(R.id.recycler_records);
        // Exactly one record is expected, because the taker is the only member who drew.
        Answer.until(() -> records.getAdapter().getItemCount() == 1);
        PacketDrawDetail.RedpacketDetailsBean drawn = ((PacketGetAdapter) records.getAdapter()).getData().get(0);
        assertEquals(taker.nickname, drawn.getNickname());
        // the taker's share of the 10 went into their 元宝
        assertEquals(0, taker.yuanbao().compareTo(BigDecimal.valueOf(drawn.getAmount())));
        assertTrue(drawn.getAmount() > 0 && drawn.getAmount() < 10);
    }

    @Test
    public void aPacketDrawnJustBeforeTheAppGoesToTheBackgroundStillOpensItsDetail() {
        WalletUser taker = new WalletUser("taker", 0);
        WalletUser giver = new WalletUser("giver", 100);
        long packet = sentLucky(form(taker, giver), "hi");

        taker.use();
        ActivityController<AppCompatActivity> chat = Robolectric.buildActivity(AppCompatActivity.class).setup();
        draw(packet, chat.get());
        // home is pressed before the draw's answer, so the chat's state is saved first
        chat.pause().stop();
        Answer.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(RedPacketDetailAct.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void overAHundredSharesOrMoreThanTheBalanceIsRefused() {
        WalletUser giver = new WalletUser("poor", 5);
        RedPacketAct act = form(giver);
        ((EditText) act.findViewById(R.id.etValue)).setText("500");
        ((EditText) act.findViewById(R.id.etLeave)).setText("hi");
        ((EditText) act.findViewById(R.id.etNumber)).setText("101");
        // The form refuses the values locally: send is disabled and the share-count tip is
        // visible.
        assertFalse(act.findViewById(R.id.btnSend).isEnabled());
        assertEquals(View.VISIBLE, act.findViewById(R.id.tvNumberTip).getVisibility());

        NormalPacketParam param = new NormalPacketParam();
        param.setGroupId(1);
        param.setGoldCoin(3);
        param.setQuantity(2);
        Answer<Long> id = new Answer<>();
        // This calls the server directly, past the form's checks, to show that the server refuses
        // on its own side too.
        GiftPresenter.getInstance().sendNormalPacket(param, id);
        assertEquals(Server.NO_RECHARGE_MONEY, id.failure());
        // The refused request leaves the balance at exactly 5, so nothing was taken.
        assertEquals(BigDecimal.valueOf(5), giver.yuanbao());
    }

    @Test
    public void aFormLeftBeforeTheGroupSizeArrivesIsLeftAlone() {
        // This first form only joins the leaver to the group and waits for its size. The form's
        // result is not used.
        form(new WalletUser("leaver", 5));
        // the form again, closed before the group's size answers
        AppCompatActivity chat = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RedPacketFra again = RedPacketFra.getInstance(group);
        chat.getSupportFragmentManager().beginTransaction().add(android.R.id.content, again).commitNow();
        // The fragment is removed synchronously right after being added, before the group-size
        // request it started can answer.
        chat.getSupportFragmentManager().beginTransaction().remove(again).commitNow();
        // Idling the main looper delivers any answer queued for the removed fragment. The test has
        // no assertion, so it passes as long as that delivery throws nothing.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
