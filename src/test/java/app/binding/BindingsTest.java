package app.binding;

import android.app.Activity;
import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Inflates each binding's layout and binds it: a missing id or a wrong view class fails. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
  @Test
  public void everyLayoutBinds() {
    // An Activity context: BlurView casts its context to Activity.
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    LayoutInflater inflater = LayoutInflater.from(activity);
    // With a null parent and attachToRoot false, each layout is inflated on its own, and any
    // inflate failure throws out of this test. Every binding must be listed here to be checked.
    ContentLayoutBinding.inflate(inflater, null, false);
    DatePickerDialogBinding.inflate(inflater, null, false);
    FadingScrollLayoutBinding.inflate(inflater, null, false);
    FlipGridBinding.inflate(inflater, null, false);
    HeaderLayoutBinding.inflate(inflater, null, false);
    ListLayoutBinding.inflate(inflater, null, false);
    ScrollListBinding.inflate(inflater, null, false);
    SnowfallBinding.inflate(inflater, null, false);
    TarotDetailBinding.inflate(inflater, null, false);
    TarotSpreadBinding.inflate(inflater, null, false);
    ThreeColumnLayoutBinding.inflate(inflater, null, false);
    SignificadoResBinding.inflate(inflater, null, false);
    WallpapersBinding.inflate(inflater, null, false);
    // These two bindings are in other packages, so they are named in full.
    databinding.SinoTarotResultBinding.inflate(inflater, null, false);
    binding.SubtarotBinding.inflate(inflater, null, false);
  }
}
