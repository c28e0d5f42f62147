/*
 * Holds the parser singletons in one fixed list; getParsers returns that same list object on every
 * call, with entries in the order written.
 */
package app.bill.pattern;

import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * All the parsers.
 */
public final class ParserRegistry {

    public static final List<BaseParser> PARSERS = CollectionsKt.listOf(new BaseParser[]{
            AlipayParser.INSTANCE,
            WechatBillParser.INSTANCE,
            WaimaiOrderParser.INSTANCE,
            ElemeOrderParser.INSTANCE,
            NoOpParser.INSTANCE,
            TaobaoParser.INSTANCE,
            PlaceholderParser.INSTANCE
    });

    public static final List<BaseParser> getParsers() {
        return PARSERS;
    }
}
