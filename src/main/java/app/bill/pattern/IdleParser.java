package app.bill.pattern;

/**
 * Adds no behaviour; every call uses the BaseParser defaults.
 */
public final class IdleParser extends BaseParser {

    public static final IdleParser INSTANCE = new IdleParser();

    private IdleParser() {
    }
}
