/*
 * Parses the bundled province_data.xml asset with AreaXmlHandler into a province, city and
 * district hierarchy, then flattens it into lookup tables for subclasses that pick an address. The
 * first province, its first city and that city's first district become the defaults. Subclasses
 * call setupToolbar to fill the tables before reading them; until then the maps are empty and
 * provinceNames is null.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.res.AssetManager;

import com.loopeer.android.apps.gathertogether4android.model.ItemGroup;
import com.loopeer.android.apps.gathertogether4android.model.KeyValue;
import com.loopeer.android.apps.gathertogether4android.model.LabelCategory;
import com.loopeer.android.apps.gathertogether4android.utils.AreaXmlHandler;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class PersonEditSelectAddressBaseActivity extends SocialSportBaseActivity {
    String[] provinceNames;
    protected String defaultCity;
    protected String defaultProvince;
    /**
     * Keyed by title, so two provinces with the same title overwrite each other and the later one
     * wins; districtNamesByCity behaves the same for cities.
     */
    protected Map<String, String[]> cityNamesByProvince = new HashMap<>();
    protected Map<String, String[]> districtNamesByCity = new HashMap<>();
    /**
     * Maps a district name to its code; when the same district name appears in several cities, the
     * last code read is kept.
     */
    protected Map<String, String> areaCodeByName = new HashMap<>();

    protected String defaultDistrict = "";
    protected String defaultDistrictCode = "";

    // Builds the province, city and district lookups from the bundled area data
    protected void setupToolbar() {
        AssetManager am = getAssets();
        try {
            InputStream inputStream = am.open("province_data.xml");
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser parser = spf.newSAXParser();
            AreaXmlHandler areaXmlHandler = new AreaXmlHandler();
            parser.parse(inputStream, areaXmlHandler);
            inputStream.close();

            List<LabelCategory> labelCategories = areaXmlHandler.getProvinces();
            // Defaults are set only when there is at least one province and its first city list is
            // non-empty. The first city's district list is then read at index 0, so an empty list
            // throws into the catch below before any table is filled.
            if(labelCategories != null && !labelCategories.isEmpty()) {
                defaultProvince = labelCategories.get(0).getTitle();
                List<ItemGroup> itemGroups = labelCategories.get(0).getCategories();
                if (itemGroups != null && !itemGroups.isEmpty()) {
                    defaultCity = itemGroups.get(0).getTitle();
                    List<KeyValue> keyValues = itemGroups.get(0).getItems();
                    defaultDistrict = keyValues.get(0).getValue();
                    defaultDistrictCode = keyValues.get(0).getKey();
                }
            }

            // If getProvinces returned null, this size call throws and is caught, leaving every
            // table empty.
            provinceNames = new String[labelCategories.size()];
            for (int i = 0; i < labelCategories.size(); i++) {
                provinceNames[i] = labelCategories.get(i).getTitle();
                List<ItemGroup> itemGroups = labelCategories.get(i).getCategories();
                String[] cityNames = new String[itemGroups.size()];

                for(int i2=0; i2<itemGroups.size(); i2++) {
                    cityNames[i2] = itemGroups.get(i2).getTitle();
                    List<KeyValue> keyValues = itemGroups.get(i2).getItems();
                    String[] districtNames = new String[keyValues.size()];
                    KeyValue[] districts = new KeyValue[keyValues.size()];
                    for (int i3=0; i3<keyValues.size(); i3++) {
                        KeyValue k = new KeyValue(keyValues.get(i3).getKey(), keyValues.get(i3).getValue());
                        areaCodeByName.put(keyValues.get(i3).getValue(), keyValues.get(i3).getKey());
                        districts[i3] = k;
                        districtNames[i3] = k.getValue();
                    }
                    // For example, province P with city C holding districts D1 and D2 gives P to
                    // [C], C to [D1, D2], and D1 and D2 to their codes.
                    districtNamesByCity.put(cityNames[i2], districtNames);
                }

                cityNamesByProvince.put(labelCategories.get(i).getTitle(), cityNames);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
