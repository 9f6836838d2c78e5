/*
 * Carries the bind-info answer. Its fields are only set by reflection from JSON, so their
 * snake_case names must match the answer's keys.
 */
package com.lorlaza.wilhoutdbtkc.untientity;

/**
 * Envelope of the bind info: the bound phone (primary) and email (secondary), empty when unbound.
 */
public class AccountInfo extends Envelope<AccountInfo.Data> {

    public static class Data {
        private String primary_binding;
        private String secondary_binding;

        public String getPrimaryBinding() {
            return primary_binding;
        }

        public String getSecondaryBinding() {
            return secondary_binding;
        }
    }
}
