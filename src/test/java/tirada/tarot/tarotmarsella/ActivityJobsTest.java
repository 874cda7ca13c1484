/*
 * Drives MainActivity through Robolectric as a user would: the settings and premium panels, the
 * age and consent dialogs, back presses, the rating and share prompts, shared reading links and
 * the daily alarm. It builds on AppTestBase, whose start, startToHomeMenu, click and run advance
 * the main looper and give worker threads time, so every action is followed by a run before
 * anything is asserted. Static state that outlives a test, the test purchase and the count of
 * failing consent updates, is cleared after each test. Two tests swap the config server through
 * the tarot.server system property and put the old address back when closed.
 */
package tirada.tarot.tarotmarsella;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import com.google.android.gms.ads.AdView;
import com.google.android.ump.UserMessagingPlatform;
import com.limurse.iap.IapConnector;
import com.sun.net.httpserver.HttpServer;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Map;
import kotlin.Pair;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The activity's own panels, dialogs and system hooks (issue 14), used as the user uses them. */
public class ActivityJobsTest extends AppTestBase {

  /**
   * Runs after every test because both setters change static state shared by all tests in the JVM;
   * a leftover test purchase would block ads in the tests that follow.
   */
  @After
  public void resetProcessState() {
    IapConnector.setTestPurchase(null);
    UserMessagingPlatform.setFailingUpdates(0);
  }

  private static SharedPreferences prefs() {
    // The preferences file the tests read and write the app's float settings in, such as backAnim,
    // notis, underage, rated and lastrated.
    return RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCE_NAME", Context.MODE_PRIVATE);
  }

  private View view(int id) {
    return activity.findViewById(id);
  }

  /**
   * Clicks the options item through the activity shadow, then runs two seconds so the panel or
   * dialog it opens has settled.
   */
  private void menu(int id) {
    shadowOf(activity).clickMenuItem(id);
    run(2);
  }

  private void back() {
    // Goes through the back dispatcher, so callbacks registered there, such as closing a panel or
    // showing the exit layout, get the press first.
    activity.getOnBackPressedDispatcher().onBackPressed();
    run(1);
  }

  private int destination() {
    // Id of the current navigation destination, used to check which screen a back press or a link
    // ended on.
    NavController nav = Navigation.findNavController(activity, R.id.nav_host);
    return nav.getCurrentDestination().getId();
  }

  /** A returning adult who refused consent earlier: no IABTCF consent, the form already answered. */
  private static void presetRefusedConsent() {
    Context context = RuntimeEnvironment.getApplication();
    // Both stores are written before start(), since the app reads them while the activity sets up.
    context.getSharedPreferences("ump_stand_in", Context.MODE_PRIVATE).edit().putInt("status", 3).apply();
    context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit()
        .putString("IABTCF_PurposeConsents", "0000000000").apply();
  }

  /** Points the app at a server that answers getConfig.php with the given text, or never answers. */
  private static AutoCloseable configServer(String config) throws Exception {
    String old = System.getProperty("tarot.server");
    // A null config gives a socket that accepts connections but never replies, so the app's config
    // request can only end by timing out.
    if (config == null) {
      ServerSocket silent = new ServerSocket(0);
      System.setProperty("tarot.server", "http://127.0.0.1:" + silent.getLocalPort());
      // The returned closer shuts the socket and restores the address that AppTestBase set for the
      // class.
      return () -> { silent.close(); System.setProperty("tarot.server", old); };
    }
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      // Only paths ending in getConfig.php get the config text; every other path gets a 404.
      byte[] body = exchange.getRequestURI().getPath().endsWith("getConfig.php")
          ? config.getBytes(StandardCharsets.UTF_8) : new byte[0];
      // A length of -1 tells HttpServer no body follows, so writing the empty array sends nothing.
      exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    server.start();
    // Port 0 at creation let the OS choose a free port, read back here to build the address.
    System.setProperty("tarot.server", "http://127.0.0.1:" + server.getAddress().getPort());
    return () -> { server.stop(0); System.setProperty("tarot.server", old); };
  }

