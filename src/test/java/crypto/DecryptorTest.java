package crypto;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DecryptorTest {
  @Test
  public void validSegmentDecodesToTheCode() {
    String code = "&3&%7%$12$!1!*sinotarot*";
    // URL-safe, unwrapped and unpadded: decrypt must return this text unchanged for a segment in
    // this form.
    String segment = Base64.encodeToString(code.getBytes(StandardCharsets.UTF_8),
        Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    assertEquals(code, Decryptor.decrypt(segment));
  }

  @Test(expected = IllegalArgumentException.class)
  public void unreadableSegmentThrows() {
    // '%' is outside every Base64 alphabet, so an IllegalArgumentException is expected.
    Decryptor.decrypt("%%%");
  }
}
