package tirada.tarot.tarotmarsella;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the stand-in server (stubs/server) for the class, points the app at it, and starts
 * MainActivity as the launcher does; run() lets the main looper and the app's worker threads go on.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
  private static Process server;
  protected ActivityController<MainActivity> controller;
  protected MainActivity activity;

  @BeforeClass
  public static void startServer() throws Exception {
    int port;
    // Port 0 gives a free port. It is closed so the server can bind it, and another process could
    // take it first.
    try (ServerSocket socket = new ServerSocket(0)) {
      port = socket.getLocalPort();
    }
    server = new ProcessBuilder("python3", "stubs/server/tarot_server.py", "--port", String.valueOf(port))
        .directory(new File(System.getProperty("basedir", ".")))
        .redirectError(ProcessBuilder.Redirect.DISCARD)
        .start();
    // Blocks until the server prints its first line, so no request races its start.
    new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
    System.setProperty("tarot.server", "http://127.0.0.1:" + port);
  }

  @AfterClass
  public static void stopServer() throws Exception {
    System.clearProperty("tarot.server");
    server.destroy();
    server.waitFor(5, TimeUnit.SECONDS);
  }

  @Before
  public void setUpDevice() {
    Context context = RuntimeEnvironment.getApplication();
    // A fixed ANDROID_ID makes every test see the same device.
    Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
    // Without media info, the shadow MediaPlayer can't prepare a source. This gives 50 ms length
    // and no preparation delay.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(50, 0));
    // The companion's state outlives a test in this JVM: each test starts as a fresh process.
    MainActivity.Companion.setAdsBlocked(false);
    MainActivity.Companion.setScreenName("");
    MainActivity.Companion.setOpenedFromLink(false);
    MainActivity.Companion.setMusicVolume(0.5f);
    MenuFragment.MenuState.setCategory("");
    wallpapers.Companion.setBackHandler(null);
  }

  /** Saves a float setting as the app does, before the activity starts. */
  protected static void presetFloat(String key, float value) {
    Context context = RuntimeEnvironment.getApplication();
    context.getSharedPreferences("PREFERENCE_NAME", Context.MODE_PRIVATE).edit().putFloat(key, value).apply();
  }

  /** Starts MainActivity, optionally with an intent, and runs it for the given seconds. */
  protected MainActivity start(android.content.Intent intent, int seconds) {
    // setup() takes the activity through create, start and resume before the looper is run.
    controller = intent == null
        ? Robolectric.buildActivity(MainActivity.class)
        : Robolectric.buildActivity(MainActivity.class, intent);
    activity = controller.setup().get();
    run(seconds);
    return activity;
  }

  /**
   * Starts the app as a returning user past the age question: the intro's continue button shows
   * once the interstitial has loaded, and tapping it opens the home menu.
   */
  protected MainActivity startToHomeMenu() {
    // The saved age answer keeps the age question from showing.
    presetFloat("underage", 1f);
    start(null, 5);
    click(activity.findViewById(R.id.ad_button));
    run(3);
    return activity;
  }

  /** Advances the main looper by the given seconds, giving worker threads time to answer. */
  protected static void run(double seconds) {
    // run(3) takes 30 steps: 600 ms of real sleep and 3 s of looper time. run(0.5) takes 5 steps.
    for (int i = 0; i < seconds * 10; i++) {
      try {
        // A real sleep lets worker threads finish and post. Looper time alone would not run them.
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
      // The main looper is paused, so its clock only moves here, firing delayed posts up to 100 ms
      // per step.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
  }

  protected static void click(View view) {
    view.performClick();
    // Every click is followed by 1 s of looper time.
    run(1);
  }
}
