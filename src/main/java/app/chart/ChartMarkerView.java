/*
 * Marker view for the chart library that shows caller-supplied text for the highlighted entry. The
 * constructor inflates the given layout through MarkerView and finds the text view by id, so the
 * layout must contain marker_text_view. On each highlight, refreshContent asks the formatter for a
 * string from the entry and highlight.
 */
package app.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.ixveren.mywallet.R;

import kotlin.jvm.functions.Function2;

@SuppressLint({"ViewConstructor"})
public final class ChartMarkerView extends MarkerView {
   public final TextView textView;
   public final Function2<Entry, Highlight, String> textFormatter;

   @Override
   public void refreshContent(Entry entry, Highlight highlight) {
      // The text is set before the base class's refreshContent, which measures and lays out the
      // marker, so the marker's size reflects the new text.
      this.textView.setText(this.textFormatter.invoke(entry, highlight));
      super.refreshContent(entry, highlight);
   }

   // For a marker 100 wide and 40 high, the offset is (-50, -40).
   @Override
   public MPPointF getOffset() {
      // Centre the marker horizontally above the highlighted point
      return new MPPointF(-(this.getWidth() / 2), -this.getHeight());
   }

   public ChartMarkerView(Context context, int layoutResource, Function2<? super Entry, ? super Highlight, String> onShowText) {
      super(context, layoutResource);
      this.textFormatter = (Function2<Entry, Highlight, String>)onShowText;
      View view = this.findViewById(R.id.marker_text_view);
      this.textView = (TextView)view;
   }
}
