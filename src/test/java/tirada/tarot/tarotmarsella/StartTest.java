package tirada.tarot.tarotmarsella;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

/** The app starts to the home menu with the content from the server stand-in. */
public class StartTest extends AppTestBase {
  @Test
  public void startsToTheHomeMenuWithTheFeed() {
    startToHomeMenu();
    View menu = activity.findViewById(R.id.menu_scroll_view);
    assertTrue(menu.isShown());
    // Three must match the number of articles the test feed serves.
    assertEquals(3, MainActivity.Companion.getArticleList().size());
  }
}
