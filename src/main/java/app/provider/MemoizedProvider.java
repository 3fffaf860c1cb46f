package app.provider;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/** A {@link Provider} implementation that memoizes the result of a call to another Provider. */
public final class MemoizedProvider<T> implements Provider<T> {
  /**
   * Sentinel for "not computed yet", so a provider that returns null still gets cached.
   */
  private static final Object UNINITIALIZED = new Object();

  /**
   * Both fields are volatile so the unlocked read in get() sees a fully published value.
   */
  private volatile Object value = UNINITIALIZED;
  private volatile Provider<T> provider;

  private MemoizedProvider(Provider<T> provider) {
    this.provider = provider;
  }

  @SuppressWarnings("unchecked")
  public static <P extends Provider<T>, T> Provider<T> of(P delegate) {
    Preconditions.checkNotNull(delegate);
    // Returns an already-memoizing delegate as is, so it is never wrapped twice.
    return (delegate instanceof MemoizedProvider) ? delegate : new MemoizedProvider<>(delegate);
  }

  /**
   * Throws only if a value was already cached and the new result is a different instance.
   */
  public static Object checkResult(Object cachedValue, Object newValue) {
    if (cachedValue != UNINITIALIZED && cachedValue != newValue) {
      throw new IllegalStateException(
          "Scoped provider was invoked recursively returning different results: "
              + cachedValue
              + " & "
              + newValue
              + ". This is likely due to a circular dependency.");
    }
    return newValue;
  }

  @Override
  @SuppressWarnings("unchecked") // cast only happens when result comes from the provider
  public T get() {
    Object result = value;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = value;
        if (result == UNINITIALIZED) {
          // The value is read after the call, so a recursive call that cached one is seen.
          Object newValue = provider.get();
          value = result = checkResult(value, newValue);
          // Drops the delegate once the value is stored, so it can be garbage collected.
          provider = null;
        }
      }
    }
    return (T) result;
  }
}
