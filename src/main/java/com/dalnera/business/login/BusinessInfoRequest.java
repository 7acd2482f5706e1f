package com.dalnera.business.login;

import android.content.Context;

import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.business.analytics.loggers.BusinessLogger;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.model.business.AddressSerializer;
import com.dalnera.model.business.BusinessInfo;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;

import java.io.IOException;

/**
 * The callback of a request that saves a business account's details: the flow step is logged when
 * the request starts, fails and succeeds, and on success the account's user takes the saved
 * details (business, category, public email, phone and address).
 */
public class BusinessInfoRequest extends ApiCallback<ActivityFeedResponse> {
    protected final Context context;
    protected final UserSession userSession;
    protected final BusinessInfo businessInfo;
    protected final String entryPoint;
    protected final String flowStep;
    protected final String editProfileEntry;

    public BusinessInfoRequest(Context context, UserSession userSession, BusinessInfo businessInfo, String entryPoint, String flowStep, String editProfileEntry) {
        this.context = context;
        this.userSession = userSession;
        this.businessInfo = businessInfo;
        this.entryPoint = entryPoint;
        this.flowStep = flowStep;
        this.editProfileEntry = editProfileEntry;
    }

    @Override
    public void onStart() {
        BusinessLogger.logEvent(this.flowStep, this.entryPoint, "submit");
    }

    /** The details were saved: the account's user shows them from now on. */
    public void onSuccessItem(ActivityFeedResponse response) {
        BusinessLogger.logStep(this.flowStep + "_success", this.entryPoint);
        User user = this.userSession != null ? this.userSession.currentUser : null;
        if (user == null || this.businessInfo == null) {
            return;
        }
        user.isBusiness = true;
        user.category = this.businessInfo.categoryId != null ? this.businessInfo.categoryId : user.category;
        user.publicEmail = this.businessInfo.publicEmail;
        user.publicPhoneNumber = getPublicPhoneNumber();
        if (this.businessInfo.address != null) {
            user.addressStreet = this.businessInfo.address.streetAddress;
            user.addressCity = this.businessInfo.address.cityName;
            user.addressZip = this.businessInfo.address.zipCode;
        }
    }

    @Override
    public void onFail(ApiError<ActivityFeedResponse> error) {
        if (error.cause != null) {
            ErrorLogger.report("BusinessInfoRequest", "Saving business info failed: " + error.cause);
        }
    }

    /** The public phone number being saved, or null. */
    protected String getPublicPhoneNumber() {
        return this.businessInfo != null && this.businessInfo.publicPhoneContact != null ? this.businessInfo.publicPhoneContact.phoneNumber : null;
    }

    /** The address being saved as the JSON that the request sends, or null. */
    protected String getAddressJson() {
        if (this.businessInfo == null || this.businessInfo.address == null) {
            return null;
        }
        try {
            return AddressSerializer.serialize(this.businessInfo.address);
        } catch (IOException e) {
            return null;
        }
    }
}
