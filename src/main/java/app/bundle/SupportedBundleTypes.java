/*
 * Holds one list of primitive types, primitive and String arrays, and Java and Android classes
 * such as Bundle, Parcelable, Serializable, Size and SizeF, built on class load.
 */
package app.bundle;

import kotlin.collections.CollectionsKt;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Size;
import android.util.SizeF;
import android.util.SparseArray;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class SupportedBundleTypes {
    /**
     * Primitives use the TYPE constants, so a boxed class like Integer.class is not itself an
     * entry; changes to this shared list are seen by every reader.
     */
    public static final ArrayList<Class<?>> SUPPORTED_TYPES = CollectionsKt.arrayListOf(new Class[]{
            Boolean.TYPE, boolean[].class, Double.TYPE, double[].class, Integer.TYPE, int[].class,
            Long.TYPE, long[].class, String.class, String[].class, Binder.class, Bundle.class,
            Byte.TYPE, byte[].class, Character.TYPE, char[].class, CharSequence.class,
            CharSequence[].class, ArrayList.class, Float.TYPE, float[].class, Parcelable.class,
            Parcelable[].class, Serializable.class, Short.TYPE, short[].class, SparseArray.class,
            Size.class, SizeF.class
    });
}
