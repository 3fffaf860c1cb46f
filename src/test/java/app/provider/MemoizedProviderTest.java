/*
 * MemoizedProvider.of wraps a Provider so that its delegate runs at most once: a second get
 * returns the cached value, including null, without calling the delegate again. Wrapping an
 * already memoized provider returns that same object. A get that recurses into the same provider
 * and ends with a different value than the inner call stored throws IllegalStateException, and a
 * null delegate throws NullPointerException.
 */
package app.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Provider;

import org.junit.Test;

public class MemoizedProviderTest {
  @Test
  public void computesOnceAndIsNotWrappedTwice() {
    AtomicInteger calls = new AtomicInteger();
    Provider<Integer> memoized = MemoizedProvider.of(calls::incrementAndGet);
    assertEquals(1, (int) memoized.get());
    assertEquals(1, (int) memoized.get());
    assertSame(memoized, MemoizedProvider.of(memoized));
  }

  @Test
  public void cachesNullOnce() {
    AtomicInteger calls = new AtomicInteger();
    Provider<Object> memoized = MemoizedProvider.of(() -> {
      calls.incrementAndGet();
      return null;
    });
    assertNull(memoized.get());
    assertNull(memoized.get());
    assertEquals(1, calls.get());
  }

  @Test(expected = IllegalStateException.class)
  public void failsOnARecursiveCallGivingAnotherResult() {
    // The one-element array lets the lambda call the provider that is being assigned.
    Provider<?>[] self = new Provider<?>[1];
    AtomicInteger calls = new AtomicInteger();
    // The first call recurses; the inner call returns "inner", then the outer one returns
    // "inner!", which differs from the stored value and so must throw.
    self[0] = MemoizedProvider.of(() -> calls.incrementAndGet() == 1 ? self[0].get() + "!" : "inner");
    self[0].get();
  }

  @Test(expected = NullPointerException.class)
  public void rejectsANullDelegate() {
    MemoizedProvider.of(null);
  }
}
