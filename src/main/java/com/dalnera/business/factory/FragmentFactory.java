/*
 * Builds the screens of the business account flow as ready-to-show Fragments. Apart from
 * newFragment, each method puts its parameters into a Bundle under fixed string keys, creates the
 * target fragment, attaches the Bundle with setArguments and returns the fragment. Most methods
 * carry the caller's entry point under the shared "entry_point" key. The class holds no fields, so
 * its methods can be called in any order and from any number of places.
 */
package com.dalnera.business.factory;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bririnix.login.api.RegistrationFlowExtras;
import com.dalnera.business.fragment.AddressFragment;
import com.dalnera.business.fragment.BusinessBusinessInfoEditFragmentPlaceholder;
import com.dalnera.business.fragment.BusinessCategoryFragment;
import com.dalnera.business.fragment.BusinessEditFragment;
import com.dalnera.business.fragment.BusinessHubFragment;
import com.dalnera.business.fragment.BusinessLandingFragment;
import com.dalnera.business.fragment.BusinessSetupFragment;
import com.dalnera.business.fragment.BusinessTextFragment;
import com.bririnix.profile.detail.EditProfileFragment;
import com.dalnera.business.fragment.EntryPointFragment;
import com.dalnera.business.fragment.EntryPositionFragment;
import com.dalnera.business.fragment.KeyValueFragment;
import com.dalnera.business.fragment.MediaPromotionFragment;
import com.dalnera.business.fragment.NullStateFragment;
import com.dalnera.business.fragment.PageCreatedFragment;
import com.dalnera.business.fragment.PromotionFragment;
import com.dalnera.business.fragment.SignupFragment;
import com.dalnera.model.business.Address;
import com.dalnera.model.business.BusinessInfo;

public final class FragmentFactory {
   /**
    * Returns the landing screen with no arguments attached, so its getArguments() stays null; each
    * call makes a new instance.
    */
   public final Fragment newFragment() {
      return new BusinessLandingFragment();
   }

   /**
    * Packs the outcome of page creation for PageCreatedFragment; businessInfo goes in through
    * putParcelable, so BusinessInfo must be Parcelable. A null string, including a null
    * errorMessage, is stored as null under its key rather than being left out.
    */
   public final Fragment createPageCreatedFragment(BusinessInfo businessInfo, String entryPoint, String pageAccessToken, String editProfileEntry, String pageName, boolean showCreatedPageDialog, String errorMessage) {
      Bundle bundle = new Bundle();
      bundle.putParcelable("business_info", businessInfo);
      bundle.putString("entry_point", entryPoint);
      bundle.putString("edit_profile_entry", editProfileEntry);
      bundle.putString("page_access_token", pageAccessToken);
      bundle.putString("page_name", pageName);
      bundle.putBoolean("show_created_page_dialog", showCreatedPageDialog);
      bundle.putString("error_message", errorMessage);
      Fragment fragment = new PageCreatedFragment();
      fragment.setArguments(bundle);
      return fragment;
   }

   public final Fragment createEntryFragment(String entryPoint) {
      Fragment fragment = new EntryPointFragment();
      Bundle bundle = new Bundle();
      bundle.putString("entry_point", entryPoint);
      fragment.setArguments(bundle);
      return fragment;
   }

   /**
    * Writes entry_point into the bundle passed in rather than a new one, so the caller's own
    * object is changed and handed to the fragment. A null bundle throws NullPointerException, and
    * an entry_point already in the bundle is replaced.
    */
   public final Fragment createBundleFragment(String entryPoint, Bundle bundle) {
      bundle.putString("entry_point", entryPoint);
      Fragment fragment = new BusinessSetupFragment();
      fragment.setArguments(bundle);
      return fragment;
   }

   /**
    * The address and the boolean flag go under key constants declared on the fragment classes,
    * while entry_point uses the literal shared by the other methods; a null address is stored as
    * null.
    */
   public final Fragment createAddressFragment(String entryPoint, Address address, boolean required) {
      Bundle bundle = new Bundle();
      bundle.putString("entry_point", entryPoint);
      bundle.putParcelable(PageCreatedFragment.addressArg, address);
      bundle.putBoolean(AddressFragment.flagArg, required);
      Fragment fragment = new AddressFragment();
      fragment.setArguments(bundle);
      return fragment;
   }

   /**
    * Like createBundleFragment, this fills the caller's bundle in place, so any arguments already
    * in it travel with the business info; the bundle must not be null.
    */
   public final Fragment createBusinessInfoFragment(String entryPoint, BusinessInfo businessInfo, Bundle bundle) {
      bundle.putString("entry_point", entryPoint);
      bundle.putParcelable(BusinessBusinessInfoEditFragmentPlaceholder.businessInfoArg, businessInfo);
      Fragment fragment = new BusinessBusinessInfoEditFragmentPlaceholder();
      fragment.setArguments(bundle);
      return fragment;
   }

   public final Fragment createEditProfileFragment(String entryPoint, String editProfileEntry) {
      Bundle bundle = new Bundle();
      bundle.putString("entry_point", entryPoint);
      bundle.putString("edit_profile_entry", editProfileEntry);
      Fragment fragment = new EditProfileFragment();
      fragment.setArguments(bundle);
      return fragment;
   }

