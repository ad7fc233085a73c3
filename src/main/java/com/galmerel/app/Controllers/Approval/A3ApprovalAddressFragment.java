/*
 * Collects the postal address step of an approval request by pairing an editable form with a map
 * whose centre picks the geographic point. When the camera settles, the centre goes to
 * GeoIntentService, and its reply fills the location text, city, pincode and state. The city then
 * drives a localities request, and that reply loads the state/pincode table used to suggest and
 * check pincodes. Network replies arrive in onSuccess2 or onFailure2 and are told apart by the
 * integer tag given to enqueue. The validator handed to the host activity checks the form, copies
 * it into the activity's KYC form and saves it, while the confirm path posts the address and then
 * places an order.
 */
package com.galmerel.app.Controllers.Approval;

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

import androidx.appcompat.app.AppCompatDelegate;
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
import com.galmerel.app.model.json.pincode.StatePincodes;
import com.galmerel.app.model.json.pincode.StatePincodeResponse;
import com.galmerel.app.network.ApiClient;
import com.galmerel.app.network.ResultListener;
import com.galmerel.app.utils.AppConfig;
import com.galmerel.app.utils.CommonUtils;
import com.galmerel.app.utils.DebugLog;
import com.galmerel.app.utils.ToastUtils;

import java.util.ArrayList;

/**
 * The OnMapReadyCallback implemented here has an empty body; the map is set up by the anonymous
 * callback passed to getMapAsync in initViews. Replies to every ApiClient request started here
 * come back through the ResultListener methods onSuccess2 and onFailure2.
 */
public class A3ApprovalAddressFragment extends Fragment implements OnMapReadyCallback, ResultListener {

