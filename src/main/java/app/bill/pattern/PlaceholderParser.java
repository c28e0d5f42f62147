/*
 * Keeps every inherited default: no bill is returned and no class is claimed.
 */
package app.bill.pattern;

/**
 * This parser is placeholder.
 */
public final class PlaceholderParser extends BaseParser {

    public static final PlaceholderParser INSTANCE = new PlaceholderParser();

    private PlaceholderParser() {
    }
}
