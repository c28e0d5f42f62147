package app.chart.adapter;

/**
 * chart要显示的页面，添加chart，首页，分析页面
 */
public enum ChartPage {
    /**
     * Only names are shown in use, so reordering only matters where ordinals are used.
     */
    HOME,//首页
    ADD_CHART_PAGE,//添加chart
    ANALYZE_PAGE//分析页面
}
