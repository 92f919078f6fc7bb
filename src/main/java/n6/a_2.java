package n6;

import dagger.Lazy;

import javax.inject.Provider;

/**
 * A scoped {@link Provider} that memoizes the instance it returns from the first call to {@link
 * #get()}.
 */
public final class a_2 implements Provider, Lazy {
  public static final Object c = new Object();

  /**
   * b starts at the sentinel c rather than null, so a null returned by the delegate is still
   * cached.
   */
  public volatile Object b = a_2.c;
  public volatile b_2 a;

  public a_2(b_2 a) {
    this.a = a;
  }

  /**
   * An a_2 is returned unwrapped so that memoization is never layered twice.
   */
  public static Provider a(b_2 delegate) {
    if ((Object) delegate instanceof a_2) {
      return delegate;
    }

    return new a_2(delegate);
  }

  @Override
  public final Object get() {
    Object thisInstance = b;
    if (thisInstance == c) {
      synchronized (this) {
        thisInstance = b;
        if (thisInstance == c) {
          thisInstance = a.get();
          // b is read again because a.get() may call back into get() and store a value first. If
          // that value differs from this one, the call fails instead of keeping two instances.
          Object expectedInstance = b;
          if (expectedInstance != c && expectedInstance != thisInstance) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning "
                    + "different results: " + expectedInstance + " & " + thisInstance + ". This "
                    + "is likely due to a circular dependency.");
          }
          b = thisInstance;
          // Null out the reference to the provider. We are never going to need it again, so we
          // can make it eligible for GC.
          a = null;
        }
      }
    }
    return thisInstance;
  }
}
