/*
 * Runs a form for creating, updating or re-verifying a delivery address, using a Google map whose
 * camera centre is the chosen point. When the camera settles more than 3 metres from the last
 * geocoded point, the fragment starts GeoIntentService. The answer arrives in
 * AddressResultReceiver, which fills the location, pincode and city fields and requests
 * localities; that response supplies the state name used to filter pincode suggestions from the
 * state map. Every server call goes through ApiClient with this fragment as ResultListener, and
 * onSuccess2 dispatches on request type: 1 create, 2 localities, 3 update, 4 place order, 5
 * confirm, 6 state map. Map height, map visibility and the buttons' enabled state are shared UI
 * state changed by touch, focus, keyboard and camera callbacks.
 */
package com.galmerel.app.Controllers.Dashboard.Fragments;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.gauravbhola.ripplepulsebackground.RipplePulseLayout;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.gson.Gson;
import com.galmerel.app.AddressListFragment;
import com.galmerel.app.BaseActivity;
import com.galmerel.app.Controllers.Alert.AlertActivity;
import com.galmerel.app.Helpers.AnalyticsEvents;
import com.galmerel.app.Helpers.AppPreferences;
import com.galmerel.app.Helpers.DialogFactory;
import com.galmerel.app.Helpers.DialogHelper;
import com.galmerel.app.Helpers.LocationHelper;
import com.galmerel.app.L3CategoriesFragment;
import com.galmerel.app.R;
import com.galmerel.app.ThisApplication;
import com.galmerel.app.adapters.SuggestionAdapter;
import com.galmerel.app.api.UserApi;
import com.galmerel.app.broadcastreceivers.GeoIntentService;
import com.galmerel.app.model.json.address.Address;
import com.galmerel.app.model.json.address.AddressResult;
import com.galmerel.app.model.json.address.GeoLocation;
import com.galmerel.app.model.json.locality.LocalityResponse;
import com.galmerel.app.model.json.order.OrderResponse;
import com.galmerel.app.model.json.pincode.StatePincodeResponse;
import com.galmerel.app.model.json.pincode.StatePincodes;
import com.galmerel.app.network.ApiClient;
import com.galmerel.app.network.ResultListener;
import com.galmerel.app.utils.AppConfig;
import com.galmerel.app.utils.CommonUtils;
import com.galmerel.app.utils.DebugLog;
import com.galmerel.app.utils.ToastUtils;

import okhttp3.Headers;

import java.util.ArrayList;

public class AddressDetailFragment extends Fragment implements OnMapReadyCallback, ResultListener {

    /**
     * Starts as CREATE; initViews switches it to UPDATE or REVERIFY when an address was passed in,
     * and the update button turns REVERIFY into UPDATE.
     */
    AddressMode mode = AddressMode.CREATE;
    private SharedPreferences preferences;
    /**
     * Address from the arguments, or null when creating; the create button fills it (making one if
     * null) and the confirm button edits it in place before sending.
     */
    private Address address;
    private ProgressDialog progressDialog;
    private ProgressDialog orderProgressDialog;
    private TextView createButton;
    private TextView titleView;
    private Button updateButton;
    private Button confirmButton;
    private View reverifyLayout;
    /**
     * Set once from the arguments and never cleared, so after the update button turns REVERIFY
     * into UPDATE, a successful update (request type 3) still goes on to placeOrder.
     */
    private boolean isReverify;
    private AutoCompleteTextView pincodeEdit;
    private EditText cityEdit;
    private AutoCompleteTextView localityEdit;
    private EditText addressLine2Edit;
    private EditText addressLine1Edit;
    private EditText nameEdit;
    private EditText gstEdit;
    private EditText locationEdit;

    private UserApi apiService;

    private AddressResultReceiver resultReceiver;

    private View rootView;

    private Animation bounceAnimation;

    /**
     * Lets the first camera-idle geocode keep the pre-filled locality; every later geocode clears
     * the localities first.
     */
    private boolean firstLoad = true;

    private RipplePulseLayout ripplePulseLayout;

    /**
     * Camera target of the last geocode request; the idle handler and the create button both
     * compare the current target against it with a 3 metre tolerance.
     */
    private Location lastLocation;
    /**
     * Full address line from the last geocode result, set to "" when the result has none; sent
     * with the city when localities are requested.
     */
    private String lastAddress;
    /**
     * State from the geocoder, written into the saved address; a result without a state leaves the
     * previous value.
     */
    private String state = "";
    /**
     * State name from the localities response, used by updatePincodes to pick the pincode list
     * when the GSTIN does not give one.
     */
    private String stateName = "";
    private BaseActivity activity;
    /**
     * Allowed locality names from the last localities response; validateFields accepts the
     * locality text only if it equals one entry exactly.
     */
    private ArrayList<String> localities;
    /**
     * Last localities error dialog, kept so a new one is not stacked on top while it is still
     * showing.
     */
    private androidx.appcompat.app.AlertDialog dialog;
    private View geoLoader;
    /**
     * Pincodes of the selected state, refilled in place by updatePincodes and shown as
     * suggestions; validateFields requires the field to match one entry.
     */
    private ArrayList<String> pincodes;
    /**
     * Every state with its code, name and pincodes, loaded by request type 6; null until that
     * response arrives.
     */
    private ArrayList<StatePincodes> states = null;
    private MapView mapView;
    private GoogleMap googleMap;
    /**
     * Kept so a second tap on create while an add request is still running sends nothing.
     */
    private ApiClient saveRequest;
    /**
     * The same guard for orders, so the confirm and update paths cannot send a second order while
     * one is running.
     */
    private ApiClient placeOrderRequest;

    // map view, expand, collapse
    private View mapLayout;
    private LinearLayout addressLayout;
    /**
     * Baseline map height in pixels. collapseMap or the address layout's touch handler records it
     * from the measured height the first time either runs; it is 0 until then.
     */
    private int collapsedHeight;
    /**
     * 0 when the last drag moved the finger up, 1 when it moved down; read on release to choose
     * which end the map settles at.
     */
    private int scrollDirection;

