/*
 * Serves as an activity base that asks for fine location permission on creation, then connects a
 * Google Play location client, checks device location settings and keeps the latest coordinates
 * for screens to read. When address tracking is on, it also keeps a reverse-geocoded address.
 * After the grant, onConnected takes the cached last fix or, lacking one, requests updates that
 * feed onLocationChanged; each fix may start a GeocodeTask that writes address. The client
 * disconnects in onPause and reconnects in onResume, so onConnected runs again each time the
 * screen returns.
 */
package com.symera.telranex.utils.location;

import android.Manifest;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;

import app.assist.text.PermissionActivity;
import app.assist.text.Logger;
import app.assist.text.SessionPrefs;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.assist3.AssistUtils;
import listeners.PermissionCallback;

public class LocationUpdateListener extends PermissionActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {
    /**
     * Coordinates of the latest fix; both stay 0.0 until a fix arrives.
     */
    private double latitude;
    private double longitude;
    /**
     * Keeps its previous value when a later lookup fails or the activity is gone.
     */
    private String address;
    /**
     * Set only to true and never cleared, so it stays true for the rest of this activity's life.
     */
    private boolean locationSettingsResolved;
    /**
     * Assigned only in the permission grant callback and null before it, which is why the
     * lifecycle methods test the field before calling the getter.
     */
    public GoogleApiClient googleApiClient;
    public LocationRequest locationRequest;

    static {
        // Creates a Companion when the class loads; the instance is not kept.
        new Companion(null);
    }

