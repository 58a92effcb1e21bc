// Stand-in for the billing library's purchase listener (billing is not served here).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    /**
     * Play Billing passes List<Purchase>; this stub takes a raw List.
     */
    void onPurchasesUpdated(BillingResult billingResult, List list);
}
