/*
 * Picks a province, city and county in a bottom dialog. On the first show it reads the JSON asset
 * into a tree of entities and passes that tree to the linked wheels, together with any default
 * names stored earlier. When OK is tapped it reads the current item of each wheel and gives them
 * to the listener. An empty or hidden wheel is reported as an entity named "" and never as null.
 */
package com.example.addresspicker;

import android.app.Activity;
import android.view.View;

import com.example.addresspicker.contract.OnAddressPickedListener;
import com.example.addresspicker.entity.CityEntity;
import com.example.addresspicker.entity.CountyEntity;
import com.example.addresspicker.entity.ProvinceEntity;
import com.example.addresspicker.widget.LinkageWheelLayout;
import com.example.addresspicker.widget.WheelView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Picks a province, city and county from the address data shipped in the assets
 * ({@value #ADDRESS_FILE}: {"province": {"city": ["county", ...]}, ...}).
 */
public class AddressPicker extends ModalPicker {

    /**
     * Read as UTF-8; it must be an object of provinces, each holding an object of cities that map
     * to arrays of county names.
     */
    static final String ADDRESS_FILE = "china_address.json";
    /** Province, city and county wheels. */
    public static final int PROVINCE_CITY_COUNTY = 0;
    /** Province and city wheels only. */
    public static final int PROVINCE_CITY = 1;

    private final LinkageWheelLayout wheelLayout;
    private List<ProvinceEntity> provinces;
    /**
     * Stored so they can be applied when the data is first loaded in show.
     */
    private String defaultProvince, defaultCity, defaultCounty;
    private OnAddressPickedListener onAddressPickedListener;

    public AddressPicker(Activity activity) {
        super(activity);
        wheelLayout = new LinkageWheelLayout(activity);
        setBody(wheelLayout);
    }

    @Override
    protected String titleText() {
        return "选择地区";
    }

    public void setAddressMode(int addressMode) {
        // Any value other than PROVINCE_CITY shows the third wheel. A hidden third wheel is still
        // filled, but onOk then reports an empty county.
        wheelLayout.getThirdWheelView().setVisibility(addressMode == PROVINCE_CITY ? View.GONE : View.VISIBLE);
    }

    public void setDefaultValue(String province, String city, String county) {
        defaultProvince = province;
        defaultCity = city;
        defaultCounty = county;
        // Before the first show the data isn't loaded, so the names are only stored for show to
        // apply.
        if (provinces != null) {
            wheelLayout.setData(provinces, province, city, county);
        }
    }

    public void setOnAddressPickedListener(OnAddressPickedListener listener) {
        onAddressPickedListener = listener;
    }

    public LinkageWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public WheelView getFirstWheelView() {
        return wheelLayout.getFirstWheelView();
    }

    public WheelView getSecondWheelView() {
        return wheelLayout.getSecondWheelView();
    }

    public WheelView getThirdWheelView() {
        return wheelLayout.getThirdWheelView();
    }

    @Override
    public void show() {
        // Loads only once. Later shows reuse the list and keep the wheels where they were, and
        // setDefaultValue is the only way to move them again.
        if (provinces == null) {
            provinces = loadAddress(activity);
            wheelLayout.setData(provinces, defaultProvince, defaultCity, defaultCounty);
        }
        super.show();
    }

    @Override
    protected void onOk() {
        // With no listener nothing is reported, but ModalPicker still dismisses the dialog.
        if (onAddressPickedListener == null) return;
        Object province = getFirstWheelView().getCurrentItem();
        Object city = getSecondWheelView().getCurrentItem();
        // A hidden third wheel gives null here, which becomes an empty county below.
        Object county = getThirdWheelView().getVisibility() == View.VISIBLE ? getThirdWheelView().getCurrentItem() : null;
        onAddressPickedListener.onAddressPicked(
                province instanceof ProvinceEntity ? (ProvinceEntity) province : new ProvinceEntity(""),
                city instanceof CityEntity ? (CityEntity) city : new CityEntity(""),
                county instanceof CountyEntity ? (CountyEntity) county : new CountyEntity(""));
    }

    private static List<ProvinceEntity> loadAddress(Activity activity) {
        List<ProvinceEntity> result = new ArrayList<>();
        try (InputStream in = activity.getAssets().open(ADDRESS_FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            // Copies the whole asset into memory in 8 KB chunks until read returns -1 at the end
            // of the stream.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            JSONObject root = new JSONObject(out.toString("UTF-8"));
            // The wheels list provinces in the order keys() yields them.
            Iterator<String> provinceNames = root.keys();
            while (provinceNames.hasNext()) {
                String provinceName = provinceNames.next();
                ProvinceEntity province = new ProvinceEntity(provinceName);
                JSONObject cities = root.getJSONObject(provinceName);
                Iterator<String> cityNames = cities.keys();
                while (cityNames.hasNext()) {
                    String cityName = cityNames.next();
                    CityEntity city = new CityEntity(cityName);
                    JSONArray counties = cities.getJSONArray(cityName);
                    for (int i = 0; i < counties.length(); i++) {
                        city.getCountyList().add(new CountyEntity(counties.getString(i)));
                    }
                    province.getCityList().add(city);
                }
                // A province is added only after all its cities have parsed, so a province whose
                // parse fails part-way is left out.
                result.add(province);
            }
        } catch (IOException | JSONException e) {
            // On a read or parse error the list keeps the provinces finished so far, and may be
            // empty. Because it is not null, show won't try loading again.
            e.printStackTrace();
        }
        return result;
    }
}
