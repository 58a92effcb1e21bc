// Plain stand-in for an ad SDK's purchase hook: it keeps what it was handed, so a caller can see
// which entry ran, and sends nothing anywhere.
package com.inmobi.media;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public final class wa {
    public static String entry;
    public static BillingResult result;
    public static List purchases;

    public static void a(BillingResult billingResult, List list) {
        keep("a", billingResult, list);
    }

    public static void b(BillingResult billingResult, List list) {
        keep("b", billingResult, list);
    }

    private static void keep(String name, BillingResult billingResult, List list) {
        entry = name;
        result = billingResult;
        purchases = list;
    }
}
