// Stand-in for the OpenMediation ad SDK's placement scene (see OmAds).
package com.openmediation.sdk.utils.model;

public class Scene {
}
