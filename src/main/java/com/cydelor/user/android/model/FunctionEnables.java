/*
 * Plain data holder for one path string and twelve int values, one per feature name; it does no
 * work beyond storing and returning them. An object is built empty and filled through setters, or
 * filled at once through the thirteen-argument constructor, whose parameters follow the field
 * order. No method checks or converts a value, so any int, including a negative one, is kept as
 * given.
 */
package com.cydelor.user.android.model;

public class FunctionEnables {

    /**
     * Named with a capital letter, unlike the other fields; getPath and setPath read and write it,
     * and the constructor assigns it without this. because its parameter name differs in case.
     */
    private String Path;
    private int business;
    private int chatSupport;
    private int coupone;
    private int economyBooking;
    private int economyTrip;
    private int family;
    private int maintenance;
    private int requestRoad;
    private int shareBooking;
    private int shareTrip;
    private int van;
    private int winch;

    /**
     * Leaves every int at 0 and Path at null until setters run.
     */
    public FunctionEnables() {
    }

    /**
     * Arguments are positional and mostly of the same type, so swapping two ints still compiles;
     * passing van and winch in reverse order, for example, silently exchanges the two values.
     */
    public FunctionEnables(String path, int business, int chatSupport, int coupone, int economyBooking, int economyTrip, int family, int maintenance, int requestRoad, int shareBooking, int shareTrip, int van, int winch) {
        Path = path;
        this.business = business;
        this.chatSupport = chatSupport;
        this.coupone = coupone;
        this.economyBooking = economyBooking;
        this.economyTrip = economyTrip;
        this.family = family;
        this.maintenance = maintenance;
        this.requestRoad = requestRoad;
        this.shareBooking = shareBooking;
        this.shareTrip = shareTrip;
        this.van = van;
        this.winch = winch;
    }

    /**
     * Each getter returns its stored field unchanged, and each setter overwrites it without
     * validation.
     */
    public int getBusiness() {
        return business;
    }

    public void setBusiness(int business) {
        this.business = business;
    }

    public int getChatSupport() {
        return chatSupport;
    }

    public void setChatSupport(int chatSupport) {
        this.chatSupport = chatSupport;
    }

    public int getCoupone() {
        return coupone;
    }

    public void setCoupone(int coupone) {
        this.coupone = coupone;
    }

    public int getEconomyBooking() {
        return economyBooking;
    }

    public void setEconomyBooking(int economyBooking) {
        this.economyBooking = economyBooking;
    }

    public int getEconomyTrip() {
        return economyTrip;
    }

    public void setEconomyTrip(int economyTrip) {
        this.economyTrip = economyTrip;
    }

    public int getFamily() {
        return family;
    }

    public void setFamily(int family) {
        this.family = family;
    }

    public int getMaintenance() {
        return maintenance;
    }

    public void setMaintenance(int maintenance) {
        this.maintenance = maintenance;
    }

    public int getRequestRoad() {
        return requestRoad;
    }

    public void setRequestRoad(int requestRoad) {
        this.requestRoad = requestRoad;
    }

    public int getShareBooking() {
        return shareBooking;
    }

    public void setShareBooking(int shareBooking) {
        this.shareBooking = shareBooking;
    }

    public int getShareTrip() {
        return shareTrip;
    }

    public void setShareTrip(int shareTrip) {
        this.shareTrip = shareTrip;
    }

    public int getVan() {
        return van;
    }

    public void setVan(int van) {
        this.van = van;
    }

    public int getWinch() {
        return winch;
    }

    public void setWinch(int winch) {
        this.winch = winch;
    }

    public String getPath() {
        return Path;
    }

    public void setPath(String path) {
        Path = path;
    }
}
