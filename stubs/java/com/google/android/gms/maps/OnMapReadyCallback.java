// Stand-in for Google Maps (needs Google Play services; not available here).
// Only what ContactFragment calls, plus getters for tests.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
