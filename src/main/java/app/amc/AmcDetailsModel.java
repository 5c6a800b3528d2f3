/*
 * Holds one AMC record: an id, status and scheduled flag as ints, two lists of quote and
 * unit-of-measure models, and a nullable renewal request status. Setters are given for the AMC
 * status and the renewal request status. equals, hashCode and toString all cover the same six
 * fields, so two instances match only when every field matches, with the lists compared by their
 * own equals.
 */
package app.amc;

import com.symera.telranex.feature.amc.model.AmcQuoteModel;
import com.symera.telranex.feature.amc.model.AmcQuoteUomModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class AmcDetailsModel {
    private int customerAmcId;
    private int customerAmcStatus;
    private int isScheduled;
    private ArrayList<AmcQuoteModel> service;
    private ArrayList<AmcQuoteUomModel> uom;
    private Integer renewalRequestStatus;

    public final int getCustomerAmcId() {
        return this.customerAmcId;
    }

    public final int getCustomerAmcStatus() {
        return this.customerAmcStatus;
    }

    public final ArrayList<AmcQuoteModel> getService() {
        return this.service;
    }

    public final ArrayList<AmcQuoteUomModel> getUom() {
        return this.uom;
    }

    public final int getIsScheduled() {
        return this.isScheduled;
    }

    /**
     * Fields are checked cheapest first, ints before lists; Intrinsics.areEqual treats two nulls
     * as equal, so a null renewal status matches only another null.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AmcDetailsModel)) {
            return false;
        } else {
            AmcDetailsModel otherModel = (AmcDetailsModel) other;
            if (this.customerAmcId != otherModel.customerAmcId) {
                return false;
            } else if (this.customerAmcStatus != otherModel.customerAmcStatus) {
                return false;
            } else if (this.isScheduled != otherModel.isScheduled) {
                return false;
            } else if (!Intrinsics.areEqual(this.service, otherModel.service)) {
                return false;
            } else if (!Intrinsics.areEqual(this.uom, otherModel.uom)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.renewalRequestStatus, otherModel.renewalRequestStatus);
            }
        }
    }

    public final void setCustomerAmcStatus(int customerAmcStatus) {
        this.customerAmcStatus = customerAmcStatus;
    }

    public final void setRenewalRequestStatus(Integer renewalRequestStatus) {
        this.renewalRequestStatus = renewalRequestStatus;
    }

    /**
     * A 31-multiplier fold over the fields in declaration order: for example id 1, status 2,
     * scheduled 0 gives (1*31+2)*31+0 = 1023 before the lists are folded in. service and uom are
     * dereferenced directly, so both must be non-null when hashing.
     */
    public int hashCode() {
        int result = ((((this.customerAmcId * 31 + this.customerAmcStatus) * 31 + this.isScheduled) * 31
                + this.service.hashCode()) * 31 + this.uom.hashCode()) * 31;

        int statusHash;
        // A null renewal status contributes 0, in line with equals letting two nulls compare
        // equal.
        if (this.renewalRequestStatus == null) {
            statusHash = 0;
        } else {
            statusHash = this.renewalRequestStatus.hashCode();
        }

        return result + statusHash;
    }

    public String toString() {
        return "AMCDetailsModel(customer_amc_id=" + this.customerAmcId + ", customer_amc_status=" + this.customerAmcStatus + ", is_scheduled=" + this.isScheduled + ", service=" + this.service + ", uom=" + this.uom + ", renewal_request_status=" + this.renewalRequestStatus + ')';
    }
}
