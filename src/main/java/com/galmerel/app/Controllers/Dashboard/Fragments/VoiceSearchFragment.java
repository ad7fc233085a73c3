/*
 * Hosts a search field whose text may be typed, passed in the arguments or received by local
 * broadcast. SearchQueryListener debounces that text, then fetchSuggestions sends it to the
 * catalog search API. The reply comes back through the ResultListener callbacks. onSuccess2 keeps
 * items whose first true type flag has categories and shows them through a new
 * SearchSuggestionAdapter, a rejected status clears the session and returns to login, and a
 * failure shows a toast. debounceTimer and activity are package-visible because the listener and
 * the timer task use them. setupViews relies on activity and searchText from onCreate, and on
 * prefs, which is set just before it in onCreateView.
 */
package com.galmerel.app.Controllers.Dashboard.Fragments;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galmerel.app.BaseActivity;
import com.galmerel.app.OTPLogin;
import com.galmerel.app.R;
import com.galmerel.app.ThisApplication;
import com.galmerel.app.api.CatalogApi;
import com.galmerel.app.model.json.SearchItem;
import com.galmerel.app.model.json.SearchResult;
import com.galmerel.app.network.ApiClient;
import com.galmerel.app.network.ResultListener;
import com.galmerel.app.utils.AppConfig;
import com.galmerel.app.utils.ToastUtils;

import okhttp3.Headers;

import java.util.ArrayList;
import java.util.Timer;

public class VoiceSearchFragment extends Fragment implements ResultListener {
    private RecyclerView resultsRecycler;
    /**
     * The initial query from the SEARCH_TEXT argument; setupViews sets it once the views exist.
     */
    private String searchText;
    private SearchView searchView;
    private SearchSuggestionAdapter adapter;
    //API Client
    private CatalogApi searchService;
    /**
     * Replaced on each reply; it holds the items that passed the filter in onSuccess2.
     */
    private ArrayList<SearchItem> results;
    /**
     * Holds mw.session, which is sent as the request cookie and overwritten by handleUnauthorized.
     */
    private SharedPreferences prefs;
    BaseActivity activity;
    /**
     * Package-visible so SearchQueryListener can cancel and replace it on each text change. It is
     * null until the first change.
     */
    Timer debounceTimer;
    /**
     * Shown only for the initial query in setupViews, and dismissed by either reply callback.
     */
    private ProgressDialog progressDialog;
    /**
     * Kept so that onDestroyView unregisters the same instance.
     */
    private BroadcastReceiver voiceReceiver;

