/*
 * Runs Initializer classes at startup. discoverInitializers scans a metadata Bundle for keys whose
 * value equals a marker string, loads those classes and initializes each one. initializeComponent
 * creates an instance, initializes its dependencies first, then calls create and caches the result
 * per class. A set of classes in progress, shared across one scan, detects cycles.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import androidx.startup.StartupException;

public final class AppInitializer {
    /**
     * volatile so the unsynchronized check in getInstance sees a fully built object.
     */
    public static volatile AppInitializer instance;
    public static final Object LOCK = new Object();
    public final Context appContext;
    /**
     * Accumulates across scans, so a later scan visits earlier classes again and gets their cached
     * results.
     */
    public final HashSet discovered;
    /**
     * Maps each class to what its create returned; a class present here is never created again.
     */
    public final HashMap initialized;


    public AppInitializer(Context context) {
        // Keeps the application context, not the passed one, so a short-lived context is not held.
        this.appContext = context.getApplicationContext();
        this.discovered = new HashSet();
        this.initialized = new HashMap();
    }

    /**
     * Only the first caller's context is used; later contexts are ignored.
     */
    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    public final void discoverInitializers(Bundle bundle) {
        // Metadata value that marks an entry as an initializer class
        String string = this.appContext.getString(2131755069);
        // A null bundle does nothing: no classes are found or initialized.
        if (bundle != null) {
            try {
                // One in-progress set is shared by every initialization in this scan.
                HashSet hashSet = new HashSet();
                for (String next : bundle.keySet()) {
                    // Keys are class names; a key whose value differs from the marker is skipped.
                    if (string.equals(bundle.getString(next, null))) {
                        Class<?> originalClass = Class.forName(next);
                        // Loaded classes that do not implement Initializer are silently ignored.
                        if (Initializer.class.isAssignableFrom(originalClass)) {
                            this.discovered.add(originalClass);
                        }
                    }
                }
                Iterator it = this.discovered.iterator();
                while (it.hasNext()) {
                    initializeComponent((Class) it.next(), hashSet);
                }
            } catch (ClassNotFoundException e) {
                // An unloadable class name aborts the scan, but components created before it stay
                // cached.
                throw new StartupException(e);
            }
        }
    }

    /**
     * Returns the cached object if the class is already initialized; otherwise creates it after
     * its dependencies and caches the result.
     */
    public final Object initializeComponent(Class cls, HashSet hashSet) {
        boolean tracing = androidx.tracing.Trace.isEnabled();
        try {
            if (tracing) {
                androidx.tracing.Trace.beginSection(cls.getSimpleName());
            }
            // Example: A depends on B and B on A. A is added, B is added, then A is seen again and
            // this throws.
            if (hashSet.contains(cls)) {
                throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.", cls.getName()));
            }
            Object obj;
            if (!this.initialized.containsKey(cls)) {
                hashSet.add(cls);
                try {
                    // Needs a no-argument constructor. Any failure here, in dependencies, or in
                    // create, including a nested cycle error, becomes a StartupException.
                    Initializer initializer = (Initializer) cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                    List dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Object next : dependencies) {
                            // Dependencies that are already initialized are skipped, so shared
                            // dependencies are created once.
                            if (!this.initialized.containsKey(next)) {
                                initializeComponent((Class) next, hashSet);
                            }
                        }
                    }
                    obj = initializer.create(this.appContext);
                    // Removed only on success; after a failure the class stays marked as in
                    // progress for this scan.
                    hashSet.remove(cls);
                    this.initialized.put(cls, obj);
                } catch (Throwable e) {
                    throw new StartupException(e);
                }
            } else {
                obj = this.initialized.get(cls);
            }
            return obj;
        } finally {
            // The section is ended even when tracing was not enabled
            Trace.endSection();
        }
    }
}