  @Test
  public void settingsPanelActsAtOnceAndIsRestoredOnTheNextStart() {
    startToHomeMenu();
    menu(R.id.ajustes);
    assertEquals(View.VISIBLE, view(R.id.right_panel_layout).getVisibility());
    ((SeekBar) view(R.id.volume_seek_bar)).setProgress(30);
    ((Switch) view(R.id.vibration_switch)).setChecked(false);
    ((Switch) view(R.id.sound_switch)).setChecked(false);
    // The asserts expect the changes to act at once, before the panel closes: progress 30 gives a
    // music volume of 0.3, and both switches are saved as 0.
    assertEquals(0.3f, MainActivity.Companion.getMusicVolume(), 0.001f);
    assertEquals(0f, prefs().getFloat("backAnim", -1f), 0f);
    assertEquals(0f, prefs().getFloat("notis", -1f), 0f);
    click(view(R.id.icon_image));
    assertEquals(View.INVISIBLE, view(R.id.right_panel_layout).getVisibility());

    // Destroys the activity and starts a new one on the same preferences, so the restored controls
    // prove the values were stored and not just kept in the views.
    controller.pause().stop().destroy();
    start(null, 3);
    assertEquals(30, ((SeekBar) view(R.id.volume_seek_bar)).getProgress());
    assertFalse(((Switch) view(R.id.vibration_switch)).isChecked());
    assertFalse(((Switch) view(R.id.sound_switch)).isChecked());
  }

  @Test
  public void premiumPanelShowsPricesUnavailableWhenBillingOffersNone() {
    startToHomeMenu();
    menu(R.id.infoDack);
    assertEquals(View.VISIBLE, view(R.id.buypanel).getVisibility());
    // With no price in the cache the panel shows the unavailable notice instead of the plan
    // options; the same menu item then closes it to GONE.
    assertTrue(view(R.id.prices_unavailable).isShown());
    assertFalse(view(R.id.plan_options).isShown());
    menu(R.id.infoDack);
    assertEquals(View.GONE, view(R.id.buypanel).getVisibility());
  }

  @Test
  public void premiumPlanIsSelectedAndBillingRefusesThePurchase() {
    startToHomeMenu();
    // Filling the price cache before the panel opens makes it show the plan options; each pair
    // holds the display text and the amount.
    Map<String, Pair<String, Double>> cache = activity.getCache();
    cache.put("premium", new Pair<>("3,00 €", 3.0));
    cache.put("p6month", new Pair<>("12,00 €", 12.0));
    cache.put("p12month", new Pair<>("18,00 €", 18.0));
    menu(R.id.infoDack);
    assertTrue(view(R.id.plan_options).isShown());
    assertEquals("12,00 €", ((TextView) view(R.id.price_six_months)).getText().toString());
    click(view(R.id.plan_twelve_months));
    // The last message names the chosen plan's product id, p12month for the twelve-month tile, and
    // the tile gets the selected background.
    assertEquals("p12month", activity.getLastMessage());
    assertEquals(R.drawable.bg_tab_item_selected,
        shadowOf(view(R.id.plan_twelve_months).getBackground()).getCreatedFromResId());
    click(view(R.id.subscribe_button));
    // Billing refuses the purchase, so ads stay on and the panel stays open until the close button
    // is tapped.
    assertFalse(MainActivity.Companion.getAdsBlocked());
    assertTrue(view(R.id.buypanel).isShown());
    click(view(R.id.close_button));
    assertEquals(View.GONE, view(R.id.buypanel).getVisibility());
  }

  @Test
  public void premiumGrantedByATestHidesAdsAndTheBuyButton() {
    // Set before start so the connector reports premium as already owned when it connects.
    IapConnector.setTestPurchase("premium");
    startToHomeMenu();
    assertTrue(MainActivity.Companion.getAdsBlocked());
    controller.pause().stop().destroy();
    // Restarted so the buy button and banner are checked on a fresh start with premium already
    // known.
    start(null, 3);
    assertEquals(View.GONE, view(R.id.buy_button).getVisibility());
    ViewCount banners = new ViewCount();
    assertEquals(0, banners.adViews((android.view.ViewGroup) view(R.id.ad_container)));
  }

  private static class ViewCount {
    /**
     * Counts only direct children that are AdView instances; a banner nested deeper would not be
     * counted.
     */
    int adViews(android.view.ViewGroup group) {
      int n = 0;
      for (int i = 0; i < group.getChildCount(); i++) {
        if (group.getChildAt(i) instanceof AdView) {
          n++;
        }
      }
      return n;
    }
  }

