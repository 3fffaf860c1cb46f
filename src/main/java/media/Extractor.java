/*
 * A reader for one format that parses a stream's header into a SeekMap.
 */
package media;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a stream's header and gives back the map for seeking in it.
 */
public interface Extractor {
  SeekMap read(InputStream input) throws IOException;
}
