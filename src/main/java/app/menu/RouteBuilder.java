/*
 * Static helpers used by the menu code. hashCombine adds m to a map's hash and multiplies by y,
 * and errorResult builds an error Result from sourceName followed by format. The string helpers
 * concatenate their parts in argument order, updateNode runs r_2.y then r_2.D, and
 * registerListener hands renderer a new k2.q_2 around relay.
 */
package app.menu;

import app.brarevel.domain.model.Result;

import d0.q_2;
import d0.r_2;

import java.util.List;
import java.util.Map;

import k2.p_2;

import P2.K_2;

public abstract class RouteBuilder {
    public static int hashCombine(Map map, int m, int y) {
        // Example: map hash 10, m 3, y 31 gives (10 + 3) * 31 = 403. Large values wrap silently in
        // int arithmetic.
        return (map.hashCode() + m) * y;
    }

    public static Result.Error errorResult(String sourceName, String format, Result.Companion response, Exception error) {
        return response.error(new StringBuilder(sourceName).append(format).toString(), error);
    }

    public static String formatMessage(String prefix, long start, String index, String style) {
        return new StringBuilder(prefix).append(start).append(index).append(style).toString();
    }

    public static String appendList(StringBuilder index, List list, String style) {
        index.append(list);
        index.append(style);
        return index.toString();
    }

    public static void updateNode(int index, q_2 composer, R0.e_2 setter, q_2 parent, R0.d_2 updater) {
        r_2.y(composer, index, setter);
        r_2.D(parent, updater);
    }

    public static void registerListener(p_2 relay, K_2 renderer) {
        renderer.d(new k2.q_2(relay));
    }
}
