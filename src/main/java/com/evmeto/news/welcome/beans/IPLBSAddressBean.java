/*
 * Holds the JSON reply of the IP-location lookup; objectFromData fills the private fields by name
 * through Gson, and only getters expose them.
 */
package com.evmeto.news.welcome.beans;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Where the device's IP address is: the reply of the IP-location endpoint
 * ({success, ip, nation, province, city, district}).
 */
public class IPLBSAddressBean implements Serializable {

    /**
     * Gson sets these private fields reflectively; a key missing from the reply leaves success
     * false and the strings null.
     */
    private boolean success;
    private String ip;
    private String nation;
    private String province;
    private String city;
    private String district;

    /**
     * A new Gson is built on each call; malformed JSON throws the unchecked JsonSyntaxException.
     */
    public static IPLBSAddressBean objectFromData(String str) {
        return new Gson().fromJson(str, IPLBSAddressBean.class);
    }

    public boolean isSuccess() {
        return success;
    }

    public String getIp() {
        return ip;
    }

    public String getNation() {
        return nation;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    @Override
    public String toString() {
        // All six fields are printed, and null strings appear as the text null inside the quotes.
        return "IPLBSAddressBean{success=" + success + ", ip='" + ip + "', nation='" + nation + "', province='"
                + province + "', city='" + city + "', district='" + district + "'}";
    }
}
