/*
 * Robolectric tests that go from the home menu through the card picker to every result screen.
 * They cover plain spreads for the gitano deck, the rider AI interpretation after the rewarded ad,
 * the AI limit and server-error replies, yes/no answers counted from favourable cards, the
 * Marseille daily reading, and share and rate. drawAll flips cards one at a time and checks each
 * one, finishSpread taps the finish button through the window, and each result screen is compared
 * with the numbers in CardPicker's companion list. One test points the tarot.server system
 * property at local HttpServers and restores it in finally.
 */
package tirada.tarot.tarotmarsella;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ContentLayoutBinding;
import app.binding.FlipGridBinding;
import app.binding.HeaderLayoutBinding;
import app.binding.TarotDetailBinding;
import app.binding.TarotSpreadBinding;
import app.binding.ThreeColumnLayoutBinding;
import binding.SubtarotBinding;
import com.sun.net.httpserver.HttpServer;
import databinding.SinoTarotResultBinding;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

/** Card draw, reading result (plain and AI), yes/no, daily reading, share and rate, from the home menu. */
public class ReadingTest extends AppTestBase {
  /**
   * These are the rider cards counted as favourable, and the expected yes/no answer is computed
   * from this list.
   */
  private static final List<Integer> RIDER_YES = Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 10, 11, 14, 17, 19, 21);
  /**
   * These Marseille cards count as good: two or more good cards expect diario1 or diario2, fewer
   * expect diario3 or diario4.
   */
  private static final List<Integer> DAILY_GOOD = Arrays.asList(1, 19, 17, 20, 14, 21, 3, 7, 11);

  private Fragment current() {
    NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);
    return host.getChildFragmentManager().getPrimaryNavigationFragment();
  }

  private NavController nav() {
    return NavHostFragment.findNavController(current());
  }

  /** The share chooser the app starts: a plain-text invitation. */
  private void assertShared() {
    // Each call consumes the next started intent, so the checks must follow the order of the taps.
    Intent share = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, share.getAction());
    // The chooser wraps the actual ACTION_SEND intent in EXTRA_INTENT.
    Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, sent.getAction());
    assertEquals(string(R.string.dataassistance), sent.getStringExtra(Intent.EXTRA_TEXT));
  }

  private void assertStoreOpened() {
    Intent store = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
    // Rating also stores rated = 1 in the alternate float preferences.
    assertEquals(1f, activity.getFloatPrefAlt("rated"), 0f);
  }

  private String string(int id) {
    return activity.getString(id);
  }

  /** The resource name of the drawable an ImageView shows. */
  private String face(ImageView view) {
    // This only works for drawables created from a resource id, and the name is compared with the
    // category plus the card number, for example gitano12.
    return activity.getResources().getResourceEntryName(shadowOf(view.getDrawable()).getCreatedFromResId());
  }

  /** Taps a view as a finger does: the touch goes through the window to whatever takes it there. */
  private void tap(View view) {
    // The touch is aimed at the view's centre in window coordinates. Dispatching it from the decor
    // view lets whatever view sits at that point take the touch, which performClick would bypass.
    int[] at = new int[2];
    view.getLocationInWindow(at);
    float x = at[0] + view.getWidth() / 2f;
    float y = at[1] + view.getHeight() / 2f;
    View root = activity.getWindow().getDecorView();
    long now = SystemClock.uptimeMillis();
    root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    // An UP event 50 ms after a DOWN at the same point reads as a tap.
    root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    run(1);
  }

  /** Lets the looper and the worker threads (the AI request) go on until done, for at most 30 s of app time. */
  private static void runUntil(java.util.function.BooleanSupplier done) {
    // 300 rounds of 0.1 s make the 30 s cap, and the loop stops as soon as done holds.
    for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
      run(0.1);
    }
  }

  /** Home tile → picktarot (deck tiles) → spread option. */
  private void openDeck(java.util.function.Function<TarotSpreadBinding, View> tile) {
    click(tile.apply(TarotSpreadBinding.bind(current().requireView())));
  }

  /**
   * Flips n deck cards one by one and checks each: a new number in [low, high], its face by name on the flipped
   * card and in the spread slot, the cards-left text, and a new card sound. Returns the drawn numbers.
   */
  private List<Integer> drawAll(int n, String category, int low, int high) {
    run(2);
    FlipGridBinding picker = FlipGridBinding.bind(current().requireView());
    // Before any flip the counter shows the full count, using the singular wording only for one
    // card.
    assertEquals(n == 1 ? "1 card left to reveal" : n + " cards left to reveal", picker.subtitleText.getText().toString());
    View[] deck = {picker.flipCard1, picker.flipCard2, picker.flipCard3, picker.flipCard4, picker.flipCard5};
    ImageView[] faces = {picker.frontImage1, picker.frontImage2, picker.frontImage3, picker.frontImage4, picker.frontImage5};
    Object sound = null;
    for (int i = 0; i < n; i++) {
      click(deck[i]);
      // drawnCards grows by one with each flip, and the newest card sits at index i.
      List<Integer> drawn = CardPicker.Companion.getDrawnCards();
      assertEquals(i + 1, drawn.size());
      int card = drawn.get(i);
      assertTrue(card >= low && card <= high);
      assertEquals(category + card, face(faces[i]));
      // Each flip must create a new player object, so the same sound object twice in a row fails
      // the check.
      assertNotSame(sound, MainActivity.Companion.getDefaultPlayer());
      sound = MainActivity.Companion.getDefaultPlayer();
      // For example, with n = 3 and i = 0, left is 2 and the text reads "2 cards left to reveal".
      // At 0 the counter is hidden instead.
      int left = n - i - 1;
      if (left == 0) {
        assertEquals(View.GONE, picker.subtitleText.getVisibility());
      } else {
        assertEquals(left == 1 ? "1 card left to reveal" : left + " cards left to reveal",
            picker.subtitleText.getText().toString());
      }
    }
    // The list is copied before being returned. A set of the same size proves no card was drawn
    // twice.
    List<Integer> drawn = new ArrayList<>(CardPicker.Companion.getDrawnCards());
    assertEquals(n, new HashSet<>(drawn).size());
    run(1);
    return drawn;
  }

  /** The finish button of the picker, once every card is flipped. */
  private void finishSpread() {
    View finish = FlipGridBinding.bind(current().requireView()).actionButton;
    // Shown by its entry animation (kept at its end) while the view itself stays INVISIBLE.
    assertTrue(finish.getVisibility() == View.VISIBLE || finish.getAnimation().getFillAfter());
    // A tap is used because the button may be INVISIBLE while only its kept animation shows it, so
    // the touch must go through the window.
    tap(finish);
    run(2);
  }

  @Test
  public void cardDrawForEverySpreadEndsOnItsResult() {
    startToHomeMenu();
    openDeck(b -> b.containerTen); // gitano: cards 0..35
    String[] spreads = {"una", "3cartas", "cuatro", "cinco"};
    int[] sizes = {1, 3, 4, 5};
    // Round s taps option s and expects sizes[s] rows. Popping back to picktarotFragment
    // afterwards starts the next round from the same spread menu.
    for (int s = 0; s < spreads.length; s++) {
      ContentLayoutBinding menu = ContentLayoutBinding.bind(current().requireView());
      View[] options = {menu.oneCardButton, menu.threeCardButton, menu.fourCardButton, menu.fiveCardButton};
      click(options[s]);
      assertTrue(current() instanceof CardPicker);
      List<Integer> drawn = drawAll(sizes[s], "gitano", 0, 35);
      finishSpread();
      assertTrue(spreads[s], current() instanceof Result);
      RecyclerView list = HeaderLayoutBinding.bind(current().requireView()).recyclerList;
      assertEquals(sizes[s], list.getAdapter().getItemCount());
      for (int i = 0; i < sizes[s]; i++) {
        // A 5000 px tall layout binds up to five rows at once, so findViewByPosition finds each
        // one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        View row = list.getLayoutManager().findViewByPosition(i);
        assertNotNull(row);
        assertEquals("gitano" + drawn.get(i), face(row.findViewById(R.id.reading_item_image)));
        assertEquals("Gypsy card " + drawn.get(i),
            ((TextView) row.findViewById(R.id.reading_item_title)).getText().toString());
        assertEquals(activity.getStringByName("gitano" + drawn.get(i)),
            ((TextView) row.findViewById(R.id.reading_item_text)).getText().toString());
      }
      nav().popBackStack(R.id.picktarotFragment, false);
      run(1);
    }
  }

  @Test
  public void backRightAfterTheLastFlipLeavesThePicker() {
    startToHomeMenu();
    openDeck(b -> b.containerTen);
    click(ContentLayoutBinding.bind(current().requireView()).oneCardButton);
    run(2);
    // performClick flips the card without letting app time pass, so back arrives straight after
    // the last flip. The picker must still be left for picktarot.
    FlipGridBinding.bind(current().requireView()).flipCard1.performClick();
    activity.getOnBackPressedDispatcher().onBackPressed();
    run(1);
    assertTrue(current() instanceof picktarot);
  }

  @Test
  public void readingResultShowsTheAiInterpretationAfterTheRewardedAd() {
    startToHomeMenu();
    openDeck(b -> b.containerThirteen); // rider: an identity deck, AI toggle on by default
    click(ContentLayoutBinding.bind(current().requireView()).threeCardButton);
    List<Integer> drawn = drawAll(3, "rider", 0, 21);
    finishSpread();
    // The reward and the AI request finish on other threads, so the result screen is awaited.
    runUntil(() -> current() instanceof Result);
    run(5); // the text is typed out word by word
    assertTrue(current() instanceof Result);
    HeaderLayoutBinding result = HeaderLayoutBinding.bind(current().requireView());
    assertEquals(View.VISIBLE, result.leftSection.getVisibility());
    String text = result.captionText.getText().toString();
    for (int card : drawn) {
      // The interpretation must name every drawn card as "Rider card N".
      assertTrue(text, text.contains("Rider card " + card));
    }
    // The loading overlay must be gone once the text is shown.
    assertFalse(activity.findViewById(R.id.loading_view).isShown());
  }

  /** An AI server that answers with the given status and body, after a short wait as a real one does. */
  private static HttpServer aiServer(int status, String answer) throws Exception {
    // Binding port 0 takes any free port, which is then read back with getAddress().
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      try {
        // The 300 ms wait keeps the app in its loading state for a moment before the reply
        // arrives.
        Thread.sleep(300);
      } catch (InterruptedException e) {
        // An interrupted sleep fails the test instead of sending a reply.
        throw new AssertionError(e);
      }
      byte[] body = answer.getBytes(StandardCharsets.UTF_8);
      // The length is declared before the body is written and the exchange closed.
      exchange.sendResponseHeaders(status, body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    server.start();
    return server;
  }

  @Test
  public void aiLimitAndFailedRequestSayWhyAndCloseTheLoading() throws Exception {
    startToHomeMenu();
    MainActivity.Companion.setAdsBlocked(true); // premium: no ad gate
    openDeck(b -> b.containerThirteen);
    click(ContentLayoutBinding.bind(current().requireView()).oneCardButton);
    drawAll(1, "rider", 0, 21);
    String stock = System.getProperty("tarot.server");
    // A 200 reply with this body must produce trial_expiredsomt, and a 500 reply from the second
    // server must produce error_network.
    HttpServer limit = aiServer(200, "L%26m%26t");
    HttpServer broken = aiServer(500, "server error");
    try {
      System.setProperty("tarot.server", "http://127.0.0.1:" + limit.getAddress().getPort());
      finishSpread();
      runUntil(() -> string(R.string.trial_expiredsomt).equals(activity.getBinding().secondText.getText().toString()));
      // In both cases the user stays on the picker with the message shown and the loading view
      // closed.
      assertTrue(current() instanceof CardPicker);
      assertEquals(string(R.string.trial_expiredsomt), activity.getBinding().secondText.getText().toString());
      assertFalse(activity.findViewById(R.id.loading_view).isShown());
      // confirmButton dismisses the first message before the second attempt is made.
      activity.getBinding().confirmButton.performClick();
      run(1);
      System.setProperty("tarot.server", "http://127.0.0.1:" + broken.getAddress().getPort());
      finishSpread();
      runUntil(() -> string(R.string.error_network).equals(activity.getBinding().secondText.getText().toString()));
      assertTrue(current() instanceof CardPicker);
      assertEquals(string(R.string.error_network), activity.getBinding().secondText.getText().toString());
      assertFalse(activity.findViewById(R.id.loading_view).isShown());
    } finally {
      limit.stop(0);
      broken.stop(0);
      // Restoring the property and the ad block keeps later tests on the normal server and ad
      // path.
      System.setProperty("tarot.server", stock);
      MainActivity.Companion.setAdsBlocked(false);
    }
  }

  @Test
  public void yesNoAnswerFollowsTheFavourableCardsForEverySize() {
    startToHomeMenu();
    openDeck(b -> b.containerThirteen);
    click(ContentLayoutBinding.bind(current().requireView()).sinoButton);
    int[] sizes = {1, 3, 5};
    for (int size : sizes) {
      TarotDetailBinding sino = TarotDetailBinding.bind(current().requireView());
      // This maps size 1, 3 or 5 to its button.
      click(size == 1 ? sino.oneCardButton : size == 3 ? sino.threeCardButton : sino.fiveCardButton);
      List<Integer> drawn = drawAll(size, "rider", 0, 21);
      click(FlipGridBinding.bind(current().requireView()).toggle); // AI off
      finishSpread();
      assertTrue(current() instanceof SinoTarotResult);
      SinoTarotResultBinding result = SinoTarotResultBinding.bind(current().requireView());
      // The answer is yes when the favourable count reaches min(2, size): one card needs 1, while
      // three or five cards need 2. For example, drawn 1, 0, 9 has one favourable card of three,
      // so the answer is negative.
      long yes = drawn.stream().filter(RIDER_YES::contains).count();
      assertEquals(string(yes >= Math.min(2, size) ? R.string.positive : R.string.negative),
          result.resultText.getText().toString());
      assertEquals("Rider card " + drawn.get(0), result.cardTitle1.getText().toString());
      // The last slot used, picked by size from cardImage1..cardImage5, must show the last drawn
      // face.
      assertEquals("rider" + drawn.get(size - 1), face(
          new ImageView[] {result.cardImage1, result.cardImage2, result.cardImage3, result.cardImage4,
              result.cardImage5}[size - 1]));
      if (size == 5) {
        // Sharing is checked only once, in the five-card round.
        click(result.shareIconButton);
        assertShared();
      }
      nav().popBackStack(R.id.pickSinoFragment, false);
      run(1);
    }
  }

  /** SinoTarotResult's rule, with set draws: a one-card spread answers by its card, larger ones need two. */
  @Test
  public void yesNoRuleForSetDraws() {
    startToHomeMenu();
    // The category is set directly and the test navigates without drawing, so the answer depends
    // only on the given cards.
    MenuFragment.MenuState.setCategory("rider");
    // Traced against RIDER_YES: {1, 0, 2} has two favourable cards, so yes. {1, 0, 9} has one, so
    // no. {0, 9, 12, 13, 21} has only 21, so no.
    int[][] draws = {{1}, {0}, {1, 0, 2}, {1, 0, 9}, {0, 9, 12, 13, 21}};
    boolean[] yes = {true, false, true, false, false};
    for (int d = 0; d < draws.length; d++) {
      ArrayList<Integer> cards = new ArrayList<>();
      for (int c : draws[d]) {
        cards.add(c);
      }
      CardPicker.Companion.setDrawnCards(cards);
      nav().navigate(R.id.sinoTarotResult);
      run(1);
      SinoTarotResultBinding result = SinoTarotResultBinding.bind(current().requireView());
      assertEquals(Arrays.toString(draws[d]), string(yes[d] ? R.string.positive : R.string.negative),
          result.resultText.getText().toString());
      // Popping returns to the previous screen before the next set draw.
      nav().popBackStack();
      run(1);
    }
  }

  @Test
  public void dailySpreadShowsTheDailyReading() {
    startToHomeMenu();
    openDeck(b -> b.containerSix); // Marseille → its sub-menu
    click(SubtarotBinding.bind(current().requireView()).dailyButton);
    // The daily spread draws three Marseille cards, carta 0..21.
    List<Integer> drawn = drawAll(3, "carta", 0, 21);
    click(FlipGridBinding.bind(current().requireView()).toggle); // AI off
    finishSpread();
    assertTrue(current() instanceof DiarioTarotResult);
    ThreeColumnLayoutBinding daily = ThreeColumnLayoutBinding.bind(current().requireView());
    ImageView[] images = {daily.iconImage1, daily.iconImage2, daily.iconImage3};
    TextView[] titles = {daily.label2, daily.label3, daily.label4};
    for (int i = 0; i < 3; i++) {
      assertEquals("carta" + drawn.get(i), face(images[i]));
      assertEquals("Marseille card " + drawn.get(i), titles[i].getText().toString());
    }
    long good = drawn.stream().filter(DAILY_GOOD::contains).count();
    // For example, drawn 1, 19, 5 contains two good cards, so either diario1 or diario2 must show.
    String pair = good >= 2 ? "diario1 diario2" : "diario3 diario4";
    String text = daily.subtitleText.getText().toString();
    assertTrue(text, text.equals(activity.getStringByName(pair.split(" ")[0]))
        || text.equals(activity.getStringByName(pair.split(" ")[1])));
    // Share is checked first. sixthButton followed by actionButton must then open the store page
    // and store rated.
    click(daily.firstButton);
    assertShared();
    click(daily.sixthButton);
    click(daily.actionButton);
    assertStoreOpened();
  }

  @Test
  public void shareAndRateFromTheResultScreens() {
    startToHomeMenu();
    openDeck(b -> b.containerTen);
    click(ContentLayoutBinding.bind(current().requireView()).oneCardButton);
    drawAll(1, "gitano", 0, 35);
    finishSpread();
    HeaderLayoutBinding result = HeaderLayoutBinding.bind(current().requireView());
    click(result.shareIconButton);
    assertShared();
    // Five stars then the action opens the store, replaces the title with thanks_rating and hides
    // the rating section.
    click(result.starButton5);
    click(result.actionButton);
    assertStoreOpened();
    assertEquals(string(R.string.thanks_rating), result.titleText.getText().toString());
    assertEquals(View.GONE, result.ratingSection.getVisibility());
  }
}
