/*
 * Robolectric tests of the services tab of MainActivity: the service list from
 * app/service/getServiceList, weather for the city found from a location fix queued through
 * AMapLocationClient.setNextLocation, and the offline and cached states. setUp keeps the real
 * service route and clears any queued fix. tearDown puts the route back, since refuseServices
 * replaces it.
 */
package com.veldato.bijie;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonArray;
import com.amap.api.location.AMapLocationClient;
import com.veldato.bijie.activity.ConveniceServiceDetailActivity;
import com.veldato.bijie.activity.MainActivity;
import com.veldato.bijie.fragment.ConveniceServiceFragment;
import com.veldato.module.common.Model.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConveniceServiceTest {
    Backend backend;
    /**
     * The real getServiceList handler, kept so tests that refuse services can restore it.
     */
    Backend.Route services;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.backend();
        services = backend.routes.get("app/service/getServiceList");
        // Resets the queued location to null, so a fix queued by an earlier test is not used here.
        AMapLocationClient.setNextLocation(null);
    }

    @After
    public void tearDown() {
        backend.routes.put("app/service/getServiceList", services);
    }

    /** The services tab of a new start; with located, the location permission is held. */
    ConveniceServiceFragment open(boolean located) throws Exception {
        // Camera and storage are granted on every start. Location is granted only when located is
        // true; otherwise the test answers the fragment's request itself through
        // onRequestPermissionsResult with request code 100.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (located) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = TestSupport.startMain(backend);
        // Tapping the fourth bottom tab selects the page whose fragment is fragments.get(3).
        main.fourthlayout.performClick();
        return (ConveniceServiceFragment) main.fragments.get(3);
    }

    /**
     * Queues a fix in 贵州省, city 贵阳市, with the given district, for the next location request.
     */
    static void fix(String district) {
        AMapLocation fix = new AMapLocation("gps");
        fix.setProvince("贵州省");
        fix.setCity("贵阳市");
        fix.setDistrict(district);
        AMapLocationClient.setNextLocation(fix);
    }

    void refuseServices() {
        // Every request for the service list is refused until the saved route is put back.
        backend.routes.put("app/service/getServiceList", req -> {
            throw new Backend.Fail("服务暂不可用");
        });
    }

    static String text(View v) {
        return ((android.widget.TextView) v).getText().toString();
    }

    @Test
    public void serviceTabShowsServicesAndTheWeatherOfTheLocatedCity() throws Exception {
        fix("贵阳市");
        ConveniceServiceFragment f = open(true);
        // The list and the weather load asynchronously, so the test waits for 5 service rows and
        // text in each weather field.
        TestSupport.waitFor(() -> f.serviceAdapter.getItemCount() == 5 && text(f.weatherView.pollution).length() > 0
                && text(f.weatherView.range).length() > 0 && text(f.weatherView.temp).length() > 0);
        // A fix in 贵阳市 sets Constant.CITYID to 2982. The weather shows 21°, 晴, a low~high range of
        // 15~25°C and PM2.5 28.
        assertEquals("2982", Constant.CITYID);
        assertEquals("21°", text(f.weatherView.temp));
        assertEquals("晴", text(f.weatherView.condition));
        assertEquals("15~25°C", text(f.weatherView.range));
        assertEquals("PM2.5 28", text(f.weatherView.pollution));
        // The first service row opens ConveniceServiceDetailActivity titled 社保查询.
        f.serviceContainer.findViewHolderForAdapterPosition(0).itemView.performClick();
        ConveniceServiceDetailActivity detail = TestSupport.follow(f.getActivity(), ConveniceServiceDetailActivity.class);
        assertEquals("社保查询", detail.title.getText().toString());
    }

    @Test
    public void refusedLocationShowsTheDefaultCityAndAnUnknownDistrictKeepsIt() throws Exception {
        // The default city's forecast has no days: the range stays empty.
        backend.data.getAsJsonObject("weather").getAsJsonObject("2998").add("forecast", new JsonArray());
        ConveniceServiceFragment f = open(false);
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
        // A denied location shows the permission toast, and the weather falls back to the default
        // city, 18°.
        f.onRequestPermissionsResult(100, perms, new int[]{PackageManager.PERMISSION_DENIED});
        TestSupport.waitFor(() -> text(f.weatherView.temp).length() > 0);
        assertEquals("拒绝权限可能导致某些功能的正常使用", ShadowToast.getTextOfLatestToast());
        assertEquals("18°", text(f.weatherView.temp));
        fix("新区");
        // A granted fix in district 新区 leaves CITYID empty. The shown weather stays the default
        // city's 18°, with an empty range because that city's forecast was emptied.
        f.onRequestPermissionsResult(100, perms, new int[]{PackageManager.PERMISSION_GRANTED});
        TestSupport.waitFor(() -> "".equals(Constant.CITYID) && f.nowWeatherDataBean.getCode() == 1);
        TestSupport.waitFor(() -> true);
        assertEquals("18°", text(f.weatherView.temp));
        assertEquals("", text(f.weatherView.range));

        // A fix in the capital keeps the capital's city id.
        AMapLocation capital = new AMapLocation("gps");
        capital.setProvince("北京市");
        capital.setCity("北京");
        capital.setDistrict("东城区");
        AMapLocationClient.setNextLocation(capital);
        // Granting again starts a new location request, which takes the queued 北京 fix.
        f.onRequestPermissionsResult(100, perms, new int[]{PackageManager.PERMISSION_GRANTED});
        TestSupport.waitFor(() -> "2".equals(Constant.CITYID));
    }

    @Test
    public void failedServiceListShowsTheCachedListElseOffline() throws Exception {
        refuseServices();
        ConveniceServiceFragment f = open(true);
        // With services refused and nothing cached, the list is hidden and the state layout shows
        // the offline retry text.
        TestSupport.waitFor(() -> f.serviceContainer.getVisibility() == View.GONE);
        assertEquals("网络连接失败，点击重试", text(f.statefulLayout.stateText));
        backend.routes.put("app/service/getServiceList", services);
        // After the route is restored, tapping the state view reloads the 5 services and shows the
        // list.
        f.statefulLayout.stateView.performClick();
        TestSupport.waitFor(() -> f.serviceAdapter.getItemCount() == 5 && f.serviceContainer.isShown());
        refuseServices();
        // A new start with services refused again still shows the 5 services kept from the earlier
        // successful load.
        ConveniceServiceFragment again = open(true);
        TestSupport.waitFor(() -> again.serviceAdapter.getItemCount() == 5 && again.serviceContainer.isShown());
    }
}
