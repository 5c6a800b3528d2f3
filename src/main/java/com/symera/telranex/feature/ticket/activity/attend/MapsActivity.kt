/*
 * Shows a map with the device's own position and the position of the customer for the ticket
 * passed in under "bean", and opens directions to that customer. onCreate reads the ticket, asks
 * for the map asynchronously and posts a tracking request with code 107. The reply reaches
 * onResponse, which stores the customer's coordinates and draws their marker. onMapReady asks for
 * location permissions; once they are granted it builds and connects a GoogleApiClient.
 * onConnected then draws the last known fix, fetches the customer again, builds a 30-second
 * LocationRequest and checks the device settings, which either start updates or show a dialog
 * whose result starts them in onActivityResult. onDestroy stops the updates and disconnects.
 */
package com.symera.telranex.feature.ticket.activity.attend

import android.Manifest
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.ui.IconGenerator
import com.symera.telranex.feature.ticket.activity.CustomerInfoActivity
import com.symera.telranex.feature.ticket.model.SETicketsModel
import com.symera.telranex.utils.BaseActivity
import com.symera.maplesupport.R
import app.assist.text.ApiEndpoints
import app.assist3.AssistUtils
import app.assist3.AssistUtils2
import app.network2.ApiClient
import app.network2.UploadListener
import permission.PermissionCallback
import permission.PermissionManager
import org.json.JSONException
import org.json.JSONObject

