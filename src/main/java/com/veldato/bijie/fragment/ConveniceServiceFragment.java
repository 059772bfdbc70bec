/*
 * initView reads the menu item argument, inflates the layout and builds the weather header, a
 * four-column service grid and the handler. initData registers for EventBus events, requests the
 * services for ConveniceServiceDataListener, which stores them through the static setters, and
 * then checks the location permission. The weather requests go straight through the shared OkHttp
 * client. Their callbacks store the answers in the public weather fields and message the handler.
 * onDestroy unregisters and drops any pending messages.
 */
package com.veldato.bijie.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.bumptech.glide.Glide;
import com.veldato.bijie.R;
import com.veldato.bijie.activity.ConveniceServiceDetailActivity;
import com.veldato.module.common.Model.AirQualityBean;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.ItemConveniceService;
import com.veldato.module.common.Model.MenuItemNew;
import com.veldato.module.common.Model.NowWeatherBean;
import com.veldato.module.common.Model.WeatherDataBean;
import com.veldato.module.common.base.BaseFragment;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.net.request.RequestParams;

import app.home.handler.AirQualityCallback;
import app.home.handler.ConveniceServiceDataListener;
import app.home.handler.ConveniceServiceHandler;
import app.home.handler.NowWeatherCallback;
import app.home.handler.WeatherCallback;
import app.location.CityLocationListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Convenience services tab: the weather and air quality of the city that the location gives, and
 * the services of its menu item, each opening in ConveniceServiceDetailActivity. Weather answers
 * arrive off the main thread; the callbacks store them here and ConveniceServiceHandler applies them.
 */
public class ConveniceServiceFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {
    public MenuItemNew menuItem;
    /**
     * This field and the two below hold the latest weather answers; the callbacks write them off
     * the main thread and the handler reads them.
     */
    public AirQualityBean airQualityData;
    public WeatherDataBean weatherDataBean;
    public NowWeatherBean nowWeatherDataBean;
    /**
     * A copy of Constant.CITYID taken in reLoadData, so all three weather requests ask about the
     * same city.
     */
    public String mCityCode;
    /**
     * Created in initView; onLocation and the permission callbacks message it, so it must exist
     * before they run.
     */
    public ConveniceServiceHandler handler;
    public WeatherView weatherView;
    public RecyclerView serviceContainer;
    public View serviceFooter;
    public ServiceAdapter serviceAdapter;
    /**
     * Replaced wholesale by setServiceList; ServiceAdapter keeps its own list field, set through
     * setList.
     */
    public List<ItemConveniceService> serviceList = new ArrayList<>();
    /**
     * A new client is made on each startLocation.
     */
    public AMapLocationClient locationClient;

