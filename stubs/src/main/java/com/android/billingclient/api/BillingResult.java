// Stand-in for the billing library's result type (billing is not served here). It only carries
// the response code it was made with; nothing in it says that anything was paid.
package com.android.billingclient.api;

/**
 * Play Billing makes this through newBuilder with a debug message; here there is only a public
 * code.
 */
public final class BillingResult {
    public final int responseCode;

    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }
}
