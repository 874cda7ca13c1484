/*
 * Robolectric tests that walk the home menu and what it opens. They check the dated subtitle and
 * the affirmation kept for a day, each tile's deck menu and advice text, and the feed previews.
 * They check choosing free, ad-locked and premium card backs and keeping the choice across a
 * restart, and the more-apps list taken from the server or from the bundled JSON. freshProcess
 * runs before and after every test to empty MainActivity's static lists and reset MenuFragment's
 * cached apps JSON. restartApp destroys the activity and calls freshProcess before starting again,
 * so a restart acts like a new process while the preferences remain.
 */
package tirada.tarot.tarotmarsella;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ContentLayoutBinding;
import app.binding.FlipGridBinding;
import app.binding.TarotSpreadBinding;

import binding.SubtarotBinding;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Home menu, deck menus, the day's affirmation, card backs and more apps, as the user goes. */
public class HomeMenuTest extends AppTestBase {

  /** The app's statics live as long as its process; each test starts (and leaves) a fresh one. */
  @Before
  @After
  public void freshProcess() throws Exception {
    MainActivity.Companion.getCardBacks().clear();
    MainActivity.Companion.getArticleList().clear();
    MainActivity.Companion.getWallpaperCategories().clear();
    MainActivity.Companion.getWallpaperItems().clear();
    MainActivity.Companion.setAdsBlocked(false);
    // Fresh CardBack objects replace any back chosen or picked in an earlier test.
    MainActivity.Companion.setSelectedCardBack(new MainActivity.CardBack());
    MainActivity.Companion.setPickedCardBack(new MainActivity.CardBack());
    // The private static remoteAppsJson is set to an empty string by reflection, so no test sees
    // the apps JSON a previous test loaded.
    Field apps = MenuFragment.class.getDeclaredField("remoteAppsJson");
    apps.setAccessible(true);
    apps.set(null, "");
  }

