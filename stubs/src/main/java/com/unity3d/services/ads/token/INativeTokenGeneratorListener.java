// Plain stand-in for an ad SDK's token listener: the ad service is not rebuilt here.
package com.unity3d.services.ads.token;

public interface INativeTokenGeneratorListener {
    void onReady(String token);
}
