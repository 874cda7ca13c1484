package tirada.tarot.tarotmarsella;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command's host (README): builds MainActivity under Robolectric, optionally with a
 * deep-link URI (-Dstart.uri), runs the main looper, prints the texts on screen and writes a PNG
 * screenshot (-Dstart.png, default target/screen.png). Left out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
  @Test
  public void start() throws Exception {
    String uri = System.getProperty("start.uri", "");
    Intent intent = new Intent(Intent.ACTION_MAIN);
    if (!uri.isEmpty()) {
      intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }
    MainActivity activity =
        Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    int seconds = Integer.getInteger("start.seconds", 20);
    for (int i = 0; i < seconds * 4; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
    }
    View decor = activity.getWindow().getDecorView();
    StringBuilder texts = new StringBuilder();
    collect(decor, texts);
    System.out.println("Texts on screen:\n" + texts);
    decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    decor.layout(0, 0, 1080, 1920);
    Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
    decor.draw(new Canvas(bitmap));
    String png = System.getProperty("start.png", "target/screen.png");
    try (FileOutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Screenshot: " + png);
  }

  private static void collect(View view, StringBuilder texts) {
    if (Boolean.getBoolean("start.tree")) {
      String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
      System.out.println("TREE " + view.getClass().getSimpleName() + " " + name + " " + view.getWidth() + "x" + view.getHeight() + " shown=" + view.isShown() + " vis=" + view.getVisibility());
    }
    if (!view.isShown() && !Boolean.getBoolean("start.tree")) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      texts.append("  ").append(((TextView) view).getText()).append('\n');
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        collect(group.getChildAt(i), texts);
      }
    }
  }
}
