package app.bill.pattern;

import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * All the parsers.
 */
public final class ParserRegistry {

    /**
     * Order of the shared parser list.
     */
    public static final List<BaseParser> PARSERS = CollectionsKt.listOf(new BaseParser[]{
            (BaseParser) AlipayParser.INSTANCE,
            (BaseParser) WechatBillParser.INSTANCE,
            (BaseParser) WaimaiOrderParser.INSTANCE,
            (BaseParser) ElemeOrderParser.INSTANCE,
            (BaseParser) NoOpParser.INSTANCE,
            (BaseParser) TaobaoParser.INSTANCE,
            (BaseParser) IdleParser.INSTANCE,
            (BaseParser) PlaceholderParser.INSTANCE
    });

    public static final List<BaseParser> getParsers() {
        return PARSERS;
    }
}