    private LocationSendReceiver locationReceiver;

    /**
     * Last keyboard state seen by the global layout listener, so the map is toggled only when the
     * state changes.
     */
    boolean keyboardOpen = false;


    /**
     * Picks a state and loads its pincodes as suggestions for the pincode field. A valid GSTIN
     * wins: its first two characters are matched against each state's code. Otherwise the state
     * name from the localities response is used. With no states loaded or no name found, both the
     * list and the field are left as they are. Called from the GSTIN watcher, after the state map
     * arrives and after each localities response.
     */
    private void updatePincodes() {
        String gstin = gstEdit.getText().toString();
        String stateName = "";
        if (states != null && states.size() > 0) {
            if (AddressListFragment.isValidGstin(gstin)) {
                // the first two GSTIN digits are the state code
                String stateCode = gstin.substring(0, 2);
                // The loop does not break, so if two states shared a code the later one would be
                // used.
                for (int i = 0; i < states.size(); i++) {
                    if (stateCode.equals(states.get(i).getStateCode())) {
                        stateName = states.get(i).getName();
                    }
                }
            } else {
                stateName = this.stateName;
            }
        } else {
            stateName = "";
        }
        // Only the first state whose name equals stateName supplies pincodes; the list is cleared
        // first so pincodes of an earlier state do not remain.
        if (!stateName.equals("") && states != null && states.size() > 0) {
            pincodes.clear();
            for (int i = 0; i < states.size(); i++) {
                if (states.get(i).getName().equals(stateName)) {
                    pincodes.addAll(states.get(i).getPincodeList());
                    break;
                }
            }
            // Example: the GSTIN state differs from the geocoded one, mode is CREATE and the typed
            // pincode is not in the new list; the field is emptied, so a pincode from another
            // state cannot be submitted. In UPDATE mode the stored pincode is kept.
            int ind = pincodes.indexOf(pincodeEdit.getText().toString());
            if (!stateName.equals(this.stateName) && mode != AddressMode.UPDATE && ind == -1) {
                pincodeEdit.setText("");
            }
            // A new adapter is built on each call so the dropdown shows the refreshed list.
            SuggestionAdapter adapter = new SuggestionAdapter(activity, R.layout.simple_list_item, pincodes);
            pincodeEdit.setThreshold(0);
            pincodeEdit.setAdapter(adapter);
        }
    }

