/*
 * Maps data-bound layouts to the binding objects that wrap their inflated views, and maps view
 * tags back to layout resource ids. INTERNAL_LAYOUT_ID_LOOKUP first turns each of twenty-seven
 * layout resource ids into a small local constant, and getDataBinder switches on that constant.
 * The view's tag must then equal the matching "layout/<name>_0" string before the binding is
 * built. getLayoutId runs the other way, through InnerLayoutIdLookup, and convertBrIdToString
 * reads binding variable names from InnerBrLookup. All tables are static and filled once in static
 * initializers, so the resource ids, local constants and tag strings must be kept in step by hand
 * when a layout is added or renamed.
 */
package com.belronex.passengerapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import databinding.ActivityAddCardFlowBinding2;
import databinding.ActivityAddFavouriteFlowBinding;
import databinding.ActivityBookingBinding;
import databinding.ActivityHistoryBinding;
import databinding.ActivityManageCouponsFlowBinding;
import databinding.ActivityManageFavouritesFlowBinding;
import databinding.ActivityManagePaymentMethodsFlowBinding2;
import databinding.ActivityOnboardingBinding;
import databinding.ActivityProfileBinding2;
import databinding.ActivityQuestionsFlowBinding;
import databinding.ActivitySettingsBinding;
import databinding.ActivityTipsBinding;
import databinding.FragmentAddressBinding;
import databinding.FragmentAssigningDriverBinding;
import databinding.FragmentConfirmFavouriteBinding;
import databinding.FragmentDriverDetailsBinding;
import databinding.FragmentDriverNotFoundBinding;
import databinding.FragmentOfferBinding;
import databinding.FragmentPaymentAuthorizationConfirmationBinding;
import databinding.FragmentPendingRideTrackingBinding;
import databinding.FragmentPickupAddressBinding;
import app.databinding.PrebookingAuthorizationBinding;
import databinding.FragmentTipPostTripBinding;
import databinding.FragmentWaitingConfirmationBinding;
import databinding.GenericErrorBinding;
import databinding.LayoutAddressListEmptyBinding;
import databinding.LayoutEmptyBinding;