class MapsActivity : BaseActivity(),
    OnMapReadyCallback,
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener,
    LocationListener,
    UploadListener,
    View.OnClickListener {

    /**
     * Set only in onMapReady and null until the map fragment calls back, so replies that arrive
     * earlier can't draw on it.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Built in onConnected. checkLocationSettings and onActivityResult dereference it with !!, so
     * both depend on onConnected having run first.
     */
    private var locationRequest: LocationRequest? = null
    /**
     * Built only after permissions are granted in onMapReady, so it stays null if they are denied;
     * onDestroy checks for that.
     */
    private var apiClient: GoogleApiClient? = null

    private var myLatLng: LatLng? = null
    /**
     * Own-position marker, kept so that onLocationChanged can remove the previous one and leave a
     * single own-position marker on the map.
     */
    private var marker: Marker? = null

    /**
     * 0.0 stands for "not yet known" here: addCustomerMarker draws nothing while either coordinate
     * is zero. openDirections uses whatever values are stored at the time of the tap.
     */
    private var customerLatitude: Double = 0.toDouble()
    private var customerLongitude: Double = 0.toDouble()

    private var ticket: SETicketsModel? = null

    private var navigationButton: ImageButton? = null

    /**
     * Lets only the first location update recentre the camera, so later updates every 30 s don't
     * pull the view away from where the user panned. onConnected moves the camera without setting
     * this flag.
     */
    private var cameraMoved = false ;

    /**
     * Request code 1 matches the one passed to startResolutionForResult in checkLocationSettings;
     * any other code, or a cancelled dialog, does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super@MapsActivity.onActivityResult(requestCode, resultCode, data)

        // Returning from the location settings resolution dialog
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Goes on only if fine or coarse location is granted; the same guard comes before
            // every location call in this class.
            if (ContextCompat.checkSelfPermission(
                    this@MapsActivity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    this@MapsActivity,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            // Depends on apiClient and locationRequest having been set by onConnected before the
            // dialog was shown.
            LocationServices.FusedLocationApi.requestLocationUpdates(
                this!!.apiClient,
                this!!.locationRequest,
                this
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super@MapsActivity.onCreate(savedInstanceState)
        setContentView(R.layout.se_activity_maps)
        val toolbar = this.findViewById<View>(R.id.tool_bar)!!.findViewById<View>(R.id.tool_bar) as Toolbar
        toolbar.title = AssistUtils.getLocalizedString(this@MapsActivity,"ASSIST_TRACK_CUSTOMER")
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setHomeButtonEnabled(true)
        }

        AssistUtils2.applyStatusBarColor(this@MapsActivity)

        // The cast throws if the extra is missing or has another type, so callers must put a
        // SETicketsModel under "bean".
        ticket = intent.getParcelableExtra<Parcelable>("bean") as SETicketsModel

        navigationButton = findViewById<View>(R.id.ic_map_navigation) as ImageButton

        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // onMapReady runs later, and location work starts only from there.
        mapFragment.getMapAsync(this)

        toolbar.inflateMenu(R.menu.user_location)
        // Returning false leaves the menu click marked as not handled.
        toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId === R.id.user_location) {
                val intent = Intent(
                    this@MapsActivity,
                    CustomerInfoActivity::class.java
                )
                intent.putExtra("bean", ticket)
                startActivity(intent)
            }
            false
        }

        // Posted before the map exists. If the reply arrives first, onResponse stores the
        // coordinates but addCustomerMarker has no map to draw on.
        requestCustomerLocation()

        navigationButton!!.setOnClickListener(this)
    }

    /**
     * Replaces any earlier client each time it is called; only onAllGranted calls it.
     */
    @Synchronized
    private fun buildApiClient() {
        apiClient = GoogleApiClient.Builder(this)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .addApi(LocationServices.API)
            .build()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        PermissionManager.getInstance()
            .requestPermissions(this@MapsActivity, arrayOf<String>(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ), object : PermissionCallback() {

                override fun onAllGranted() {
                    if (ContextCompat.checkSelfPermission(
                            this@MapsActivity,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                            this@MapsActivity,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        return
                    }

                    // Turns on the built-in my-location layer but hides its button; the camera is
                    // moved by the code below instead.
                    this@MapsActivity.googleMap!!.setMyLocationEnabled(true)
                    this@MapsActivity.googleMap!!.getUiSettings().setMyLocationButtonEnabled(false)
                    this@MapsActivity.googleMap!!.getUiSettings().setCompassEnabled(true)

                    buildApiClient()
                    apiClient!!.connect()
                }

                // On denial nothing else happens: no client is built, so no own-position markers
                // or updates appear.
                override fun onPermissionDenied(permission: String) {}
            })
    }

    /**
     * A coordinate of exactly zero on either axis counts as missing, so a customer on the equator
     * or on the prime meridian is not drawn.
     */
    private fun addCustomerMarker() {
        if (customerLatitude != 0.0 && customerLongitude != 0.0) {
            val customerLatLng = LatLng(customerLatitude, customerLongitude)

            val iconFactory = IconGenerator(this)
            iconFactory.setColor(resources.getColor(R.color.colorPrimaryDarkUser))
            iconFactory.setStyle(R.style.iconGenText)
            val iconBitmap =
                iconFactory.makeIcon(AssistUtils.getLocalizedString(this@MapsActivity, "ASSIST_CUSTOMER_LOCATION"))

            val markerOptions = MarkerOptions()
            markerOptions.position(customerLatLng)
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconBitmap))

            if (googleMap != null) googleMap!!.addMarker(markerOptions)
        }
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {}

    /**
     * Called for each update after requestLocationUpdates starts. Updates start only from
     * onConnected, which follows onMapReady, so googleMap is already set when this runs.
     */
    override fun onLocationChanged(location: Location) {
        if (marker != null) marker!!.remove()

        val iconFactory = IconGenerator(this)
        iconFactory.setColor(resources.getColor(R.color.colorLightGreen))
        iconFactory.setStyle(R.style.iconGenText)
        val iconBitmap =
            iconFactory.makeIcon(AssistUtils.getLocalizedString(this@MapsActivity, "ASSIST_YOUR_LOCATION"))
        myLatLng = LatLng(location.latitude, location.longitude)
        val markerOptions = MarkerOptions()
        markerOptions.position(myLatLng!!)
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconBitmap))
        marker = googleMap!!.addMarker(markerOptions)

        if (!cameraMoved && googleMap != null) {
            // Example: the first update at (12.97, 77.59) centres there at zoom 12. This replaces
            // the zoom 10 view that onConnected set.
            val cameraPosition = CameraPosition.Builder().target(myLatLng).zoom(12f).build()
            googleMap!!.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
            cameraMoved = true
        }
    }

    override fun onError(requestCode: Int, error: Throwable) {}

    override fun onClick(v: View) {
        if (v.id == R.id.ic_map_navigation) {
            openDirections()
        }
    }

    /**
     * Builds a destination-only directions URL, e.g. latitude 12.97 and longitude 77.59 give
     * "daddr=12.97,77.59". setPackage limits the intent to the Maps app, so that app must be
     * installed for startActivity to resolve the intent.
     */
    private fun openDirections() {
        val directionUrl =
            "http://maps.google.com/maps?daddr=" + customerLatitude + "," + customerLongitude
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(directionUrl))
        intent.setPackage("com.google.android.apps.maps")
        startActivity(intent)
    }

    /**
     * The reply comes back through this activity's UploadListener callbacks with code 107, which
     * onResponse matches. ticket!! relies on onCreate having read the extra.
     */
    private fun requestCustomerLocation() {
        try {
            val requestData = JSONObject()
            requestData.put("id", ticket!!.id)
            requestData.put("tracking_for", 1)
            ApiClient.postJsonRequest(
                this@MapsActivity,
                ApiEndpoints.getInstance(false, this@MapsActivity).trackingUrl,
                requestData,
                true,
                this@MapsActivity,
                107,
                ""
            )
        } catch (e: JSONException) {
            AssistUtils.logException(e)
        }

    }

    /**
     * Runs once apiClient connects, after permissions were granted in onMapReady.
     */
    override fun onConnected(bundle: Bundle?) {
        if (ContextCompat.checkSelfPermission(
                this@MapsActivity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                this@MapsActivity,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        // Returns null when no cached fix exists. In that case no own-position marker appears
        // until the first update.
        val lastLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient)
        if (lastLocation != null) {
            val iconFactory = IconGenerator(this)
            iconFactory.setColor(resources.getColor(R.color.colorLightGreen))
            iconFactory.setStyle(R.style.iconGenText)
            val iconBitmap =
                iconFactory.makeIcon(AssistUtils.getLocalizedString(this@MapsActivity, "ASSIST_YOUR_LOCATION"))

            myLatLng = LatLng(lastLocation.latitude, lastLocation.longitude)
            val markerOptions = MarkerOptions()
            markerOptions.position(myLatLng!!)
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconBitmap))

            if (googleMap != null) {
                marker = googleMap!!.addMarker(markerOptions)

                // Zoom 10 for the cached fix. cameraMoved stays false, so the first live update
                // recentres the map at zoom 12.
                val cameraPosition = CameraPosition.Builder().target(myLatLng).zoom(10f).build()
                googleMap!!.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
            }
        }

        // This is a second fetch, with or without a cached fix; the one from onCreate may have
        // answered before googleMap was set, and then addCustomerMarker drew nothing.
        requestCustomerLocation()

        // Both intervals are 30000 ms, so updates come about every 30 seconds and no faster.
        locationRequest = LocationRequest()
        locationRequest!!.interval = 30000
        locationRequest!!.fastestInterval = 30000
        locationRequest!!.priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY

        checkLocationSettings()
    }

    private fun checkLocationSettings() {
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest!!)
        // Asks for the settings dialog to be shown whenever a change is needed, rather than only
        // on some devices.
        builder.setAlwaysShow(true)

        LocationServices.SettingsApi.checkLocationSettings(
            apiClient,
            builder.build()
        ).setResultCallback { locationSettingsResult ->
            val status = locationSettingsResult.status
            locationSettingsResult.locationSettingsStates
            // Any other status code, such as settings that can't be changed, falls through, and no
            // updates are requested.
            when (status.statusCode) {
                LocationSettingsStatusCodes.SUCCESS -> if (ContextCompat.checkSelfPermission(
                        this@MapsActivity,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                        this@MapsActivity,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return@setResultCallback
                } else {
                    LocationServices.FusedLocationApi.requestLocationUpdates(
                        apiClient,
                        locationRequest,
                        this@MapsActivity
                    )
                }

                // The user's choice comes back in onActivityResult with request code 1.
                LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
                    status.startResolutionForResult(this@MapsActivity, 1)
                } catch (e: IntentSender.SendIntentException) {
                    AssistUtils.logException(e)
                }
            }
        }
    }

    override fun onConnectionSuspended(cause: Int) {}

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.user_location, menu)
        return true
    }

    /**
     * Handles only code 107. A false "status" leaves the stored coordinates unchanged, and a
     * missing key is logged rather than thrown. The keys are read exactly as they are spelled in
     * the response.
     */
    override fun onResponse(requestCode: Int, newJsObj: JSONObject) {
        if (requestCode == 107) {
            try {
                if (newJsObj.getBoolean("status")) {
                    customerLatitude = newJsObj.getJSONObject("response").getDouble("current_lattitude")
                    customerLongitude = newJsObj.getJSONObject("response").getDouble("current_longitude")
                    addCustomerMarker()
                }
            } catch (e: JSONException) {
                AssistUtils.logException(e)
            }

        }
    }

    /**
     * Updates are removed before disconnecting because removeLocationUpdates needs a connected
     * client. If the client never connected, nothing is done.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (apiClient != null) {
            if (apiClient!!.isConnected) {
                LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this)
                apiClient!!.disconnect()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes this screen.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object

}
