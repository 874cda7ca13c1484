/*
 * Walks from the home menu into the birth-card calculator, the card meaning lists and the saved
 * readings, checking what each screen shows through its fragment's view binding. binding() finds
 * the current fragment's binding field by its type with reflection, so it has to be called after
 * the click that opens the screen. Saved readings are seeded as comma-joined JSON objects under
 * the "saves" preference before the activity starts and read back after each change, so the tests
 * check the exact stored text and its order.
 */
package tirada.tarot.tarotmarsella;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.binding.ContentLayoutBinding;
import app.binding.DatePickerDialogBinding;
import app.binding.FadingScrollLayoutBinding;
import app.binding.FlipGridBinding;
import app.binding.HeaderLayoutBinding;
import app.binding.ListLayoutBinding;
import app.binding.ScrollListBinding;
import app.binding.SignificadoResBinding;
import app.binding.TarotSpreadBinding;
import binding.SubtarotBinding;
import databinding.SinoTarotResultBinding;

/** Birth card, card meanings and saved readings, reached from the home menu. */
public class BirthMeaningsSavesTest extends AppTestBase {
  /**
   * Saved readings are JSON object texts joined by commas with no brackets around them; the time
   * in milliseconds sets the list order.
   */
  private static final String RIDER = "{\"cardname\":\"rider\", \"cartas\": \"3,7,12\",\"topic\":\"rider\","
      + "\"tipotarot\":\"3cartas\",\"time\":\"1000000000000\"}";
  /** A reading that the saved list leaves out (topic "celta"). */
  private static final String CELTA = "{\"cardname\":\"carta\",\"cartas\":\"4\",\"topic\":\"celta\","
      + "\"tipotarot\":\"una\",\"time\":\"900000000000\"}";
  /**
   * Time 1100000000000 is later than RIDER's 1000000000000, so this reading is the newer one.
   */
  private static final String MARSELLA = "{\"cardname\":\"carta\", \"cartas\": \"5\",\"topic\":\"marsella\","
      + "\"tipotarot\":\"una\",\"time\":\"1100000000000\"}";

