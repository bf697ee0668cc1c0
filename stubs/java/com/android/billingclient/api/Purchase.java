/*
 * Stand-in for the Play billing library's purchase and purchase query result.
 */
package com.android.billingclient.api;

import java.util.List;

/**
 * Carries no data; the library's Purchase is built from purchase JSON.
 */
public class Purchase {

    public static class PurchasesResult {
        private final int responseCode;
        private final List<Purchase> purchasesList;

        PurchasesResult(int responseCode, List<Purchase> purchasesList) {
            this.responseCode = responseCode;
            this.purchasesList = purchasesList;
        }

        public int getResponseCode() {
            return responseCode;
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }

}
