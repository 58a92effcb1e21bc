/*
 * Receives an SAResponse once a response is available.
 */
package sdk;

import tv.superawesome.lib.samodelspace.saad.SAResponse;

public interface Callback {
    void onResponse(SAResponse sAResponse);
}
