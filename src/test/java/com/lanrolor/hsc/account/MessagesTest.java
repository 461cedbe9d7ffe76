/*
 * Checks the message list and the push path for logged-in supplier 10001. One test opens the list,
 * then confirms that the server marked every message read and that the me tab's badge disappears.
 * The other posts a message through the server's admin endpoint, catches the service start the
 * push triggers, runs SoundService by hand and checks that the notification sound played.
 */
package com.lanrolor.hsc.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonElement;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.activity.personal.MsgActivity;
import com.lanrolor.hsc.service.SoundService;
import com.lanrolor.hsc.util.SoundPoolUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.time.Duration;

public class MessagesTest extends AccountAppTest {

    @Test
    public void listsTheMessagesAndTheBadgeDrops() {
        startLoggedIn();
        waitFor("the unread badge", () -> me(R.id.tv_num_hint).getVisibility() == View.VISIBLE);
        assertEquals("1", text(me(R.id.tv_num_hint)));
        click(me(R.id.title_bar_right));
        open(MsgActivity.class);
        waitFor("the messages", () -> text(list()).contains("新订单提醒"));
        assertTrue(text(list()).contains("完成供应商认证后即可发布商品和团购。"));
        // Opening the list marks each of the supplier's stored messages read, so every row's
        // readSign is "1".
        for (JsonElement message : server.rows("messages", "10001")) {
            assertEquals("1", message.getAsJsonObject().get("readSign").getAsString());
        }
        back();
        waitFor("the badge to go", () -> me(R.id.tv_num_hint).getVisibility() == View.GONE);
    }

    @Test
    public void aPushedMessagePlaysTheSound() throws Exception {
        startLoggedIn();
        // soundPool is a private field of the SoundPoolUtil singleton; reflection reaches it so
        // its Robolectric shadow can be inspected.
        Field pool = SoundPoolUtil.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        ShadowSoundPool sound = shadowOf((SoundPool) pool.get(SoundPoolUtil.getInstance()));
        // The sound is reported loaded and the play record cleared, so the later check sees only a
        // play caused by the push.
        sound.notifyResourceLoaded(R.raw.sound, true);
        sound.clearPlayed();

        // Title and content are URL-encoded because the body is form-encoded and holds non-ASCII
        // text.
        assertTrue(post("admin/message", "phone=13800138000&title=" + URLEncoder.encode("发货提醒", "UTF-8")
                + "&content=" + URLEncoder.encode("订单已超时未发货", "UTF-8")).contains("SUCCESS"));
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda keep the intent it finds; polling goes on until a
        // started service is recorded.
        waitFor("the push", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
        assertEquals(SoundService.class.getName(), started[0].getComponent().getClassName());
        // Robolectric only records service starts, so the test builds SoundService from the
        // captured intent and delivers the start command itself.
        Robolectric.buildService(SoundService.class, started[0]).create().startCommand(0, 1);
        // Main-looper time is advanced by 100 ms so work the service posted gets to run before the
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(sound.wasResourcePlayed(R.raw.sound));
    }
}