  private Fragment current() {
    NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);
    return host.getChildFragmentManager().getPrimaryNavigationFragment();
  }

  private TarotSpreadBinding menu() {
    return TarotSpreadBinding.bind(current().requireView());
  }

  private void back() {
    activity.getOnBackPressedDispatcher().onBackPressed();
    run(1);
  }

  private void restartApp() throws Exception {
    // The activity goes through pause, stop and destroy in lifecycle order. The SharedPreferences
    // are not cleared, so values the app stored are read again after the restart.
    controller.pause().stop().destroy();
    freshProcess();
    startToHomeMenu();
  }

  private static SharedPreferences floats() {
    // This is the app's float preferences file, read directly to check stored values such as day,
    // afirm and isPremium.
    return RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCE_NAME", Context.MODE_PRIVATE);
  }

  private View cell(RecyclerView list, int position) {
    // The list must already be laid out, or no holder exists for the position.
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  @Test
  public void homeMenuShowsTheDatedTitleAndTheSameAffirmationAllDay() {
    startToHomeMenu();
    // The expected subtitle is the app name, a middle dot and today's date as two-digit day, month
    // and year.
    String date = new SimpleDateFormat("dd/MM/yy").format(new Date());
    assertEquals(activity.getString(R.string.tarot_de_marsella) + " · " + date, menu().subtitleText.getText().toString());
    String affirmation = menu().titleText.getText().toString();
    // The affirmation shown is the string resource afirm<N>, where N is the float stored under
    // afirm.
    assertEquals(activity.getStringByName("afirm" + (int) floats().getFloat("afirm", -1)), affirmation);
    assertTrue(!affirmation.isEmpty());

    // Leaving and coming back rebuilds the menu, and on the same day the same pick must return.
    click(menu().containerThirteen);
    back();
    assertEquals(affirmation, menu().titleText.getText().toString());

    // The stored pick was made on another day: a new one is made and kept for today.
    int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    // This stores yesterday's day of month, or 2 on the 1st, so in either case the stored day
    // differs from today.
    presetFloat("day", today == 1 ? 2 : today - 1);
    // 0 lies outside the range 1..139, so a valid pick below proves a new affirmation was chosen
    // rather than the stored one being reused.
    presetFloat("afirm", 0);
    click(menu().containerThirteen);
    back();
    assertEquals(today, (int) floats().getFloat("day", -1));
    int pick = (int) floats().getFloat("afirm", -1);
    assertTrue(pick >= 1 && pick <= 139);
    assertEquals(activity.getStringByName("afirm" + pick), menu().titleText.getText().toString());
  }

  @Test
  public void eachDeckTileOpensItsMenu() {
    startToHomeMenu();
    click(menu().containerSix);
    assertTrue(current() instanceof subtarot);
    // containerSix opens the Marseille sub-menu with category carta. Its love button leads to deck
    // amor, whose spread menu hides rowSix, unlike every deck in the loop below.
    assertEquals("carta", MenuFragment.MenuState.getCategory());
    click(SubtarotBinding.bind(current().requireView()).loveButton);
    assertTrue(current() instanceof picktarot);
    assertEquals("amor", MenuFragment.MenuState.getDeckName());
    assertEquals(View.GONE, ContentLayoutBinding.bind(current().requireView()).rowSix.getVisibility());
    back();
    back();

    // decks[i] pairs with tiles[i] in the same order, for example containerThirteen with rider.
    String[] decks = {"esp", "rider", "gitano", "egipcio", "brujas", "angels", "mnegro"};
    for (int i = 0; i < decks.length; i++) {
      // The menu is bound again each round because going back rebuilds its view.
      TarotSpreadBinding home = menu();
      View[] tiles = {home.containerEight, home.containerThirteen, home.containerTen, home.containerSeven,
          home.containerFour, home.containerTwo, home.containerTwelve};
      click(tiles[i]);
      assertTrue(decks[i], current() instanceof picktarot);
      assertEquals(decks[i], MenuFragment.MenuState.getDeckName());
      ContentLayoutBinding spreads = ContentLayoutBinding.bind(current().requireView());
      assertEquals(View.VISIBLE, spreads.rowSix.getVisibility());
      assertTrue(spreads.titleText.getText().length() > 0);
      assertTrue(isAdvice(spreads.titleText.getText().toString()));
      back();
    }
  }

  private boolean isAdvice(String text) {
    // The text is compared with each of consejo1 to consejo20, looked up by resource name.
    for (int i = 1; i <= 20; i++) {
      if (activity.getStringByName("consejo" + i).equals(text)) {
        return true;
      }
    }
    return false;
  }

  @Test
  public void feedPreviewsOpenTheGalleryAndTheArticles() {
    startToHomeMenu();
    TarotSpreadBinding home = menu();
    assertEquals(View.VISIBLE, home.linearLayoutOne.getVisibility());
    // Preview images are not clickable themselves, so tapped() climbs to the clickable container
    // that would receive the tap.
    click(tapped(home.imageSix)); // a wallpaper preview
    assertTrue(current() instanceof wallpapers);
    back();
    click(tapped(menu().imageOne)); // an article preview
    assertTrue(current() instanceof articles);
  }

  /** The view that a tap on this one reaches: itself or the nearest clickable view holding it. */
  private static View tapped(View view) {
    // The climb stops at the first clickable view, or at the top of the hierarchy once the parent
    // is no longer a View.
    while (!view.isClickable() && view.getParent() instanceof View) {
      view = (View) view.getParent();
    }
    return view;
  }

  private TarotSpreadBinding openBacks() {
    // linearLayoutThree opens the card-back picker, which is shown in blurViewTwo.
    click(menu().linearLayoutThree);
    run(1);
    TarotSpreadBinding home = menu();
    assertEquals(View.VISIBLE, home.blurViewTwo.getVisibility());
    return home;
  }

  @Test
  public void aFreeCardBackIsChosenAtOnceKeptAndDrawn() throws Exception {
    startToHomeMenu();
    assertEquals(activity.getString(R.string.menu_help), menu().textFive.getText().toString());
    TarotSpreadBinding home = openBacks();
    assertEquals(4, home.recyclerViewTwo.getAdapter().getItemCount());
    // Position 1 is the free Classic back, so the button reads reverse_ok at once and no ad is
    // needed.
    click(cell(home.recyclerViewTwo, 1));
    assertEquals(activity.getString(R.string.reverse_ok), home.textThree.getText().toString());
    // containerOne confirms the choice: the picker closes, textFive shows the name and sel_rev
    // stores the lower-case description.
    click(home.containerOne);
    assertEquals(View.GONE, home.blurViewTwo.getVisibility());
    assertEquals("Classic", home.textFive.getText().toString());
    assertEquals("classic", activity.getPreferenceString("sel_rev"));

    // After the restart, the stored sel_rev still selects Classic, and the card picker draws its
    // back from that back's image.
    restartApp();
    assertEquals("Classic", menu().textFive.getText().toString());
    click(menu().containerThirteen);
    click(ContentLayoutBinding.bind(current().requireView()).oneCardButton);
    run(2);
    assertTrue(current() instanceof CardPicker);
    assertTrue(MainActivity.Companion.getSelectedCardBack().getImageUrl().endsWith("/img/back-classic.png"));
    assertNotNull(FlipGridBinding.bind(current().requireView()).backImage1.getDrawable());
  }

  @Test
  public void aLockedCardBackUnlocksAfterItsAdAndStaysUnlocked() throws Exception {
    startToHomeMenu();
    TarotSpreadBinding home = openBacks();
    // Position 2 is the locked Stars back, so the button first asks for the ad with reverse_text.
    click(cell(home.recyclerViewTwo, 2));
    assertEquals(activity.getString(R.string.reverse_text), home.textThree.getText().toString());
    // The first confirm plays the rewarded ad. Afterwards reversestars holds unlocked, and a
    // second confirm chooses the back.
    click(home.containerOne);
    run(2);
    assertEquals("unlocked", activity.getPreferenceString("reversestars"));
    assertEquals(activity.getString(R.string.reverse_ok), home.textThree.getText().toString());
    click(home.containerOne);
    assertEquals("Stars", home.textFive.getText().toString());
    assertEquals("stars", activity.getPreferenceString("sel_rev"));

    // The unlock is kept in preferences, so after the restart Stars shows reverse_ok without any
    // ad.
    restartApp();
    home = openBacks();
    click(cell(home.recyclerViewTwo, 2));
    assertEquals(activity.getString(R.string.reverse_ok), home.textThree.getText().toString());
  }

  @Test
  public void premiumChoosesALockedCardBackWithoutTheAd() {
    // isPremium is stored as 1 before the start, so the locked back can be chosen at once.
    presetFloat("isPremium", 1f);
    startToHomeMenu();
    TarotSpreadBinding home = openBacks();
    click(cell(home.recyclerViewTwo, 2));
    assertEquals(activity.getString(R.string.reverse_ok), home.textThree.getText().toString());
    click(home.containerOne);
    assertEquals("Stars", home.textFive.getText().toString());
    assertEquals("stars", activity.getPreferenceString("sel_rev"));
    // Premium never writes reversestars, so no ad unlock is recorded.
    assertNull(activity.getPreferenceString("reversestars"));
  }

  @Test
  public void moreAppsComeFromTheServerAndOpenTheAppOrItsStoreLink() {
    startToHomeMenu();
    // This gives the apps request time to answer.
    run(2);
    RecyclerView apps = menu().recyclerViewOne;
    assertEquals(2, apps.getAdapter().getItemCount());
    assertEquals("Original Tarot", ((TextView) cell(apps, 0).findViewById(R.id.app_item_title)).getText().toString());
    click(cell(apps, 0));
    // The first app is not installed here, so tapping it opens its store link through ACTION_VIEW.
    Intent store = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    assertEquals("http://bit.ly/newtarotapp", store.getDataString());

    ComponentName installed = new ComponentName("bolacristal.bolamagica.Bolavidente", "bolacristal.bolamagica.Bolavidente.Main");
    IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
    launcher.addCategory(Intent.CATEGORY_LAUNCHER);
    // Registering a launcher activity for the second app makes it count as installed, so tapping
    // it starts that component instead of a store link.
    shadowOf(activity.getPackageManager()).addActivityIfNotPresent(installed);
    shadowOf(activity.getPackageManager()).addIntentFilterForActivity(installed, launcher);
    click(cell(apps, 1));
    assertEquals(installed, shadowOf(activity).getNextStartedActivity().getComponent());
  }

  @Test
  public void moreAppsFallBackToTheBundledListWhenTheRequestFails() throws Exception {
    // The server property is saved, pointed at a port where nothing answers, and restored in
    // finally so later tests reach the usual server.
    String server = System.getProperty("tarot.server");
    System.setProperty("tarot.server", "http://127.0.0.1:1");
    try {
      startToHomeMenu();
      run(2);
    } finally {
      System.setProperty("tarot.server", server);
    }
    // The expected count is the bundled list minus any entry whose appId is this app's own
    // package.
    JSONArray bundled = new JSONArray(activity.getLocalizedAppList());
    int shown = 0;
    for (int i = 0; i < bundled.length(); i++) {
      if (!bundled.getJSONObject(i).getString("appId").equals(activity.getPackageName())) {
        shown++;
      }
    }
    RecyclerView apps = menu().recyclerViewOne;
    assertEquals(shown, apps.getAdapter().getItemCount());
    assertEquals(bundled.getJSONObject(0).getString("title"),
        ((TextView) cell(apps, 0).findViewById(R.id.app_item_title)).getText().toString());
  }
}
