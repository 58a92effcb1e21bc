// Plain stand-in for an ad SDK's web bridge invocation.
package com.unity3d.services.core.webview.bridge;

public class Invocation {
}
