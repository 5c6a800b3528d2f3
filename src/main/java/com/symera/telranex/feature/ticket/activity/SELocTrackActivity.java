/*
 * Shows a service engineer's position on a map for a ticket and keeps it refreshed. onCreate reads
 * the engineer and ticket ids from the "json_data" extra, starts loading the map and posts the
 * first tracking request with a loading indicator, so the map and the reply can arrive in either
 * order. Each reply with request code 126 and a true status replaces the technician marker, and
 * for admins the customer marker, then schedules the next request through refreshHandler after the
 * reply's "refreshtime". onDestroy cancels the pending run, and later requests go out without the
 * loading indicator.
 */
package com.symera.telranex.feature.ticket.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.databinding.ImageButtonRowBinding;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.ui.IconGenerator;
import com.symera.telranex.utils.location.LocationUpdateListener;
import com.symera.maplesupport.R;

import app.assist.text.ApiEndpoints;

import app.network2.ApiClient;
import app.network2.UploadListener;

import org.json.JSONException;
import org.json.JSONObject;

import app.assist3.AssistUtils;

import permission.PermissionCallback;
import permission.PermissionManager;

public final class SELocTrackActivity extends LocationUpdateListener implements OnMapReadyCallback, UploadListener {
    private GoogleMap googleMap;
    private Marker techMarker, customerMarker;
    /**
     * Stays "" and serviceEngineerId stays null when onCreate cannot read the ids.
     */
    private Object ticketId = "";
    private Object serviceEngineerId;
    /**
     * Created during construction on the main thread, so the refresh runs on the main looper.
     */
    private final Handler refreshHandler = new Handler();
    /**
     * One shared instance, so onDestroy's removeCallbacks can find the pending run.
     */
    private final Runnable refreshTask = () -> fetchTrackingData(false);