    public LocationUpdateListener() {
        // Starts as an empty string, so getAddress returns "" rather than null before any lookup.
        this.address = "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code used by resolveSettings. RESULT_CANCELED is the user declining to
        // turn location on, so the flag marks location as disabled (the screens send it as
        // location_disable).
        if (requestCode == 1000 && resultCode == RESULT_CANCELED) {
            this.locationSettingsResolved = true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The client and request are built only inside the grant callback; if permission is
        // denied, none of the location code runs.
        requestLocationPermission();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.googleApiClient != null && getGoogleApiClient().isConnected()) {
            getGoogleApiClient().disconnect();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.googleApiClient != null && getGoogleApiClient().isConnected()) {
            // Updates are removed before disconnecting; after onResume reconnects, onConnected
            // decides again whether to request them.
            LocationServices.FusedLocationApi.removeLocationUpdates(getGoogleApiClient(), this);
            getGoogleApiClient().disconnect();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.googleApiClient != null) {
            // Reconnecting triggers onConnected again, which re-reads the cached fix.
            getGoogleApiClient().connect();
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        Location mLastLocation;
        // With neither fine nor coarse permission, no fix
        // is read and none is requested.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Can be null when the device has no recent fix.
        mLastLocation = LocationServices.FusedLocationApi.getLastLocation(getGoogleApiClient());
        if (mLastLocation == null) {
            // Reached only after the earlier check let at least one permission through, so updates
            // are requested with the request built in the grant callback.
            if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                LocationServices.FusedLocationApi.requestLocationUpdates(getGoogleApiClient(), getLocationRequest(), this);
                return;
            }
            return;
        }
        // When a cached fix exists it is used alone, and no updates are requested for this
        // connection.
        this.latitude = mLastLocation.getLatitude();
        this.longitude = mLastLocation.getLongitude();
        if (new SessionPrefs(this).isAddressTrackingEnabled()) {
            new GeocodeTask(this).execute();
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        try {
            if (!connectionResult.hasResolution()) {
                return;
            }
            // The result for request code 9000 reaches onActivityResult, which handles only 1000,
            // so only super sees it.
            connectionResult.startResolutionForResult(this, 9000);
        } catch (IntentSender.SendIntentException e) {
            AssistUtils.Companion.logException(e);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Each fix overwrites both coordinates, and with address tracking on every fix starts its
        // own geocode task.
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
        if (new SessionPrefs(this).isAddressTrackingEnabled()) {
            new GeocodeTask(this).execute();
        }
    }

    // Asks the user to change the location settings when a resolution is required
    private static final void resolveSettings(LocationUpdateListener activity, LocationSettingsResult result) {
        Status status = result.getStatus();
        // Any other status code, including success, leaves the settings and the flag untouched.
        if (status.getStatusCode() == 6) {
            try {
                // Request code 1000 is the one onActivityResult checks for a cancelled dialog.
                status.startResolutionForResult(activity, 1000);
            } catch (IntentSender.SendIntentException exception) {
                AssistUtils.Companion.logException(exception);
            }
        }
    }

    public final void requestLocationPermission() {
        // Only fine location is requested here, while onConnected also accepts coarse permission.
        createPermissionRequest(new String[]{"android.permission.ACCESS_FINE_LOCATION"}).setCallback(new PermissionCallback() {
            @Override
            public void onGranted() {
                Logger.log("permission", "granted");
                setGoogleApiClient(new GoogleApiClient.Builder(LocationUpdateListener.this)
                        .addConnectionCallbacks(LocationUpdateListener.this)
                        .addOnConnectionFailedListener(LocationUpdateListener.this)
                        .addApi(LocationServices.API)
                        .build());
                // connect is asynchronous, so onConnected fires later on its callback.
                if (!getGoogleApiClient().isConnected()) {
                    getGoogleApiClient().connect();
                }
                // Asks for high-accuracy fixes every 10000 ms, accepting them as often as every
                // 1000 ms.
                setLocationRequest(LocationRequest.create()
                        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                        .setInterval(10000L)
                        .setFastestInterval(1000L));
                LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                        .addLocationRequest(getLocationRequest());
                builder.setAlwaysShow(true);
                PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(getGoogleApiClient(), builder.build());
                // The settings check completes asynchronously, and its result is handed to
                // resolveSettings with this activity hosting any dialog.
                result.setResultCallback(settingsResult -> resolveSettings(LocationUpdateListener.this, settingsResult));
            }

            @Override
            public void onDenied() {
            }
        }).start();
    }

    public final String getAddress() {
        return this.address;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final boolean isLocationSettingsResolved() {
        return this.locationSettingsResolved;
    }

    /** The names the screens read the last fix and the settings state by. */
    public final double getCurrentLocLatitude() {
        return this.latitude;
    }

    public final double getCurrentLocLongitude() {
        return this.longitude;
    }

    /**
     * Returns the same flag as isLocationSettingsResolved.
     */
    public final boolean isLocationDisabled() {
        return this.locationSettingsResolved;
    }

    public final GoogleApiClient getGoogleApiClient() {
        GoogleApiClient googleApiClient2 = this.googleApiClient;
        if (googleApiClient2 != null) {
            return googleApiClient2;
        }
        // Throws when the grant callback has not built the client yet, so code that may run before
        // a grant must test the field first.
        Intrinsics.throwUninitializedPropertyAccessException("mGoogleApiClient");
        throw null;
    }

    public final LocationRequest getLocationRequest() {
        LocationRequest locationRequest2 = this.locationRequest;
        if (locationRequest2 != null) {
            return locationRequest2;
        }
        // Throws when no request has been set, which holds until permission is granted.
        Intrinsics.throwUninitializedPropertyAccessException("mLocationRequest");
        throw null;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setGoogleApiClient(GoogleApiClient googleApiClient2) {
        this.googleApiClient = googleApiClient2;
    }

    public final void setLocationRequest(LocationRequest locationRequest2) {
        this.locationRequest = locationRequest2;
    }

    private static final class GeocodeTask extends AsyncTask<String, String, String> {
        /**
         * Held weakly so a pending lookup does not keep a finished activity alive.
         */
        private final WeakReference<LocationUpdateListener> contextRef;

        public GeocodeTask(LocationUpdateListener context) {
            this.contextRef = new WeakReference<>(context);
        }

        @Override
        protected String doInBackground(String... params) {
            // The activity may already be collected; then the lookup runs for 0,0 and its result
            // is not stored.
            LocationUpdateListener listener = this.contextRef.get();
            Geocoder geoCoder = new Geocoder(listener, Locale.getDefault());
            try {
                // Coordinates are read when the task runs, so a newer fix stored in the meantime
                // is the one geocoded; at most one result is asked for.
                List<Address> list = geoCoder.getFromLocation(listener == null ? 0.0d : listener.getLatitude(), listener == null ? 0.0d : listener.getLongitude(), 1);
                if (listener != null) {
                    String address = AssistUtils.Companion.formatAddress(list);
                    listener.setAddress(address);
                }
            } catch (IOException e) {
                // On failure the stored address keeps its previous value.
                AssistUtils.Companion.logException(e);
            }
            return "";
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
