/*
 * Finds the device's city and district each time startLocation is called and stores them in static
 * fields, so every instance reads the latest result. A fix comes from the first enabled provider
 * with a last known location, handled at once on the calling thread. Failing that, a single fresh
 * update is delivered on the main looper and geocoded on a new thread. Either way, onLocation
 * clears the started flag, reverse-geocodes, and posts the instance's listener to the main thread.
 */
package com.evmeto.news.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.galvovex.common.util.Loger;

import java.util.List;
import java.util.Locale;

/**
 * The device's city and district, from the platform's location service and geocoder. The last
 * place found is kept for everyone ({@link #getLocCityName()}, {@link #getDistrictName()}).
 */
public class LocationUtil {

    private static final String TAG = "LocationUtil";

    /**
     * Both start as "" and keep their last values when a lookup finds nothing or fails. They are
     * static, so all instances share them.
     */
    private static String locCityName = "";
    private static String districtName = "";
    /**
     * Static too, so isStartLocation on any instance reports a request started from any other.
     */
    private static boolean started;

    private final Context context;
    private onLocationSuccessListener listener;

    public interface onLocationSuccessListener {
        void onLocationSuccessListener();
    }

    public LocationUtil(Context context) {
        // Keeping the application context rather than the one passed in ties no activity to this
        // object.
        this.context = context.getApplicationContext();
    }

    public static String getLocCityName() {
        return locCityName;
    }

    public static String getDistrictName() {
        return districtName;
    }

    public boolean isStartLocation() {
        return started;
    }

    public void setOnLocationSuccessListener(onLocationSuccessListener listener) {
        this.listener = listener;
    }

    /** Asks for one location fix (the last known one first) and looks up its city. */
    @SuppressLint("MissingPermission")
    public void startLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        started = true;
        try {
            // Only enabled providers are tried, in the order the manager returns them. The first
            // cached fix wins, and then no fresh update is requested.
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null) {
                    onLocation(last);
                    return;
                }
            }
            // Network location is preferred when it is enabled; otherwise GPS is used.
            String provider = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
            manager.requestSingleUpdate(provider, new LocationListener() {
                @Override
                public void onLocationChanged(final Location location) {
                    // The geocoder's lookup blocks, so it runs off the main looper that hands in
                    // the fix.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            onLocation(location);
                        }
                    }).start();
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            }, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            // SecurityException comes from missing location permission and
            // IllegalArgumentException from an unknown provider. Either one clears started, so a
            // later call can try again.
            started = false;
            Loger.e(TAG, "startLocation: " + e.getMessage());
        }
    }

    private void onLocation(Location location) {
        started = false;
        try {
            // Asks for at most one address, with names in the Chinese locale.
            List<Address> addresses = new Geocoder(context, Locale.CHINA)
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                locCityName = address.getLocality() != null ? address.getLocality() : "";
                districtName = address.getSubLocality() != null ? address.getSubLocality() : "";
            }
        } catch (Exception e) {
            Loger.e(TAG, "geocode: " + e.getMessage());
        }
        // The listener fires even when geocoding failed or found nothing, so what it reads may be
        // the earlier names or "".
        if (listener != null) {
            // The listener hears on the main thread, where its caller shows the city.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onLocationSuccessListener();
                }
            });
        }
    }
}