    /**
     * The type picks the colour and localized label; an unknown type gets an empty label, adds no
     * marker, yet still moves the camera.
     */
    private void addLocationMarker(LatLng mapLocation, String type) {
        var iconGenerator = new IconGenerator(this);
        String title;
        switch (type) {
            case "Current Loc":
                iconGenerator.setColor(ContextCompat.getColor(this, R.color.colorLightGreen));
                title = AssistUtils.Companion.getLocalizedString(this, "ASSIST_YOUR_LOCATION");
                break;
            case "Tech Loc":
                iconGenerator.setColor(ContextCompat.getColor(this, R.color.colorPrimaryDarkUser));
                title = AssistUtils.Companion.getLocalizedString(this, "ASSIST_TECHNICIAN_LOCATION");
                break;
            case "Customer Loc":
                iconGenerator.setColor(ContextCompat.getColor(this, R.color.colorOrange));
                title = AssistUtils.Companion.getLocalizedString(this, "ASSIST_CUSTOMER_LOCATION");
                break;
            default:
                title = "";
                break;
        }

        iconGenerator.setTextAppearance(R.style.iconGenText);
        var icon = iconGenerator.makeIcon(title);

        var markerOptions = new MarkerOptions()
                .position(mapLocation)
                .icon(BitmapDescriptorFactory.fromBitmap(icon));

        // Only the technician and customer markers are kept, so onResponse can remove them before
        // redrawing; a "Current Loc" marker is not stored and stays on the map.
        switch (type) {
            case "Current Loc":
                if (googleMap != null) {
                    googleMap.addMarker(markerOptions);
                }
                break;
            case "Tech Loc":
                // A reply that arrives before onMapReady leaves the marker null and draws nothing;
                // the next refresh draws it once the map exists.
                techMarker = googleMap != null ? googleMap.addMarker(markerOptions) : null;
                break;
            case "Customer Loc":
                customerMarker = googleMap != null ? googleMap.addMarker(markerOptions) : null;
                break;
        }

        // The camera jumps to every marker added, so when both are drawn it ends on the customer
        // at zoom 8.
        var camera = new CameraPosition.Builder().target(mapLocation)
                .zoom(8f).build();
        if (googleMap != null) {
            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(camera));
        }

    }


    /**
     * Request code 126 is the value onResponse checks to recognise this reply.
     */
    private void fetchTrackingData(boolean showLoading) {
        try {
            var jsonObject = new JSONObject();
            jsonObject.put("id", serviceEngineerId);
            jsonObject.put("ticket_id", ticketId);
            ApiClient.Companion.postJsonRequest(this, ApiEndpoints.getInstance(false, this).seLocationTrackUrl, jsonObject, showLoading, this, 126, "");

        } catch (JSONException e) {
            // No request is sent after this failure, so no refresh is scheduled and tracking
            // stops.
            AssistUtils.Companion.logException(e);
        }
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUseToolbar(true);
        setTitle(AssistUtils.Companion.getLocalizedString(this, "ASSIST_TECHNICIAN_LOCATION"));
        var binding = (ImageButtonRowBinding) DataBindingUtil.setContentView(this, R.layout.se_activity_maps);
        try {
            // get throws when a key is missing; since "service_engg_id" is read first, its absence
            // leaves both ids at their defaults.
            serviceEngineerId = new JSONObject(getIntent().getStringExtra("json_data") != null ? getIntent().getStringExtra("json_data") : "{}").get("service_engg_id");
            ticketId = new JSONObject(getIntent().getStringExtra("json_data") != null ? getIntent().getStringExtra("json_data") : "{}").get("id");


        } catch (JSONException e) {
            AssistUtils.Companion.logException(e);
        }

        var mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        assert mapFragment != null;
        mapFragment.getMapAsync(this);
        // Sent before the map is ready, which is why addLocationMarker tolerates a null map.
        fetchTrackingData(true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a queued refresh; a reply already in flight is caught by the isDestroyed check in
        // onResponse.
        refreshHandler.removeCallbacks(refreshTask);
    }

    /**
     * Called when the map is ready; requests the location permissions and
     * configures the map once they are granted.
     */

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;

        // Denial leaves the my-location layer off, but tracking markers still appear.
        PermissionManager.getInstance().requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, new PermissionCallback() {
            @Override
            public void onAllGranted() {
                // Either permission suffices; the dot shows without its centring button and with
                // the compass on.
                if (ContextCompat.checkSelfPermission(SELocTrackActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(SELocTrackActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    SELocTrackActivity.this.googleMap.setMyLocationEnabled(true);
                    SELocTrackActivity.this.googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                    SELocTrackActivity.this.googleMap.getUiSettings().setCompassEnabled(true);
                }

            }

            @Override
            public void onPermissionDenied(String permission) {

            }
        });
    }

    @Override
    public void onProgress(int progress) {
        // Progress is handed to the interface's default helper.
        UploadListener.DefaultMethods.onProgressDefault(this, progress);
    }

    @Override
    public void onResponse(int statusCode, JSONObject newJsObj) {
        if (statusCode == 126) {
            try {
                // A false status draws nothing and schedules no next request, so polling stops; a
                // JSONException below does the same.
                if (newJsObj.getBoolean("status")) {

                    if (techMarker != null) {
                        techMarker.remove();
                    }
                    if (customerMarker != null) {
                        customerMarker.remove();
                    }

                    addLocationMarker(
                            new LatLng(
                                    newJsObj.getJSONObject("response").getJSONObject("selist").getDouble("serviceengineer_current_latitude"),
                                    newJsObj.getJSONObject("response").getJSONObject("selist").getDouble("serviceengineer_current_longitude")), "Tech Loc");

                    // Customer location is shown to admins only, and because it is added second
                    // the camera ends on the customer for them.
                    if (AssistUtils.Companion.isAdmin(this))
                        addLocationMarker(
                                new LatLng(
                                        newJsObj.getJSONObject("response").getJSONObject("selist").getDouble("customer_geo_lattitude"),
                                        newJsObj.getJSONObject("response").getJSONObject("selist").getDouble("customer_geo_longitude")), "Customer Loc");


                    // refreshtime is in minutes, so 2 gives 120,000 ms. The int product overflows
                    // above 35,791 minutes. A reply reaching a destroyed screen schedules nothing.
                    if (!isDestroyed()) refreshHandler.postDelayed(refreshTask, newJsObj.getJSONObject("response").getInt("refreshtime") * 60_000);
                }

            } catch (JSONException e) {
                AssistUtils.Companion.logException(e);
            }
        }
    }

    /**
     * A failed request schedules no next run, so polling stops after any error.
     */
    @Override
    public void onError(int requestCode, Throwable error) {

    }
}
