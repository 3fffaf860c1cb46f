/*
 * Two overloads: one with no context, and one given the stream's URI and response header map.
 */
package media;

import android.net.Uri;

import java.util.Map;

/**
 * Supplies the extractors to try on a stream.
 */
public interface ExtractorProvider {
  Extractor[] createExtractors();

  Extractor[] createExtractors(Uri uri, Map map);
}
