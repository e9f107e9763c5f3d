/*
 * Maps layout resource IDs and root-view tags to data binding classes for 67 layouts. A static
 * table turns each R.layout ID into a dense internal number from 1 to 67. getDataBinder uses that
 * number to pick one of two switch methods, in blocks of 50, and each case checks the root view's
 * tag against one exact string before constructing the matching BindingImpl. getLayoutId runs the
 * same tag strings in reverse through a map that is built on first use, convertBrIdToString names
 * binding variable IDs, and collectDependencies lists two further mappers. Every table is filled
 * in a static initializer and only read afterwards.
 */
package com.ms.smart;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ms.smart.databinding.ActivityAddDevBindingImpl;
import com.ms.smart.databinding.ActivityAddStoreBindingImpl;
import com.ms.smart.databinding.ActivityAddressBindingImpl;
import com.ms.smart.databinding.ActivityBaseWebviewBindingImpl;
import com.ms.smart.databinding.ActivityBindDevBindingImpl;
import com.ms.smart.databinding.ActivityBindDeviceBindingImpl;
import com.ms.smart.databinding.ActivityCashierBindingImpl;
import com.ms.smart.databinding.ActivityChangeStoreBindingImpl;
import com.ms.smart.databinding.ActivityCollectionBindingImpl;
import com.ms.smart.databinding.ActivityCxWebBindingImpl;
import com.ms.smart.databinding.ActivityEnterpriseQueryBindingImpl;
import com.ms.smart.databinding.ActivityMainBindingImpl;
import com.ms.smart.databinding.ActivityMerchantListBindingImpl;
import com.ms.smart.databinding.ActivityMerchantSettlementBindingImpl;
import com.ms.smart.databinding.ActivityMyWalletBindingImpl;
import com.ms.smart.databinding.ActivityNewFindFragmentBindingImpl;
import com.ms.smart.databinding.ActivityNoticeListBindingImpl;
import com.ms.smart.databinding.ActivityOnlineContractBindingImpl;
import com.ms.smart.databinding.ActivityQrCodeOverBindingImpl;
import com.ms.smart.databinding.ActivityOpenQrcodeBindingImpl;
import com.ms.smart.databinding.ActivityQualificationSupplementBindingImpl;
import com.ms.smart.databinding.ActivityRelatedSettlementCardBindingImpl;
import com.ms.smart.databinding.ActivityReportProgressBindingImpl;
import com.ms.smart.databinding.ActivityRyfMyposBindingImpl;
import com.ms.smart.databinding.ActivityServiceFeeWithdrawRecordBindingImpl;
import com.ms.smart.databinding.ActivityShopNewBindingImpl;
import com.ms.smart.databinding.ActivityStoreDetailsBindingImpl;
import com.ms.smart.databinding.ActivityStoreListBindingImpl;
import com.ms.smart.databinding.ActivitySupplementListBindingImpl;
import com.ms.smart.databinding.ActivityUpdateIdCardBindingImpl;
import com.ms.smart.databinding.ActivityUpdateMerchantNameBindingImpl;
import com.ms.smart.databinding.ActivityUpdateStoreNameBindingImpl;
import com.ms.smart.databinding.ActivityWithdrawBindingImpl;
import com.ms.smart.databinding.AdapterAddStoreEnterpriseBindingImpl;
import com.ms.smart.databinding.AdapterBrandLayoutBindingImpl;
import com.ms.smart.databinding.AdapterChangeStoreBindingImpl;
import com.ms.smart.databinding.AdapterDeviceListBindingImpl;
import com.ms.smart.databinding.AdapterEnterpriseQueryItemBindingImpl;
import com.ms.smart.databinding.AdapterMerchantItemBindingImpl;
import com.ms.smart.databinding.AdapterMerchantListBindingImpl;
import com.ms.smart.databinding.AdapterMineMenuItemBindingImpl;
import com.ms.smart.databinding.AdapterMineMenuListBindingImpl;
import com.ms.smart.databinding.AdapterNewFindLayoutBindingImpl;
import com.ms.smart.databinding.AdapterNoticeItemBindingImpl;
import com.ms.smart.databinding.AdapterPaytypeLayoutBindingImpl;
import com.ms.smart.databinding.AdapterRelatedSettlementCardBindingImpl;
import com.ms.smart.databinding.AdapterReportProgressBindingImpl;
import com.ms.smart.databinding.AdapterStoreListBindingImpl;
import com.ms.smart.databinding.AdapterSupplementItemBindingImpl;
import com.ms.smart.databinding.AdapterTradeSortLayoutBindingImpl;
import com.ms.smart.databinding.AdapterWithdrawalRecordLayoutBindingImpl;
import com.ms.smart.databinding.EmptyLayoutBindingImpl;
import com.ms.smart.databinding.FragmentAccountBindingImpl;
import com.ms.smart.databinding.FragmentBridgeWebBindingImpl;
import com.ms.smart.databinding.FragmentCardModifyBindingImpl;
import com.ms.smart.databinding.FragmentCreditCardBindingImpl;
import com.ms.smart.databinding.FragmentDataBindingImpl;
import com.ms.smart.databinding.FragmentEnterpriseBindingImpl;
import com.ms.smart.databinding.FragmentEnterpriseShopBindingImpl;
import com.ms.smart.databinding.FragmentFindBindingImpl;
import com.ms.smart.databinding.FragmentLoginBindingImpl;
import com.ms.smart.databinding.FragmentSmallMicroBindingImpl;
import com.ms.smart.databinding.FragmentSmallMicroShopBindingImpl;
import com.ms.smart.databinding.HeaderAddStoreBusinessBindingImpl;
import com.ms.smart.databinding.HeaderAddStoreInfoBindingImpl;
import com.ms.smart.databinding.HeaderEnterpriseQueryBindingImpl;
import com.ms.smart.databinding.ItemCityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout appears in four places that must stay in step: a LAYOUT_ constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the switch method chosen by (constant - 1) / 50, and an
 * entry in InnerLayoutIdLookup keyed by the same tag string the case compares against. If one
 * place is left out, lookups for that layout return null or 0, or they disagree between
 * getDataBinder and getLayoutId.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal IDs start at 1 rather than 0 because SparseIntArray.get returns 0 for a missing key,
   * and getDataBinder treats any value not above 0 as a layout this mapper does not handle. Giving
   * a real layout the value 0 would make it indistinguishable from an unknown one.
   */
  private static final int LAYOUT_ACTIVITYADDDEV = 1;

  private static final int LAYOUT_ACTIVITYADDSTORE = 2;

  private static final int LAYOUT_ACTIVITYADDRESS = 3;

  private static final int LAYOUT_ACTIVITYBASEWEBVIEW = 4;

  private static final int LAYOUT_ACTIVITYBINDDEV = 5;

  /**
   * This is separate from LAYOUT_ACTIVITYBINDDEV (5). The two layout names differ only in their
   * endings, but each has its own tag string, switch case and binding class.
   */
  private static final int LAYOUT_ACTIVITYBINDDEVICE = 6;

  private static final int LAYOUT_ACTIVITYCASHIER = 7;

  private static final int LAYOUT_ACTIVITYCHANGESTORE = 8;

  private static final int LAYOUT_ACTIVITYCOLLECTION = 9;

  private static final int LAYOUT_ACTIVITYCXWEB = 10;

  private static final int LAYOUT_ACTIVITYENTERPRISEQUERY = 11;

  private static final int LAYOUT_ACTIVITYMAIN = 12;

  private static final int LAYOUT_ACTIVITYMERCHANTLIST = 13;

  private static final int LAYOUT_ACTIVITYMERCHANTSETTLEMENT = 14;

  private static final int LAYOUT_ACTIVITYMYWALLET = 15;

  private static final int LAYOUT_ACTIVITYNEWFINDFRAGMENT = 16;

  private static final int LAYOUT_ACTIVITYNOTICELIST = 17;

  private static final int LAYOUT_ACTIVITYONLINECONTRACT = 18;

  /**
   * activity_qr_code_over (19) and activity_open_qrcode (67) are different layouts in different
   * blocks, with tags that differ, so neither switch case accepts a view inflated from the other.
   */
  private static final int LAYOUT_ACTIVITYQRCODEOVER = 19;

  private static final int LAYOUT_ACTIVITYQUALIFICATIONSUPPLEMENT = 20;

  private static final int LAYOUT_ACTIVITYRELATEDSETTLEMENTCARD = 21;

  private static final int LAYOUT_ACTIVITYREPORTPROGRESS = 22;

  private static final int LAYOUT_ACTIVITYRYFMYPOS = 23;

  private static final int LAYOUT_ACTIVITYSERVICEFEEWITHDRAWRECORD = 24;

  private static final int LAYOUT_ACTIVITYSHOPNEW = 25;

  private static final int LAYOUT_ACTIVITYSTOREDETAILS = 26;

  private static final int LAYOUT_ACTIVITYSTORELIST = 27;

  private static final int LAYOUT_ACTIVITYSUPPLEMENTLIST = 28;

  private static final int LAYOUT_ACTIVITYUPDATEIDCARD = 29;

  private static final int LAYOUT_ACTIVITYUPDATEMERCHANTNAME = 30;

  private static final int LAYOUT_ACTIVITYUPDATESTORENAME = 31;

  private static final int LAYOUT_ACTIVITYWITHDRAW = 32;

  /**
   * The adapter_ layouts run from 33 through 50 and share the first block with the activity_
   * layouts, because routing depends only on the number.
   */
  private static final int LAYOUT_ADAPTERADDSTOREENTERPRISE = 33;

  private static final int LAYOUT_ADAPTERBRANDLAYOUT = 34;

  private static final int LAYOUT_ADAPTERCHANGESTORE = 35;

  private static final int LAYOUT_ADAPTERDEVICELIST = 36;

  private static final int LAYOUT_ADAPTERENTERPRISEQUERYITEM = 37;

  private static final int LAYOUT_ADAPTERMERCHANTITEM = 38;

  private static final int LAYOUT_ADAPTERMERCHANTLIST = 39;

  private static final int LAYOUT_ADAPTERMINEMENUITEM = 40;

  private static final int LAYOUT_ADAPTERMINEMENULIST = 41;

  private static final int LAYOUT_ADAPTERNEWFINDLAYOUT = 42;

  private static final int LAYOUT_ADAPTERNOTICEITEM = 43;

  private static final int LAYOUT_ADAPTERPAYTYPELAYOUT = 44;

  private static final int LAYOUT_ADAPTERRELATEDSETTLEMENTCARD = 45;

  private static final int LAYOUT_ADAPTERREPORTPROGRESS = 46;

  private static final int LAYOUT_ADAPTERSTORELIST = 47;

  private static final int LAYOUT_ADAPTERSUPPLEMENTITEM = 48;

  private static final int LAYOUT_ADAPTERTRADESORTLAYOUT = 49;

  /**
   * 50 is the last ID served by internalGetViewDataBinding0, since (50 - 1) / 50 = 0 under integer
   * division, while 51 gives (51 - 1) / 50 = 1.
   */
  private static final int LAYOUT_ADAPTERWITHDRAWALRECORDLAYOUT = 50;

  /**
   * This is the first ID of the second block. This constant and every later one need a case in
   * internalGetViewDataBinding1, or getDataBinder ends up returning that method's null.
   */
  private static final int LAYOUT_EMPTYLAYOUT = 51;

  private static final int LAYOUT_FRAGMENTACCOUNT = 52;

  private static final int LAYOUT_FRAGMENTBRIDGEWEB = 53;

  private static final int LAYOUT_FRAGMENTCARDMODIFY = 54;

  private static final int LAYOUT_FRAGMENTCREDITCARD = 55;

  private static final int LAYOUT_FRAGMENTDATA = 56;

  private static final int LAYOUT_FRAGMENTENTERPRISE = 57;

  private static final int LAYOUT_FRAGMENTENTERPRISESHOP = 58;

  private static final int LAYOUT_FRAGMENTFIND = 59;

  private static final int LAYOUT_FRAGMENTLOGIN = 60;

  private static final int LAYOUT_FRAGMENTSMALLMICRO = 61;

  private static final int LAYOUT_FRAGMENTSMALLMICROSHOP = 62;

  private static final int LAYOUT_HEADERADDSTOREBUSINESS = 63;

  private static final int LAYOUT_HEADERADDSTOREINFO = 64;

  private static final int LAYOUT_HEADERENTERPRISEQUERY = 65;

  private static final int LAYOUT_ITEMCITY = 66;

  /**
   * This constant is numbered 67 and placed after the item layouts. getDataBinder routes it to
   * internalGetViewDataBinding1 by its number, (67 - 1) / 50 = 1, not by where its name would sort
   * among the activity layouts. Its lookup put, switch case and tag entry are also at the end of
   * their lists.
   */
  private static final int LAYOUT_ACTIVITYOPENQRCODE = 67;

  /**
   * Maps R.layout resource IDs, which are large and scattered ints, to the dense internal IDs 1 to
   * 67, so the switch statements can use small case labels. SparseIntArray keeps the int keys and
   * values unboxed.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(66);

  static {
    // Runs once when the class is initialized, so the table is full before any getDataBinder call
    // reads it. A second put with the same R.layout key would replace the earlier internal ID, so
    // each resource must appear once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_dev, LAYOUT_ACTIVITYADDDEV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_store, LAYOUT_ACTIVITYADDSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_address, LAYOUT_ACTIVITYADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_webview, LAYOUT_ACTIVITYBASEWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_dev, LAYOUT_ACTIVITYBINDDEV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_device, LAYOUT_ACTIVITYBINDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cashier, LAYOUT_ACTIVITYCASHIER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_store, LAYOUT_ACTIVITYCHANGESTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_collection, LAYOUT_ACTIVITYCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cx_web, LAYOUT_ACTIVITYCXWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_enterprise_query, LAYOUT_ACTIVITYENTERPRISEQUERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_merchant_list, LAYOUT_ACTIVITYMERCHANTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_merchant_settlement, LAYOUT_ACTIVITYMERCHANTSETTLEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_wallet, LAYOUT_ACTIVITYMYWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_find_fragment, LAYOUT_ACTIVITYNEWFINDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notice_list, LAYOUT_ACTIVITYNOTICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_online_contract, LAYOUT_ACTIVITYONLINECONTRACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qr_code_over, LAYOUT_ACTIVITYQRCODEOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qualification_supplement, LAYOUT_ACTIVITYQUALIFICATIONSUPPLEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_related_settlement_card, LAYOUT_ACTIVITYRELATEDSETTLEMENTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report_progress, LAYOUT_ACTIVITYREPORTPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ryf_mypos, LAYOUT_ACTIVITYRYFMYPOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_service_fee_withdraw_record, LAYOUT_ACTIVITYSERVICEFEEWITHDRAWRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shop_new, LAYOUT_ACTIVITYSHOPNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_details, LAYOUT_ACTIVITYSTOREDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_list, LAYOUT_ACTIVITYSTORELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_supplement_list, LAYOUT_ACTIVITYSUPPLEMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_id_card, LAYOUT_ACTIVITYUPDATEIDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_merchant_name, LAYOUT_ACTIVITYUPDATEMERCHANTNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_store_name, LAYOUT_ACTIVITYUPDATESTORENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdraw, LAYOUT_ACTIVITYWITHDRAW);
    // The order of puts has no effect on lookups, because SparseIntArray keeps its keys sorted by
    // resource ID for its own binary search. Only the key and value pairs matter.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_add_store_enterprise, LAYOUT_ADAPTERADDSTOREENTERPRISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_brand_layout, LAYOUT_ADAPTERBRANDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_change_store, LAYOUT_ADAPTERCHANGESTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_device_list, LAYOUT_ADAPTERDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_enterprise_query_item, LAYOUT_ADAPTERENTERPRISEQUERYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_merchant_item, LAYOUT_ADAPTERMERCHANTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_merchant_list, LAYOUT_ADAPTERMERCHANTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_mine_menu_item, LAYOUT_ADAPTERMINEMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_mine_menu_list, LAYOUT_ADAPTERMINEMENULIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_new_find_layout, LAYOUT_ADAPTERNEWFINDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_notice_item, LAYOUT_ADAPTERNOTICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_paytype_layout, LAYOUT_ADAPTERPAYTYPELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_related_settlement_card, LAYOUT_ADAPTERRELATEDSETTLEMENTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_report_progress, LAYOUT_ADAPTERREPORTPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_store_list, LAYOUT_ADAPTERSTORELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_supplement_item, LAYOUT_ADAPTERSUPPLEMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_trade_sort_layout, LAYOUT_ADAPTERTRADESORTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_withdrawal_record_layout, LAYOUT_ADAPTERWITHDRAWALRECORDLAYOUT);
    // empty_layout is the first layout whose internal ID, 51, falls in the second block.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_layout, LAYOUT_EMPTYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account, LAYOUT_FRAGMENTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bridge_web, LAYOUT_FRAGMENTBRIDGEWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_card_modify, LAYOUT_FRAGMENTCARDMODIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_credit_card, LAYOUT_FRAGMENTCREDITCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_data, LAYOUT_FRAGMENTDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_enterprise, LAYOUT_FRAGMENTENTERPRISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_enterprise_shop, LAYOUT_FRAGMENTENTERPRISESHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find, LAYOUT_FRAGMENTFIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_small_micro, LAYOUT_FRAGMENTSMALLMICRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_small_micro_shop, LAYOUT_FRAGMENTSMALLMICROSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_add_store_business, LAYOUT_HEADERADDSTOREBUSINESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_add_store_info, LAYOUT_HEADERADDSTOREINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_enterprise_query, LAYOUT_HEADERENTERPRISEQUERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_city, LAYOUT_ITEMCITY);
    // This entry is put last to match its constant's value of 67, which keeps this list parallel
    // with the switch cases and the tag map.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_open_qrcode, LAYOUT_ACTIVITYOPENQRCODE);
  }

  /**
   * Builds the binding for internal IDs 1 to 50. Each case accepts only the exact tag string of
   * its layout's root view and constructs that layout's BindingImpl from the caller's component
   * and view. Any other tag throws IllegalArgumentException naming the layout and echoing the
   * received tag.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The switch value is the internal ID from INTERNAL_LAYOUT_ID_LOOKUP, not the resource ID.
    // Passing an R.layout value here directly would match the wrong case or none.
    switch(internalId) {
      // Example: for R.layout.activity_add_dev the lookup yields 1, and (1 - 1) / 50 = 0 routes
      // the call here. A root tag of exactly "layout/activity_add_dev_0" then returns a new
      // ActivityAddDevBindingImpl.
      case  LAYOUT_ACTIVITYADDDEV: {
        // equals is called on the literal, so a tag of another type, such as an Integer, simply
        // fails the match instead of throwing ClassCastException. tag is already known to be
        // non-null, because getDataBinder rejects null first.
        if ("layout/activity_add_dev_0".equals(tag)) {
          return new ActivityAddDevBindingImpl(component, view);
        }
        // Reaching this line means the root view's tag does not name this layout. The method
        // throws rather than returning null, so the caller sees the mismatch directly instead of
        // getting a missing binding.
        throw new IllegalArgumentException("The tag for activity_add_dev is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDSTORE: {
        if ("layout/activity_add_store_0".equals(tag)) {
          return new ActivityAddStoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_store is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDRESS: {
        if ("layout/activity_address_0".equals(tag)) {
          return new ActivityAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_address is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBASEWEBVIEW: {
        if ("layout/activity_base_webview_0".equals(tag)) {
          return new ActivityBaseWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_base_webview is invalid. Received: " + tag);
      }
      // activity_bind_dev here and activity_bind_device below are distinct layouts. The comparison
      // is a whole-string equals, so "layout/activity_bind_dev_0" never matches the other layout's
      // tag, even though the names share a prefix.
      case  LAYOUT_ACTIVITYBINDDEV: {
        if ("layout/activity_bind_dev_0".equals(tag)) {
          return new ActivityBindDevBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_dev is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBINDDEVICE: {
        if ("layout/activity_bind_device_0".equals(tag)) {
          return new ActivityBindDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCASHIER: {
        if ("layout/activity_cashier_0".equals(tag)) {
          return new ActivityCashierBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cashier is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANGESTORE: {
        if ("layout/activity_change_store_0".equals(tag)) {
          return new ActivityChangeStoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_store is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOLLECTION: {
        if ("layout/activity_collection_0".equals(tag)) {
          return new ActivityCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCXWEB: {
        if ("layout/activity_cx_web_0".equals(tag)) {
          return new ActivityCxWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cx_web is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYENTERPRISEQUERY: {
        if ("layout/activity_enterprise_query_0".equals(tag)) {
          return new ActivityEnterpriseQueryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_enterprise_query is invalid. Received: " + tag);
      }
      // ID 12. The same exact-tag rule applies: only "layout/activity_main_0" builds
      // ActivityMainBindingImpl, and any other non-null tag throws.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMERCHANTLIST: {
        if ("layout/activity_merchant_list_0".equals(tag)) {
          return new ActivityMerchantListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_merchant_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMERCHANTSETTLEMENT: {
        if ("layout/activity_merchant_settlement_0".equals(tag)) {
          return new ActivityMerchantSettlementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_merchant_settlement is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYWALLET: {
        if ("layout/activity_my_wallet_0".equals(tag)) {
          return new ActivityMyWalletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_wallet is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWFINDFRAGMENT: {
        if ("layout/activity_new_find_fragment_0".equals(tag)) {
          return new ActivityNewFindFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_find_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTICELIST: {
        if ("layout/activity_notice_list_0".equals(tag)) {
          return new ActivityNoticeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notice_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONLINECONTRACT: {
        if ("layout/activity_online_contract_0".equals(tag)) {
          return new ActivityOnlineContractBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_online_contract is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQRCODEOVER: {
        if ("layout/activity_qr_code_over_0".equals(tag)) {
          return new ActivityQrCodeOverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qr_code_over is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQUALIFICATIONSUPPLEMENT: {
        if ("layout/activity_qualification_supplement_0".equals(tag)) {
          return new ActivityQualificationSupplementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qualification_supplement is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRELATEDSETTLEMENTCARD: {
        if ("layout/activity_related_settlement_card_0".equals(tag)) {
          return new ActivityRelatedSettlementCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_related_settlement_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREPORTPROGRESS: {
        if ("layout/activity_report_progress_0".equals(tag)) {
          return new ActivityReportProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_report_progress is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRYFMYPOS: {
        if ("layout/activity_ryf_mypos_0".equals(tag)) {
          return new ActivityRyfMyposBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ryf_mypos is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSERVICEFEEWITHDRAWRECORD: {
        if ("layout/activity_service_fee_withdraw_record_0".equals(tag)) {
          return new ActivityServiceFeeWithdrawRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_service_fee_withdraw_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHOPNEW: {
        if ("layout/activity_shop_new_0".equals(tag)) {
          return new ActivityShopNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_shop_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTOREDETAILS: {
        if ("layout/activity_store_details_0".equals(tag)) {
          return new ActivityStoreDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTORELIST: {
        if ("layout/activity_store_list_0".equals(tag)) {
          return new ActivityStoreListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUPPLEMENTLIST: {
        if ("layout/activity_supplement_list_0".equals(tag)) {
          return new ActivitySupplementListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_supplement_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUPDATEIDCARD: {
        if ("layout/activity_update_id_card_0".equals(tag)) {
          return new ActivityUpdateIdCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_update_id_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUPDATEMERCHANTNAME: {
        if ("layout/activity_update_merchant_name_0".equals(tag)) {
          return new ActivityUpdateMerchantNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_update_merchant_name is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUPDATESTORENAME: {
        if ("layout/activity_update_store_name_0".equals(tag)) {
          return new ActivityUpdateStoreNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_update_store_name is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWITHDRAW: {
        if ("layout/activity_withdraw_0".equals(tag)) {
          return new ActivityWithdrawBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_withdraw is invalid. Received: " + tag);
      }
      // ID 33 starts the adapter_ cases. They follow the same construct-or-throw pattern and
      // remain in this method because their IDs are at most 50.
      case  LAYOUT_ADAPTERADDSTOREENTERPRISE: {
        if ("layout/adapter_add_store_enterprise_0".equals(tag)) {
          return new AdapterAddStoreEnterpriseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_add_store_enterprise is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERBRANDLAYOUT: {
        if ("layout/adapter_brand_layout_0".equals(tag)) {
          return new AdapterBrandLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_brand_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERCHANGESTORE: {
        if ("layout/adapter_change_store_0".equals(tag)) {
          return new AdapterChangeStoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_change_store is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERDEVICELIST: {
        if ("layout/adapter_device_list_0".equals(tag)) {
          return new AdapterDeviceListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_device_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERENTERPRISEQUERYITEM: {
        if ("layout/adapter_enterprise_query_item_0".equals(tag)) {
          return new AdapterEnterpriseQueryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_enterprise_query_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERMERCHANTITEM: {
        if ("layout/adapter_merchant_item_0".equals(tag)) {
          return new AdapterMerchantItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_merchant_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERMERCHANTLIST: {
        if ("layout/adapter_merchant_list_0".equals(tag)) {
          return new AdapterMerchantListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_merchant_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERMINEMENUITEM: {
        if ("layout/adapter_mine_menu_item_0".equals(tag)) {
          return new AdapterMineMenuItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_mine_menu_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERMINEMENULIST: {
        if ("layout/adapter_mine_menu_list_0".equals(tag)) {
          return new AdapterMineMenuListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_mine_menu_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERNEWFINDLAYOUT: {
        if ("layout/adapter_new_find_layout_0".equals(tag)) {
          return new AdapterNewFindLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_new_find_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERNOTICEITEM: {
        if ("layout/adapter_notice_item_0".equals(tag)) {
          return new AdapterNoticeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_notice_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERPAYTYPELAYOUT: {
        if ("layout/adapter_paytype_layout_0".equals(tag)) {
          return new AdapterPaytypeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_paytype_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERRELATEDSETTLEMENTCARD: {
        if ("layout/adapter_related_settlement_card_0".equals(tag)) {
          return new AdapterRelatedSettlementCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_related_settlement_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERREPORTPROGRESS: {
        if ("layout/adapter_report_progress_0".equals(tag)) {
          return new AdapterReportProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_report_progress is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERSTORELIST: {
        if ("layout/adapter_store_list_0".equals(tag)) {
          return new AdapterStoreListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_store_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERSUPPLEMENTITEM: {
        if ("layout/adapter_supplement_item_0".equals(tag)) {
          return new AdapterSupplementItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_supplement_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERTRADESORTLAYOUT: {
        if ("layout/adapter_trade_sort_layout_0".equals(tag)) {
          return new AdapterTradeSortLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_trade_sort_layout is invalid. Received: " + tag);
      }
      // ID 50 is the last case of this method. ID 51 onward goes to internalGetViewDataBinding1
      // because of the division in getDataBinder.
      case  LAYOUT_ADAPTERWITHDRAWALRECORDLAYOUT: {
        if ("layout/adapter_withdrawal_record_layout_0".equals(tag)) {
          return new AdapterWithdrawalRecordLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_withdrawal_record_layout is invalid. Received: " + tag);
      }
    }
    // Every ID from 1 to 50 has a case above, so this return is reached only for IDs outside that
    // range. getDataBinder never passes such an ID here.
    return null;
  }

  /**
   * Builds the binding for internal IDs 51 to 67. The tag rule is the same as in
   * internalGetViewDataBinding0: an exact "layout/<name>_0" match, or IllegalArgumentException.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The dispatch works like internalGetViewDataBinding0 but over IDs 51 to 67, with case labels
    // ordered by constant value.
    switch(internalId) {
      // ID 51 is the boundary case, because (51 - 1) / 50 = 1 is the first result that selects
      // this method.
      case  LAYOUT_EMPTYLAYOUT: {
        if ("layout/empty_layout_0".equals(tag)) {
          return new EmptyLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for empty_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACCOUNT: {
        if ("layout/fragment_account_0".equals(tag)) {
          return new FragmentAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBRIDGEWEB: {
        if ("layout/fragment_bridge_web_0".equals(tag)) {
          return new FragmentBridgeWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bridge_web is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCARDMODIFY: {
        if ("layout/fragment_card_modify_0".equals(tag)) {
          return new FragmentCardModifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_card_modify is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCREDITCARD: {
        if ("layout/fragment_credit_card_0".equals(tag)) {
          return new FragmentCreditCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_credit_card is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDATA: {
        if ("layout/fragment_data_0".equals(tag)) {
          return new FragmentDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_data is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTENTERPRISE: {
        if ("layout/fragment_enterprise_0".equals(tag)) {
          return new FragmentEnterpriseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_enterprise is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTENTERPRISESHOP: {
        if ("layout/fragment_enterprise_shop_0".equals(tag)) {
          return new FragmentEnterpriseShopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_enterprise_shop is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFIND: {
        if ("layout/fragment_find_0".equals(tag)) {
          return new FragmentFindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_find is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new FragmentLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      // fragment_small_micro and fragment_small_micro_shop below have separate tags and bindings.
      // A view tagged for one is rejected by the other's case.
      case  LAYOUT_FRAGMENTSMALLMICRO: {
        if ("layout/fragment_small_micro_0".equals(tag)) {
          return new FragmentSmallMicroBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_small_micro is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSMALLMICROSHOP: {
        if ("layout/fragment_small_micro_shop_0".equals(tag)) {
          return new FragmentSmallMicroShopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_small_micro_shop is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERADDSTOREBUSINESS: {
        if ("layout/header_add_store_business_0".equals(tag)) {
          return new HeaderAddStoreBusinessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_add_store_business is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERADDSTOREINFO: {
        if ("layout/header_add_store_info_0".equals(tag)) {
          return new HeaderAddStoreInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_add_store_info is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERENTERPRISEQUERY: {
        if ("layout/header_enterprise_query_0".equals(tag)) {
          return new HeaderEnterpriseQueryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_enterprise_query is invalid. Received: " + tag);
      }
      // Example: for R.layout.item_city the lookup gives 66, and (66 - 1) / 50 = 1 routes the call
      // here. A root tag of "layout/item_city_0" yields ItemCityBindingImpl, and any other tag
      // throws.
      case  LAYOUT_ITEMCITY: {
        if ("layout/item_city_0".equals(tag)) {
          return new ItemCityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_city is invalid. Received: " + tag);
      }
      // ID 67 is the highest, and (67 - 1) / 50 = 1 still selects this method. An ID of 101 or
      // more would give group 2, which has no case in getDataBinder, so it would come back as
      // null.
      case  LAYOUT_ACTIVITYOPENQRCODE: {
        if ("layout/activity_open_qrcode_0".equals(tag)) {
          return new ActivityOpenQrcodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_open_qrcode is invalid. Received: " + tag);
      }
    }
    // Reached for IDs outside 51 to 67, which getDataBinder does not route here.
    return null;
  }

  /**
   * Resolves the binding for a single root view in three steps: resource ID to internal ID, tag
   * presence check, then the block method. It returns null for a layout not in
   * INTERNAL_LAYOUT_ID_LOOKUP. It throws for a listed layout whose root view has no tag or the
   * wrong tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a resource ID that was never put, and the next test rejects
    // that value. Resource IDs not registered in this mapper therefore come back as null without
    // any exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the ID is known to belong here. An untagged view from a layout
      // this mapper does not handle therefore gets null rather than an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag cannot match any case string, so it is rejected here with a plain
        // RuntimeException before it can reach a case's IllegalArgumentException.
        throw new RuntimeException("view must have a tag");
      }
      // Bindings are split into groups of 50 per lookup method
      switch ((localizedLayoutId - 1) / 50) {
        // Example: activity_withdraw has ID 32, and (32 - 1) / 50 = 0, so the first method handles
        // it. ID 50 also gives 0 because integer division drops the remainder of 49 / 50.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // IDs 51 to 100 all give 1, but only 51 to 67 are defined.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when the resource ID is not in the table, or when the computed group is neither 0
    // nor 1.
    return null;
  }

  /**
   * Overload that takes several root views and reads the tag only from views[0]. It uses the same
   * resource-ID lookup as the single-view form.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, so an empty array never causes
    // an index exception.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same rule applies as in the single-view overload: 0 from the lookup means the layout is
    // not handled here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // Throws when the first view of a registered layout carries no tag. Views after the first
      // are not examined.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout resource ID, through InnerLayoutIdLookup. A
   * null tag and an unrecognised tag both produce 0 as the not-found result. Example:
   * "layout/item_city_0" returns R.layout.item_city, while "layout/item_city_1" returns 0 because
   * only exact keys match.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early for null also avoids initializing InnerLayoutIdLookup for a call that could
    // never match.
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys triggers InnerLayoutIdLookup's static initializer, so the map is
    // built on the first getLayoutId call, not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before the Integer is unboxed. Without it, a missing key would throw
    // NullPointerException instead of producing 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable ID into its name through InnerBrLookup. Only ID 0 is registered,
   * mapping to "_all". SparseArray.get returns null for any other ID, and that null is passed back
   * unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists further mappers, in the order added: the androidx base adapters mapper, then the one
   * from the com.chad.library package. Each call creates a new list holding new instances, so
   * callers do not share mapper objects through this method.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 2 matches the two entries added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose static initializer runs on the first access to sKeys, so this table is
   * built only when convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // ID 0 is the only entry. Every other ID has no name here and resolves to null.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-resource map that getLayoutId uses. Keeping the map in its own nested
   * class defers building it until getLayoutId first reads it, so getDataBinder never pays for it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(66);

    static {
      // Keys are the same strings the switch cases compare against, and values are R.layout IDs,
      // not internal IDs. If a tag were edited here but not in its case, getLayoutId and
      // getDataBinder would disagree about that layout.
      sKeys.put("layout/activity_add_dev_0", R.layout.activity_add_dev);
      sKeys.put("layout/activity_add_store_0", R.layout.activity_add_store);
      sKeys.put("layout/activity_address_0", R.layout.activity_address);
      sKeys.put("layout/activity_base_webview_0", R.layout.activity_base_webview);
      sKeys.put("layout/activity_bind_dev_0", R.layout.activity_bind_dev);
      sKeys.put("layout/activity_bind_device_0", R.layout.activity_bind_device);
      sKeys.put("layout/activity_cashier_0", R.layout.activity_cashier);
      sKeys.put("layout/activity_change_store_0", R.layout.activity_change_store);
      sKeys.put("layout/activity_collection_0", R.layout.activity_collection);
      sKeys.put("layout/activity_cx_web_0", R.layout.activity_cx_web);
      sKeys.put("layout/activity_enterprise_query_0", R.layout.activity_enterprise_query);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_merchant_list_0", R.layout.activity_merchant_list);
      sKeys.put("layout/activity_merchant_settlement_0", R.layout.activity_merchant_settlement);
      sKeys.put("layout/activity_my_wallet_0", R.layout.activity_my_wallet);
      sKeys.put("layout/activity_new_find_fragment_0", R.layout.activity_new_find_fragment);
      sKeys.put("layout/activity_notice_list_0", R.layout.activity_notice_list);
      sKeys.put("layout/activity_online_contract_0", R.layout.activity_online_contract);
      sKeys.put("layout/activity_qr_code_over_0", R.layout.activity_qr_code_over);
      sKeys.put("layout/activity_qualification_supplement_0", R.layout.activity_qualification_supplement);
      sKeys.put("layout/activity_related_settlement_card_0", R.layout.activity_related_settlement_card);
      sKeys.put("layout/activity_report_progress_0", R.layout.activity_report_progress);
      sKeys.put("layout/activity_ryf_mypos_0", R.layout.activity_ryf_mypos);
      sKeys.put("layout/activity_service_fee_withdraw_record_0", R.layout.activity_service_fee_withdraw_record);
      sKeys.put("layout/activity_shop_new_0", R.layout.activity_shop_new);
      sKeys.put("layout/activity_store_details_0", R.layout.activity_store_details);
      sKeys.put("layout/activity_store_list_0", R.layout.activity_store_list);
      sKeys.put("layout/activity_supplement_list_0", R.layout.activity_supplement_list);
      sKeys.put("layout/activity_update_id_card_0", R.layout.activity_update_id_card);
      sKeys.put("layout/activity_update_merchant_name_0", R.layout.activity_update_merchant_name);
      sKeys.put("layout/activity_update_store_name_0", R.layout.activity_update_store_name);
      sKeys.put("layout/activity_withdraw_0", R.layout.activity_withdraw);
      sKeys.put("layout/adapter_add_store_enterprise_0", R.layout.adapter_add_store_enterprise);
      sKeys.put("layout/adapter_brand_layout_0", R.layout.adapter_brand_layout);
      sKeys.put("layout/adapter_change_store_0", R.layout.adapter_change_store);
      sKeys.put("layout/adapter_device_list_0", R.layout.adapter_device_list);
      sKeys.put("layout/adapter_enterprise_query_item_0", R.layout.adapter_enterprise_query_item);
      sKeys.put("layout/adapter_merchant_item_0", R.layout.adapter_merchant_item);
      sKeys.put("layout/adapter_merchant_list_0", R.layout.adapter_merchant_list);
      sKeys.put("layout/adapter_mine_menu_item_0", R.layout.adapter_mine_menu_item);
      sKeys.put("layout/adapter_mine_menu_list_0", R.layout.adapter_mine_menu_list);
      sKeys.put("layout/adapter_new_find_layout_0", R.layout.adapter_new_find_layout);
      sKeys.put("layout/adapter_notice_item_0", R.layout.adapter_notice_item);
      sKeys.put("layout/adapter_paytype_layout_0", R.layout.adapter_paytype_layout);
      sKeys.put("layout/adapter_related_settlement_card_0", R.layout.adapter_related_settlement_card);
      sKeys.put("layout/adapter_report_progress_0", R.layout.adapter_report_progress);
      sKeys.put("layout/adapter_store_list_0", R.layout.adapter_store_list);
      sKeys.put("layout/adapter_supplement_item_0", R.layout.adapter_supplement_item);
      sKeys.put("layout/adapter_trade_sort_layout_0", R.layout.adapter_trade_sort_layout);
      sKeys.put("layout/adapter_withdrawal_record_layout_0", R.layout.adapter_withdrawal_record_layout);
      // This begins the layouts whose internal IDs fall in the second block. HashMap has no
      // blocks, so the order here only mirrors the constants and does not affect lookups.
      sKeys.put("layout/empty_layout_0", R.layout.empty_layout);
      sKeys.put("layout/fragment_account_0", R.layout.fragment_account);
      sKeys.put("layout/fragment_bridge_web_0", R.layout.fragment_bridge_web);
      sKeys.put("layout/fragment_card_modify_0", R.layout.fragment_card_modify);
      sKeys.put("layout/fragment_credit_card_0", R.layout.fragment_credit_card);
      sKeys.put("layout/fragment_data_0", R.layout.fragment_data);
      sKeys.put("layout/fragment_enterprise_0", R.layout.fragment_enterprise);
      sKeys.put("layout/fragment_enterprise_shop_0", R.layout.fragment_enterprise_shop);
      sKeys.put("layout/fragment_find_0", R.layout.fragment_find);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_small_micro_0", R.layout.fragment_small_micro);
      sKeys.put("layout/fragment_small_micro_shop_0", R.layout.fragment_small_micro_shop);
      sKeys.put("layout/header_add_store_business_0", R.layout.header_add_store_business);
      sKeys.put("layout/header_add_store_info_0", R.layout.header_add_store_info);
      sKeys.put("layout/header_enterprise_query_0", R.layout.header_enterprise_query);
      sKeys.put("layout/item_city_0", R.layout.item_city);
      // This is the last entry, matching LAYOUT_ACTIVITYOPENQRCODE. Each tag string checked in the
      // two switch methods has exactly one key in this map.
      sKeys.put("layout/activity_open_qrcode_0", R.layout.activity_open_qrcode);
    }
  }
}
