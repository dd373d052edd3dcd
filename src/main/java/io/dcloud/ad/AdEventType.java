/*
 * Event names that feed ad views pass to AdReporter when an ad is shown or clicked.
 */
package io.dcloud.ad;

public enum AdEventType {
    AD_SHOW("show"),
    AD_CLICK("click");

    public final String value;

    AdEventType(String value) {
        this.value = value;
    }
}
