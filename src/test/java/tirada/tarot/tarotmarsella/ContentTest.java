/*
 * Robolectric tests that drive the app from the home menu into its remote content. They cover the
 * feed filling the article, category, card-back and wallpaper lists and the ad pacing fields, and
 * a feed that is retried after one forced failure. They also cover the article list and reader,
 * and the wallpaper carousel with ad unlock, premium access, saving and setting. Server behaviour
 * is steered by calling control endpoints through server(), asynchronous results are awaited with
 * until(), and WallpaperShadow records which screens received a bitmap. clearPremium resets the
 * test purchase, the shadow's statics and the ad block after every test, because all of these
 * outlive a single test.
 */
package tirada.tarot.tarotmarsella;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.TarotSpreadBinding;
import app.binding.WallpapersBinding;
import network.AiRequest;

import com.limurse.iap.IapConnector;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

/** Remote content, articles and wallpapers, from the home menu as the user goes. */
@Config(shadows = ContentTest.WallpaperShadow.class)
public class ContentTest extends AppTestBase {

  /**
   * Robolectric 4.18.1's own WallpaperManager shadow names an SDK 36 class and cannot load at SDK 35:
   * this one keeps the bitmap set for each screen.
   */
  @Implements(WallpaperManager.class)
  public static class WallpaperShadow {
    /**
     * The map is keyed by FLAG_SYSTEM or FLAG_LOCK. It is static because getInstance hands out a
     * new WallpaperManager on each call, so any per-instance state would be lost.
     */
    static final Map<Integer, Bitmap> screens = new HashMap<>();
    /**
     * When this is true, setBitmap throws IOException after counting the call, which exercises the
     * app's failure path.
     */
    static boolean refuse;
    /**
     * This counts every setBitmap call, refused ones included, and tests poll it to know the app
     * has tried to set a wallpaper.
     */
    static int calls;

    @Implementation
    protected static WallpaperManager getInstance(Context context) {
      // Each call returns a fresh instance, and all instances share the static state above.
      return Shadow.newInstanceOf(WallpaperManager.class);
    }

    @Implementation
    protected int setBitmap(Bitmap bitmap, Rect crop, boolean allowBackup, int which) throws IOException {
      calls++;
      if (refuse) {
        throw new IOException("refused");
      }
      // which is a bitmask: FLAG_SYSTEM | FLAG_LOCK stores the bitmap under both keys, while
      // FLAG_SYSTEM alone stores it only under the system key, as the home-only test checks.
      for (int flag : new int[] {WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK}) {
        if ((which & flag) != 0) {
          screens.put(flag, bitmap);
        }
      }
      return 1;
    }
  }

  @After
  public void clearPremium() {
    // Passing null clears the purchase set by the premium tests, so the next test starts as a
    // non-premium user.
    IapConnector.setTestPurchase(null);
    WallpaperShadow.refuse = false;
    WallpaperShadow.calls = 0;
    WallpaperShadow.screens.clear();
    MainActivity.Companion.setAdsBlocked(false);
  }

