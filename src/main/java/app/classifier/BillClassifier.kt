package app.classifier

import android.content.Context
import app.bills.Bill
import app.bills.BillCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Splits a bill text into words: each run of Chinese characters into its overlapping pairs (a
 * single character stays as it is), and each run of Latin letters into one lower-case word.
 * Digits and punctuation are dropped, as order numbers and shop branches tell nothing.
 */
class Segmenter {
    fun getDividedString(text: String): List<String> {
        val words = ArrayList<String>()
        // Mixed text splits into separate runs, e.g. "KFC肯德基" gives "kfc", "肯德", "德基".
        for (run in Regex("[\\u4e00-\\u9fa5]+|[A-Za-z]+").findAll(text)) {
            val word = run.value
            // Chinese runs start at U+4E00, so a first character below U+0080 marks a Latin run.
            if (word[0] < '\u0080') {
                words.add(word.lowercase())
            } else if (word.length == 1) {
                words.add(word)
            } else {
                // A run of n characters gives n - 1 pairs, e.g. 3 characters give 2 pairs.
                for (i in 0 until word.length - 1) words.add(word.substring(i, i + 2))
            }
        }
        return words
    }
}

/** How often each word was learned under each category. */
class WeightCache {
    /**
     * Every method below locks this instance, so learning and classifying on different threads
     * never touch the maps at once.
     */
    private val counts = HashMap<String, HashMap<BillCategory, Int>>()

    @Synchronized
    fun add(word: String, category: BillCategory) {
        val weights = counts.getOrPut(word) { HashMap() }
        // Each occurrence counts, so a word that appears twice in one text adds 2.
        weights[category] = (weights[category] ?: 0) + 1
    }

    @Synchronized
    fun remove(word: String, category: BillCategory) {
        val weights = counts[word] ?: return
        // An unknown word or category returns early, so counts never drop below zero.
        val count = (weights[category] ?: return) - 1
        if (count > 0) weights[category] = count else weights.remove(category)
        // Empty entries are dropped, so weights() never returns a word with zero counts.
        if (weights.isEmpty()) counts.remove(word)
    }

    @Synchronized
    fun clear() = counts.clear()

    @Synchronized
    fun weights(word: String): Map<BillCategory, Int> = HashMap(counts[word] ?: emptyMap<BillCategory, Int>())
}

/**
 * Shared by learn and by BillClassifier.
 */
val segmenter = Segmenter()

val cache = WeightCache()

fun learn(text: String, category: BillCategory) {
    segmenter.getDividedString(text).forEach { cache.add(it, category) }
}

/** The built-in training set: words that payees and items in Alipay, WeChat and Taobao carry. */
val categoryKeywords: Map<BillCategory, List<String>> = mapOf(
    BillCategory.FAST_FOOD to listOf("麦当劳", "肯德基", "外卖", "饿了么", "汉堡王", "快餐"),
    BillCategory.SNACKS to listOf("奶茶", "星巴克", "咖啡", "零食", "甜品"),
    BillCategory.GROCERIES to listOf("超市", "菜市场", "生鲜", "水果"),
    BillCategory.CLOTHES to listOf("服饰", "优衣库", "鞋店", "女装", "男装"),
    BillCategory.DRUGSTORE to listOf("药店", "大药房"),
    BillCategory.ELECTRONICS to listOf("数码", "电器", "手机"),
    BillCategory.HOME to listOf("家居", "宜家", "日用品"),
    BillCategory.PETS to listOf("宠物", "猫粮", "狗粮"),
    BillCategory.ENERGY to listOf("电费", "水费", "燃气"),
    BillCategory.RENT to listOf("房租", "租金"),
    BillCategory.PUBLIC_TRANSPORT to listOf("地铁", "公交"),
    BillCategory.TAXI to listOf("滴滴", "出租车", "打车"),
    BillCategory.LONG_DISTANCE to listOf("火车票", "机票", "航空"),
    BillCategory.FUEL to listOf("加油站", "中石化", "中石油"),
    BillCategory.PARKING to listOf("停车"),
    BillCategory.PHONE to listOf("话费", "中国移动", "联通", "电信"),
    BillCategory.INTERNET to listOf("宽带"),
    BillCategory.SOFTWARE_GAMES to listOf("游戏", "点券"),
    BillCategory.TV_STREAMING to listOf("视频会员", "爱奇艺", "优酷"),
    BillCategory.CULTURE_SPORTEVENTS to listOf("电影", "影城", "门票"),
    BillCategory.FITNESS to listOf("健身"),
    BillCategory.DOCTOR to listOf("医院", "诊所"),
    BillCategory.EDUCATION_DEVELOPMENT to listOf("培训", "课程", "书店")
)

/**
 * Guesses a bill's category from its text (payee or item name). Each known word of the text
 * votes for the categories it was learned under, in proportion to how often; the category with
 * the most votes wins. The second of the pair is the share of the text's words that voted for it.
 */
object BillClassifier {
    fun classify(text: String): Pair<BillCategory, Double> {
        val words = segmenter.getDividedString(text)
        val votes = HashMap<BillCategory, Double>()
        for (word in words) {
            val weights = cache.weights(word)
            // An unknown word has no weights, so total is 0 only when forEach adds nothing and
            // nothing is divided by it.
            val total = weights.values.sum().toDouble()
            // Each word splits a single vote among its categories: counts 3 and 1 give 0.75 and
            // 0.25.
            weights.forEach { (category, count) -> votes[category] = (votes[category] ?: 0.0) + count / total }
        }
        // Empty text, or text with no known words, gives OTHERS with 0.0. On a tie the winner
        // follows HashMap order.
        val best = votes.maxByOrNull { it.value } ?: return Pair(BillCategory.OTHERS, 0.0)
        // Unknown words count in the divisor: 4 words with a best sum of 2.0 give 0.5.
        return Pair(best.key, best.value / words.size)
    }

    /** Keeps the text as the bill's feature, off the caller's thread. */
    fun saveFeature(context: Context, text: String, bill: Bill): Job =
        GlobalScope.launch(Dispatchers.IO) { saveNewFeature(context, bill, text) }

    /** Learns from the user moving the bill from oldType to bill.type. */
    suspend fun updateBillType(context: Context, bill: Bill, oldType: BillCategory) =
        changeFeature(context, bill, oldType)

    /**
     * Rebuilds the cache from the built-in keywords and the user-corrected features only, which
     * drops whatever else was learned since.
     */
    suspend fun trimCache(context: Context) = withContext(Dispatchers.IO) { initClassifier(context) }
}
