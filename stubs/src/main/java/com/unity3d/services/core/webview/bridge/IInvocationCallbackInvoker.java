// Plain stand-in for an ad SDK's web bridge callback: the ad service is not rebuilt here.
package com.unity3d.services.core.webview.bridge;

public interface IInvocationCallbackInvoker {
    void invokeCallback(Invocation invocation);
}
