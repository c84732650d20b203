// Stand-in for the OpenMediation ad SDK's impression listener (see OmAds).
package com.openmediation.sdk;

import com.openmediation.sdk.utils.error.Error;

public interface ImpressionDataListener {
    void onImpression(Error error, ImpressionData impressionData);
}
