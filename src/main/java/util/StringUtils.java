package util;

import java.util.Collection;
import java.util.Map;

/**
 * Shared helpers for building strings and chained hash codes. Each combine/hash step adds the
 * value's hash to the running hash and multiplies by the given factor, as a data class hashCode does.
 */
public abstract class StringUtils {
    /** Appends the number and the closing character and returns the finished string. */
    public static String appendToString(StringBuilder builder, int value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    public static int combineHash(int hash, int factor, long value) {
        return (hash + Long.hashCode(value)) * factor;
    }

    public static int combineLong(int hash, int factor, long value) {
        return (hash + Long.hashCode(value)) * factor;
    }

    public static int combineBoolean(int hash, int factor, boolean value) {
        return (hash + Boolean.hashCode(value)) * factor;
    }

    public static int hashBoolean(int hash, int factor, boolean value) {
        return (hash + Boolean.hashCode(value)) * factor;
    }

    public static int hashInt(int value, int hash, int factor) {
        return (hash + Integer.hashCode(value)) * factor;
    }

    public static int hashFloat(float value, int hash, int factor) {
        return (hash + Float.hashCode(value)) * factor;
    }

    public static int mixHash(int hash, int factor, long value) {
        return (hash + Long.hashCode(value)) * factor;
    }

    /** Starts a key of the form prefix + id + separator. */
    public static StringBuilder newKeyBuilder(String prefix, long id, String separator) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(id);
        builder.append(separator);
        return builder;
    }

    public static StringBuilder newKeyBuilderWithStrings(String prefix, long id, String separator, String text) {
        StringBuilder builder = newKeyBuilder(prefix, id, separator);
        builder.append(text);
        return builder;
    }

    /** Appends id + separator + text to a key under construction. */
    public static void appendKey(StringBuilder builder, long id, String separator, String text) {
        builder.append(id);
        builder.append(separator);
        builder.append(text);
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Adds the id, boxed, to the collection. */
    public static void addId(long id, Collection<Long> ids) {
        ids.add(id);
    }

    /** Looks up the value stored under the boxed id. */
    public static Object lookup(long id, Map<?, ?> map) {
        return map.get(id);
    }
}
