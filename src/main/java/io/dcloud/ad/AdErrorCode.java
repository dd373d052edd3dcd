/*
 * Fixed ad error codes, each a negative number paired with a message; the manager passes the
 * message on as failure text and, for the splash, passes the code as well.
 */
package io.dcloud.ad;

public enum AdErrorCode {
    AD_LIFE_CYCLE_ERROR(-5001, "广告未加载"),
    AD_LIFE_PARAM_ERROR(-5002, "页面不可用"),
    AD_LOAD_EMPTY(-5003, "获取资源为空"),
    AD_LOAD_OUT_TIME(-5004, "广告加载超时"),
    AD_LOSS_INIT_CONFIG(-5005, "广告配置缺失"),
    SPLASH_LIFE_RECYCLE_KS(-5006, "开屏广告无法展示"),
    AWARD_VIDEO_LOAD_ERR_KS(-5007, "激励视频播放失败"),
    AWARD_VIDEO_LOAD_ERR_J(-5008, "激励视频播放错误"),
    AD_SPLASH_VIEW_LOSS_J(-5009, "开屏广告视图为空");

    public final int code;
    public final String message;

    AdErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
