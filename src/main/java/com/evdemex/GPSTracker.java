/*
 * Registers for updates from the network and then the GPS provider, whichever are enabled, and
 * seeds the coordinates from each provider's last known fix. Only a LifecycleOwner context gets
 * the removal on ON_DESTROY. canGetLocation reports whether a provider was enabled without a
 * permission error. showSettingsAlert offers the system location-source settings screen.
 */
package com.evdemex;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * Location from the platform LocationManager. Updates start in the constructor and stay registered
 * until the screen that made the tracker is destroyed, so later getLatitude/getLongitude calls
 * return the latest fix (0.0 before the first one).
 */
public class GPSTracker implements LocationListener {

    /**
     * Minimum time between updates in milliseconds: 1000 * 60 = 60000, one minute.
     */
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60;
    /**
     * Minimum movement in meters before a new update is delivered.
     */
    private static final float MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;

    private final Context mContext;
    private boolean canGetLocation = false;
    /**
     * Written by every callback from either provider, so whichever provider reported last wins.
     */
    private double latitude, longitude;

    public GPSTracker(Context context) {
        this.mContext = context;
        getLocation();
        // With any other kind of context no observer is added, and the updates requested in
        // getLocation stay registered.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                void stopUsingGPS() {
                    ((LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(GPSTracker.this);
                }
            });
        }
    }

    private void getLocation() {
        try {
            LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            // Network is checked before GPS. When both are enabled and both have a last known fix,
            // the GPS fix overwrites the network one.
            for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
                if (locationManager.isProviderEnabled(provider)) {
                    // Set as soon as any provider is enabled, before the request that might throw.
                    canGetLocation = true;
                    locationManager.requestLocationUpdates(provider, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                    Location location = locationManager.getLastKnownLocation(provider);
                    if (location != null) {
                        onLocationChanged(location);
                    }
                }
            }
        } catch (SecurityException e) {
            // A missing location permission makes the request or the last-known lookup throw. The
            // flag is cleared even if an earlier provider had already registered, and that
            // registration remains.
            canGetLocation = false;
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * The positive button opens the system location-source settings and the negative one only
     * dismisses the dialog.
     */
    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle("GPS settings");
        alertDialog.setMessage("GPS is not enabled. Do you want to go to settings menu?");
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    @Override
    public void onLocationChanged(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    /**
     * Status, enable and disable events are ignored. Because registration happens only in
     * getLocation during construction, a provider turned on later is not picked up.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