import com.belronex.taxis1010.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the androidx DataBinderMapper contract. Every override here answers from the static
 * tables below and keeps no per-instance state, so any number of instances behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout keys run from 1 to 27, with none at 0. SparseIntArray.get returns 0 for a missing
   * key, and getDataBinder treats 0 as "layout not handled here", so any new constant must take a
   * fresh positive value.
   */
  private static final int LAYOUT_ACTIVITYADDCARDFLOW = 1;

  private static final int LAYOUT_ACTIVITYADDFAVOURITEFLOW = 2;

  private static final int LAYOUT_ACTIVITYBOOKING = 3;

  private static final int LAYOUT_ACTIVITYHISTORY = 4;

  private static final int LAYOUT_ACTIVITYMANAGECOUPONSFLOW = 5;

  private static final int LAYOUT_ACTIVITYMANAGEFAVOURITESFLOW = 6;

  private static final int LAYOUT_ACTIVITYMANAGEPAYMENTMETHODSFLOW = 7;

  private static final int LAYOUT_ACTIVITYONBOARDING = 8;

  private static final int LAYOUT_ACTIVITYPROFILE = 9;

  private static final int LAYOUT_ACTIVITYQUESTIONSFLOW = 10;

  private static final int LAYOUT_ACTIVITYSETTINGS = 11;

  private static final int LAYOUT_ACTIVITYTIPS = 12;

  private static final int LAYOUT_FRAGMENTADDRESS = 13;

  private static final int LAYOUT_FRAGMENTASSIGNINGDRIVER = 14;

  private static final int LAYOUT_FRAGMENTCONFIRMFAVOURITE = 15;

  private static final int LAYOUT_FRAGMENTDRIVERDETAILS = 16;

  private static final int LAYOUT_FRAGMENTDRIVERNOTFOUND = 17;

  private static final int LAYOUT_FRAGMENTOFFER = 18;

  private static final int LAYOUT_FRAGMENTPAYMENTAUTHORIZATIONCONFIRMATION = 19;

  private static final int LAYOUT_FRAGMENTPENDINGRIDETRACKING = 20;

  private static final int LAYOUT_FRAGMENTPICKUPADDRESS = 21;

  private static final int LAYOUT_FRAGMENTPREBOOKINGAUTHORIZATION = 22;

  private static final int LAYOUT_FRAGMENTTIPPOSTTRIP = 23;

  private static final int LAYOUT_FRAGMENTWAITINGCONFIRMATION = 24;

  private static final int LAYOUT_GENERICERROR = 25;

  private static final int LAYOUT_LAYOUTADDRESSLISTEMPTY = 26;

  /**
   * The highest key, 27, matches the initial capacity given to both lookup tables. Capacity is
   * only a sizing hint, so adding entries past it still works.
   */
  private static final int LAYOUT_LAYOUTEMPTY = 27;

  // Maps layout resource ids to the local layout constants above.
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);

  static {
    // Each put pairs a layout resource id with its local key. A layout missing from this block
    // looks up to 0, and getDataBinder returns null for it even if the switch has a case for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_card_flow, LAYOUT_ACTIVITYADDCARDFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_favourite_flow, LAYOUT_ACTIVITYADDFAVOURITEFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_booking, LAYOUT_ACTIVITYBOOKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history, LAYOUT_ACTIVITYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manage_coupons_flow, LAYOUT_ACTIVITYMANAGECOUPONSFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manage_favourites_flow, LAYOUT_ACTIVITYMANAGEFAVOURITESFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manage_payment_methods_flow, LAYOUT_ACTIVITYMANAGEPAYMENTMETHODSFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding, LAYOUT_ACTIVITYONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_questions_flow, LAYOUT_ACTIVITYQUESTIONSFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tips, LAYOUT_ACTIVITYTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_address, LAYOUT_FRAGMENTADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_assigning_driver, LAYOUT_FRAGMENTASSIGNINGDRIVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_confirm_favourite, LAYOUT_FRAGMENTCONFIRMFAVOURITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_driver_details, LAYOUT_FRAGMENTDRIVERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_driver_not_found, LAYOUT_FRAGMENTDRIVERNOTFOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_offer, LAYOUT_FRAGMENTOFFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_authorization_confirmation, LAYOUT_FRAGMENTPAYMENTAUTHORIZATIONCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pending_ride_tracking, LAYOUT_FRAGMENTPENDINGRIDETRACKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pickup_address, LAYOUT_FRAGMENTPICKUPADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_prebooking_authorization, LAYOUT_FRAGMENTPREBOOKINGAUTHORIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tip_post_trip, LAYOUT_FRAGMENTTIPPOSTTRIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_waiting_confirmation, LAYOUT_FRAGMENTWAITINGCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.generic_error, LAYOUT_GENERICERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_address_list_empty, LAYOUT_LAYOUTADDRESSLISTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty, LAYOUT_LAYOUTEMPTY);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below. Each call builds new instances rather than
    // reusing earlier ones.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The androidx base adapters mapper goes in first and the core package's mapper second. The
    // returned list keeps that order.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.belronex.core.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 2. For example, 1 gives "state" and 5
    // gives null.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Resolves a single root view to its binding in three steps: layout id to local key, then a tag
   * check, then construction. Trace: the activity_booking resource id looks up to 3, the switch
   * picks LAYOUT_ACTIVITYBOOKING, and a tag of "layout/activity_booking_0" yields a new
   * ActivityBookingBinding over the same component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only layouts known here reach the tag read. An untagged view for an unknown layout therefore
    // returns null instead of throwing.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout with no tag on its root fails hard with a plain RuntimeException. A tag
      // that is present but wrong gets an IllegalArgumentException instead.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDCARDFLOW: {
          // equals is called on the literal, not on the tag. A tag of any other type, or a string
          // for a different layout, simply fails the match and reaches the throw below.
          if ("layout/activity_add_card_flow_0".equals(tag)) {
            return new ActivityAddCardFlowBinding2(component, view);
          }
          // Every case ends by returning or throwing, so no case falls through into the next one.
          // The message carries the received tag to help diagnosis.
          throw new IllegalArgumentException("The tag for activity_add_card_flow is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDFAVOURITEFLOW: {
          if ("layout/activity_add_favourite_flow_0".equals(tag)) {
            return new ActivityAddFavouriteFlowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_favourite_flow is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOOKING: {
          if ("layout/activity_booking_0".equals(tag)) {
            return new ActivityBookingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_booking is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORY: {
          if ("layout/activity_history_0".equals(tag)) {
            return new ActivityHistoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMANAGECOUPONSFLOW: {
          if ("layout/activity_manage_coupons_flow_0".equals(tag)) {
            return new ActivityManageCouponsFlowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manage_coupons_flow is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMANAGEFAVOURITESFLOW: {
          if ("layout/activity_manage_favourites_flow_0".equals(tag)) {
            return new ActivityManageFavouritesFlowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manage_favourites_flow is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMANAGEPAYMENTMETHODSFLOW: {
          if ("layout/activity_manage_payment_methods_flow_0".equals(tag)) {
            // This case builds ActivityManagePaymentMethodsFlowBinding2, while the tag and layout
            // keep the plain activity_manage_payment_methods_flow name. The same split holds for
            // activity_add_card_flow and activity_profile.
            return new ActivityManagePaymentMethodsFlowBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manage_payment_methods_flow is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONBOARDING: {
          if ("layout/activity_onboarding_0".equals(tag)) {
            return new ActivityOnboardingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILE: {
          if ("layout/activity_profile_0".equals(tag)) {
            return new ActivityProfileBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUESTIONSFLOW: {
          if ("layout/activity_questions_flow_0".equals(tag)) {
            return new ActivityQuestionsFlowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_questions_flow is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTIPS: {
          if ("layout/activity_tips_0".equals(tag)) {
            return new ActivityTipsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDRESS: {
          if ("layout/fragment_address_0".equals(tag)) {
            return new FragmentAddressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_address is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTASSIGNINGDRIVER: {
          if ("layout/fragment_assigning_driver_0".equals(tag)) {
            return new FragmentAssigningDriverBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_assigning_driver is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONFIRMFAVOURITE: {
          if ("layout/fragment_confirm_favourite_0".equals(tag)) {
            return new FragmentConfirmFavouriteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_confirm_favourite is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDRIVERDETAILS: {
          if ("layout/fragment_driver_details_0".equals(tag)) {
            return new FragmentDriverDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_driver_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDRIVERNOTFOUND: {
          if ("layout/fragment_driver_not_found_0".equals(tag)) {
            return new FragmentDriverNotFoundBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_driver_not_found is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOFFER: {
          if ("layout/fragment_offer_0".equals(tag)) {
            return new FragmentOfferBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_offer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTAUTHORIZATIONCONFIRMATION: {
          if ("layout/fragment_payment_authorization_confirmation_0".equals(tag)) {
            return new FragmentPaymentAuthorizationConfirmationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_authorization_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPENDINGRIDETRACKING: {
          if ("layout/fragment_pending_ride_tracking_0".equals(tag)) {
            return new FragmentPendingRideTrackingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pending_ride_tracking is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPICKUPADDRESS: {
          if ("layout/fragment_pickup_address_0".equals(tag)) {
            return new FragmentPickupAddressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pickup_address is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREBOOKINGAUTHORIZATION: {
          if ("layout/fragment_prebooking_authorization_0".equals(tag)) {
            // PrebookingAuthorizationBinding is imported from app.databinding rather than the
            // databinding package used by the other cases. Its name also lacks the Fragment prefix
            // of its layout.
            return new PrebookingAuthorizationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_prebooking_authorization is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTIPPOSTTRIP: {
          if ("layout/fragment_tip_post_trip_0".equals(tag)) {
            return new FragmentTipPostTripBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tip_post_trip is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWAITINGCONFIRMATION: {
          if ("layout/fragment_waiting_confirmation_0".equals(tag)) {
            return new FragmentWaitingConfirmationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_waiting_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_GENERICERROR: {
          if ("layout/generic_error_0".equals(tag)) {
            return new GenericErrorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for generic_error is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTADDRESSLISTEMPTY: {
          if ("layout/layout_address_list_empty_0".equals(tag)) {
            return new LayoutAddressListEmptyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_address_list_empty is invalid. Received: " + tag);
        }
        // This is the last case. A new layout needs four things: a constant, a put in the static
        // block above, a case here and a tag entry in InnerLayoutIdLookup. Without all four, one
        // of the lookups will miss it.
        case  LAYOUT_LAYOUTEMPTY: {
          if ("layout/layout_empty_0".equals(tag)) {
            return new LayoutEmptyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_empty is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id maps to 0, meaning it is not among the 27 layouts listed.
    // Null tells the caller this mapper has no binding for it.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is consulted.
    if (tag == null) {
      return 0;
    }
    // Reverse lookup from tag string to resource id: "layout/fragment_offer_0" gives
    // R.layout.fragment_offer. An unlisted string yields a null Integer, and the check below turns
    // it into 0 instead of letting auto-unboxing throw a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Overload for an array of root views. A null or empty array returns null at once. For a layout
   * known here, it checks only that the first view has a tag and throws when it is missing; every
   * other path returns null, since no case builds a binding from an array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the tags of any further views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Holds binding variable ids 0 to 2 and their names, read by convertBrIdToString. Capacity 3
   * covers exactly the three entries, with "_all" at id 0.
   */
  public static final class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "state");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder. Each key is the exact tag string a case accepts,
   * and each value is the resource id that INTERNAL_LAYOUT_ID_LOOKUP maps to that same case's key.
   * A tag therefore round-trips through getLayoutId and back into getDataBinder.
   */
  public static final class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(27);

    static {
      // Keys follow the "layout/<layout name>_0" pattern used in the switch. A typo here makes
      // getLayoutId return 0 for that layout, while getDataBinder still accepts the correct tag.
      sKeys.put("layout/activity_add_card_flow_0", R.layout.activity_add_card_flow);
      sKeys.put("layout/activity_add_favourite_flow_0", R.layout.activity_add_favourite_flow);
      sKeys.put("layout/activity_booking_0", R.layout.activity_booking);
      sKeys.put("layout/activity_history_0", R.layout.activity_history);
      sKeys.put("layout/activity_manage_coupons_flow_0", R.layout.activity_manage_coupons_flow);
      sKeys.put("layout/activity_manage_favourites_flow_0", R.layout.activity_manage_favourites_flow);
      sKeys.put("layout/activity_manage_payment_methods_flow_0", R.layout.activity_manage_payment_methods_flow);
      sKeys.put("layout/activity_onboarding_0", R.layout.activity_onboarding);
      sKeys.put("layout/activity_profile_0", R.layout.activity_profile);
      sKeys.put("layout/activity_questions_flow_0", R.layout.activity_questions_flow);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_tips_0", R.layout.activity_tips);
      sKeys.put("layout/fragment_address_0", R.layout.fragment_address);
      sKeys.put("layout/fragment_assigning_driver_0", R.layout.fragment_assigning_driver);
      sKeys.put("layout/fragment_confirm_favourite_0", R.layout.fragment_confirm_favourite);
      sKeys.put("layout/fragment_driver_details_0", R.layout.fragment_driver_details);
      sKeys.put("layout/fragment_driver_not_found_0", R.layout.fragment_driver_not_found);
      sKeys.put("layout/fragment_offer_0", R.layout.fragment_offer);
      sKeys.put("layout/fragment_payment_authorization_confirmation_0", R.layout.fragment_payment_authorization_confirmation);
      sKeys.put("layout/fragment_pending_ride_tracking_0", R.layout.fragment_pending_ride_tracking);
      sKeys.put("layout/fragment_pickup_address_0", R.layout.fragment_pickup_address);
      sKeys.put("layout/fragment_prebooking_authorization_0", R.layout.fragment_prebooking_authorization);
      sKeys.put("layout/fragment_tip_post_trip_0", R.layout.fragment_tip_post_trip);
      sKeys.put("layout/fragment_waiting_confirmation_0", R.layout.fragment_waiting_confirmation);
      sKeys.put("layout/generic_error_0", R.layout.generic_error);
      sKeys.put("layout/layout_address_list_empty_0", R.layout.layout_address_list_empty);
      sKeys.put("layout/layout_empty_0", R.layout.layout_empty);
    }
  }
}
