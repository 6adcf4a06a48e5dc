/*
 * Gson-mapped venue with location, contact details, rating and booking statistics. It also holds
 * the list of cards sold there and the refund and booking support flags as strings.
 */
package com.loopeer.android.apps.gathertogether4android.model;

import com.google.gson.annotations.SerializedName;
import com.ralmebex.model.BaseModel;

import java.util.List;

public class Venue extends BaseModel {

    public String image;
    public String name;
    public String address;
    public String summary;
    public String city;
    public double longitude;
    public double latitude;
    public String scores;
    public String distance;
    public String phone;
    @SerializedName("district_label_id")
    public String districtLabelId;
    @SerializedName("business_time")
    public String businessTime;
    @SerializedName("book_count")
    public String bookCount;
    @SerializedName("comment_count")
    public String commentCount;
    public List<Card> cards;
    @SerializedName("support_refund")
    public String supportRefund;
    @SerializedName("support_book")
    public String supportBook;
    @SerializedName("venue_label_name")
    public String venueLabelName;

    /**
     * A plain boolean with no SerializedName that starts as false. Gson fills it only from a key
     * spelled isShowEmpty.
     */
    public boolean isShowEmpty;

}
