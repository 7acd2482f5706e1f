/*
 * Builds and schedules a signed POST to accounts/create_business_info/ that carries a business's
 * page, category and contact details together with the current FacebookSession credentials.
 * Optional fields are added only when present, and the address and phone contact are serialized to
 * strings first. Lifecycle events go to a BusinessProfileSaveRequest, which forwards them to the
 * caller's BusinessInfoSubmitCallback, and the fragment schedules the request.
 */
package com.dalnera.business.insights;

import com.dalnera.common.network.http.JsonResponseHandler;
import android.text.TextUtils;

import com.bririnix.api.BusinessInfoResponse;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.model.business.AddressSerializer;
import com.dalnera.model.business.BusinessInfo;
import com.dalnera.model.business.PublicPhoneContact;
import com.dalnera.model.business.PublicPhoneContactSerializer;
import com.dalnera.service.session.UserSession;
import com.dalnera.share.facebook.FacebookSession;

import java.io.IOException;

public final class BusinessInfoSubmitter {
    /**
     * Returns at once, and the outcome arrives later through callback. businessInfo must be
     * non-null, because its fields are read without checks.
     */
    public static void submit(BaseFragment baseFragment, UserSession userSession, String entryPoint, BusinessInfo businessInfo, String flowStep, String errorSource, String editProfileEntry, boolean setPublic, BusinessInfoSubmitCallback callback) {
        PublicPhoneContact publicPhoneContact = businessInfo.publicPhoneContact;
        String categoryId = businessInfo.categoryId;
        ApiRequest builder = new ApiRequest<>(userSession);
        builder.method = HttpMethod.POST;
        builder.path = "accounts/create_business_info/";
        builder.responseHandler = new JsonResponseHandler<>(BusinessInfoResponse.class);
        builder.signed = true;
        builder.params.add("entry_point", entryPoint);
        builder.params.add("page_id", businessInfo.pageId);
        // The user id and access token are read from FacebookSession when submit runs and are not
        // taken from businessInfo.
        builder.params.add("fb_user_id", FacebookSession.getUserId());
        builder.params.add("fb_auth_token", FacebookSession.getAccessToken());
        builder.params.add("category_id", categoryId);
        ApiRequest requestBuilder = builder.addParam("set_public", String.valueOf(setPublic));
        // A null or empty public email is left out rather than sent blank.
        if (!TextUtils.isEmpty(businessInfo.publicEmail)) {
            requestBuilder.params.add("public_email", businessInfo.publicEmail);
        }
        String serialized;
        // The address is sent only when present. A serialization failure is reported under errorSource.
        if (businessInfo.address != null) {
            serialized = null;
            try {
                serialized = AddressSerializer.serialize(businessInfo.address);
            } catch (IOException e) {
                ErrorLogger.report(errorSource, "Couldn't serialize create business address");
            }
            // If serialization throws, serialized stays null and the business_address param is
            // still added with that null value.
            requestBuilder.params.add("business_address", serialized);
        }
        // The phone contact is sent only when it exists and its phoneNumber is non-empty, so an
        // empty number leaves out the whole contact.
        if (!(publicPhoneContact == null || TextUtils.isEmpty(publicPhoneContact.phoneNumber))) {
            serialized = null;
            try {
                serialized = PublicPhoneContactSerializer.serialize(publicPhoneContact);
            } catch (IOException e) {
                ErrorLogger.report(errorSource, "Couldn't serialize create business public phone contact");
            }
            requestBuilder.params.add("public_phone_contact", serialized);
        }
        ApiRequest request = requestBuilder.build();
        // The callback is attached before scheduling, so every lifecycle event reaches it. errorSource is
        // passed only to the error reports.
        request.callback = new BusinessProfileSaveRequest(baseFragment.getContext(), userSession, businessInfo, entryPoint, flowStep, editProfileEntry, callback, baseFragment);
        baseFragment.schedule(request);
    }
}