    /**
     * The fragment must be made here, since initView reads the menu item from the "menu" argument.
     */
    public static ConveniceServiceFragment newInstance(MenuItemNew menuItem) {
        ConveniceServiceFragment fragment = new ConveniceServiceFragment();
        Bundle args = new Bundle();
        args.putSerializable("menu", menuItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView() {
        menuItem = (MenuItemNew) getArguments().getSerializable("menu");
        View view = View.inflate(getActivity(), R.layout.fragment_convenice_service, null);
        ((TextView) view.findViewById(R.id.service_title)).setText(menuItem.getName());
        statefulLayout = view.findViewById(R.id.service_stateful_layout);
        weatherView = new WeatherView(view);
        serviceContainer = view.findViewById(R.id.rv_service);
        serviceFooter = view.findViewById(R.id.service_footer);
        serviceAdapter = new ServiceAdapter();
        // Four services per row.
        serviceContainer.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        serviceContainer.setAdapter(serviceAdapter);
        handler = new ConveniceServiceHandler(this);
        return view;
    }

    /**
     * Loads the services, then locates the device: a fix reloads the weather (message 4), a refused
     * permission falls back to a fixed city (message 5).
     */
    @Override
    public void initData() {
        // EventBus throws if the same subscriber registers twice, so a repeated initData checks
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        RequestParams params = new RequestParams();
        params.put("menuid", menuItem.getMenuid());
        RequestUtils.getRequest(Constant.URL + "app/service/getServiceList", params, new ConveniceServiceDataListener(this));
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            startLocation();
        } else {
            // The answer comes to onRequestPermissionsResult, which passes it to EasyPermissions,
            // and that calls onPermissionsGranted or onPermissionsDenied.
            requestPermissions(perms, 100);
        }
    }

    public void startLocation() {
        locationClient = new AMapLocationClient(getContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setNeedAddress(true);
        // One fix with an address is wanted, and then the client stops.
        option.setOnceLocation(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(new CityLocationListener());
        locationClient.startLocation();
    }

    /** CityLocationListener has set Constant.CITYID from this fix. */
    @Subscribe
    public void onLocation(AMapLocation location) {
        // An @Subscribe method with the default thread mode runs on the posting thread; the
        // message hands the work to the handler.
        handler.sendEmptyMessage(4);
    }

    /** Weather, air quality and forecast for the city of the last fix. */
    public void reLoadData() {
        mCityCode = Constant.CITYID;
        loadWeather();
        loadAirQualityData();
        loadWeatherForecast();
    }

    public void loadWeather() {
        requestWeather("app/weather/condition", new NowWeatherCallback(this));
    }

    public void loadAirQualityData() {
        requestWeather("app/weather/aqi", new AirQualityCallback(this));
    }

    public void loadWeatherForecast() {
        requestWeather("app/weather/forecast", new WeatherCallback(this));
    }

    /** Asks the weather service for mCityCode; its answer is the plain {code, data} body, no envelope. */
    public void requestWeather(String path, Callback callback) {
        // HttpUrl.get throws IllegalArgumentException for a malformed URL, and addQueryParameter
        // encodes the city id.
        HttpUrl url = HttpUrl.get(Constant.URL + path).newBuilder().addQueryParameter("cityId", mCityCode).build();
        // enqueue runs the call in the background, and OkHttp calls the callback on its own worker
        // thread, so the callback must not touch views directly.
        RequestUtils.client.newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, EasyPermissions would never call the granted or denied
        // callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        startLocation();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        handler.sendEmptyMessage(5);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initData.
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            // A null token removes every pending message and callback, so none arrives after the
            // fragment is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public Handler getHandler() {
        return handler;
    }

    public WeatherView getWeatherView() {
        return weatherView;
    }

    /**
     * Returns the same handler as getHandler, for callers that only hold the fragment as an
     * argument.
     */
    public static Handler getWeatherHandler(ConveniceServiceFragment fragment) {
        return fragment.handler;
    }

    public static void setNowWeather(ConveniceServiceFragment fragment, NowWeatherBean bean) {
        fragment.nowWeatherDataBean = bean;
    }

    public static View getServiceContainer(ConveniceServiceFragment fragment) {
        return fragment.serviceContainer;
    }

    public static View getServiceFooter(ConveniceServiceFragment fragment) {
        return fragment.serviceFooter;
    }

    public static List<ItemConveniceService> getServiceList(ConveniceServiceFragment fragment) {
        return fragment.serviceList;
    }

    public static void setServiceList(ConveniceServiceFragment fragment, List<ItemConveniceService> list) {
        fragment.serviceList = list;
    }

    public static ServiceAdapter getServiceAdapter(ConveniceServiceFragment fragment) {
        return fragment.serviceAdapter;
    }

    /** The weather header: current conditions, today's range and the PM2.5 index. */
    public static class WeatherView {
        public final TextView temp;
        public final TextView condition;
        public final TextView range;
        public final TextView pollution;

        public WeatherView(View view) {
            temp = view.findViewById(R.id.weather_temp);
            condition = view.findViewById(R.id.weather_condition);
            range = view.findViewById(R.id.weather_range);
            pollution = view.findViewById(R.id.weather_pollution);
        }

        public void setNowCondition(String temp, String condition, String conditionId) {
            // A degree sign follows the temperature, for example "23" becomes "23°".
            this.temp.setText(temp + "°");
            this.condition.setText(condition);
        }

        public void setTemperatureRange(String tempDay, String tempNight) {
            // The night value comes first, for example a day of "25" and a night of "18" give
            // "18~25°C".
            range.setText(tempNight + "~" + tempDay + "°C");
        }

        public void setWeatherPollutionIndex(String pm25) {
            // For example "42" becomes "PM2.5 42".
            pollution.setText("PM2.5 " + pm25);
        }
    }

    /** The services: icon and name; a tap opens the service's page with the user's token. */
    public class ServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<ItemConveniceService> list = new ArrayList<>();

        /**
         * Only swaps the reference; the caller must notify the adapter to redraw.
         */
        public void setList(List<ItemConveniceService> list) {
            this.list = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_convenice_service, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemConveniceService item = list.get(position);
            ((TextView) holder.itemView.findViewById(R.id.service_name)).setText(item.getName());
            // Glide tied to the fragment stops the load when the fragment is destroyed.
            Glide.with(ConveniceServiceFragment.this).load(item.getIcon()).into((ImageView) holder.itemView.findViewById(R.id.service_icon));
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), ConveniceServiceDetailActivity.class);
                intent.putExtra("title", item.getName());
                intent.putExtra("url", item.getUrl());
                // The token is read when the row is tapped, not when it is bound, so a log-in
                // after binding is picked up.
                intent.putExtra("token", Constant.usertoken);
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as no services.
            return list == null ? 0 : list.size();
        }
    }
}