   /**
    * entryPosition is stored as a primitive int, so a reader that finds the key missing gets
    * getInt's default of 0 rather than null.
    */
   public final Fragment createEntryPositionFragment(String entryPoint, String editProfileEntry, int entryPosition) {
      Bundle bundle = new Bundle();
      bundle.putString("entry_point", entryPoint);
      bundle.putString("edit_profile_entry", editProfileEntry);
      bundle.putInt("entry_position", entryPosition);
      Fragment fragment = new EntryPositionFragment();
      fragment.setArguments(bundle);
      return fragment;
   }

   public final Fragment createSignupFragment(String entryPoint, String editProfileEntry, String businessSignup, boolean fromNullState, boolean businessProfileEditEntry, RegistrationFlowExtras extras) {
      // Registration extras, when present, seed the arguments bundle
      Bundle bundle;
      if(extras != null) {
         bundle = extras.toBundle();
      } else {
         bundle = new Bundle();
      }

      // These puts run after the bundle is chosen, so for a shared key the explicit parameters
      // win; for example, an extras bundle holding entry_point "a" ends up holding the entryPoint
      // argument instead.
      bundle.putString("entry_point", entryPoint);
      bundle.putString("edit_profile_entry", editProfileEntry);
      bundle.putString("business_signup", businessSignup);
      bundle.putBoolean("from_null_state", fromNullState);
      bundle.putBoolean("business_profile_edit_entry", businessProfileEditEntry);
      Fragment fragment = new SignupFragment();
      fragment.setArguments(bundle);
      return fragment;
   }

   public final Fragment createMediaPromotionFragment(String entryPoint, String mediaId, boolean fromPromotionPage) {
      Bundle bundle = new Bundle();
      Fragment fragment = new MediaPromotionFragment();
      bundle.putString("entry_point", entryPoint);
      bundle.putString("extra_media_id", mediaId);
      bundle.putBoolean("extra_is_from_promotion_page", fromPromotionPage);
      fragment.setArguments(bundle);
      return fragment;
   }

   public final Fragment createNullStateFragment(String entryPoint) {
      Bundle bundle = new Bundle();
      bundle.putString("entry_point", entryPoint);
      Fragment fragment = new NullStateFragment();
      fragment.setArguments(bundle);
      return fragment;
   }

   public final Fragment createBusinessEditFragment(String entryPoint, String editProfileEntry) {
      Bundle bundle = new Bundle();
      bundle.putString("edit_profile_entry", editProfileEntry);
      bundle.putString("entry_point", entryPoint);
      Fragment fragment = new BusinessEditFragment();
      fragment.setArguments(bundle);
      return fragment;
   }

   /**
    * Uses no entry point; the key and value strings go under KeyValueFragment's own key constants.
    */
   public final Fragment createKeyValueFragment(String key, String value) {
      Bundle bundle = new Bundle();
      bundle.putString(KeyValueFragment.keyArg, key);
      bundle.putString(KeyValueFragment.valueArg, value);
      Fragment fragment = new KeyValueFragment();
      fragment.setArguments(bundle);
      return fragment;
   }

   public final Fragment createCategoryFragment(String entryPoint) {
      Bundle bundle = new Bundle();
      bundle.putString("entry_point", entryPoint);
      Fragment fragment = new BusinessCategoryFragment();
      fragment.setArguments(bundle);
      return fragment;
   }

   /**
    * Builds the same PromotionFragment as createMediaFragment, but also sets the CTA text override
    * and three boolean flags, all true. These keys use a long package-style prefix instead of the
    * short keys used elsewhere in this class.
    */
   public final Fragment createPromotionFragment(String mediaId, String ctaText) {
      Bundle bundle = new Bundle();
      bundle.putString("com.bririnix.android.fragment.ARGUMENTS_KEY_EXTRA_MEDIA_ID", mediaId);
      bundle.putString("com.bririnix.android.fragment.ARGUMENTS_KEY_EXTRA_OVERRIDE_CTA_TEXT", ctaText);
      bundle.putBoolean("com.bririnix.android.fragment.ARGUMENTS_KEY_EXTRA_OVERRIDE_SPONSORED_LABEL", true);
      bundle.putBoolean("com.instgram.android.fragment.ARGUMENTS_KEY_EXTRA_REMOVE_LOCATION", true);
      bundle.putBoolean("com.bririnix.android.fragment.ARGUMENTS_KEY_EXTRA_RESET_FEEDBACK", true);
      Fragment fragment = new PromotionFragment();
      fragment.setArguments(bundle);
      return fragment;
   }

   public final Fragment createTextFragment(String text) {
      Bundle bundle = new Bundle();
      bundle.putString(BusinessTextFragment.textArg, text);
      Fragment fragment = new BusinessTextFragment();
      fragment.setArguments(bundle);
      return fragment;
   }

   public final Fragment createHubFragment(String entryPoint) {
      Fragment fragment = new BusinessHubFragment();
      Bundle bundle = new Bundle();
      bundle.putString("entry_point", entryPoint);
      fragment.setArguments(bundle);
      return fragment;
   }

   /**
    * Passes only the media id, so the flags that createPromotionFragment sets are absent here and
    * a reader calling getBoolean on them gets false.
    */
   public final Fragment createMediaFragment(String mediaId) {
      Bundle bundle = new Bundle();
      bundle.putString("com.bririnix.android.fragment.ARGUMENTS_KEY_EXTRA_MEDIA_ID", mediaId);
      Fragment fragment = new PromotionFragment();
      fragment.setArguments(bundle);
      return fragment;
   }
}
