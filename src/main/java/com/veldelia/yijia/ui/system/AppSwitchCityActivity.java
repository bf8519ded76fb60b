/*
 * Lets the user search for an address and hands the chosen point back to the page that opened this
 * one. The sticky EventBean may carry an AMapLocation. If it does, a PoiItem for the current spot
 * is built; it always stays the first row, and its city limits every search. Each edit to the
 * search text starts an async AMap POI search, whose results replace the rows after that first
 * row. Tapping a row posts a sticky event with the LatLng, the city name and this class's name,
 * then closes the page.
 */
package com.veldelia.yijia.ui.system;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.veldelia.yijia.R;
import com.veldelia.yijia.adapter.SearchAddressAdapter;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换城市：搜索地址，选中后把坐标和城市交回加油页
 */
@Bind(layoutId = R.layout.app_switch_city_activity)
public class AppSwitchCityActivity extends BaseActivity implements TextWatcher, AdapterView.OnItemClickListener,
        PoiSearch.OnPoiSearchListener {

    private ListView sList;
    /**
     * The adapter's backing list; showPois rebuilds it in place and then notifies the adapter.
     */
    private List<PoiItem> list = new ArrayList<>();
    private SearchAddressAdapter adapter;
    /**
     * 传入定位时的当前位置，总在第一行
     */
    private PoiItem here;
    /**
     * Empty when no location was passed in.
     */
    private String city = "";

    @Override
    protected void initView() {
        setTitleText("切换城市");
        sList = (ListView) findViewById(R.id.sList);
        // Registers before initData, which reads bean.
        initEventBus(this);
    }

    @Override
    protected void initListener() {
        ((EditText) findViewById(R.id.etSearch)).addTextChangedListener(this);
        sList.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // With no location object, there is no current-position row and the list starts empty.
        if (bean.getObject() != null) {
            AMapLocation location = (AMapLocation) bean.getObject();
            city = location.getCity();
            // Uses the location's address as the row title, so the current spot appears like any
            // other result.
            here = new PoiItem("regeo", new LatLonPoint(location.getLatitude(), location.getLongitude()), location.getAddress(), "");
            here.setCityName(city);
            list.add(here);
        }
        adapter = new SearchAddressAdapter(this, list, R.layout.app_search_address_item);
        sList.setAdapter(adapter);
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        // Clearing the text leaves only the current-position row, if there is one.
        if (isEmpty(text.toString())) {
            showPois(new ArrayList<PoiItem>());
            return;
        }
        // Each change starts a new search in the passed-in city, with no category filter.
        PoiSearch poiSearch = new PoiSearch(this, new PoiSearch.Query(text.toString(), "", city));
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int code) {
        // 1000 为搜索成功
        if (code == 1000 && result != null) {
            // On any other code, or a null result, the rows are left as they were.
            showPois(result.getPois());
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int code) {
    }

    private void showPois(List<PoiItem> pois) {
        list.clear();
        // The current-position row is put back first after every clear, so it stays first.
        if (here != null) list.add(here);
        list.addAll(pois);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When the current-position row exists it is position 0, so indices map straight onto
        // list.
        PoiItem item = list.get(position);
        LatLonPoint point = item.getLatLonPoint();
        // The third field names this class so the receiving page can tell this event apart.
        postSticky(new LatLng(point.getLatitude(), point.getLongitude()), item.getCityName(), "AppSwitchCityActivity");
        finish();
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }
}
