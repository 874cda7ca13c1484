/*
 * Checks under Robolectric that the packaged resources hold everything the app looks up at run
 * time. One test builds each resource name from a prefix, a number and a suffix over fixed ranges
 * and asks getIdentifier for it. Each miss goes into a shared list, so one assertion reports all
 * of them. The other test maps a fixed list of numeric ids to resource type names and compares
 * them in order. It then walks the compiled navigation graph to check that each listed id and each
 * action's destination is declared as a fragment id.
 */
package tirada.tarot.tarotmarsella;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();
    /**
     * Starts empty in each test, because JUnit builds a new instance per test method; need only
     * appends to it.
     */
    private final List<String> missing = new ArrayList<>();

    /**
     * Checks prefix+n+suffix for every n from from to to inclusive. getIdentifier gives 0 for an
     * absent name, which is then recorded as type/name. For example, ("string", "carta", 0, 21,
     * "title") checks carta0title through carta21title.
     */
    private void need(String type, String prefix, int from, int to, String suffix) {
        for (int n = from; n <= to; n++) {
            if (res.getIdentifier(prefix + n + suffix, type, app.getPackageName()) == 0) missing.add(type + "/" + prefix + n + suffix);
        }
    }

    /** Every name the code builds and looks up with getIdentifier, over the ranges it draws from. */
    @Test
    public void nameBuiltSetsAreComplete() {
        // category, first and last card (MenuFragment: spreadType..cardCount): face and title
        Object[][] decks = {{"carta", 0, 21}, {"esp", 1, 48}, {"rider", 0, 21}, {"gitano", 0, 35},
            {"egipcio", 1, 22}, {"brujas", 0, 42}, {"angel", 0, 21}, {"mnegro", 0, 21}};
        for (Object[] d : decks) {
            need("drawable", (String) d[0], (int) d[1], (int) d[2], "");
            need("string", (String) d[0], (int) d[1], (int) d[2], "title");
        }
        // meanings by deck name, or by topic for the Marseille deck
        Object[][] meanings = {{"marsella", 0, 21}, {"esp", 1, 48}, {"rider", 0, 21}, {"gitano", 0, 35},
            {"egipcio", 1, 22}, {"brujas", 0, 42}, {"angels", 0, 21}, {"mnegro", 0, 21}};
        for (Object[] d : meanings) need("string", (String) d[0], (int) d[1], (int) d[2], "");
        // Seven topics with 22 names each (0 to 21), so 154 string lookups.
        for (String topic : Arrays.asList("carta", "card", "amor", "salud", "dinero", "trabajo", "destino")) {
            need("string", topic, 0, 21, "");
        }
        for (String birth : Arrays.asList("intro", "virtud", "defect")) need("string", birth, 1, 9, "");
        need("string", "diario", 1, 6, "");
        need("string", "consejo", 1, 20, "");
        need("string", "afirm", 1, 139, "");
        // Comparing with an empty list makes a failure print every missing name at once.
        assertEquals(new ArrayList<String>(), missing);
    }

    /** The numeric resource ids written in the code name resources of the type their use needs. */
    @Test
    public void numericIdsResolveToTheirTypes() throws Exception {
        int[] ids = {0x7f010024, 0x7f010026, 0x7f01003a, 0x7f060078, 0x7f090067, 0x7f0900b3, 0x7f0900c6,
            0x7f09020a, 0x7f090270, 0x7f0902b9, 0x7f090326, 0x7f0c0033, 0x7f0c0034, 0x7f0c0038, 0x7f0c0039,
            0x7f0c003a, 0x7f0c003b, 0x7f0c003c, 0x7f0c003d, 0x7f0d0000, 0x7f110000, 0x7f110004, 0x7f12023e};
        // One type name per id, in the same order, 23 in all; comparing one joined string shows
        // where a mismatch sits.
        String types = "anim anim anim color id id id id id id id layout layout layout layout layout layout"
            + " layout layout menu raw raw string";
        List<String> found = new ArrayList<>();
        for (int id : ids) found.add(res.getResourceTypeName(id));
        assertEquals(types, String.join(" ", found));
        // the navigation ids are destinations of the graph, and every action leads to one
        Set<Integer> destinations = new TreeSet<>();
        Set<Integer> wanted = new TreeSet<>(Arrays.asList(0x7f090067, 0x7f0900c6, 0x7f090270, 0x7f0902b9, R.id.menuFragment));
        XmlResourceParser parser = res.getXml(R.navigation.nav_graph);
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() != XmlPullParser.START_TAG) continue;
            for (int i = 0; i < parser.getAttributeCount(); i++) {
                // The resource id the attribute refers to, or 0 when it holds no reference; a 0
                // destination stays in wanted and fails the test.
                int value = parser.getAttributeResourceValue(i, 0);
                // Attributes are matched by name alone, without checking their namespace.
                if (parser.getName().equals("fragment") && parser.getAttributeName(i).equals("id")) destinations.add(value);
                if (parser.getName().equals("action") && parser.getAttributeName(i).equals("destination")) wanted.add(value);
            }
        }
        // What remains is a listed id or destination that no fragment element declares; TreeSet
        // keeps the failure output sorted.
        wanted.removeAll(destinations);
        assertEquals(new TreeSet<Integer>(), wanted);
    }
}