  @Test
  public void consentFormForAnAdultStartsTheAds() {
    start(null, 3);
    // With no underage value stored, the age question opens at start; the positive button answers
    // yes.
    AlertDialog age = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Are you 16 or older?", shadowOf(age).getTitle().toString());
    age.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    run(3);
    assertTrue(activity.hasConsent(activity));
    assertEquals(View.GONE, view(R.id.panel_layout).getVisibility());
    // Consent leads to exactly one banner in the container and the continue button is shown.
    assertEquals(1, new ViewCount().adViews((android.view.ViewGroup) view(R.id.ad_container)));
    assertTrue(view(R.id.ad_button).isShown());
  }

  @Test
  public void failedConsentUpdateShowsTheRetryPanelUntilARetrySucceeds() {
    // The next two consent updates fail, one at start and one on the first retry, so only the
    // second retry succeeds.
    UserMessagingPlatform.setFailingUpdates(2);
    start(null, 3);
    assertEquals(View.VISIBLE, view(R.id.retry_panel).getVisibility());
    click(view(R.id.retry_button));
    assertEquals(View.VISIBLE, view(R.id.retry_panel).getVisibility());
    assertEquals(View.VISIBLE, view(R.id.retry_button).getVisibility());
    // After a failed retry the button is back and the progress indicator hidden, ready for another
    // try.
    assertEquals(View.GONE, view(R.id.retry_progress).getVisibility());
    click(view(R.id.retry_button));
    assertEquals(View.GONE, view(R.id.retry_panel).getVisibility());
    assertEquals("Are you 16 or older?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
  }

  @Test
  public void underAgeAnswerIsKeptAndOpensTheApp() {
    start(null, 3);
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    run(3);
    // The negative answer is stored as underage 1, the info layout hides and the disclaimer menu
    // item is not visible.
    assertEquals(1f, prefs().getFloat("underage", -1f), 0f);
    assertEquals(View.GONE, view(R.id.info_layout).getVisibility());
    assertFalse(activity.getMenu().findItem(R.id.disclaimer).isVisible());
  }

  @Test
  public void privacyDialogReopensThePrivacyOptionsAndThePolicyLinkOpens() {
    start(null, 3);
    // Accepts the age question, then taps the continue button so the home menu and its menu items
    // are there.
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    run(2);
    click(view(R.id.ad_button));
    run(2);
    menu(R.id.disclaimer);
    AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Privacy Settings", shadowOf(privacy).getTitle().toString());
    privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    run(2);
    // Confirming the privacy options is followed by a second dialog titled "Changes Saved".
    assertEquals("Changes Saved", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    menu(R.id.privacy);
    Intent link = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, link.getAction());
    // The policy opens as a VIEW intent; only the ending of its address is checked.
    assertTrue(link.getDataString().endsWith("/privacy-policy/"));
  }

  @Test
  public void consentOrPayWallFollowsTheConfigFields() throws Exception {
    presetRefusedConsent();
    // The server closes once start() has run, after the reply "true,true" was read; with both
    // fields on, the wall shows its notice and extra_layout opens the premium panel.
    try (AutoCloseable server = configServer("true,true")) {
      start(null, 3);
    }
    assertTrue(view(R.id.panel_layout).isShown());
    assertTrue(view(R.id.notice_view).isShown());
    click(view(R.id.extra_layout));
    run(1);
    assertTrue(view(R.id.buypanel).isShown());
  }

  @Test
  public void consentOrPayWallShowsWhenTheConfigTimesOut() throws Exception {
    presetRefusedConsent();
    try (AutoCloseable server = configServer(null)) {
      // Five seconds let the config request time out against the silent socket; the wall still
      // shows, without the notice, and hint_text dismisses it and starts one banner.
      start(null, 5);
    }
    assertTrue(view(R.id.panel_layout).isShown());
    assertFalse(view(R.id.notice_view).isShown());
    click(view(R.id.hint_text));
    assertEquals(View.GONE, view(R.id.panel_layout).getVisibility());
    assertEquals(1, new ViewCount().adViews((android.view.ViewGroup) view(R.id.ad_container)));
  }

  @Test
  public void interstitialsFollowTheServersPacing() throws Exception {
    startToHomeMenu();
    // Resets the ad counter and last ad time so pacing starts from nothing, whatever earlier tests
    // left in these statics.
    setStatic("adCounter", 0);
    setStatic("lastAdTime", -1L);
    Field ad = MainActivity.class.getDeclaredField("interstitialAd");
    ad.setAccessible(true);
    int shown = 0;
    for (int i = 0; i < 7; i++) {
      Object before = ad.get(activity);
      activity.showAdIfDue();
      run(0.5);
      // An ad counts as shown when the field held one before the call and a different object
      // after, since showing replaces the interstitial with a new load.
      if (before != null && ad.get(activity) != before) {
        shown++;
      }
    }
    // The server's 60 s cooldown lets only the first ad show; with no cooldown the fourth call would show one too.
    assertEquals(1, shown);
  }

  private static void setStatic(String name, Object value) throws Exception {
    Field field = MainActivity.class.getDeclaredField(name);
    field.setAccessible(true);
    // A null target is used because the field is static.
    field.set(null, value);
  }

  @Test
  public void backOnTheHomeMenuShowsTheExitDialogAndNoStays() {
    startToHomeMenu();
    // One back press on the home menu opens the exit layout with its ad template and title.
    back();
    assertTrue(view(R.id.empty_layout).isShown());
    assertTrue(view(R.id.ad_template_view).isShown());
    assertEquals("Exit the app?", ((TextView) view(R.id.exit_title)).getText().toString());
    assertTrue(view(R.id.exit_yes).hasOnClickListeners());
    click(view(R.id.exit_no));
    assertEquals(View.GONE, view(R.id.empty_layout).getVisibility());
    // "No" hides the layout, the activity keeps running and stays on the home menu.
    assertFalse(activity.isFinishing());
    assertEquals(R.id.menuFragment, destination());
  }

  @Test
  public void highRatingOpensTheStoreThenTheSharePrompt() {
    // Preset before start; with this value the rating header shows on the home menu, as the first
    // assertion checks.
    presetFloat("rated", -1f);
    startToHomeMenu();
    assertTrue(view(R.id.header_layout).isShown());
    click(view(R.id.play_button));
    // The top rating followed by skip_button opens the app's store page and stores rated as 1.
    click(view(R.id.skip_button));
    Intent store = shadowOf(activity).getNextStartedActivity();
    assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
    assertEquals(1f, prefs().getFloat("rated", -4f), 0f);
    // Pausing and resuming acts as returning from the store, which brings up the share prompt.
    controller.pause().resume();
    run(1);
    assertTrue(view(R.id.popup_layout).isShown());
    click(view(R.id.bottom_card));
    Intent share = shadowOf(activity).getNextStartedActivity();
    assertNotNull(share);
    click(view(R.id.caption_text));
    assertEquals(View.GONE, view(R.id.popup_layout).getVisibility());
  }

  @Test
  public void lowRatingThanksTheUser() {
    presetFloat("rated", -1f);
    startToHomeMenu();
    click(view(R.id.tool_1_4));
    click(view(R.id.skip_button));
    // A low rating only shows the thanks toast.
    assertEquals(activity.getString(R.string.toast_rate), ShadowToast.getTextOfLatestToast());
    // Drains every started intent, so a store link anywhere in the queue would fail the test.
    for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
      assertFalse(String.valueOf(started.getData()).startsWith("market:"));
    }
    assertFalse(view(R.id.header_layout).isShown());
  }

