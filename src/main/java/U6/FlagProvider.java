/*
 * Binder interface for reading boolean, int, long and string flags by key. Each read takes a
 * default value and an integer source, and the interface also declares an init call that takes a
 * wrapper.
 */
package U6;

import android.os.IInterface;

public interface FlagProvider extends IInterface {
    void init(S6.a_2 wrapper);

    boolean getBooleanFlagValue(String key, boolean defaultValue, int source);

    int getIntFlagValue(String key, int defaultValue, int source);

    long getLongFlagValue(String key, long defaultValue, int source);

    String getStringFlagValue(String key, String defaultValue, int source);
}
