/*
 * Asks for fine location permission when the fragment is created, then uses a Google Play services
 * client to read the device position and turn it into a street address. When the permission is
 * granted, the client is built and connected and a location settings check runs; a declined
 * settings prompt sets settingsResolved through onActivityResult. Each successful connection
 * reaches onConnected, which uses the last known fix or, lacking one, subscribes to updates that
 * arrive in onLocationChanged. Both paths store latitude and longitude and start a
 * ReverseGeocodeTask, which writes the address back. onPause drops updates and disconnects, and
 * onResume reconnects, so onConnected runs again after a resume.
 */
package app.permission;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.SettingsApi;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

import app.assist3.AssistUtils;
import listeners.PermissionCallback;
import app.progress.ProgressHud;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class LocationFragment extends PermissionDialogFragment implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Built only inside the permission callback, so it stays null when the permission is denied or
     * the activity is gone; the lifecycle methods below test for null before touching it.
     */
    private GoogleApiClient googleApiClient;
    /**
     * Shared by the settings check and by the update subscription in onConnected, so both use the
     * same high-accuracy request with the 10 s and 1 s intervals.
     */
    private LocationRequest locationRequest;

    /**
     * Written by onConnected and onLocationChanged and read by ReverseGeocodeTask on its worker
     * thread; both hold 0.0 until the first fix arrives.
     */
    private double latitude, longitude;
    /**
     * Replaced only after a geocoding call succeeds, so readers see "--" until then and keep the
     * previous address when a later lookup fails.
     */
    private String address = "--";
    /**
     * Set to true only in onActivityResult, and nothing sets it back to false.
     */
    private boolean settingsResolved;

    static {
        new Companion(null);
    }

    /**
     * Called from onCreate. It hands ACCESS_FINE_LOCATION to the superclass, which runs onGranted
     * at once when the permission is already held and otherwise after the system prompt; every
     * later location step starts from onGranted.
     */
    private void requestLocationSettings() {
        setPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"})
                .setCallback(new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // A null activity means the fragment is no longer attached; then no client
                        // is built and the flow ends here.
                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            LocationFragment locationFragment = LocationFragment.this;
                            // This fragment is registered as both connection callback and failure
                            // listener, so after connect the flow continues in onConnected or
                            // onConnectionFailed below.
                            GoogleApiClient client = new GoogleApiClient.Builder(activity).addConnectionCallbacks(locationFragment).addOnConnectionFailedListener(locationFragment).addApi(LocationServices.API).build();
                            Intrinsics.checkNotNullExpressionValue(client, "Builder(activity) // The\u2026tionServices.API).build()");
                            LocationFragment.this.googleApiClient = client;
                            GoogleApiClient googleApiClient = LocationFragment.this.googleApiClient;
                            if (googleApiClient == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mGoogleApiClient");
                                googleApiClient = null;
                            }
                            if (!googleApiClient.isConnected()) {
                                GoogleApiClient googleApiClient2 = LocationFragment.this.googleApiClient;
                                if (googleApiClient2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mGoogleApiClient");
                                    googleApiClient2 = null;
                                }
                                googleApiClient2.connect();
                            }
                            // Updates arrive about every 10 s and
                            // never faster than every 1 s.
                            LocationRequest request = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setInterval(10000L).setFastestInterval(1000L);
                            Intrinsics.checkNotNullExpressionValue(request, "create().setPriority(Loc\u2026.setFastestInterval(1000)");
                            LocationFragment.this.locationRequest = request;
                            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
                            LocationRequest locationRequest = LocationFragment.this.locationRequest;
                            if (locationRequest == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mLocationRequest");
                                locationRequest = null;
                            }
                            LocationSettingsRequest.Builder settingsBuilder = builder.addLocationRequest(locationRequest);
                            // setAlwaysShow(true) marks location as required for any
                            // enable-location dialog that Play services shows to the user.
                            settingsBuilder.setAlwaysShow(true);
                            SettingsApi settingsApi = LocationServices.SettingsApi;
                            GoogleApiClient googleApiClient3 = LocationFragment.this.googleApiClient;
                            if (googleApiClient3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mGoogleApiClient");
                                googleApiClient3 = null;
                            }
                            // The check result arrives later in the callback below, and only
                            // status code 6 leads to any action.
                            PendingResult<LocationSettingsResult> pendingResult = settingsApi.checkLocationSettings(googleApiClient3, settingsBuilder.build());
                            pendingResult.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                                @Override
                                public final void onResult(LocationSettingsResult locationSettingsResult) {
                                    Intrinsics.checkNotNullParameter(locationSettingsResult, "result");
                                    Status status = locationSettingsResult.getStatus();
                                    // Location settings need the user's consent.
                                    if (status.getStatusCode() == 6) {
                                        try {
                                            // Request code 1000 is the one onActivityResult looks
                                            // for; if the resolution intent cannot be sent, the
                                            // exception is dropped and settingsResolved never
                                            // changes.
                                            status.startResolutionForResult(activity, 1000);
                                        } catch (IntentSender.SendIntentException unused) {
                                        }
                                    }
                                }
                            });
                        }
                    }

                    // Denial does nothing: no client is built, googleApiClient stays null, and the
                    // fragment never gets coordinates or an address.
                    @Override
                    public void onDenied() {
                    }
                })
                .checkPermissions();
    }

    @Override // com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Intrinsics.checkNotNullParameter(connectionResult, "connectionResult");
        // Only failures that carry a resolution are acted on, by showing it under request code
        // 9000. onActivityResult reacts to 1000 alone, so the outcome of this prompt changes no
        // field and does not reconnect. Failures without a resolution are dropped silently.
        if (connectionResult.hasResolution()) {
            try {
                connectionResult.startResolutionForResult(requireActivity(), 9000);
            } catch (IntentSender.SendIntentException e) {
                AssistUtils.Companion.logException(e);
            }
        }
    }

    @Override // com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks
    public void onConnectionSuspended(int i) {
    }

    /**
     * Receives the updates subscribed in onConnected, about every 10 s. Each update overwrites the
     * coordinates and starts a new ReverseGeocodeTask with its own progress dialog, so a new fix
     * can arrive while an earlier lookup is still running.
     */
    @Override // com.google.android.gms.location.LocationListener
    public void onLocationChanged(Location location) {
        Intrinsics.checkNotNullParameter(location, "location");
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
        new ReverseGeocodeTask(this).execute(new String[0]);
    }

    @Override // androidx.fragment.app.Fragment
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request code 1000 is examined; other codes, 9000 included, and any result other
        // than 0 leave the state alone.
        super.onActivityResult(requestCode, resultCode, intent);
        super.onActivityResult(requestCode, resultCode, intent);
        // Result 0 is the user declining to turn location on, so the flag marks location as
        // disabled (AttendanceUpdateDialog sends it as location_disable).
        if (requestCode == 1000 && resultCode == 0) {
            this.settingsResolved = true;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Started here rather than in onResume, so the permission and settings flow runs once for
        // each fragment instance, not on every return to the foreground.
        requestLocationSettings();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        // The null check covers the denied case, where no client exists. Location updates were
        // already removed in onPause, which precedes onDestroy; this step only disconnects a
        // client that is still connected.
        super.onDestroy();
        if (this.googleApiClient != null) {
            GoogleApiClient googleApiClient = this.googleApiClient;
            GoogleApiClient googleApiClient2 = null;
            if (googleApiClient == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mGoogleApiClient");
                googleApiClient = null;
            }
            if (googleApiClient.isConnected()) {
                GoogleApiClient googleApiClient3 = this.googleApiClient;
                if (googleApiClient3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mGoogleApiClient");
                } else {
                    googleApiClient2 = googleApiClient3;
                }
                googleApiClient2.disconnect();
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        super.onPause();
        if (this.googleApiClient != null) {
            GoogleApiClient googleApiClient = this.googleApiClient;
            GoogleApiClient googleApiClient2 = null;
            if (googleApiClient == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mGoogleApiClient");
                googleApiClient = null;
            }
            if (googleApiClient.isConnected()) {
                FusedLocationProviderApi fusedLocationProviderApi = LocationServices.FusedLocationApi;
                GoogleApiClient googleApiClient3 = this.googleApiClient;
                if (googleApiClient3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mGoogleApiClient");
                    googleApiClient3 = null;
                }
                // The listener is removed before disconnecting, so the periodic updates stop while
                // the fragment is paused; onResume reconnects.
                fusedLocationProviderApi.removeLocationUpdates(googleApiClient3, this);
                GoogleApiClient googleApiClient4 = this.googleApiClient;
                if (googleApiClient4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mGoogleApiClient");
                } else {
                    googleApiClient2 = googleApiClient4;
                }
                googleApiClient2.disconnect();
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        // After a reconnect succeeds, onConnected runs again, reads the last location and may
        // subscribe to updates anew.
        if (this.googleApiClient != null) {
            GoogleApiClient googleApiClient = this.googleApiClient;
            GoogleApiClient googleApiClient2 = null;
            if (googleApiClient == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mGoogleApiClient");
                googleApiClient = null;
            }
            if (!googleApiClient.isConnected()) {
                GoogleApiClient googleApiClient3 = this.googleApiClient;
                if (googleApiClient3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mGoogleApiClient");
                } else {
                    googleApiClient2 = googleApiClient3;
                }
                googleApiClient2.connect();
            }
        }
    }

    @Override // com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks
    public void onConnected(Bundle bundle) {
        // Runs after each successful connect, first from onGranted and later from onResume.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Either fine or coarse permission is enough here, although requestLocationSettings
            // asks only for fine; with neither, nothing happens.
            if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                FusedLocationProviderApi fusedLocationProviderApi = LocationServices.FusedLocationApi;
                GoogleApiClient googleApiClient = this.googleApiClient;
                LocationRequest locationRequest = null;
                if (googleApiClient == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mGoogleApiClient");
                    googleApiClient = null;
                }
                // A cached fix is used straight away; when this returns null, the code falls
                // through to subscribing for updates instead.
                Location lastLocation = fusedLocationProviderApi.getLastLocation(googleApiClient);
                if (lastLocation == null) {
                    if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                        GoogleApiClient googleApiClient2 = this.googleApiClient;
                        if (googleApiClient2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mGoogleApiClient");
                            googleApiClient2 = null;
                        }
                        LocationRequest locationRequest2 = this.locationRequest;
                        if (locationRequest2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mLocationRequest");
                        } else {
                            locationRequest = locationRequest2;
                        }
                        // Updates go to onLocationChanged until onPause removes them.
                        fusedLocationProviderApi.requestLocationUpdates(googleApiClient2, locationRequest, this);
                        return;
                    }
                    return;
                }
                // The coordinates are stored through the setters; the task started below reads
                // them back on its worker thread.
                setLatitude(lastLocation.getLatitude());
                setLongitude(lastLocation.getLongitude());
                new ReverseGeocodeTask(this).execute(new String[0]);
            }
        }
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

    public final boolean isSettingsResolved() {
        return this.settingsResolved;
    }

    /**
     * ReverseGeocodeTask calls this from its worker thread; a null argument makes the Kotlin null
     * check throw.
     */
    public final void setAddress(String address) {
        Intrinsics.checkNotNullParameter(address, "<set-?>");
        this.address = address;
    }

    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    // Resolves the current coordinates to an address while a progress dialog is shown.
    public static final class ReverseGeocodeTask extends AsyncTask<String, String, String> {
        /**
         * A weak reference, so a running lookup does not keep a destroyed fragment in memory;
         * doInBackground checks for null before using it.
         */
        private final WeakReference<LocationFragment> fragmentRef;
        private final ProgressHud progressHud;

        public ReverseGeocodeTask(LocationFragment context) {
            Intrinsics.checkNotNullParameter(context, "context");
            fragmentRef = new WeakReference<>(context);
            Fragment fragment = fragmentRef.get();
            // The dialog is shown at construction, before execute, using the fragment's activity,
            // or null if the fragment is already gone. The success, IOException and
            // missing-fragment paths of doInBackground each cancel it.
            progressHud = ProgressHud.show(fragment == null ? null : fragment.getActivity(), "", false, null);
        }

        @Override
        protected String doInBackground(String... params) {
            Intrinsics.checkNotNullParameter(params, "params");
            LocationFragment fragment = fragmentRef.get();
            // A collected or detached fragment skips the lookup; the dialog is cancelled and the
            // address stays unchanged.
            if (fragment != null && !fragment.isDetached()) {
                Geocoder geocoder = new Geocoder(fragment.getContext(), Locale.getDefault());
                try {
                    // Asks for at most one match for the stored coordinates, in the device's
                    // default locale; formatAddress then builds the stored text from that list.
                    List<Address> fromLocation = geocoder.getFromLocation(fragment.getLatitude(), fragment.getLongitude(), 1);
                    Intrinsics.checkNotNullExpressionValue(fromLocation, "geoCoder.getFromLocation\u2026y.currentLocLongitude, 1)");
                    fragment.setAddress(AssistUtils.Companion.formatAddress(fromLocation));
                    Dialog dialog = this.progressHud;
                    if (dialog != null) {
                        dialog.cancel();
                        Unit unit = Unit.INSTANCE;
                    }
                } catch (IOException e) {
                    // On an I/O failure of the geocoder, the address keeps its previous value
                    // ("--" at first) and the error is only logged.
                    Dialog dialog = this.progressHud;
                    if (dialog != null) {
                        dialog.cancel();
                    }
                    AssistUtils.Companion.logException(e);
                    Unit unit = Unit.INSTANCE;
                }
                return null;
            }
            if (this.progressHud != null) {
                this.progressHud.cancel();
            }
            return "";
        }
    }
}