  private Fragment current() {
    // The primary navigation fragment of the host under R.id.nav_host is the screen currently on
    // top.
    NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);
    return host.getChildFragmentManager().getPrimaryNavigationFragment();
  }

  /** Asks the stand-in server directly (test controls and counters). */
  private static String server(String name, String[] keys, String[] values) {
    // keys and values are parallel arrays, for example name=getTarotContent.php and
    // drop=wallpapers for failOnce.php. The answer comes back as plain text, such as a view count.
    return new AiRequest("https://content.example/wicca/" + name, "POST", keys, values).responseText();
  }

  /**
   * The field is read by reflection and returned boxed, so assertEquals(120000, ...) compares two
   * Integers and fails if the field holds a Long.
   */
  private static Object pacing(String name) throws Exception {
    Field field = MainActivity.class.getDeclaredField(name);
    field.setAccessible(true);
    return field.get(null);
  }

  private static View row(RecyclerView list, int position) {
    // An exact 1080x1920 measure and layout make the RecyclerView bind its visible rows. Without
    // this layout pass, findViewHolderForAdapterPosition would find no holder.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  /** Runs the app until the condition holds (the server and Glide answer on worker threads), or ~25 s. */
  private static void until(BooleanSupplier condition) {
    // The condition is checked before each round, so a condition that already holds costs no app
    // time, and 50 rounds of 0.5 s make the limit.
    for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
      run(0.5);
    }
  }

  private static String text(View view, int id) {
    return ((TextView) view.findViewById(id)).getText().toString();
  }

  @Test
  public void feedFillsTheContentAndThePacing() throws Exception {
    startToHomeMenu();
    ArrayList<MainActivity.Article> articles = MainActivity.Companion.getArticleList();
    // These exact counts are also the baseline the retry test checks against to rule out
    // duplicates.
    assertEquals(3, articles.size());
    assertEquals("The Major Arcana", articles.get(0).getTitle());
    assertEquals(4, MainActivity.Companion.getWallpaperCategories().size());
    assertEquals("tarotpro", MainActivity.Companion.getWallpaperCategories().get(1).getCategoryTag());
    assertEquals(4, MainActivity.Companion.getCardBacks().size());
    assertEquals("classic", MainActivity.Companion.getCardBacks().get(1).getDescription());
    assertEquals(4, MainActivity.Companion.getWallpaperItems().size());
    // The pacing values are boxed ints read from MainActivity's private statics after the feed has
    // loaded.
    assertEquals(120000, pacing("adInterval"));
    assertEquals(60000, pacing("adCooldown"));
    assertEquals(3, pacing("adFrequency"));
  }

  @Test
  public void aFailedFeedIsRetriedWithoutDuplicates() {
    // This arms a single failure of the content request before the app starts, so the first feed
    // load fails and only a retry can fill the lists.
    server("failOnce.php", new String[] {"name", "drop"}, new String[] {"getTarotContent.php", "wallpapers"});
    startToHomeMenu();
    // The wallpaper items serve as the sign that the retry finished. The exact sizes checked
    // afterwards show that no list received a second copy.
    until(() -> !MainActivity.Companion.getWallpaperItems().isEmpty());
    assertEquals(3, MainActivity.Companion.getArticleList().size());
    assertEquals(4, MainActivity.Companion.getWallpaperCategories().size());
    assertEquals(4, MainActivity.Companion.getCardBacks().size());
    assertEquals(4, MainActivity.Companion.getWallpaperItems().size());
  }

  @Test
  public void articlesOpenTheReader() {
    startToHomeMenu();
    click(TarotSpreadBinding.bind(current().requireView()).containerThree);
    assertTrue(current() instanceof articles);
    RecyclerView list = WallpapersBinding.bind(current().requireView()).recyclerView;
    // This gives the list time to bind before its rows are read.
    run(1);
    View first = row(list, 0);
    assertEquals("The Major Arcana", text(first, R.id.article_item_title));
    assertEquals("120", text(first, R.id.article_item_views));
    // The thumbnail loads on a worker thread, so it is polled instead of being checked right after
    // layout.
    until(() -> ((ImageView) first.findViewById(R.id.article_item_image)).getDrawable() != null);
    assertNotNull(((ImageView) first.findViewById(R.id.article_item_image)).getDrawable());
    // Opening a row loads that article before the reader appears, so the navigation is awaited.
    click(row(list, 1));
    until(() -> current() instanceof ArticleReader);
    NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);
    assertEquals(R.id.artres, host.getNavController().getCurrentDestination().getId());
    View reader = current().requireView();
    assertEquals("How to shuffle the cards", text(reader, R.id.article_title));
    assertTrue(text(reader, R.id.article_text).startsWith("Shuffle calmly"));
  }

  @Test
  public void aFailedArticleLoadShowsTheErrorToast() {
    startToHomeMenu();
    click(TarotSpreadBinding.bind(current().requireView()).containerThree);
    RecyclerView list = WallpapersBinding.bind(current().requireView()).recyclerView;
    // The failure is armed only after the list is shown, so the feed succeeds and only the
    // article-by-id request fails.
    server("failOnce.php", new String[] {"name", "drop"}, new String[] {"getArticleById.php", "content"});
    click(row(list, 0));
    String error = activity.getString(R.string.error_network);
    until(() -> error.equals(ShadowToast.getTextOfLatestToast()));
    assertEquals(error, ShadowToast.getTextOfLatestToast());
    // After the failure the user stays on the list and no reader opens.
    assertTrue(current() instanceof articles);
  }

  /** Opens the wallpapers, the "Moon" category and its first wallpaper in the carousel. */
  private WallpapersBinding openMoonWallpaper() {
    startToHomeMenu();
    click(TarotSpreadBinding.bind(current().requireView()).containerSixteen);
    assertTrue(current() instanceof wallpapers);
    WallpapersBinding b = WallpapersBinding.bind(current().requireView());
    // Position 2 of the category list is Moon, whose grid holds two wallpapers, and tapping the
    // first one opens a carousel holding the same two.
    View moon = row(b.categoriesRecycler, 2);
    assertEquals("Moon", text(moon, R.id.list_item_title));
    click(moon.findViewById(R.id.overlay));
    assertEquals(View.VISIBLE, b.gridLayout.getVisibility());
    assertEquals(2, b.wallpapersRecycler.getAdapter().getItemCount());
    click(row(b.wallpapersRecycler, 0));
    assertEquals(View.VISIBLE, b.carouselLayout.getVisibility());
    assertEquals(2, b.carouselRecyclerview.getAdapter().getItemCount());
    return b;
  }

  @Test
  public void wallpaperUnlocksThroughTheAdAndIsSetAsHomeWallpaper() {
    WallpapersBinding b = openMoonWallpaper();
    // Without premium the action starts with the see_ad label. After the reward, wpw1 is stored as
    // 1 and the label becomes see_wallpax.
    assertEquals(activity.getString(R.string.see_ad), b.actionText.getText().toString());
    click(b.actionButton);
    until(() -> activity.getFloatPref("wpw1") == 1f);
    assertEquals(activity.getString(R.string.see_wallpax), b.actionText.getText().toString());
    assertEquals(1f, activity.getFloatPref("wpw1"), 0f);
    click(b.actionButton);
    // The second tap opens the full-screen panel and records a view: logwallpaperw1 is stored
    // locally and the server's count for w1 becomes 1.
    until(() -> b.wallpaperpan.getVisibility() == View.VISIBLE && activity.getFloatPref("logwallpaperw1") == 1f);
    assertEquals(View.VISIBLE, b.wallpaperpan.getVisibility());
    assertEquals("1", server("wallpaperViews.php", new String[] {"id"}, new String[] {"w1"}));
    // secondOptionLayout selects the home screen only, so only the FLAG_SYSTEM key receives a
    // bitmap, as the assertions below check.
    click(b.secondOptionLayout);
    click(b.setWallpaperButton);
    until(() -> WallpaperShadow.calls > 0);
    assertNotNull(WallpaperShadow.screens.get(WallpaperManager.FLAG_SYSTEM));
    assertNull(WallpaperShadow.screens.get(WallpaperManager.FLAG_LOCK));
    assertEquals(activity.getString(R.string.capacitystateconfiguration), ShadowToast.getTextOfLatestToast());
    // Back closes the panel first and leaves the carousel open beneath it.
    activity.getOnBackPressedDispatcher().onBackPressed();
    run(1);
    assertEquals(View.GONE, b.wallpaperpan.getVisibility());
    assertEquals(View.VISIBLE, b.carouselLayout.getVisibility());
  }

  @Test
  public void premiumOpensAWallpaperWithoutTheAdAndSavesIt() {
    IapConnector.setTestPurchase("premium");
    WallpapersBinding b = openMoonWallpaper();
    assertEquals(activity.getString(R.string.see_wallpax), b.actionText.getText().toString());
    click(b.actionButton);
    until(() -> b.wallpaperpan.getVisibility() == View.VISIBLE);
    assertEquals(View.VISIBLE, b.wallpaperpan.getVisibility());
    click(b.saveButton);
    // The save result appears in the activity's secondText, not in a toast.
    until(() -> activity.getString(R.string.image_saved).contentEquals(activity.binding.secondText.getText()));
    assertEquals(activity.getString(R.string.image_saved), activity.binding.secondText.getText().toString());
  }

  @Test
  public void aWallpaperThatCannotBeSetShowsNoConfirmation() {
    IapConnector.setTestPurchase("premium");
    // Every setBitmap call now throws IOException.
    WallpaperShadow.refuse = true;
    WallpapersBinding b = openMoonWallpaper();
    click(b.actionButton);
    until(() -> b.wallpaperpan.getVisibility() == View.VISIBLE);
    click(b.setWallpaperButton);
    until(() -> WallpaperShadow.calls > 0);
    // An extra second gives any late confirmation time to appear before the test asserts that none
    // did.
    run(1);
    // Exactly one attempt was made, so the failure is not retried.
    assertEquals(1, WallpaperShadow.calls);
    String confirmation = activity.getString(R.string.capacitystateconfiguration);
    assertFalse(ShadowToast.showedToast(confirmation));
    assertFalse(confirmation.contentEquals(activity.binding.secondText.getText()));
  }
}
