/*
 * Robolectric tests that call Broadcast.onReceive directly with an empty Intent and then inspect
 * the shadowed NotificationManager. By default exactly one notification is posted, on the channel
 * named after the package. Once the float preference notis is stored as 0, no notification is
 * posted.
 */
package tirada.tarot.tarotmarsella;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BroadcastTest {
  @Test
  public void dailyAlarmPostsTheNotification() {
    Application app = RuntimeEnvironment.getApplication();
    new Broadcast().onReceive(app, new Intent());
    NotificationManager manager = app.getSystemService(NotificationManager.class);
    // size() counts every posted notification, so a second post from one receive would also fail
    // here.
    assertEquals(1, shadowOf(manager).size());
    assertEquals("tirada.tarot.tarotmarsella", shadowOf(manager).getAllNotifications().get(0).getChannelId());
  }

  @Test
  public void nothingIsPostedWhileNotisIsOff() {
    Application app = RuntimeEnvironment.getApplication();
    // This is the same preferences file and key the app reads, and the value lasts only for this
    // test because Robolectric gives each test a fresh application.
    app.getSharedPreferences("PREFERENCE_NAME", Context.MODE_PRIVATE).edit().putFloat("notis", 0f).commit();
    new Broadcast().onReceive(app, new Intent());
    assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).size());
  }
}
