// Stand-in for the OpenMediation ad SDK's impression-level revenue data (see OmAds). The stand-in
// sells no ads, so its revenue is 0.
package com.openmediation.sdk;

public class ImpressionData {
    private final String adFormat;
    private final double revenue;
    private final String currency;

    public ImpressionData(String adFormat, double revenue, String currency) {
        this.adFormat = adFormat;
        this.revenue = revenue;
        this.currency = currency;
    }

    public String getAdFormat() {
        return adFormat;
    }

    public double getRevenue() {
        return revenue;
    }

    public String getCurrency() {
        return currency;
    }
}
