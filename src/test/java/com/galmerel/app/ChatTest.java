package com.galmerel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galmerel.app.ChatSdk.Chat.ChatIndividualActivity;
import com.galmerel.app.ChatSdk.Custom.NewProfileEditActivity;
import com.galmerel.app.ChatSdk.Custom.NewSearchActivity;
import com.galmerel.app.ChatSdk.Dashboard.DashboardActivity;
import com.galmerel.app.Helpers.AppPreferences;
import com.galmerel.app.Helpers.ChatAuthHelper;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import co.chatsdk.core.session.ChatBackend;
import co.chatsdk.core.session.ChatSDK;
import co.chatsdk.ui.chat.ChatActivity;

/**
 * The chat with customers (threads, contacts, order messages, status) and the invite, from
 * the chat button's ChatAuthHelper.openMainChat with the state the home leaves: a store, and the
 * chat token that the ordering switch stored and signed in with.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private static final String SHOP = "shop-1";
    private static final String CUSTOMER = "cust-1";
    private Context context;

    @Before
    public void setUp() {
        Servers.start();
        ChatBackend.reset();
        context = RuntimeEnvironment.getApplication();
        AppPreferences.setName("Sharma Stores");
        String token = ChatBackend.customToken(SHOP);
        AppPreferences.setFcmToken(token);
        ChatAuthHelper.signInWithCustomToken(token);
        MainLooper.await(() -> ChatSDK.auth().isAuthenticatedThisSession());
        ChatBackend.addUser(CUSTOMER, "Ravi Kumar", "+919876500002");
    }

    @After
    public void tearDown() {
        MainLooper.settle();
    }

    /** The chat button's ChatAuthHelper.openMainChat from a screen, and the screen it starts. */
    private DashboardActivity openChat() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ChatAuthHelper.openMainChat(home);
        MainLooper.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        return open(shadowOf(home).getNextStartedActivity(), DashboardActivity.class);
    }

    private <T extends Activity> T open(Intent intent, Class<T> expected) {
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static List<String> texts(View view) {
        if (view instanceof ViewGroup) {
            List<String> texts = new ArrayList<>();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
            return texts;
        }
        return view instanceof TextView && view.isShown() ? Collections.singletonList(((TextView) view).getText().toString()) : Collections.emptyList();
    }

    private static <T extends View> T first(View view, Class<T> c) {
        if (c.isInstance(view)) {
            return c.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), c);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Taps the row of a list that shows this text. */
    private static void tapRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (String.join("\n", texts(list.getChildAt(i))).contains(text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row with " + text);
    }

    /** The home as Launcher opens it for a signed-in shop. */
    private BaseActivity home() {
        return Screens.home(Store.openSession(Store.user("9876500001")));
    }

    @Test
    public void homeHidesTheChatButtonWithoutAChatToken() {
        AppPreferences.setFcmToken("");
        BaseActivity home = home();
        assertEquals(View.GONE, home.findViewById(R.id.chat_floating_action_layout).getVisibility());
    }

    @Test
    public void chatButtonOpensChatTabUnderTheStoreName() {
        BaseActivity home = home();
        assertEquals(View.VISIBLE, home.findViewById(R.id.chat_floating_action_layout).getVisibility());
        home.findViewById(R.id.chat_floating_action_button).performClick();
        MainLooper.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        DashboardActivity chat = open(shadowOf(home).getNextStartedActivity(), DashboardActivity.class);
        TabLayout tabs = chat.findViewById(R.id.tab_layout);
        assertEquals(1, tabs.getTabCount());
        assertEquals("Chat", tabs.getTabAt(0).getText().toString());
        assertNotNull(chat.findViewById(R.id.list_threads));
        assertEquals("Sharma Stores", ChatSDK.currentUser().getName());
    }

    @Test
    public void searchByPhoneAddsAKnownUserAndTellsOfAnUnknownOne() {
        DashboardActivity chat = openChat();
        chat.findViewById(R.id.button_search_users).performClick();
        NewSearchActivity search = open(shadowOf(chat).getNextStartedActivity(), NewSearchActivity.class);
        EditText input = search.findViewById(R.id.chat_sdk_et_search_input);

        input.setText("9876500099");
        search.findViewById(R.id.chat_sdk_btn_search).performClick();
        MainLooper.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(search.getString(R.string.search_activity_no_user_found_toast), ShadowToast.getTextOfLatestToast());

        input.setText("9876500002");
        search.findViewById(R.id.chat_sdk_btn_search).performClick();
        RecyclerView results = search.findViewById(R.id.chat_sdk_list_search_results);
        MainLooper.await(() -> results.getChildCount() == 1);
        tapRow(results, "Ravi Kumar");
        search.findViewById(R.id.chat_sdk_btn_add_contacts).performClick();
        MainLooper.await(search::isFinishing);
        assertEquals("1 " + search.getString(R.string.search_activity_user_added_as_contact_after_count_toast), ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList(ChatBackend.user(CUSTOMER)), ChatSDK.contact().contacts());
    }

    @Test
    public void messagesAreSentAndReceivedInAThread() {
        ChatBackend.post(CUSTOMER, SHOP, 0, "Is rice in stock?", null);
        DashboardActivity chat = openChat();
        tapRow(chat.findViewById(R.id.list_threads), "Ravi Kumar\nIs rice in stock?");
        ChatActivity thread = open(shadowOf(chat).getNextStartedActivity(), ChatActivity.class);
        assertTrue(texts(root(thread)).contains("Is rice in stock?"));

        first(root(thread), EditText.class).setText("Yes, 25 kg bags");
        first(root(thread), Button.class).performClick();
        MainLooper.await(() -> texts(root(thread)).contains("Yes, 25 kg bags"));
        List<co.chatsdk.core.dao.Message> held = ChatBackend.thread(thread.getIntent().getStringExtra("THREAD_ENTITY_ID")).getMessages();
        assertEquals(SHOP, held.get(1).getSender().getEntityID());

        ChatBackend.post(CUSTOMER, SHOP, 0, "Send two bags", null);
        MainLooper.await(() -> texts(root(thread)).contains("Send two bags"));
    }

    @Test
    public void orderMessageShowsItsTotalAndOpensTheOrderWithItsProducts() {
        String order = "{\"name\":\"Ravi Kumar\",\"quantity\":3,\"buyPrice\":\"1250\",\"phoneNumber\":\"+919876500002\","
                + "\"address\":{\"address1\":\"12 Market Road\",\"city\":\"Pune\",\"geo\":{\"lat\":18.5,\"lon\":73.8}},"
                + "\"storeData\":{\"address\":{\"name\":\"Sharma Stores\"}},"
                + "\"products\":[{\"name\":\"Basmati Rice\",\"mrp\":400.0,\"cartQuantity\":2},{\"name\":\"Sugar\",\"mrp\":450.0,\"cartQuantity\":1}]}";
        ChatBackend.post(CUSTOMER, SHOP, 10, "", Collections.singletonMap("orderData", order));
        DashboardActivity chat = openChat();
        tapRow(chat.findViewById(R.id.list_threads), "Ravi Kumar");
        ChatActivity thread = open(shadowOf(chat).getNextStartedActivity(), ChatActivity.class);
        RecyclerView messages = first(root(thread), RecyclerView.class);
        assertTrue(texts(messages).contains("Total: Rs. 1250"));
        assertTrue(texts(messages).contains("3"));

        tapRow(messages, "Total: Rs. 1250");
        ChatIndividualActivity detail = open(shadowOf(thread).getNextStartedActivity(), ChatIndividualActivity.class);
        List<String> shown = texts(root(detail));
        assertTrue(shown.toString(), shown.contains("Store:\nSharma Stores"));
        assertTrue(shown.contains("Basmati Rice"));
        assertTrue(shown.contains("₹800.0"));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.products_list)).getAdapter().getItemCount());
    }

    @Test
    public void statusEditIsKept() {
        DashboardActivity chat = openChat();
        chat.findViewById(R.id.action_profile).performClick();
        NewProfileEditActivity profile = open(shadowOf(chat).getNextStartedActivity(), NewProfileEditActivity.class);
        EditText status = profile.findViewById(R.id.et_status);
        status.setText("Open 8 am to 9 pm");
        Button save = profile.findViewById(R.id.btn_logout);
        assertEquals("SAVE", save.getText().toString());
        save.performClick();
        MainLooper.await(profile::isFinishing);
        assertEquals("Open 8 am to 9 pm", ChatBackend.user(SHOP).getStatus());

        chat.findViewById(R.id.action_profile).performClick();
        NewProfileEditActivity again = open(shadowOf(chat).getNextStartedActivity(), NewProfileEditActivity.class);
        EditText shown = again.findViewById(R.id.et_status);
        assertEquals("Open 8 am to 9 pm", shown.getText().toString());
    }

    @Test
    public void inviteSharesTheStoreLinkThroughTheChooser() {
        // the shop's address, and the home that loads the user's metadata
        Store.User shop = Store.user("9876500001");
        JsonObject address = Store.putAddress(shop, JsonParser.parseString("{name: 'Sharma Stores', address1: '4 Station Road', "
                + "address2: 'Near Bus Stand', locality: 'Shivaji Nagar', city: 'Pune'}").getAsJsonObject());
        home();
        MainLooper.await(() -> AppPreferences.getUserMeta() != null);
        DashboardActivity chat = openChat();
        chat.findViewById(R.id.floating_action_invite).performClick();
        MainLooper.await(() -> shadowOf(chat).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Invite Customers", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith(chat.getString(R.string.invite_text) + "https://links.shop.example"));
        assertTrue(text, text.contains("userId%3D" + shop._id + "%26addressId%3D" + address.get("_id").getAsString()));
    }
}
