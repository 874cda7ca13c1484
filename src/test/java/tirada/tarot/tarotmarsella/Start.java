package tirada.tarot.tarotmarsella;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start command's host (README): builds MainActivity under Robolectric, optionally with a
 * deep-link URI (-Dstart.uri), runs the main looper, taps the views whose texts -Dstart.tap names
 * (comma-separated, in order, as a user would; "#name" names a view's or a menu item's id,
 * "<back>" is back), prints the texts on screen and writes a PNG screenshot (-Dstart.png). Left
 * out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
  @Test
  public void start() throws Exception {
    Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
        Settings.Secure.ANDROID_ID, "start-command");
    // Every sound source gets a length of 50 ms and no prepare delay.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(50, 0));
    String uri = System.getProperty("start.uri", "");
    Intent intent = uri.isEmpty() ? new Intent(Intent.ACTION_MAIN)
        : new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    run(10);
    // Splitting "" gives one empty entry, which is skipped, as are empty entries between commas.
    for (String text : System.getProperty("start.tap", "").split(",")) {
      if (!text.isEmpty()) {
        if (text.equals("<back>")) { // the system back button
          activity.getOnBackPressedDispatcher().onBackPressed();
          System.out.println("Pressed back");
          run(5);
          continue;
        }
        // "#name" taps the shown view with that id, or else the menu item with it
        int id = text.startsWith("#")
            ? activity.getResources().getIdentifier(text.substring(1), "id", activity.getPackageName()) : 0;
        Dialog dialog = ShadowDialog.getLatestDialog(); // a shown dialog is on top and takes the tap first
        View view = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text, id) : null;
        if (view == null) {
          view = find(activity.getWindow().getDecorView(), text, id);
        }
        // The menu is tried only for an id name that exists but is not on screen.
        if (view == null && id != 0) {
          activity.onOptionsItemSelected(new RoboMenuItem(id));
          System.out.println("Chose from the menu: " + text);
          run(5);
          continue;
        }
        System.out.println(view == null ? "Nothing to tap: " + text : "Tapped: " + text);
        while (view != null && !view.isClickable() && view.getParent() instanceof View) {
          view = (View) view.getParent(); // a tap on a plain label reaches the control holding it
        }
        if (view != null) {
          view.performClick();
          run(5);
        }
      }
    }
    StringBuilder texts = new StringBuilder();
    collect(activity.getWindow().getDecorView(), texts);
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing()) {
      collect(dialog.getWindow().getDecorView(), texts.append("  [dialog]\n"));
    }
    System.out.println("Texts on screen:\n" + texts);
    View decor = activity.getWindow().getDecorView();
    // The screenshot is always 1080 × 1920, whatever size the activity was given.
    Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    // View animations start at their first frame: the second frame shows them ended.
    for (int frame = 0; frame < 2; frame++) {
      if (frame > 0) {
        run(2);
      }
      decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
      decor.layout(0, 0, 1080, 1920);
      // the frame's time, which animations read, as the window would set it
      ReflectionHelpers.setField(ReflectionHelpers.getField(decor, "mAttachInfo"), "mDrawingTime",
          SystemClock.uptimeMillis());
      decor.draw(canvas);
    }
    if (dialog != null && dialog.isShowing()) { // the dialog's window, drawn centred over the activity
      View window = dialog.getWindow().getDecorView();
      // AT_MOST lets the dialog take its own size, up to 1000 px wide.
      window.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST),
          View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
      window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
      // A translucent black dim over the activity behind the dialog.
      canvas.drawColor(0x99000000);
      // E.g. a dialog 900 px wide is shifted 90 px to the right.
      canvas.translate((1080 - window.getWidth()) / 2f, (1920 - window.getHeight()) / 2f);
      window.draw(canvas);
    }
    String png = System.getProperty("start.png", "target/screen.png");
    try (FileOutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Screenshot: " + png);
  }

  private static void run(int seconds) throws InterruptedException {
    for (int i = 0; i < seconds * 10; i++) {
      // The real sleep lets worker threads run; each step moves the looper on by 100 ms, so run(5)
      // is 5 s of looper time.
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
  }

  /** As the window draws and touches it: visible, or held on screen by an animation. */
  private static boolean drawn(View view) {
    // A view kept on screen by an animation counts even while INVISIBLE or GONE.
    return view.getVisibility() == View.VISIBLE || view.getAnimation() != null;
  }

  /**
   * Depth first, the first match in child order; a hidden view hides its whole subtree. With an id
   * the text is not compared.
   */
  private static View find(View view, String text, int id) {
    if (!drawn(view)) {
      return null;
    }
    if (id != 0 ? view.getId() == id
        : view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = find(((ViewGroup) view).getChildAt(i), text, id);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  private static void collect(View view, StringBuilder texts) {
    if (!drawn(view)) {
      return;
    }
    // Empty texts are left out; the rest come in tree order.
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      texts.append("  ").append(((TextView) view).getText()).append('\n');
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collect(((ViewGroup) view).getChildAt(i), texts);
      }
    }
  }
}
