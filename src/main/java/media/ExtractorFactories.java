/*
 * A static helper that always delegates to the provider's no-argument createExtractors. It ignores
 * the URI and header map it is given.
 */
package media;

import android.net.Uri;

import java.util.Map;

public final class ExtractorFactories {
  private ExtractorFactories() {}

  /**
   * The URI and response headers do not narrow the choice: every extractor of the provider is
   * offered.
   */
  public static Extractor[] createExtractors(ExtractorProvider provider, Uri uri, Map map) {
    return provider.createExtractors();
  }
}
