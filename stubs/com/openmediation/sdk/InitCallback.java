// Stand-in for the OpenMediation ad SDK's init callback (see OmAds).
package com.openmediation.sdk;

import com.openmediation.sdk.utils.error.Error;

public interface InitCallback {
    void onSuccess();

    void onError(Error error);
}
