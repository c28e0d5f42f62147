package app.screenshot

import android.graphics.Paint
import app.chart.adapter.ChartAnimation
import app.chart.adapter.ChartViewType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Must run in a coroutine. It switches chart animation off for the whole app, not just for this
 * capture.
 */
suspend fun HomeFragment.captureHomeScreenshot() {
    delay(100)
    // Animation is turned off before capture so chart items are drawn in their final state;
    // nothing here turns it back on.
    ChartAnimation.setAnimationEnabled(false)

    // A Paint with default settings, handed on to the capture.
    val customPaint = Paint()
    // Rows of these view-type codes are left out of the image: the add button, tips and footer.
    val targetTypes = setOf(
        ChartViewType.ADD_CHART_BUTTON.code,
        ChartViewType.ASSISTANT_TIPS.code,        // 助手提示
        ChartViewType.SIMPLE_TIPS.code,
        ChartViewType.BOTTOM.code                 // 页尾
    )

    // The capture runs on the IO dispatcher, off the main thread.
    withContext(Dispatchers.IO) {
        screenshotCapture(
            type = targetTypes,
            paint = customPaint
        )
    }
}

// The share task HomeFragment launches in its scope: runs captureHomeScreenshot.
class ShareScreenshotCoroutine(@JvmField val fragment: HomeFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.captureHomeScreenshot()
}

// Renders the home cards, less the given view types, into the shared image.
fun HomeFragment.screenshotCapture(type: Set<Int>, paint: Paint) =
    ScreenshotCapture(HomeFragment.getScope(this), ShareScreenshotCoroutine(this), type, paint).capture()
