package com.vivo.mobilead.parser;

/**
 * Base of the response parsers, with the ad sources and report sources their results carry.
 */
public abstract class ParserBase {
    /** where a loaded ad came from */
    public static class AdSource extends com.vivo.mobilead.model.source.AdSource {
    }

    /** where a reported click came from */
    public static class Source {
        public static final int DEFAULT = 0;
    }
}
