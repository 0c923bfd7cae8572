/*
 * Reads three report switches, app usage info, base info and installed app list, from
 * user_scene_report.prop and passes each to SceneService as a feature flag. It then starts
 * SceneService with SceneReportHandler if the values read add up to more than zero. Each call
 * first resets the shared static counter.
 */
package com.renrenor.launcher.scenereport;

import android.content.Context;

import com.libscene.userscene.SceneService;

/**
 * 该类主要实现了上报用户使用习惯和场景
 */
public final class SceneReporter {

    /**
     * Sum of the three prop values read in the latest call. It is reset on every call, so earlier
     * calls never add to it.
     */
    private static int reportCount = 0;

    /**
     * 上报用户习惯数据
     *
     * @param context 应用上下文
     * @param enable 是否打开上报
     */
    public static void reportUserScenes(Context context, boolean enable) {
        // Reset first so that a call with enable false leaves the count at zero and the service is
        // not started.
        reportCount = 0;
        if (enable) {
            // Only a value of exactly 1 turns a feature on, but every value read is added to
            // reportCount.
            int mode = com.config.prop.file.PropReader.getInt(context,
                    "user_scene_report.prop",
                    "app_usage_info",
                    1);
            reportCount += mode;
            SceneService.setFeatureEnabled(
                    context,
                    com.libscene.userscene.feature.SceneFeature.FEATURE_APP_USAGE_INFO_REPORT,
                    enable && mode == 1);
            mode = com.config.prop.file.PropReader.getInt(context,
                    "user_scene_report.prop",
                    "base_info",
                    1);
            reportCount += mode;
            SceneService.setFeatureEnabled(
                    context,
                    com.libscene.userscene.feature.SceneFeature.FEATURE_BASE_INFO_REPORT,
                    enable && mode == 1);
            mode = com.config.prop.file.PropReader.getInt(context,
                    "user_scene_report.prop",
                    "installed_app_list",
                    1);
            reportCount += mode;
            SceneService.setFeatureEnabled(
                    context,
                    com.libscene.userscene.feature.SceneFeature.FEATURE_INSTALLED_APP_LIST_REPORT,
                    enable && mode == 1);
        }

        // The start decision uses the sum, not the enabled flags. For example, values 0, 0, 2 sum
        // to 2 and start the service with no feature on, while 1, -1, 0 sum to 0 and leave it
        // stopped although one feature is on.
        if (reportCount > 0) {
            SceneService.start(context);
            SceneService.setHandlerClass(context, com.libscene.userscene.handler.SceneReportHandler.class);
        }
    }
}
