package com.prinenor.chachabei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.prinenor.chachabei.activities.AroundActivity;
import com.prinenor.chachabei.activities.HomeeActivity;
import com.prinenor.chachabei.beans.AroundBean;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J22 nearby companies on the map. */
public class AroundTest extends AppTestBase {

	@Test
	public void aFixBringsMarkersAndTheNearbyCompanies() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(30.28);
		fix.setLongitude(120.14);
		fix.setAccuracy(12);
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

		HomeeActivity home = HomeTest.loginToHome();
		click(home, R.id.rl_around);
		AroundActivity around = next(home, AroundActivity.class);
		BaiduMap map = ((MapView) around.findViewById(R.id.bmapView)).getMap();
		waitFor(() -> map.getOverlays().size() == 9);
		assertEquals(30.28, map.getLocationData().latitude, 1e-9);
		ListView list = (ListView) around.findViewById(R.id.around_mmlv);
		assertEquals(35, list.getAdapter().getCount());
		assertEquals("35", ((TextView) around.findViewById(R.id.business_count)).getText().toString());
		assertEquals("杭州西湖信息科技有限公司", ((AroundBean) list.getAdapter().getItem(0)).getCompanyName());

		Field f = AroundActivity.class.getDeclaredField("mLocClient");
		f.setAccessible(true);
		LocationClient client = (LocationClient) f.get(around);
		assertTrue(client.isStarted());
		close(around);
		assertFalse(client.isStarted());
	}
}