    /**
     * Starts as CREATE and becomes UPDATE when the update button is pressed. At map-ready time it
     * picks the camera's starting point and whether camera starts enlarge the map. In setListeners
     * and onStart, CREATE and REVERIFY decide whether the location_send receiver is registered.
     */
    AddressMode mode = AddressMode.CREATE;
    /**
     * Holds the last keyboard state detected by the global layout listener, so setMapVisible runs
     * only when the state changes and not on every layout pass.
     */
    boolean keyboardOpen = false;
    private View rootView;
    private ProgressDialog progressDialog, orderProgressDialog;
    private androidx.appcompat.app.AlertDialog messageDialog;
    private Address address;
    private ArrayList<String> localities;
    private ArrayList<String> pincodes;
    private UserApi addressService;
    /**
     * The first geocode after the map is ready keeps the locality field as it was, for example as
     * prefilled from the KYC form. Every later geocode of a new point clears it.
     */
    private boolean firstLocationUpdate = true;
    private ApiClient geoTask;
    private String state = "";
    /**
     * Holds the text returned by the geocoder, or an empty string if none came back. It is sent
     * with the localities request when the city field loses focus.
     */
    private String resolvedAddress;
    private Button confirmButton;
    private Button updateButton;
    private EditText addressLine2Input;
    private EditText addressLine1Input;
    private EditText nameInput;
    private EditText googleLocationInput;
    private AutoCompleteTextView pincodeInput;
    private EditText cityInput;
    private AutoCompleteTextView localityInput;
    private View reverifyLayout;
    private TextView titleText;
    private TextView createLabel;
    private View mapLayout;
    private LinearLayout addressLayout;
    private View geoLoaderView;
    private MapView mapView;
    private GoogleMap googleMap;
    /**
     * Holds the camera centre most recently sent for geocoding. The idle handler and the validator
     * both compare the current centre against it with a 3 metre threshold.
     */
    private Location lastLocation;
    private AddressResultReceiver addressResultReceiver;
    private RipplePulseLayout ripplePulseLayout;
    private ApprovalRequestActivity activity;
    private Animation bounceAnimation;
    /**
     * Holds the map layout's measured height, captured on the first enlarge or on the first touch
     * of the address form. It stays 0 until then. The enlarged height is 1.9 times this value.
     */
    private int collapsedHeight;
    private ApiClient orderTask;
    /**
     * Comes from the "param2" argument. When set, a successful tag-3 reply places the order
     * instead of showing the address-updated dialog.
     */
    private boolean placeOrderAfterUpdate;
    /**
     * Set to 0 when the last drag over the form moved the finger upward (dy positive), and to 1
     * otherwise. On release, 0 collapses the map and 1 enlarges it.
     */
    private int scrollDirection;
    private SharedPreferences preferences;
    /**
     * Holds the state/pincode table from the tag-6 reply. While it is null or empty, a localities
     * reply triggers fetchStates instead of rebuilding the pincode list.
     */
    private ArrayList<StatePincodes> states = null;
    private LocationSendReceiver locationSendReceiver;
    /**
     * Holds the state name from the latest successful localities reply. updatePincodeAdapter
     * starts from it, unless a valid GSTIN names a different state.
     */
    private String previousState = "";
    /**
     * Runs when the location providers change. If GPS is now off, it stops the location service
     * and asks the helper for location again. Intents with any other action are ignored.
     */
    private BroadcastReceiver providersChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().matches(LocationManager.PROVIDERS_CHANGED_ACTION)) {
                LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                boolean isGPSEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (!isGPSEnabled) {
                    activity.permissionHandler.stopLocationService();
                    activity.permissionHandler.requestLocation();
                }
            }
        }
    };

    /**
     * Toggles the enabled flag and the text colour of the editable fields. The city field is only
     * recoloured here; its enabled state is left as it is. The name field's ternary is written
     * negated but gives the same colour for each status.
     */
    private void setFormEnabled(boolean status) {

        pincodeInput.setEnabled(status);
        localityInput.setEnabled(status);
        addressLine1Input.setEnabled(status);
        addressLine2Input.setEnabled(status);
        nameInput.setEnabled(status);
        cityInput.setTextColor(activity.getResources().getColor(status ? R.color.textviewcolor : R.color.text_color_gray));
        pincodeInput.setTextColor(activity.getResources().getColor(status ? R.color.textviewcolor : R.color.text_color_gray));
        localityInput.setTextColor(activity.getResources().getColor(status ? R.color.textviewcolor : R.color.text_color_gray));
        addressLine1Input.setTextColor(activity.getResources().getColor(status ? R.color.textviewcolor : R.color.text_color_gray));
        addressLine2Input.setTextColor(activity.getResources().getColor(status ? R.color.textviewcolor : R.color.text_color_gray));
        nameInput.setTextColor(activity.getResources().getColor(!status ? R.color.text_color_gray : R.color.textviewcolor));
    }

    /**
     * Animates the map layout from its current measured height back to collapsedHeight over 500
     * ms. Height is a layout parameter rather than an animatable view property, so each animated
     * value is written into the layout params and re-applied.
     */
    private void restoreMapHeight() {

        ValueAnimator anim = ValueAnimator.ofInt(mapLayout.getMeasuredHeight(), collapsedHeight);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int val = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = mapLayout.getLayoutParams();
                layoutParams.height = val;
                mapLayout.setLayoutParams(layoutParams);
            }
        });
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setDuration(500);
        anim.start();
    }

    /**
     * Used while a camera move waits for a new geocode, so neither the activity's next button nor
     * the confirm and update buttons can act on a stale address. enableButtons undoes this when
     * the geocode result arrives, or when the camera settles within 3 metres of the last geocoded
     * point.
     */
    private void disableButtons() {
        confirmButton.setEnabled(false);
        updateButton.setEnabled(false);
        activity.binding.nextButton.setEnabled(false);
    }

    private void enableButtons() {
        confirmButton.setEnabled(true);
        updateButton.setEnabled(true);
        activity.binding.nextButton.setEnabled(true);
    }

    /**
     * Pivot at the top so the layout grows downward. The target is collapsedHeight plus 90
     * percent: a collapsed height of 400 gives (int)(400 + 360.0f) = 760. If the layout is already
     * at that height it returns early, so repeated touch and camera events don't restart the
     * animation.
     */
    private void enlargeMapHeight() {
        mapLayout.setPivotY(0);


        if (collapsedHeight == 0)
            collapsedHeight = mapLayout.getMeasuredHeight();

        if (mapLayout.getMeasuredHeight() == (int) ((collapsedHeight) + (collapsedHeight) * 0.90f)) {
            return;
        }

        ValueAnimator anim = ValueAnimator.ofInt(mapLayout.getMeasuredHeight(),
                (int) ((collapsedHeight) + (collapsedHeight) * 0.90f));
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int val = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = mapLayout.getLayoutParams();
                layoutParams.height = val;
                mapLayout.setLayoutParams(layoutParams);
            }
        });
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setDuration(500);
        anim.start();

    }

    /**
     * Sends the session cookie, the city, the geocoded text and the current camera target, tagged
     * 2. Any exception is caught and printed; this includes googleMap still being null before the
     * map is ready, in which case no request is sent.
     */
    private void fetchLocalities(String city, String googleString) {
        try {
            String auth = "connect.sid=" + preferences.getString("mw.session", "");
            new ApiClient<>(this).enqueue(addressService.getLocalities(auth, city, googleString, googleMap.getCameraPosition().target.latitude, googleMap.getCameraPosition().target.longitude), 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a spinner and requests the state/pincode table, tagged 6. The spinner is dismissed at
     * the start of onSuccess2 or onFailure2, whatever the tag.
     */
    private void fetchStates() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        String auth = "connect.sid=" + preferences.getString("mw.session", "");
        new ApiClient<>(this).enqueue(addressService.getStateMap(auth), 6);
    }

    /**
     * Must run after mapView is assigned and has received onCreate, because it calls getMapAsync
     * and setListeners attaches a touch listener to it. onCreateView does both first.
     */
    private void initViews(View rootView) {

        this.rootView = rootView;

        // A new location helper is created and location is requested each time the view is built.
        // onStart, onStop, onDetach and the providers receiver then call into this helper.
        activity.permissionHandler = new LocationHelper(activity);
        activity.permissionHandler.requestLocation();


        // A Handler created with no looper binds to the calling thread, which is the main thread
        // when this runs from onCreateView, so geocoder results are delivered there.
        addressResultReceiver = new AddressResultReceiver(new Handler());


        addressService = ApiClient.createRetrofit(AppConfig.baseUrl).create(UserApi.class);

        AnalyticsEvents.logEventName("account_approval_address_opened");
        createLabel = rootView.findViewById(R.id.newAddressCreateButton);
        titleText = rootView.findViewById(R.id.address_detail_title);

        updateButton = rootView.findViewById(R.id.newAddressReverifyUpdate);
        confirmButton = rootView.findViewById(R.id.newAddressReverifyConfirm);
        pincodeInput = rootView.findViewById(R.id.s_pincode);
        cityInput = rootView.findViewById(R.id.newAddressCity);
        localityInput = rootView.findViewById(R.id.newAddressLocality);
        addressLine2Input = rootView.findViewById(R.id.newAddressLine2);
        addressLine1Input = rootView.findViewById(R.id.newAddressLine1);
        nameInput = rootView.findViewById(R.id.newAddressName);
        googleLocationInput = rootView.findViewById(R.id.newAddressLocation);

        reverifyLayout = rootView.findViewById(R.id.newAddressReverifyLayout);

        pincodes = new ArrayList<>();

        // The form is prefilled from the KYC form's address only when that address has no geo
        // point; otherwise the fields start empty and are filled by geocoding.
        if (activity.kycForm.getAddress() != null && activity.kycForm.getAddress().getGeo() == null) {

            pincodeInput.setText(String.valueOf(activity.kycForm.getAddress().getPincode()));
            cityInput.setText(activity.kycForm.getAddress().getCity());

            localityInput.setText(activity.kycForm.getAddress().getLocality());
            addressLine1Input.setText(activity.kycForm.getAddress().getAddress1());
            addressLine2Input.setText(activity.kycForm.getAddress().getAddress2());

            nameInput.setText(activity.kycForm.getAddress().getName());
            googleLocationInput.setText(activity.kycForm.getAddress().getGoogleString());


        }

        titleText.setText(getString(R.string.enter_address));


        geoLoaderView = rootView.findViewById(R.id.address_geo_loader);
        bounceAnimation = AnimationUtils.loadAnimation(activity, R.anim.bounce);
        // The loader bounces back and forth without end until a geocode result or a settled,
        // unmoved camera clears its animation.
        bounceAnimation.setRepeatCount(Animation.INFINITE);
        bounceAnimation.setRepeatMode(Animation.REVERSE);

        geoLoaderView.startAnimation(bounceAnimation);

        try {
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        addressLayout = rootView.findViewById(R.id.address_layout);

        mapLayout = rootView.findViewById(R.id.map_layout);
        addressLayout.requestFocus();
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                A3ApprovalAddressFragment.this.googleMap = googleMap;
                if (A3ApprovalAddressFragment.this.googleMap == null) {
                    return;
                }
                // CREATE starts at the stored user coordinates. UPDATE starts at the passed
                // address's geo point when it has one, and otherwise at the stored coordinates.
                // Every case uses zoom 18.
                if (mode == AddressMode.CREATE) {
                    A3ApprovalAddressFragment.this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(AppPreferences.getLat(), AppPreferences.getLng()), 18));
                } else if (mode == AddressMode.UPDATE && address.getGeo() != null) {
                    A3ApprovalAddressFragment.this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(address.getGeo().getLat(), address.getGeo().getLon()), 18));
                } else
                    A3ApprovalAddressFragment.this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(AppPreferences.getLat(), AppPreferences.getLng()), 18));

                A3ApprovalAddressFragment.this.googleMap.setTrafficEnabled(false);
                A3ApprovalAddressFragment.this.googleMap.setIndoorEnabled(false);
                A3ApprovalAddressFragment.this.googleMap.setBuildingsEnabled(true);
                A3ApprovalAddressFragment.this.googleMap.getUiSettings().setMapToolbarEnabled(false);
                A3ApprovalAddressFragment.this.googleMap.getUiSettings().setCompassEnabled(false);

                // The custom raw map style is applied only when the app's theme preference is
                // night mode; a style loading failure is printed and the default style stays.
                if (AppPreferences.getThemeMode() == AppCompatDelegate.MODE_NIGHT_YES)
                    try {
                        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(activity, R.raw.map_style));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                // The my-location layer is turned on only when both fine and coarse location
                // permissions are already granted.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    A3ApprovalAddressFragment.this.googleMap.setMyLocationEnabled(true);
                }

                googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(LatLng latLng) {
                        enlargeMapHeight();
                    }
                });
                // The camera-start listener is set here only in UPDATE mode. centerCameraOnUser
                // later replaces it with its own listener.
                if (mode == AddressMode.UPDATE) {
                    googleMap.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
                        @Override
                        public void onCameraMoveStarted(int i) {
                            enlargeMapHeight();
                        }
                    });
                }

                // Each time the camera stops, its centre is compared with the last geocoded point.
                // A real move starts a new reverse geocode. A move that didn't get far just ends
                // the loading state.
                googleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
                    @Override
                    public void onCameraIdle() {
                        DebugLog.logMessage("idle");


                        double lat = googleMap.getCameraPosition().target.latitude;
                        double lng = googleMap.getCameraPosition().target.longitude;

                        Location location = new Location("");
                        location.setLatitude(lat);
                        location.setLongitude(lng);


                        // Location.distanceTo gives metres. For example, settling 2 m from the
                        // last point takes the else branch and re-enables the buttons, while
                        // settling 10 m away starts a new geocode.
                        if (lastLocation == null || location.distanceTo(lastLocation) > 3) {
                            // The locality list belongs to the old point, so it is cleared on
                            // every new point except the first, as the firstLocationUpdate field
                            // describes.
                            if (!firstLocationUpdate) {
                                clearLocalities();
                            } else
                                firstLocationUpdate = false;


                            try {
                                Intent intent = new Intent(activity, GeoIntentService.class);
                                intent.putExtra("com.google.android.gms.location.sample.locationaddress.RECEIVER", addressResultReceiver);
                                intent.putExtra("com.google.android.gms.location.sample.locationaddress.LOCATION_DATA_EXTRA", location);
                                activity.startService(intent);
                                // lastLocation is updated only after startService returns without
                                // an exception, so a failed start is retried at the next camera
                                // idle.
                                lastLocation = location;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {

                            // No new geocode is needed, so the loader started by a camera move is
                            // stopped here instead of by the result receiver.
                            geoLoaderView.clearAnimation();
                            geoLoaderView.setVisibility(View.GONE);
                            enableButtons();
                        }


                    }
                });
            }
        });


        ripplePulseLayout = rootView.findViewById(R.id.layout_ripplepulse);

        ripplePulseLayout.startRippleAnimation();

        // This registration is repeated in onStart, which unregisters first so the receiver is not
        // registered twice.
        activity.registerReceiver(providersChangedReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));

        setListeners();
    }

    /**
     * Moves the camera to the coordinates stored in AppPreferences at zoom 18. It does nothing
     * until the map is ready.
     */
    private void centerCameraOnUser() {

        if (googleMap == null)
            return;


        // The my-location layer is enabled if it is off and either both location permissions are
        // granted or the device runs below API 23, where permissions are granted at install.
        if (!googleMap.isMyLocationEnabled() && ((ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                || Build.VERSION.SDK_INT < 23)) {
            googleMap.setMyLocationEnabled(true);
        }


        LatLng userLatlng = new LatLng(AppPreferences.getLat(), AppPreferences.getLng());
        CameraPosition.Builder cameraBuilder = new CameraPosition.Builder();
        cameraBuilder.target(userLatlng);
        cameraBuilder.zoom(18);

        CameraPosition cp = cameraBuilder.build();

        // The move-started listener is removed before animateCamera is called, and a new one is
        // installed afterwards. From then on, any camera start enlarges the map, shows the
        // bouncing loader and disables the buttons until the next geocode result.
        googleMap.setOnCameraMoveStartedListener(null);
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cp));
        googleMap.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
            @Override
            public void onCameraMoveStarted(int i) {
                enlargeMapHeight();
                geoLoaderView.setVisibility(View.VISIBLE);
                geoLoaderView.setAnimation(bounceAnimation);

                disableButtons();

                try {
                    // After the first camera start, location_send broadcasts stop recentering the
                    // camera, so the user's own panning is not overridden. Unregistering a
                    // receiver that is not registered throws, which is caught here.
                    activity.unregisterReceiver(locationSendReceiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Returns at once while an earlier order request is still running, so a second tap cannot send
     * a duplicate. The address is serialised to a JSON string with Gson and sent tagged 4. The
     * order spinner is closed by the tag-4 branch of onSuccess2 or by onFailure2.
     */
    private void placeOrder() {
        if (orderTask != null && !orderTask.isFinished())
            return;
        orderProgressDialog = new ProgressDialog(getActivity());
        orderProgressDialog.setMessage(activity.getString(R.string.placing_your_order));
        orderProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        orderProgressDialog.show();
        orderTask = new ApiClient<>(this);
        String auth = "connect.sid=" + preferences.getString("mw.session", "");
        orderTask.enqueue(addressService.placeOrder(auth, new Gson().toJson(address)), 4);
    }

    /**
     * Emptying the list also makes validateFields reject any locality text until a new localities
     * reply fills the list.
     */
    private void clearLocalities() {
        if (localities != null)
            localities.clear();
        localityInput.clearListSelection();
        localityInput.setText("");
    }

    private void setListeners() {
        // Gaining focus on the form collapses the map, and losing it enlarges the map.
        addressLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    restoreMapHeight();
                } else {
                    enlargeMapHeight();

                }
            }
        });
        // Returns false so the map still receives the gesture for panning and zooming.
        mapView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                enlargeMapHeight();
                return false;
            }
        });

        mapLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Dragging over the address form resizes the map between its collapsed and enlarged height
        addressLayout.setOnTouchListener(new View.OnTouchListener() {
            // lastY is the y of the first MOVE event of a drag, and 0 means no drag is in
            // progress. startX and startY are the ACTION_DOWN position used for tap detection.
            int lastY;
            float startX, startY;

            // A release counts as a tap when it lands within 5 px of the press on both axes; for
            // example, a 3 px by 4 px drift is a tap, while 6 px on either axis is not.
            private boolean isTap(float startX, float x2, float startY, float y2) {

                float xdiff = Math.abs(startX - x2);
                float ydiff = Math.abs(startY - y2);

                if (xdiff > 5.0f || ydiff > 5.0f)
                    return false;
                else
                    return true;
            }


            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {


                if (collapsedHeight == 0) {
                    collapsedHeight = mapLayout.getMeasuredHeight();
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    // dy is measured from the drag's first move point and is positive when the
                    // finger has moved up. Each move subtracts it from the current height, so an
                    // upward drag shrinks the map.
                    int dy = (int) (lastY - motionEvent.getY());
                    if (lastY == 0) {
                        lastY = (int) motionEvent.getY();
                    } else {
                        ViewGroup.LayoutParams layoutParams = mapLayout.getLayoutParams();
                        // The height changes only if both the current and the new height stay
                        // above collapsedHeight and at or below 1.9 times it. With a collapsed
                        // height of 400 and a height of 500, dy 50 gives 450 and is applied, while
                        // dy 120 would give 380 and is skipped.
                        if (layoutParams.height >= collapsedHeight
                                && layoutParams.height - (dy) > collapsedHeight
                                && layoutParams.height <= collapsedHeight + collapsedHeight * 0.9f
                                && layoutParams.height - (dy) <= collapsedHeight + collapsedHeight * 0.9f) {


                            layoutParams.height = (int) Math.ceil(layoutParams.height - (dy));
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

                // On release with the form focused, the drag state is reset and the map snaps to
                // collapsed or enlarged based on the last drag direction.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP && addressLayout.hasFocus()) {
                    lastY = 0;
                    if (scrollDirection == 0) {
                        restoreMapHeight();
                    } else {
                        enlargeMapHeight();
                    }
                }


                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        startX = motionEvent.getX();
                        startY = motionEvent.getY();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        float x2 = motionEvent.getX();
                        float y2 = motionEvent.getY();

                        // A tap collapses the map even after a drag-based snap above, because this
                        // switch runs after that block for the same ACTION_UP event.
                        if (isTap(startX, x2, startY, y2)) {
                            restoreMapHeight();
                        }

                        break;
                    }
                }


                // Every event is consumed, so the layout's normal touch handling, including the
                // empty click listener above, is not reached through onTouchEvent.
                return true;
            }
        });


        // When the city field loses focus, localities are fetched for whatever city was typed,
        // together with the last geocoded text.
        cityInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    restoreMapHeight();
                } else {

                    fetchLocalities(cityInput.getText().toString(), resolvedAddress);
                }
            }
        });
        // Focusing any of these fields collapses the map so the form has room; losing focus leaves
        // the height unchanged.
        addressLine1Input.setOnFocusChangeListener(new FocusSlideListener());
        addressLine2Input.setOnFocusChangeListener(new FocusSlideListener());
        localityInput.setOnFocusChangeListener(new FocusSlideListener());
        nameInput.setOnFocusChangeListener(new FocusSlideListener());
        pincodeInput.setOnFocusChangeListener(new FocusSlideListener());
        googleLocationInput.setOnFocusChangeListener(new FocusSlideListener());

        // Name and address lines are rewritten in title case as the user types, through
        // FormattingTextWatcher.
        addressLine1Input.addTextChangedListener(new FormattingTextWatcher(addressLine1Input));
        addressLine2Input.addTextChangedListener(new FormattingTextWatcher(addressLine2Input));
        nameInput.addTextChangedListener(new FormattingTextWatcher(nameInput));
        // Touching the locality field opens its suggestion list after a short delay. Returning
        // false keeps the normal focus and caret handling.
        localityInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                showLocalityDropDown();
                return false;
            }
        });


        // The host activity calls this before moving on. It returns true only when every field is
        // valid and the map has not moved since the last geocode, and only then is the KYC form
        // updated and saved.
        activity.setValidator(() -> {
            CommonUtils.hideKeyboardForView(activity, rootView);
            AnalyticsEvents.logApprovalRequest(3);
            boolean valid = validateFields();
            Location location = new Location("");
            location.setLatitude(googleMap.getCameraPosition().target.latitude);
            location.setLongitude(googleMap.getCameraPosition().target.longitude);



            // If the camera centre is more than 3 m from the last geocoded point, the city,
            // pincode and state on the form may belong to the old point, so the user is asked to
            // wait.
            if (lastLocation == null || location.distanceTo(lastLocation) > 3) {
                valid = false;
                ToastUtils.showToast(getString(R.string.toast_please_wait));
            }


            if (valid) {

                if (address == null) {
                    address = new Address();
                }


                address.setName(nameInput.getText().toString());
                address.setAddress1(addressLine1Input.getText().toString());
                address.setAddress2(addressLine2Input.getText().toString());
                address.setLocality(localityInput.getText().toString());
                address.setCity(cityInput.getText().toString());
                address.setState(state);
                // validateFields has already required exactly six non-whitespace characters that
                // match an entry of the pincode list, so the text is parsed here as it stands.
                address.setPincode(Integer.valueOf(pincodeInput.getText().toString()));
                address.setGeo(new GeoLocation());
                address.getGeo().setLat(googleMap.getCameraPosition().target.latitude);
                address.getGeo().setLon(googleMap.getCameraPosition().target.longitude);
                address.setGoogleString(googleLocationInput.getText().toString());

                // While geoTask is present and not finished, the lambda returns false before the
                // KYC form is updated or saved.
                if (geoTask != null && !geoTask.isFinished())
                    return false;
                // The GSTIN is carried over from the address already on the form, when there is one.
                if (activity.kycForm.getAddress() != null)
                    address.setGs_tin_number(activity.kycForm.getAddress().getGs_tin_number());

                // The KYC form takes the new address, and the whole form is persisted through
                // AppPreferences.
                activity.kycForm.setAddress(address);
                AppPreferences.setApprovalRequest(activity.kycForm);
            }


            return valid;
        });
        // Posts the address to be confirmed at the current camera centre, tagged 5. A successful
        // tag-5 reply goes straight on to placeOrder.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage(getString(R.string.msg_confirming_address));
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.show();


                address.setGeo(new GeoLocation());
                // The address's own _id is copied into its addressID field before sending.
                address.setAddressID(address.get_id());
                address.getGeo().setLat(googleMap.getCameraPosition().target.latitude);
                address.getGeo().setLon(googleMap.getCameraPosition().target.longitude);
                address.setGoogleString(googleLocationInput.getText().toString());

                new ApiClient<>(A3ApprovalAddressFragment.this).enqueue(addressService.confirmAddress("connect.sid=" + preferences.getString("mw.session", ""),
                        address), 5);
            }
        });
        // Switches the screen into editing: enables the fields, sets mode to UPDATE, shows the
        // create label and hides the reverify buttons.
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFormEnabled(true);
                mode = AddressMode.UPDATE;
                titleText.setText(activity.getString(R.string.update_your_address));
                createLabel.setVisibility(View.VISIBLE);
                reverifyLayout.setVisibility(View.GONE);
            }
        });


        // Detects the soft keyboard by comparing the visible window frame with the root view
        // height on every global layout.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootView.getRootView().getHeight();

                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown, the r.bottom is smaller than that before.
                int keypadHeight = screenHeight - r.bottom;

                // The keyboard counts as open when the hidden part exceeds 15 percent of the
                // height. For example, with a height of 2000 and r.bottom at 1200, the keypad is
                // 800 > 300, so it is open. Calling setMapVisible(true) hides the map while the
                // keyboard is up, and false shows it again.
                if (keypadHeight > screenHeight * 0.15) {
                    if (!keyboardOpen) {
                        keyboardOpen = true;
                        setMapVisible(true);
                    }// keyboard is opened
                } else {
                    if (keyboardOpen) {
                        keyboardOpen = false;
                        setMapVisible(false);
                    }// keyboard is closed
                }
            }
        });

        localityInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


            }
        });


        // The receiver object always exists after this point, but it is registered here only in
        // CREATE or REVERIFY mode; onStart repeats the same check.
        locationSendReceiver = new LocationSendReceiver();
        try {
            if (mode == AddressMode.CREATE || mode == AddressMode.REVERIFY) {

                IntentFilter intentFilter = new IntentFilter("location_send");
                intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
                activity.registerReceiver(locationSendReceiver, intentFilter);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null list leaves the previous adapter in place. Otherwise the suggestions are rebuilt from
     * the current localities list.
     */
    private void updateLocalityAdapter() {
        if (localities != null) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>
                    (activity, android.R.layout.simple_list_item_1, localities);
            localityInput.setAdapter(adapter);

        }
    }

    /**
     * The 400 ms delay lets the touch finish and the field take focus before the list opens. The
     * popup is shown only if it isn't already open.
     */
    private void showLocalityDropDown() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!localityInput.isPopupShowing())
                            localityInput.showDropDown();
                    }
                });

            }
        }, 400);
    }

    /**
     * Builds the pincode suggestions for one state. The state normally comes from the last
     * localities reply, but a valid GSTIN on the KYC form, or on the saved approval request,
     * overrides it with the state named by its code.
     */
    private void updatePincodeAdapter() {


        String gstin = "";
        // The GSTIN is read from the activity's KYC form when its document type is "GST Document".
        // Failing that, it comes from the saved approval request under the same condition, and
        // otherwise it stays empty.
        if (activity.kycForm != null && activity.kycForm.getDocumentType().equals("GST Document")) {
            if (activity.kycForm.getAddress() != null)
                gstin = activity.kycForm.getAddress().getGs_tin_number();
        } else if (AppPreferences.getApprovalRequest() != null
                && AppPreferences.getApprovalRequest().getDocumentType().equals("GST Document")
                && AppPreferences.getApprovalRequest().getAddress() != null) {
            gstin = AppPreferences.getApprovalRequest().getAddress().getGs_tin_number();
        }


        String currentState = previousState;
        if ((AddressListFragment.isValidGstin(gstin))) {
            // The first two GSTIN digits are the state code
            String newstate = "";
            String substr = gstin.substring(0, 2);
            // The loop has no break, so if several entries share the code, the last match wins.
            for (int i = 0; i < states.size(); i++) {
                if (substr.equals(states.get(i).getStateCode())) {
                    newstate = states.get(i).getName();

                }
            }

            // The pincode field is cleared when the GSTIN's state differs from the one reported by
            // localities, so a pincode from another state is not kept.
            if (!newstate.equals(currentState)) {
                pincodeInput.setText("");
                currentState = newstate;
            }


        }

        // With no state known, the method returns and the previous pincode list and adapter stay
        // as they were.
        if (currentState.equals(""))
            return;


        if (states == null || states.size() <= 0) {
            return;
        }


        // The list is refilled from the first state whose name matches exactly. validateFields
        // checks typed pincodes against this same list.
        pincodes.clear();
        for (int i = 0; i < states.size(); i++)
            if (states.get(i).getName().equals(currentState)) {
                pincodes.addAll(states.get(i).getPincodeList());
                break;
            }


        SuggestionAdapter adapter = new SuggestionAdapter
                (activity, R.layout.simple_list_item, pincodes);


        pincodeInput.setThreshold(0);
        pincodeInput.setAdapter(adapter);
    }

    /**
     * Every check runs even after one fails, so each invalid field gets a warning icon and each
     * valid one has its icon removed. Lengths are counted after all whitespace is stripped.
     */
    private boolean validateFields() {
        boolean valid = true;
        // The name must have 4 to 99 non-whitespace characters. For example, "Al B" strips to
        // "AlB", which has length 3 and fails.
        if (!(nameInput.getText() != null && nameInput.getText().toString().replaceAll("\\s+", "").length() > 3
                && nameInput.getText().toString().replaceAll("\\s+", "").length() < 100)) {
            nameInput.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(getActivity(), R.drawable.ic_action_warning),
                    null);
            valid = false;

        } else {
            nameInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        }
        if (!(addressLine1Input.getText() != null && addressLine1Input.getText().toString().replaceAll("\\s+", "").length() > 3
                && addressLine1Input.getText().toString().replaceAll("\\s+", "").length() < 100)) {
            addressLine1Input.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(getActivity(), R.drawable.ic_action_warning),
                    null);
            valid = false;
        } else {
            addressLine1Input.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        }

        // The second address line may be empty; only an upper limit of 99 non-whitespace
        // characters applies.
        if (!(addressLine2Input.getText() != null && addressLine2Input.getText().toString().replaceAll("\\s+", "").length() < 100)) {
            addressLine2Input.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(getActivity(), R.drawable.ic_action_warning),
                    null);
            valid = false;
        } else {
            addressLine2Input.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        }


        if (!(cityInput.getText() != null && cityInput.getText().toString().replaceAll("\\s+", "").length() > 0)) {
            cityInput.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(getActivity(), R.drawable.ic_action_warning),
                    null);
            valid = false;
        } else {
            cityInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        }
        // Locality text must match an entry of the current localities list exactly. With no list,
        // or after clearLocalities, every value fails.
        if (!(localityInput.getText() != null && localityInput.getText().toString().replaceAll("\\s+", "").length() != 0)
                || localities == null
                || localities.indexOf(localityInput.getText().toString()) == -1) {
            localityInput.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(getActivity(), R.drawable.ic_action_warning),
                    null);
            valid = false;
        } else {
            localityInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        }

        // The pincode must be six characters once spaces are removed. Its raw text must also be in
        // the pincode list, so a value typed with spaces passes the length check but then fails
        // the list lookup.
        if (!(pincodeInput.getText() != null && pincodeInput.getText().toString().replaceAll("\\s+", "").length() == 6)) {
            pincodeInput.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(getActivity(), R.drawable.ic_action_warning),
                    null);
            valid = false;
        } else if (pincodes.indexOf(pincodeInput.getText().toString()) == -1) {
            pincodeInput.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(getActivity(), R.drawable.ic_action_warning),
                    null);
            valid = false;
        } else {
            pincodeInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        }


        return valid;
    }

    /**
     * Passing true hides the map layout and false shows it; the keyboard listener calls it with
     * true when the keyboard opens.
     */
    void setMapVisible(boolean visible) {
        if (visible)
            mapLayout.setVisibility(View.GONE);
        else
            mapLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Dispatches on the tag given to enqueue: 1 create, 3 update, 5 confirm, 6 states, 2
     * localities, 4 order. For tags 1, 3, 5 and 4, STATUS_REJECTED broadcasts an unauthorised
     * access event, and STATUS_FAILED shows its message only when it is non-empty.
     */
    @Override
    public void onSuccess2(int requestCode, Object response, okhttp3.Headers apiError) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

        if (requestCode == 1) {
            AddressResult result = (AddressResult) response;
            if (result.getStatus() == ThisApplication.STATUS_OK) {
                DialogFactory.forActivity(activity).showSuccessDialogWithListener(getString(R.string.msg_address_created), new lib.dialogs.builder.base.interfaces.ConfirmCallback() {
                    @Override
                    public void execute() {
                        activity.getSupportFragmentManager().popBackStack();

                    }
                });
            } else if (result.getStatus() == ThisApplication.STATUS_REJECTED) {
                broadcastUnauthorised();

            } else if (result.getStatus() == ThisApplication.STATUS_FAILED && result.getMessage() != null && !result.getMessage().equals("")) {
                new AlertDialog.Builder(this.getActivity())
                        .setTitle(getString(R.string.error))
                        .setIcon(ContextCompat.getDrawable(this.getActivity(), R.drawable.ic_action_warning))
                        .setMessage(result.getMessage())
                        .setPositiveButton(getString(R.string.lbl_OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        })
                        .show();

            }
        }
        // After a successful update, the order is placed if the fragment was opened with
        // placeOrderAfterUpdate; otherwise a success dialog pops the back stack.
        if (requestCode == 3) {
            AddressResult result = (AddressResult) response;
            if (result.getStatus() == ThisApplication.STATUS_OK) {
                if (placeOrderAfterUpdate)
                    placeOrder();
                else
                    DialogFactory.forActivity(activity).showSuccessDialogWithListener(getString(R.string.msg_address_updated), new lib.dialogs.builder.base.interfaces.ConfirmCallback() {
                        @Override
                        public void execute() {
                            activity.getSupportFragmentManager().popBackStack();

                        }
                    });

            } else if (result.getStatus() == ThisApplication.STATUS_REJECTED) {
                broadcastUnauthorised();

            } else if (result.getStatus() == ThisApplication.STATUS_FAILED && result.getMessage() != null && !result.getMessage().equals("")) {
                new AlertDialog.Builder(this.getActivity())
                        .setTitle(getString(R.string.error))
                        .setIcon(ContextCompat.getDrawable(this.getActivity(), R.drawable.ic_action_warning))
                        .setMessage(result.getMessage())
                        .setPositiveButton(getString(R.string.lbl_OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        })
                        .show();

            }
        }

        if (requestCode == 5) {

            AddressResult result = (AddressResult) response;
            if (result.getStatus() == ThisApplication.STATUS_OK) {

                placeOrder();


            } else if (result.getStatus() == ThisApplication.STATUS_REJECTED) {
                broadcastUnauthorised();

            } else if (result.getStatus() == ThisApplication.STATUS_FAILED && result.getMessage() != null && !result.getMessage().equals("")) {
                new AlertDialog.Builder(this.getActivity())
                        .setTitle(getString(R.string.error))
                        .setIcon(ContextCompat.getDrawable(this.getActivity(), R.drawable.ic_action_warning))
                        .setMessage(result.getMessage())
                        .setPositiveButton(getString(R.string.lbl_OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        })
                        .show();

            }

        }
        // A non-OK states reply leaves states as it was, and the pincode list is not rebuilt.
        if (requestCode == 6) {
            StatePincodeResponse response1 = (StatePincodeResponse) response;
            if (response1.getStatus() == ThisApplication.STATUS_OK) {
                states = response1.getData();
                updatePincodeAdapter();
            }
        }
        if (requestCode == 2) {
            LocalityResponse localityResponse = (LocalityResponse) response;

            // On success the locality suggestions are refreshed and the reported state is stored.
            // The state table is then fetched once, or the pincode list is rebuilt from the table
            // already loaded.
            if (localityResponse.isResponse()) {
                localities = localityResponse.getData().getLocalities();
                updateLocalityAdapter();
                previousState = localityResponse.getData().getState();

                if (states == null || states.size() <= 0)
                    fetchStates();
                else
                    updatePincodeAdapter();

            } else {
                // On failure the locality suggestions are removed. The server's message is shown
                // unless a message dialog from this fragment is already on screen, so repeated
                // failures don't stack dialogs.
                localityInput.setAdapter(null);
                if (messageDialog == null || !messageDialog.isShowing())
                    messageDialog = DialogHelper.of(activity)
                            .showIconDialog(null, localityResponse.getMessage(), activity.getString(R.string.important_information), activity.getResources().getDrawable(R.drawable.ic_exclamation));

            }

        }

        if (requestCode == 4) {

            // The order spinner is separate from progressDialog, so it is dismissed here rather
            // than at the top of the method.
            if (orderProgressDialog != null && orderProgressDialog.isShowing()) {
                orderProgressDialog.dismiss();
            }


            OrderResponse orderResponse = (OrderResponse) response;


            if (orderResponse.getStatus() == ThisApplication.STATUS_OK) {

                // On success the categories screen replaces the base frame, the order is logged to
                // analytics, and AlertActivity is opened with alert_mode 2.
                L3CategoriesFragment homeFragment = new L3CategoriesFragment();
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.baseFragmentsFrameLayout, homeFragment);
                fragmentTransaction.commit();

                AnalyticsEvents.logOrderPlaced(orderResponse);
                Intent intent = new Intent(activity, AlertActivity.class);
                intent.putExtra("alert_mode", 2);
                activity.startActivity(intent);


            } else if (orderResponse.getStatus() == ThisApplication.STATUS_REJECTED) {
                broadcastUnauthorised();

            } else if (orderResponse.getStatus() == ThisApplication.STATUS_FAILED && orderResponse.getMessage() != null && !orderResponse.getMessage().equals("")) {
                new AlertDialog.Builder(this.getActivity())
                        .setTitle(this.getString(R.string.error))
                        .setIcon(ContextCompat.getDrawable(this.getActivity(), R.drawable.ic_action_warning))
                        .setMessage(orderResponse.getMessage())
                        .setPositiveButton(this.getString(R.string.lbl_OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        })
                        .show();

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the address to edit and the place-after-update flag. activity is cast to
        // ApprovalRequestActivity, which the rest of the fragment relies on for kycForm, binding,
        // permissionHandler and setValidator.
        if (getArguments() != null) {
            address = (Address) getArguments().getSerializable("address");
            placeOrderAfterUpdate = getArguments().getBoolean("param2");
        }
        activity = (ApprovalRequestActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_a3_approval_address, container, false);
        preferences = getActivity().getSharedPreferences("com.galmerel.app", 0);

        // mapView must be assigned and given onCreate before initViews calls getMapAsync on it.
        // onResume is forwarded here as well as in the fragment's onResume.
        mapView = rootView.findViewById(R.id.mapView);
        mapView.onCreate(savedInstanceState);
        mapView.onResume();


        initViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {

        // Each receiver is unregistered in its own try, so a receiver that is not registered (the
        // call then throws) does not stop the others from being released or the map from being
        // destroyed.
        super.onDestroy();
        try {
            activity.unregisterReceiver(locationSendReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            activity.unregisterReceiver(providersChangedReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mapView.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // Releases both receivers when the view goes away; onStart registers them again if the
        // fragment comes back.
        try {
            activity.unregisterReceiver(locationSendReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            activity.unregisterReceiver(providersChangedReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();

    }

    @Override
    public void onDetach() {
        try {
            activity.unregisterReceiver(locationSendReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            activity.unregisterReceiver(providersChangedReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stops the location helper's updates as the fragment leaves its activity.
        activity.permissionHandler.stopLocationService();

        super.onDetach();

    }

    @Override
    public void onLowMemory() {
        // Releases both receivers and forwards the low-memory signal to the map view.
        try {
            activity.unregisterReceiver(locationSendReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            activity.unregisterReceiver(providersChangedReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onLowMemory();
        mapView.onLowMemory();
    }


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


    @Override
    public void onStart() {
        // Reconnects the location helper's API client. Each receiver is unregistered before being
        // registered, so calling this while one is still registered does not register it twice.
        super.onStart();
        activity.permissionHandler.connectApiClient();
        // Receivers released in onStop are registered again here.
        try {
            activity.unregisterReceiver(providersChangedReceiver);
        } catch (Exception ignored) {
        }
        activity.registerReceiver(providersChangedReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
        // The location_send receiver comes back only in CREATE or REVERIFY mode, matching
        // setListeners.
        if (locationSendReceiver != null && (mode == AddressMode.CREATE || mode == AddressMode.REVERIFY)) {
            try {
                activity.unregisterReceiver(locationSendReceiver);
            } catch (Exception ignored) {
            }
            IntentFilter intentFilter = new IntentFilter("location_send");
            intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
            activity.registerReceiver(locationSendReceiver, intentFilter);
        }
    }

    @Override
    public void onStop() {
        // Releasing the receivers and stopping location updates here means no broadcast or
        // location work runs while the fragment is not visible.
        try {
            activity.unregisterReceiver(locationSendReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            activity.unregisterReceiver(providersChangedReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.permissionHandler.stopLocationService();
        super.onStop();
    }

    /**
     * Sent for any reply with STATUS_REJECTED; receivers of the "BROADCAST_UNAUTHORISED_ACCESS"
     * action handle the session from there.
     */
    public void broadcastUnauthorised() {
        Intent intent = new Intent();
        intent.setAction("BROADCAST_UNAUTHORISED_ACCESS");
        getActivity().sendBroadcast(intent);
    }

    /**
     * Any failed request, whatever its tag, closes both spinners and shows one generic network
     * error dialog.
     */
    @Override
    public void onFailure2(int requestCode, String message, int errorCode) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        if (orderProgressDialog != null && orderProgressDialog.isShowing())
            orderProgressDialog.dismiss();


        DialogHelper.of(activity).showErrorDialog(null, getString(R.string.network_error));
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

    }

    /**
     * CREATE is the starting mode and UPDATE is set by the update button. CREATE and REVERIFY both
     * register the location_send receiver.
     */
    enum AddressMode {
        UPDATE, CREATE, REVERIFY
    }

    /**
     * A "location_send" broadcast recenters the camera on the coordinates stored in
     * AppPreferences.
     */
    class LocationSendReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("location_send")) {
                intent.getFloatExtra("location", 0.0f);
                centerCameraOnUser();
            }
        }
    }

    /**
     * Receives reverse-geocode results from GeoIntentService. The Handler given in initViews
     * decides the thread these results are delivered on.
     */
    class AddressResultReceiver extends ResultReceiver {

        public AddressResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, final Bundle resultData) {

            // The loading state ends for every result, including null or failed ones, so the
            // buttons never stay disabled after a reply.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    geoLoaderView.clearAnimation();
                    geoLoaderView.setVisibility(View.GONE);
                    enableButtons();
                }
            });

            // A missing bundle leaves no address to show, so the city and pincode are cleared and
            // the state and location text are left unchanged.
            if (resultData == null) {
                cityInput.setText("");
                pincodeInput.setText("");
                return;
            }

            // Display the address string
            // or an error message sent from the intent service.
            resolvedAddress = resultData.getString("com.google.android.gms.location.sample.locationaddress.RESULT_DATA_KEY");
            if (resolvedAddress == null)
                resolvedAddress = "";


            // 0: an address was found, 1: the lookup failed
            if (resultCode == 0) {
                googleLocationInput.setText(resolvedAddress);
                // The pincode is taken from the bundle even when the city is missing;
                // updatePincodeAdapter may clear it later if a GSTIN names another state.
                pincodeInput.setText(resultData.getString("pin"));
                if (resultData.getString("city") != null && !resultData.getString("city").isEmpty()) {
                    cityInput.setText(resultData.getString("city"));
                    // A non-empty city starts the localities request, tagged 2, which in turn
                    // loads the state table and the pincode suggestions.
                    fetchLocalities(resultData.getString("city"), resolvedAddress);
                }
                if (resultData.getString("state") != null && !resultData.getString("state").isEmpty()) {
                    state = resultData.getString("state");
                }

            } else if (resultCode == 1) {
                cityInput.setText("");
                pincodeInput.setText("");

            }

        }
    }

    /**
     * Rewrites the watched field's text in title case after each edit, keeping the caret where it
     * was.
     */
    class FormattingTextWatcher implements TextWatcher {

        EditText editText;

        public FormattingTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {


            int cursorPosition = editText.getSelectionEnd();
            String CurrentString = editText.getText().toString();

            // The watcher removes itself before setText, because setText would fire
            // afterTextChanged again and recurse. It is added back at the end.
            editText.removeTextChangedListener(this);
            if (CurrentString != null && CurrentString.length() > 0) {
                editText.setText(CommonUtils.toTitleCase(CurrentString));

                try {
                    // The saved caret position is restored; the try catches the throw if that
                    // position lies outside the rewritten text.
                    editText.setSelection(cursorPosition);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            editText.addTextChangedListener(this);
        }
    }

    /**
     * Collapses the map when the field gains focus; losing focus does nothing here.
     */
    class FocusSlideListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View view, boolean b) {
            if (b) {
                restoreMapHeight();
            }
        }
    }

}
