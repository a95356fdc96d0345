/*
 * Edits the signed-in user's info page against a test server and checks what the server keeps.
 * open() first fetches the user's home data and passes it in the intent, as the mine page does,
 * then waits for the base-info fragment. edit() taps a row, types into the edit fragment and
 * confirms, returning once that fragment is gone. gender() taps the gender row and picks from the
 * sheet shown inside the base-info fragment.
 */
package com.alronix.future.view.user;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.alronix.future.FutureApplication;
import com.alronix.future.R;
import com.alronix.future.libcommon.AppStatusManager;
import com.alronix.future.libdata.datasource.remote.HomeUserDataSource;
import com.alronix.future.libdata.vo.UserHomeVO;
import com.alronix.future.server.Answer;
import com.alronix.future.server.WalletUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My info page (MyInfoAct, opened from the mine page with the home data): nickname, signature and gender edited on the server. */
@RunWith(RobolectricTestRunner.class)
public class MyInfoTest {
    @Before
    public void setUp() {
        AppStatusManager.getInstance().setAppStatus(0);
    }

    /* the page as the mine page opens it: with my home data from the server */
    private static MyInfoAct open() {
        Answer<UserHomeVO> home = new Answer<>();
        new HomeUserDataSource(null).getUserHome(home);
        // The home data goes in under my_info, so the page shows whatever the server holds at the
        // moment it is opened.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MyInfoAct.class).putExtra("my_info", home.get());
        MyInfoAct act = Robolectric.buildActivity(MyInfoAct.class, intent).setup().get();
        Screens.shown(act.getSupportFragmentManager(), "MyBaseInfoFra");
        return act;
    }

    /* a row's page: the text typed and sent, then back on the info page */
    private static void edit(MyInfoAct act, int row, String page, String text) {
        Screens.click(act, row);
        Fragment edit = Screens.shown(act.getSupportFragmentManager(), page);
        ((EditText) edit.getView().findViewById(R.id.et_modifyContent)).setText(text);
        Screens.click(act, R.id.btnSure);
        // The edit fragment's removal marks the save as done, so the next edit cannot start over
        // it.
        Answer.until(() -> act.getSupportFragmentManager().findFragmentByTag(page) == null);
    }

    private static void gender(MyInfoAct act, int option) {
        Screens.click(act, R.id.layoutGender);
        Fragment info = act.getSupportFragmentManager().findFragmentByTag("MyBaseInfoFra");
        // The gender sheet belongs to MyBaseInfoFra, not to the activity, so it is looked up in
        // that fragment's child manager under the tag gender.
        Screens.choose(Screens.shown(info.getChildFragmentManager(), "gender"), option);
    }

    private static String text(MyInfoAct act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    @Test
    public void myEditsAreKeptAndShownOnMyInfoPage() {
        WalletUser me = new WalletUser("editor", 0);
        me.set("gender", 1);
        me.use();
        MyInfoAct act = open();
        edit(act, R.id.layoutNick, "NickModifyFra", "新名字");
        edit(act, R.id.layoutSign, "SignModifyFra", "今天也很开心");
        // Option 1 shows 女 and stores 0, while in the other test option 0 shows 男 and stores 1, so
        // the sheet position and the stored value run opposite.
        gender(act, 1);
        Answer.until(() -> text(act, R.id.tvGender).equals("女"));
        assertEquals("新名字", text(act, R.id.tvNickname));
        assertEquals("新名字", FutureApplication.getSpUtils().getString("nick_name"));

        // A second open fetches the home data again, so these values come from the server and not
        // from the first page.
        MyInfoAct again = open();
        assertEquals("新名字", text(again, R.id.tvNickname));
        assertEquals("今天也很开心", text(again, R.id.tvSign));
        assertEquals("女", text(again, R.id.tvGender));
        assertEquals(0, me.get("gender"));
    }

    @Test
    public void aSecondGenderChangeIsRefusedWithTheServersMessage() {
        WalletUser me = new WalletUser("changer", 0);
        me.use();
        MyInfoAct act = open();
        gender(act, 0);
        Answer.until(() -> text(act, R.id.tvGender).equals("男"));
        gender(act, 1);
        Answer.until(() -> "性别只能修改一次".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("男", text(act, R.id.tvGender));
        assertEquals(1, me.get("gender"));
    }
}
