// Stand-in for MPAndroidChart's IMarker: the view shown at a highlighted value.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * There are no drawing methods here, unlike the library's.
 */
public interface IMarker {
    /** Where the marker sits relative to the highlighted point. */
    MPPointF getOffset();

    /** Called with the highlighted entry before the marker is shown, to update its content. */
    void refreshContent(Entry e, Highlight highlight);
}
