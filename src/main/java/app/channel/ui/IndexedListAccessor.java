/*
 * An index-to-value function over a stored list, with its behaviour chosen by $variant. Every case
 * converts the argument with Number.intValue and reads the element at that index, so a negative or
 * too-large index throws IndexOutOfBoundsException from List.get. Cases 7, 25 and 27 cast the
 * element to Long, Integer and Float and return it. All other variants, including any value above
 * 28, return null after the read.
 */
package app.channel.ui;

import kotlin.jvm.functions.Function1;
import java.util.List;

public final class IndexedListAccessor implements Function1 {
    public final int $variant;
    public final List $items;

    /**
     * For variants 7, 25 and 27 the list must hold Long, Integer or Float elements respectively,
     * or invoke throws ClassCastException.
     */
    public IndexedListAccessor(int variant, Function1 mapper, List items) {
        this.$variant = variant;
        this.$items = items;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$variant) {
            case 0: {
                // intValue truncates, so a Long argument of 4294967297 becomes index 1 and a
                // Double of 2.9 becomes index 2.
                int index = ((Number) obj).intValue();
                // The element is read but discarded, so the only visible effect is the bounds
                // check; the result is null.
                this.$items.get(index);
                return null;
            }
            case 1: {
                int index = ((Number) obj).intValue();
                this.$items.get(index);
                return null;
            }
            case 2: {
                int index = ((Number) obj).intValue();
                this.$items.get(index);
                return null;
            }
            case 3: {
                int index = ((Number) obj).intValue();
                this.$items.get(index);
                return null;
            }
            case 4: {
                int index = ((Number) obj).intValue();
                this.$items.get(index);
                return null;
            }
            case 5: {
                int index = ((Number) obj).intValue();
                this.$items.get(index);
                return null;
            }
            case 6: {
                int index = ((Number) obj).intValue();
                this.$items.get(index);
                return null;
            }
            case 7: {
                int index = ((Number) obj).intValue();
                // Variant 7 returns the Long element, so for items [5L, 9L] an argument of 1
                // returns 9L; a null element passes the cast but throws NullPointerException on
                // longValue.
                Long value = (Long) this.$items.get(index);
                value.longValue();
                return value;
            }
            case 8: {
                int index = ((Number) obj).intValue();
                this.$items.get(index);
                return null;
            }
            case 9: {
                int index = ((Number) obj).intValue();
                this.$items.get(index);
                return null;
            }
            case 10: {
                int index = ((Number) obj).intValue();
                this.$items.get(index);
                return null;
            }
            case 11: {
                int index = ((Number) obj).intValue();
                this.$items.get(index);
                return null;
            }
            case 12: {
                int index = ((Number) obj).intValue();
                this.$items.get(index);
                return null;
            }
            case 13: {
                int index = ((Number) obj).intValue();
                this.$items.get(index);
                return null;
            }
            case 14: {
                int index = ((Number) obj).intValue();
                this.$items.get(index);
                return null;
            }
            case 15: {
                int index = ((Number) obj).intValue();
                this.$items.get(index);
                return null;
            }
            case 16: {
                int index = ((Number) obj).intValue();
                this.$items.get(index);
                return null;
            }
            case 17: {
                int index = ((Number) obj).intValue();
                this.$items.get(index);
                return null;
            }
            case 18: {
                int index = ((Number) obj).intValue();
                this.$items.get(index);
                return null;
            }
            case 19: {
                int index = ((Number) obj).intValue();
                this.$items.get(index);
                return null;
            }
            case 20: {
                int index = ((Number) obj).intValue();
                this.$items.get(index);
                return null;
            }
            case 21: {
                int index = ((Number) obj).intValue();
                this.$items.get(index);
                return null;
            }
            case 22: {
                int index = ((Number) obj).intValue();
                this.$items.get(index);
                return null;
            }
            case 23: {
                int index = ((Number) obj).intValue();
                this.$items.get(index);
                return null;
            }
            case 24: {
                int index = ((Number) obj).intValue();
                this.$items.get(index);
                return null;
            }
            case 25: {
                int index = ((Number) obj).intValue();
                // Variant 25 returns the Integer element; a null element throws
                // NullPointerException on intValue, and an element of another type throws
                // ClassCastException.
                Integer value = (Integer) this.$items.get(index);
                value.intValue();
                return value;
            }
            case 26: {
                int index = ((Number) obj).intValue();
                this.$items.get(index);
                return null;
            }
            case 27: {
                int index = ((Number) obj).intValue();
                // Variant 27 works the same way for Float, so items [0.5f, 1.0f] with an argument
                // of 0 return 0.5f.
                Float value = (Float) this.$items.get(index);
                value.floatValue();
                return value;
            }
            case 28: {
                int index = ((Number) obj).intValue();
                this.$items.get(index);
                return null;
            }
            default: {
                // Any variant below 0 or above 28 lands here and behaves like the null-returning
                // cases.
                int index = ((Number) obj).intValue();
                this.$items.get(index);
                return null;
            }
        }
    }

    /**
     * Stores the same state as the three-argument constructor.
     */
    public IndexedListAccessor(int variant, List items) {
        this.$variant = variant;
        this.$items = items;
    }
}
