/*
 * Turns Android layout resource ids and view tags into the binding objects for each data-bound
 * layout of the app, and answers the reverse lookups a DataBinderMapper must provide. A resource
 * id first goes through layoutIds to a local number from 1 to 55. getDataBinder then checks the
 * root view's tag and sends numbers 1 to 50 to inflateFirstRange and 51 to 55 to
 * inflateSecondRange. There the tag must equal the exact "layout/<name>_0" string before the
 * binding is built. getLayoutId runs the other way, from such a tag string to a resource id,
 * through the lazily built InnerLayoutIdLookup table, while collectDependencies and
 * convertBrIdToString supply the library's base mapper and the single known binding id name.
 */
package com.galmerel.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galmerel.app.binding.AddressDetailBinding;
import com.galmerel.app.binding.AddressSearchBinding;
import com.galmerel.app.binding.ActivityChatIndividualBinding;
import com.galmerel.app.binding.AgreementBindingImpl;
import com.galmerel.app.binding.ApplicationStatusBinding;
import com.galmerel.app.binding.ApprovalBinding;
import com.galmerel.app.binding.BlockedBindingImpl;
import com.galmerel.app.binding.BusinessCatalogBinding2;
import com.galmerel.app.binding.BusinessCatalogBinding3;
import com.galmerel.app.binding.BusinessCatalogBindingImpl;
import com.galmerel.app.binding.BusinessProfileAboutBinding;
import com.galmerel.app.binding.BusinessProfileBinding;
import com.galmerel.app.binding.CashBackSummaryBindingImpl;
import com.galmerel.app.binding.CatalogL3ItemBinding;
import com.galmerel.app.binding.CatalogL3ListBinding;
import com.galmerel.app.binding.CollectRequestBindingImpl;
import com.galmerel.app.binding.ConsiderationDetailsBinding;
import com.galmerel.app.binding.CreditAccountBinding;
import com.galmerel.app.binding.CreditRequestBinding;
import com.galmerel.app.binding.DashboardBinding;
import com.galmerel.app.binding.DocumentUploadBinding;
import com.galmerel.app.binding.ForceUpdateBinding;
import com.galmerel.app.binding.GstDocumentBinding;
import com.galmerel.app.binding.HomeBinding;
import com.galmerel.app.binding.HomeDrawerBindingImpl;
import com.galmerel.app.binding.KycBinding2;
import com.galmerel.app.binding.KycBinding3;
import com.galmerel.app.binding.KycBindingImpl;
import com.galmerel.app.binding.LiveOrderCardBinding;
import com.galmerel.app.binding.LiveOrderCardBindingImpl;
import com.galmerel.app.binding.LiveOrdersBinding;
import com.galmerel.app.binding.MembershipDashboardBindingImpl;
import com.galmerel.app.binding.MessageOrderInBinding;
import com.galmerel.app.binding.MessageOrderOutBinding;
import com.galmerel.app.binding.MosaicBinding;
import com.galmerel.app.binding.OrderCardBinding;
import com.galmerel.app.binding.OrderCardBinding2;
import com.galmerel.app.binding.OrderDetailsFragmentBinding;
import com.galmerel.app.binding.OrderItemBinding;
import com.galmerel.app.binding.OrderPlacedBinding;
import com.galmerel.app.binding.OrderSummaryBinding;
import com.galmerel.app.binding.OrdersSummaryBinding;
import com.galmerel.app.binding.ProductDetailBinding;
import com.galmerel.app.binding.ProductPreviewBinding;
import com.galmerel.app.binding.ProductVideoBinding;
import com.galmerel.app.binding.ProgramTabsBindingImpl;
import com.galmerel.app.binding.PromotionsBinding;
import com.galmerel.app.binding.PromotionsBinding2;
import com.galmerel.app.binding.QrPaymentBindingImpl;
import com.galmerel.app.binding.SearchCatalogProductBinding;
import com.galmerel.app.binding.CreditTransactionRowBinding;
import com.galmerel.app.binding.TncInfoBinding;
import com.galmerel.app.binding.UpiOrdersBinding2;
import com.galmerel.app.binding.VerificationBinding;
import com.galmerel.app.binding.VerificationRejectedBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields, so every instance gives the same answers from the static tables, which
 * are filled once during class initialization and only read afterwards.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are R.layout resource ids and values are the local LAYOUT_ numbers. The capacity of 55
     * equals the number of puts in the static block. SparseIntArray.get returns 0 for a missing
     * key, which is why local numbers start at 1: to getDataBinder, a 0 means the id is not a
     * layout it knows.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(55);
    /**
     * Local numbers run from 1 to 55 with no gaps, in alphabetical order of layout name. A number
     * picks both the inflate method and the case that builds the binding. Adding a layout
     * therefore takes four matching edits: a constant here, a put in the static block, a case in
     * the inflate method for its range, and a tag entry in InnerLayoutIdLookup.
     */
    private static final int LAYOUT_ACTIVITYACCOUNTBLOCKED = 1;
    private static final int LAYOUT_ACTIVITYALERT = 2;
    private static final int LAYOUT_ACTIVITYAPPROVALREQUEST = 3;
    private static final int LAYOUT_ACTIVITYBASE = 4;
    private static final int LAYOUT_ACTIVITYBUSINESSPROFILE = 5;
    private static final int LAYOUT_ACTIVITYCHATINDIVIDUAL = 6;
    private static final int LAYOUT_ACTIVITYCOMPANIESMOSIAC = 7;
    private static final int LAYOUT_ACTIVITYCREDITKHATA = 8;
    private static final int LAYOUT_ACTIVITYDASHBOARD = 9;
    private static final int LAYOUT_ACTIVITYDUMMY = 10;
    private static final int LAYOUT_ACTIVITYFORCEUPDATE = 11;
    private static final int LAYOUT_ACTIVITYKYCUPDATE = 12;
    private static final int LAYOUT_ACTIVITYLIVEORDER = 13;
    private static final int LAYOUT_ACTIVITYUNNATICASHBACK = 14;
    private static final int LAYOUT_ACTIVITYVERIFICATIONREJECTED = 15;
    private static final int LAYOUT_BUSINESSCATALOGSINGLECATEGORYCARD = 16;
    private static final int LAYOUT_CASHBACKSLABTABLEROWLAYOUT = 17;
    private static final int LAYOUT_COLLECTREQUEST = 18;
    private static final int LAYOUT_CONSIDERATIONAMTDETAILTABLEROWLAYOUT = 19;
    private static final int LAYOUT_CREDITJOURNALCARD = 20;
    private static final int LAYOUT_CREDITREQUESTLAYOUT = 21;
    private static final int LAYOUT_FRAGMENTA1GST = 22;
    private static final int LAYOUT_FRAGMENTA2DOCUMENT = 23;
    private static final int LAYOUT_FRAGMENTA4COMPLETED = 24;
    private static final int LAYOUT_FRAGMENTBUSINESSCATALOG = 25;
    private static final int LAYOUT_FRAGMENTBUSINESSPROFILEABOUT = 26;
    private static final int LAYOUT_FRAGMENTBUSINESSPROFILEL2CATEGORIES = 27;
    private static final int LAYOUT_FRAGMENTBUSINESSPROFILEL3CATEGORIES = 28;
    private static final int LAYOUT_FRAGMENTCONSIDERATIONDETAILS = 29;
    private static final int LAYOUT_FRAGMENTCURRENTMONTH = 30;
    private static final int LAYOUT_FRAGMENTKYCFIRSTSTEP = 31;
    private static final int LAYOUT_FRAGMENTKYCFOURTHSTEP = 32;
    private static final int LAYOUT_FRAGMENTKYCSECONDSTEP = 33;
    private static final int LAYOUT_FRAGMENTKYCTHIRDSTEP = 34;
    private static final int LAYOUT_FRAGMENTL3TLCATEGORIES = 35;
    private static final int LAYOUT_FRAGMENTORDERINGADDRESS = 36;
    private static final int LAYOUT_FRAGMENTPREVIOUSMONTH = 37;
    private static final int LAYOUT_FRAGMENTPRODUCTDETAIL = 38;
    private static final int LAYOUT_FRAGMENTUPIORDERS = 39;
    private static final int LAYOUT_FRAGMENTUSERAGREEMENT = 40;
    private static final int LAYOUT_GRIDVIEWL3TLCATEGORY = 41;
    private static final int LAYOUT_LIVEORDERCARD = 42;
    private static final int LAYOUT_LIVEORDERCARDTEMPLATE = 43;
    private static final int LAYOUT_LIVEORDERDETAILS = 44;
    private static final int LAYOUT_ORDERDETAILCARD = 45;
    private static final int LAYOUT_ORDERITEMIN = 46;
    private static final int LAYOUT_ORDERITEMOUT = 47;
    private static final int LAYOUT_ORDERINGADDRESSITEM = 48;
    private static final int LAYOUT_PRODUCTDETAILVIDEOITEM = 49;
    /**
     * Highest number handled by inflateFirstRange: (50 - 1) / 50 = 0 in getDataBinder, so it still
     * takes the first branch.
     */
    private static final int LAYOUT_PRODUCTPREVIEWITEM = 50;
    /**
     * First number above 50, so this and every later layout is built by inflateSecondRange: (51 -
     * 1) / 50 = 1.
     */
    private static final int LAYOUT_PROMOTIONSVIEWPAGERITEM = 51;
    private static final int LAYOUT_PROMOTIONSVIEWPAGERVIDEOITEM = 52;
    private static final int LAYOUT_QRSCANNEDRESULTDIALOG = 53;
    private static final int LAYOUT_TABLEROWLAYOUT = 54;
    /**
     * Highest number in use. The second block reaches up to 100; 101 would give (101 - 1) / 50 =
     * 2, which has no branch in getDataBinder and would yield null.
     */
    private static final int LAYOUT_UPIORDERITEM = 55;

    static {
        // Runs once, when the class is initialized, before any getDataBinder call can read
        // layoutIds. A layout left out of this block gets 0 from the lookup, and getDataBinder
        // then returns null for it even if an inflate case exists for its number.
        layoutIds.put(R.layout.activity_account_blocked, LAYOUT_ACTIVITYACCOUNTBLOCKED);
        layoutIds.put(R.layout.activity_alert, LAYOUT_ACTIVITYALERT);
        layoutIds.put(R.layout.activity_approval_request, LAYOUT_ACTIVITYAPPROVALREQUEST);
        layoutIds.put(R.layout.activity_base, LAYOUT_ACTIVITYBASE);
        layoutIds.put(R.layout.activity_business_profile, LAYOUT_ACTIVITYBUSINESSPROFILE);
        layoutIds.put(R.layout.activity_chat_individual, LAYOUT_ACTIVITYCHATINDIVIDUAL);
        layoutIds.put(R.layout.activity_companies_mosiac, LAYOUT_ACTIVITYCOMPANIESMOSIAC);
        layoutIds.put(R.layout.activity_credit_khata, LAYOUT_ACTIVITYCREDITKHATA);
        layoutIds.put(R.layout.activity_dashboard, LAYOUT_ACTIVITYDASHBOARD);
        layoutIds.put(R.layout.activity_dummy, LAYOUT_ACTIVITYDUMMY);
        layoutIds.put(R.layout.activity_force_update, LAYOUT_ACTIVITYFORCEUPDATE);
        layoutIds.put(R.layout.activity_kyc_update, LAYOUT_ACTIVITYKYCUPDATE);
        layoutIds.put(R.layout.activity_live_order, LAYOUT_ACTIVITYLIVEORDER);
        layoutIds.put(R.layout.activity_unnati_cash_back, LAYOUT_ACTIVITYUNNATICASHBACK);
        layoutIds.put(R.layout.activity_verification_rejected, LAYOUT_ACTIVITYVERIFICATIONREJECTED);
        layoutIds.put(R.layout.business_catalog_single_category_card, LAYOUT_BUSINESSCATALOGSINGLECATEGORYCARD);
        layoutIds.put(R.layout.cash_back_slab_table_row_layout, LAYOUT_CASHBACKSLABTABLEROWLAYOUT);
        layoutIds.put(R.layout.collect_request, LAYOUT_COLLECTREQUEST);
        layoutIds.put(R.layout.consideration_amt_detail_table_row_layout, LAYOUT_CONSIDERATIONAMTDETAILTABLEROWLAYOUT);
        layoutIds.put(R.layout.credit_journal_card, LAYOUT_CREDITJOURNALCARD);
        layoutIds.put(R.layout.credit_request_layout, LAYOUT_CREDITREQUESTLAYOUT);
        layoutIds.put(R.layout.fragment_a1_gst, LAYOUT_FRAGMENTA1GST);
        layoutIds.put(R.layout.fragment_a2_document, LAYOUT_FRAGMENTA2DOCUMENT);
        layoutIds.put(R.layout.fragment_a4_completed, LAYOUT_FRAGMENTA4COMPLETED);
        layoutIds.put(R.layout.fragment_business_catalog, LAYOUT_FRAGMENTBUSINESSCATALOG);
        layoutIds.put(R.layout.fragment_business_profile_about, LAYOUT_FRAGMENTBUSINESSPROFILEABOUT);
        layoutIds.put(R.layout.fragment_business_profile_l2_categories, LAYOUT_FRAGMENTBUSINESSPROFILEL2CATEGORIES);
        layoutIds.put(R.layout.fragment_business_profile_l3_categories, LAYOUT_FRAGMENTBUSINESSPROFILEL3CATEGORIES);
        layoutIds.put(R.layout.fragment_consideration_details, LAYOUT_FRAGMENTCONSIDERATIONDETAILS);
        layoutIds.put(R.layout.fragment_current_month, LAYOUT_FRAGMENTCURRENTMONTH);
        layoutIds.put(R.layout.fragment_kyc_first_step, LAYOUT_FRAGMENTKYCFIRSTSTEP);
        layoutIds.put(R.layout.fragment_kyc_fourth_step, LAYOUT_FRAGMENTKYCFOURTHSTEP);
        layoutIds.put(R.layout.fragment_kyc_second_step, LAYOUT_FRAGMENTKYCSECONDSTEP);
        layoutIds.put(R.layout.fragment_kyc_third_step, LAYOUT_FRAGMENTKYCTHIRDSTEP);
        layoutIds.put(R.layout.fragment_l3_tl_categories, LAYOUT_FRAGMENTL3TLCATEGORIES);
        layoutIds.put(R.layout.fragment_ordering_address, LAYOUT_FRAGMENTORDERINGADDRESS);
        layoutIds.put(R.layout.fragment_previous_month, LAYOUT_FRAGMENTPREVIOUSMONTH);
        layoutIds.put(R.layout.fragment_product_detail, LAYOUT_FRAGMENTPRODUCTDETAIL);
        layoutIds.put(R.layout.fragment_upi_orders, LAYOUT_FRAGMENTUPIORDERS);
        layoutIds.put(R.layout.fragment_user_agreement, LAYOUT_FRAGMENTUSERAGREEMENT);
        layoutIds.put(R.layout.grid_view_l3_tl_category, LAYOUT_GRIDVIEWL3TLCATEGORY);
        layoutIds.put(R.layout.live_order_card, LAYOUT_LIVEORDERCARD);
        layoutIds.put(R.layout.live_order_card_template, LAYOUT_LIVEORDERCARDTEMPLATE);
        layoutIds.put(R.layout.live_order_details, LAYOUT_LIVEORDERDETAILS);
        layoutIds.put(R.layout.order_detail_card, LAYOUT_ORDERDETAILCARD);
        layoutIds.put(R.layout.order_item_in, LAYOUT_ORDERITEMIN);
        layoutIds.put(R.layout.order_item_out, LAYOUT_ORDERITEMOUT);
        layoutIds.put(R.layout.ordering_address_item, LAYOUT_ORDERINGADDRESSITEM);
        layoutIds.put(R.layout.product_detail_video_item, LAYOUT_PRODUCTDETAILVIDEOITEM);
        layoutIds.put(R.layout.product_preview_item, LAYOUT_PRODUCTPREVIEWITEM);
        layoutIds.put(R.layout.promotions_view_pager_item, LAYOUT_PROMOTIONSVIEWPAGERITEM);
        layoutIds.put(R.layout.promotions_view_pager_video_item, LAYOUT_PROMOTIONSVIEWPAGERVIDEOITEM);
        layoutIds.put(R.layout.qr_scanned_result_dialog, LAYOUT_QRSCANNEDRESULTDIALOG);
        layoutIds.put(R.layout.table_row_layout, LAYOUT_TABLEROWLAYOUT);
        // Last of the 55 puts. Each LAYOUT_ constant needs exactly one put here, because a
        // constant without one can never reach its inflate case.
        layoutIds.put(R.layout.upi_order_item, LAYOUT_UPIORDERITEM);
    }

    /**
     * Lists other mappers to be merged with this one; here only the base adapters mapper from the
     * data binding library.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A new list is built on each call, sized for its single element.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for a layout with a single root view. An id that is not in layoutIds
     * gives null without reading the view's tag. For a known id, a null tag is rejected here,
     * before dispatch, so the inflate methods can rely on a non-null tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
        // Translates the resource id into the local number 1 to 55; any id not in layoutIds yields
        // 0 and skips the whole block.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Read once and passed down, so the case that runs compares this same object against
            // its expected literal.
            final Object tag = view.getTag();
            if(tag == null) {
                // A plain RuntimeException for a missing tag, unlike the IllegalArgumentException
                // the inflate cases throw for a wrong non-null tag, so the two failures show up as
                // different exception types.
                throw new RuntimeException("view must have a tag");
            }
            // Layouts are dispatched in blocks of 50 per inflate method.
            switch((localizedLayoutId-1) / 50) {
                // Worked example: local number 38 gives (38 - 1) / 50 = 0 and lands here, and 50
                // gives 49 / 50 = 0, still here. Subtracting 1 first keeps 50 in this block;
                // without it, 50 / 50 = 1 would send it to inflateSecondRange, which has no case
                // for it.
                case 0:
                {
                    return inflateFirstRange(mapper, view, localizedLayoutId, tag);
                }
                // Number 51 gives 50 / 50 = 1 and 55 gives 54 / 50 = 1, so both come here. Numbers
                // up to 100 would also land here, but only 51 to 55 have cases in
                // inflateSecondRange.
                case 1:
                {
                    return inflateSecondRange(mapper, view, localizedLayoutId, tag);
                }
            }
        }
        // Reached for ids missing from layoutIds and for any block index other than 0 or 1, which
        // none of the current 55 numbers produce.
        return null;
    }

    /**
     * Form of the lookup for a layout given as an array of root views. A null or empty array
     * returns null before any lookup. For a known layout it only insists that the first view has a
     * tag, throwing the same RuntimeException as the single-view form; no binding is built here,
     * and every path ends in null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
        // Checked before indexing, so views[0] below cannot go out of bounds or dereference a null
        // array.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is read; tags on the other views are not examined.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Returned for unknown layouts and also for known layouts whose first view has a tag.
        return null;
    }

    /**
     * Reverse of the tag check in the inflate methods: a tag such as "layout/live_order_card_0"
     * comes back as R.layout.live_order_card. It returns 0 for null and for any string not in the
     * table, the same 0-means-unknown convention that getDataBinder uses for layoutIds.
     */
    @Override
    public int getLayoutId(String tag) {
        // Returning early also means a null tag never triggers initialization of
        // InnerLayoutIdLookup.
        if (tag == null) {
            return 0;
        }
        // The first read of sKeys triggers InnerLayoutIdLookup's class initialization, so its 55
        // entries are built on the first non-null getLayoutId call rather than when this class
        // loads.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Unboxing a null Integer would throw NullPointerException, so an absent key is turned
        // into 0 explicitly.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Builds the binding for local numbers 1 to 50. Each case puts its literal on the left of
     * equals, so a tag of any type that does not match simply compares false and ends in the
     * IllegalArgumentException, which names the layout and echoes the tag received. The tag is
     * non-null here because getDataBinder checked it first.
     */
    private final ViewDataBinding inflateFirstRange(DataBindingComponent mapper, View view,
            int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {
            // Pattern shared by every case in both inflate methods: a tag equal to
            // "layout/<layout>_0" builds that layout's binding class from the component and root
            // view, and any other tag, such as one from a different layout, throws instead of
            // returning null.
            case LAYOUT_ACTIVITYACCOUNTBLOCKED: {
                if ("layout/activity_account_blocked_0".equals(tag)) {
                    return new BlockedBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for activity_account_blocked is invalid. Received: " + tag);
            }
            // activity_alert is built as OrderPlacedBinding; the binding class is fixed only by
            // this case and the import, not by any rule linking class name to layout name.
            case LAYOUT_ACTIVITYALERT: {
                if ("layout/activity_alert_0".equals(tag)) {
                    return new OrderPlacedBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for activity_alert is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYAPPROVALREQUEST: {
                if ("layout/activity_approval_request_0".equals(tag)) {
                    return new ApprovalBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for activity_approval_request is invalid. Received: " + tag);
            }
            // activity_base is built as HomeDrawerBindingImpl, while HomeBinding belongs to
            // fragment_l3_tl_categories at number 35.
            case LAYOUT_ACTIVITYBASE: {
                if ("layout/activity_base_0".equals(tag)) {
                    return new HomeDrawerBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for activity_base is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYBUSINESSPROFILE: {
                if ("layout/activity_business_profile_0".equals(tag)) {
                    return new BusinessProfileBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for activity_business_profile is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYCHATINDIVIDUAL: {
                if ("layout/activity_chat_individual_0".equals(tag)) {
                    return new ActivityChatIndividualBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for activity_chat_individual is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYCOMPANIESMOSIAC: {
                if ("layout/activity_companies_mosiac_0".equals(tag)) {
                    return new MosaicBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for activity_companies_mosiac is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYCREDITKHATA: {
                if ("layout/activity_credit_khata_0".equals(tag)) {
                    return new CreditAccountBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for activity_credit_khata is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYDASHBOARD: {
                if ("layout/activity_dashboard_0".equals(tag)) {
                    return new DashboardBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for activity_dashboard is invalid. Received: " + tag);
            }
            // activity_dummy builds BusinessCatalogBinding2, fragment_business_catalog (25) builds
            // BusinessCatalogBinding3 and fragment_business_profile_l2_categories (27) builds
            // BusinessCatalogBindingImpl. These are three distinct classes chosen only by local
            // number, so moving a number between cases changes which one is created.
            case LAYOUT_ACTIVITYDUMMY: {
                if ("layout/activity_dummy_0".equals(tag)) {
                    return new BusinessCatalogBinding2(mapper, view);
                }
                throw new IllegalArgumentException("The tag for activity_dummy is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYFORCEUPDATE: {
                if ("layout/activity_force_update_0".equals(tag)) {
                    return new ForceUpdateBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for activity_force_update is invalid. Received: " + tag);
            }
            // activity_kyc_update builds KycBinding3, fragment_kyc_first_step (31) builds
            // KycBindingImpl and fragment_kyc_second_step (33) builds KycBinding2. The numeric
            // suffixes do not follow step order, so take the class from these cases, not from its
            // suffix.
            case LAYOUT_ACTIVITYKYCUPDATE: {
                if ("layout/activity_kyc_update_0".equals(tag)) {
                    return new KycBinding3(mapper, view);
                }
                throw new IllegalArgumentException("The tag for activity_kyc_update is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYLIVEORDER: {
                if ("layout/activity_live_order_0".equals(tag)) {
                    return new LiveOrdersBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for activity_live_order is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYUNNATICASHBACK: {
                if ("layout/activity_unnati_cash_back_0".equals(tag)) {
                    return new ProgramTabsBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for activity_unnati_cash_back is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYVERIFICATIONREJECTED: {
                if ("layout/activity_verification_rejected_0".equals(tag)) {
                    return new VerificationRejectedBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for activity_verification_rejected is invalid. Received: " + tag);
            }
            // business_catalog_single_category_card is built as SearchCatalogProductBinding.
            case LAYOUT_BUSINESSCATALOGSINGLECATEGORYCARD: {
                if ("layout/business_catalog_single_category_card_0".equals(tag)) {
                    return new SearchCatalogProductBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for business_catalog_single_category_card is invalid. Received: " + tag);
            }
            // cash_back_slab_table_row_layout is one of three row layouts with their own tags and
            // classes, alongside number 19 and table_row_layout at 54.
            case LAYOUT_CASHBACKSLABTABLEROWLAYOUT: {
                if ("layout/cash_back_slab_table_row_layout_0".equals(tag)) {
                    return new CashBackSummaryBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for cash_back_slab_table_row_layout is invalid. Received: " + tag);
            }
            case LAYOUT_COLLECTREQUEST: {
                if ("layout/collect_request_0".equals(tag)) {
                    return new CollectRequestBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for collect_request is invalid. Received: " + tag);
            }
            // Builds OrderSummaryBinding, a different class from OrdersSummaryBinding, which
            // fragment_previous_month at number 37 builds. The names differ by one letter.
            case LAYOUT_CONSIDERATIONAMTDETAILTABLEROWLAYOUT: {
                if ("layout/consideration_amt_detail_table_row_layout_0".equals(tag)) {
                    return new OrderSummaryBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for consideration_amt_detail_table_row_layout is invalid. Received: " + tag);
            }
            // credit_journal_card builds OrderCardBinding2, while OrderCardBinding belongs to
            // upi_order_item at number 55 in the other inflate method.
            case LAYOUT_CREDITJOURNALCARD: {
                if ("layout/credit_journal_card_0".equals(tag)) {
                    return new OrderCardBinding2(mapper, view);
                }
                throw new IllegalArgumentException("The tag for credit_journal_card is invalid. Received: " + tag);
            }
            case LAYOUT_CREDITREQUESTLAYOUT: {
                if ("layout/credit_request_layout_0".equals(tag)) {
                    return new CreditRequestBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for credit_request_layout is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTA1GST: {
                if ("layout/fragment_a1_gst_0".equals(tag)) {
                    return new GstDocumentBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for fragment_a1_gst is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTA2DOCUMENT: {
                if ("layout/fragment_a2_document_0".equals(tag)) {
                    return new DocumentUploadBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for fragment_a2_document is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTA4COMPLETED: {
                if ("layout/fragment_a4_completed_0".equals(tag)) {
                    return new ApplicationStatusBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for fragment_a4_completed is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTBUSINESSCATALOG: {
                if ("layout/fragment_business_catalog_0".equals(tag)) {
                    return new BusinessCatalogBinding3(mapper, view);
                }
                throw new IllegalArgumentException("The tag for fragment_business_catalog is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTBUSINESSPROFILEABOUT: {
                if ("layout/fragment_business_profile_about_0".equals(tag)) {
                    return new BusinessProfileAboutBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for fragment_business_profile_about is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTBUSINESSPROFILEL2CATEGORIES: {
                if ("layout/fragment_business_profile_l2_categories_0".equals(tag)) {
                    return new BusinessCatalogBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for fragment_business_profile_l2_categories is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTBUSINESSPROFILEL3CATEGORIES: {
                if ("layout/fragment_business_profile_l3_categories_0".equals(tag)) {
                    return new CatalogL3ListBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for fragment_business_profile_l3_categories is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTCONSIDERATIONDETAILS: {
                if ("layout/fragment_consideration_details_0".equals(tag)) {
                    return new ConsiderationDetailsBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for fragment_consideration_details is invalid. Received: " + tag);
            }
            // fragment_current_month builds MembershipDashboardBindingImpl, and its neighbour in
            // name, fragment_previous_month (37), builds OrdersSummaryBinding.
            case LAYOUT_FRAGMENTCURRENTMONTH: {
                if ("layout/fragment_current_month_0".equals(tag)) {
                    return new MembershipDashboardBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for fragment_current_month is invalid. Received: " + tag);
            }
            // Numbers 31 to 34 follow the alphabetical order of the layout names (first, fourth,
            // second, third), not the order of the steps, so the step-four layout sits at 32.
            case LAYOUT_FRAGMENTKYCFIRSTSTEP: {
                if ("layout/fragment_kyc_first_step_0".equals(tag)) {
                    return new KycBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for fragment_kyc_first_step is invalid. Received: " + tag);
            }
            // fragment_kyc_fourth_step builds VerificationBinding, while
            // activity_verification_rejected at number 15 builds VerificationRejectedBinding.
            case LAYOUT_FRAGMENTKYCFOURTHSTEP: {
                if ("layout/fragment_kyc_fourth_step_0".equals(tag)) {
                    return new VerificationBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for fragment_kyc_fourth_step is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTKYCSECONDSTEP: {
                if ("layout/fragment_kyc_second_step_0".equals(tag)) {
                    return new KycBinding2(mapper, view);
                }
                throw new IllegalArgumentException("The tag for fragment_kyc_second_step is invalid. Received: " + tag);
            }
            // fragment_kyc_third_step is built as TncInfoBinding.
            case LAYOUT_FRAGMENTKYCTHIRDSTEP: {
                if ("layout/fragment_kyc_third_step_0".equals(tag)) {
                    return new TncInfoBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for fragment_kyc_third_step is invalid. Received: " + tag);
            }
            // fragment_l3_tl_categories builds HomeBinding; the grid cell layout for the same
            // categories, grid_view_l3_tl_category (41), builds CatalogL3ItemBinding.
            case LAYOUT_FRAGMENTL3TLCATEGORIES: {
                if ("layout/fragment_l3_tl_categories_0".equals(tag)) {
                    return new HomeBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for fragment_l3_tl_categories is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTORDERINGADDRESS: {
                if ("layout/fragment_ordering_address_0".equals(tag)) {
                    return new AddressSearchBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for fragment_ordering_address is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTPREVIOUSMONTH: {
                if ("layout/fragment_previous_month_0".equals(tag)) {
                    return new OrdersSummaryBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for fragment_previous_month is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTPRODUCTDETAIL: {
                if ("layout/fragment_product_detail_0".equals(tag)) {
                    return new ProductDetailBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for fragment_product_detail is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTUPIORDERS: {
                if ("layout/fragment_upi_orders_0".equals(tag)) {
                    return new UpiOrdersBinding2(mapper, view);
                }
                throw new IllegalArgumentException("The tag for fragment_upi_orders is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTUSERAGREEMENT: {
                if ("layout/fragment_user_agreement_0".equals(tag)) {
                    return new AgreementBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for fragment_user_agreement is invalid. Received: " + tag);
            }
            case LAYOUT_GRIDVIEWL3TLCATEGORY: {
                if ("layout/grid_view_l3_tl_category_0".equals(tag)) {
                    return new CatalogL3ItemBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for grid_view_l3_tl_category is invalid. Received: " + tag);
            }
            // live_order_card (42) builds LiveOrderCardBinding and live_order_card_template (43)
            // builds LiveOrderCardBindingImpl. These two neighbouring numbers are easy to swap
            // when editing, and a swap would construct the wrong class for a view that still
            // carries the right tag.
            case LAYOUT_LIVEORDERCARD: {
                if ("layout/live_order_card_0".equals(tag)) {
                    return new LiveOrderCardBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for live_order_card is invalid. Received: " + tag);
            }
            case LAYOUT_LIVEORDERCARDTEMPLATE: {
                if ("layout/live_order_card_template_0".equals(tag)) {
                    return new LiveOrderCardBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for live_order_card_template is invalid. Received: " + tag);
            }
            // live_order_details builds OrderDetailsFragmentBinding, whereas order_detail_card at
            // 45 builds OrderItemBinding.
            case LAYOUT_LIVEORDERDETAILS: {
                if ("layout/live_order_details_0".equals(tag)) {
                    return new OrderDetailsFragmentBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for live_order_details is invalid. Received: " + tag);
            }
            case LAYOUT_ORDERDETAILCARD: {
                if ("layout/order_detail_card_0".equals(tag)) {
                    return new OrderItemBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for order_detail_card is invalid. Received: " + tag);
            }
            // order_item_in and order_item_out (47) build MessageOrderInBinding and
            // MessageOrderOutBinding respectively, each gated by its own tag.
            case LAYOUT_ORDERITEMIN: {
                if ("layout/order_item_in_0".equals(tag)) {
                    return new MessageOrderInBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for order_item_in is invalid. Received: " + tag);
            }
            case LAYOUT_ORDERITEMOUT: {
                if ("layout/order_item_out_0".equals(tag)) {
                    return new MessageOrderOutBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for order_item_out is invalid. Received: " + tag);
            }
            case LAYOUT_ORDERINGADDRESSITEM: {
                if ("layout/ordering_address_item_0".equals(tag)) {
                    return new AddressDetailBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for ordering_address_item is invalid. Received: " + tag);
            }
            case LAYOUT_PRODUCTDETAILVIDEOITEM: {
                if ("layout/product_detail_video_item_0".equals(tag)) {
                    return new ProductVideoBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for product_detail_video_item is invalid. Received: " + tag);
            }
            // Number 50, the last case of this method; (50 - 1) / 50 = 0 is what routes it here.
            case LAYOUT_PRODUCTPREVIEWITEM: {
                if ("layout/product_preview_item_0".equals(tag)) {
                    return new ProductPreviewBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for product_preview_item is invalid. Received: " + tag);
            }
        }
        // Reached only for a number in 1 to 50 that has no case. Every number from 1 to 50 has
        // one, so getDataBinder never receives null from this line.
        return null;
    }

    /**
     * Same tag-checking scheme for local numbers 51 to 55, the block picked when (number - 1) / 50
     * equals 1. A layout numbered from 56 to 100 would need its case here.
     */
    private final ViewDataBinding inflateSecondRange(DataBindingComponent mapper, View view,
            int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {
            // Number 51. promotions_view_pager_item builds PromotionsBinding and its video variant
            // at 52 builds PromotionsBinding2.
            case LAYOUT_PROMOTIONSVIEWPAGERITEM: {
                if ("layout/promotions_view_pager_item_0".equals(tag)) {
                    return new PromotionsBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for promotions_view_pager_item is invalid. Received: " + tag);
            }
            case LAYOUT_PROMOTIONSVIEWPAGERVIDEOITEM: {
                if ("layout/promotions_view_pager_video_item_0".equals(tag)) {
                    return new PromotionsBinding2(mapper, view);
                }
                throw new IllegalArgumentException("The tag for promotions_view_pager_video_item is invalid. Received: " + tag);
            }
            // qr_scanned_result_dialog is built as QrPaymentBindingImpl.
            case LAYOUT_QRSCANNEDRESULTDIALOG: {
                if ("layout/qr_scanned_result_dialog_0".equals(tag)) {
                    return new QrPaymentBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for qr_scanned_result_dialog is invalid. Received: " + tag);
            }
            // table_row_layout builds CreditTransactionRowBinding. It is a separate layout from
            // cash_back_slab_table_row_layout (17) and consideration_amt_detail_table_row_layout
            // (19), each with its own tag and class.
            case LAYOUT_TABLEROWLAYOUT: {
                if ("layout/table_row_layout_0".equals(tag)) {
                    return new CreditTransactionRowBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for table_row_layout is invalid. Received: " + tag);
            }
            // Number 55, the highest local number in use.
            case LAYOUT_UPIORDERITEM: {
                if ("layout/upi_order_item_0".equals(tag)) {
                    return new OrderCardBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for upi_order_item is invalid. Received: " + tag);
            }
        }
        // As in inflateFirstRange, each number from 51 to 55 has a case, so getDataBinder never
        // receives null from here.
        return null;
    }

    /**
     * Turns a binding-resource id into its name. Only id 0 is known, mapped to "_all".
     * SparseArray.get returns null for any other id, so every other id gives null. The first call
     * initializes InnerBrLookup.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Holder whose table is built the first time getLayoutId reads sKeys, not when the outer class
     * loads. The JVM runs its static block once and makes other threads wait for it, so no caller
     * sees a half-filled map.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Keys are the exact tag strings that the inflate methods compare against; values are
         * R.layout ids. Capacity 55 matches the entry count.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(55);

        static {
            // Each key must match, character for character, the literal in the matching inflate
            // case. If one side changes alone, getLayoutId and getDataBinder disagree about the
            // same layout. Entries follow the same order as the puts into layoutIds.
            sKeys.put("layout/activity_account_blocked_0", R.layout.activity_account_blocked);
            sKeys.put("layout/activity_alert_0", R.layout.activity_alert);
            sKeys.put("layout/activity_approval_request_0", R.layout.activity_approval_request);
            sKeys.put("layout/activity_base_0", R.layout.activity_base);
            sKeys.put("layout/activity_business_profile_0", R.layout.activity_business_profile);
            sKeys.put("layout/activity_chat_individual_0", R.layout.activity_chat_individual);
            sKeys.put("layout/activity_companies_mosiac_0", R.layout.activity_companies_mosiac);
            sKeys.put("layout/activity_credit_khata_0", R.layout.activity_credit_khata);
            sKeys.put("layout/activity_dashboard_0", R.layout.activity_dashboard);
            sKeys.put("layout/activity_dummy_0", R.layout.activity_dummy);
            sKeys.put("layout/activity_force_update_0", R.layout.activity_force_update);
            sKeys.put("layout/activity_kyc_update_0", R.layout.activity_kyc_update);
            sKeys.put("layout/activity_live_order_0", R.layout.activity_live_order);
            sKeys.put("layout/activity_unnati_cash_back_0", R.layout.activity_unnati_cash_back);
            sKeys.put("layout/activity_verification_rejected_0", R.layout.activity_verification_rejected);
            sKeys.put("layout/business_catalog_single_category_card_0", R.layout.business_catalog_single_category_card);
            sKeys.put("layout/cash_back_slab_table_row_layout_0", R.layout.cash_back_slab_table_row_layout);
            sKeys.put("layout/collect_request_0", R.layout.collect_request);
            sKeys.put("layout/consideration_amt_detail_table_row_layout_0", R.layout.consideration_amt_detail_table_row_layout);
            sKeys.put("layout/credit_journal_card_0", R.layout.credit_journal_card);
            sKeys.put("layout/credit_request_layout_0", R.layout.credit_request_layout);
            sKeys.put("layout/fragment_a1_gst_0", R.layout.fragment_a1_gst);
            sKeys.put("layout/fragment_a2_document_0", R.layout.fragment_a2_document);
            sKeys.put("layout/fragment_a4_completed_0", R.layout.fragment_a4_completed);
            sKeys.put("layout/fragment_business_catalog_0", R.layout.fragment_business_catalog);
            sKeys.put("layout/fragment_business_profile_about_0", R.layout.fragment_business_profile_about);
            sKeys.put("layout/fragment_business_profile_l2_categories_0", R.layout.fragment_business_profile_l2_categories);
            sKeys.put("layout/fragment_business_profile_l3_categories_0", R.layout.fragment_business_profile_l3_categories);
            sKeys.put("layout/fragment_consideration_details_0", R.layout.fragment_consideration_details);
            sKeys.put("layout/fragment_current_month_0", R.layout.fragment_current_month);
            sKeys.put("layout/fragment_kyc_first_step_0", R.layout.fragment_kyc_first_step);
            sKeys.put("layout/fragment_kyc_fourth_step_0", R.layout.fragment_kyc_fourth_step);
            sKeys.put("layout/fragment_kyc_second_step_0", R.layout.fragment_kyc_second_step);
            sKeys.put("layout/fragment_kyc_third_step_0", R.layout.fragment_kyc_third_step);
            sKeys.put("layout/fragment_l3_tl_categories_0", R.layout.fragment_l3_tl_categories);
            sKeys.put("layout/fragment_ordering_address_0", R.layout.fragment_ordering_address);
            sKeys.put("layout/fragment_previous_month_0", R.layout.fragment_previous_month);
            sKeys.put("layout/fragment_product_detail_0", R.layout.fragment_product_detail);
            sKeys.put("layout/fragment_upi_orders_0", R.layout.fragment_upi_orders);
            sKeys.put("layout/fragment_user_agreement_0", R.layout.fragment_user_agreement);
            sKeys.put("layout/grid_view_l3_tl_category_0", R.layout.grid_view_l3_tl_category);
            sKeys.put("layout/live_order_card_0", R.layout.live_order_card);
            sKeys.put("layout/live_order_card_template_0", R.layout.live_order_card_template);
            sKeys.put("layout/live_order_details_0", R.layout.live_order_details);
            sKeys.put("layout/order_detail_card_0", R.layout.order_detail_card);
            sKeys.put("layout/order_item_in_0", R.layout.order_item_in);
            sKeys.put("layout/order_item_out_0", R.layout.order_item_out);
            sKeys.put("layout/ordering_address_item_0", R.layout.ordering_address_item);
            sKeys.put("layout/product_detail_video_item_0", R.layout.product_detail_video_item);
            sKeys.put("layout/product_preview_item_0", R.layout.product_preview_item);
            // From here on, the tags belong to layouts numbered 51 to 55, which inflateSecondRange
            // handles. The order here has no effect on lookups; it only mirrors layoutIds.
            sKeys.put("layout/promotions_view_pager_item_0", R.layout.promotions_view_pager_item);
            sKeys.put("layout/promotions_view_pager_video_item_0", R.layout.promotions_view_pager_video_item);
            sKeys.put("layout/qr_scanned_result_dialog_0", R.layout.qr_scanned_result_dialog);
            sKeys.put("layout/table_row_layout_0", R.layout.table_row_layout);
            // Last of 55 entries, one for each put into layoutIds. A layout present there but
            // missing here still binds, but getLayoutId returns 0 for its tag.
            sKeys.put("layout/upi_order_item_0", R.layout.upi_order_item);
        }
    }

    /**
     * Holds the id-to-name table read by convertBrIdToString. It is created on first use, with
     * capacity 1 for its single entry.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            // Id 0 is the only entry; every other id falls through to null.
            sKeys.put(0, "_all");
        }
    }
}
