package app.core.support;

/**
 * Concrete {@link VersionedName}.
 */
public final class VersionedNameImpl extends VersionedName {

    public VersionedNameImpl(String name, int major, int minor) {
        super(name, major, minor);
    }
}