    /**
     * Checks every field instead of stopping at the first failure, so all problems show at once:
     * failing fields get a warning icon and passing fields have it removed. Lengths are counted
     * after removing all whitespace. For example, the name " Al  B " becomes "AlB", length 3, and
     * fails the more-than-3 rule.
     */
    private boolean validateFields() {
        boolean allGood = true;
        // GSTIN is optional: a blank value passes, and anything else must satisfy isValidGstin.
        if ((gstEdit.getText().toString() != null && gstEdit.getText().toString().replaceAll("\\s+", "").length() > 0)) {
            if (!AddressListFragment.isValidGstin(gstEdit.getText().toString())) {
                gstEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_action_warning), null);
                allGood = false;
            } else {
                gstEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        } else {
            gstEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        if (nameEdit.getText().toString() != null && nameEdit.getText().toString().replaceAll("\\s+", "").length() > 3 && nameEdit.getText().toString().replaceAll("\\s+", "").length() < 100) {
            nameEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            nameEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_action_warning), null);
            allGood = false;
        }
        if (addressLine1Edit.getText().toString() != null && addressLine1Edit.getText().toString().replaceAll("\\s+", "").length() > 3 && addressLine1Edit.getText().toString().replaceAll("\\s+", "").length() < 100) {
            addressLine1Edit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            addressLine1Edit.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_action_warning), null);
            allGood = false;
        }
        if (addressLine2Edit.getText().toString() != null && addressLine2Edit.getText().toString().replaceAll("\\s+", "").length() < 100) {
            addressLine2Edit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            addressLine2Edit.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_action_warning), null);
            allGood = false;
        }
        if (cityEdit.getText().toString() != null && cityEdit.getText().toString().replaceAll("\\s+", "").length() > 0) {
            cityEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            cityEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_action_warning), null);
            allGood = false;
        }
        // Fails when localities has not loaded yet or the text is not exactly one of its entries,
        // so a free-typed locality is rejected.
        if (localityEdit.getText().toString() != null && localityEdit.getText().toString().replaceAll("\\s+", "").length() != 0 && localities != null && localities.indexOf(localityEdit.getText().toString()) != -1) {
            localityEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            localityEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_action_warning), null);
            allGood = false;
        }
        // Needs six non-space characters and, compared on the raw text, must be an entry of the
        // current state's pincodes.
        if (pincodeEdit.getText().toString() != null && pincodeEdit.getText().toString().replaceAll("\\s+", "").length() == 6) {
            if (pincodes.indexOf(pincodeEdit.getText().toString()) == -1) {
                pincodeEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_action_warning), null);
                allGood = false;
            } else
                pincodeEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            pincodeEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_action_warning), null);
            allGood = false;
        }
        return allGood;
    }

    /**
     * setFilters replaces the whole array, so the existing filters, such as a length limit from
     * the layout, are copied and the new one is appended at the end.
     */
    private void addInputFilter(EditText editText, InputFilter filter) {
        InputFilter[] filters = editText.getFilters();
        InputFilter[] newFilters = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, newFilters, 0, filters.length);
        newFilters[filters.length] = filter;
        editText.setFilters(newFilters);
    }

    /**
     * Locks or unlocks the editable fields and greys their text; the city field only changes
     * colour and is not disabled here.
     */
    private void setFieldsEnabled(boolean enabled) {

        gstEdit.setEnabled(enabled);
        pincodeEdit.setEnabled(enabled);
        localityEdit.setEnabled(enabled);
        addressLine1Edit.setEnabled(enabled);
        addressLine2Edit.setEnabled(enabled);
        nameEdit.setEnabled(enabled);

        cityEdit.setTextColor(activity.getResources().getColor(enabled ? R.color.day_night_text_view_color_white : R.color.text_color_gray));
        gstEdit.setTextColor(activity.getResources().getColor(enabled ? R.color.day_night_text_view_color_white : R.color.text_color_gray));
        pincodeEdit.setTextColor(activity.getResources().getColor(enabled ? R.color.day_night_text_view_color_white : R.color.text_color_gray));
        localityEdit.setTextColor(activity.getResources().getColor(enabled ? R.color.day_night_text_view_color_white : R.color.text_color_gray));
        addressLine1Edit.setTextColor(activity.getResources().getColor(enabled ? R.color.day_night_text_view_color_white : R.color.text_color_gray));
        addressLine2Edit.setTextColor(activity.getResources().getColor(enabled ? R.color.day_night_text_view_color_white : R.color.text_color_gray));
        nameEdit.setTextColor(activity.getResources().getColor(!enabled ? R.color.text_color_gray : R.color.day_night_text_view_color_white));
    }

    /**
     * Passing true hides the map layout (GONE) and false shows it; the keyboard listener passes
     * true when the keyboard opens.
     */
    void setMapVisible(boolean visible) {
        if (visible) {
            mapLayout.setVisibility(View.GONE);
        } else {
            mapLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Animates the map height from its current measured height to collapsedHeight over 500 ms,
     * writing each animated value into the layout params.
     */
    private void expandMap() {
        ValueAnimator va = ValueAnimator.ofInt(mapLayout.getMeasuredHeight(), collapsedHeight);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int i = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = mapLayout.getLayoutParams();
                layoutParams.height = i;
                mapLayout.setLayoutParams(layoutParams);
            }
        });
        va.setInterpolator(new AccelerateDecelerateInterpolator());
        va.setDuration(500);
        va.start();
    }

    private void disableButtons() {
        confirmButton.setEnabled(false);
        updateButton.setEnabled(false);
        createButton.setEnabled(false);
    }

    private void enableButtons() {
        confirmButton.setEnabled(true);
        updateButton.setEnabled(true);
        createButton.setEnabled(true);
    }

    /**
     * Animates the map to 1.9 times the baseline height; a 300 px baseline gives (int)(300 + 270)
     * = 570 px. The pivot at the top keeps the top edge fixed. The first call records the
     * baseline, so it is the height before any resize.
     */
    private void collapseMap() {
        mapLayout.setPivotY(0f);
        if (collapsedHeight == 0) {
            collapsedHeight = mapLayout.getMeasuredHeight();
        }

        // The map is already at the target height, so no animation starts.
        if (mapLayout.getMeasuredHeight() == (int) (collapsedHeight + 0.9f * (collapsedHeight))) {
            return;
        }

        ValueAnimator va = ValueAnimator.ofInt(mapLayout.getMeasuredHeight(), (int) (collapsedHeight + 0.9f * (collapsedHeight)));
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int i = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = mapLayout.getLayoutParams();
                layoutParams.height = i;
                mapLayout.setLayoutParams(layoutParams);
            }
        });
        va.setInterpolator(new AccelerateDecelerateInterpolator());
        va.setDuration(500);
        va.start();
    }

    /**
     * Requests localities (type 2) for the city and address line at the current camera target,
     * with the session cookie from preferences. If the map is not ready, googleMap is null; the
     * exception is caught and no request goes out.
     */
    private void loadLocalities(String city, String addressStr) {
        try {
            new ApiClient<>(this).enqueue(apiService.getLocalities("connect.sid=" + preferences.getString("mw.session", ""), city, addressStr, googleMap.getCameraPosition().target.latitude, googleMap.getCameraPosition().target.longitude), 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a spinner and requests the state map (type 6); onSuccess2 or onFailure2 dismisses the
     * spinner.
     */
    private void loadStates() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        new ApiClient<>(this).enqueue(apiService.getStateMap("connect.sid=" + preferences.getString("mw.session", "")), 6);
    }

    /**
     * Finds and fills the views and sets up the map; called from onCreateView after mapView has
     * been created and resumed, since it calls getMapAsync.
     */
    private void initViews(View view) {

        rootView = view;

        // Location updates start before the map exists; gpsStateReceiver and the lifecycle methods
        // later use this same delegate.
        activity.activityDelegate = new LocationHelper(activity);
        activity.activityDelegate.requestLocation();

        // The Handler is created on the main thread, so geocode results are delivered there.
        resultReceiver = new AddressResultReceiver(new Handler());

        apiService = ApiClient.createRetrofit(AppConfig.baseUrl).create(UserApi.class);

        AnalyticsEvents.logEventName("add_address_page_opened");

        createButton = view.findViewById(R.id.newAddressCreateButton);
        titleView = view.findViewById(R.id.address_detail_title);
        updateButton = view.findViewById(R.id.newAddressReverifyUpdate);
        confirmButton = view.findViewById(R.id.newAddressReverifyConfirm);
        gstEdit = view.findViewById(R.id.newAddressGST);
        addInputFilter(gstEdit, new InputFilter.AllCaps());
        pincodeEdit = view.findViewById(R.id.s_pincode);
        cityEdit = view.findViewById(R.id.newAddressCity);
        localityEdit = view.findViewById(R.id.newAddressLocality);
        addressLine2Edit = view.findViewById(R.id.newAddressLine2);
        addressLine1Edit = view.findViewById(R.id.newAddressLine1);
        nameEdit = view.findViewById(R.id.newAddressName);
        locationEdit = view.findViewById(R.id.newAddressLocation);
        reverifyLayout = view.findViewById(R.id.newAddressReverifyLayout);

        // Created before the GSTIN watcher is added, because setting the GSTIN text below already
        // runs updatePincodes.
        pincodes = new ArrayList<>();

        gstEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updatePincodes();
            }
        });

        // When an address is given the fields are pre-filled; setting the GSTIN fires the watcher,
        // which does nothing yet because no states are loaded.
        if (address != null) {
            gstEdit.setText(address.getGs_tin_number());
            pincodeEdit.setText(String.valueOf(address.getPincode()));
            cityEdit.setText(address.getCity());
            localityEdit.setText(address.getLocality());
            addressLine1Edit.setText(address.getAddress1());
            addressLine2Edit.setText(address.getAddress2());
            nameEdit.setText(address.getName());
            locationEdit.setText(address.getGoogleString());
            // Re-verify shows the address read-only, with confirm and update buttons in place of
            // the create button.
            if (isReverify) {
                mode = AddressMode.REVERIFY;
                titleView.setText(activity.getString(R.string.verify_your_address));
                createButton.setVisibility(View.GONE);
                reverifyLayout.setVisibility(View.VISIBLE);
                setFieldsEnabled(false);
            } else {
                titleView.setText(activity.getString(R.string.update_your_address));
                mode = AddressMode.UPDATE;
            }
        }
        geoLoader = view.findViewById(R.id.address_geo_loader);

        // Looping bounce on the loader marker; it stops when a geocode result arrives or the
        // camera settles without moving far enough.
        bounceAnimation = AnimationUtils.loadAnimation(activity, R.anim.bounce);
        bounceAnimation.setRepeatCount(Animation.INFINITE);
        bounceAnimation.setRepeatMode(Animation.REVERSE);

        geoLoader.startAnimation(bounceAnimation);


        try {
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        addressLayout = view.findViewById(R.id.address_layout);
        mapLayout = view.findViewById(R.id.map_layout);

        addressLayout.requestFocus();


        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMapLoaded) {
                googleMap = googleMapLoaded;
                if (googleMap == null) {
                    return;
                }
                // Only UPDATE with a stored geo point starts at that point. CREATE, REVERIFY and
                // UPDATE without geo start at the coordinates saved in AppPreferences, all at zoom
                // 18.
                if (mode == AddressMode.CREATE) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(AppPreferences.getLat(), AppPreferences.getLng()), 18.0f));
                } else if (mode == AddressMode.UPDATE && address.getGeo() != null) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(address.getGeo().getLat(), address.getGeo().getLon()), 18.0f));
                } else {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(AppPreferences.getLat(), AppPreferences.getLng()), 18.0f));
                }

                googleMap.setTrafficEnabled(false);
                googleMap.setIndoorEnabled(false);
                googleMap.setBuildingsEnabled(true);
                googleMap.getUiSettings().setMapToolbarEnabled(false);
                googleMap.getUiSettings().setCompassEnabled(false);
                // Theme mode 2 loads the map style from the raw resource; if loading fails, the
                // default style stays.
                if (AppPreferences.getThemeMode() == 2) {
                    try {
                        googleMapLoaded.setMapStyle(MapStyleOptions.loadRawResourceStyle(activity, R.raw.map_style));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The my-location layer is turned on only when both location permissions are
                // granted; without them the map still works.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    googleMap.setMyLocationEnabled(true);
                }
                googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(LatLng latLng) {
                        collapseMap();
                    }
                });
                // In CREATE and REVERIFY no move-started listener is set here; moveCameraToCurrent
                // adds one later.
                if (mode == AddressMode.UPDATE) {
                    googleMap.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
                        @Override
                        public void onCameraMoveStarted(int i) {
                            collapseMap();
                        }
                    });
                }
                // The camera target is the picked point, and each time the camera settles this
                // decides whether to geocode again.
                googleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
                    @Override
                    public void onCameraIdle() {
                        DebugLog.logMessage("idle");

                        double latitude = googleMap.getCameraPosition().target.latitude;
                        double longitude = googleMap.getCameraPosition().target.longitude;
                        Location tempLoc = new Location("");
                        tempLoc.setLatitude(latitude);
                        tempLoc.setLongitude(longitude);
                        // only geocode again when the camera moved more than 3 metres
                        if (lastLocation == null || tempLoc.distanceTo(lastLocation) > 3) {
                            // In UPDATE mode the first idle comes from the initial camera move, so
                            // skipping the clear keeps the stored locality.
                            if (firstLoad == false) {
                                clearLocalities();
                            } else {
                                firstLoad = false;
                            }
                            try {
                                // The receiver and location go in as extras under the keys
                                // GeoIntentService reads; the answer comes back to
                                // AddressResultReceiver.
                                Intent intent = new Intent(activity, GeoIntentService.class);
                                intent.putExtra("com.google.android.gms.location.sample.locationaddress.RECEIVER", resultReceiver);
                                intent.putExtra("com.google.android.gms.location.sample.locationaddress.LOCATION_DATA_EXTRA", tempLoc);
                                activity.startService(intent);
                                // Updated only after the service starts, so a failed start lets
                                // the next idle try again.
                                lastLocation = tempLoc;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // The camera did not move far enough for a new lookup, so the loader
                            // is hidden and the buttons re-enabled here rather than by the result
                            // receiver.
                            geoLoader.clearAnimation();
                            geoLoader.setVisibility(View.GONE);
                            enableButtons();
                        }
                    }
                });
            }
        });

        ripplePulseLayout = view.findViewById(R.id.layout_ripplepulse);
        ripplePulseLayout.startRippleAnimation();

        // Listens for location provider changes; the lifecycle methods unregister this receiver.
        activity.registerReceiver(gpsStateReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));

        setListeners();
    }

    /**
     * Recentres on the location saved in AppPreferences at zoom 18. It turns on the my-location
     * layer if permissions allow or the device is below API 23, where permissions are granted at
     * install.
     */
    private void moveCameraToCurrent() {
        if (googleMap == null) {
            return;
        }
        if (!googleMap.isMyLocationEnabled() && ((ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) || Build.VERSION.SDK_INT < 23)) {
            googleMap.setMyLocationEnabled(true);
        }
        LatLng latLng = new LatLng(AppPreferences.getLat(), AppPreferences.getLng());
        CameraPosition.Builder builder = new CameraPosition.Builder();
        builder.target(latLng);
        builder.zoom(18f);
        CameraPosition cameraPosition = builder.build();
        // The move-started listener is cleared before animating and replaced afterwards, so any
        // earlier one, such as the UPDATE listener, is dropped.
        googleMap.setOnCameraMoveStartedListener(null);
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        googleMap.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
            @Override
            public void onCameraMoveStarted(int i) {
                collapseMap();
                // Every camera move hides the old result: the loader shows and the buttons stay
                // disabled until the next idle or geocode result re-enables them.
                geoLoader.setVisibility(View.VISIBLE);
                geoLoader.setAnimation(bounceAnimation);
                disableButtons();

                try {
                    // Once the camera moves, the location broadcast no longer recentres the map; a
                    // second unregister throws, and that is caught.
                    activity.unregisterReceiver(locationReceiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Stores the address, which must be Serializable, and the re-verify flag under the keys that
     * onCreate reads back.
     */
    public static AddressDetailFragment newInstance(Address address, boolean isReverify) {
        AddressDetailFragment fragment = new AddressDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("address", address);
        args.putBoolean("param2", isReverify);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sends the current address as JSON (type 4) with its own spinner, unless an earlier order
     * request is still running.
     */
    private void placeOrder() {
        if (placeOrderRequest == null || placeOrderRequest.isFinished()) {
            orderProgressDialog = new ProgressDialog(getActivity());
            orderProgressDialog.setMessage(activity.getString(R.string.placing_your_order));
            orderProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            orderProgressDialog.show();
            placeOrderRequest = new ApiClient<>(this);
            placeOrderRequest.enqueue(apiService.placeOrder("connect.sid=" + preferences.getString("mw.session", ""), new Gson().toJson(address)), 4);
        }
    }

    /**
     * Broadcasts "BROADCAST_UNAUTHORISED_ACCESS" so whichever receiver handles an expired session
     * can act.
     */
    public void handleUnauthorised() {
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("BROADCAST_UNAUTHORISED_ACCESS");
        getActivity().sendBroadcast(broadcastIntent);
    }

    /**
     * Dismisses the main spinner for every response, then dispatches on requestType. For address
     * and order results, STATUS_ERROR shows the server message only when it is non-empty; any
     * other status shows nothing.
     */
    @Override
    public void onSuccess2(int requestType, Object successData, Headers errorMessage) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Type 1, address added: on success the new id is logged, and the app returns to the
        // previous screen once the dialog is confirmed.
        if (requestType == 1) {
            AddressResult result = (AddressResult) successData;
            if (result.getStatus() == ThisApplication.STATUS_SUCCESS) {
                AnalyticsEvents.logAddressCreated(result.getData().get_id());
                DialogFactory.forActivity(activity).showSuccessDialogWithListener(getString(R.string.msg_address_created), new lib.dialogs.builder.base.interfaces.ConfirmCallback() {
                    @Override
                    public void execute() {
                        activity.getSupportFragmentManager().popBackStack();
                    }
                });
            } else if (result.getStatus() == ThisApplication.STATUS_UNAUTHORISED) {
                handleUnauthorised();
            } else if (result.getStatus() == ThisApplication.STATUS_ERROR) {
                if (result.getMessage() != null && !result.getMessage().equals("")) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle(getString(R.string.error))
                            .setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_action_warning))
                            .setMessage(result.getMessage())
                            .setPositiveButton(getString(R.string.lbl_OK), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            }
        }
        // Type 3, address updated: in the re-verify flow the order is placed next instead of
        // leaving the screen.
        if (requestType == 3) {
            AddressResult result = (AddressResult) successData;
            if (result.getStatus() == ThisApplication.STATUS_SUCCESS) {
                if (isReverify) {
                    placeOrder();
                } else {
                    AnalyticsEvents.logAddressUpdated(result.getData(), address);
                    DialogFactory.forActivity(activity).showSuccessDialogWithListener(getString(R.string.msg_address_updated), new lib.dialogs.builder.base.interfaces.ConfirmCallback() {
                        @Override
                        public void execute() {
                            activity.getSupportFragmentManager().popBackStack();
                        }
                    });
                }
            } else if (result.getStatus() == ThisApplication.STATUS_UNAUTHORISED) {
                handleUnauthorised();
            } else if (result.getStatus() == ThisApplication.STATUS_ERROR) {
                if (result.getMessage() != null && !result.getMessage().equals("")) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle(getString(R.string.error))
                            .setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_action_warning))
                            .setMessage(result.getMessage())
                            .setPositiveButton(getString(R.string.lbl_OK), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            }
        }
        // Type 5, address confirmed: success goes straight on to placing the order.
        if (requestType == 5) {
            AddressResult result = (AddressResult) successData;
            if (result.getStatus() == ThisApplication.STATUS_SUCCESS) {
                placeOrder();
            } else if (result.getStatus() == ThisApplication.STATUS_UNAUTHORISED) {
                handleUnauthorised();
            } else if (result.getStatus() == ThisApplication.STATUS_ERROR) {
                if (result.getMessage() != null && !result.getMessage().equals("")) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle(getString(R.string.error))
                            .setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_action_warning))
                            .setMessage(result.getMessage())
                            .setPositiveButton(getString(R.string.lbl_OK), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            }
        }
        // Type 6, state map: kept for later lookups and used at once to fill the pincode list.
        if (requestType == 6) {
            StatePincodeResponse response = (StatePincodeResponse) successData;
            if (response.getStatus() == ThisApplication.STATUS_SUCCESS) {
                states = ((StatePincodeResponse) successData).getData();
                updatePincodes();
            }
        }
        // Type 2, localities: on success this sets the allowed list and the state name. Pincodes
        // are then refreshed, or the state map is fetched first, and its handler refreshes them.
        if (requestType == 2) {
            LocalityResponse localityResponse = (LocalityResponse) successData;
            if (localityResponse.isResponse()) {
                localities = localityResponse.getData().getLocalities();
                setLocalityAdapter();
                stateName = localityResponse.getData().getState();
                if (states != null && states.size() > 0) {
                    updatePincodes();
                } else {
                    loadStates();
                }
            } else {
                // On failure the suggestions are removed and the server message is shown, unless
                // the previous such dialog is still up.
                localityEdit.setAdapter(null);
                if (dialog == null || !dialog.isShowing()) {
                    dialog = DialogHelper.of(activity).showIconDialog(null, localityResponse.getMessage(), activity.getString(R.string.important_information), activity.getResources().getDrawable(R.drawable.ic_exclamation));
                }
            }
        }
        // Type 4, order placed: the order spinner is closed here because only this request uses
        // it. Success swaps the main container to L3CategoriesFragment and opens AlertActivity
        // with alert_mode 2.
        if (requestType == 4) {
            if (orderProgressDialog != null && orderProgressDialog.isShowing()) {
                orderProgressDialog.dismiss();
            }
            OrderResponse response = (OrderResponse) successData;
            if (response.getStatus() == ThisApplication.STATUS_SUCCESS) {
                L3CategoriesFragment l3CategoriesFragment = new L3CategoriesFragment();
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.baseFragmentsFrameLayout, l3CategoriesFragment);
                fragmentTransaction.commit();
                AnalyticsEvents.logOrderPlaced(response);
                Intent intent = new Intent(activity, AlertActivity.class);
                intent.putExtra("alert_mode", 2);
                activity.startActivity(intent);
            } else if (response.getStatus() == ThisApplication.STATUS_UNAUTHORISED) {
                handleUnauthorised();
            } else if (response.getStatus() == ThisApplication.STATUS_ERROR) {
                if (response.getMessage() != null && !response.getMessage().equals("")) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle(getString(R.string.error))
                            .setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_action_warning))
                            .setMessage(response.getMessage())
                            .setPositiveButton(getString(R.string.lbl_OK), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            }
        }
    }

    /**
     * Empties the list in place and clears the field text, so locality fails validation until a
     * new localities response arrives and an entry is chosen.
     */
    private void clearLocalities() {
        if (localities != null)
            localities.clear();
        localityEdit.clearListSelection();
        localityEdit.setText("");
    }

    /**
     * Reads the arguments written by newInstance. The host must be a BaseActivity, or the cast
     * throws.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            address = (Address) getArguments().getSerializable("address");
            isReverify = getArguments().getBoolean("param2");
        }
        activity = (BaseActivity) getActivity();
    }

    /**
     * Registers every touch, focus, text, button and layout listener; called at the end of
     * initViews, once every view and mapView exists.
     */
    private void setListeners() {
        addressLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    expandMap();
                } else {
                    collapseMap();
                }
            }
        });
        // Returns false so the map still receives the gesture after the map height is changed.
        mapView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                collapseMap();
                return false;
            }
        });
        // Registering a click listener makes the view clickable even though the body is empty.
        mapLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Dragging on the form resizes the map between the baseline and 1.9 times the baseline; on
        // release the map settles at one end, chosen by the drag direction.
        addressLayout.setOnTouchListener(new View.OnTouchListener() {
            private int lastY = 0;

            private float downX;
            private float downY;

            // A tap is movement of at most 5 px on both axes: 3 px across and 4 px down counts,
            // but 6 px on either axis does not.
            private boolean isSmallMove(float startX, float endX, float startY, float endY) {
                float dX = Math.abs(startX - endX);
                float dY = Math.abs(startY - endY);
                if (dX > 5 || dY > 5) {
                    return false;
                }
                return true;
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (collapsedHeight == 0) {
                    collapsedHeight = mapLayout.getMeasuredHeight();
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // dy is measured from the Y recorded at the first move event, which stays
                    // fixed until release resets it; a positive dy means the finger moved up.
                    int dy = (int) (lastY - event.getY());
                    if (lastY == 0) {
                        lastY = (int) event.getY();
                    } else {
                        ViewGroup.LayoutParams layoutParams = mapLayout.getLayoutParams();
                        // Applied only when the current and the new height both stay within
                        // (baseline, 1.9 × baseline]. For example, baseline 300, height 400 and dy
                        // -20 give 420, which is allowed.
                        if (layoutParams.height >= collapsedHeight && layoutParams.height - dy > collapsedHeight && layoutParams.height <= collapsedHeight + (collapsedHeight * 0.9f) && layoutParams.height - dy <= collapsedHeight + (collapsedHeight * 0.9f)) {
                            layoutParams.height = (int) Math.ceil(layoutParams.height - dy);
                            mapLayout.setLayoutParams(layoutParams);
                        }
                        if (dy > 0) {
                            scrollDirection = 0;
                        } else {
                            scrollDirection = 1;
                        }
                    }
                    DebugLog.logMessageWithTag("----", "dy " + dy);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The reset of lastY and the snap on release happen only while the form has
                    // focus.
                    if (addressLayout.hasFocus()) {
                        lastY = 0;
                        if (scrollDirection == 0) {
                            expandMap();
                        } else {
                            collapseMap();
                        }
                    }
                }


                // A second pass over the same event, used for tap detection. Every path returns
                // true, so the layout consumes all of its touches.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        return true;
                    case MotionEvent.ACTION_UP:
                        float upX = event.getX();
                        float upY = event.getY();

                        // a tap rather than a drag
                        if (isSmallMove(downX, upX, downY, upY)) {
                            expandMap();
                            return true;
                        }
                        return true;
                }
                return true;
            }
        });

        // Leaving the city field reloads localities for the typed city, using the last geocoded
        // address line.
        cityEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    expandMap();
                } else {
                    loadLocalities(cityEdit.getText().toString(), lastAddress);
                }
            }
        });
        gstEdit.setOnFocusChangeListener(new ExpandOnFocusListener());
        addressLine1Edit.setOnFocusChangeListener(new ExpandOnFocusListener());
        addressLine2Edit.setOnFocusChangeListener(new ExpandOnFocusListener());
        localityEdit.setOnFocusChangeListener(new ExpandOnFocusListener());
        nameEdit.setOnFocusChangeListener(new ExpandOnFocusListener());
        pincodeEdit.setOnFocusChangeListener(new ExpandOnFocusListener());
        locationEdit.setOnFocusChangeListener(new ExpandOnFocusListener());

        // These watchers convert the fields to title case as the user types.
        addressLine1Edit.addTextChangedListener(new FormatTextWatcher(addressLine1Edit));
        addressLine2Edit.addTextChangedListener(new FormatTextWatcher(addressLine2Edit));
        nameEdit.addTextChangedListener(new FormatTextWatcher(nameEdit));

        // Opens the locality suggestions on touch; returning false lets the field still take
        // focus.
        localityEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showLocalityDropDown();
                return false;
            }
        });

        // Validation runs first, so warnings appear even when the save is then refused because the
        // geocode is stale.
        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.hideKeyboardForView(activity, rootView);
                Boolean canCreateAddress = validateFields();
                Location newLocation = new Location("");
                newLocation.setLatitude(googleMap.getCameraPosition().target.latitude);
                newLocation.setLongitude(googleMap.getCameraPosition().target.longitude);
                // the geocoding result does not match the current camera position yet
                if (lastLocation == null || newLocation.distanceTo(lastLocation) > 3) {
                    canCreateAddress = false;
                    ToastUtils.showToast(getString(R.string.toast_please_wait));
                }
                if (canCreateAddress) {
                    // In UPDATE the passed-in address is changed in place, so it keeps its server
                    // id.
                    if (address == null) {
                        address = new Address();
                    }
                    address.setName(nameEdit.getText().toString());
                    address.setGs_tin_number(gstEdit.getText().toString());
                    address.setAddress1(addressLine1Edit.getText().toString());
                    address.setAddress2(addressLine2Edit.getText().toString());
                    address.setLocality(localityEdit.getText().toString());
                    address.setCity(cityEdit.getText().toString());
                    // The state comes from the geocoder result, not from a form field.
                    address.setState(state);
                    address.setPincode(Integer.valueOf(pincodeEdit.getText().toString()));
                    address.setGeo(new GeoLocation());
                    address.getGeo().setLat(googleMap.getCameraPosition().target.latitude);
                    address.getGeo().setLon(googleMap.getCameraPosition().target.longitude);
                    address.setGoogleString(locationEdit.getText().toString());


                    // REVERIFY has no branch here; the create button is hidden in that mode.
                    if (mode == AddressMode.CREATE) {
                        if (saveRequest == null || saveRequest.isFinished()) {
                            progressDialog = new ProgressDialog(getActivity());
                            progressDialog.setMessage(getString(R.string.msg_adding_new_address));
                            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                            progressDialog.show();
                            saveRequest = new ApiClient<>(AddressDetailFragment.this);
                            saveRequest.enqueue(apiService.addAddress("connect.sid=" + preferences.getString("mw.session", ""), address), 1);
                        }
                    } else if (mode == AddressMode.UPDATE) {
                        // An update asks for confirmation first and, unlike create, has no
                        // in-flight guard.
                        DialogHelper.of(activity).showConfirmDialog(getString(R.string.lbl_update_address), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                progressDialog = new ProgressDialog(getActivity());
                                progressDialog.setMessage(getString(R.string.msg_updating_address));
                                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                progressDialog.show();
                                new ApiClient<>(AddressDetailFragment.this).enqueue(apiService.updateAddress("connect.sid=" + preferences.getString("mw.session", ""), address), 3);
                            }
                        });
                    }
                }
            }
        });

        // Sends the address as loaded plus the current camera point (type 5), without validating
        // the fields. The address is non-null because REVERIFY is set only when one was passed.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage(getString(R.string.msg_confirming_address));
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.show();
                address.setGeo(new GeoLocation());
                // The id is copied into addressID for the confirm request body.
                address.setAddressID(address.get_id());
                address.getGeo().setLat(googleMap.getCameraPosition().target.latitude);
                address.getGeo().setLon(googleMap.getCameraPosition().target.longitude);
                address.setGoogleString(locationEdit.getText().toString());
                new ApiClient<>(AddressDetailFragment.this).enqueue(apiService.confirmAddress("connect.sid=" + preferences.getString("mw.session", ""), address), 5);
            }
        });

        // Turns the read-only re-verify view into the edit form. isReverify stays true, so a
        // successful save then places the order.
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFieldsEnabled(true);
                mode = AddressMode.UPDATE;
                titleView.setText(activity.getString(R.string.update_your_address));
                createButton.setVisibility(View.VISIBLE);
                reverifyLayout.setVisibility(View.GONE);
            }
        });

        // Detects the keyboard from the visible frame. For example, a root height of 2000 and a
        // visible bottom of 1200 give 800 px, above the 300 px (15%) limit, so the keyboard counts
        // as open and the map is hidden.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootView.getRootView().getHeight();
                int keypadHeight = screenHeight - r.bottom;
                // the keyboard counts as open when it covers more than 15% of the screen
                if (keypadHeight > screenHeight * 0.15) {
                    if (!keyboardOpen) {
                        keyboardOpen = true;
                        setMapVisible(true);
                    }
                } else {
                    if (keyboardOpen) {
                        keyboardOpen = false;
                        setMapVisible(false);
                    }
                }
            }
        });

        localityEdit.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        // Always created but registered only in CREATE and REVERIFY, so the location broadcast
        // recentres the map only in those modes. In UPDATE, unregistering it throws, and the
        // lifecycle methods catch that.
        locationReceiver = new LocationSendReceiver();
        try {

            if (mode == AddressMode.CREATE || mode == AddressMode.REVERIFY) {
                IntentFilter filter = new IntentFilter("location_send");
                filter.addCategory(Intent.CATEGORY_DEFAULT);
                activity.registerReceiver(locationReceiver, filter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * mapView gets onCreate and onResume before initViews so getMapAsync can deliver the map.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_address_detail, container, false);
        // Holds the session value sent as the connect.sid cookie on every request.
        preferences = getActivity().getSharedPreferences("com.galmerel.app", Context.MODE_PRIVATE);

        mapView = (MapView) v.findViewById(R.id.mapView);
        mapView.onCreate(savedInstanceState);
        mapView.onResume();
        initViews(v);
        return v;
    }

    /**
     * onStop, onDestroyView or onDetach may already have unregistered the receivers; the exception
     * from a second unregister is caught so mapView.onDestroy still runs.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            activity.unregisterReceiver(locationReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            activity.unregisterReceiver(gpsStateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mapView.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregisters both receivers, each in its own try so one failure does not skip the other.
     */
    @Override
    public void onDestroyView() {
        try {
            activity.unregisterReceiver(locationReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            activity.unregisterReceiver(gpsStateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    /**
     * Besides unregistering the receivers, this stops the shared location delegate before
     * detaching.
     */
    @Override
    public void onDetach() {
        try {
            activity.unregisterReceiver(locationReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            activity.unregisterReceiver(gpsStateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.activityDelegate.stopLocationService();
        super.onDetach();
    }

    /**
     * When the GPS provider turns off, location requests are stopped and started again through the
     * delegate; turning GPS on does nothing here.
     */
    private BroadcastReceiver gpsStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().matches(LocationManager.PROVIDERS_CHANGED_ACTION)) {

                LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

                boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

                if (!isGPSEnabled) {
                    activity.activityDelegate.stopLocationService();
                    activity.activityDelegate.requestLocation();
                }
            }
        }
    };

    /**
     * Unregisters both receivers before passing the low-memory signal on to the map.
     */
    @Override
    public void onLowMemory() {
        try {
            activity.unregisterReceiver(locationReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            activity.unregisterReceiver(gpsStateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onLowMemory();
        mapView.onLowMemory();
    }

    /**
     * Passes the pause on to mapView, which depends on the host forwarding lifecycle calls;
     * onResume below does the same.
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * Reconnects the location delegate's API client when the fragment becomes visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        activity.activityDelegate.connectApiClient();
    }

    /**
     * Unregisters both receivers and stops the location updates started in initViews.
     */
    @Override
    public void onStop() {
        try {
            activity.unregisterReceiver(locationReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            activity.unregisterReceiver(gpsStateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.activityDelegate.stopLocationService();
        super.onStop();
    }

    /**
     * Every failed request, of any type, closes both spinners and shows one generic network error.
     */
    @Override
    public void onFailure2(int requestType, String errorMessage, int statusCode) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (orderProgressDialog != null && orderProgressDialog.isShowing()) {
            orderProgressDialog.dismiss();
        }
        DialogHelper.of(activity).showErrorDialog(null, getString(R.string.network_error));

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
    }

    /**
     * Receives GeoIntentService results. Hiding the loader is posted to the UI thread; the field
     * updates below run on the Handler's thread, which here is the main thread.
     */
    class AddressResultReceiver extends ResultReceiver {

        public AddressResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, final Bundle resultData) {

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    geoLoader.clearAnimation();
                    geoLoader.setVisibility(View.GONE);
                    enableButtons();
                }
            });

            // With no data, the city and pincode are cleared, while the location text and state
            // stay as they were.
            if (resultData == null) {
                cityEdit.setText("");
                pincodeEdit.setText("");
                return;
            }

            // A missing address line becomes "", so later localities requests send an empty
            // string.
            lastAddress = resultData.getString("com.google.android.gms.location.sample.locationaddress.RESULT_DATA_KEY");
            if (lastAddress == null) {
                lastAddress = "";
            }

            // Code 0 means success: the pincode is written even if null, localities are requested
            // only when the city is non-empty, and an empty state keeps the previous value. Code 1
            // clears the city and pincode; any other code changes only lastAddress.
            if (resultCode == 0) {
                locationEdit.setText(lastAddress);
                pincodeEdit.setText(resultData.getString("pin"));
                if (resultData.getString("city") != null && !resultData.getString("city").isEmpty()) {
                    cityEdit.setText(resultData.getString("city"));
                    loadLocalities(resultData.getString("city"), lastAddress);
                }
                if (resultData.getString("state") != null && !resultData.getString("state").isEmpty()) {
                    state = resultData.getString("state");
                }
            } else if (resultCode == 1) {
                cityEdit.setText("");
                pincodeEdit.setText("");
            }
        }
    }

    /**
     * Waits 400 ms so the touch has been handled, then opens the dropdown unless it is already
     * showing.
     */
    private void showLocalityDropDown() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!localityEdit.isPopupShowing()) {
                            localityEdit.showDropDown();
                        }
                    }
                });
            }
        }, 400);
    }

    /**
     * Builds a plain adapter over the localities list; when the list is null, the previous adapter
     * stays.
     */
    private void setLocalityAdapter() {
        if (localities != null) {
            ArrayAdapter adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, localities);
            localityEdit.setAdapter(adapter);
        }
    }

    /**
     * Only gaining focus changes the map; losing focus leaves it as it is.
     */
    class ExpandOnFocusListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                expandMap();
            }
        }
    }

    /**
     * Rewrites its field in title case after each edit.
     */
    class FormatTextWatcher implements TextWatcher {

        EditText editText;

        public FormatTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void afterTextChanged(Editable s) {

            // The cursor position is saved before setText, which moves the cursor to the start.
            int selectionStart = editText.getSelectionEnd();
            String str = editText.getText().toString();
            // Removed while rewriting; otherwise setText would call afterTextChanged again without
            // end.
            editText.removeTextChangedListener(this);
            if (str != null && str.length() > 0) {
                editText.setText(CommonUtils.toTitleCase(str));
                try {
                    // If toTitleCase changes the length and the old position is past the end,
                    // setSelection throws and the cursor stays where setText left it.
                    editText.setSelection(selectionStart);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            editText.addTextChangedListener(this);

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    /**
     * CREATE when no address is given, UPDATE for editing an existing address, REVERIFY for a
     * read-only check before ordering.
     */
    enum AddressMode {
        UPDATE, CREATE, REVERIFY
    }

    /**
     * On "location_send" this recentres the map through moveCameraToCurrent, whose move listener
     * unregisters this receiver on the next camera move.
     */
    class LocationSendReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("location_send")) {
                intent.getFloatExtra("location", 0.0f);
                moveCameraToCurrent();
            }
        }
    }
}
