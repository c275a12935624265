// Stand-in for OkHttp's internal Util: array intersection and the natural string order.
package okhttp3.internal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class Util {

    /** Natural string order, used for TLS version names. */
    public static final Comparator<String> NATURAL_ORDER = new Comparator<String>() {
        @Override public int compare(String first, String second) {
            return first.compareTo(second);
        }
    };

    /** The elements of first that equal (per comparator) an element of second, in first's order. */
    public static String[] intersect(Comparator<? super String> comparator, String[] first,
            String[] second) {
        List<String> result = new ArrayList<>();
        for (String a : first) {
            for (String b : second) {
                if (comparator.compare(a, b) == 0) {
                    result.add(a);
                    break;
                }
            }
        }
        return result.toArray(new String[0]);
    }

    private Util() {
    }
}
