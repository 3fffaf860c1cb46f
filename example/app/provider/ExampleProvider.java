/*
 * Wraps a counting delegate in MemoizedProvider, then prints what two gets return, how often the
 * delegate ran, and whether of() on the result gives back the same object.
 */
package app.provider;

import javax.inject.Provider;

import org.junit.Test;

/** Plays the host app's part: memoizes a provider that counts its calls. */
public class ExampleProvider {
  private int calls;

  @Test
  public void run() {
    Provider<String> counting = () -> "value #" + (++calls);
    Provider<String> memoized = MemoizedProvider.of(counting);
    // Java evaluates the concatenation left to right, so calls is read after both gets have run.
    System.out.println("first get: " + memoized.get() + ", second get: " + memoized.get()
        + ", delegate calls: " + calls);
    System.out.println("of(already memoized) is the same provider: " + (MemoizedProvider.of(memoized) == memoized));
  }
}
