/*
 * Shows the store profile of one `Address` passed in the intent: its name in the header and its
 * image, loaded with Glide. Two toggle areas swap the detail container between an about fragment,
 * which receives the address, and a categories fragment, each time after a 100 ms delay. Each swap
 * flips the visibility of the square layouts and the shimmer and card containers and recolours the
 * title and subtitle. Tapping the image starts ImagePicker; `onActivityResult` turns the picked
 * file into a multipart part, and `uploadImage` sends it with the address ID and a session cookie.
 * The result returns through the `ResultListener` callbacks under request number 1, which dismiss
 * the spinner and reload the image from the response.
 */
package com.galmerel.app.Controllers;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galmerel.app.Helpers.AnalyticsEvents;
import com.galmerel.app.R;
import com.galmerel.app.api.UserApi;
import com.galmerel.app.binding.SquareGalleryBinding;
import com.galmerel.app.model.json.address.Address;
import com.galmerel.app.model.json.addresslist.AddressResponse;
import com.galmerel.app.network.ApiClient;
import com.galmerel.app.network.ResponseChecker;
import com.galmerel.app.network.ResultListener;
import com.galmerel.app.utils.AppConfig;
import com.mvc.imagepicker.ImagePicker;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BusinessProfileActivity extends androidx.appcompat.app.AppCompatActivity implements ResultListener {


    SquareGalleryBinding binding;
    /**
     * Set to true when the show animation starts and back to false when it ends; it stays null
     * until the first start.
     */
    Boolean animating;
    /**
     * A fresh dialog is created for each upload and dismissed in either result callback.
     */
    private ProgressDialog progressDialog;
    private SharedPreferences prefs;
    /**
     * Created in `initView`, so `uploadImage` can only work after `onCreate` has run.
     */
    private UserApi apiService;
    /**
     * Starts as an empty `Address` and is replaced when the intent carries an "address" extra.
     */
    private Address address = new Address();
    /**
     * Set to true on the first tap of either toggle area; nothing shown here resets it.
     */
    Boolean edited = false;
    /**
     * Index into the address list of the upload response; stays 0 when the intent has no
     * "position" extra.
     */
    int addressPosition;

    /**
     * Shows a spinner, then enqueues the upload with request number 1, the number `onSuccess2` and
     * `onFailure2` check for.
     */
    private void uploadImage(MultipartBody.Part imageBody) {

        progressDialog = new ProgressDialog(BusinessProfileActivity.this);
        progressDialog.setMessage("Saving");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        // The store is identified by the address ID sent as a plain-text multipart part.
        RequestBody remarkBody = RequestBody.create(MediaType.parse("text/plain"), address.get_id());

        ApiClient<AddressResponse> apiClient = new ApiClient<>(BusinessProfileActivity.this);
        // The cookie header is "connect.sid=" plus the stored "mw.session" value, or just the
        // prefix when nothing is stored.
        apiClient.enqueue(apiService.uploadStoreImage("connect.sid=" + prefs.getString("mw.session", ""), remarkBody, imageBody), 1);

    }


    private void initView() {

        apiService = ApiClient.createRetrofit(AppConfig.baseUrl).create(UserApi.class);
        // Private preferences file read for the session value in `uploadImage`.
        prefs = getSharedPreferences("com.galmerel.app", MODE_PRIVATE);

        // Both extras are optional and read independently; each keeps its default when absent.
        if (getIntent() != null && getIntent().hasExtra("address")) {
            address = (Address) getIntent().getSerializableExtra("address");

        }

        if (getIntent() != null && getIntent().hasExtra("position")) {
            addressPosition = getIntent().getIntExtra("position", 0);
        }

        final Animation showAnim = AnimationUtils.loadAnimation(this, R.anim.appear);

        // Falls back to an empty header when the address or its name is null.
        if(address != null && address.getName() != null) {
            binding.headerText.setText(address.getName());
        } else {
            binding.headerText.setText("");
        }

        showAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Keeps the view in the animation's end state after it finishes.
        showAnim.setFillAfter(true);

        final Animation hideAnim = AnimationUtils.loadAnimation(this, R.anim.fade_out);

        showAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The view returns to its pre-animation state once the fade ends.
        hideAnim.setFillAfter(false);


        binding.squareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickImage();
            }
        });

        // The content and overlay frames start hidden and non-clickable, so they neither show nor
        // take touches.
        binding.contentFrame.setVisibility(View.GONE);
        binding.contentFrame.setClickable(false);

        binding.frameLayout.setVisibility(View.GONE);
        binding.frameLayout.setClickable(false);

        // Loads the address image as a bitmap and sets it on the view when ready; `onLoadCleared`
        // does nothing, so the view keeps whatever bitmap it last held.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(BusinessProfileActivity.this)
                .asBitmap();

        requestBuilder.load(address.getImageUri());
        requestBuilder
                .into(new CustomTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        binding.squareImage.setImageBitmap(resource);

                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });


        binding.iconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Acts only in the categories state, where `shimmerContainer` is INVISIBLE; in the about
        // state it is VISIBLE and the tap does nothing beyond setting `edited`. The title turns
        // white and `squareLayoutOne` appears at once as feedback, then the swap runs 100 ms
        // later.
        binding.squareLayoutTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(!edited) {
                    edited = true;
                }

                if(binding.shimmerContainer.getVisibility() == View.INVISIBLE )
                {
                    binding.titleText.setTextColor(getResources().getColor(R.color.white));
                    binding.squareLayoutOne.setVisibility(View.VISIBLE);

                    // Each tap gets its own single-thread scheduler. Calling `shutdown` right
                    // after `schedule` still lets the delayed task run, because by default delayed
                    // tasks are executed after shutdown, and the thread then ends.
                    ScheduledExecutorService scheduledExecutor = Executors.newScheduledThreadPool(1);
                    scheduledExecutor.schedule(new Runnable() {
                        public void run() {


                            try {

                                // The view and fragment changes are posted to the main thread
                                // because the scheduler's thread must not touch views.
                                BusinessProfileActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {


                                        // Ends the feedback highlight before the state is set; the
                                        // lines below then set the full about state.
                                        binding.titleText.setTextColor(getResources().getColor(R.color.logoyellow));
                                        binding.squareLayoutOne.setVisibility(View.INVISIBLE);

                                        // Each swap creates a new fragment and hands it the
                                        // current address in its arguments bundle under "address".
                                        Fragment businessProfileAboutFragment = new BusinessProfileAboutFragment();
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("address", address);
                                        businessProfileAboutFragment.setArguments(bundle);
                                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                        transaction.replace(R.id.businessProfileDetailFragment, businessProfileAboutFragment);
                                        transaction.setTransition(4097);
                                        // Commit the transaction
                                        transaction.commit();

                                        // Leaves the views in the same about state that `initView`
                                        // sets at startup, so the other toggle becomes active.
                                        binding.shimmerContainer.setVisibility(View.VISIBLE);
                                        binding.cardContainer.setVisibility(View.INVISIBLE);

                                        binding.squareLayoutOne.setVisibility(View.VISIBLE);
                                        binding.squareLayoutThree.setVisibility(View.INVISIBLE);
                                        binding.squareLayoutTwo.setVisibility(View.INVISIBLE);
                                        binding.squareLayoutFour.setVisibility(View.VISIBLE);

                                        binding.titleText.setTextColor(getResources().getColor(R.color.white));
                                        binding.subtitleText.setTextColor(getResources().getColor(R.color.logored));

                                    }
                                });
                            } catch (Exception e) {
                                // Any exception while posting ends the task without changing the
                                // views.
                                return;
                            }

                        }
                    }, 100, TimeUnit.MILLISECONDS);
                    scheduledExecutor.shutdown();

                }
            }
        });

        // Mirror of the other toggle: acts only in the about state, where `cardContainer` is
        // INVISIBLE, and switches to the categories fragment after 100 ms.
        binding.squareLayoutFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(!edited) {
                    edited = true;
                }

                if(binding.cardContainer.getVisibility() == View.INVISIBLE )
                {


                    binding.subtitleText.setTextColor(getResources().getColor(R.color.white));
                    binding.squareLayoutThree.setVisibility(View.VISIBLE);

                    ScheduledExecutorService scheduledExecutor = Executors.newScheduledThreadPool(1);
                    scheduledExecutor.schedule(new Runnable() {
                        public void run() {


                            try {

                                BusinessProfileActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        binding.subtitleText.setTextColor(getResources().getColor(R.color.logored));
                                        binding.squareLayoutThree.setVisibility(View.INVISIBLE);

                                        Fragment businessProfileL3CategoriesFragment = new BusinessProfileL3CategoriesFragment();
                                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                        transaction.replace(R.id.businessProfileDetailFragment, businessProfileL3CategoriesFragment);
                                        transaction.setTransition(4097);
                                        // Commit the transaction
                                        transaction.commitAllowingStateLoss();

                                        // Categories state: the card container is shown and the
                                        // two toggle squares trade visibility, so
                                        // `squareLayoutTwo` can switch back.
                                        binding.shimmerContainer.setVisibility(View.INVISIBLE);
                                        binding.cardContainer.setVisibility(View.VISIBLE);

                                        binding.squareLayoutOne.setVisibility(View.INVISIBLE);
                                        binding.squareLayoutThree.setVisibility(View.VISIBLE);
                                        binding.squareLayoutTwo.setVisibility(View.VISIBLE);
                                        binding.squareLayoutFour.setVisibility(View.INVISIBLE);

                                        binding.titleText.setTextColor(getResources().getColor(R.color.logoyellow));
                                        binding.subtitleText.setTextColor(getResources().getColor(R.color.white));



                                    }
                                });
                            } catch (Exception e) {
                                return;
                            }

                        }
                    }, 100, TimeUnit.MILLISECONDS);
                    scheduledExecutor.shutdown();



                }
            }
        });



        // The initial screen is the about state, built exactly as the `squareLayoutTwo` toggle
        // builds it.
        Fragment businessProfileAboutFragment = new BusinessProfileAboutFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("address", address);
        businessProfileAboutFragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.businessProfileDetailFragment, businessProfileAboutFragment);
        transaction.setTransition(4097);
        // Commit the transaction
        transaction.commit();

        binding.shimmerContainer.setVisibility(View.VISIBLE);
        binding.cardContainer.setVisibility(View.INVISIBLE);

        binding.squareLayoutOne.setVisibility(View.VISIBLE);
        binding.squareLayoutThree.setVisibility(View.INVISIBLE);
        binding.squareLayoutTwo.setVisibility(View.INVISIBLE);
        binding.squareLayoutFour.setVisibility(View.VISIBLE);

        binding.titleText.setTextColor(getResources().getColor(R.color.white));
        binding.subtitleText.setTextColor(getResources().getColor(R.color.logored));
    }


    /**
     * Opens `L2CatalogActivity` with the category name in the "l3CategoryName" extra.
     */
    public void openCatalog(String l3CategoryName) {
        Intent intent = new Intent(this, L2CatalogActivity.class);
        intent.putExtra("l3CategoryName",l3CategoryName);
        this.startActivity(intent);
    }

    public void pickImage() {
        // The picker's result comes back through `onActivityResult`.
        ImagePicker.pickImage(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before `initView`, which dereferences it throughout.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_business_profile);
        initView();

    }

    @Override
    public void onSuccess2(int requestNumber, Object response, Headers errorBody) {
        // The spinner is dismissed for every request number, before the response is checked.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (requestNumber == 1) {
            // Only request 1 is handled, and only when `ResponseChecker` reports success.
            ResponseChecker.checkResponse(response, new ResponseChecker.ResponseCallback() {
                @Override
                public void onSuccess() {

                    AddressResponse addressResponse = (AddressResponse) response;

                    AnalyticsEvents.logEventName("manage_online_store_image_uploaded");

                    RequestBuilder<Bitmap> requestBuilder = Glide.with(BusinessProfileActivity.this)
                            .asBitmap();

                    // Reloads the image from the response's address list at `addressPosition`; for
                    // example, position 2 reads the third address.
                    requestBuilder.load( addressResponse.getData().getAddresses().get(addressPosition).getImageUri());
                    requestBuilder
                            .into(new CustomTarget<Bitmap>() {

                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    binding.squareImage.setImageBitmap(resource);

                                }

                                @Override
                                public void onLoadCleared(Drawable placeholder) {

                                }
                            });
                }
            });
        }
    }

    @Override
    public void onFailure2(int requestNumber, String message, int statusCode) {
        // A failure only dismisses the spinner; nothing else is shown to the user.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null path, meaning no picked image was resolved, skips the upload.
        String filePath = ImagePicker.getImagePathFromResult(BusinessProfileActivity.this, requestCode, resultCode, data);

        if (filePath != null) {

            File file = new File(filePath);

            RequestBody fileRequestBody = RequestBody.create(MediaType.parse("image/*"), file);

            // The file is sent under the form field "storeImage" with its own file name and the
            // wildcard image media type.
            uploadImage(MultipartBody.Part.createFormData("storeImage", file.getName(), fileRequestBody));
        }
    }


}
