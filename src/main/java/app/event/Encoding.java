/*
 * Value type around a single non-null name, and equality, hashing and text form all come from that
 * name alone.
 */
package app.event;

public final class Encoding {

    public final String name;


    public Encoding(String name) {

        // Rejecting null here lets equals, hashCode and toString use the name without null checks.
        if (name == null) {
            throw new NullPointerException("name is null");
        } else {
            this.name = name;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Encoding)) {
            return false;
        }
        return this.name.equals(((Encoding) obj).name);
    }


    @Override
    public final int hashCode() {
        // Equal names give equal hashes, so hashCode agrees with equals; the XOR with 1000003 only
        // shifts the name's own hash.
        return (1000003 ^ this.name.hashCode());
    }

    @Override
    public final String toString() {
        return "Encoding{name=\"" + this.name + "\"}";
    }
}
