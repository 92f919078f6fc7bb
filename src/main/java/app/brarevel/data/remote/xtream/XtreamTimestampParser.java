/*
 * Turns loosely formatted timestamp text into epoch milliseconds by trying one reading after
 * another and returning the first that succeeds. Blank input, "null" and "none" give null,
 * "Unlimited" gives Long.MAX_VALUE, and plain integers are taken as seconds or milliseconds by
 * size. After that come ISO instant, ISO offset date-time, six local date-time patterns and four
 * date-only patterns, in that order, with zone-less values read as UTC. A Base64 regex and a
 * punctuation set are also built here and exposed through getters.
 */
package app.brarevel.data.remote.xtream;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public abstract class XtreamTimestampParser {

    /**
     * Matches a whole string of one or more Base64 alphabet characters followed by at most two '='
     * signs; it does not check that the length is a multiple of four.
     */
    private static final kotlin.text.Regex XTREAM_BASE64_REGEX;

    private static final List<DateTimeFormatter> XTREAM_LOCAL_DATE_TIME_FORMATTERS;

    private static final List<DateTimeFormatter> XTREAM_LOCAL_DATE_FORMATTERS;

    private static final int XTREAM_DECODED_TEXT_MIN_ALNUM_COUNT = 3;

    private static final double XTREAM_DECODED_TEXT_MIN_READABLE_RATIO = 0.85;

    private static final Set<Character> XTREAM_READABLE_TEXT_PUNCTUATION;

    public static final kotlin.text.Regex getXtreamBase64Regex() {
        return XTREAM_BASE64_REGEX;
    }

    public static final Set<Character> getXtreamReadableTextPunctuation() {
        return XTREAM_READABLE_TEXT_PUNCTUATION;
    }

    public static final Long parseTimestamp(String str) {
        String text2;
        Object instantResult;
        Object localDateTimeResult;
        Object offsetResult;
        Object localDateResult;
        // Trimming comes first, so surrounding whitespace never blocks a parse and whitespace-only
        // input is treated as blank and ends in null.
        if (str != null && (text2 = kotlin.text.StringsKt.trim((CharSequence) str).toString()) != null) {
            if (text2.length() <= 0) {
                text2 = null;
            }
            if (text2 != null) {
                // Case-insensitive, so "unlimited" or "UNLIMITED" also yield Long.MAX_VALUE, the
                // largest possible millisecond value.
                if (text2.equalsIgnoreCase("Unlimited")) {
                    return Long.MAX_VALUE;
                }
                if (text2.equalsIgnoreCase("null") || text2.equalsIgnoreCase("none")) {
                    return null;
                }
                Number numericValue = kotlin.text.StringsKt.toLongOrNull(text2);
                if (numericValue != null) {
                    // Example: "1700000000" is below 1e12, so it becomes 1700000000000;
                    // "1700000000000" is returned unchanged. Negative numbers always take the
                    // multiply-by-1000 branch.
                    long value = numericValue.longValue();
                    // Values below 1e12 are epoch seconds, larger ones already milliseconds
                    return Long.valueOf(value >= 1000000000000L ? value : value * 1000);
                }
                // Any exception from a parse is caught and turned into a failure value, which is
                // mapped to null so the next format is tried instead of the error escaping.
                try {
                    instantResult = Long.valueOf(Instant.parse(text2).toEpochMilli());
                } catch (Throwable e) {
                    instantResult = kotlin.ResultKt.createFailure(e);
                }
                Long instantMillis = (Long) (instantResult instanceof kotlin.Result.Failure ? null : instantResult);
                if (instantMillis != null) {
                    return instantMillis;
                }
                // Tried only after Instant.parse failed; accepts ISO text with an explicit offset
                // such as +02:00 and converts it to UTC milliseconds.
                try {
                    offsetResult = Long.valueOf(OffsetDateTime.parse(text2).toInstant().toEpochMilli());
                } catch (Throwable e) {
                    offsetResult = kotlin.ResultKt.createFailure(e);
                }
                Long offsetMillis = (Long) (offsetResult instanceof kotlin.Result.Failure ? null : offsetResult);
                if (offsetMillis != null) {
                    return offsetMillis;
                }
                // Patterns are tried in list order and the first success wins; these values carry
                // no zone, so they are fixed to UTC.
                for (DateTimeFormatter formatter : XTREAM_LOCAL_DATE_TIME_FORMATTERS) {
                    try {
                        localDateTimeResult = Long.valueOf(LocalDateTime.parse(text2, formatter).toInstant(ZoneOffset.UTC).toEpochMilli());
                    } catch (Throwable e) {
                        localDateTimeResult = kotlin.ResultKt.createFailure(e);
                    }
                    if (localDateTimeResult instanceof kotlin.Result.Failure) {
                        localDateTimeResult = null;
                    }
                    Long localDateTimeMillis = (Long) localDateTimeResult;
                    if (localDateTimeMillis != null) {
                        return localDateTimeMillis;
                    }
                }
                // Date-only text becomes midnight UTC of that day; ISO_LOCAL_DATE is tried before
                // the slash and day-first forms.
                for (DateTimeFormatter formatter2 : XTREAM_LOCAL_DATE_FORMATTERS) {
                    try {
                        localDateResult = Long.valueOf(LocalDate.parse(text2, formatter2).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli());
                    } catch (Throwable e) {
                        localDateResult = kotlin.ResultKt.createFailure(e);
                    }
                    Long localDateMillis = (Long) (localDateResult instanceof kotlin.Result.Failure ? null : localDateResult);
                    if (localDateMillis != null) {
                        return localDateMillis;
                    }
                }
            }
        }
        // Reached for null or blank input and for text that every format rejected.
        return null;
    }

    static {
        // Year-first with dash or slash and a space or 'T' separator, then day-first with dash or
        // slash and a space.
        List<String> patterns = kotlin.collections.CollectionsKt.listOf(new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy/MM/dd'T'HH:mm:ss", "dd-MM-yyyy HH:mm:ss", "dd/MM/yyyy HH:mm:ss"});
        ArrayList<DateTimeFormatter> list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(patterns, 10));
        for (String pattern : patterns) {
            // Case-insensitive with Locale.ROOT, so results do not depend on the device locale;
            // SMART resolving moves an out-of-range day such as 31 in a 30-day month to that
            // month's last day instead of rejecting it.
            list.add(new DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern(pattern).toFormatter(Locale.ROOT).withResolverStyle(ResolverStyle.SMART));
        }
        XTREAM_LOCAL_DATE_TIME_FORMATTERS = list;
        // The three custom date formats use the same case-insensitive, Locale.ROOT, SMART settings
        // as the date-time list.
        XTREAM_LOCAL_DATE_FORMATTERS = kotlin.collections.CollectionsKt.listOf(new DateTimeFormatter[]{DateTimeFormatter.ISO_LOCAL_DATE, new DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern("yyyy/MM/dd").toFormatter(Locale.ROOT).withResolverStyle(ResolverStyle.SMART), new DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern("dd-MM-yyyy").toFormatter(Locale.ROOT).withResolverStyle(ResolverStyle.SMART), new DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern("dd/MM/yyyy").toFormatter(Locale.ROOT).withResolverStyle(ResolverStyle.SMART)});
        XTREAM_BASE64_REGEX = new kotlin.text.Regex("^[A-Za-z0-9+/]+={0,2}$");
        XTREAM_READABLE_TEXT_PUNCTUATION = kotlin.collections.SetsKt.setOf(new Character[]{'\'', '\"', '-', '_', '.', '?', '!', '&', ':', (char) 8217, ',', ';', '(', ')', '[', ']', '/', '\\'});
    }
}
