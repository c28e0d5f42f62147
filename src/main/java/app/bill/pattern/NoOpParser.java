/*
 * Inherits every default, so it yields no bill and claims no class.
 */
package app.bill.pattern;

public final class NoOpParser extends BaseParser {

    public static final NoOpParser INSTANCE = new NoOpParser();

    private NoOpParser() {
    }
}