    private void setupViews(View view) {
        // Created first, so the service exists before any query is set below.
        searchService = ApiClient.createRetrofit(AppConfig.baseUrl).create(CatalogApi.class);
        searchView = (SearchView) view.findViewById(R.id.search_field);
        searchView.setIconified(false);
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Clears the text instead of collapsing the field. Returning true stops
                // SearchView's own close handling.
                searchView.setQuery("", false);
                return true;
            }
        });
        resultsRecycler = view.findViewById(R.id.search_recycler_view);
        resultsRecycler.setLayoutManager(new LinearLayoutManager(activity));

        // This also installs the query listener, so it must run before the setQuery below for the
        // initial text to be debounced and fetched.
        registerVoiceReceiver();

        if (searchText != null && !searchText.isEmpty()) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(getString(R.string.lbl_searching));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();
            // Setting the text goes through onQueryTextChange and its 500 ms delay;
            // onQueryTextSubmit itself fetches nothing.
            searchView.setQuery(searchText, true);
        }
    }

    /**
     * param1 becomes SEARCH_TEXT, the initial query. Passing it as arguments lets it survive when
     * the fragment is recreated.
     */
    public static VoiceSearchFragment newInstance(String param1, String param2) {
        VoiceSearchFragment fragment = new VoiceSearchFragment();
        Bundle args = new Bundle();
        args.putString("SEARCH_TEXT", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    private void registerVoiceReceiver() {
        searchView
                .setOnQueryTextListener(
                        new SearchQueryListener(this));


        voiceReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // voice_search broadcasts carry the spoken text in search_text.
                // LocalBroadcastManager delivers on the main thread, so the view can be changed
                // directly.
                String searchText = intent.getStringExtra("search_text");
                searchView.setQuery(searchText, true);
            }
        };
        LocalBroadcastManager
                .getInstance(activity)
                .registerReceiver(voiceReceiver, new IntentFilter("voice_search"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            searchText = getArguments().getString("SEARCH_TEXT");
            getArguments().getString("param2");
        }
        // The cast requires the host activity to be a BaseActivity.
        activity = (BaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_voice_search, container, false);
        // Read before setupViews, because fetchSuggestions and handleUnauthorized both use this
        // store.
        prefs = getActivity().getSharedPreferences(
                "com.galmerel.app", Context.MODE_PRIVATE);
        setupViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregisters the receiver that onCreateView set in registerVoiceReceiver, so broadcasts
        // stop reaching this view once it is gone and a new view registers its own.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(voiceReceiver);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Overwrites mw.session, the value fetchSuggestions sends as the connect.sid cookie, then
     * opens OTPLogin and finishes the host activity.
     */
    public void handleUnauthorized() {
        // Clear the session and redirect to OTPLogin
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("mw.session", "");
        editor.apply();
        Toast.makeText(activity, getString(R.string.lbl_unauthorized_access), Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(activity, OTPLogin.class);
        startActivity(intent);
        activity.finish();
    }

    @Override
    public void onSuccess2(int requestCode, Object responseBody, Headers error) {

        // Dismissed before the isAdded check, so the dialog closes even after the fragment has
        // left.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // A reply can land after the user left; getString throws on a detached fragment.
        if (!isAdded()) return;
        // Code 1 is the one fetchSuggestions passes to enqueue.
        if (requestCode == 1) {
            // An empty adapter goes in first, so stale suggestions disappear even when the reply
            // is rejected or yields nothing.
            adapter = new SearchSuggestionAdapter(activity, new ArrayList<SearchItem>());
            resultsRecycler.setAdapter(adapter);
            results = new ArrayList<>();
            SearchResult result = (SearchResult) responseBody;
            // Only an OK status with at least one item is parsed; OK with an empty array falls
            // through to the status checks below.
            if ((result.getStatus() == ThisApplication.STATUS_OK) && (result.getData() != null && result.getData().length > 0)) {
                Log.i("refreshing adapter", Integer.toString(result.getData().length));
                for (int i = 0; i < result.getData().length; i++) {
                    // As in the adapter, only the first true flag counts, but here every type,
                    // brand and company included, needs a non-empty categories array. Example: a
                    // brand item with no categories is dropped here, though the adapter alone
                    // would keep it.
                    if (result.getData()[i].getIsBrand() != null && (result.getData()[i].getIsBrand())) {
                        if (result.getData()[i].getCategories() != null && result.getData()[i].getCategories().length > 0) {
                            results.add(result.getData()[i]);
                        }
                    } else if (result.getData()[i].getIsCompany() != null && (result.getData()[i].getIsCompany())) {
                        if (result.getData()[i].getCategories() != null && result.getData()[i].getCategories().length > 0) {
                            results.add(result.getData()[i]);
                        }
                    } else if (result.getData()[i].getIsL2Category() != null && (result.getData()[i].getIsL2Category())) {
                        if (result.getData()[i].getCategories() != null && result.getData()[i].getCategories().length > 0) {
                            results.add(result.getData()[i]);
                        }
                    } else if (result.getData()[i].getIsL3Category() != null && (result.getData()[i].getIsL3Category())) {
                        if (result.getData()[i].getCategories() != null && result.getData()[i].getCategories().length > 0) {
                            results.add(result.getData()[i]);
                        }
                    } else if (result.getData()[i].getIsProduct() != null && (result.getData()[i].getIsProduct())) {
                        if (result.getData()[i].getCategories() != null && result.getData()[i].getCategories().length > 0) {
                            results.add(result.getData()[i]);
                        }
                    }
                }
                if (results.size() > 0) {
                    Log.i("----", "refreshing adapter" + Integer.toString(results.size()));
                    // The adapter copies results and filters them again, and its filter keeps
                    // every item that passed here.
                    adapter = new SearchSuggestionAdapter(activity, results);
                    resultsRecycler.setAdapter(adapter);
                } else {
                    Log.i("-----", "refreshing adapterfor null");
                    showNoResults();
                }
            } else if (result.getStatus() == ThisApplication.STATUS_REJECTED) {
                handleUnauthorized();
            } else {
                showNoResults();
            }
        }

    }

    private void showNoResults() {
        // getString needs an attached fragment, and every caller is past an isAdded check.
        ToastUtils.showToast(getString(R.string.lbl_no_search_results));
    }

    @Override
    public void onFailure2(int requestCode, String reason, int code) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (!isAdded()) return;
        // Every failure gets the same network-error toast, whatever its reason or code.
        ToastUtils.showToast(getString(R.string.network_error));
    }

    /**
     * Called on the UI thread by DebounceRunnable. A null or empty query sends no request, so the
     * list keeps its last results. The stored session goes in as the connect.sid cookie, and code
     * 1 routes the reply to the search branch of onSuccess2.
     */
    public void fetchSuggestions(String query) {
        if (query != null) {
            if (!query.isEmpty() && !query.equals("")) {
                new ApiClient<>(this).enqueue(searchService.searchProducts("connect.sid=" + prefs.getString("mw.session", ""), query), 1);
            }
        }
    }
}
