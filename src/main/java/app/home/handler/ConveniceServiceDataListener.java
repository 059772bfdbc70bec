/*
 * Fills the convenience-service list from a network response, or from the last stored response
 * when the request fails. A successful body is first written to shared preferences under
 * "ConveniceService". It is then parsed with Gson into the fragment's service list, which the
 * adapter is given and redrawn from. Both filled paths end the same way: the container and footer
 * become visible, and the adapter's item count picks the content view or an empty state.
 */
package app.home.handler;

import android.text.TextUtils;
import android.view.View;

import com.veldato.bijie.R;
import com.veldato.bijie.fragment.ConveniceServiceFragment;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import common.util.SpUtils;

public class ConveniceServiceDataListener implements DisposeDataListener {

    private final ConveniceServiceFragment fragment;

    public ConveniceServiceDataListener(ConveniceServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(String reasonObj) {
        // A missing key returns the null default, and isEmpty treats null like an empty string.
        String cacheData = SpUtils.getString(fragment.getContext(), "ConveniceService", null);
        // With nothing cached there is nothing to show, so the list area and footer are hidden
        // behind the offline view.
        if (TextUtils.isEmpty(cacheData)) {
            fragment.showOffLine();
            ConveniceServiceFragment.getServiceContainer(fragment).setVisibility(View.GONE);
            ConveniceServiceFragment.getServiceFooter(fragment).setVisibility(View.GONE);
            return;
        }

        Gson gson = new Gson();
        Type servicetype = new CachedServiceItemListTypeToken(this).getType();
        List tempData = gson.fromJson(cacheData, servicetype);
        ConveniceServiceFragment.setServiceList(fragment, tempData);
        ConveniceServiceFragment.getServiceAdapter(fragment).setList(ConveniceServiceFragment.getServiceList(fragment));
        ConveniceServiceFragment.getServiceAdapter(fragment).notifyDataSetChanged();
        ConveniceServiceFragment.getServiceContainer(fragment).setVisibility(View.VISIBLE);
        ConveniceServiceFragment.getServiceFooter(fragment).setVisibility(View.VISIBLE);

        if (ConveniceServiceFragment.getServiceAdapter(fragment).getItemCount() == 0) {
            fragment.showEmpty(R.string.no_content, R.mipmap.ic_empty_data);
        } else {
            fragment.showContent();
        }
    }

    @Override
    public void onSuccess(String responseObj) {
        Gson gson = new Gson();
        // The raw body is stored before parsing, so the cache holds it even if parsing then fails.
        SpUtils.putString(fragment.getContext(), "ConveniceService", responseObj);
        Type servicetype = new ServiceItemListTypeToken(this).getType();
        List tempData = gson.fromJson(responseObj, servicetype);
        ConveniceServiceFragment.setServiceList(fragment, tempData);
        ConveniceServiceFragment.getServiceAdapter(fragment).setList(ConveniceServiceFragment.getServiceList(fragment));
        ConveniceServiceFragment.getServiceAdapter(fragment).notifyDataSetChanged();
        ConveniceServiceFragment.getServiceContainer(fragment).setVisibility(View.VISIBLE);
        ConveniceServiceFragment.getServiceFooter(fragment).setVisibility(View.VISIBLE);
        // Zero items shows the no-content message with the empty-data icon; any other count shows
        // the content view.
        if (ConveniceServiceFragment.getServiceAdapter(fragment).getItemCount() == 0) {
            fragment.showEmpty(R.string.no_content, R.mipmap.ic_empty_data);
        } else {
            fragment.showContent();
        }
    }
}
