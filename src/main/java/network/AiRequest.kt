package network

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * One blocking HTTP request (callers run it on a worker thread). POST sends keys[i]=values[i]
 * form-encoded; GET sends nothing. The request runs once, on the first accessor read.
 * When the system property "tarot.server" is set (e.g. "http://127.0.0.1:8089"), it replaces the
 * scheme and host of the app's fixed server URLs, so the stand-in in stubs/server answers instead.
 */
class AiRequest(
    private val url: String,
    private val method: String,
    private val keys: Array<out String>,
    private val values: Array<out String?>
) {
    private var performed = false
    private var status = -1
    private var body: String? = null

    /** The request ran and the server answered HTTP 200. */
    fun isSuccessful(): Boolean {
        perform()
        return status == HttpURLConnection.HTTP_OK
    }

    /** The server answered HTTP 200 with a non-empty body. */
    fun hasResponse(): Boolean {
        perform()
        return status == HttpURLConnection.HTTP_OK && !body.isNullOrEmpty()
    }

    /** The body of an HTTP 200 answer, or "" when there is none. */
    fun responseText(): String {
        perform()
        return body ?: ""
    }

    @Synchronized
    private fun perform() {
        if (performed) return
        performed = true
        try {
            val form = keys.indices.joinToString("&") {
                URLEncoder.encode(keys[it], "UTF-8") + "=" + URLEncoder.encode(values[it] ?: "", "UTF-8")
            }
            val connection = URL(serverUrl(url)).openConnection() as HttpURLConnection
            connection.connectTimeout = 15000
            connection.readTimeout = 60000
            connection.requestMethod = method
            if (method == "POST") {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                connection.outputStream.use { it.write(form.toByteArray(Charsets.UTF_8)) }
            }
            status = connection.responseCode
            if (status == HttpURLConnection.HTTP_OK) {
                body = connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
            }
            connection.disconnect()
        } catch (e: Exception) {
            status = -1
            body = null
        }
    }

    companion object {
        private val HOSTS = listOf("https://content.example", "https://api.example", "https://tarot-apps.example")

        private fun serverUrl(url: String): String {
            val server = System.getProperty("tarot.server")
            if (server.isNullOrEmpty()) return url
            val host = HOSTS.firstOrNull { url.startsWith("$it/") } ?: return url
            return server.trimEnd('/') + url.substring(host.length)
        }
    }
}
