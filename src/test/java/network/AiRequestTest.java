package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** AiRequest against the stand-in server (stubs/server/tarot_server.py), started here. */
public class AiRequestTest {
    private static Process server;

    @BeforeClass
    public static void startServer() throws Exception {
        int port = freePort();
        // Runs from the basedir property, or the current directory if it is unset. Stderr is
        // discarded so an undrained pipe can't block the server.
        server = new ProcessBuilder("python3", "stubs/server/tarot_server.py", "--port", String.valueOf(port))
                .directory(new File(System.getProperty("basedir", ".")))
                .redirectError(ProcessBuilder.Redirect.DISCARD)
                .start();
        // The server prints one line once it listens.
        new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        // Set only after the server listens. The requests below name other hosts and rely on
        // reaching this address through the property.
        System.setProperty("tarot.server", "http://127.0.0.1:" + port);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        System.clearProperty("tarot.server");
        // Waits up to 5 s for the process to end so the port and process don't outlive the class.
        server.destroy();
        server.waitFor(5, TimeUnit.SECONDS);
    }

    private static int freePort() throws Exception {
        // Port 0 lets the system choose a free port. It is closed before use, so nothing listens
        // on it until someone binds it.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @Test
    public void postFieldsArriveFormEncoded() throws Exception {
        AiRequest article = new AiRequest("https://content.example/wicca/getArticleById.php", "POST",
                new String[] {"id", "lang"}, new String[] {"2", "es"});
        assertTrue(article.isSuccessful() && article.hasResponse());
        assertTrue(article.responseText().contains("\"id\": \"2\""));
        assertTrue(URLDecoder.decode(article.responseText(), "UTF-8").contains("Cómo barajar las cartas"));

        AiRequest reading = new AiRequest("https://api.example/wicca/getAIMessage.php", "POST",
                new String[] {"query", "lang"}, new String[] {"Las cartas que han salido son: A&b=c, Ñandú + Sol, . ", "en"});
        // The server's reply is URL-encoded, so it is decoded before the text is compared.
        String text = URLDecoder.decode(reading.responseText(), "UTF-8");
        assertTrue(text.startsWith("Succ&d:"));
        assertTrue(text.contains("A&b=c: ") && text.contains("Ñandú + Sol: "));
    }

    @Test
    public void requestRunsOnceHoweverManyAccessorsAreRead() {
        // A fresh id on each run makes the server's count start at 1.
        String[] id = {"test-" + System.nanoTime()};
        AiRequest first = new AiRequest("https://api.example/wicca/wallpaperLog.php", "POST", new String[] {"id"}, id);
        // Reading the accessors several times must not resend the request: the count only moves to
        // 2 with a second object.
        assertTrue(first.isSuccessful() && first.hasResponse() && first.isSuccessful());
        assertEquals("1", first.responseText());
        assertEquals("1", first.responseText());
        AiRequest second = new AiRequest("https://api.example/wicca/wallpaperLog.php", "POST", new String[] {"id"}, id);
        assertEquals("2", second.responseText());
    }

    @Test
    public void errorStatusReadsAsNotOk() {
        // An unknown path gives an error status, which must read as not successful with empty
        // text.
        AiRequest request = new AiRequest("https://content.example/wicca/missing.php", "GET", new String[0], new String[0]);
        assertFalse(request.isSuccessful());
        assertFalse(request.hasResponse());
        assertEquals("", request.responseText());
    }

    @Test
    public void unreachableHostReadsAsNotOk() throws Exception {
        AiRequest request = new AiRequest("http://127.0.0.1:" + freePort() + "/wicca/getConfig.php", "GET",
                new String[0], new String[0]);
        assertFalse(request.isSuccessful());
        assertFalse(request.hasResponse());
        assertEquals("", request.responseText());
    }
}