  private Fragment current() {
    // The nav host's primary navigation fragment is the screen on top, the one binding() and the
    // instanceof checks inspect.
    NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);
    return host.getChildFragmentManager().getPrimaryNavigationFragment();
  }

  /** The current screen's view binding, whatever the fragment names its field. */
  @SuppressWarnings("unchecked")
  private <T> T binding(Class<T> type) throws Exception {
    Fragment fragment = current();
    // Takes the first declared field whose type is exactly the binding class; superclass fields
    // are not searched, and a screen without one fails with an AssertionError.
    for (Field field : fragment.getClass().getDeclaredFields()) {
      if (field.getType() == type) {
        field.setAccessible(true);
        return (T) field.get(fragment);
      }
    }
    throw new AssertionError(fragment + " has no " + type.getSimpleName());
  }

  private Object interstitial() throws Exception {
    // Reads MainActivity's private interstitial field so a test can tell whether the loaded ad was
    // replaced.
    Field field = MainActivity.class.getDeclaredField("interstitialAd");
    field.setAccessible(true);
    return field.get(activity);
  }

  private static String saves() {
    // An empty string when nothing has been saved.
    return RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCE_NAME", Context.MODE_PRIVATE)
        .getString("saves", "");
  }

  private static void presetSaves(String value) {
    RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCE_NAME", Context.MODE_PRIVATE).edit()
        .putString("saves", value).apply();
  }

  private static int drawableOf(ImageView view) {
    // The resource id the drawable was built from tells which card image is shown.
    return shadowOf(view.getDrawable()).getCreatedFromResId();
  }

  private String text(int id) {
    return activity.getString(id);
  }

  /** Home menu → Marseille deck → its topics (subtarot). */
  private SubtarotBinding openMarseille() throws Exception {
    startToHomeMenu();
    // containerSix opens the Marseille deck's topic screen, whose binding is returned.
    click(binding(TarotSpreadBinding.class).containerSix);
    return binding(SubtarotBinding.class);
  }

  @Test
  public void birthDateGivesItsCard() throws Exception {
    click(openMarseille().cardDrawButton);
    DatePickerDialogBinding picker = binding(DatePickerDialogBinding.class);
    // DatePicker months count from zero, so 8 is September and the date is 29/9/1999.
    picker.datePicker.updateDate(1999, 8, 29);
    run(1);
    // 29/9/1999: 2+9+9+1+9+9+9 = 48, 4+8 = 12, 1+2 = 3.
    assertEquals("2 + 9 + 9 + 1 + 9 + 9 + 9 = 48\n4 + 8 = 12\n1 + 2 = 3", picker.subtitleText.getText().toString());
    Object ad = interstitial();
    assertNotNull(ad);
    // Cancelling the picker still opens the birth card result, and the ready interstitial is shown
    // on the way.
    click(picker.cancelButton);
    run(1);

    assertTrue(current() instanceof cartaNacimientoRes);
    assertNotSame("the ready interstitial was shown and replaced", ad, interstitial());
    FadingScrollLayoutBinding card = binding(FadingScrollLayoutBinding.class);
    // Card 3, the end of the sum, supplies the image, title, intro, virtue and defect texts.
    assertEquals(R.drawable.carta3, drawableOf(card.iconImage));
    assertEquals(text(R.string.carta3title), card.label3.getText().toString());
    assertEquals(text(R.string.intro3), card.label2.getText().toString());
    assertEquals(text(R.string.virtud3), card.label4.getText().toString());
    assertEquals(text(R.string.defect3), card.emptyText.getText().toString());
  }

  @Test
  public void marseilleMeaningsShowEveryTopic() throws Exception {
    click(openMarseille().defaultButton);
    click(binding(ContentLayoutBinding.class).meaningsButton);
    RecyclerView grid = binding(ScrollListBinding.class).recyclerList;
    // The Marseille deck lists 22 cells; position 5 must be laid out for
    // findViewHolderForAdapterPosition to return a holder.
    assertEquals(22, grid.getAdapter().getItemCount());
    RecyclerView.ViewHolder cell = grid.findViewHolderForAdapterPosition(5);
    assertEquals(text(R.string.carta5title),
        ((TextView) cell.itemView.findViewById(R.id.significado_item_title)).getText().toString());
    click(cell.itemView);

    SignificadoResBinding meaning = binding(SignificadoResBinding.class);
    // The title is prefixed with the card number, and the Marseille meaning shows every topic text
    // with the details section visible.
    assertEquals("5. " + text(R.string.carta5title), meaning.titleText.getText().toString());
    assertEquals(R.drawable.carta5, drawableOf(meaning.cardImage));
    assertEquals(text(R.string.marsella5), meaning.descriptionText.getText().toString());
    assertEquals(text(R.string.amor5), meaning.loveText.getText().toString());
    assertEquals(text(R.string.salud5), meaning.healthText.getText().toString());
    assertEquals(text(R.string.dinero5), meaning.moneyText.getText().toString());
    assertEquals(text(R.string.trabajo5), meaning.workText.getText().toString());
    assertEquals(text(R.string.destino5), meaning.destinyText.getText().toString());
    assertEquals(View.VISIBLE, meaning.detailsSection.getVisibility());
  }

  @Test
  public void otherDecksListFromTheirFirstCardWithoutTheTopics() throws Exception {
    startToHomeMenu();
    click(binding(TarotSpreadBinding.class).containerEight);
    click(binding(ContentLayoutBinding.class).meaningsButton);
    RecyclerView grid = binding(ScrollListBinding.class).recyclerList;
    // This deck lists 48 cells starting at card 1 in position 0; its meaning has only the
    // description, with the details section gone.
    assertEquals(48, grid.getAdapter().getItemCount());
    View first = grid.findViewHolderForAdapterPosition(0).itemView;
    assertEquals(text(R.string.esp1title),
        ((TextView) first.findViewById(R.id.significado_item_title)).getText().toString());
    click(first);

    SignificadoResBinding meaning = binding(SignificadoResBinding.class);
    assertEquals("1. " + text(R.string.esp1title), meaning.titleText.getText().toString());
    assertEquals(text(R.string.esp1), meaning.descriptionText.getText().toString());
    assertEquals(View.GONE, meaning.detailsSection.getVisibility());
  }

  @Test
  public void favouriteSavesTheReadingAndASecondTapRemovesIt() throws Exception {
    // RIDER is preset so the new reading is appended after it with a comma.
    presetSaves(RIDER);
    click(openMarseille().defaultButton);
    click(binding(ContentLayoutBinding.class).oneCardButton);
    run(2);
    FlipGridBinding spread = binding(FlipGridBinding.class);
    click(spread.flipCard1);
    run(2);
    spread.toggle.setChecked(false);
    click(spread.actionButton);
    run(2);
    // The drawn card is read after the spread is confirmed, to build the expected stored text.
    int card = CardPicker.Companion.getDrawnCards().get(0);

    HeaderLayoutBinding result = binding(HeaderLayoutBinding.class);
    click(result.saveButton);
    // The regex strips the trailing time digits and closing brace, since the time is the clock at
    // the tap; a second tap removes only the added reading and leaves RIDER.
    assertEquals(RIDER + ",{\"cardname\":\"carta\", \"cartas\": \"" + card
        + "\",\"topic\":\"marsella\",\"tipotarot\":\"una\",\"time\":\"", saves().replaceAll("\\d+\"}$", ""));
    click(result.saveButton);
    assertEquals(RIDER, saves());
  }

  /** Home menu → saved readings. */
  private ListLayoutBinding openSaves() throws Exception {
    startToHomeMenu();
    // containerFourteen opens the saved readings; the instanceof check fails early if another
    // screen opened.
    click(binding(TarotSpreadBinding.class).containerFourteen);
    assertTrue(current() instanceof Saves);
    return binding(ListLayoutBinding.class);
  }

  private static View row(ListLayoutBinding saves, int position) {
    // Works only for rows already laid out; for other positions the holder lookup returns null.
    return saves.recyclerList.findViewHolderForAdapterPosition(position).itemView;
  }

  private static String rowText(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  @Test
  public void savedReadingsListNewestFirstAndReopen() throws Exception {
    presetSaves(RIDER + "," + MARSELLA);
    ListLayoutBinding saves = openSaves();
    // Newest first: MARSELLA is row 0 above RIDER although it comes second in the stored text.
    assertEquals(2, saves.recyclerList.getAdapter().getItemCount());
    View newest = row(saves, 0);
    assertEquals(text(R.string.carta), rowText(newest, R.id.list_item_title));
    assertEquals(text(R.string.label_one), rowText(newest, R.id.list_item_time));
    assertEquals(activity.formatDate("1100000000000"), rowText(newest, R.id.list_item_detail));
    assertEquals(R.drawable.icon_default, drawableOf(newest.findViewById(R.id.list_item_image)));
    View older = row(saves, 1);
    assertEquals(text(R.string.rider), rowText(older, R.id.list_item_title));
    assertEquals(text(R.string.label_three), rowText(older, R.id.list_item_time));
    assertEquals(R.drawable.icon_rider, drawableOf(older.findViewById(R.id.list_item_image)));

    // Reopening shows the Result screen with the saved cards 3, 7 and 12 and hides the save
    // button.
    click(older.findViewById(R.id.list_item_layout));
    run(1);
    assertTrue(current() instanceof Result);
    assertEquals(Arrays.asList(3, 7, 12), CardPicker.Companion.getDrawnCards());
    HeaderLayoutBinding result = binding(HeaderLayoutBinding.class);
    assertEquals(3, result.recyclerList.getAdapter().getItemCount());
    assertEquals(View.GONE, result.saveButton.getVisibility());
  }

  @Test
  public void savedYesNoReadingReopensTheYesNoResult() throws Exception {
    // A "sino" reading type reopens the yes/no result instead of Result, again without a save
    // button.
    presetSaves("{\"cardname\":\"carta\", \"cartas\": \"2,9,14\",\"topic\":\"carta\","
        + "\"tipotarot\":\"sino\",\"time\":\"1200000000000\"}");
    ListLayoutBinding saves = openSaves();
    assertEquals(text(R.string.label_sino), rowText(row(saves, 0), R.id.list_item_time));
    click(row(saves, 0).findViewById(R.id.list_item_layout));
    run(1);
    assertTrue(current() instanceof SinoTarotResult);
    assertEquals(Arrays.asList(2, 9, 14), CardPicker.Companion.getDrawnCards());
    assertEquals(View.GONE, binding(SinoTarotResultBinding.class).saveButton.getVisibility());
  }

  @Test
  public void deletingKeepsTheOthersUntilTheListIsEmpty() throws Exception {
    presetSaves(CELTA + "," + RIDER + "," + MARSELLA);
    ListLayoutBinding saves = openSaves();
    // CELTA's topic keeps it out of the list, so three stored readings give two rows, and CELTA
    // stays in the stored text through both deletions.
    assertEquals(2, saves.recyclerList.getAdapter().getItemCount());
    // Delete shows a confirmation container; secondaryButton confirms, and since row 0 is MARSELLA
    // the stored text becomes CELTA then RIDER.
    click(row(saves, 0).findViewById(R.id.delete));
    assertEquals(View.VISIBLE, saves.topContainer.getVisibility());
    click(saves.secondaryButton);
    assertEquals(CELTA + "," + RIDER, saves());
    assertEquals(1, saves.recyclerList.getAdapter().getItemCount());
    assertEquals(View.GONE, saves.topContainer.getVisibility());

    run(1);
    // The last row is deleted by confirming with titleText; afterwards delavis reads 1 and the
    // empty footer shows.
    click(row(saves, 0).findViewById(R.id.delete));
    click(saves.titleText);
    assertEquals(CELTA, saves());
    assertEquals(1f, activity.getFloatPref("delavis"), 0f);
    assertEquals(View.VISIBLE, saves.footerContainer.getVisibility());
  }

  @Test
  public void noSavedReadingsShowTheEmptyState() throws Exception {
    ListLayoutBinding saves = openSaves();
    assertEquals(View.VISIBLE, saves.footerContainer.getVisibility());
    // With nothing saved no adapter is set at all, so getAdapter() is null rather than an empty
    // list.
    assertEquals(null, saves.recyclerList.getAdapter());
  }
}
