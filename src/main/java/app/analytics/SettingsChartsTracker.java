/*
 * When run, reports the event_settings_home_charts analytics event through MobclickAgent, passing
 * the given parameter map and the task's context.
 */
package app.analytics;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public final class SettingsChartsTracker implements Runnable {
    public final RecordSettingsTask host;
    public final Map params;

    public SettingsChartsTracker(RecordSettingsTask task, Map map) {
        this.host = task;
        this.params = map;
    }

    @Override
    public final void run() {
        MobclickAgent.onEvent(this.host.context, "event_settings_home_charts", this.params);
    }
}
