/*
 * Downloads a URL into a named file in a "musica" folder under the app's files directory, and is
 * meant to be called from a coroutine off the main thread. Bytes are copied in 1024-byte chunks.
 * When the server reports a length, a percentage is posted to the main dispatcher after each
 * chunk. On completion the success callback gets true, while any exception instead hands the URL
 * string to the error callback.
 */
package tirada.tarot.tarotmarsella

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownloadTask(
    private val url: String,
    private val activity: MainActivity,
    private val fileName: String,
    private val progressCallback: (Int) -> Unit, // para actualizar la progress bar en UI
    private val successCallback: (Boolean) -> Unit, // callback cuando termina la descarga
    private val errorCallback: (String) -> Unit // callback cuando hay error
) {

    suspend fun runSuspended() {
        try {
            val courutineUrl = URL(url)
            val connection = courutineUrl.openConnection()
            connection.connect()

            // contentLength is -1 when the server sends no length, and then no progress is
            // reported at all.
            val lengthOfFile = connection.contentLength
            val input: InputStream = BufferedInputStream(courutineUrl.openStream())
            val musicDir = File(activity.filesDir, "musica")
            if (!musicDir.exists()) {
                musicDir.mkdir()
            }
            val outFile = File(musicDir, fileName)
            val output: OutputStream = FileOutputStream(outFile)

            val data = ByteArray(1024)
            var total: Long = 0
            var count: Int

            while (input.read(data).also { count = it } != -1) {
                total += count
                if (lengthOfFile > 0) { // evitar división por cero si no conocemos el tamaño
                    // Multiplying the Long total before dividing keeps integer precision, e.g.
                    // 5120 of 10240 bytes gives 512000 / 10240 = 50.
                    val progress = ((total * 100) / lengthOfFile).toInt()
                    withContext(Dispatchers.Main) {
                        progressCallback(progress)
                    }
                }
                output.write(data, 0, count)
            }
            output.flush()
            output.close()
            input.close()

            withContext(Dispatchers.Main) {
                successCallback(true)
            }

        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                errorCallback(url)
            }
        }
    }
}
