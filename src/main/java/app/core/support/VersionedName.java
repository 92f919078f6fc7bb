package app.core.support;

import android.text.TextUtils;

import java.util.Objects;

public class VersionedName {

    public final String name;

    public final int major;

    public final int minor;

    public VersionedName(String name, int major, int minor) {
        this.name = name;
        this.major = major;
        this.minor = minor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VersionedName)) {
            return false;
        }
        VersionedName versionedName = (VersionedName) obj;
        int minor = this.minor;
        // A negative major on either side is left out of the comparison.
        if (this.major < 0 || versionedName.major < 0) {
            return TextUtils.equals(this.name, versionedName.name) && minor == versionedName.minor;
        }
        return TextUtils.equals(this.name, versionedName.name) && this.major == versionedName.major && minor == versionedName.minor;
    }

    @Override
    public final int hashCode() {
        // Major is left out of the hash because equals may ignore it; hashing it would split equal
        // names into different buckets.
        int minor = this.minor;
        return Objects.hash(this.name, Integer.valueOf(minor));
    }
}
