// A shared-reading link ends with its code (&c1&%c2%$c3$!mode!*spread*, parsed by MainActivity)
// written as the URL-safe Base64 of the code's UTF-8 bytes, padding optional. No part of the app
// makes such links, so this plainest reversible form was chosen; the README says the same.
package crypto

import android.util.Base64
import java.nio.ByteBuffer

object Decryptor {
    /** Throws IllegalArgumentException (not Base64) or CharacterCodingException (not UTF-8). */
    @JvmStatic
    fun decrypt(segment: String): String {
        // android.util.Base64 skips characters outside the alphabet, so they are refused here.
        require(segment.all { it in 'A'..'Z' || it in 'a'..'z' || it in '0'..'9' || it in "-_=" }) { "not URL-safe Base64" }
        val bytes = Base64.decode(segment, Base64.URL_SAFE or Base64.NO_WRAP)
        return Charsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes)).toString()
    }
}
