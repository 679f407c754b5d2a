package com.thl.thl_advertlibrary.bean;

/**
 * One configured advert: where it shows (its location key, e.g. "quit", "quitmulti",
 * "mainadmulti", "splash", "reward") and the ad network's code id for it.
 */
public class AdvertModel {

    private String advert_location;
    private String advert_param;

    public AdvertModel(String advert_location, String advert_param) {
        this.advert_location = advert_location;
        this.advert_param = advert_param;
    }

    public String getAdvert_location() {
        return advert_location;
    }

    public String getAdvert_param() {
        return advert_param;
    }
}
