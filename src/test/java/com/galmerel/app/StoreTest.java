package com.galmerel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.galmerel.app.MainLooper.idle;
import static com.galmerel.app.Screens.shown;
import static com.galmerel.app.Screens.texts;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;


import com.galmerel.app.Controllers.BusinessProfileActivity;
import com.galmerel.app.Controllers.L2CatalogActivity;
import com.galmerel.app.Controllers.Dashboard.addresses.AddressListFragment;
import com.galmerel.app.Helpers.AppPreferences;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import backend.Store;

/** The shop's online store: ordering switch, store profile and image, store catalogue and prices. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    private static final String PHONE = "9876500002";
    private Context context;
    private Store.User user;
    private String storeId;

    @Before
    public void setUp() {
        Servers.start();
        context = RuntimeEnvironment.getApplication();
        user = Store.user(PHONE);
        storeId = Store.putAddress(user, JsonParser.parseString("{\"name\":\"Sharma Stores\",\"address1\":\"12 Mall Road\","
                + "\"locality\":\"VIP Road\",\"city\":\"Zirakpur\",\"state\":\"Punjab\",\"pincode\":140603,\"isVerified\":true,"
                + "\"orderingAvailable\":true,\"description\":\"Groceries\",\"phoneNumber\":\"9876500002\","
                + "\"timing\":{\"opening\":{\"hour\":9,\"minute\":30},\"closing\":{\"hour\":21,\"minute\":15}},\"daysClosed\":[\"Sunday\"]}")
                .getAsJsonObject()).get("_id").getAsString();
    }

    @After
    public void tearDown() {
        MainLooper.settle();
    }

    /** Launcher with a session, the home it opens, and the drawer's online store entry. */
    private BaseActivity storeList() {
        BaseActivity home = Screens.home(Store.openSession(user));
        home.findViewById(R.id.drawerActionOnlineStore).performClick();
        MainLooper.awaitPlayed(() -> shown(home) instanceof AddressListFragment && !texts(shown(home).getView(), R.id.name_text_view).isEmpty());
        return home;
    }

    /** The store's "Manage store" in the list, and the profile screen its intent opens. */
    private BusinessProfileActivity profile() {
        BaseActivity home = storeList();
        shown(home).getView().findViewById(R.id.manage_store_button).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        BusinessProfileActivity profile = Robolectric.buildActivity(BusinessProfileActivity.class, intent).setup().get();
        idle();
        return profile;
    }


    private JsonObject store() {
        return Store.address(user, storeId);
    }

    /** Types into the newest dialog's field and taps its save button. */
    private static void typeAndSave(int field, String text, int save) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(field)).setText(text);
        dialog.findViewById(save).performClick();
        idle();
    }

    @Test
    public void storeListShowsTheStoreAndItsOrderingSwitchIsHeldByTheServer() {
        BaseActivity home = storeList();
        View list = shown(home).getView();
        assertEquals("Sharma Stores", texts(list, R.id.name_text_view).get(0));
        Switch ordering = list.findViewById(R.id.ordering_switch);
        assertTrue(ordering.isChecked());

        ordering.performClick();
        MainLooper.awaitPlayed(() -> !store().get("orderingAvailable").getAsBoolean());
        assertFalse(ordering.isChecked());
        // a new user's first toggle brings the chat token, and the chat sign-in with it
        MainLooper.awaitPlayed(() -> FirebaseAuth.getInstance().getCurrentUser() != null);
        assertEquals(user._id, FirebaseAuth.getInstance().getCurrentUser().getUid());
        assertNotNull(AppPreferences.getFcmToken());

        ordering.performClick();
        MainLooper.awaitPlayed(() -> store().get("orderingAvailable").getAsBoolean());
        assertTrue(((Switch) shown(home).getView().findViewById(R.id.ordering_switch)).isChecked());
    }

    @Test
    public void profileShowsAndSavesDescriptionPhoneAndHours() {
        BusinessProfileActivity profile = profile();
        TextView description = profile.findViewById(R.id.businessProfileAboutDescription);
        TextView phone = profile.findViewById(R.id.businessProfileAboutPhoneNumber);
        TextView hours = profile.findViewById(R.id.businessProfileAboutWorkingHours);
        assertEquals("Groceries", description.getText().toString());
        assertEquals("9876500002", phone.getText().toString());
        assertTrue(hours.getText().toString().startsWith("Open from 9:30 to 21:15"));

        // a 9-digit phone number: the server refuses it with its message and keeps the one it has
        profile.findViewById(R.id.businessProfileAboutPhoneEdit).performClick();
        typeAndSave(R.id.businessProfileAboutPhoneNumberText, "987650000", R.id.businessProfileAboutPhoneNumberDialogSaveButton);
        profile.findViewById(R.id.businessProfileAboutSaveAndNextButton).performClick();
        Dialog saving = ShadowDialog.getLatestDialog();
        MainLooper.awaitPlayed(() -> !saving.isShowing());
        assertEquals("Enter a 10 digit phone number.", ShadowToast.getTextOfLatestToast());
        assertSame(saving, ShadowDialog.getLatestDialog());
        assertEquals("9876500002", store().get("phoneNumber").getAsString());
        assertEquals("9876500002", AppPreferences.getStoreAddress().getPhoneNumber());

        description.performClick();
        typeAndSave(R.id.businessProfileAboutDescriptionDialogDescText, "Groceries, fruit and dairy", R.id.businessProfileAboutDescriptionDialogSaveButton);
        profile.findViewById(R.id.businessProfileAboutPhoneEdit).performClick();
        typeAndSave(R.id.businessProfileAboutPhoneNumberText, "9812345678", R.id.businessProfileAboutPhoneNumberDialogSaveButton);
        hours.performClick();
        Dialog week = ShadowDialog.getLatestDialog();
        week.findViewById(R.id.businessProfileAboutWorkTimeDialogSunBox).performClick();
        week.findViewById(R.id.businessProfileAboutWorkTimeDialogMonBox).performClick();
        week.findViewById(R.id.businessProfileAboutWorkTimeDialogOpeningTimeBox).performClick();
        pickTime(8, 45);
        week.findViewById(R.id.businessProfileAboutWorkTimeDialogClosingTimeBox).performClick();
        pickTime(20, 5);
        week.findViewById(R.id.businessProfileAboutWorkTimeDialogSaveButton).performClick();
        idle();
        assertEquals("Groceries, fruit and dairy", description.getText().toString());
        assertEquals("9812345678", phone.getText().toString());
        assertEquals("opens from 8:45 to 20:5\nTuesday, Wednesday, Thursday, Friday, Saturday, Sunday", hours.getText().toString());

        profile.findViewById(R.id.businessProfileAboutSaveAndNextButton).performClick();
        MainLooper.awaitPlayed(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title) != null);
        assertEquals("Saved Successfully", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("9812345678", store().get("phoneNumber").getAsString());
        JsonObject saved = store();
        assertEquals("Groceries, fruit and dairy", saved.get("description").getAsString());
        assertEquals(8, saved.getAsJsonObject("timing").getAsJsonObject("opening").get("hour").getAsInt());
        assertEquals(45, saved.getAsJsonObject("timing").getAsJsonObject("opening").get("minute").getAsInt());
        assertEquals(20, saved.getAsJsonObject("timing").getAsJsonObject("closing").get("hour").getAsInt());
        assertEquals("[\"Monday\"]", saved.get("daysClosed").toString());
    }

    @Test
    public void hoursSavedWithoutPickingTimesKeepTheStoredTimes() {
        BusinessProfileActivity profile = profile();
        profile.findViewById(R.id.businessProfileAboutWorkingHours).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.businessProfileAboutWorkTimeDialogSaveButton).performClick();
        idle();
        profile.findViewById(R.id.businessProfileAboutSaveAndNextButton).performClick();
        MainLooper.awaitPlayed(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title) != null);
        JsonObject timing = store().getAsJsonObject("timing");
        assertEquals(9, timing.getAsJsonObject("opening").get("hour").getAsInt());
        assertEquals(15, timing.getAsJsonObject("closing").get("minute").getAsInt());
        assertEquals("[\"Sunday\"]", store().get("daysClosed").toString());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void aTouchAtTheCentreOfEachProfileControlReachesIt() {
        BaseActivity home = storeList();
        shown(home).getView().findViewById(R.id.manage_store_button).performClick();
        BusinessProfileActivity profile = Robolectric.buildActivity(BusinessProfileActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().visible().get();
        idle();
        View[] controls = {profile.findViewById(R.id.icon_image), profile.findViewById(R.id.square_image),
                profile.findViewById(R.id.square_layout_four), profile.findViewById(R.id.businessProfileAboutWorkingHours),
                profile.findViewById(R.id.businessProfileAboutWorkingHoursEdit), profile.findViewById(R.id.businessProfileAboutDescription),
                profile.findViewById(R.id.businessProfileAboutDescriptionEdit), profile.findViewById(R.id.businessProfileAboutPhoneNumber),
                profile.findViewById(R.id.businessProfileAboutPhoneEdit), profile.findViewById(R.id.businessProfileAboutSaveAndNextButton)};
        assertEquals(List.of(controls), Screens.touchAtTheCentres(profile, controls));
    }

    /** Sets the newest time picker and taps its OK. */
    private static void pickTime(int hour, int minute) {
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void aChosenImageUploads() throws Exception {
        BusinessProfileActivity profile = profile();
        profile.findViewById(R.id.square_image).performClick();
        Intent chooser = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13, 'I', 'H', 'D', 'R', (byte) 0xff, 0, 1};
        File picked = new File(context.getCacheDir(), "shopfront.png");
        Files.write(picked.toPath(), png);
        shadowOf(profile).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        MainLooper.awaitPlayed(() -> store().has("imageUri"));
        String imageUri = store().get("imageUri").getAsString();
        assertTrue(imageUri.endsWith("-shopfront.png"));
        assertTrue(Arrays.equals(png, Store.media(imageUri.substring(imageUri.lastIndexOf('/') + 1))));
    }

    @Test
    public void storeCatalogueListsCategoriesAndProductsAndSavesASellingPrice() {
        BusinessProfileActivity profile = profile();
        profile.findViewById(R.id.square_layout_four).performClick();
        MainLooper.awaitPlayed(() -> texts(profile.findViewById(R.id.businessProfileDetailFragment), R.id.l3CategoryName).size() == 3);
        assertEquals(List.of("Staples", "Personal Care", "Beverages"), texts(profile.findViewById(R.id.businessProfileDetailFragment), R.id.l3CategoryName));

        row(profile.findViewById(R.id.businessProfileDetailFragment), "Staples").findViewById(R.id.l3CategoryLayout).performClick();
        Intent intent = shadowOf(profile).getNextStartedActivity();
        assertEquals("STAPLES", intent.getStringExtra("l3CategoryName"));
        L2CatalogActivity catalog = Robolectric.buildActivity(L2CatalogActivity.class, intent).setup().get();
        MainLooper.awaitPlayed(() -> texts(catalog.getWindow().getDecorView(), R.id.searchCatalogProductName).size() >= 2);
        List<String> names = texts(catalog.getWindow().getDecorView(), R.id.searchCatalogProductName);
        assertTrue(names.toString(), names.contains("Golden Wheat Atta - Sunrise Gold"));

        View row = row(catalog.getWindow().getDecorView(), "Golden Wheat Atta - Sunrise Gold");
        row.findViewById(R.id.searchCatalogMainLayout).performClick();
        typeAndSave(R.id.businessProfilePrice, "225", R.id.businessProfileEditPriceDialogSaveButton);
        MainLooper.awaitPlayed(() -> Store.sellingPrice(storeId, "64b2a0060000000000000001") != null
                && texts(row(catalog.getWindow().getDecorView(), "Golden Wheat Atta - Sunrise Gold"), R.id.searchCatalogProductSp).toString().contains("225"));
        assertEquals(225.0, Store.sellingPrice(storeId, "64b2a0060000000000000001"), 0.001);
    }

    @Test
    public void aStoreRowShowsOnlyItsOwnProductsStockAndOffer() {
        BusinessProfileActivity profile = profile();
        profile.findViewById(R.id.square_layout_four).performClick();
        MainLooper.awaitPlayed(() -> texts(profile.findViewById(R.id.businessProfileDetailFragment), R.id.l3CategoryName).size() == 3);
        row(profile.findViewById(R.id.businessProfileDetailFragment), "Staples").findViewById(R.id.l3CategoryLayout).performClick();
        L2CatalogActivity catalog = Robolectric.buildActivity(L2CatalogActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        MainLooper.awaitPlayed(() -> texts(catalog.getWindow().getDecorView(), R.id.searchCatalogProductName).size() >= 2);

        // on the rice page, a row that showed the out-of-stock rice, reused for the poha, shows what a new row for it shows
        MainLooper.awaitPlayed(() -> texts(catalog.getWindow().getDecorView(), R.id.searchCatalogProductName).toString().contains("Kesar Poha"));
        android.widget.ListView list = (android.widget.ListView) row(catalog.getWindow().getDecorView(), "Kesar Poha - Kesar Daily").getParent();
        android.widget.ListAdapter adapter = list.getAdapter();
        int rice = ((com.galmerel.app.model.json.SingleProduct) adapter.getItem(0)).getOutOfStock() ? 0 : 1;
        View reused = adapter.getView(1 - rice, adapter.getView(rice, null, list), list);
        View fresh = adapter.getView(1 - rice, null, list);
        assertEquals(fresh.findViewById(R.id.rl_out_of_stock).getVisibility(), reused.findViewById(R.id.rl_out_of_stock).getVisibility());
        assertEquals(View.VISIBLE, reused.findViewById(R.id.searchCatalogProductOffer).getVisibility());

        // priced at its MRP, the atta's row shows no offer any more
        row(catalog.getWindow().getDecorView(), "Golden Wheat Atta - Sunrise Gold").findViewById(R.id.searchCatalogMainLayout).performClick();
        typeAndSave(R.id.businessProfilePrice, "260", R.id.businessProfileEditPriceDialogSaveButton);
        MainLooper.awaitPlayed(() -> Store.sellingPrice(storeId, "64b2a0060000000000000001") != null
                && texts(row(catalog.getWindow().getDecorView(), "Golden Wheat Atta - Sunrise Gold"), R.id.searchCatalogProductSp).toString().contains("260"));
        assertTrue(texts(row(catalog.getWindow().getDecorView(), "Golden Wheat Atta - Sunrise Gold"), R.id.searchCatalogProductOffer).isEmpty());
    }

    /** The grid cell or list row holding the text. */
    private static View row(View view, String text) {
        if (view instanceof android.widget.AdapterView || view instanceof androidx.recyclerview.widget.RecyclerView) {
            ViewGroup list = (ViewGroup) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                if (contains(child, text)) {
                    return child;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean contains(View view, String text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().toString().trim().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
