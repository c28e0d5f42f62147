/*
 * Empty interface with no members for implementers to provide.
 */
package app.chart.adapter;

public interface ChartMarker {
}
