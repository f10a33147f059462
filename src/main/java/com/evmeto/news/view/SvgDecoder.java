/*
 * Serves as a Glide ResourceDecoder that parses an SVG stream with AndroidSVG into an SVG
 * document. When Glide passes a positive target width or height, it is written into the document
 * so later rendering uses that size.
 */
package com.evmeto.news.view;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Glide decoder from an SVG stream to an {@link SVG} document, sized to the requested target.
 */
public class SvgDecoder implements ResourceDecoder<InputStream, SVG> {

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options) {
        // Every stream is accepted here; a stream that is not SVG fails later in decode instead.
        return true;
    }

    @Override
    public Resource<SVG> decode(@NonNull InputStream source, int width, int height, @NonNull Options options) throws IOException {
        try {
            SVG svg = SVG.getFromInputStream(source);
            // Glide passes a non-positive value when the original size is wanted, and then the
            // document keeps its own size.
            if (width > 0) {
                svg.setDocumentWidth(width);
            }
            if (height > 0) {
                svg.setDocumentHeight(height);
            }
            return new SimpleResource<>(svg);
        } catch (SVGParseException e) {
            // The parse error is rethrown as IOException, the only checked type the decode
            // signature allows, so Glide reports it as a failed load.
            throw new IOException("Cannot load SVG from stream", e);
        }
    }
}
