/*
 * Shows one location on a Baidu map. onCreate reads the Location from the extra_location intent
 * extra, animates the map to it at zoom 17 and adds a marker there. The resume, pause and destroy
 * callbacks are passed on to the MapView.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.Location;

public class MapActivity extends SocialSportBaseActivity {

    private MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        setHomeUpEnabled(true);
        // setupMap runs after the layout is set because it finds map_view in that layout.
        setupMap();
    }

    private void setupMap() {
        Location location = (Location) getIntent().getSerializableExtra("extra_location");
        LatLng latLon = new LatLng(location.latitude, location.longitude);
        mapView = (MapView) findViewById(R.id.map_view);
        // Zoom buttons are hidden, so the view stays at the zoom 17 set below unless the user
        // pinches.
        mapView.showZoomControls(false);
        BaiduMap map = mapView.getMap();
        map.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLon, 17));
        MarkerOptions options = new MarkerOptions().position(latLon)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_primary));
        map.addOverlay(options);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mapView is assigned in setupMap during onCreate, so these lifecycle forwards find it
        // set.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
