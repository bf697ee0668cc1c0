/*
 * Stand-in for the Play billing library's purchase flow parameters.
 */
package com.android.billingclient.api;

import java.util.ArrayList;

public class BillingFlowParams {

    private String sku;
    private String skuType;

    public String getSku() {
        return sku;
    }

    public String getSkuType() {
        return skuType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSku(String sku) {
            params.sku = sku;
            return this;
        }

        public Builder setType(String type) {
            params.skuType = type;
            return this;
        }

        /**
         * Old SKUs are dropped here; the billing library's builder keeps them for subscription
         * replacement.
         */
        public Builder setOldSkus(ArrayList<String> oldSkus) {
            return this;
        }

        public BillingFlowParams build() {
            return params;
        }
    }

}
