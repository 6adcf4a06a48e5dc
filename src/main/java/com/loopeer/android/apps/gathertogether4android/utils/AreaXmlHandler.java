/*
 * Builds a province → city → district tree from area XML as a SAX parser streams it. startElement
 * creates a fresh node for each opening tag and endElement attaches that node to its parent. A
 * district therefore joins the most recently started city, and a city joins the most recently
 * started province. The finished list is read through getProvinces once parsing ends.
 */
package com.loopeer.android.apps.gathertogether4android.utils;

import java.util.ArrayList;
import java.util.List;

import com.loopeer.android.apps.gathertogether4android.model.ItemGroup;
import com.loopeer.android.apps.gathertogether4android.model.KeyValue;
import com.loopeer.android.apps.gathertogether4android.model.LabelCategory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class AreaXmlHandler extends DefaultHandler {

    private List<LabelCategory> provinces = new ArrayList<>();

    /**
     * These are the nodes currently being filled; each matching start tag replaces one of them.
     */
    LabelCategory province = new LabelCategory();
    ItemGroup city = new ItemGroup();
    KeyValue district = new KeyValue();

    public List<LabelCategory> getProvinces() {
        return provinces;
    }

    @Override
    public void startDocument() throws SAXException {
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        //判断当前元素是什么元素，然后分别做不同的操作
        if (qName.equals("province")) {
            province = new LabelCategory();
            // Values are taken by position, not by attribute name: the first attribute becomes the
            // title.
            province.setTitle(attributes.getValue(0));
            province.setCategories(new ArrayList<ItemGroup>());
        } else if (qName.equals("city")) {
            city = new ItemGroup();
            city.setTitle(attributes.getValue(0));
            city.setItems(new ArrayList<KeyValue>());
        } else if (qName.equals("district")) {
            district = new KeyValue();
            // A district's first attribute becomes its value and its second becomes its key, so
            // attributes (X, Y) give value X and key Y.
            district.setValue(attributes.getValue(0));
            district.setKey(attributes.getValue(1));
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // 结束时需要判断当前是否到了list中
        if (qName.equals("district")) {
            city.getItems().add(district);
        } else if (qName.equals("city")) {
            province.getCategories().add(city);
        } else if (qName.equals("province")) {
            provinces.add(province);
        }
    }

}
