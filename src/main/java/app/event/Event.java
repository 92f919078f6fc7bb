/*
 * Immutable triple of a code, a payload and a priority. Two instances are equal when all three
 * fields are equal, and the hash and text form are built from the same three fields.
 */
package app.event;

import com.google.android.gms.internal.cast.O0_2;

public final class Event {

    public final Integer code;

    public final O0_2 payload;


    public final EventPriority priority;


    /**
     * No null checks are made, yet equals and hashCode call methods on all three fields, so
     * callers must pass non-null values for those methods to work.
     */
    public Event(Integer code, O0_2 payload, EventPriority priority) {
        this.code = code;
        this.payload = payload;
        this.priority = priority;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Event)) {
            return false;
        }
        Event other = (Event) obj;
        return this.code.equals(other.code) && this.payload.equals(other.payload)
                && this.priority.equals(other.priority);
    }

    @Override
    public final int hashCode() {
        // Fields are mixed in a fixed order (code, then payload, then priority), multiplying by
        // 1000003 between XORs, so swapping two field values changes the hash.
        return ((((this.code.hashCode() ^ 1000003) * 1000003) ^ this.payload.hashCode()) * 1000003) ^ this.priority.hashCode();
    }

    @Override
    public final String toString() {
        return "Event{code=" + this.code + ", payload=" + this.payload + ", priority=" + this.priority + "}";
    }
}