  @Test
  public void ratingLaterAndNeverAreKept() {
    presetFloat("rated", -1f);
    startToHomeMenu();
    click(view(R.id.name_text));
    // The first choice stores a positive lastrated time and hides the header; removing lastrated
    // before the next start brings the header back for the second choice.
    assertTrue(prefs().getFloat("lastrated", -1f) > 0f);
    assertFalse(view(R.id.header_layout).isShown());
    controller.pause().stop().destroy();
    prefs().edit().remove("lastrated").apply();
    startToHomeMenu();
    click(view(R.id.time_text));
    // The second choice stores rated as 1 and hides the header.
    assertEquals(1f, prefs().getFloat("rated", -4f), 0f);
    assertFalse(view(R.id.header_layout).isShown());
  }

  @Test
  public void shareFromTheMenuStartsAChooser() {
    startToHomeMenu();
    menu(R.id.share);
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // The shared text sits in the send intent the chooser wraps under EXTRA_INTENT.
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(activity.getString(R.string.dataassistance), send.getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test
  public void dailyNotificationAlarmIsSetFor0935() {
    startToHomeMenu();
    ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
    ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
    // The alarm repeats every day and fires at 09:35 in the default time zone, and its
    // PendingIntent targets Broadcast.
    assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
    Calendar at = Calendar.getInstance();
    at.setTimeInMillis(alarm.getTriggerAtMs());
    assertEquals(9, at.get(Calendar.HOUR_OF_DAY));
    assertEquals(35, at.get(Calendar.MINUTE));
    assertEquals(Broadcast.class.getName(),
        shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
  }

  private static Intent link(String code) {
    // The code is URL-safe Base64 encoded and becomes the last path segment of the link the
    // activity is started with.
    String segment = Base64.getUrlEncoder().encodeToString(code.getBytes(StandardCharsets.UTF_8));
    return new Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example/app/" + segment));
  }

  @Test
  public void sharedReadingLinkOpensTheDailyReadingWithItsCards() {
    presetFloat("underage", 1f);
    Intent tapped = link("&5&%7%$9$!2!*cartadiaria*").addCategory(Intent.CATEGORY_BROWSABLE);
    // BROWSABLE is added so the lookup matches a link tapped in a browser; resolveActivity must
    // pick MainActivity for it.
    ResolveInfo opens = RuntimeEnvironment.getApplication().getPackageManager()
        .resolveActivity(tapped, PackageManager.MATCH_DEFAULT_ONLY);
    assertEquals(MainActivity.class.getName(), opens == null ? null : opens.activityInfo.name);
    start(tapped, 3);
    assertEquals(R.id.diarioTarotResult, destination());
    // The asserts expect cards 5, 7 and 9 and selected id 2 to come from this code.
    assertEquals(Arrays.asList(5, 7, 9), CardPicker.Companion.getDrawnCards());
    assertEquals(Integer.valueOf(2), MainActivity.Companion.getLastSelectedId());
  }

  @Test
  public void sharedReadingLinkOpensTheGypsyReading() {
    presetFloat("underage", 1f);
    start(link("&3&%4%$8$!1!*gitanotarot*"), 3);
    assertEquals(R.id.resultFragment, destination());
    assertEquals(Arrays.asList(3, 4, 8), CardPicker.Companion.getDrawnCards());
  }

  @Test
  public void sharedYesNoLinkOpensItsResultFromAFreshStart() {
    presetFloat("underage", 1f);
    start(link("&3&%7%$11$!2!*sinotarot*"), 3);
    assertEquals(R.id.sinoTarotResult, destination());
    // The first and third titles show cards 3 and 11, and the result text is the positive one.
    assertEquals("Marseille card 3", ((TextView) view(R.id.card_title1)).getText().toString());
    assertEquals("Marseille card 11", ((TextView) view(R.id.card_title3)).getText().toString());
    assertEquals(activity.getString(R.string.positive), ((TextView) view(R.id.result_text)).getText().toString());
  }

  @Test
  public void badSharedReadingLinkOpensTheAppNormally() {
    presetFloat("underage", 1f);
    // A code missing some of its parts is not taken as a link: the app opens on the home menu,
    // openedFromLink stays false and the info layout shows.
    start(link("&5&%7%*cartadiaria*"), 3);
    assertEquals(R.id.menuFragment, destination());
    assertFalse(MainActivity.Companion.getOpenedFromLink());
    assertTrue(view(R.id.info_layout).isShown());
  }

  @Test
  public void backClosesThePremiumPanelFirstThenFollowsTheScreen() {
    startToHomeMenu();
    menu(R.id.infoDack);
    back();
    // With the premium panel open, back closes only the panel and the exit layout stays hidden.
    assertEquals(View.GONE, view(R.id.buypanel).getVisibility());
    assertFalse(view(R.id.empty_layout).isShown());
    Navigation.findNavController(activity, R.id.nav_host).navigate(R.id.nav_display);
    run(2);
    // On another screen back returns to the home menu.
    back();
    assertEquals(R.id.menuFragment, destination());
  }
}
