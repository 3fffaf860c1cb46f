/*
 * This is a singleton extractor provider. The no-argument call returns StreamExtractor's
 * extractors, and the URI-and-map call passes this instance to ExtractorFactories to build the
 * array.
 */
package app.extractor;

import android.net.Uri;

import java.util.Map;

import media.Extractor;
import media.ExtractorFactories;
import media.ExtractorProvider;

public final class ExtractorsFactory implements ExtractorProvider {

    public static final ExtractorsFactory INSTANCE = new ExtractorsFactory();

    private ExtractorsFactory() {}

    @Override
    public final Extractor[] createExtractors() {
        return StreamExtractor.newExtractors();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorFactories.createExtractors(this, uri, map);
    }
}
